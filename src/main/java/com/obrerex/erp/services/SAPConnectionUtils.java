package com.obrerex.erp.services;

import java.util.Properties;

public class SAPConnectionUtils {

  private static String CLIENT = "CLIENT";
  private static String LANGUAGE = "LANG";
  private static String HOSTID = "ASHOST";
  private static String SYSTEM_NUMBER = "SYSNR";
  private static String USER = "USER";
  private static String PASSWORD = "PASSWD";

  public static Properties getPropertiesFor(final String sAPClient,
      final String sAPLanguage, final String sAPHostId,
      final String sAPSystemNumber, final String sAPUser,
      final String sAPPassword) {
    // The keys follow JCo client property names. Values are put as given, so a null argument makes
    // Properties.put throw NullPointerException.
    final Properties contextProps = new Properties();

    contextProps.put(CLIENT, sAPClient);
    contextProps.put(LANGUAGE, sAPLanguage);
    contextProps.put(HOSTID, sAPHostId);
    contextProps.put(SYSTEM_NUMBER, sAPSystemNumber);
    contextProps.put(USER, sAPUser);
    contextProps.put(PASSWORD, sAPPassword);

    return contextProps;

  }

}
