/*
 * Runs one function module per cycle over a JCO client. connect2SAP gets a client, which is the
 * static transaction client while a transaction is open and otherwise a pooled client for this
 * engine's SAP system id. It then builds the import, export and table lists, from the repository's
 * function template when a module name is given. Subclasses fill those protected lists, and
 * execute runs the call and always releases the client in its finally block, so every execute
 * needs a connect2SAP before it. The debug flag, the unicode cache and the transaction state are
 * static and shared by every engine. The engine serves as its own pool properties.
 */
package com.obrerex.connectors.sap.ddicrepository;

import com.obrerex.proxygenerator.designtime.ProxyDesignException;
import com.obrerex.proxygenerator.sap.SAPConnectionParameters;
import com.obrerex.proxygenerator.sap.configurations.SAP;
import com.obrerex.proxygenerator.sap.util.SAPConfigUtils;
import com.obrerex.sap.ISAPConnectionPoolProperties;
import com.obrerex.sap.SAPConnectionDelegate;
import com.obrerex.sap.SAPPooledConnection;
import com.obrerex.util.Logger;
import com.sap.mw.jco.IFunctionTemplate;
import com.sap.mw.jco.IMetaData;
import com.sap.mw.jco.JCO;

import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Base engine that obtains a JCO client, prepares the parameter lists of a
 * function module and executes it.
 */
@SuppressWarnings("unchecked")
public abstract class ClientEngine implements ISAPConnectionPoolProperties {

	/**
	 * Maps a server id to a Boolean unicode flag. getIsUnicode fills it lazily and the shown code
	 * never removes entries, so a cached answer holds for the life of the class.
	 */
	private static Hashtable unicodeSystems = new Hashtable();

	/**
	 * When true and info logging is on, execute logs the three parameter lists before the call and
	 * a success line after it.
	 */
	private boolean functionCallDetail = false;

	protected static final String CLIENT_POOL = "ClientPool";

	protected static final String REPOSITORY_ID = "SAP-REPO";

	protected ISAPBusinessCaller _businessCaller;

	private JCO.Client _client = null;

	protected JCO.ParameterList imports = null;

	protected JCO.ParameterList exports = null;

	protected JCO.ParameterList tables = null;

	/**
	 * Static, so debugOn and debugOff affect every engine. The value is applied to the client as
	 * ABAP debug in each connect2SAP.
	 */
	private static boolean _debug = false;

	protected double DoubleStatic = 0;

	protected double doubleStatic = 0;

	protected int intStatic = 0;

	protected String StringStatic = "";

	protected java.util.Date DateStatic = null;

	protected int IntegerStatic = 0;

	protected float FloatStatic = 0;

	private String sapSystemId;

	/**
	 * Stores the caller reference as given, without a null check.
	 */
	public ClientEngine(ISAPBusinessCaller businessCaller) {
		_businessCaller = businessCaller;
	}

	public String getEZName() {
		return "_parent";
	}

	public synchronized static void debugOn() {
		_debug = true;
	}

	public synchronized static void debugOff() {
		_debug = false;
	}

	private boolean showSAPGUI = false;

	public boolean isShowSAPGUI() {
		return showSAPGUI;
	}

	public void setShowSAPGUI(boolean showSAPGUI) {
		this.showSAPGUI = showSAPGUI;
	}

