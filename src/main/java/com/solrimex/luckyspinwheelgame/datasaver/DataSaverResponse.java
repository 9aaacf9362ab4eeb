/*
 * Holds the outcome of one FileSaver.saveData write. The packet data and the absolute file path
 * are fixed at construction, and the exception and success flag are filled in after the write
 * attempt. Only package code or subclasses can change them, through the protected setters.
 */
package com.solrimex.luckyspinwheelgame.datasaver;

public class DataSaverResponse {

	private String data;
	private String filepath;
	private Exception exception;
	/**
	 * Boxed, so it stays null until FileSaver sets TRUE or FALSE once the write has been tried.
	 */
	private Boolean savedSuccessfully;
	
	protected DataSaverResponse(String data, String filepath) {
		this.data = data;
		this.filepath = filepath;
	}

	public String getData() {
		return data;
	}

	public Exception getException() {
		return exception;
	}

	public String getFilepath() {
		return filepath;
	}

	public Boolean getSavedSuccessfully() {
		return savedSuccessfully;
	}

	protected void setException(Exception exception) {
		this.exception = exception;
	}

	protected void setSavedSuccessfully(Boolean savedSuccessfully) {
		this.savedSuccessfully = savedSuccessfully;
	}
	
	@Override
	public String toString() {
		return "DataSaverResponse [data=" + data + ", filepath=" + filepath + ", exception=" + exception + ", savedSuccessfully=" + savedSuccessfully + "]";
	}
	
}
