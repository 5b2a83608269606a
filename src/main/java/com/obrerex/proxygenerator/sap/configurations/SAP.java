package com.obrerex.proxygenerator.sap.configurations;

/**
 * Class SAP.
 * One SAP system's connection entry; PASSWD holds the password scrambled by Scrambler.
 */
public class SAP implements java.io.Serializable {


	  // --------------------------/
	 // - Class/Member Variables -/
	// --------------------------/

	private static final long serialVersionUID = 343253245L;

	/**
	 * Field _serverId
	 */
	private java.lang.String _serverId;

	/**
	 * Field _description
	 */
	private java.lang.String _description;

	/**
	 * Field _ASHOST
	 */
	private java.lang.String _ASHOST;

	/**
	 * Field _SYSNR
	 */
	private java.lang.String _SYSNR;

	/**
	 * Field _CLIENT
	 */
	private java.lang.String _CLIENT;

	/**
	 * Field _LANG
	 */
	private java.lang.String _LANG;

	/**
	 * Field _USER
	 */
	private java.lang.String _USER;

	/**
	 * Field _PASSWD
	 */
	private java.lang.String _PASSWD;

	/**
	 * Field _GWHOST
	 */
	private java.lang.String _GWHOST;

	/**
	 * Field _GWSERV
	 */
	private java.lang.String _GWSERV;

	/**
	 * Field _MSHOST
	 */
	private java.lang.String _MSHOST;

	/**
	 * Field _GROUP
	 */
	private java.lang.String _GROUP;

	/**
	 * Field _ISBWSERVER
	 */
	private boolean _ISBWSERVER;

	/**
	 * Field _HASUNICODE
	 */
	private boolean _HASUNICODE;

	  //-----------/
	 //- Methods -/
	//-----------/

	/**
	 * Returns the value of field 'serverId'.
	 * 
	 * @return the value of field 'serverId'.
	 */
	public java.lang.String getServerId()
	{
		// The serverId is the key the shown callers use to find this entry:
		// deleteConnectionProperty, updateConnectionProperty and addUserNamePassword all take it.
		return this._serverId;
	} //-- java.lang.String getServerId()

	/**
	 * Sets the value of field 'serverId'.
	 * 
	 * @param serverId the value of field 'serverId'.
	 */
	public void setServerId(java.lang.String serverId)
	{
		// Changing the id of an entry already saved leaves callers that look it up by the old id
		// without a match.
		this._serverId = serverId;
	} //-- void setServerId(java.lang.String)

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
	 * Sets the value of field 'description'.
	 * 
	 * @param description the value of field 'description'.
	 */
	public void setDescription(java.lang.String description)
	{
		this._description = description;
	} //-- void setDescription(java.lang.String)

	/**
	 * Returns the value of field 'ASHOST'.
	 * 
	 * @return the value of field 'ASHOST'.
	 */
	public java.lang.String getASHOST()
	{
		// ASHOST together with SYSNR selects the system reached. In the tests they must equal the
		// host and number given to SAPSystem.start.
		return this._ASHOST;
	} //-- java.lang.String getASHOST()

	/**
	 * Sets the value of field 'ASHOST'.
	 * 
	 * @param ASHOST the value of field 'ASHOST'.
	 */
	public void setASHOST(java.lang.String ASHOST)
	{
		this._ASHOST = ASHOST;
	} //-- void setASHOST(java.lang.String)

	/**
	 * Returns the value of field 'SYSNR'.
	 * 
	 * @return the value of field 'SYSNR'.
	 */
	public java.lang.String getSYSNR()
	{
		return this._SYSNR;
	} //-- java.lang.String getSYSNR()

	/**
	 * Sets the value of field 'SYSNR'.
	 * 
	 * @param SYSNR the value of field 'SYSNR'.
	 */
	public void setSYSNR(java.lang.String SYSNR)
	{
		this._SYSNR = SYSNR;
	} //-- void setSYSNR(java.lang.String)

	/**
	 * Returns the value of field 'CLIENT'.
	 * 
	 * @return the value of field 'CLIENT'.
	 */
	public java.lang.String getCLIENT()
	{
		// CLIENT must match the client of a logon the system holds, "001" in the shown examples.
		return this._CLIENT;
	} //-- java.lang.String getCLIENT()

	/**
	 * Sets the value of field 'CLIENT'.
	 * 
	 * @param CLIENT the value of field 'CLIENT'.
	 */
	public void setCLIENT(java.lang.String CLIENT)
	{
		this._CLIENT = CLIENT;
	} //-- void setCLIENT(java.lang.String)

	/**
	 * Returns the value of field 'LANG'.
	 * 
	 * @return the value of field 'LANG'.
	 */
	public java.lang.String getLANG()
	{
		return this._LANG;
	} //-- java.lang.String getLANG()

	/**
	 * Sets the value of field 'LANG'.
	 * 
	 * @param LANG the value of field 'LANG'.
	 */
	public void setLANG(java.lang.String LANG)
	{
		this._LANG = LANG;
	} //-- void setLANG(java.lang.String)

