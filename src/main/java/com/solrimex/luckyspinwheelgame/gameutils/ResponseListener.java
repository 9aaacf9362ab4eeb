/*
 * Callback type that receives a JSON object with an integer request code.
 */
package com.solrimex.luckyspinwheelgame.gameutils;

import org.json.JSONObject;

public interface ResponseListener {
	
	public void onResponse(JSONObject response, int requestCode);

}
