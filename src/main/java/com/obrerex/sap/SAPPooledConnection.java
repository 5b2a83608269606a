package com.obrerex.sap;

import com.obrerex.util.Logger;
import com.obrerex.util.StringUtils;
import com.sap.mw.jco.JCO;

import java.util.Hashtable;
import java.util.Properties;

/**
 * Every method is synchronized on the class, so pool creation, the repository cache and the
 * counter all change under one lock.
 */
public class SAPPooledConnection {
	
	public static final int MAX_CONNECTIONS = 5;
	
	private static Hashtable repositoryHash =null;
	/**
	 * Logged counter, incremented on each pooled getClient and decremented on each non-null
	 * release.
	 */
	private static int count	= 0;

	static {
		JCO.PoolManager.singleton().setTimeoutCheckPeriod(12000000);
		JCO.setTraceLevel(1);
		JCO.addTraceListener(new JCO.TraceListener() {
			public void trace(int tracelevel, String trace) {
				// DEBUG is read before its declaration, but as a compile-time constant it is
				// inlined as 1.
				if (isDebugOn() && tracelevel >= DEBUG) {
					Logger.info(trace, JCO.TraceListener.class);
				}
			}
		});
	}

	private static final int DEBUG = 1;
	private static boolean isDebugOn = false;
	
	/** Gets is debug on
	 * 
	 * @return
	 */
	public static boolean isDebugOn() {
		return isDebugOn;
	}
	
	/** Set debug on
	 * 
	 * @param isDebugOn
	 */
	public static void setDebugOn(boolean isDebugOn) {
		SAPPooledConnection.isDebugOn = isDebugOn;
	}
	
	/** Initialize the pool with the given pool name and properties
	 * 
	 * @param poolName
	 */
	public static synchronized void initializePool(String poolName, int maximumConnections, Properties connProperties) {		
		// Creates the pool only if the name is unknown and properties are present. Otherwise it
		// does nothing, so a later getClient still throws PoolNotInitializedException.
		if ((getPool(poolName) == null) && (connProperties != null)){
			JCO.addClientPool(poolName, maximumConnections, connProperties);
		}
	}
	
	/** Initialize the pool with the given pool name and properties
	 *  Create the pool with default connections
	 * 
	 * @param poolName
	 */
	public static synchronized void initializePool(String poolName, 
												   Properties connProperties) {
		initializePool(poolName, MAX_CONNECTIONS, connProperties);
	}
	
	/** Initializes the pool
	 * 
	 * @param poolProperties
	 */
	public static synchronized void initializePool(ISAPConnectionPoolProperties poolProperties) {		
		initializePool(	poolProperties.getPoolName(), 
		 				poolProperties.getMaximumConnections(), 
		 				poolProperties.getConnectionProperties());
	}

	/** Get the client from the pool
	 * 
	 * @param poolName
	 * @return
	 * @throws SAPException
	 */
	public static synchronized JCO.Client getClient(String poolName) 
															throws SAPException {
		return getClient(poolName, true);
	}
	
	/** Get client from pool
	 * 
	 * @param poolProperties
	 * @return
	 * @throws SAPException
	 */
	public static synchronized JCO.Client getClient(ISAPConnectionPoolProperties poolProperties) 
													throws SAPException {
		return getClient(poolProperties, true);
	}
	
	/** Get client from pool
	 * 
	 * @param poolProperties
	 * @param withRepository
	 * @return
	 * @throws SAPException
	 */
	public static synchronized JCO.Client getClient(ISAPConnectionPoolProperties poolProperties, boolean withRepository) 
													throws SAPException {
		JCO.Client client	= null;
		// Null properties return null without touching any pool.
		if (poolProperties != null) {
			try {
				client		= getClient(poolProperties.getPoolName(), withRepository);
			} catch (PoolNotInitializedException e) {
				// Pool not initialized
				initializePool(poolProperties);
				// The retry happens only once. If the pool was still not created, for example
				// because of null properties, this call throws again.
				client		= getClient(poolProperties.getPoolName(), withRepository);				
			}
		}
		return client;
	}
	
	/** Gets the cleint from the pool
	 * 
	 * @param poolName
	 * @param withRepository
	 * @return
	 * @throws SAPException
	 */
	public static synchronized JCO.Client getClient(String poolName, boolean withRepository) 
													throws SAPException {
		// True maps to the metacache repository, and false passes null, which skips repository
		// creation.
		return getClient(poolName, (withRepository ? SAPConnectionUtils.METACACHE_REPOSITORY : null));
	}
	
	/** Gets Client and Repository
	 * 
	 * @param poolName
	 * @param repositoryName
	 * @return
	 * @throws SAPException
	 */
	public static synchronized JCO.Client getClient(String poolName, String repositoryName) 
														throws SAPException {
		// Checked before asking JCo so the caller gets the specific unchecked exception it can
		// react to.
		if (getPool(poolName) == null) {
			throw new PoolNotInitializedException("The connection pool is not initialized for " + poolName);
		}
		JCO.Client client 	= null;
		
		try {
			client 		= JCO.getClient(poolName);	
		} catch (JCO.Exception e) {
			// Keeps the JCo group and key so callers can test for values such as
			// RFC_ERROR_LOGON_FAILURE.
			throw new SAPException(e.getGroup(), e.getKey(), e.getMessage(), e);
		}
		
		Logger.info("no of clients "+ ++count,SAPPooledConnection.class);
		if (!StringUtils.isNull(repositoryName)) {
			// The repository is built and cached here but not returned; callers fetch it later
			// through getRepository.
			getRepository(client, repositoryName);
		}
		return client;
	}
	
	/** Gets the repository
	 * 
	 * @param client
	 * @return
	 */
	public static synchronized JCO.Repository getRepository(JCO.Client client) {
		return getRepository(client,SAPConnectionUtils.METACACHE_REPOSITORY);
	}		
	
	/** Gets the cached repository of the client, creating it if needed
	 * 
	 * @param client
	 * @param repositoryName
	 * @return
	 */
	public static synchronized JCO.Repository getRepository(JCO.Client client, String repositoryName) {

		JCO.Repository repository 	= null;
		if (( client != null) && (!StringUtils.isNull(repositoryName))) {
			if(repositoryHash == null){
				repositoryHash = new Hashtable();
			}
			// Keyed by client only, so a later request with a different name returns the
			// repository cached first.
			repository	= (JCO.Repository)repositoryHash.get(client);
			if(repository == null){
				repository = SAPConnectionUtils.createRepository(repositoryName, client);
				if(repository != null)
				repositoryHash.put(client,repository);
			}
		}
		return repository;
	}
	
	/** Release the client to the pool
	 * 
	 * @param client
	 */
	public static synchronized void release(JCO.Client client) {
		if (client != null) {
			Logger.info("no of clients "+ --count,SAPPooledConnection.class);
			// The cache entry is dropped so the next holder of this pooled client builds a fresh
			// repository.
			JCO.releaseClient(client);
			if(repositoryHash!=null)
				repositoryHash.remove(client);
		}
	}
	
	/** Gets the pool
	 * 
	 * @param poolName
	 */
	public static synchronized JCO.Pool getPool(String poolName) {
		return JCO.getClientPoolManager().getPool(poolName);
	}
	
	/** Remove the pool
	 * 
	 * @param poolName
	 */
	public static synchronized void removePool(String poolName) {
		if (!StringUtils.isNull(poolName)) {
			JCO.removeClientPool(poolName);
		}
	}
}
