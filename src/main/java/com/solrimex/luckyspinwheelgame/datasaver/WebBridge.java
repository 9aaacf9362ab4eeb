package com.solrimex.luckyspinwheelgame.datasaver;

import android.annotation.SuppressLint;
import android.app.Application;
import android.location.Location;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.solrimex.luckyspinwheelgame.network.NetworkMonitor;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Houses the {@link WebView} functionality inside Mint.
 */
public class WebBridge 
{
	// ------------------------------------------------------------------
	// MEMBER FIELDS
	// ------------------------------------------------------------------
	
	/** Application reference */
	private Application application;
	
	/**
	 * Shared by all bridges. javascriptError hands its work to this so the JavaScript call returns
	 * at once.
	 */
	private static final ExecutorFactory executor = new ExecutorFactory();
	/**
	 * Merged into the data of events, transactions, errors and network logs from the page, marking
	 * them as coming from a web view.
	 */
	private HashMap<String, Object> extraData = new HashMap<String, Object>(1);
	private WebView webView;
	
	// ------------------------------------------------------------------
	// CONSTRUCTORS
	// ------------------------------------------------------------------
	
	/**
	 * Create a web bridge from the given application and web view.
	 * 
	 * @param application The application containing the given web view.
	 * @param view The web view with which to run web based functionality.
	 */
	public WebBridge(Application application, WebView view)
	{
		this.application = application;
		this.webView = view;
		
		// Add the extra data
        extraData.put("webview", true);
	}
	
	// ------------------------------------------------------------------
	// PRIVATE
	// ------------------------------------------------------------------
		
