/*
 * Records the start of a named transaction under a newly generated ID, with type code 4.
 */
package com.solrimex.luckyspinwheelgame.datasaver;

import android.content.Context;

import java.util.HashMap;

class  StartTransaction extends BaseTransaction implements Reportable {
	private StartTransaction(String name, HashMap<String, Object> mintExtraData) {
		super(IdentityProvider.newId(), name, (byte) 4, mintExtraData);
	}
	public static StartTransaction create(String name, HashMap<String, Object> mintExtraData) {
		StartTransaction t = new StartTransaction(name, mintExtraData);
		// Registering here is what lets a later stop look this start up by its ID.
		Agent.transactions.add(t);
		return t;
	}
	@Override
	public void save(Context context, boolean anr) {
		Storage.save(toPayload(), anr);
	}
	@Override
	public void saveImmediately(boolean anr) {
		Storage.save(toPayload(), anr);
	}
	@Override
	public void submit() {
		FileSaver.saveData(toPayload());
	}

	@Override
	public String toPayload() {
		// The payload is the JSON text followed by the suffix for type 4, the same type code
		// passed to the constructor.
		return toJson().toString()+Agent.payloadSuffix((byte) 4);
	}
}
