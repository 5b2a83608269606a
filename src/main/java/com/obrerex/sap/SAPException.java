package com.obrerex.sap;

import com.sap.mw.jco.JCO;

/** 
 * Wraps a JCO.Exception together with its group and key.
*/

public class SAPException extends Exception {
	
	private static final long serialVersionUID = 5859599421262591379L;
	
	/** COnstant for the RFC Logon failure
	 * 
	 */
	public static final String RFC_ERROR_LOGON_FAILURE	= "RFC_ERROR_LOGON_FAILURE";
	
	/** COnstant for the RFC Communication errorr
	 * 
	 */
	public static final String RFC_ERROR_COMMUNICATION	= "RFC_ERROR_COMMUNICATION";

	/**
	 * Stays -1 unless the constructor or setGroup sets it.
	 */
	private int group						= -1;
	private String key						= null;
	/**
	 * Only ever set through setDetailedMessage.
	 */
	private String detailedMessage			= null;	
		
	public SAPException(int group, String key, String message, JCO.Exception cause) 
	{
		super(message, cause);
		setGroup(group);
		setKey(key);	
	}		

	public JCO.Exception getJCOException() {
		// The cast holds because the constructor accepts only a JCO.Exception as cause, and a
		// cause cannot be replaced once set.
		return (JCO.Exception)super.getCause();
	}
	/**
	 * @return Returns the group.
	 */
	public int getGroup() {
		return group;
	}

	/**
	 * @param group The group to set.
	 */
	public void setGroup(int group) {
		this.group = group;
	}

	/**
	 * @return Returns the key.
	 */
	public String getKey() {
		return key;
	}

	/**
	 * @param key The key to set.
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * @return Returns the detailedMessage.
	 */
	public String getDetailedMessage() {
		return detailedMessage;
	}

	/**
	 * @param detailedMessage The detailedMessage to set.
	 */
	public void setDetailedMessage(String detailedMessage) {
		this.detailedMessage = detailedMessage;
	}
}
