package com.obrerex.utils;

import java.util.Vector;

/**
 * String functions that take their arguments literally, not as regular expressions.
 */
public final class StringFunctions {

	private StringFunctions() {
	}

	/**
	 * Replaces every occurrence of find in source with replace.
	 * 
	 * @param source
	 * @param find
	 * @param replace
	 * @return
	 */
	public static String replacestring(String source, String find, String replace) {
		// An empty find returns the source unchanged; String.replace with an empty target would
		// insert the replacement between every character.
		if (source == null || find == null || find.length() == 0) {
			return source;
		}
		return source.replace(find, replace);
	}

	/**
	 * Splits at each occurrence of the separator and keeps empty parts: "A~~C" gives three.
	 * 
	 * @param source
	 * @param separator
	 * @return the parts, none for empty text, null for null
	 */
	public static String[] splitAt(String source, char separator) {
		if (source == null) {
			return null;
		}
		Vector parts = new Vector();
		// Empty text gives no parts rather than one empty part.
		if (source.length() == 0) {
			return new String[0];
		}
		int start = 0;
		int end;
		while ((end = source.indexOf(separator, start)) >= 0) {
			parts.add(source.substring(start, end));
			start = end + 1;
		}
		// The part after the last separator is always added, so "A~" gives "A" and "".
		parts.add(source.substring(start));
		return (String[]) parts.toArray(new String[parts.size()]);
	}
}
