package com.obrerex.proxygenerator.sap.util;

/**
 * One stored version of an object: the date folder it lies in, its name, its type and its XML
 * definition.
 */
public class PersistentVersions {

	/**
	 * The date folder name is kept as text. Nothing here parses or checks its format.
	 */
	private String dateStamp;

	private String objectName;

	private String objectType;

	/**
	 * The XML is held as one string and is not parsed or validated here.
	 */
	private String xmlDefinition;

	public String getDateStamp() {
		return dateStamp;
	}

	public void setDateStamp(String dateStamp) {
		this.dateStamp = dateStamp;
	}

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public String getXmlDefinition() {
		return xmlDefinition;
	}

	public void setXmlDefinition(String xmlDefinition) {
		this.xmlDefinition = xmlDefinition;
	}
}
