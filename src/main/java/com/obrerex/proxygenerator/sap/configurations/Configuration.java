package com.obrerex.proxygenerator.sap.configurations;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class Configuration.
 */
public class Configuration implements java.io.Serializable
{


	  // --------------------------/
	 // - Class/Member Variables -/
	// --------------------------/

	private static final long serialVersionUID = 239829L;

	/**
	 * Raw Vectors holding SAP, WebResources and Database objects. The constructor creates all
	 * three, and no method ever sets them to null.
	 */
	private java.util.Vector _SAPList;

	private java.util.Vector _webResourcesList;

	private java.util.Vector _databaseList;

	/**
	 * Null until set, although the descriptor requires exactly one EclipseBase for validation.
	 */
	private EclipseBase _eclipseBase;


	  //----------------/
	 //- Constructors -/
	//----------------/

	public Configuration()
	{
		super();
		_SAPList = new Vector();
		_webResourcesList = new Vector();
		_databaseList = new Vector();
	} //-- com.obrerex.proxygenerator.sap.configurations.Configuration()


	  //-----------/
	 //- Methods -/
	//-----------/

	/**
	 * 
	 * 
	 * @param database
	 * @throws java.lang.IndexOutOfBoundsException when the
	 * vector attempts to be referenced with an illegal index.
	 */
	public void addDatabase(com.obrerex.proxygenerator.sap.configurations.Database database)
	throws java.lang.IndexOutOfBoundsException
	{
		_databaseList.addElement(database);
	} //-- void addDatabase(com.obrerex.proxygenerator.sap.configurations.Database)

	/**
	 * 
	 * 
	 * @param index
	 * @param database
	 * @throws java.lang.IndexOutOfBoundsException when the
	 * vector attempts to be referenced with an illegal index.
	 */
	public void addDatabase(int index, com.obrerex.proxygenerator.sap.configurations.Database database)
	throws java.lang.IndexOutOfBoundsException
	{
		// Shifts later elements up by one. The index may equal size, which appends. A larger index
		// throws an ArrayIndexOutOfBoundsException.
		_databaseList.insertElementAt(database, index);
	} //-- void addDatabase(int, com.obrerex.proxygenerator.sap.configurations.Database)

	/**
	 * 
	 * 
	 * @param SAP
	 * @throws java.lang.IndexOutOfBoundsException when the
	 * vector attempts to be referenced with an illegal index.
	 */
	public void addSAP(SAP SAP)
	throws java.lang.IndexOutOfBoundsException
	{
		_SAPList.addElement(SAP);
	} //-- void addSAP(com.obrerex.proxygenerator.sap.configurations.SAP)

	/**
	 * 
	 * 
	 * @param index
	 * @param SAP
	 * @throws java.lang.IndexOutOfBoundsException when the
	 * vector attempts to be referenced with an illegal index.
	 */
	public void addSAP(int index, SAP SAP)
	throws java.lang.IndexOutOfBoundsException
	{
		_SAPList.insertElementAt(SAP, index);
	} //-- void addSAP(int, com.obrerex.proxygenerator.sap.configurations.SAP)

	/**
	 * 
	 * 
	 * @param webResources
	 * @throws java.lang.IndexOutOfBoundsException when the
	 * vector attempts to be referenced with an illegal index.
	 */
	public void addWebResources(WebResources webResources)
	throws java.lang.IndexOutOfBoundsException
	{
		_webResourcesList.addElement(webResources);
	} //-- void addWebResources(com.obrerex.proxygenerator.sap.configurations.WebResources)

	/**
	 * 
	 * 
	 * @param index
	 * @param webResources
	 * @throws java.lang.IndexOutOfBoundsException when the
	 * vector attempts to be referenced with an illegal index.
	 */
	public void addWebResources(int index, WebResources webResources)
	throws java.lang.IndexOutOfBoundsException
	{
		_webResourcesList.insertElementAt(webResources, index);
	} //-- void addWebResources(int, com.obrerex.proxygenerator.sap.configurations.WebResources)

	/**
	 * Method enumerateDatabase.
	 * 
	 * @return an Enumeration over all
	 * com.obrerex.proxygenerator.sap.configurations.Database
	 * elements
	 */
	public java.util.Enumeration enumerateDatabase()
	{
		// A view backed by the Vector, not a copy. Later adds and removes show through while
		// enumerating.
		return _databaseList.elements();
	} //-- java.util.Enumeration enumerateDatabase()

