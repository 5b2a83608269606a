package com.obrerex.util;

/**
 * Array helpers.
 */
public final class ArrayUtils {

	private ArrayUtils() {
	}

	/**
	 * @param array
	 * @param value
	 * @return true when an element equals the value
	 */
	public static boolean contains(String[] array, String value) {
		if (array != null) {
			for (int i = 0; i < array.length; i++) {
				// Null-safe on both sides: a null element matches only a null value, and a null
				// array gives false.
				if (array[i] == null ? value == null : array[i].equals(value)) {
					return true;
				}
			}
		}
		return false;
	}
}
