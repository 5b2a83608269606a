/*
 * Describes an SAP client pool: its name, connection limit and connection properties.
 */
package com.obrerex.sap;

import java.util.Properties;

public interface ISAPConnectionPoolProperties {

	public String getPoolName();
	
	public int getMaximumConnections();
	
	public Properties getConnectionProperties();
}