	/**
	 * Method enumerateSAP.
	 * 
	 * @return an Enumeration over all
	 * com.obrerex.proxygenerator.sap.configurations.SAP
	 * elements
	 */
	public java.util.Enumeration enumerateSAP()
	{
		return _SAPList.elements();
	} //-- java.util.Enumeration enumerateSAP()

	/**
	 * Method enumerateWebResources.
	 * 
	 * @return an Enumeration over all
	 * com.obrerex.proxygenerator.sap.configurations.WebResources
	 * elements
	 */
	public java.util.Enumeration enumerateWebResources()
	{
		return _webResourcesList.elements();
	} //-- java.util.Enumeration enumerateWebResources()

	/**
	 * 
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException if the index
	 * given is outside the bounds of the collection
	 */
	public com.obrerex.proxygenerator.sap.configurations.Database getDatabase(int index)
	throws java.lang.IndexOutOfBoundsException
	{
		//-- check bounds for index
		if (index < 0 || index > _databaseList.size())
		{
			throw new IndexOutOfBoundsException();
		}
		
		return (com.obrerex.proxygenerator.sap.configurations.Database) _databaseList.elementAt(index);
	} //-- com.obrerex.proxygenerator.sap.configurations.Database getDatabase(int)

	/**
	 * Method getDatabase.Returns the contents of the collection in
	 * an Array.
	 * 
	 * @return this collection as an Array
	 */
	public com.obrerex.proxygenerator.sap.configurations.Database[] getDatabase()
	{
		// Returns a new array, so changing the array leaves the list unchanged. The elements
		// themselves are shared.
		int size = _databaseList.size();
		com.obrerex.proxygenerator.sap.configurations.Database[] mArray = new com.obrerex.proxygenerator.sap.configurations.Database[size];
		for (int index = 0; index < size; index++)
		{
			mArray[index] = (com.obrerex.proxygenerator.sap.configurations.Database) _databaseList.elementAt(index);
		}
		return mArray;
	} //-- com.obrerex.proxygenerator.sap.configurations.Database[] getDatabase()

	/**
	 * Method getDatabaseCount.
	 * 
	 * @return the size of this collection
	 */
	public int getDatabaseCount()
	{
		return _databaseList.size();
	} //-- int getDatabaseCount()

	/**
	 * Returns the value of field 'eclipseBase'.
	 * 
	 * @return the value of field 'eclipseBase'.
	 */
	public EclipseBase getEclipseBase()
	{
		return this._eclipseBase;
	} //-- EclipseBase getEclipseBase()

	/**
	 * 
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException if the index
	 * given is outside the bounds of the collection
	 */
	public SAP getSAP(int index)
	throws java.lang.IndexOutOfBoundsException
	{
		//-- check bounds for index
		if (index < 0 || index > _SAPList.size())
		{
			throw new IndexOutOfBoundsException();
		}
		
		return (SAP) _SAPList.elementAt(index);
	} //-- com.obrerex.proxygenerator.sap.configurations.SAP getSAP(int)

	/**
	 * Method getSAP.Returns the contents of the collection in an
	 * Array.
	 * 
	 * @return this collection as an Array
	 */
	public SAP[] getSAP()
	{
		// The Castor handler reads the SAP list through this array when marshalling.
		int size = _SAPList.size();
		SAP[] mArray = new SAP[size];
		for (int index = 0; index < size; index++)
		{
			mArray[index] = (SAP) _SAPList.elementAt(index);
		}
		return mArray;
	} //-- com.obrerex.proxygenerator.sap.configurations.SAP[] getSAP()

	/**
	 * Method getSAPCount.
	 * 
	 * @return the size of this collection
	 */
	public int getSAPCount()
	{
		return _SAPList.size();
	} //-- int getSAPCount()

	/**
	 * 
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException if the index
	 * given is outside the bounds of the collection
	 */
	public com.obrerex.proxygenerator.sap.configurations.WebResources getWebResources(int index)
	throws java.lang.IndexOutOfBoundsException
	{
		//-- check bounds for index
		if (index < 0 || index > _webResourcesList.size())
		{
			throw new IndexOutOfBoundsException();
		}
		
		return (com.obrerex.proxygenerator.sap.configurations.WebResources) _webResourcesList.elementAt(index);
	} //-- com.obrerex.proxygenerator.sap.configurations.WebResources getWebResources(int)

