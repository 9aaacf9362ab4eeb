package com.solrimex.luckyspinwheelgame.gameutils;

import org.json.JSONObject;

public interface ResponseListener {
	
	public void onJsonResult(JSONObject response, int status);

}
