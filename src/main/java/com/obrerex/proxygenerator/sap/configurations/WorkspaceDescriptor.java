/*
 * Castor descriptor that maps a Workspace object to an element named Workspace, whose single child
 * element, Directory, holds a string. The constructor declares the children as a sequence and
 * registers one field descriptor. Its handler moves the value between the XML and
 * Workspace.getDirectory and setDirectory. Directory is marked required with a minimum of one
 * occurrence, so validation through this descriptor rejects a Workspace that has no directory. The
 * namespace and identity fields are never assigned, so their getters return null.
 */
package com.obrerex.proxygenerator.sap.configurations;

/**
 * Class WorkspaceDescriptor.
 */
public class WorkspaceDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field nsPrefix
     */
    private java.lang.String nsPrefix;

    /**
     * Field nsURI
     */
    private java.lang.String nsURI;

    /**
     * Field xmlName
     */
    private java.lang.String xmlName;

    /**
     * Field identity
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public WorkspaceDescriptor() {
        super();
        xmlName = "Workspace";
        
        //-- set grouping compositor
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator              fieldValidator = null;
        //-- initialize attribute descriptors
        //-- initialize element descriptors
        
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_directory", "Directory", org.exolab.castor.xml.NodeType.Element);
        // Directory is a child element, not an attribute, and its String value is replaced as a
        // whole rather than modified in place.
        desc.setImmutable(true);
        // getValue supplies the directory text when writing, and setValue passes the parsed text
        // to setDirectory.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                Workspace target = (Workspace) object;
                return target.getDirectory();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                // A cast failure on either the target or the value is rethrown as an
                // IllegalStateException that carries only the cause's text.
                try {
                    Workspace target = (Workspace) object;
                    target.setDirectory( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            // A plain string element has no child object to build, so this returns null.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        } );
        desc.setHandler(handler);
        // Required, together with the minimum occurrence of one below, means a Workspace element
        // with no Directory child fails validation; getDefaultConfiguration in SAPConfigUtils
        // always sets it.
        desc.setRequired(true);
        // Single-valued, so at most one Directory element maps to the one String field.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _directory
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Enforces at least one Directory occurrence; together with setMultivalued(false), the
        // element must appear exactly once.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // Directory text is validated as given, so surrounding spaces in a path are kept.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
    } //-- com.obrerex.proxygenerator.sap.configurations.WorkspaceDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     * 
     * 
     * 
     * @return AccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     * 
     * 
     * 
     * @return ClassDescriptor
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // No parent descriptor is extended.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     * 
     * 
     * 
     * @return FieldDescriptor
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Null, because identity is never assigned.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     * 
     * 
     * 
     * @return Class
     */
    public java.lang.Class getJavaClass()
    {
        return com.obrerex.proxygenerator.sap.configurations.Workspace.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     * 
     * 
     * 
     * @return String
     */
    public java.lang.String getNameSpacePrefix()
    {
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     * 
     * 
     * 
     * @return String
     */
    public java.lang.String getNameSpaceURI()
    {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator
     * 
     * 
     * 
     * @return TypeValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // Returns this descriptor so that the registered field validators check a Workspace.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     * 
     * 
     * 
     * @return String
     */
    public java.lang.String getXMLName()
    {
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
