package com.obrerex.sap;

import com.sap.mw.jco.JCO;

/**
 * Same pooled lookups as SAPConnectionDelegate but without tracking, so each client must be
 * released on its own.
 */
public class SAPConnectionDelegateOld {

	/**
	 * @param poolProperties
	 * @return
	 * @throws SAPException
	 */
	public static JCO.Client getClient(ISAPConnectionPoolProperties poolProperties) throws SAPException {
		// Defaults to creating the metacache repository along with the client.
		return SAPPooledConnection.getClient(poolProperties, true);
	}	
	/**
	 * @param poolProperties
	 * @param withRepository
	 * @return
	 * @throws SAPException
	 */
	public static JCO.Client getClient(ISAPConnectionPoolProperties poolProperties, boolean withRepository) throws SAPException {
		return SAPPooledConnection.getClient(poolProperties, withRepository);
	}	
	/**
	 * @param poolName
	 * @return
	 * @throws SAPException
	 */
	public static JCO.Client getClient(String poolName) throws SAPException {
		return SAPPooledConnection.getClient(poolName);
	}
	/**
	 * @param poolName
	 * @param withRepository
	 * @return
	 * @throws SAPException
	 */
	public static JCO.Client getClient(String poolName, boolean withRepository) throws SAPException {
		return SAPPooledConnection.getClient(poolName, withRepository);
	}
	/**
	 * @param client
	 */
	public static void release(JCO.Client client) {
		SAPPooledConnection.release(client);
	}	
	/**
	 * @param client
	 * @return
	 */
	public static JCO.Repository getRepository(JCO.Client client) {
		return SAPPooledConnection.getRepository(client);		
	}	
	/**
	 * @param client
	 * @param repositoryName
	 * @return
	 */
	public static JCO.Repository getRepository(JCO.Client client, String repositoryName) {
		return SAPPooledConnection.getRepository(client, repositoryName);				
	}
}
