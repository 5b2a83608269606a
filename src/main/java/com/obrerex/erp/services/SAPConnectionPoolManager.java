/*
 * Wraps the JCo client-pool manager in static calls that create a named pool, optionally check it
 * by borrowing and returning one client, hand out and release clients, and remove pools. The
 * static initializer runs once at class load: it sets the pool timeout check period and sends JCo
 * trace messages to the info log. Callers create a pool with initializePool or
 * initializeAndValidatePool before calling getClient, which throws EHRuntimeException for an
 * unknown pool name. Each client taken should go back through releaseClient. Every public method
 * is synchronized on the class, so pool creation, lookup and removal never interleave.
 */
package com.obrerex.erp.services;

import com.obrerex.exception.EHRuntimeException;
import com.obrerex.util.Logger;
import com.obrerex.util.StringUtils;
import com.sap.mw.jco.JCO;

import java.util.Properties;

public class SAPConnectionPoolManager {
  public static final int MAX_CONNECTIONS = 5;
  private static final int DEBUG = 1;
  private static boolean isDebugOn = false;

  static {
    JCO.PoolManager.singleton().setTimeoutCheckPeriod(12000000L);
    JCO.setTraceLevel(DEBUG);
    JCO.addTraceListener(new JCO.TraceListener() {

      @Override
      public void trace(final int mode, final String msg) {
        if (Logger.isInfoEnabled(SAPConnectionPoolManager.class)) {
          // Only messages whose mode is at least DEBUG (1) are logged, and only while info logging
          // is on; mode 0 messages are dropped.
          if (mode >= DEBUG) {
            Logger.info(msg, JCO.TraceListener.class);
          }
        }
      }
    });
  }

  public static synchronized void initializePool(final String poolName,
      final int maxConnections, final Properties connectionProperties) {
    // A pool is added only when none exists under this name and properties are given. In every
    // other case nothing is created and at most a debug line is written.
    if (getPool(poolName) == null && connectionProperties != null) {
      JCO.addClientPool(poolName, maxConnections, connectionProperties);
    } else if (Logger.isDebugEnabled(SAPConnectionPoolManager.class)) {
      Logger.debug("SAP Connection Pool [" + poolName
          + "] already been initialized", "SAPConnectionPoolManager");
    }
  }

  public static synchronized boolean initializeAndValidatePool(final String poolName,
      final int maxConnections, final Properties connectionProperties) {
    final JCO.Pool pool = getPool(poolName);
    // An existing pool reports as valid without a check; with null properties no pool is created,
    // so a missing pool stays invalid.
    boolean isValid = pool != null;
    if (pool == null && connectionProperties != null) {
      JCO.addClientPool(poolName, maxConnections, connectionProperties);
      Logger.debug("Initialized the new SAP Connection Pool ["
          + poolName + "]", "SAPConnectionPoolManager");
      // Validity of a new pool is tested by borrowing and returning a real client, so this step
      // opens a connection to the SAP system.
      isValid = isValidPool(poolName);
      if (Logger.isInfoEnabled(SAPConnectionPoolManager.class)) {
        if (isValid) {
          Logger.info("Properties set for the Pool are valid",
              SAPConnectionPoolManager.class);
        } else {
          Logger.info(
              "Initialized Pool ["
                  + poolName
                  + "] is not valid, may be one of the connection properties is/are not valid, hence users cannot access the pool",
              SAPConnectionPoolManager.class);
        }
      }
    } else if (Logger.isDebugEnabled(SAPConnectionPoolManager.class)) {
      Logger.debug("SAP Connection Pool [" + poolName
          + "] already been initialized", "SAPConnectionPoolManager");
    }
    return isValid;
  }

  /**
   * Any exception from getClient, whether the EHRuntimeException it throws or another, leaves
   * isValid false. A pool counts as valid only if one client could be borrowed.
   */
  private static boolean isValidPool(final String poolName) {
    JCO.Client client = null;
    boolean isValid = false;
    try {
      client = getClient(poolName);
    } catch (final EHRuntimeException er) {
      client = null;
    } catch (final Exception ef) {
    }
    if (client != null) {
      isValid = true;
      // The test client is returned at once so that validation does not keep one of the pool's
      // maxConnections slots.
      releaseClient(client);
    }
    return isValid;
  }

  /**
   * Uses MAX_CONNECTIONS, so pools made through this overload allow 5 connections.
   */
  public static synchronized void initializePool(final String poolName,
      final Properties connectionProperties) {
    SAPConnectionPoolManager.initializePool(poolName, MAX_CONNECTIONS,
        connectionProperties);
  }

  public static synchronized JCO.Pool getPool(final String poolName) {
    return JCO.getClientPoolManager().getPool(poolName);
  }

  public static synchronized JCO.Client getClient(final String poolName) {
    // The pool is looked up first so that an unknown name produces a logged EHRuntimeException
    // naming the pool.
    if (JCO.getClientPoolManager().getPool(poolName) == null) {
      Logger.error("The connection pool is not initialized for " + poolName,
          "SAPConnectionPoolManager");
      throw new EHRuntimeException(
          "The connection pool is not initialized for " + poolName);
    } else {
      JCO.Client client = null;
      try {
        client = JCO.getClient(poolName);
      } catch (final JCO.Exception ex) {
        Logger.error("Exception while retrieving Connection from JCO Pool "
            + poolName, "SAPConnectionPoolManager", ex);
        // JCo failures are rethrown as unchecked EHRuntimeException; only the message is kept, not
        // the cause.
        throw new EHRuntimeException(
            "Exception while retrieving Connection from JCO Pool "
                + ex.getMessage());

      }
      return client;
    }
  }

  public static synchronized void releaseClient(final JCO.Client client) {
    // A null client is ignored, so callers may release in a finally block even when borrowing
    // failed.
    if (client != null) {
      try {
        JCO.releaseClient(client);
      } catch (final JCO.Exception ex) {
        Logger.error(
            "Exception while releasing the JCO Client Connection",
            "SAPConnectionPoolManager", ex);
        throw new EHRuntimeException(
            "Exception while releasing the JCO Client Connection "
                + ex.getMessage());
      }
    }
  }

  public static synchronized void removePool(final String poolName) {
    // Names that StringUtils.isNull reports as null are skipped without touching JCo.
    if (!StringUtils.isNull(poolName)) {
      JCO.removeClientPool(poolName);
    }
  }

}
