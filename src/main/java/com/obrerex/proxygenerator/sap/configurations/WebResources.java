package com.obrerex.proxygenerator.sap.configurations;

/**
 * Class WebResources.
 */
public class WebResources implements java.io.Serializable {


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

	  //-----------/
	 //- Methods -/
	//-----------/

	/**
	 * Returns the value of field 'resourceId'.
	 * 
	 * @return the value of field 'resourceId'.
	 */
	public java.lang.String getResourceId()
	{
		// Null until set. Nothing here checks that the id is non-empty or unique among resources.
		return this._resourceId;
	} //-- java.lang.String getResourceId()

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
	 * Returns the value of field 'description'.
	 * 
	 * @return the value of field 'description'.
	 */
	public java.lang.String getDescription()
	{
		// Free text with no effect on lookup. It shares its field name with SAP.description, but
		// the two are unrelated.
		return this._description;
	} //-- java.lang.String getDescription()

	/**
	 * Sets the value of field 'description'.
	 * 
	 * @param description the value of field 'description'.
	 */
	public void setDescription(java.lang.String description)
	{
		this._description = description;
	} //-- void setDescription(java.lang.String)

}