	/**
	 * Method getWebResources.Returns the contents of the
	 * collection in an Array.
	 * 
	 * @return this collection as an Array
	 */
	public WebResources[] getWebResources()
	{
		int size = _webResourcesList.size();
		WebResources[] mArray = new WebResources[size];
		for (int index = 0; index < size; index++)
		{
			mArray[index] = (WebResources) _webResourcesList.elementAt(index);
		}
		return mArray;
	} //-- com.obrerex.proxygenerator.sap.configurations.WebResources[] getWebResources()

	/**
	 * Method getWebResourcesCount.
	 * 
	 * @return the size of this collection
	 */
	public int getWebResourcesCount()
	{
		return _webResourcesList.size();
	} //-- int getWebResourcesCount()

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid()
	{
		try
		{
			// Only ValidationException is turned into false. Any other exception propagates.
			validate();
		}
		catch (org.exolab.castor.xml.ValidationException vex)
		{
			return false;
		}
		return true;
	} //-- boolean isValid()

	/**
	 * Method marshal.
	 * 
	 * @param out
	 * @throws org.exolab.castor.xml.MarshalException if object is
	 * null or if any SAXException is thrown during marshaling
	 * @throws org.exolab.castor.xml.ValidationException if this
	 * object is an invalid instance according to the schema
	 */
	public void marshal(java.io.Writer out)
	throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
	{
		Marshaller.marshal(this, out);
	} //-- void marshal(java.io.Writer)

	/**
	 * Method marshal.
	 * 
	 * @param handler
	 * @throws java.io.IOException if an IOException occurs during
	 * marshaling
	 * @throws org.exolab.castor.xml.ValidationException if this
	 * object is an invalid instance according to the schema
	 * @throws org.exolab.castor.xml.MarshalException if object is
	 * null or if any SAXException is thrown during marshaling
	 */
	public void marshal(org.xml.sax.ContentHandler handler)
	throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
	{
		Marshaller.marshal(this, handler);
	} //-- void marshal(org.xml.sax.ContentHandler)

	/**
	 * Method removeAllDatabase.
	 */
	public void removeAllDatabase()
	{
		_databaseList.removeAllElements();
	} //-- void removeAllDatabase()

	/**
	 * Method removeAllSAP.
	 */
	public void removeAllSAP()
	{
		_SAPList.removeAllElements();
	} //-- void removeAllSAP()

	/**
	 * Method removeAllWebResources.
	 */
	public void removeAllWebResources()
	{
		_webResourcesList.removeAllElements();
	} //-- void removeAllWebResources()

	/**
	 * Method removeDatabase.
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public com.obrerex.proxygenerator.sap.configurations.Database removeDatabase(int index)
	{
		// The element is fetched before removal so it can be returned. An invalid index throws
		// from elementAt before the list changes.
		java.lang.Object obj = _databaseList.elementAt(index);
		_databaseList.removeElementAt(index);
		return (com.obrerex.proxygenerator.sap.configurations.Database) obj;
	} //-- com.obrerex.proxygenerator.sap.configurations.Database removeDatabase(int)

	/**
	 * Method removeSAP.
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public SAP removeSAP(int index)
	{
		java.lang.Object obj = _SAPList.elementAt(index);
		_SAPList.removeElementAt(index);
		return (SAP) obj;
	} //-- com.obrerex.proxygenerator.sap.configurations.SAP removeSAP(int)

	/**
	 * Method removeWebResources.
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public WebResources removeWebResources(int index)
	{
		java.lang.Object obj = _webResourcesList.elementAt(index);
		_webResourcesList.removeElementAt(index);
		return (WebResources) obj;
	} //-- com.obrerex.proxygenerator.sap.configurations.WebResources removeWebResources(int)

	/**
	 * 
	 * 
	 * @param index
	 * @param database
	 * @throws java.lang.IndexOutOfBoundsException if the index
	 * given is outside the bounds of the collection
	 */
	public void setDatabase(int index, com.obrerex.proxygenerator.sap.configurations.Database database)
	throws java.lang.IndexOutOfBoundsException
	{
		//-- check bounds for index
		if (index < 0 || index > _databaseList.size())
		{
			throw new IndexOutOfBoundsException();
		}
		_databaseList.setElementAt(database, index);
	} //-- void setDatabase(int, com.obrerex.proxygenerator.sap.configurations.Database)

