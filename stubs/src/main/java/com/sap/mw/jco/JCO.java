package com.sap.mw.jco;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for SAP's Java Connector 2 (com.sap.mw.jco.JCO), which no registry serves: a small
 * working replacement with only the members that this project calls. Clients log on to and run
 * function modules on an in-process {@link SAPSystem}; there is no network. Written from the
 * project's callers; not SAP's code. The library's jar leaves com/sap out, so that the real
 * connector takes its place where it is installed.
 */
public class JCO {

	public static final int TYPE_CHAR = 0;
	public static final int TYPE_STRUCTURE = 1;
	public static final int TYPE_TABLE = 2;

	/** Exception groups */
	public static final int JCO_ERROR_COMMUNICATION = 1;
	public static final int JCO_ERROR_LOGON_FAILURE = 2;
	public static final int JCO_ERROR_ABAP_EXCEPTION = 3;
	public static final int JCO_ERROR_FIELD_NOT_FOUND = 4;
	public static final int JCO_ERROR_RESOURCE = 5;
	public static final int JCO_ERROR_ILLEGAL_ARGUMENT = 6;
	public static final int JCO_ERROR_FUNCTION_NOT_FOUND = 7;

	private static int traceLevel = 0;
	private static final List<TraceListener> traceListeners = new ArrayList<TraceListener>();

	public static Client createClient(Properties properties) {
		if (properties == null) {
			throw new Exception(JCO_ERROR_ILLEGAL_ARGUMENT, "JCO_ERROR_ILLEGAL_ARGUMENT", "No logon properties");
		}
		return new Client(properties, null);
	}

	public static void addClientPool(String poolName, int maxConnections, Properties properties) {
		PoolManager.singleton().pools.put(poolName, new Pool(poolName, maxConnections, properties));
	}

	public static PoolManager getClientPoolManager() {
		return PoolManager.singleton();
	}

	/** @return a connected client of the pool */
	public static Client getClient(String poolName) {
		Pool pool = PoolManager.singleton().getPool(poolName);
		if (pool == null) {
			throw new Exception(JCO_ERROR_RESOURCE, "JCO_ERROR_RESOURCE", "No pool " + poolName);
		}
		return pool.borrow();
	}

	public static void releaseClient(Client client) {
		if (client != null && client.pool != null) {
			client.pool.release(client);
		}
	}

	public static void removeClientPool(String poolName) {
		Pool pool = PoolManager.singleton().pools.remove(poolName);
		if (pool != null) {
			pool.close();
		}
	}

	public static synchronized void setTraceLevel(int level) {
		traceLevel = level;
	}

	public static synchronized void addTraceListener(TraceListener listener) {
		traceListeners.add(listener);
	}

	static synchronized void trace(int level, String message) {
		if (level <= traceLevel) {
			for (TraceListener listener : traceListeners) {
				listener.trace(level, message);
			}
		}
	}

	public static ParameterList createParameterList() {
		return new ParameterList();
	}

	public static ParameterList createParameterList(IMetaData metaData) {
		return new ParameterList(metaData);
	}

	/** Receives the connector's trace lines. */
	public interface TraceListener {
		public void trace(int level, String message);
	}

	/** A failure of the connector, with its group and key. */
	public static class Exception extends RuntimeException {

		private static final long serialVersionUID = 1L;
		private final int group;
		private final String key;

		public Exception(int group, String key, String message) {
			super(message);
			this.group = group;
			this.key = key;
		}

		public int getGroup() {
			return group;
		}

		public String getKey() {
			return key;
		}
	}

	/** An exception raised by a function module; the key is its name. */
	public static class AbapException extends Exception {

		private static final long serialVersionUID = 1L;

		public AbapException(String key, String message) {
			super(JCO_ERROR_ABAP_EXCEPTION, key, message);
		}
	}

	/** A connection to a stand-in SAP system, named by its ASHOST and SYSNR. */
	public static class Client {

