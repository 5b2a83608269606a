/*
 * Maps four levels onto java.util.logging: debug to FINE, info to INFO, warn to WARNING and error
 * to SEVERE. A Class category is turned into its full name, so logging with a class and logging
 * with that name as a string reach the same named logger. Every call looks the logger up again
 * through get rather than holding one.
 */
package com.obrerex.util;

import java.util.logging.Level;

/**
 * Static logging facade over java.util.logging; the category is a class or a logger name.
 */
public final class Logger {

	private Logger() {
	}

	public static boolean isDebugEnabled(Class category) {
		// Lets callers skip building a debug message when the logger's effective level would drop
		// FINE.
		return get(category.getName()).isLoggable(Level.FINE);
	}

	public static boolean isInfoEnabled(Class category) {
		return get(category.getName()).isLoggable(Level.INFO);
	}

	public static void debug(String message, Class category) {
		log(Level.FINE, message, category.getName(), null);
	}

	public static void debug(String message, String category) {
		log(Level.FINE, message, category, null);
	}

	public static void info(String message, Class category) {
		log(Level.INFO, message, category.getName(), null);
	}

	public static void info(String message, String category) {
		log(Level.INFO, message, category, null);
	}

	public static void warn(String message, Class category) {
		log(Level.WARNING, message, category.getName(), null);
	}

	public static void warn(String message, String category) {
		log(Level.WARNING, message, category, null);
	}

	public static void error(String message, Class category) {
		log(Level.SEVERE, message, category.getName(), null);
	}

	public static void error(String message, String category) {
		log(Level.SEVERE, message, category, null);
	}

	public static void error(String message, Class category, Throwable cause) {
		log(Level.SEVERE, message, category.getName(), cause);
	}

	public static void error(String message, String category, Throwable cause) {
		log(Level.SEVERE, message, category, cause);
	}

	private static java.util.logging.Logger get(String category) {
		return java.util.logging.Logger.getLogger(category);
	}

	/**
	 * A null cause is passed on as is, and the message is then logged with no stack trace.
	 */
	private static void log(Level level, String message, String category, Throwable cause) {
		get(category).log(level, message, cause);
	}
}
