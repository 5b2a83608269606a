package com.obrerex.connectors.sap.ddicrepository;

import com.sap.mw.jco.IMetaData;
import com.sap.mw.jco.JCO;

/**
 * This is one main Com.obrerex classes used for DDIC structure data
 * and access in runtime
 */
public class Metdata1 extends JCO.Record {

	private static final long serialVersionUID = 2342434L;

	/**
	 * Constructor for the class Metdata1.
	 * 
	 * @param tcontainer
	 */
	public Metdata1(IMetaData tcontainer) {
		super(tcontainer);
	}

	/**
	 * Constructor for the class Metdata1.
	 * 
	 * @param iCapacity
	 * @param rcontainer
	 */
	public Metdata1(int iCapacity, IMetaData rcontainer) {
		super(iCapacity, rcontainer);
	}

	/**
	 * Constructor for the class Metdata1.
	 * 
	 * @param iCapacity
	 * @param name
	 */
	public Metdata1(int iCapacity, String name) {
		super(iCapacity, name);
	}

	/**
	 * Constructor for the class Metdata1.
	 * 
	 * @param aRecord
	 */
	public Metdata1(JCO.Record aRecord) {
		super(aRecord);
	}

	/**
	 * Constructor for the class Metdata1.
	 * 
	 * @param iCapacity
	 */
	public Metdata1(int iCapacity) {
		super(iCapacity);
	}

	/**
	 * @param name
	 * @param type
	 * @param length
	 * @param decimal
	 * @param index
	 */
	@Override
 public void addInfo(String name, int type, int length, int decimal, int index) {
     super.addInfo(name,type,length,decimal,index);

	}

}