		private final Properties properties;
		private final Pool pool;
		private boolean connected;

		Client(Properties properties, Pool pool) {
			this.properties = properties;
			this.pool = pool;
		}

		public void connect() {
			connected = false;
			String user = properties.getProperty("USER");
			if (!reach().isLogon(properties.getProperty("CLIENT"), user, properties.getProperty("PASSWD"))) {
				throw new Exception(JCO_ERROR_LOGON_FAILURE, "RFC_ERROR_LOGON_FAILURE",
						"Name or password is incorrect for " + user);
			}
			connected = true;
			trace(1, "logon " + user + " at " + properties.getProperty("ASHOST"));
		}

		private SAPSystem reach() {
			String host = properties.getProperty("ASHOST");
			SAPSystem system = SAPSystem.find(host, properties.getProperty("SYSNR"));
			if (system == null) {
				throw new Exception(JCO_ERROR_COMMUNICATION, "RFC_ERROR_COMMUNICATION",
						"Connect to SAP gateway failed: no system at " + host);
			}
			return system;
		}

		public void disconnect() {
			connected = false;
		}

		public boolean isAlive() {
			return connected;
		}

		/** @return the system of a connected client */
		SAPSystem system() {
			if (!connected) {
				throw new Exception(JCO_ERROR_COMMUNICATION, "RFC_ERROR_COMMUNICATION", "Client is not connected");
			}
			return reach();
		}

		public void execute(Function function) {
			execute(function.name, function.imports, function.exports, function.tables);
		}

		public void execute(String name, ParameterList imports, ParameterList exports, ParameterList tables) {
			SAPSystem system = system();
			trace(1, "execute " + name);
			system.execute(name, imports, exports, tables);
		}

		/** The stand-in has no SAP GUI: the setting is accepted and has no effect. */
		public void setSapGui(int sapGui) {
		}

		/** The stand-in has no ABAP debugger: the setting is accepted and has no effect. */
		public void setAbapDebug(boolean abapDebug) {
		}
	}

	/** A named pool of connected clients, at most its maximum at once. */
	public static class Pool {

		private final String name;
		private final int maxConnections;
		private final Properties properties;
		private final List<Client> idle = new ArrayList<Client>();
		private final List<Client> used = new ArrayList<Client>();

		Pool(String name, int maxConnections, Properties properties) {
			this.name = name;
			this.maxConnections = maxConnections;
			this.properties = properties;
		}

		synchronized Client borrow() {
			Client client;
			if (!idle.isEmpty()) {
				client = idle.remove(idle.size() - 1);
			} else if (used.size() < maxConnections) {
				client = new Client(properties, this);
				client.connect();
			} else {
				// When every client is in use this stub throws at once, whereas JCo 2 makes
				// getClient wait for a client to be released, up to the pool's maximum wait time,
				// before it throws JCO_ERROR_RESOURCE.
				throw new Exception(JCO_ERROR_RESOURCE, "JCO_ERROR_RESOURCE",
						"Pool " + name + " is exhausted: " + maxConnections + " clients in use");
			}
			used.add(client);
			return client;
		}

		synchronized void release(Client client) {
			if (used.remove(client)) {
				idle.add(client);
				trace(1, "release to " + name);
			}
		}

		synchronized void close() {
			for (Client client : idle) {
				client.disconnect();
			}
			for (Client client : used) {
				client.disconnect();
			}
			idle.clear();
			used.clear();
		}
	}

	/** The one manager of all pools. */
	public static class PoolManager {

		private static final PoolManager manager = new PoolManager();
		private final Map<String, Pool> pools = new HashMap<String, Pool>();

		public static PoolManager singleton() {
			return manager;
		}

		/** Pooled clients of the stand-in never time out: the period has no effect. */
		public void setTimeoutCheckPeriod(long period) {
		}

		/** @return the pool, null when there is none */
		public Pool getPool(String poolName) {
			return pools.get(poolName);
		}
	}

