package com.obrerex.proxygenerator.designtime;

/**
 * Checked exception for design-time failures. The three constructors match Exception's, so a
 * caller can pass a message, a cause, or both.
 */
public class ProxyDesignException extends Exception {
	private static final long serialVersionUID = 343253245L;

	/**
	 * Creates a ProxyDesignException with the specified detail message.
	 * 
	 * @param msg
	 *            The detail message.
	 */
	public ProxyDesignException(String msg) {
		super(msg);
	}

	/**
	 * Creates a ProxyDesignException caused by the specified exception.
	 * 
	 * @param wrappedException
	 *            The wrappedException
	 */
	public ProxyDesignException(Throwable wrappedException) {
		super(wrappedException);
	}
	
	/**
	 * Creates a ProxyDesignException with the specified detail message and cause.
	 * 
	 * @param msg
	 *            The detail message.
	 * @param wrappedException
	 *            The wrappedException
	 */
	public ProxyDesignException(String msg, Throwable wrappedException ) {
		super(msg, wrappedException);
	}

}
