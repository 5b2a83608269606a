/*
 * Unchecked exception for RFC communication failures. Its four constructors pass the message and
 * cause straight to RuntimeException.
 */
package com.obrerex.sap;

public class RFCCommuncationException extends RuntimeException {

	public RFCCommuncationException() {
		super();
	}
	
	/**
	 * @param message
	 */
	public RFCCommuncationException(String message) {
		super(message);
	}
	
	/**
	 * @param cause
	 */
	public RFCCommuncationException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public RFCCommuncationException(String message, Throwable cause) {
		super(message, cause);
	}
	

}
