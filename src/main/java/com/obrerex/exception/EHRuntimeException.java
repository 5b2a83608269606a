package com.obrerex.exception;

/**
 * Unchecked exception for failures that callers are not made to declare.
 */
public class EHRuntimeException extends RuntimeException {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable across recompiles. Change it
	 * only to break the serialized form on purpose.
	 */
	private static final long serialVersionUID = 343253246L;

	/**
	 * @param message
	 */
	public EHRuntimeException(String message) {
		super(message);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public EHRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
