/*
 * Callback interface with separate hooks for a success, a response object and an exception.
 */
package com.solrimex.luckyspinwheelgame.datasaver;

public interface TransactionCallback {

	void onSuccess(NetSenderResponse respObj);

	void onResponse(DataSaverResponse r);
	
	void onError(Exception e);
	
}
