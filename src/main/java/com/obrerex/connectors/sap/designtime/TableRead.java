package com.obrerex.connectors.sap.designtime;

import com.obrerex.connectors.sap.ddicrepository.SAPClientUtils;
import com.obrerex.connectors.sap.ddicrepository.SAPConnectionPoolProperties;
import com.obrerex.proxygenerator.designtime.ProxyDesignException;
import com.obrerex.proxygenerator.sap.SAPConnectionParameters;
import com.obrerex.sap.SAPConnectionDelegate;
import com.obrerex.sap.SAPConnectionUtils;
import com.obrerex.sap.SAPPooledConnection;
import com.obrerex.utils.StringFunctions;
import com.sap.mw.jco.JCO;

import java.util.Vector;

/**
 * This is the Helper Class or Utility Class for Reading Tables from SAP BW IS.
 * The method(s) on this class will call the RFC_READ_TABLE of BW via JCo.
 * 
 * 
 */
public abstract class TableRead {
  // RFC and JCO Table and Field names
  protected static final String RFC_READ_TABLE = "RFC_READ_TABLE";
  protected static final String OPTIONS = "OPTIONS";
  protected static final String FIELDS = "FIELDS";
  protected static final String DATA = "DATA";
  protected static final String QUERY_TABLE = "QUERY_TABLE";
  protected static final String NO_DATA = "NO_DATA";
  private static final String DELIMITER = "DELIMITER";

  private static boolean exitExists = false;

  /**
   * If Exit Adapter Interface was implemented by the calling Information
   * Object, use this method in appropriate order so that only required Values
   * will be set into the Information Objects through the method setValue.
   * 
   * @param flag
   *            - true/false
   */

  public static void exit4Value(final boolean flag) {
    TableRead.exitExists = flag;
  }

  private static String oldtablename = null;
  private static String[] tablefields = null;

  /**
   * The Method will return the fields available in the given Table. Since,
   * Retrieving Fields for a table is a costly affair, it will store the latest
   * one.
   * 
   * @throws JCO.Exception
   * @throws ProxyDesignException
   */

  public static String[] getFields(final String tableName) throws JCO.Exception,
      ProxyDesignException {
    // Only the most recent table name and its field list are cached. A repeated name returns the
    // same array without contacting the system, so callers must not modify it.
    if (tableName.equals(TableRead.oldtablename)) {
      return TableRead.tablefields;
    }

    // Establish the JCO Connection to SAP Netweaver BW
    final JCO.Client mConn = SAPClientUtils.getClient(new SAPConnectionPoolProperties(
        SAPConnectionParameters.DEFAULT_SYSTEM));

    final JCO.Function mReadTable = SAPConnectionUtils.createFunction(
        SAPPooledConnection.getRepository(mConn), TableRead.RFC_READ_TABLE);

    final JCO.ParameterList input = mReadTable.getImportParameterList();

    // JCo setValue takes the value first and the parameter name second. The "~" delimiter is also
    // hardcoded in moveCorresponding's split, so both must change together.
    input.setValue("~", DELIMITER);
    final JCO.ParameterList tables = mReadTable.getTableParameterList();

    // This table stores fields including partial fields.
    final JCO.Table fieldnames = tables.getTable(TableRead.FIELDS);

    final JCO.Table options = tables.getTable(TableRead.OPTIONS);

    tables.getTable(TableRead.DATA);
    input.setValue(tableName, TableRead.QUERY_TABLE);
    // NO_DATA "X" asks for field metadata only, so the FIELDS table is filled and no rows are
    // read.
    input.setValue("X", TableRead.NO_DATA);
    options.appendRow();

    try {
      mConn.execute(mReadTable);
    } finally {
      SAPConnectionDelegate.release(mConn);
    }
    // The cache is overwritten only after execute returns, so a failed call leaves the previous
    // table's fields in place while oldtablename stays unchanged.
    TableRead.tablefields = new String[fieldnames.getNumRows()];
    for (int i = 0; i < fieldnames.getNumRows(); i++) {
      TableRead.tablefields[i] = (String) (fieldnames.getValue("FIELDNAME"));
      fieldnames.nextRow();
    }
    TableRead.oldtablename = tableName;
    return TableRead.tablefields;
  }

