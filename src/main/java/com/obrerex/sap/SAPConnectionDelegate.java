package com.obrerex.sap;

import com.sap.mw.jco.JCO;

import java.util.Vector;

/**
 * Tracks every client handed out here so releaseAll can return them to the pool. The vector is
 * static and shared by all threads.
 */
public class SAPConnectionDelegate {

	private static Vector vecConnections = new Vector();
	
	/**
	 * @param poolProperties
	 * @return
	 * @throws SAPException
	 */
	public static JCO.Client getClient(ISAPConnectionPoolProperties poolProperties) throws SAPException {
		// Defaults to creating the metacache repository along with the client.
		return addClient(SAPPooledConnection.getClient(poolProperties, true));
	}	
	/**
	 * @param poolProperties
	 * @param withRepository
	 * @return
	 * @throws SAPException
	 */
	public static JCO.Client getClient(ISAPConnectionPoolProperties poolProperties, boolean withRepository) throws SAPException {
		return addClient(SAPPooledConnection.getClient(poolProperties, withRepository));
	}	
	/**
	 * @param poolName
	 * @return
	 * @throws SAPException
	 */
	public static JCO.Client getClient(String poolName) throws SAPException {
		return addClient(SAPPooledConnection.getClient(poolName));
	}
	/**
	 * @param poolName
	 * @param withRepository
	 * @return
	 * @throws SAPException
	 */
	public static JCO.Client getClient(String poolName, boolean withRepository) throws SAPException {
		return addClient(SAPPooledConnection.getClient(poolName, withRepository));
	}
	/** Adds a client to the vector
	 * 
	 * @param client
	 * @return
	 */
	private static JCO.Client addClient(JCO.Client client) {
		// Add it to the vector
		if (client != null) {
			// Only non-null clients are tracked. A Vector keeps duplicates, so the same client
			// added twice is tracked twice.
			vecConnections.addElement(client);
		}
		return client;
	}
	/**
	 * @param client
	 */
	public static void release(JCO.Client client) {
		// The client goes back to the pool first and is then untracked; remove deletes only the
		// first match.
		SAPPooledConnection.release(client);
		vecConnections.remove(client);
	}
	
	/** Release all clients in the vector
	 * 
	 *
	 */
	public static void releaseAll() {
		// The clients are copied first because release removes them from the vector, and removing
		// while iterating would throw ConcurrentModificationException. Vector.toArray copies under
		// the vector's lock, so other threads cannot change it in between.
		JCO.Client[] clients	= (JCO.Client[]) vecConnections.toArray(new JCO.Client[0]);
		for (int i=0; i<clients.length; i++) {
			release(clients[i]);
		}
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
