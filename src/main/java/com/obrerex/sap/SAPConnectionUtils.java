package com.obrerex.sap;

import com.obrerex.util.Logger;
import com.obrerex.util.StringUtils;
import com.sap.mw.jco.IFunctionTemplate;
import com.sap.mw.jco.JCO;

public class SAPConnectionUtils {

	/**
	 * Repository name used whenever a client is requested with a repository.
	 */
	public static final String METACACHE_REPOSITORY = "metacache";
	
	/** Create repository
	 * 
	 * @param client
	 * @return
	 * @throws JCO.Exception
	 */
	public static JCO.Repository createRepository(JCO.Client client)
										throws JCO.Exception 
	{
		return createRepository(METACACHE_REPOSITORY, client);
	}
	
	/** Creates a repository with the given name
	 * 
	 * @param repositoryName
	 * @param client
	 * @return
	 * @throws JCO.Exception
	 */
	public static JCO.Repository createRepository(String repositoryName, JCO.Client client)
													throws JCO.Exception 
	{
		JCO.Repository repository	= null;
		// A null client or an empty name yields null rather than an exception.
		if ((client != null) && (!StringUtils.isNull(repositoryName))) {
			repository				= new JCO.Repository(repositoryName, client);
		}
		return repository;				
	}
	
	/** Create Function
	 * 
	 * @param repository
	 * @param functionName
	 * @return
	 * @throws JCO.Exception
	 */
	public static JCO.Function createFunction(JCO.Repository repository, String functionName) 
												throws JCO.Exception {
		
		JCO.Function function					= null;
		// A null repository or an empty name returns null without a lookup.
		if ((repository != null) && (!StringUtils.isNull(functionName))) {
			// The lookup always uses upper case, so "rfc_ping" resolves to RFC_PING.
			IFunctionTemplate functionTemplate	= repository.getFunctionTemplate(functionName.toUpperCase());
			if (functionTemplate != null) {
				function						= functionTemplate.getFunction();
			} else {
				// A missing template is unchecked, and it is caught by the ping methods below.
				throw new RuntimeException("Function Template not found for " + functionName.toUpperCase());
			}					
		}
		return function;
	}	
	
	/** Indicate whether a connection can be established to SAP System
	 * 
	 * @param poolProperties
	 * @return
	 */
	public static boolean pingConnection(ISAPConnectionPoolProperties poolProperties) {
		// Any failure is logged and reported as false. The finally block releases even a null
		// client, because release ignores null.
		boolean result			= false;
		JCO.Client client		= null;
		try {
			client				= SAPConnectionDelegate.getClient(poolProperties);
			JCO.Repository repo	= SAPConnectionDelegate.getRepository(client);			
			client.execute(createFunction(repo, "RFC_PING"));
			result				= true;
		} catch (Exception e) {
			Logger.error("pingConnection() - Unable to ping to SAP", SAPConnectionUtils.class, e);
		} finally {
			SAPConnectionDelegate.release(client);
		}
		
		return result;		
	}
	
	/** Indicate whether a connection can be established to 
	 *  SAP System with error message
	 * 
	 * @param poolProperties
	 * @return
	 */
	public static String pingConnectionWithMessage(ISAPConnectionPoolProperties poolProperties) {
		// Returns null on success and the exception message on failure; that message itself may be
		// null.
		String result			= null;
		JCO.Client client		= null;
		try {
			client				= SAPConnectionDelegate.getClient(poolProperties);
			JCO.Repository repo	= SAPConnectionDelegate.getRepository(client);			
			client.execute(createFunction(repo, "RFC_PING"));
		} catch (Exception e) {
			Logger.error("pingConnection() - Unable to ping to SAP", SAPConnectionUtils.class, e);
			result	= e.getMessage();
		} finally {
			SAPConnectionDelegate.release(client);
		}
		
		return result;		
	}
}
