/*
 * Static helpers that prefix the message with "tag: " and at once create and send one LogWriter
 * entry at the matching LogLevel.
 */
package com.solrimex.luckyspinwheelgame.datasaver;

public class Logger {

	/**
	 * A null tag or message becomes the text "null" through string concatenation.
	 */
	public static void verbose(String tag, String message) {
		LogWriter.create(tag + ": " + message, LogLevel.Verbose).send();
	}
	
	public static void debug(String tag, String message) {
		LogWriter.create(tag + ": " + message, LogLevel.Debug).send();
	}

	public static void info(String tag, String message) {
		LogWriter.create(tag + ": " + message, LogLevel.Info).send();
	}

	public static void warning(String tag, String message) {
		LogWriter.create(tag + ": " + message, LogLevel.Warning).send();
	}

	public static void error(String tag, String message) {
		LogWriter.create(tag + ": " + message, LogLevel.Error).send();
	}

}
