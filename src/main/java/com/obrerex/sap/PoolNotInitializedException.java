/*
 * Unchecked exception thrown when a client is requested from a pool that has not been set up. The
 * properties-based getClient in SAPPooledConnection catches it, initializes the pool and retries.
 */
package com.obrerex.sap;

public class PoolNotInitializedException extends RuntimeException {

	private static final long serialVersionUID = 343253245L;

	public PoolNotInitializedException() {
		super();
	}
	
	/**
	 * @param message
	 */
	public PoolNotInitializedException(String message) {
		super(message);
	}
	
	/**
	 * @param message
	 * @param cause
	 */
	public PoolNotInitializedException(String message, Throwable cause) {
		super(message, cause);
	}
	
	/**
	 * @param cause
	 */
	public PoolNotInitializedException(Throwable cause) {
		super(cause);
	}

}
