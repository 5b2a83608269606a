/*
 * Looks up pool settings by SAP system id. The id doubles as the pool name, connection properties
 * come from SAPConfigUtils, and the connection cap is the shared SAPPooledConnection maximum.
 */
package com.obrerex.connectors.sap.ddicrepository;

import com.obrerex.proxygenerator.designtime.ProxyDesignException;
import com.obrerex.proxygenerator.sap.util.SAPConfigUtils;
import com.obrerex.sap.ISAPConnectionPoolProperties;
import com.obrerex.sap.SAPPooledConnection;
import com.obrerex.util.Logger;

import java.util.Properties;

/**
 * Connection pool properties for a single SAP system, looked up by its id.
 */
public class SAPConnectionPoolProperties implements ISAPConnectionPoolProperties {

	private String systemId;

	public SAPConnectionPoolProperties(String systemId) {
		this.systemId = systemId;
	}

	/**
	 * A failed lookup is logged under SAPClientUtils and returns null, so callers must handle a
	 * null Properties.
	 */
	public Properties getConnectionProperties() {
		try {
			return SAPConfigUtils.getSapConnectionProperties(systemId);
		} catch (ProxyDesignException e) {
			Logger.error(e.getMessage(), SAPClientUtils.class, e);
			return null;
		}
	}

	public int getMaximumConnections() {
		return SAPPooledConnection.MAX_CONNECTIONS;
	}

	public String getPoolName() {
		return systemId;
	}

}
