package com.obrerex.sap.cp;

import com.sap.mw.jco.JCO;

/**
 * This interface is used to create the SAP JCO CLient connection.
 * This is used internally and users should user SAPConnectionDataSource
 * to get the SAP JCO connection.
 */

public interface IConnectionFactory {
	  
 /**
  * Creates the SAP JCO Connection
  * @return the SAP JCO Connection
  * @throws JCO.Exception
  */
	
	public JCO.Client createConnection() throws JCO.Exception;

}
