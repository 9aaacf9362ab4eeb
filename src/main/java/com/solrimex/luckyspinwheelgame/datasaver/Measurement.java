/*
 * Base for recorded events; each instance captures a session id, creation time, event type,
 * per-event extra data and the time elapsed since start. Session ids come from one static id
 * created at class load. rotateGlobalSessionId replaces that id on every call but the first, and
 * refreshSession moves an instance onto the current id. toJson merges device and app fields from
 * Agent, global and per-event extra data and a location block into one JSON object.
 */
package com.solrimex.luckyspinwheelgame.datasaver;

import android.location.Location;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

abstract class Measurement
{
    /**
     * Volatile and read or replaced only through the synchronized static accessors.
     */
    private static volatile String globalSessionId;
    protected static final String NOT_AVAILABLE = "NA";
    /**
     * True until the first rotation, which keeps the id created at class load instead of replacing
     * it.
     */
    private static volatile Boolean firstSession;
    protected String sessionId;
    protected Long timestamp;
    protected byte eventType;
    protected HashMap<String, Object> extraData;
    private Long startOffset;
    
    static {
        Measurement.globalSessionId = IdentityProvider.newId();
        Measurement.firstSession = true;
    }
    
    /**
     * Passing a null session id makes the instance take the current global id.
     */
    public Measurement(final byte eventType, final HashMap<String, Object> extraData) {
        this(eventType, extraData, null);
    }
    
    protected static synchronized String getGlobalSessionId() {
        return Measurement.globalSessionId;
    }
    
    // The first call keeps the id created at class load; later calls create a new one
    protected static synchronized void rotateGlobalSessionId() {
        if (Measurement.firstSession) {
            Measurement.firstSession = false;
        }
        else {
            Measurement.globalSessionId = IdentityProvider.newId();
        }
    }
    
    void addLocation(final JSONObject jsonObject) {
        final JSONObject locationJson = new JSONObject();
        // Read once into a local so all three values come from the same Location, even if
        // Agent.location changes meanwhile.
        final Location location = Agent.location;
        String longitude;
        String latitude;
        String time;
        if (location != null) {
            longitude = Double.toString(location.getLongitude());
            latitude = Double.toString(location.getLatitude());
            time = Long.toString(location.getTime());
        }
        else {
            // Without a location all three values are "NA", so the location object always has the
            // same keys.
            longitude = latitude = time = NOT_AVAILABLE;
        }
        try {
            locationJson.put("longitude", longitude);
            locationJson.put("latitude", latitude);
            locationJson.put("timestamp", time);
            jsonObject.put("location", locationJson);
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Synchronized with refreshSession, so sessionId cannot change partway through serialization.
     */
    public synchronized JSONObject toJson() {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sdkVersion", "5.2.5");
            jsonObject.put("apiKey", Agent.apiKey);
            jsonObject.put("platform", "Android");
            // Gives "manufacturer model", for example "Maker M1", or only the model when the
            // manufacturer is null.
            jsonObject.put("device", ((Agent.manufacturer == null) ? "" : (Agent.manufacturer + " ")) + Agent.model);
            jsonObject.put("osVersion", Agent.osVersion);
            jsonObject.put("locale", Agent.locale);
            jsonObject.put("uuid", Agent.uuid);
            jsonObject.put("userIdentifier", Agent.userIdentifier);
            jsonObject.put("appEnvironment", Agent.appEnvironment);
            jsonObject.put("batteryLevel", Agent.batteryLevel);
            jsonObject.put("carrier", Agent.carrier);
            jsonObject.put("remoteIP", "{%#@@#%}");
            jsonObject.put("appVersionCode", Agent.appVersionCode);
            jsonObject.put("appVersionName", Agent.appVersionName);
            jsonObject.put("packageName", Agent.packageName);
            jsonObject.put("connection", Agent.connection);
            jsonObject.put("state", Agent.state);
            jsonObject.put("currentView", Agent.currentView);
            jsonObject.put("screenOrientation", Agent.screenOrientation);
            jsonObject.put("msFromStart", this.startOffset);
            jsonObject.put("session_id", this.sessionId);
            final JSONObject extraDataJson = new JSONObject();
            final ConcurrentHashMap<String, Object> agentExtraData = Agent.extraData;
            // Agent's extra data goes in first, so per-event keys with the same name overwrite it.
            // Null values are stored as the string "null" because JSONObject.put with a null value
            // removes the key.
            if (agentExtraData != null && !agentExtraData.isEmpty()) {
                for (final Map.Entry<String, Object> entry : agentExtraData.entrySet()) {
                    if (entry.getValue() == null) {
                        extraDataJson.put(entry.getKey(), "null");
                    }
                    else {
                        extraDataJson.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            if (this.extraData != null && !this.extraData.isEmpty()) {
                for (final Map.Entry<String, Object> entry : this.extraData.entrySet()) {
                    if (entry.getValue() == null) {
                        extraDataJson.put(entry.getKey(), "null");
                    }
                    else {
                        extraDataJson.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            jsonObject.put("extraData", extraDataJson);
            // The transactions key is left out entirely when there are no transactions.
            if (Agent.transactions != null) {
                jsonObject.put("transactions", Agent.transactions.toJson());
            }
            this.addLocation(jsonObject);
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jsonObject;
    }
    
    /**
     * Advances the global id, except on the very first rotation, and makes this instance use it.
     */
    public synchronized void refreshSession() {
        rotateGlobalSessionId();
        this.sessionId = getGlobalSessionId();
    }
    
    public Measurement(final byte eventType, final HashMap<String, Object> extraData, final String sessionId) {
        // A null or empty id falls back to the global id at construction time; a later rotation
        // does not change this instance unless refreshSession is called.
        if (TextUtils.isEmpty(sessionId)) {
            this.sessionId = getGlobalSessionId();
        }
        else {
            this.sessionId = sessionId;
        }
        this.timestamp = System.currentTimeMillis();
        this.eventType = eventType;
        this.extraData = extraData;
        this.startOffset = IdentityProvider.elapsedSinceStart();
    }
}