  /**
   * Method to Fetch the Records from the SAP BW IS Tables.
   * 
   * @param className
   *            - Name of the Object which implemented Interface IExitAdaptor
   * @param tablename
   *            - RFC Table Name. For e.g., Primary Tables, Q Tables
   * @param condition
   *            - Data to be retrieve from the tables
   * @param colNames
   *            - Fields or Columns to be retrieve
   * @throws JCO.Exception
   * @throws InstantiationException
   * @throws ClassNotFoundException
   * @throws IllegalAccessException
   */
  public static Vector fetch(final String className, final String tablename,
      final String condition, final String[] colNames)
      throws JCO.Exception, InstantiationException,
      ClassNotFoundException, IllegalAccessException, ProxyDesignException {
    // An empty column list returns an empty Vector without connecting. Null, which the
    // three-argument fetch passes, reads every column.
    if ((colNames != null) && (colNames.length == 0)) {
      return new Vector();
    }

    // Establish the JCO Connection to SAP Netweaver BW
    final JCO.Client mConn = SAPClientUtils.getClient(new SAPConnectionPoolProperties(
        SAPConnectionParameters.DEFAULT_SYSTEM));
    final JCO.Function mReadTable = SAPConnectionUtils.createFunction(
        SAPPooledConnection.getRepository(mConn), TableRead.RFC_READ_TABLE);
    final JCO.ParameterList input = mReadTable.getImportParameterList();

    input.setValue("~", TableRead.DELIMITER);
    final JCO.ParameterList tables = mReadTable.getTableParameterList();

    // This table stores fields including partial fields.
    final JCO.Table fieldnames = tables.getTable(TableRead.FIELDS);

    if (colNames != null) {
      TableRead.populateFields(colNames, fieldnames);
    }

    final JCO.Table options = tables.getTable(TableRead.OPTIONS);

    final JCO.Table data = tables.getTable(TableRead.DATA);
    input.setValue(tablename, TableRead.QUERY_TABLE);
    options.appendRow();
    // The condition is sent as a single OPTIONS row of where-clause text, for example "MATNR =
    // 'ABC'".
    options.setValue(condition, "TEXT");

    try {
      mConn.execute(mReadTable);
    } finally {
      SAPConnectionDelegate.release(mConn);
    }
    return TableRead.returnAsVector(TableRead.createObjectArray(
        className, fieldnames, data));
  }

  private static void populateFields(final String[] colnames, final JCO.Table fieldnames) {
    for (int i = 0; i < colnames.length; i++) {
      fieldnames.appendRow();
      fieldnames.setValue(colnames[i], "FIELDNAME");
    }
  }

  /**
   * Method to Fetch the Records from the SAP BW IS Tables.
   * 
   * @param className
   *            - Name of the Object which implemented Interface IExitAdaptor
   * @param tablename
   *            - RFC Table Name. For e.g., Primary Tables, Q Tables
   * @param condition
   *            - Data to be retrieved from the tables
   * @throws JCO.Exception
   * @throws InstantiationException
   * @throws ClassNotFoundException
   * @throws IllegalAccessException
   */

  public static Vector fetch(final String className, final String tablename,
      final String condition) throws JCO.Exception,
      InstantiationException, ClassNotFoundException, IllegalAccessException, ProxyDesignException {
    return TableRead.fetch(className, tablename, condition, null);
  }

  private static Vector returnAsVector(final Object[] obObject) {
    final Vector rowData = new Vector();
    for (int i = 0; i < obObject.length; i++) {
      rowData.add(obObject[i]);
    }
    return rowData;
  }

  private static Object[] createObjectArray(final String className,
      final JCO.Table fieldnames, final JCO.Table data) throws InstantiationException,
      ClassNotFoundException, IllegalAccessException {
    // Each DATA row becomes a fresh instance of className, filled column by column in FIELDS
    // order.
    final Object[] rowData = new Object[data.getNumRows()];
    data.firstRow();
    for (int i = 0; i < data.getNumRows(); i++) {
      rowData[i] = TableRead.moveCorresponding(TableRead.getReferenceObject(className),
          fieldnames, data);
      data.nextRow();
    }
    return rowData;
  }

  private static Object moveCorresponding(final Object object, final JCO.Table fieldnames,
      final JCO.Table data) {
    // Delimiter is hardCoded here since the '~' is hardcoded
    // while executing the RFC_READ_TABLE
    final String[] valueArray = StringFunctions.splitAt(data.getString("WA"),
        '~');
    fieldnames.firstRow();
    for (int i = 0; i < fieldnames.getNumRows(); i++) {
      final String fieldName = fieldnames.getString("FIELDNAME").toLowerCase();
      try {
        // The global exitExists flag chooses between the setter path and public-field reflection.
        // It is shared by all threads and callers.
        if (TableRead.exitExists) {
          final IExitAdapter exitObject = (IExitAdapter) object;
          exitObject.setValue(fieldName, valueArray[i]);
        } else {
          object.getClass().getField(fieldName).set(object, valueArray[i]);
        }
      } catch (final Exception e) {
      }
      fieldnames.nextRow();
    }
    return object;
  }

  private static Object getReferenceObject(final String className) throws InstantiationException,
      ClassNotFoundException, IllegalAccessException {
    // The objects are treated as IExitAdapter when the exit is enabled
    if (TableRead.exitExists) {
      // With the exit enabled, className must name a class implementing IExitAdapter, or the cast
      // throws ClassCastException.
      return (IExitAdapter) Class.forName(className).newInstance();
    } else {
      return Class.forName(className).newInstance();
    }

  }
}