	/**
	 * Precondition: connect2SAP has run since the last release, so _client is set. Any exception
	 * from logging or the call is wrapped in ProxyDesignException.
	 */
	protected synchronized void execute(String businessObjectName)
			throws ProxyDesignException {
		try {

			if (Logger.isDebugEnabled(ClientEngine.class)) {
				Logger.debug("BAPI  " + businessObjectName + " called",
						ClientEngine.class);
			}
			if (functionCallDetail && Logger.isInfoEnabled(ClientEngine.class)) {
				Logger.info("BAPI  " + businessObjectName + " called",
						ClientEngine.class);
				if (imports != null)
					Logger.info("BAPI Imports" + imports.toString(),
							ClientEngine.class);
				if (exports != null)
					Logger.info("BAPI Exports" + exports.toString(),
							ClientEngine.class);
				if (tables != null) {
					Logger.info("BAPI Tables" + tables.toString(),
							ClientEngine.class);
				}
			}
			// The SAP GUI flag is turned on only for this call. The finally block sets it back to
			// 0 and also switches ABAP debug off.
			if (isShowSAPGUI()) {
				_client.setSapGui(1);
			}
			_client.execute(businessObjectName, imports, exports, tables);
			if (functionCallDetail && Logger.isInfoEnabled(ClientEngine.class)) {
				Logger.info("BAPI  " + businessObjectName
						+ " finshed successfully", ClientEngine.class);
			}
		} catch (Exception e) {
			throw new ProxyDesignException(e);

		} finally {
			if (isShowSAPGUI()) {
				_client.setSapGui(0);
				_client.setAbapDebug(false);
			}
			// Runs on success and on failure. The parameter lists stay in their fields, so results
			// can still be read after the release, but the next execute needs a fresh connect2SAP.
			releaseClient();
		}

	}

	/**
	 * Checks the cache first and then scans the configurations for a matching server id. A match
	 * is cached and its HASUNICODE value returned. A null configuration array or no match returns
	 * false without caching, so for example an unknown id "X" is scanned again on every call.
	 */
	public static boolean getIsUnicode(String serverId) {
		// returns the unicode status for particular server

		if (unicodeSystems.containsKey(serverId)) {
			return ((Boolean) unicodeSystems.get(serverId)).booleanValue();
		}
		SAP[] sapConfigurations = SAPConnectionParameters.getSapConfigurations();
		if (sapConfigurations == null) {
			return false;
		}
		for (int i = 0; i < sapConfigurations.length; i++) {
			if (sapConfigurations[i].getServerId().equals(serverId)) {
				unicodeSystems.put(serverId,
						sapConfigurations[i].getHASUNICODE());
				return sapConfigurations[i].getHASUNICODE();
			}
		}

		return false;
	}

	public boolean isFunctionCallDetail() {
		return functionCallDetail;
	}

	public void setFunctionCallDetail(boolean functionCallDetail) {
		this.functionCallDetail = functionCallDetail;
	}

	// returns the Remote SAP JCO.repository
	public synchronized JCO.Repository getRepository() {
		// Valid only while _client is set, that is, between connect2SAP and releaseClient.
		return SAPConnectionDelegate.getRepository(_client);
	}

	/**
	 * Shared by all engines and threads. The first connect2SAP made while the transaction flag is
	 * up creates it, and only endTransaction hands it back to the delegate.
	 */
	private static JCO.Client transactionClient = null;

	private static boolean isTransaction = false;

	private static boolean isTransactionFinished = false;

	/**
	 * Only raises the flag. The shared client is acquired lazily by the next connect2SAP.
	 */
	public synchronized static void beginTransaction() {
		isTransaction = true;
	}

	public synchronized static JCO.Client getTransactionCleint() {
		return transactionClient;
	}

	/**
	 * Releases the shared client and clears both flags, so later calls go back to per-instance
	 * pooled clients.
	 */
	public synchronized static void endTransaction() {
		SAPConnectionDelegate.release(transactionClient);
		transactionClient = null;
		isTransaction = false;
		isTransactionFinished = false;
	}

	public static boolean isTransaction() {
		return isTransaction;
	}

	/**
	 * Outside a transaction this always reports true.
	 */
	public static boolean isTransactionFinished() {
		if (isTransaction()) {
			return isTransactionFinished;
		} else {
			return true;
		}
	}