	/**
	 * Parse a JSON string and produce a map of the key values in that string.
	 * 
	 * @param jsonBuf JSON String of values.
	 * @return A map of key/value pairs from the given string.
	 *   Note: If the given string is empty or can't be parsed, and empty
	 *   map will be returned.
	 */
	private static synchronized HashMap<String, Object> parseJsonMap(String jsonBuf)
	{
		HashMap<String, Object> ret = new HashMap<String, Object>(2);	
		// Null, "undefined", and any string of four characters or fewer give an empty map, so "{}"
		// is never parsed. On a parse error the exception is printed and the map built so far is
		// returned.
		if (jsonBuf == null || jsonBuf.length() <= 4 || jsonBuf.equals("undefined")) return ret;
		
		try
		{						
			JSONObject o = new JSONObject(jsonBuf);
			Iterator<String> iter = o.keys();
			
			while (iter.hasNext())
			{
				String key = iter.next();
				// Values keep their JSON types, so nested objects stay JSONObject or JSONArray.
				ret.put(key, o.get(key));
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * Append data to the script string.
	 * 
	 * @param sb The string builder to use as a buffer.
	 * @param file The file to read data from and append.
	 */
	private static void appendScript(StringBuilder sb, String file)
	{
		try
		{
			// If the resource is missing, the exception is printed and nothing is appended. Lines
			// are joined without separators, so a "//" comment in a script would swallow the code
			// after it.
			InputStream is = WebBridge.class.getResourceAsStream(file);
			BufferedReader r = new BufferedReader(new InputStreamReader(is));
			String line;
			
			while ((line = r.readLine()) != null)
				sb.append(line);
			r.close();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	// ------------------------------------------------------------------
	// STATIC PUBLIC
	// ------------------------------------------------------------------
	
	/**
	 * Build a single line script by loading scripts from the classpath
	 * and joining their lines.
	 * 
	 * @return The script to inject into web views.
	 */
	@SuppressLint("NewApi")
	public static String buildScript()
	{
		StringBuilder sb = new StringBuilder();
		// The "javascript:" prefix lets the result be loaded as a URL into a web view. The
		// tracekit.js text always comes before mint.js.
		sb.append("javascript:");
		
		appendScript(sb, "tracekit.js");
		appendScript(sb, "mint.js");
		
		return sb.toString();
	}
	
	// ------------------------------------------------------------------
	// ANNOTATED METHODS
	// ------------------------------------------------------------------
	
	@JavascriptInterface public void addExtraData(String key, String value) { Mint.addExtraData(key, value); }
	@JavascriptInterface public void clearExtraData() { Mint.clearExtraData(); }
	@JavascriptInterface public void closeSession() { Mint.closeSession(application); }
	@JavascriptInterface public void flush() { Mint.flush(); }
	@JavascriptInterface public void initAndStartSession(String apiKey) { Mint.initAndStartSession(application, apiKey); }
	@JavascriptInterface public void initAndStartSessionHEC(String apiKey, String hardwareId) { Mint.initAndStartSessionHEC(application, apiKey, hardwareId); }
	@JavascriptInterface public void leaveBreadcrumb(String msg) { Mint.leaveBreadcrumb(msg); }
	@JavascriptInterface public void removeExtraData(String key) { Mint.removeExtraData(key); }
	@JavascriptInterface public void setApplicationEnvironment(String env) { Mint.setApplicationEnvironment(env); }
	/**
	 * The location is built with an empty provider name.
	 */
	@JavascriptInterface public void setLocation(double lat, double lng, long time) { Location l = new Location(""); l.setLatitude(lat); l.setLongitude(lng); l.setTime(time); Mint.setLocation(l); }
 	@JavascriptInterface public void setLogging(int level, String msg) { Mint.setLogging(level, msg); }
	@JavascriptInterface public void setUserIdentifier(String userId) { Mint.setUserIdentifier(userId); }
	@JavascriptInterface public void startSession() { Mint.startSession(application); }
	@JavascriptInterface public String timerStart(String name) { return Mint.timerStart(name); }
	@JavascriptInterface public void timerStop(String id) { Mint.timerStop(id); }
	
	/**
	 * Log a JavaScript error from the given parameters.
	 * 
	 * @param exceptionClassName Exception type name
	 * @param message Exception message
	 * @param stack Stack trace of the error.
	 * @param urlname Name of the URL
	 * @param isFatal Whether the error is fatal ("true").
	 */
	@JavascriptInterface
	public void javascriptError(final String exceptionClassName, final String message, final String stack, final String urlname, final String isFatal)
	{
		executor.getExecutor().submit(new Runnable() {
			@Override
			public void run() {
				// Any value containing "true" in any case counts as fatal, such as "TRUE". Null
				// counts as non-fatal.
				boolean fatal = (isFatal != null && isFatal.toLowerCase().contains("true"));
				
				// Fatal maps to 0, anything else to 1.
				new ErrorTransaction((byte) 0, exceptionClassName, message, stack, urlname, extraData, fatal ? (byte) 0 : (byte) 1).submit();
			}
		});
	}
	
	/**
	* Log a NetworkEvent data.
	*
	* @param method Method(POST/GET) used in the url.
	* @param urlname name of the url.
	* @param startTS start time stamp
	* @param resultCode result code of the url like 200, 404
	* @param dlength data length
	*/
	@JavascriptInterface
	public void logNetwork(String method, String urlname, String startTS, String resultCode, String dlength) {
		// The start time is now minus startTS, so startTS is treated as elapsed milliseconds. For
		// example, "250" gives a start 250 ms before now. Null or non-numeric strings throw
		// NumberFormatException back to the caller.
		NetworkMonitor.getInstance().logNetworkRequest(urlname, method,
				System.currentTimeMillis() - Long.valueOf(startTS), 
				System.currentTimeMillis(), Integer.valueOf(resultCode), 0L, Long.valueOf(dlength), "", extraData);
	}
	
	/**
	 * Log a Mint event.
	 * 
	 * @param jsonData JSON data to parse into a map.
	 */
	@JavascriptInterface
	public void logEvent(String eventName, String jsonData) 
	{
		HashMap<String, Object> data = parseJsonMap(jsonData);
		// extraData is added last, so its "webview" entry replaces any same key sent by the page.
		data.putAll(extraData);
		
		Mint.logEvent(eventName, LogLevel.Info, data);
	}
	
	/**
	* Log a view data.
	*
	* @param screenTitle title of view.
	* @param duration time of view.
	* @param startTime start time of the view.
	* @param endTime end time of the view.
	* @param phase phase of the view.
	* @param screenLaunch launch information of the view.
	* @param jsonData JSON data to parse into a map.
	*/
	@JavascriptInterface
	public void logView(String screenTitle, String duration, String startTime, String endTime, String phase, String screenLaunch, String jsonData)
	{
		HashMap<String, Object> data = new HashMap<String, Object>(2);
		// Here "webview" is put first, so a "webview" key in jsonData replaces it. This is the
		// reverse order of the other methods.
		data.put("webview", true);
		data.putAll(parseJsonMap(jsonData));
		
		// Null strings stay null. Non-numeric text throws NumberFormatException.
		Integer durationVal = duration == null ? null : Integer.valueOf(duration);
		Integer startTimeVal = startTime == null ? null : Integer.valueOf(startTime);
		Integer endTimeVal = endTime == null ? null : Integer.valueOf(endTime);
		
		ViewLogger.logView(screenTitle, startTimeVal, phase == null ? null : Integer.valueOf(phase), endTimeVal, screenLaunch, durationVal, data);
	}
	
	/**
	 * Begin a transaction with the given data.
	 * 
	 * @param name Name of the transaction.
	 * @param jsonData map of values.
	 * @return The ID of the transaction
	 */
	@JavascriptInterface
	public String transactionStart(String name, String jsonData) 
	{
		// Returns the transaction ID from Mint.transactionStart.
		HashMap<String, Object> data = parseJsonMap(jsonData);
		data.putAll(extraData);
		
		return Mint.transactionStart(name, data);
	}	
	
	/**
	 * Stop a transaction with the given data.
	 * 
	 * @param id The ID of the transaction to stop.
	 * @param jsonData map of values.
	 */
	@JavascriptInterface
	public void transactionStop(String id, String jsonData)
	{
		HashMap<String, Object> data = parseJsonMap(jsonData);
		data.putAll(extraData);
		
		Mint.transactionStop(id, data);
	}
	
	/**
	 * Cancel a transaction.
	 * 
	 * @param id ID of the transaction to cancel.
	 * @param reason Reason for cancelling.
	 * @param jsonData map of values.
	 */
	@JavascriptInterface
	public void transactionCancel(String id, String reason, String jsonData)
	{
		HashMap<String, Object> data = parseJsonMap(jsonData);
		data.putAll(extraData); 
		
		Mint.transactionCancel(id, reason, data);
	}
}
