package com.obrerex.proxygenerator.sap.configurations;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class Database.
 */
public class Database implements java.io.Serializable {


	  // --------------------------/
	 // - Class/Member Variables -/
	// --------------------------/

	private static final long serialVersionUID = 343253245L;

	/**
	 * Field _resourceId
	 */
	private java.lang.String _resourceId;

	/**
	 * Field _description
	 */
	private java.lang.String _description;

	   //----------------/
	 //- Constructors -/
	//----------------/

	public Database() {
		super();
	} //-- com.obrerex.proxygenerator.sap.configurations.Database()


	  //-----------/
	 //- Methods -/
	//-----------/

	/**
	 * Returns the value of field 'description'.
	 * 
	 * @return the value of field 'description'.
	 */
	public java.lang.String getDescription()
	{
		return this._description;
	} //-- java.lang.String getDescription()

	/**
	 * Returns the value of field 'resourceId'.
	 * 
	 * @return the value of field 'resourceId'.
	 */
	public java.lang.String getResourceId()
	{
		return this._resourceId;
	} //-- java.lang.String getResourceId()

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid()
	{
		// Only ValidationException is turned into false. Any other exception propagates.
		try
		{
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
		// Sends SAX events to the handler instead of writing text.
		Marshaller.marshal(this, handler);
	} //-- void marshal(org.xml.sax.ContentHandler)

	/**
	 * Sets the value of field 'description'.
	 * 
	 * @param description the value of field 'description'.
	 */
	public void setDescription(java.lang.String description)
	{
		this._description = description;
	} //-- void setDescription(java.lang.String)

	/**
	 * Sets the value of field 'resourceId'.
	 * 
	 * @param resourceId the value of field 'resourceId'.
	 */
	public void setResourceId(java.lang.String resourceId)
	{
		this._resourceId = resourceId;
	} //-- void setResourceId(java.lang.String)

	/**
	 * Method unmarshal.
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException if object is
	 * null or if any SAXException is thrown during marshaling
	 * @throws org.exolab.castor.xml.ValidationException if this
	 * object is an invalid instance according to the schema
	 * @return the unmarshaled
	 * com.obrerex.proxygenerator.sap.configurations.Database
	 */
	public static java.lang.Object unmarshal(java.io.Reader reader)
	throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
	{
		// Castor resolves the mapping for Database.class, and the cast checks the result at
		// runtime.
		return (Database) Unmarshaller.unmarshal(com.obrerex.proxygenerator.sap.configurations.Database.class, reader);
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
		// Runs Castor's field rules for Database and throws ValidationException when one fails.
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	} //-- void validate()

}