	/* BAPI - Creation, Execution and Cleanup */
	protected synchronized void connect2SAP(String businessObjectName)
			throws ProxyDesignException {
		// Done only outside a transaction. During one, the shared client is kept across calls.
		if (!isTransaction()) {
			SAPConnectionDelegate.releaseAll();
		}
		try {

			if (isTransaction()) {
				// The method is synchronized on this, but transactionClient is static. Locking the
				// class keeps concurrent engines from each creating a shared client.
				synchronized (ClientEngine.class) {
					if (transactionClient == null) {
						transactionClient = SAPClientUtils.getClient(this);
					}
				}
				_client = transactionClient;
			} else {
				// Reuses a client left over from a connect that had no execute instead of fetching
				// another.
				if (_client == null) {
					_client = SAPClientUtils.getClient(this);
				}

			}

			// Empty lists come first, so a module without import, export or table metadata still
			// leaves non-null lists for execute.
			imports = JCO.createParameterList();
			exports = JCO.createParameterList();
			tables = JCO.createParameterList();
			_client.setAbapDebug(_debug);
			IFunctionTemplate myIFunctionTemplate = getRepository().getFunctionTemplate(
					businessObjectName);
			// For an unknown module the client is released before throwing, so it is not left
			// held.
			if (myIFunctionTemplate == null) {
				releaseClient();
				throw new ProxyDesignException("Function module " + businessObjectName + " not found");
			}

			IMetaData importData = myIFunctionTemplate.getImportParameterList();
			if (importData != null) {
				imports = JCO.createParameterList(importData);
			}

			IMetaData exportData = myIFunctionTemplate.getExportParameterList();
			if (exportData != null) {
				exports = JCO.createParameterList(exportData);
			}

			IMetaData tablesData = myIFunctionTemplate.getTableParameterList();
			if (tablesData != null) {

				tables = JCO.createParameterList(tablesData);
			}


		} catch (JCO.Exception ex) {
			releaseClient();
			throw new ProxyDesignException(ex);

		}
	}

	/**
	 * Acquires a client like the other overload but skips releaseAll and the template lookup. The
	 * lists stay empty for the subclass to define.
	 */
	protected synchronized void connect2SAP() throws ProxyDesignException {

		try {
			if (isTransaction()) {
				synchronized (ClientEngine.class) {
					if (transactionClient == null) {
						transactionClient = SAPClientUtils.getClient(this);
					}
				}
				_client = transactionClient;
			} else {
				if (_client == null) {
					_client = SAPClientUtils.getClient(this);
				}

			}

			imports = JCO.createParameterList();
			exports = JCO.createParameterList();
			tables = JCO.createParameterList();
			_client.setAbapDebug(_debug);

		} catch (JCO.Exception ex) {
			releaseClient();
			throw new ProxyDesignException(ex);
		}
	}

	/**
	 * Inside a transaction only this engine's reference is dropped, and the shared client stays
	 * open until endTransaction.
	 */
	protected synchronized void releaseClient() {
		if (!isTransaction()) {
			if (Logger.isDebugEnabled(ClientEngine.class)) {
				Logger.debug("Client released", ClientEngine.class);
			}
			SAPConnectionDelegate.release(_client);
		}
		_client = null;
	}

	/**
	 * A failed lookup is logged and yields null rather than an exception.
	 */
	public Properties getConnectionProperties() {
		try {
			return SAPConfigUtils.getSapConnectionProperties(getSapSystemId());
		} catch (ProxyDesignException e) {
			Logger.error(e.getMessage(), ClientEngine.class, e);
			return null;
		}
	}

	public String getPoolName() {
		return getSapSystemId();
	}

	public int getMaximumConnections() {
		return SAPPooledConnection.MAX_CONNECTIONS;
	}

	/**
	 * Must be set before connect2SAP, because the engine passes itself to SAPClientUtils.getClient
	 * as pool properties, and both the pool name and the connection properties come from this id.
	 */
	public String getSapSystemId() {
		return sapSystemId;
	}

	public void setSapSystemId(String sapSystemId) {
		this.sapSystemId = sapSystemId;
	}
}
