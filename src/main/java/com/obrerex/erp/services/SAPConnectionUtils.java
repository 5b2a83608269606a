/*
 * Builds a JCo connection Properties object from six logon values, keyed CLIENT, LANG, ASHOST,
 * SYSNR, USER and PASSWD, in the form that SAPConnectionPoolManager's pool-creation methods take
 * as connectionProperties.
 */
package com.obrerex.erp.services;

import java.util.Properties;

public class SAPConnectionUtils {

  private static String CLIENT = "CLIENT";
  private static String LANGUAGE = "LANG";
  private static String HOSTID = "ASHOST";
  private static String SYSTEM_NUMBER = "SYSNR";
  private static String USER = "USER";
  private static String PASSWORD = "PASSWD";

  public static Properties getPropertiesFor(final String sapClient,
      final String sapLanguage, final String sapHostId,
      final String sapSystemNumber, final String sapUser,
      final String sapPassword) {
    final Properties contextProps = new Properties();

    // Properties is a Hashtable, so put throws NullPointerException if any argument is null.
    contextProps.put(CLIENT, sapClient);
    contextProps.put(LANGUAGE, sapLanguage);
    contextProps.put(HOSTID, sapHostId);
    contextProps.put(SYSTEM_NUMBER, sapSystemNumber);
    contextProps.put(USER, sapUser);
    contextProps.put(PASSWORD, sapPassword);

    return contextProps;

  }

}