	/**
	 * Returns the value of field 'USER'.
	 * 
	 * @return the value of field 'USER'.
	 */
	public java.lang.String getUSER()
	{
		return this._USER;
	} //-- java.lang.String getUSER()

	/**
	 * Sets the value of field 'USER'.
	 * 
	 * @param USER the value of field 'USER'.
	 */
	public void setUSER(java.lang.String USER)
	{
		this._USER = USER;
	} //-- void setUSER(java.lang.String)

	/**
	 * Returns the value of field 'PASSWD'.
	 * 
	 * @return the value of field 'PASSWD'.
	 */
	public java.lang.String getPASSWD()
	{
		// Holds the scrambled form, not the plain password. Every shown caller passes
		// Scrambler.scramble(...), so setPASSWD expects text that is already scrambled.
		return this._PASSWD;
	} //-- java.lang.String getPASSWD()

	/**
	 * Sets the value of field 'PASSWD'.
	 * 
	 * @param PASSWD the value of field 'PASSWD'.
	 */
	public void setPASSWD(java.lang.String PASSWD)
	{
		this._PASSWD = PASSWD;
	} //-- void setPASSWD(java.lang.String)

	/**
	 * Returns the value of field 'GWHOST'.
	 * 
	 * @return the value of field 'GWHOST'.
	 */
	public java.lang.String getGWHOST()
	{
		// GWHOST, GWSERV, MSHOST and GROUP are never set by the shown callers and stay null unless
		// a configuration supplies them.
		return this._GWHOST;
	} //-- java.lang.String getGWHOST()

	/**
	 * Sets the value of field 'GWHOST'.
	 * 
	 * @param GWHOST the value of field 'GWHOST'.
	 */
	public void setGWHOST(java.lang.String GWHOST)
	{
		this._GWHOST = GWHOST;
	} //-- void setGWHOST(java.lang.String)

	/**
	 * Returns the value of field 'GWSERV'.
	 * 
	 * @return the value of field 'GWSERV'.
	 */
	public java.lang.String getGWSERV()
	{
		return this._GWSERV;
	} //-- java.lang.String getGWSERV()

	/**
	 * Sets the value of field 'GWSERV'.
	 * 
	 * @param GWSERV the value of field 'GWSERV'.
	 */
	public void setGWSERV(java.lang.String GWSERV)
	{
		this._GWSERV = GWSERV;
	} //-- void setGWSERV(java.lang.String)

	/**
	 * Returns the value of field 'MSHOST'.
	 * 
	 * @return the value of field 'MSHOST'.
	 */
	public java.lang.String getMSHOST()
	{
		return this._MSHOST;
	} //-- java.lang.String getMSHOST()

	/**
	 * Sets the value of field 'MSHOST'.
	 * 
	 * @param MSHOST the value of field 'MSHOST'.
	 */
	public void setMSHOST(java.lang.String MSHOST)
	{
		this._MSHOST = MSHOST;
	} //-- void setMSHOST(java.lang.String)

	/**
	 * Returns the value of field 'GROUP'.
	 * 
	 * @return the value of field 'GROUP'.
	 */
	public java.lang.String getGROUP()
	{
		return this._GROUP;
	} //-- java.lang.String getGROUP()

	/**
	 * Sets the value of field 'GROUP'.
	 * 
	 * @param GROUP the value of field 'GROUP'.
	 */
	public void setGROUP(java.lang.String GROUP)
	{
		this._GROUP = GROUP;
	} //-- void setGROUP(java.lang.String)

	/**
	 * Returns the value of field 'ISBWSERVER'.
	 * 
	 * @return the value of field 'ISBWSERVER'.
	 */
	public boolean getISBWSERVER()
	{
		// A primitive boolean, so it is false when never set. A missing flag and an explicit false
		// cannot be told apart.
		return this._ISBWSERVER;
	} //-- boolean getISBWSERVER()

	/**
	 * Sets the value of field 'ISBWSERVER'.
	 * 
	 * @param ISBWSERVER the value of field 'ISBWSERVER'.
	 */
	public void setISBWSERVER(boolean ISBWSERVER)
	{
		this._ISBWSERVER = ISBWSERVER;
	} //-- void setISBWSERVER(boolean)

	/**
	 * Returns the value of field 'HASUNICODE'.
	 * 
	 * @return the value of field 'HASUNICODE'.
	 */
	public boolean getHASUNICODE()
	{
		// False unless set. ClientEngine.getIsUnicode reports this flag for the entry, and reports
		// false for an id with no entry.
		return this._HASUNICODE;
	} //-- boolean getHASUNICODE()

	/**
	 * Sets the value of field 'HASUNICODE'.
	 * 
	 * @param HASUNICODE the value of field 'HASUNICODE'.
	 */
	public void setHASUNICODE(boolean HASUNICODE)
	{
		// A saved entry keeps its old value until the whole entry is replaced, as ClientEngineTest
		// does with updateConnectionProperty.
		this._HASUNICODE = HASUNICODE;
	} //-- void setHASUNICODE(boolean)

}
