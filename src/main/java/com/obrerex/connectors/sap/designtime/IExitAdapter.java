package com.obrerex.connectors.sap.designtime;

/**
 * This Interface has to be implemented by the generated IS Objects
 * 
 */
public interface IExitAdapter {

  /**
   * The value has to be set for the particular Attribute. This will call the
   * setValue() of the SuperInfoObject or Generic IS Object
   * 
   * @param attribute
   *            - Name of the Attribute
   * @param value
   *            - Value of the Attribute
   */
  public void setValue(String attribute, Object value);
}
