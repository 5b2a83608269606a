/*
 * Gets JCO clients from SAPConnectionDelegate, either by system id, wrapped in
 * SAPConnectionPoolProperties, or from any pool-properties object. A logon failure gets a single
 * retry when the logon error listener accepts it. A communication error becomes
 * RFCCommuncationException, and other SAP errors are rethrown as their JCO exception.
 */
package com.obrerex.connectors.sap.ddicrepository;

import com.obrerex.exception.EHRuntimeException;
import com.obrerex.proxygenerator.sap.util.SAPConfigUtils;
import com.obrerex.sap.ISAPConnectionPoolProperties;
import com.obrerex.sap.RFCCommuncationException;
import com.obrerex.sap.SAPConnectionDelegate;
import com.obrerex.sap.SAPException;
import com.sap.mw.jco.JCO;

import java.io.File;

public class SAPClientUtils {

    /**
     * Fetches a client and releases it at once. Every failure becomes EHRuntimeException, so false
     * comes back only when getClient returns null, for example after a logon failure the listener
     * declines to retry.
     */
    public static boolean isConnected(String systemId) {
        try {
            JCO.Client client = getClient(systemId);
            SAPConnectionDelegate.release(client);
            return client != null;
        } catch (Exception e) {
            throw new EHRuntimeException("Error occurred while connecting to the system = [" + systemId + "]",e);
        }
    }

    public static JCO.Client getClient(String poolName) {
        return getClient(new SAPConnectionPoolProperties(poolName));
    }

    /**
     * Null properties return null without touching the pool.
     */
    public static JCO.Client getClient(ISAPConnectionPoolProperties properties) {
        if (properties == null) {
            return null;
        }
        JCO.Client client = null;
        try {
            try {
                client = SAPConnectionDelegate.getClient(properties);
            } catch (SAPException ce) {
                if (SAPException.RFC_ERROR_LOGON_FAILURE.equals(ce.getKey())) {
                    initLogonErrorListener();
                    // Retries once. If the listener returns false the client stays null and null
                    // is returned. A SAPException thrown by the retry is caught by the outer
                    // handler and converted.
                    if (SAPConfigUtils.getLogonErrorListener().systemErrorOnLogin(properties.getPoolName())) {
                        client = SAPConnectionDelegate.getClient(properties);
                    }
                } else if(SAPException.RFC_ERROR_COMMUNICATION.equals(ce.getKey())) {
                	throw new RFCCommuncationException(ce);
                } else {
                    throw ce.getJCOException();
                }
            }
        } catch (SAPException e) {
            throw e.getJCOException();
        }
        return client;
    }

    public static void initLogonErrorListener() {
        if (SAPConfigUtils.getLogonErrorListener() == null) {

            String configPath = SAPConfigUtils.getConfigFilePath();
            File reconnectConfigFile = new File(configPath);
            String reconnectConfigFilePath = reconnectConfigFile.toString();
        }
    }

}