	/** Reads function templates from the client's system; the name only labels the repository. */
	public static class Repository {

		private final Client client;

		public Repository(String name, Client client) {
			this.client = client;
		}

		/** @return the function's metadata, null for an unknown function */
		public IFunctionTemplate getFunctionTemplate(String functionName) {
			return client.system().getFunctionTemplate(functionName);
		}
	}

	/** A function module with its parameter lists. */
	public static class Function {

		private final String name;
		private final ParameterList imports;
		private final ParameterList exports;
		private final ParameterList tables;

		Function(String name, IFunctionTemplate template) {
			this.name = name;
			imports = list(template.getImportParameterList());
			exports = list(template.getExportParameterList());
			tables = list(template.getTableParameterList());
		}

		private static ParameterList list(IMetaData metaData) {
			return metaData == null ? null : new ParameterList(metaData);
		}

		public ParameterList getImportParameterList() {
			return imports;
		}

		public ParameterList getTableParameterList() {
			return tables;
		}
	}

	/**
	 * Named fields with a current row of values. A plain record has one row; a table has as many
	 * as are appended. Values are kept as set and converted when read.
	 */
	public static class Record implements IMetaData {

		private final String name;
		private final List<String> names = new ArrayList<String>();
		private final List<Integer> types = new ArrayList<Integer>();
		private final List<IMetaData> metaData = new ArrayList<IMetaData>();
		final List<Object[]> rows = new ArrayList<Object[]>();
		int row = 0;

		public Record(IMetaData definition) {
			this(0, definition);
		}

		public Record(int capacity, IMetaData definition) {
			this(capacity, definition.getName());
			for (int i = 0; i < definition.getFieldCount(); i++) {
				addInfo(definition.getName(i), definition.getType(i), definition.getMetaData(i));
			}
		}

		public Record(int capacity, String name) {
			this.name = name;
			rows.add(new Object[0]);
		}

		/** Copies the definition and the current values. */
		public Record(Record record) {
			this(0, record);
			rows.set(0, record.current().clone());
		}

		public Record(int capacity) {
			this(capacity, (String) null);
		}

		public void addInfo(String fieldName, int type, int length, int decimals, int offset) {
			addInfo(fieldName, type, null);
		}

		void addInfo(String fieldName, int type, IMetaData definition) {
			names.add(fieldName);
			types.add(type);
			metaData.add(definition);
		}

		public String getName() {
			return name;
		}

		public int getFieldCount() {
			return names.size();
		}

		public String getName(int index) {
			return names.get(index);
		}

		public int getType(int index) {
			return types.get(index);
		}

		public IMetaData getMetaData(int index) {
			return metaData.get(index);
		}

		public boolean isStructure(String fieldName) {
			return getType(indexOf(fieldName)) == TYPE_STRUCTURE;
		}

		int indexOf(String fieldName) {
			int index = names.indexOf(fieldName);
			if (index < 0) {
				throw new Exception(JCO_ERROR_FIELD_NOT_FOUND, "JCO_ERROR_FIELD_NOT_FOUND",
						"Field " + fieldName + " is not a member of " + name);
			}
			return index;
		}

		Object[] current() {
			if (row < 0 || row >= rows.size()) {
				throw new Exception(JCO_ERROR_ILLEGAL_ARGUMENT, "JCO_ERROR_ILLEGAL_ARGUMENT",
						"No current row in " + name);
			}
			return rows.get(row);
		}

		public Object getValue(String fieldName) {
			int index = indexOf(fieldName);
			Object[] values = current();
			return index < values.length ? values[index] : null;
		}

		void put(Object value, String fieldName) {
			int index = indexOf(fieldName);
			Object[] values = current();
			if (index >= values.length) {
				values = Arrays.copyOf(values, names.size());
				rows.set(row, values);
			}
			values[index] = value;
		}

