/*
 * Holds string codes that classify repository objects, grouped by area, plus one lookup that turns
 * a code into a display label. Callers compare and store these codes as plain text. getDescription
 * matches its argument against a subset of the codes with equals and falls back to a generic label
 * for any other code.
 */
package com.obrerex.types;

public class ObjectType
{
    public static final String BUSINESS_COMPONENT = "BUSINESS_COMPONENT";
    /**
     * The stored value is "BO", not the constant's name, so a lookup or comparison by value must
     * use "BO".
     */
    public static final String BO_QUERY = "BO";
    public static final String IOBJ = "IOBJ";
    public static final String INTERNAL_AGGR_DELTA = "INTERNAL_AGGR_DELTA";
    public static final String INTERNAL_AGGR_ROLLUP = "INTERNAL_AGGR_ROLLUP";
    public static final String INTERNAL_AGGR_REALIGNMENT = "INTERNAL_AGGR_REALIGNMENT";
    public static final String INTERNAL_AGGR_RECONSTRUCTION = "INTERNAL_AGGR_RECONSTRUCTION";
    public static final String SYST = "SYST";
    
    // Universe
    public static final String FIELDS = "FIELDS";
    public static final String ELEM = "ELEM";
    
    //Infoproviders
    public static final String CUBE = "CUBE";
    public static final String APPL = "APPL";
    public static final String DB = "DB";
    /**
     * IPRO and IPROV are separate values that differ by one letter, and equals treats them as
     * different codes.
     */
    public static final String IPRO = "IPRO"; //OLAP Provider;
    public static final String ODSO = "ODSO";
    public static final String MPRO = "MPRO"; 
    public static final String RSPC = "RSPC";
    
    // Data Staging
    public static final String ISRC = "ISRC"; //Info Source
    public static final String DTPA = "DTPA";
    public static final String DEST = "DEST";
    public static final String ISCS = "ISCS";  // Cube Export structure
	public static final String ISFS = "ISFS";  // Field Selection
	public static final String ISTS = "ISTS";  // DataStore Object Selection
	
    //Others
    public static final String IPAK = "IPAK";
    public static final String RSDS = "RSDS";
    public static final String ISMP = "ISMP"; // Transfer Rules
    
    public static final String AGGR = "AGGR"; //Aggregates
	public static final String IOBC = "IOBC"; //InfoObject Catalog

	public static final String AREA = "AREA";
	public static final String TRFN = "TRFN"; //Transfer Rule
	public static final String ACGR = "ACGR"; //User Role
	public static final String USER = "USER"; //User 
	public static final String XLWB = "XLWB";
	public static final String TMPL = "TMPL";
	 
	public static final String CHA = "CHA"; //Characteristic
	public static final String KYF = "KYF"; // Key Field
   	/**
   	 * The prefixed variants keep catalog-scoped entries apart from the plain CHA and KYF codes,
   	 * because equals matches whole strings only.
   	 */
   	public static final String IOBC_CHA = "IOBC_CHA"; // Characteristic of an InfoObject Catalog
	public static final String IOBC_KYF = "IOBC_KYF"; // Key Field of an InfoObject Catalog
	
   	public static final String SOURCE_ODSO = "SOURCE_ODSO"; 
   	public static final String SOURCE_CUBE = "SOURCE_CUBE";    
   	
   	/**
   	 *  SUB Type for the parent objects
   	 */   	
   	public static final String UPDR = "UPDR";
   	public static final String FUGR = "FUGR";
   	public static final String PSA = "PSA";    
	public static final String FUNC = "FUNC";

	
   	/**
   	 *  SUB Type for the TREE nodes
   	 */
   	public static final String INCL = "INCL";
   	public static final String PROG = "PROG";
   	public static final String ISET = "ISET";
   	public static final String TABL = "TABL";
	
	
	// SAP_SRC OBJECT 
   	public static final String OTHER= "OTHER";
   	public static final String BSS= "BSS";
	public static final String ISTD= "ISTD";
	public static final String ISMT= "ISMT";
	public static final String ISTT= "ISTT";
	public static final String DTEL= "DTEL"; //DATA ELEMENT
	public static final String DOMA= "DOMA"; 	
	public static final String REPS= "REPS"; //REPORT
	public static final String ROUT= "ROUT"; //FORM ROUTINE
	
	// OSOA  OBJECT ATTRIBUTE
	public static final String OSOA= "OSOA";  
	
	public static final String IPROV = "IPROV";  
	
	// BEx QUERY
	public static final String QRY= "QRY";  	

	public static final String XPOT = "XPOT";

    public static final String RSPC_VARIANT = "RSPC_VARIANT";

    
    /**
     * Returns a readable label by testing the code against each known constant in turn, and the
     * first equal one wins. Matching is exact and case-sensitive, so "iobj" yields "Others" rather
     * than "InfoObject". A null argument throws NullPointerException, because equals is called on
     * it.
     */
    public static String getDescription(String objectType) {
    	// The null start value is never returned, since every branch, including the final else,
    	// assigns a label.
    	String typeDesc  = null;
         // Seventeen codes have labels of their own. Codes such as APPL, QRY or TRFN are defined
         // above but reach the final else.
         if (objectType.equals(IOBJ))
            typeDesc = "InfoObject";
         else if (objectType.equals(SYST)) {
            typeDesc = "System Landscape";
         }
         else if (objectType.equals(ELEM)) {
             typeDesc = "Query Element";
         }
         else if (objectType.equals(CUBE)) {
             // Only the exact code "CUBE" gets this label. SOURCE_CUBE and INTERNAL_AGGR codes are
             // different strings and end up as "Others".
             typeDesc = "Infocube";
         }        
         
         else if (objectType.equals(ODSO)) {
            typeDesc = "ODS";
         }
         else if (objectType.equals(MPRO)) {
            typeDesc = "Multiprovider"; 
         }
         else if (objectType.equals(RSPC)) {
            typeDesc = "Process chain";
         }
         else if (objectType.equals(ISRC)) {
            typeDesc = "Infosource";
         }         
         else if (objectType.equals(ISMP)) {
            typeDesc = "Transfer Rules";
         }    
         else if (objectType.equals(AGGR)) {
            typeDesc = "Aggregates";
         }       
         else if (objectType.equals(IOBC)) {
             typeDesc = "Infoobject Catalog";
          }     
         else if (objectType.equals(UPDR)) {
             typeDesc = "Update Rules";
          }      
         else if (objectType.equals(FUGR)) {
             typeDesc = "Function Group";
          }                 
         else if (objectType.equals(PROG)) {
             typeDesc = "Program";
         }         
         else if (objectType.equals(ISET)) {
             typeDesc = "InfoSets";
         }      
         else if (objectType.equals(TABL)) {
             typeDesc = "Table";
         }           
         else if (objectType.equals(OTHER)) {
             typeDesc = "Others";
         }              

         else
            typeDesc = "Others";
         
         // For example, "ODSO" returns "ODS" and "DTPA" returns "Others".
         return typeDesc;
    }
}
