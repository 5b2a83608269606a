package com.obrerex.proxygenerator.sap.configurations;

/**
 * Class Workspace.
 */
public class Workspace implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private static final long serialVersionUID = 343253245L;

    /**
     * Field _directory
     */
    private java.lang.String _directory;


      //----------------/
     //- Constructors -/
    //----------------/

    public Workspace() {
        // The new instance has a null directory and fails validate() until setDirectory is called,
        // because WorkspaceDescriptor marks Directory as required.
        super();
    } //-- com.obrerex.proxygenerator.sap.configurations.Workspace()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'directory'.
     * 
     * @return String
     * @return the value of field 'directory'.
     */
    public java.lang.String getDirectory()
    {
        return this._directory;
    } //-- java.lang.String getDirectory() 

    /**
     * Method isValid
     * 
     * 
     * 
     * @return boolean
     */
    public boolean isValid()
    {
        // Only ValidationException becomes false; other runtime exceptions still reach the caller.
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal
     * 
     * 
     * 
     * @param out
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // May throw ValidationException, for example when directory is still null.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal
     * 
     * 
     * 
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'directory'.
     * 
     * @param directory the value of field 'directory'.
     */
    public void setDirectory(java.lang.String directory)
    {
        this._directory = directory;
    } //-- void setDirectory(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     * @return Object
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is already a Workspace, but the declared return type is Object, so callers
        // must cast.
        return (com.obrerex.proxygenerator.sap.configurations.Workspace) org.exolab.castor.xml.Unmarshaller.unmarshal(com.obrerex.proxygenerator.sap.configurations.Workspace.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     * 
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // The rules come from WorkspaceDescriptor: Directory must be present exactly once.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
