package com.sap.mw.jco;

/**
 * Stand-in for the Java Connector's function template: the parameter definitions of a function
 * module, read from the stand-in SAP system. Written for this project's tests; not SAP's code.
 */
public interface IFunctionTemplate {

	/** @return a new function with empty parameter lists */
	public JCO.Function getFunction();

	/** @return the import parameters, null where the function has none */
	public IMetaData getImportParameterList();

	/** @return the export parameters, null where the function has none */
	public IMetaData getExportParameterList();

	/** @return the table parameters, null where the function has none */
	public IMetaData getTableParameterList();
}
