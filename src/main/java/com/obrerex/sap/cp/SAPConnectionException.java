package com.obrerex.sap.cp;

/**
 * Checked exception for pool and connection failures; the static helpers of
 * SAPConnectionDataSource log it instead of throwing.
 */
public class SAPConnectionException extends Exception {

	/**
* Constructor for SAPConnectionException.
*/
public SAPConnectionException() {
	super();
}

	/**
* Constructor for SAPConnectionException.
* @param message
*/
public SAPConnectionException(String message) {
	super(message);
}

	/**
* Constructor for SAPConnectionException.
* @param cause
*/
public SAPConnectionException(Throwable cause) {
	super(cause);
}

	/**
* Constructor for SAPConnectionException.
* @param message
* @param cause
*/
public SAPConnectionException(String message, Throwable cause) {
	super(message, cause);
}

}
