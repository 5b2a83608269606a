package com.obrerex.sap.cp;

import com.obrerex.sap.ISAPConnectionPoolProperties;
import com.obrerex.util.Logger;
import com.sap.mw.jco.JCO;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.commons.pool.ObjectPool;
import org.apache.commons.pool.impl.GenericObjectPool;

/**
 * This is a data source class for managing SAP's JCO Client instances
 * using the commons-pool module.
 * 
 * This can be used to set up a pool of JCO.Client's for connecting to SAP and
 * accessing any of its RFM's. The user manages the creation and closing
 * of connection objects similar to SQL connections over a database.
 *
 * 
 * Usage:
 * (1) Create and activate a new connection:
 *
 * JCO.Client client=SAPConnectionDataSource.getClient(<Pool Properties>,<Load Repository>);
 * client.connect();
 * if (client.isAlive() )
 * {
 *  //Use the connections
 * }
 *
 * (2) Remove a connection:
 *
 * SAPConnectionDataSource.release(client);
 *
 */

public class SAPConnectionDataSource {
	  
  /**
   * The source used to obtain connections.
   */
   private static SAPConnectionDataSource dataSource = null;
	 
 /**
  * The Hashtable containing the poolable connection objects with 
  * the JCO.Client as the key.
  */
  private Hashtable poolableConnMap = new Hashtable();

 /**
  * The Hastable containing the connection pool name with 
  * the JCO.Client as the key.
  */
  
  private Hashtable poolableConnNamesMap = new Hashtable();

  /**
   * The Hastable containing the poolable connection factory with
   * the connection pool name as the key.
   */
  private Hashtable connectionPoolFactoryMap=new Hashtable();
  
  /**
   * Only key presence is checked, so a pool name stays initialized until destroyAll clears the
   * maps.
   */
  private Hashtable connectionPoolInitializedMap=new Hashtable();
  
 /**
  * Private constructor. This class should not be instantiated directly.
  */
  private SAPConnectionDataSource() 
  {
  }
 
 /**
  * Initialize the SAP JCO Connection Pool.
  * @param cpProperties the connection pool properties
  * @param loadRepository whether a repository is created for each new connection
  */
  
  private synchronized void initializePool(ISAPConnectionPoolProperties cpProperties,boolean loadRepository)
  {
	  // The first call for a pool name fixes its settings; later calls with other properties or
	  // loadRepository values for the same name are ignored.
	  if(!isPoolInitialized(cpProperties.getPoolName()))
	  {
		 //TODO Handle the Exhausted Action
		 GenericObjectPool gop= new GenericObjectPool(null);
		 // Caps borrowed connections per pool; a further borrowObject then follows the
		 // GenericObjectPool exhausted action.
		 gop.setMaxActive(cpProperties.getMaximumConnections());
		 //TODO configure the GOP based on the caibration
		
		 //Creastes the SAP Connection Factory
		 SAPConnectionFactory connFactory=new SAPConnectionFactory(cpProperties.getConnectionProperties());
		 //Create the SAP Poolable Connection Factory
		 SAPPoolableConnectionFactory spFactory=new SAPPoolableConnectionFactory(connFactory,gop,loadRepository);
		 // Factory first, then the initialized flag, because getPoolableConnectionFactory only
		 // looks up the factory once the flag is present.
		 connectionPoolFactoryMap.put(cpProperties.getPoolName(),spFactory);
		 connectionPoolInitializedMap.put(cpProperties.getPoolName(),Boolean.TRUE);
		 Logger.info("Initialized the connection pool "+cpProperties.getPoolName(),com.obrerex.sap.cp.SAPConnectionDataSource.class);
		 System.out.println("Initialized the connection pool "+cpProperties.getPoolName());
	 }
  }
  
  //Get the Poolable conenction factory for the given JCO Client
  private SAPPoolableConnectionFactory getPoolableConnectionFactory(JCO.Client client)
  {
	  // Null when the client was never borrowed here or was already disposed, so callers that
	  // dereference the result then throw NullPointerException.
	  return getPoolableConnectionFactory(getPoolName(client));
  }
  
  //Get the Poolable conenction factory for the given poolname
  private SAPPoolableConnectionFactory getPoolableConnectionFactory(String poolName)
  {
	  if(isPoolInitialized(poolName))
	      return (SAPPoolableConnectionFactory)connectionPoolFactoryMap.get(poolName);
	  else
		  return null;
  }
  
  
  //Get the pool for the given pool name
  private ObjectPool getPool(String poolName)
  {
	  SAPPoolableConnectionFactory spFactory=getPoolableConnectionFactory(poolName);
	  // The pool is reached through its factory, which registered itself on the pool in its
	  // constructor.
	  return ((spFactory != null)?spFactory.getPool():null);
  }
  
