package com.obrerex.sap.cp;

import com.obrerex.sap.SAPConnection;
import com.obrerex.util.Logger;
import com.sap.mw.jco.JCO;

import java.util.Properties;

/**
 * This connection factory instance will be statically created and maintained by
 * the calling application.This is used internally and users should user SAPConnectionDataSource
 * to get the SAP JCO connection.
 */


public class SAPConnectionFactory 
  implements IConnectionFactory 
{
	protected Properties _props;
	protected String _propsFile;

	/**
	* Constructor with the SAP properties file name
	*/
  public SAPConnectionFactory(String propsName) 
  {
	  
	  _propsFile=propsName;
  }
  
	/**
	* Constructor with the SAP properties
	*/
  public SAPConnectionFactory(Properties props) 
  {
	  _props=props;
  }

  
  /**
   * Creates a new SAP JCO Client.
   * @return a new SAP JCO Client
   */
  public JCO.Client createConnection() throws JCO.Exception {
	  JCO.Client aClient=null;
	
	//Create with Property Obj
	 if(null != _props) {
		// When both a properties object and a file name are set, the file is used because it is
		// checked second.
		aClient =  SAPConnection.createAutoSimpleClient(_props);
	}
	
	//Create with Property File
	if(null != _propsFile) {
		aClient =  SAPConnection.createAutoSimpleClient(_propsFile);
	}
	
  	// Reached even when neither source is set; the method then returns null without throwing.
  	Logger.info("SAP Connection Created....."+aClient,com.obrerex.sap.cp.SAPConnectionFactory.class);
	System.out.println("SAP Connection Created....."+aClient);
	
	return aClient;
  }
}
