/*
 * Callbacks that receive business objects and exceptions from a caller.
 */
package com.obrerex.connectors.sap.ddicrepository;

public interface ISAPBusinessCaller {

	public void valuesSet(Object businessObject);

	public void valuesGet(Object businessObject);

	public void exceptionReached(Object sender, Exception ex);
}
