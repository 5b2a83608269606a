/*
 * Callbacks, keyed by system id, for missing credentials or login errors.
 */
package com.obrerex.proxygenerator.sap.util;

public interface ISAPLogonErrorListener {
	public boolean systemNotLoggedOn(String systemId);
	public boolean systemErrorOnLogin(String systemId);
}
