package com.obrerex.util;

/**
 * String helpers.
 */
public final class StringUtils {

	private StringUtils() {
	}

	/**
	 * @param str
	 * @return true for null or blank text
	 */
	public static boolean isNull(String str) {
		// Whitespace-only text counts as null, because trim drops every character up to the space.
		return str == null || str.trim().length() == 0;
	}

	/**
	 * Pads the text with blanks to the given length; longer text is returned as is.
	 * 
	 * @param str
	 * @param length
	 * @return
	 */
	public static String append(String str, int length) {
		StringBuffer buffer = new StringBuffer(str == null ? "" : str);
		// Example: append("AB", 4) gives "AB" followed by two blanks. Null pads from empty, and a
		// length of zero or less returns the text unchanged.
		while (buffer.length() < length) {
			buffer.append(' ');
		}
		return buffer.toString();
	}

	/**
	 * @param value
	 * @return the text of the value, null for null
	 */
	public static String convetToString(Object value) {
		return value == null ? null : value.toString();
	}
}
