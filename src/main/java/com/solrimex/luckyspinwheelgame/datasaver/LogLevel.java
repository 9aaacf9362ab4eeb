/*
 * Severity levels attached to messages sent through LogWriter.
 */
package com.solrimex.luckyspinwheelgame.datasaver;

public enum LogLevel {
	Verbose,
	Debug,
	Info,
	Warning,
	Error
}
