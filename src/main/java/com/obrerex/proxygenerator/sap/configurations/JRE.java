package com.obrerex.proxygenerator.sap.configurations;

/**
 * Class JRE.
 */
public class JRE implements java.io.Serializable {


	  // --------------------------/
	 // - Class/Member Variables -/
	// --------------------------/

	private static final long serialVersionUID = 343253245L;

	/**
	 * Field _directory
	 */
	private java.lang.String _directory;

	  //-----------/
	 //- Methods -/
	//-----------/

	/**
	 * Returns the value of field 'directory'.
	 * 
	 * @return the value of field 'directory'.
	 */
	public java.lang.String getDirectory()
	{
		// Null until set. No path check or normalisation happens in this class.
		return this._directory;
	} //-- java.lang.String getDirectory()

	/**
	 * Sets the value of field 'directory'.
	 * 
	 * @param directory the value of field 'directory'.
	 */
	public void setDirectory(java.lang.String directory)
	{
		// Any string, including null or empty, is stored as given.
		this._directory = directory;
	} //-- void setDirectory(java.lang.String)

}
