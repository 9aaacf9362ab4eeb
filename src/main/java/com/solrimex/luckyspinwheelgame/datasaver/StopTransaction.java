package com.solrimex.luckyspinwheelgame.datasaver;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Transaction recorded against a started transaction when it begins, completes or fails.
 */
class  StopTransaction extends BaseTransaction implements Reportable {
	protected long duration = 0; //time from start to fail, cancel or stop
	protected byte status = 1; // status of trx: success or failure

	protected String reason = "";
	/*
	 * Create a transaction that occurrs after the given start transaction.
	 * Must have the same name as start transaction.
	 * @param start The start transaction to stop.
	 */
	public StopTransaction(BaseTransaction start, byte status,String reason, HashMap<String, Object> mintExtraData) {
		// Reuses the start's ID and name so the two records pair up. Type 5 marks a stop record.
		super(start.transactionId, start.trName, (byte) 5, mintExtraData);
		this.status = status;
		// A null or empty reason is stored as "NA".
		if(reason == null || reason.length()==0){
			this.reason = NOT_AVAILABLE;
		}
		else {
			this.reason = reason;	
		}
		// The start is always a StartTransaction, so the two timestamps are comparable. For
		// example, a stop at 1500 after a start at 1000 gives a duration of 500.
		duration = timestamp - start.timestamp;
				
	}
	protected final static StopTransaction fail(String transactionId,String reason, HashMap<String, Object> mintExtraData){ 
		return finish(transactionId,(byte)2,reason, mintExtraData);
	}

	protected final static StopTransaction complete(String transactionId,String reason, HashMap<String, Object> mintExtraData){ 
		return finish(transactionId,(byte)1,reason, mintExtraData);
	}
	
	
	/**
	 * Generic method that handles transaction fail and success. Status 0 indicates that the transaction has begun,
	 * 1 is for completed, and 2 for failed transaction.
	 *
	 * @param transactionId the ID of the transaction you want to stop
	 * @param status        the status of the transaction: successful or failed
	 * @param reason        reason why the transaction was canceled
	 * @return a {@link StopTransaction}, which is the transaction corresponding to the one the developer stopped, or null if they provided bad input
	 */
	static final StopTransaction finish(String transactionId, byte status,String reason, HashMap<String, Object> mintExtraData) {
		// An unknown ID, or one that was already finished, gives null, so callers must check for
		// it.
		StartTransaction start = Agent.transactions.find(transactionId);
		if(start == null) return null;
		StopTransaction t = new StopTransaction(start,status,reason, mintExtraData);
		// Completing or failing removes the start, so any later finish on the same ID returns null;
		// a begin (status 0) keeps it for that later finish.
		if(status != 0) Agent.transactions.remove(start);
		return t;
	}
	
	/**
	 * Records when a transaction begins.
	 */
	protected final static StopTransaction begin(String transactionId, HashMap<String, Object> mintExtraData)
	{
		// Status 0 with a null reason, so the reason becomes "NA". The start stays registered, so
		// a later complete or fail on the same ID still finds it.
		return finish(transactionId, (byte)0, null, mintExtraData);
	}

	@Override
	public void save(Context context, boolean anr) {
		String payload = toPayload();
		if(payload!=null){
			Storage.save(payload, anr);
		}
	}
	@Override
	public void saveImmediately(boolean anr) {
		String payload = toPayload();
		if(payload!=null){
			Storage.save(payload, anr);
		}
	}
	@Override
	public void submit() {
		String payload = toPayload();
		if(payload!=null){
			FileSaver.saveData(payload);
		}
	}

	@Override
	public String toPayload() {
		JSONObject json = toJson();
		try {
			// The status byte is mapped through StatusCodes before it is written.
			json.put("status", StatusCodes.forStatus(status));
			json.put("reason", reason);
			json.put("tr_duration", duration);
			// Relies on toJson already holding a "transactions" array. If it is absent, the
			// exception is printed and no entry is added.
			addToTransactions(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Even after a JSON error, the payload still carries the fields that were set before it.
		return json.toString()+Agent.payloadSuffix((byte) 5);
	}
	void addToTransactions(JSONObject json){
		try {
			JSONArray jsonArray = json.getJSONArray("transactions");
			jsonArray.put(toBaseJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
