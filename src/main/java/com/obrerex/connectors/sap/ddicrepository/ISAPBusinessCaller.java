package com.obrerex.connectors.sap.ddicrepository;

/**
 * Callback for a caller of a function module: values set, values read, or an error hit.
 */
public interface ISAPBusinessCaller {

	public void valuesSet(Object jitc1BAPI_BUSTRANS1_DOC);

	public void valuesGet(Object jitc1BAPI_BUSTRANS1_DOC);

	public void exceptionReached(Object sender, Exception ex);
}
