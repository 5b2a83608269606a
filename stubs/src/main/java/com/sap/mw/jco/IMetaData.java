package com.sap.mw.jco;

/**
 * Stand-in for the Java Connector's metadata interface: the definition of a record, structure,
 * table or parameter list. Written for this project's tests; not SAP's code.
 */
public interface IMetaData {

	/** @return the name of the record, structure or table */
	public String getName();

	/** @return the number of fields */
	public int getFieldCount();

	/** @return the name of the field at index */
	public String getName(int index);

	/** @return the JCO.TYPE_* of the field at index */
	public int getType(int index);

	/** @return the definition of a structure or table field, null for a plain field */
	public IMetaData getMetaData(int index);
}