  private String getPoolName(JCO.Client aClient)
  {
	  // The client object is the key, so lookups depend on JCO.Client equals and hashCode.
	  return (String)poolableConnNamesMap.get(aClient);
  }
  
  //Get the pool for the given JCO Client
  private ObjectPool getPool(JCO.Client aClient)
  {
	  return getPool(getPoolName(aClient));
  }
  
  
  public boolean isPoolInitialized(String poolName)
  {
	  return((connectionPoolInitializedMap.containsKey(poolName)));
  }
 
 /**
  * Gets a SAP JCO Client connections from the pool.
  * @param cpProperties the connection pool properties
  * @param loadRepository whether a repository is created for each new connection
  * @return the SAP JCO Connection
  * @throws Exception if unable to borrow a JCO Client from the pool
  */
 
  public JCO.Client getSAPClient(ISAPConnectionPoolProperties cpProperties,boolean loadRepository) throws Exception {
  	 String poolName=cpProperties.getPoolName();
  	 // initializePool is synchronized, so two callers cannot both initialize the same pool name. This
  	 // method is not, so a caller waiting for a client does not keep others from releasing theirs.
  	 if(!isPoolInitialized(poolName))
	 {
	     initializePool(cpProperties,loadRepository);
	 }
	 
	 JCO.Client aClient=null;
	 ObjectPool aPool=getPool(poolName);
	if(aPool != null)
	 {
	     // The pool may create the connection here through the factory's makeObject; it throws if
	     // the pool is exhausted or creation fails.
	     SAPPoolableConnection spClient =(SAPPoolableConnection)aPool.borrowObject();
		 //add it to the pool
		 aClient=spClient.getClient();
		 if(aClient != null)
	      {
			 // Both maps are keyed by the client so release and destroy can find the wrapper and
			 // its pool later.
			 poolableConnMap.put(aClient, spClient);
		     poolableConnNamesMap.put(aClient,poolName);
	      }
     }
	return aClient;
  }
 
 /**
  * Gets a SAP JCO Client connections from the pool.
  * @param cpProperties the connection pool properties
  * @param loadRepository whether a repository is created for each new connection
  * @return the SAP JCO Connection
  */
  
//Gets a SAP JCO Client connections from the pool.
  public static JCO.Client getClient(ISAPConnectionPoolProperties cpProperties,boolean loadRepository) {
	  try {
		  // The singleton is created lazily under the class lock, so two threads making their first
		  // call at the same time share one instance.
		  synchronized (SAPConnectionDataSource.class) {
			  if(dataSource==null)
			  {
				  dataSource=new SAPConnectionDataSource();
			  }
		  }
		  return dataSource.getSAPClient(cpProperties,loadRepository);
	} catch (Exception e)
	 {
		 Logger.error("Error while creating the JCO Client ",com.obrerex.sap.cp.SAPConnectionDataSource.class,e);
	 }
	 // Any failure is logged and turned into null, so callers have to check the result.
	 return null;
  }
  
 /**
  * Releases (returns to the pool) a JCO Client connections from the pool.
  * @param aClient the JCO Client to be released
  */
  
  public static void release(JCO.Client aClient) {
	  try {
		   if(dataSource==null)
		    throw new SAPConnectionException("SAP Data Source was not initalized properly");
		   dataSource.releaseClient(aClient);
		} catch (Exception e)
		 {
			 Logger.error("Error while creating the JCO Client ",com.obrerex.sap.cp.SAPConnectionDataSource.class,e);
	     }
  }
  
 /**
  * Releases (returns to the pool) a JCO Client connections from the pool.
  * @param jcoClient the JCO Client to be released
  */
  
  public synchronized void releaseClient(JCO.Client jcoClient) throws Exception
  {
	  // The client stays in both maps after it is returned, so destroyAll still reaches idle
	  // clients.
	  Object sapPoolClient=poolableConnMap.get(jcoClient);
	  //TODO: Handle Null
	  getPool(jcoClient).returnObject(sapPoolClient);
	  Logger.info("Client returned to the pool "+jcoClient,com.obrerex.sap.cp.SAPConnectionDataSource.class);
	  System.out.println("Client returned to the pool "+jcoClient);
  }
  
 /**
  * Gets the default (metacache) repository with the given connection.
  * @param jcoClient JCO Client
  * @return JCO Repository for the given client
  */
  
