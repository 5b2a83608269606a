package com.obrerex.sap.cp;

import com.obrerex.sap.SAPConnection;
import com.obrerex.util.Logger;
import com.sap.mw.jco.JCO;

import org.apache.commons.pool.ObjectPool;

/**
 * An implementation of SAP JCO Client that participates in connection pooling.
 * Closing this connection causes it to be returned to the pool.
 */

public class SAPPoolableConnection {

	/** Controlling pool. */
	protected ObjectPool _pool;
	/** Connection wrapped. */
	protected JCO.Client _client;
	/** True if this Connection is closed. */
	protected boolean _closed;
	
   /**
    * Create a new SAPPoolableConnection
    * @param client the JCO client wrapped by this connection
    * @param pool the pool to which <tt>client</tt> belongs.
    */
	
	public SAPPoolableConnection(JCO.Client client,ObjectPool pool) {
		// The wrapper starts with _closed set to false; the pool then sets and clears it through
		// passivate and activate.
		_client=client;
		_pool=pool;
	 	
	}
	
   /**
    * Returns me to my pool.
 * @exception SAPConnectionException Connection already closed, 
 * 		or unable to return connection to pool.
    */
	
	public synchronized void close() throws SAPConnectionException {
		// A client that has lost its connection is not returned but destroyed, which frees its
		// place in the pool and marks this wrapper closed.
		if (_closed) {
		    throw new SAPConnectionException("Already closed.");
		} 
		try {
		    if (!_client.isAlive()) {
		        _pool.invalidateObject(this);
		        return;
		    }
		    // The pool calls passivateObject on return, which marks this wrapper closed.
		    _pool.returnObject(this);
		    Logger.info("SAP Connection released to the pool....."+_client,com.obrerex.sap.cp.SAPConnectionFactory.class);
			System.out.println("SAP Connection released to the pool....."+_client);
		} catch (JCO.Exception e) 
		{
		    // JCO.Exception is rethrown as is, not wrapped in SAPConnectionException.
		    throw e;
	    } 
		catch (RuntimeException e) 
		{
		    throw e;
		} 
		catch (Exception e) 
		{
		    throw new SAPConnectionException("Cannot close connection (return to pool failed)", e);
		}
	}
	
    /** Returns true if {@link #close close} has been called or the client is no longer alive. */
    
	public boolean isClosed() {
		// Throws NullPointerException if the wrapped client is null, which happens when the
		// factory had no properties.
		return(_closed || !_client.isAlive());
	}
	
	
    /**
    * <p>Actually close my underlying {@link JCO.Client connection}.</p>
    */
	public void reallyClose() throws SAPConnectionException
	{
		try
		{
			// A client that is already dead is neither disposed nor removed from the data source
			// maps, but it is still marked closed.
			if(_client.isAlive()) {
				  //Close the client connection
				  SAPConnection.dispose(_client);
				  //dispose the client from hashtable
				  SAPConnectionDataSource.dispose(_client);
				  Logger.info("SAP Connection closed....."+_client,com.obrerex.sap.cp.SAPConnectionFactory.class);
				  System.out.println("SAP Connection closed....."+_client);
			}
		}
		catch (Exception e) 
		{
		    throw new SAPConnectionException("Cannot close connection (dispose client failed)", e);
		}
		finally 
	    {
		    // mark as closed.
		    _closed=true;
		    
		}
		
	}
	
	  /** Activate this Connection. */
	    protected void activate() {
	        // Called by the pool on borrow, so a reused wrapper can be closed again.
	        this._closed=false;
	        Logger.info("SAP Connection activated from the pool....."+_client,com.obrerex.sap.cp.SAPConnectionFactory.class);
	        System.out.println("SAP Connection activated from the pool....."+_client);
	    }
	    
	  /** Passivate this Connection. */
	    protected void passivate() {
	        this._closed=true;
	        Logger.info("SAP Connection passivated from the pool....."+_client,com.obrerex.sap.cp.SAPConnectionFactory.class);
	        System.out.println("SAP Connection passivated from to the pool....."+_client);
	    }
	    
	    public JCO.Client getClient() 
	    {
	        return this._client;
	    }
	    
	    
}
