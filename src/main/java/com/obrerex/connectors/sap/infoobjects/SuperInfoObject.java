package com.obrerex.connectors.sap.infoobjects;

import com.obrerex.connectors.sap.designtime.IExitAdapter;
import com.obrerex.connectors.sap.designtime.TableRead;
import com.obrerex.exception.EHRuntimeException;
import com.obrerex.proxygenerator.designtime.ProxyDesignException;
import com.sap.mw.jco.JCO;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Vector;

/**
 * This Class is extended by the Information Objects.
 * 
 * 
 */
public abstract class SuperInfoObject implements IExitAdapter {

  public String value;
  protected boolean timeDependent = false;
  private static final String CHAR = "CHAR";
  private static final String EQUALS = " = ";
  protected String quotes = "'";

  /**
   * Method to get the P Table Name for the Particular Information Object
   */
  public abstract String getPTableName();

  /**
   * Method to get the Q Table Name for the Particular Information Object
   */
  public abstract String getQTableName();

  /**
   * Method to get Attribute(field) name for the Particular Information Object
   */
  public abstract String getAttributeName();

  /**
   * Method to get Attributes(field) Data Type for the Particular Information
   * Object
   */
  public abstract String getAttributeType();

  /**
   * This method returns the SQL Stream for the RFC Call in RFC_READ_TABLE
   */
  protected String getSQLStream() {
    // The quotes field is reset on every call, so only CHAR attributes get quoted. For example,
    // with name MATNR and value 100 the result is "MATNR = '100'" for CHAR and "MATNR = 100"
    // otherwise.
    quotes = "";
    if (this.getAttributeType().equals(SuperInfoObject.CHAR)) {
      quotes = "'";
    }
    return (this.getAttributeName() + SuperInfoObject.EQUALS + quotes
        + this.value + quotes);
  }

  /**
   * This method is to get the Selected Fields
   * 
   * @throws JCO.Exception
   * @throws ProxyDesignException
   */
  private String[] getSelectedFields(final String tableName) throws JCO.Exception, ProxyDesignException {
    final Vector selectedfields = new Vector();
    final String[] fields = TableRead.getFields(tableName);
    // Only the fields declared directly on the concrete subclass are considered, matched in upper
    // case against the table's field names. Inherited fields such as value are skipped.
    for (int i = 0; i < this.getClass().getDeclaredFields().length; i++) {
      if (isFieldPresent(getClass().getDeclaredFields()[i].getName()
          .toUpperCase(), fields)) {
        selectedfields.add(getClass().getDeclaredFields()[i].getName()
            .toUpperCase());
      }
    }
    final String[] ufields = new String[selectedfields.size()];
    for (int i = 0; i < selectedfields.size(); i++) {
      ufields[i] = (String) selectedfields.get(i);
    }
    return ufields;
  }

  private boolean isFieldPresent(final String field, final String[] fields) {
    for (int i = 0; i < fields.length; i++) {
      if (fields[i].equals(field)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Method to Fetch the records to the Information Objects
   * 
   * @throws JCO.Exception
   * @throws JCO.AbapException
   * @throws EHRuntimeException if the field list cannot be read or the row objects cannot be made
   */
  public void fetch() throws JCO.Exception, JCO.AbapException {
    // This turns on the setter exit globally for the duration of the fetch, so rows are filled
    // through setValue.
    TableRead.exit4Value(true);
    try {

      // The Q table is queried first, and only for time-dependent objects. The P table is always
      // queried afterwards.
      if (timeDependent) {

        final String[] q = getSelectedFields(getQTableName());
        copyFilled(TableRead.fetch(getClass().getName(),
            getQTableName(), getSQLStream(), q));

      }
      final String[] p = getSelectedFields(getPTableName());

      copyFilled(TableRead.fetch(getClass().getName(),
          getPTableName(), getSQLStream(), p));

    } catch (final ClassNotFoundException ef) {
      throw new EHRuntimeException(ef.getMessage(), ef);
    } catch (final InstantiationException ef) {
      throw new EHRuntimeException(ef.getMessage(), ef);
    } catch (final IllegalAccessException ef) {
      throw new EHRuntimeException(ef.getMessage(), ef);
    } catch (final ProxyDesignException ef) {
      throw new EHRuntimeException(ef.getMessage(), ef);
    } finally {
      TableRead.exit4Value(false);
    }
  }

  /**
   * Copies into this object the attribute fields that the first row found has filled.
   */
  private void copyFilled(final Vector rows) throws IllegalAccessException {
    if (rows.isEmpty()) {
      return;
    }
    final Field[] fields = getClass().getFields();
    for (int i = 0; i < fields.length; i++) {
      if (!fields[i].getType().isPrimitive() && !Modifier.isStatic(fields[i].getModifiers())
          && fields[i].get(rows.get(0)) != null) {
        fields[i].set(this, fields[i].get(rows.get(0)));
      }
    }
  }

  /**
   * Method to set All fields irrespective of Data Source
   * 
   * @param fieldName
   *            Name of the field
   * @param value
   *            Value to be set
   */
  public void setValue(final String fieldName, final Object value) {
    try {

      // The lookup covers public fields only. A missing field throws NoSuchFieldException, which
      // is swallowed.
      final Field field = getClass().getField(fieldName);
      // For a non-primitive field that cannot take the value itself, the field name is used as a
      // class name. A new object is created with its value set and assigned to the field.
      if (!field.getType().isPrimitive() && !field.getType().isInstance(value)) {

        SuperInfoObject infoObject;
        try {
          infoObject = (SuperInfoObject) Class.forName(
              fieldName).newInstance();
          infoObject.value = (String) value;
          field.set(this, infoObject);
        } catch (final InstantiationException e) {
        } catch (final IllegalAccessException e) {
        } catch (final ClassNotFoundException e) {
        }

      } else {
        try {
          field.set(this, value);
        } catch (final IllegalArgumentException e) {
        } catch (final IllegalAccessException e) {
        }
      }
    } catch (final SecurityException e) {
    } catch (final NoSuchFieldException e) {
    }

  }

}