		public void setValue(String value, String fieldName) {
			put(value, fieldName);
		}

		public void setValue(double value, String fieldName) {
			put(value, fieldName);
		}

		public void setValue(int value, String fieldName) {
			put(value, fieldName);
		}

		public void setValue(Date value, String fieldName) {
			put(value, fieldName);
		}

		public String getString(String fieldName) {
			Object value = getValue(fieldName);
			if (value instanceof Date) {
				return new SimpleDateFormat("yyyyMMdd").format((Date) value);
			}
			return value == null ? "" : value.toString();
		}

		public double getDouble(String fieldName) {
			Object value = getValue(fieldName);
			if (value instanceof Number) {
				return ((Number) value).doubleValue();
			}
			String text = getString(fieldName).trim();
			try {
				return text.length() == 0 ? 0 : Double.parseDouble(text);
			} catch (NumberFormatException e) {
				throw conversion(fieldName, text);
			}
		}

		public int getInt(String fieldName) {
			return (int) getDouble(fieldName);
		}

		public Date getDate(String fieldName) {
			Object value = getValue(fieldName);
			if (value == null || value instanceof Date) {
				return (Date) value;
			}
			String text = value.toString().trim();
			try {
				return text.length() == 0 ? null : new SimpleDateFormat("yyyyMMdd").parse(text);
			} catch (ParseException e) {
				throw conversion(fieldName, text);
			}
		}

		private Exception conversion(String fieldName, String text) {
			return new Exception(JCO_ERROR_ILLEGAL_ARGUMENT, "JCO_ERROR_CONVERSION",
					"Cannot convert '" + text + "' of field " + fieldName);
		}

		/** @return the names and values of the current row */
		public String toString() {
			StringBuilder text = new StringBuilder(name == null ? "" : name).append('{');
			for (int i = 0; i < names.size(); i++) {
				text.append(i == 0 ? "" : ", ").append(names.get(i)).append('=');
				text.append(row < rows.size() && i < rows.get(row).length ? rows.get(row)[i] : null);
			}
			return text.append('}').toString();
		}
	}

	/** A single-row record. */
	public static class Structure extends Record {

		public Structure(String name) {
			super(0, name);
		}

		public Structure(IMetaData definition) {
			super(definition);
		}
	}

	/** Rows of a record definition, with a row cursor. */
	public static class Table extends Record {

		public Table(String name) {
			super(0, name);
			rows.clear();
		}

		public Table(IMetaData definition) {
			super(definition);
			rows.clear();
		}

		public void appendRow() {
			rows.add(new Object[getFieldCount()]);
			row = rows.size() - 1;
		}

		public void firstRow() {
			row = 0;
		}

		/** @return false when the cursor has passed the last row */
		public boolean nextRow() {
			row++;
			return row < rows.size();
		}

		public int getNumRows() {
			return rows.size();
		}

		public String toString() {
			return super.toString() + "[" + rows.size() + " rows]";
		}
	}

	/** The import, export or table parameters of a function module. */
	public static class ParameterList extends Record {

		public ParameterList() {
			super(0, (String) null);
		}

		/** A list of the definition's fields, with an empty structure or table for each such field. */
		public ParameterList(IMetaData definition) {
			super(definition);
			for (int i = 0; i < getFieldCount(); i++) {
				if (getType(i) == TYPE_STRUCTURE) {
					put(new Structure(getMetaData(i)), getName(i));
				} else if (getType(i) == TYPE_TABLE) {
					put(new Table(getMetaData(i)), getName(i));
				}
			}
		}

		public void addInfo(String fieldName, int type, int length, int offset) {
			addInfo(fieldName, type, null);
		}

		public void setValue(Record value, String fieldName) {
			put(value, fieldName);
		}

		public Structure getStructure(String fieldName) {
			return (Structure) getValue(fieldName);
		}

		public Table getTable(String fieldName) {
			return (Table) getValue(fieldName);
		}
	}
}
