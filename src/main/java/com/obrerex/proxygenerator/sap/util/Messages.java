/*
 * Resolves display text by key from one resource bundle, which is loaded once when the class
 * initializes.
 */
package com.obrerex.proxygenerator.sap.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.obrerex.proxygenerator.sap.util.serverconfiguration"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns the key framed in exclamation marks, e.g. "title" gives
			// "!title!".
			return '!' + key + '!';
		}
	}
}
