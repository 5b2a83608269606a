package com.obrerex.sap;

import com.obrerex.util.FileUtils;
import com.obrerex.util.Logger;
import com.sap.mw.jco.JCO;

import java.io.IOException;
import java.util.Properties;

/**
 * The properties live in a static field. Every instance and the static getter share whatever was
 * set last, so a new instance replaces them for all.
 */
public class SAPConnection {

	private static Properties connProperties = null;
	
	/** Constructor
	 *  
	 * @param connPropertiesFileName
	 */
	public SAPConnection(String connPropertiesFileName) {
		// If the file cannot be loaded, null is stored, and later clients are created from null
		// properties.
		setConnectionProperties(getConnectionProperties(connPropertiesFileName));
	}
	
	/** Constructor
	 * 
	 * @param connProperties
	 */
	public SAPConnection(Properties connProperties) {
		setConnectionProperties(connProperties);
	}
	
	/** Initialize Client
	 * 
	 * @param connPropertiesFileName
	 * @return
	 * @throws JCO.Exception
	 */
	public static JCO.Client createAutoSimpleClient(String connPropertiesFileName) 
															throws JCO.Exception {
		return createAutoSimpleClient(getConnectionProperties(connPropertiesFileName));
	}
	
	/** Initialize Client
	 * 
	 * @param connProperties
	 * @return
	 * @throws JCO.Exception
	 */
	public static JCO.Client createAutoSimpleClient(Properties connProperties) 
														throws JCO.Exception {
		try {
			JCO.Client client			= JCO.createClient(connProperties);
			// The client is connected before it is returned. It is not pooled, so the caller must
			// pass it to dispose.
			client.connect();
			return client;
		} 
		catch (JCO.Exception e) {			
			throw e;
		}
	}
	
	/** Dispose the Client
	 * 
	 * @param client
	 */
	public static void dispose(JCO.Client client) {
		// Null is accepted so dispose can be called from a finally block, even if creation failed.
		if (client != null) {
			client.disconnect();
		}
	}
	
	/** Get Client
	 * 
	 * @return
	 * @throws JCO.Exception
	 */
	public JCO.Client getClient() 
						throws JCO.Exception {
		// Each call opens a new, separately connected client; nothing is reused.
		return SAPConnection.createAutoSimpleClient(getConnectionProperties());
	} 	
	
	private static void setConnectionProperties(Properties poolProperties) {
		connProperties	= poolProperties;
	}
	
	/** Get Connection Properties
	 * 
	 * @return
	 */
	public static Properties getConnectionProperties() {
		return connProperties;
	}
	
	/** Get Connection Properties
	 * 
	 * @param connPropertiesFileName
	 * @return
	 */
	private static Properties getConnectionProperties(String connPropertiesFileName) {
		Properties connProperties		= null;
		try {
			// Load the properties file
			connProperties				= FileUtils.loadProperties(connPropertiesFileName);
		} catch (IOException e) {
			// A load failure is logged and swallowed, so the method returns null.
			Logger.error("initProperties() : Properties file is not loaded ", SAPConnection.class, e);			
		}
		return connProperties;
	}
	
}