	public synchronized JCO.Repository getSAPRepository(JCO.Client jcoClient) 
	{
		// Throws NullPointerException for a client this data source does not know; the static
		// wrapper logs it and returns null.
		return(getPoolableConnectionFactory(jcoClient).createRepository(jcoClient));
	}
	
	 /**
	  * Gets the repository with the given connection.
	  * @param jcoClient JCO Client
	  * @param repositoryName the name of the repository
	  * @return JCO Repository connected to the repository data
	  */
	  
		public synchronized JCO.Repository getSAPRepository(JCO.Client jcoClient,String repositoryName) 
		{
			return(getPoolableConnectionFactory(jcoClient).createRepository(jcoClient,repositoryName));
		}
		
  /**
  * Gets the SAP JCO Repository for the given JCO Client
  * @param aClient the SAP JCO Client
  * @return the SAP JCO Repository with the data cached
  */
  
  public static JCO.Repository getRepository(JCO.Client aClient) {
	  try {
		  if(dataSource==null)
		    throw new SAPConnectionException("SAP Data Source was not initalized properly");
		  return dataSource.getSAPRepository(aClient);
	  	} catch (Exception e)
	   {
		   Logger.error("Error while creating the JCO Repository ",com.obrerex.sap.cp.SAPConnectionDataSource.class,e);
	   }
	   return null;
  }
  
	  /**
	  * Gets the SAP JCO Repository for the given JCO Client
	  * @param aClient the SAP JCO Client
	  * @param repositoryName the name of the repository
	  * @return the SAP JCO Repository with the data cached
	  */
	 
	 public static JCO.Repository getRepository(JCO.Client aClient,String repositoryName) {
		  try {
			  if(dataSource==null)
			    throw new SAPConnectionException("SAP Data Source was not initalized properly");
			  return dataSource.getSAPRepository(aClient,repositoryName);
		  	} catch (Exception e)
		   {
			   Logger.error("Error while creating the JCO Repository ",com.obrerex.sap.cp.SAPConnectionDataSource.class,e);
		   }
		   return null;
	 }

  /**
   * Release all of the Connection used
   * @throws Exception if unable to release pool
   */
   public synchronized void destroyAll() throws Exception
	  {
	     //traverse the hastable and destroy all connections
	     try
	     {
	        // The count covers every client ever borrowed and not disposed, borrowed and idle
	        // alike.
	        int noOfConns=poolableConnMap==null?0:poolableConnMap.size();
	        System.out.println("No of connections to be closed.."+noOfConns);
	        if(noOfConns>0)
	        {
		   // iterate over a copy, destroying a connection removes it from the map
		   Iterator iter=new ArrayList(poolableConnMap.keySet()).iterator();
		   JCO.Client aClient=null;Object destroyObject=null;
		   while(iter.hasNext())
		   {
		       aClient=(JCO.Client)iter.next();
		       System.out.println("Before destroying the client "+aClient);
		       destroyObject=poolableConnMap.get(aClient);
		       // Goes straight to the factory and bypasses the pool, so the pools themselves are
		       // not closed or emptied. A client that fails to close does not stop the others.
		       try {
			   getPoolableConnectionFactory(aClient).destroyObject(destroyObject);
		       } catch (Exception e) {
			   Logger.error("Error while destroying the client "+aClient,com.obrerex.sap.cp.SAPConnectionDataSource.class,e);
		       }
		   }
	        }
	     }finally{
		     //Once all clients are disconnected clear all the hashtables
		     poolableConnMap.clear();
		     connectionPoolFactoryMap.clear();
		     connectionPoolInitializedMap.clear();
		     poolableConnNamesMap.clear();
	     }
	     
	   }
		
	  
	  /**
	   * Release all of the Connection used
	   */
	   
	   public static void releaseAll()  {
		  try {
			if(dataSource==null)
			 throw new SAPConnectionException("SAP Data Source was not initalized properly");
			 dataSource.destroyAll();
		   } catch (Exception e)
		     {
			  Logger.error("Error while releasing all connections ",com.obrerex.sap.cp.SAPConnectionDataSource.class,e);
		     }
	   }
	  
   public void disposeClient(JCO.Client client)
	  {
		  // Called from reallyClose; only this data source's maps are changed, not the pool.
		  poolableConnMap.remove(client);
		  poolableConnNamesMap.remove(client);
	  }
	  
   public static void dispose(JCO.Client client)
   {
	   // Does nothing before the first getClient call.
	   if(dataSource!=null)
		   dataSource.disposeClient(client);
   }
}
