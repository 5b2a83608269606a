/*
 * Describes to the Castor XML framework how a Configuration object maps to and from a
 * "Configuration" element whose children come in a fixed sequence. The constructor registers one
 * field descriptor for each of SAP, WebResources, Database and EclipseBase, in that order. Each
 * descriptor's handler reads values through Configuration's array getters when writing XML. When
 * reading XML, the handler's newInstance supplies an empty child object, and setValue then
 * attaches the filled child through an add or set method. The three lists may be empty, but
 * exactly one EclipseBase is required.
 */
package com.obrerex.proxygenerator.sap.configurations;

/**
 * Class ConfigurationDescriptor.
 */
public class ConfigurationDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //----------------/
     //- Vars          -/
    //----------------/

    private java.lang.String nsPrefix;
    /**
     * Neither namespace field is assigned in this class, so both stay null and the getters report
     * no namespace prefix or URI.
     */
    private java.lang.String nsURI;
    private java.lang.String xmlName;
    /**
     * Not assigned here, so getIdentity returns null and Configuration has no identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;
    
      //----------------/
     //- Constructors -/
    //----------------/

    public ConfigurationDescriptor() {
        super();
        // Name of the XML element that represents a Configuration; getXMLName returns it.
        xmlName = "Configuration";
        
            //-- set grouping compositor
            setCompositorAsSequence();
            // These three locals are reused for each field in turn, so every block must replace
            // all three before registering its descriptor.
            org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
            org.exolab.castor.xml.XMLFieldHandler              handler        = null;
            org.exolab.castor.xml.FieldValidator               fieldValidator = null;
            
            //-- initialize element descriptors
            
            //-- _SAPList
            desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(SAP.class, "_SAPList", "SAP", org.exolab.castor.xml.NodeType.Element);
            handler = new org.exolab.castor.xml.XMLFieldHandler() {
                public java.lang.Object getValue( java.lang.Object object ) 
                    throws IllegalStateException
                {
                    Configuration target = (Configuration) object;
                    // Returns a fresh array built from the list, and the marshaller writes one SAP
                    // element for each entry in list order.
                    return target.getSAP();
                }
                public void setValue( java.lang.Object object, java.lang.Object value) 
                    throws IllegalStateException, IllegalArgumentException
                {
                    try {
                        Configuration target = (Configuration) object;
                        // Called once for each SAP element read, appending it, so list order
                        // follows document order. Any failure, such as a value of the wrong type,
                        // is rethrown as an IllegalStateException whose message is the original
                        // exception's toString().
                        target.addSAP( (SAP) value);
                    } catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                public java.lang.Object newInstance(java.lang.Object parent) {
                    // Gives the unmarshaller an empty SAP to fill from the element's content
                    // before setValue adds it.
                    return new SAP();
                }
            };
            desc.setHandler(handler);
            // Marks the field as a collection, so repeated SAP elements accumulate rather than
            // overwrite one another.
            desc.setMultivalued(true);
            addFieldDescriptor(desc);
            
            //-- validation code for: _SAPList
            fieldValidator = new org.exolab.castor.xml.FieldValidator();
            // With a minimum of 0 and no maximum set, any number of SAP elements, including none,
            // passes validation.
            fieldValidator.setMinOccurs(0);
            desc.setValidator(fieldValidator);
            //-- _webResourcesList
            desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(WebResources.class, "_webResourcesList", "WebResources", org.exolab.castor.xml.NodeType.Element);
            handler = new org.exolab.castor.xml.XMLFieldHandler() {
                public java.lang.Object getValue( java.lang.Object object ) 
                    throws IllegalStateException
                {
                    Configuration target = (Configuration) object;
                    return target.getWebResources();
                }
                public void setValue( java.lang.Object object, java.lang.Object value) 
                    throws IllegalStateException, IllegalArgumentException
                {
                    try {
                        Configuration target = (Configuration) object;
                        // Appends like the SAP handler, so WebResources entries keep their
                        // document order.
                        target.addWebResources( (WebResources) value);
                    } catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                public java.lang.Object newInstance(java.lang.Object parent) {
                    return new WebResources();
                }
            };
            desc.setHandler(handler);
            desc.setMultivalued(true);
            addFieldDescriptor(desc);
            
            //-- validation code for: _webResourcesList
            fieldValidator = new org.exolab.castor.xml.FieldValidator();
            // Zero or more WebResources elements are accepted.
            fieldValidator.setMinOccurs(0);
            desc.setValidator(fieldValidator);
            //-- _databaseList
            desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Database.class, "_databaseList", "Database", org.exolab.castor.xml.NodeType.Element);
            handler = new org.exolab.castor.xml.XMLFieldHandler() {
                public java.lang.Object getValue( java.lang.Object object ) 
                    throws IllegalStateException
                {
                    Configuration target = (Configuration) object;
                    return target.getDatabase();
                }
                public void setValue( java.lang.Object object, java.lang.Object value) 
                    throws IllegalStateException, IllegalArgumentException
                {
                    try {
                        Configuration target = (Configuration) object;
                        // Each Database element read is appended through addDatabase.
                        target.addDatabase( (Database) value);
                    } catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                public java.lang.Object newInstance(java.lang.Object parent) {
                    return new Database();
                }
            };
            desc.setHandler(handler);
            desc.setMultivalued(true);
            addFieldDescriptor(desc);
            
            //-- validation code for: _databaseList
            fieldValidator = new org.exolab.castor.xml.FieldValidator();
            // Zero or more Database elements are accepted.
            fieldValidator.setMinOccurs(0);
            desc.setValidator(fieldValidator);
            //-- _eclipseBase
            desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(EclipseBase.class, "_eclipseBase", "EclipseBase", org.exolab.castor.xml.NodeType.Element);
            handler = new org.exolab.castor.xml.XMLFieldHandler() {
                public java.lang.Object getValue( java.lang.Object object ) 
                    throws IllegalStateException
                {
                    Configuration target = (Configuration) object;
                    return target.getEclipseBase();
                }
                public void setValue( java.lang.Object object, java.lang.Object value) 
                    throws IllegalStateException, IllegalArgumentException
                {
                    try {
                        Configuration target = (Configuration) object;
                        // Uses the single-valued setter, which replaces any EclipseBase already
                        // held.
                        target.setEclipseBase( (EclipseBase) value);
                    } catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                public java.lang.Object newInstance(java.lang.Object parent) {
                    return new EclipseBase();
                }
            };
            desc.setHandler(handler);
            // Required plus a minimum of 1 means a Configuration with a null EclipseBase fails
            // validate and isValid.
            desc.setRequired(true);
            desc.setMultivalued(false);
            addFieldDescriptor(desc);
            
            //-- validation code for: _eclipseBase
            fieldValidator = new org.exolab.castor.xml.FieldValidator();
            fieldValidator.setMinOccurs(1);
            desc.setValidator(fieldValidator);
    }

      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        // Returning null leaves the access mode unspecified.
        return null;
    }

    /**
     * Method getExtends.
     * 
     * @return the extends this ClassDescriptor extends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        // No parent descriptor, because the mapped Configuration class has no described
        // superclass.
        return null;
    }

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        return identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass(
    ) {
        // Ties this descriptor to Configuration, the class that unmarshalling instantiates and
        // that marshalling expects.
        return com.obrerex.proxygenerator.sap.configurations.Configuration.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        return nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    public java.lang.String getNameSpaceURI(
    ) {
        return nsURI;
    }

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // The descriptor acts as its own type validator and applies the FieldValidators attached
        // in the constructor.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName(
    ) {
        // Returns "Configuration", as set in the constructor.
        return xmlName;
    }

}