	/**
	 * 
	 * 
	 * @param databaseArray
	 */
	public void setDatabase(com.obrerex.proxygenerator.sap.configurations.Database[] databaseArray)
	{
		//-- copy array
		_databaseList.removeAllElements();
		// The list is cleared first. A null array then throws NullPointerException and leaves the
		// list empty.
		for (int i = 0; i < databaseArray.length; i++)
		{
			_databaseList.addElement(databaseArray[i]);
		}
	} //-- void setDatabase(com.obrerex.proxygenerator.sap.configurations.Database)

	/**
	 * Sets the value of field 'eclipseBase'.
	 * 
	 * @param eclipseBase the value of field 'eclipseBase'.
	 */
	public void setEclipseBase(EclipseBase eclipseBase)
	{
		this._eclipseBase = eclipseBase;
	} //-- void setEclipseBase(EclipseBase)

	/**
	 * 
	 * 
	 * @param index
	 * @param SAP
	 * @throws java.lang.IndexOutOfBoundsException if the index
	 * given is outside the bounds of the collection
	 */
	public void setSAP(int index, SAP SAP)
	throws java.lang.IndexOutOfBoundsException
	{
		//-- check bounds for index
		if (index < 0 || index > _SAPList.size())
		{
			throw new IndexOutOfBoundsException();
		}
		// Replaces in place without shifting the other elements.
		_SAPList.setElementAt(SAP, index);
	} //-- void setSAP(int, com.obrerex.proxygenerator.sap.configurations.SAP)

	/**
	 * 
	 * 
	 * @param SAPArray
	 */
	public void setSAP(SAP[] SAPArray)
	{
		//-- copy array
		_SAPList.removeAllElements();
		// Called from SAPConnectionParameters.setSAPConfigurations. A null array leaves the SAP
		// list empty and throws.
		for (int i = 0; i < SAPArray.length; i++)
		{
			_SAPList.addElement(SAPArray[i]);
		}
	} //-- void setSAP(com.obrerex.proxygenerator.sap.configurations.SAP)

	/**
	 * 
	 * 
	 * @param index
	 * @param webResources
	 * @throws java.lang.IndexOutOfBoundsException if the index
	 * given is outside the bounds of the collection
	 */
	public void setWebResources(int index, WebResources webResources)
	throws java.lang.IndexOutOfBoundsException
	{
		//-- check bounds for index
		if (index < 0 || index > _webResourcesList.size())
		{
			throw new IndexOutOfBoundsException();
		}
		_webResourcesList.setElementAt(webResources, index);
	} //-- void setWebResources(int, com.obrerex.proxygenerator.sap.configurations.WebResources)

	/**
	 * 
	 * 
	 * @param webResourcesArray
	 */
	public void setWebResources(WebResources[] webResourcesArray)
	{
		//-- copy array
		_webResourcesList.removeAllElements();
		for (int i = 0; i < webResourcesArray.length; i++)
		{
			_webResourcesList.addElement(webResourcesArray[i]);
		}
	} //-- void setWebResources(com.obrerex.proxygenerator.sap.configurations.WebResources)

	/**
	 * Method unmarshal.
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException if object is
	 * null or if any SAXException is thrown during marshaling
	 * @throws org.exolab.castor.xml.ValidationException if this
	 * object is an invalid instance according to the schema
	 * @return the unmarshaled
	 * com.obrerex.proxygenerator.sap.configurations.Configuration
	 */
	public static java.lang.Object unmarshal(java.io.Reader reader)
	throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
	{
		// Castor resolves the mapping for Configuration.class, and the cast checks the result at
		// runtime.
		return (Configuration) Unmarshaller.unmarshal(com.obrerex.proxygenerator.sap.configurations.Configuration.class, reader);
	} //-- java.lang.Object unmarshal(java.io.Reader)

	/**
	 * Method validate.
	 * 
	 * @throws org.exolab.castor.xml.ValidationException if this
	 * object is an invalid instance according to the schema
	 */
	public void validate()
	throws org.exolab.castor.xml.ValidationException
	{
		// Castor's Validator applies the descriptor's field rules. A configuration without an
		// EclipseBase fails here.
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	} //-- void validate()

}
