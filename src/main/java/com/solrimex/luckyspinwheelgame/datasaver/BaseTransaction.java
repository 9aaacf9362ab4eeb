/*
 * Holds the ID and name shared by start and stop transaction records and writes them into JSON.
 * toJson adds both fields to the superclass's measurement JSON, while toBaseJson writes only these
 * two fields into a new object.
 */
package com.solrimex.luckyspinwheelgame.datasaver;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/* Attributes common to both <code>StartTransaction</code> and <code>StopTransaction</code>
 *
 *@see StartTransaction
 *@see StopTransaction
 */
abstract class BaseTransaction extends Measurement implements Reportable {
	protected String trName = "";
	protected String transactionId = "";
	
	protected BaseTransaction(String trId, String name, byte type, HashMap<String, Object> mintExtraData) {
		super(type, mintExtraData);
		this.transactionId = trId;
		this.trName = name;
	}
	
	public JSONObject toJson() {
		return addCommonFields(measurementJson());
	}
	
	JSONObject addCommonFields(JSONObject json){
		try {
			json.put("tr_name", trName);
			json.put("transaction_id", transactionId);
		} catch (JSONException e) {
			// A failed put is only printed, not thrown, so the object is returned with whatever
			// fields were already set.
			e.printStackTrace();
		}
		return json;
	}
	
	public JSONObject toBaseJson(){
		return addCommonFields(new JSONObject());
	}
}
