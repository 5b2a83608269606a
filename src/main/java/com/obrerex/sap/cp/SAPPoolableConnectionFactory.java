package com.obrerex.sap.cp;

import com.obrerex.sap.SAPConnection;
import com.obrerex.sap.SAPConnectionUtils;
import com.obrerex.util.StringUtils;
import com.sap.mw.jco.JCO;

import java.util.Hashtable;

import org.apache.commons.pool.ObjectPool;
import org.apache.commons.pool.PoolableObjectFactory;

/**
 * <tt>PoolableObjectFactory</tt> for SAP JCO Client Connection Wrappers.
 * 
 */
public class SAPPoolableConnectionFactory implements PoolableObjectFactory
{
	
	/** Creates SAP JCO connections. */
	protected IConnectionFactory _connFactory;
	/** The pool I'm managing connections for. */
	protected ObjectPool _pool;                       
	/** Boolean to indicate whether a repository is to be created or NOT. */
	protected boolean _createRepository;
	
	/**
	 * Static, so the cache is shared across every pool and keyed only by the client; a client gets
	 * one repository regardless of the name asked for. It is made once, with the class.
	 */
	private static Hashtable repositoryHash = new Hashtable();
	
	/**
	* Create a new SAPPoolableConnectionFactory.
	* @param connFactory the SAP JCO connection factory
	*/
	public SAPPoolableConnectionFactory(IConnectionFactory connFactory,ObjectPool pool,boolean createRepository) 
	{
		_connFactory = connFactory;
		_pool=pool;
		// Registers this factory on the pool so borrowObject creates and activates objects through
		// it.
		_pool.setFactory(this);
		_createRepository=createRepository;
	}
	
    /**
	*Create a new instance.
	*/
	
	public synchronized Object makeObject() throws Exception 
	{   JCO.Client aClient= _connFactory.createConnection();
		// The repository is built before the wrapper is returned, so a failure there propagates
		// from borrowObject, after the new client is disposed.
		SAPPoolableConnection spClient=new SAPPoolableConnection(aClient,_pool);
		//Load the repository
		if(_createRepository) {
			try {
				createRepository(aClient);
			} catch (RuntimeException e) {
				SAPConnection.dispose(aClient);
				throw e;
			}
		}
		return spClient;
	}
	
	
	/**
	* Release the connection. Underlying connection is <i>not</i>
	* returned to the pool--it's Really closed.
	*/
	
	public synchronized void destroyObject(Object obj) throws Exception
	{
		if (obj instanceof SAPPoolableConnection) {
			if(_createRepository) {
			    //Dispose the repository..
			    repositoryHash.remove(((SAPPoolableConnection)obj).getClient());
		}
		((SAPPoolableConnection) obj).reallyClose();
	}
  }
	
	/** This implementation always returns true. */
	public boolean validateObject(Object obj) {
		// Connections are never checked here, so dead clients can be handed out again by the pool.
		return true;
	}
	
	/**
	* Activate a SAPPoolableConnection.
	* @param obj the SAPPoolableConnection to activate
	*/
	public void activateObject(Object obj) throws Exception {
		if (obj instanceof SAPPoolableConnection) {
			((SAPPoolableConnection) obj).activate();
		}
	}
	
    /**
	*Passivate a SAPPoolableConnection.
	* @param obj the SAPPoolableConnection to passivate
	*/
	public void passivateObject(Object obj) throws Exception {
		if (obj instanceof SAPPoolableConnection) {
			((SAPPoolableConnection) obj).passivate();
		}
	}
	
	/**
	* Sets my {@link IConnectionFactory factory}.
	* This allows us to start using a different factory than the one with which this class was
	* created.
	*/
	public synchronized void setConnectionFactory(IConnectionFactory connFactory)
	{
		_connFactory=connFactory;
	}
	
	/**
	* Sets the {@link ObjectPool ObjectPool} in which to pool SAP JCO connections.
	*/
	public synchronized void setPool(ObjectPool pool) 
	{
		// The old pool is closed only when a different one replaces it; setting the same pool
		// again keeps it open.
		if (null != _pool && pool != _pool) 
		{
			try 
			{
				_pool.close();
			} catch (Exception e) 
			{
				// ignored
			}
		}
		_pool = pool;
	}
	
	/**
	* Return the {@link ObjectPool ObjectPool} in which SAP Connections are being pooled.
	*/
	public ObjectPool getPool() 
	{ 
		return _pool; 
	}
	
	/*** REPOSITORY OPERATION *********************************************************/
	
	/** 
	* This method returns the default (metacache) repository for the given JCO client
	*/
	
	public synchronized JCO.Repository createRepository(JCO.Client aJCOClient) 
	{
		// The default repository is named "metacache".
		return(createRepository(aJCOClient,SAPConnectionUtils.METACACHE_REPOSITORY));
	}
	
	/** 
	* This method returns the REPOSITORY for the given JCO client
	*/
	
	public synchronized JCO.Repository createRepository(JCO.Client aJCOClient,String name) {
		
		JCO.Repository repository=null;
		
		// A null client or a null or empty name, as judged by StringUtils.isNull, returns null
		// without touching the cache.
		if (aJCOClient != null && !StringUtils.isNull(name)) {
			// The cached repository is returned even if it was built under a different name.
			repository=(JCO.Repository)repositoryHash.get(aJCOClient);
			//If this repository not cretaed create it
			if(repository==null)
			{
				repository =SAPConnectionUtils.createRepository(name,aJCOClient);
				 // A null result is not cached, so a later call tries to create it again.
				 if (repository != null) {
				 	repositoryHash.put(aJCOClient,repository);
				 }
			}
		}
		
		return repository;
	}
	
}
