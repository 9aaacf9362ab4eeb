/*
 * Holds the outcome of one send: the data, the target URL, the server's reply and response code,
 * any exception, and a success flag. The values are set through the setters as the send goes on,
 * and callers read them through the getters. In FileSaver a generated id is passed where the URL
 * goes. It is also handed to Mint.transactionCallback.onSuccess even when the send flag is FALSE.
 */
package com.solrimex.luckyspinwheelgame.datasaver;

public class NetSenderResponse {

	private Exception exception;
	private String serverResponse;
	private String data;
	private String url;
	private int responseCode;
	private Boolean sendSuccessfully;

	protected NetSenderResponse(String url, String data) {
		this.url = url;
		this.data = data;
		// Defaults to FALSE, so a response that never records success reads as a failure rather
		// than null. responseCode stays 0 until it is set.
		this.sendSuccessfully = Boolean.FALSE;
	}

	public String getData() {
		return data;
	}

	public Exception getException() {
		return exception;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public Boolean getSendSuccessfully() {
		return sendSuccessfully;
	}

	public String getServerResponse() {
		return serverResponse;
	}

	public String getUrl() {
		return url;
	}

	protected void setData(String data) {
		this.data = data;
	}

	protected void setException(Exception exception) {
		this.exception = exception;
	}

	protected void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	protected void setSendSuccessfully(Boolean sendSuccessfully) {
		this.sendSuccessfully = sendSuccessfully;
	}

	protected void setServerResponse(String serverResponse) {
		this.serverResponse = serverResponse;
	}

	/**
	 * Public, unlike the other setters, so code outside the package can replace the URL.
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "NetSenderResponse [exception=" + exception + ", sendSuccessfully=" + sendSuccessfully + ", serverResponse=" + serverResponse + ", data=" + data
				+ ", url=" + url + ", responseCode=" + responseCode + "]";
	}

}
