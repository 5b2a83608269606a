package com.obrerex.proxygenerator.sap.configurations;

/**
 * Class EclipseBase.
 */
public class EclipseBase implements java.io.Serializable {


	  // --------------------------/
	 // - Class/Member Variables -/
	// --------------------------/

	private static final long serialVersionUID = 343253245L;

	/**
	 * Field _JRE
	 */
	private JRE _JRE;

	/**
	 * Field _workspace
	 */
	private Workspace _workspace;

	  //-----------/
	 //- Methods -/
	//-----------/

	/**
	 * Returns the value of field 'JRE'.
	 * 
	 * @return the value of field 'JRE'.
	 */
	public JRE getJRE()
	{
		// Null until setJRE is called. The field holds the reference it was given, so later
		// changes to that JRE object show through here.
		return this._JRE;
	} //-- JRE getJRE()

	/**
	 * Sets the value of field 'JRE'.
	 * 
	 * @param JRE the value of field 'JRE'.
	 */
	public void setJRE(JRE JRE)
	{
		this._JRE = JRE;
	} //-- void setJRE(JRE)

	/**
	 * Returns the value of field 'workspace'.
	 * 
	 * @return the value of field 'workspace'.
	 */
	public Workspace getWorkspace()
	{
		// Null until setWorkspace is called. As with JRE, the object is held by reference, not
		// copied.
		return this._workspace;
	} //-- Workspace getWorkspace()

	/**
	 * Sets the value of field 'workspace'.
	 * 
	 * @param workspace the value of field 'workspace'.
	 */
	public void setWorkspace(Workspace workspace)
	{
		this._workspace = workspace;
	} //-- void setWorkspace(Workspace)

}
