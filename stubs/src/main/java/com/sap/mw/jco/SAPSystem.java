package com.sap.mw.jco;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for an SAP application server, in-process and without a network: a test or the
 * example starts one at a host name and system number, adds logons and tables, and the stand-in
 * connector's clients log on to it. It serves the two function modules that the project calls,
 * computed from its tables: RFC_PING and RFC_READ_TABLE. Written for this project; not SAP's code.
 */
public class SAPSystem {

	private static final Map<String, SAPSystem> systems = new HashMap<String, SAPSystem>();

	private static final Pattern CONDITION = Pattern.compile("(\\w+)\\s*=\\s*(?:'([^']*)'|(\\S+))");

	private final String address;
	private final Set<String> logons = new HashSet<String>();
	private final Map<String, String[]> columns = new HashMap<String, String[]>();
	private final Map<String, List<String[]>> rows = new HashMap<String, List<String[]>>();

	private SAPSystem(String address) {
		this.address = address;
	}

	/** Starts a system that clients reach at this ASHOST and SYSNR, replacing one already there. */
	public static synchronized SAPSystem start(String host, String systemNumber) {
		SAPSystem system = new SAPSystem(host + "/" + systemNumber);
		systems.put(system.address, system);
		return system;
	}

	/** Stops the system: clients can no longer reach it. */
	public void stop() {
		synchronized (SAPSystem.class) {
			systems.remove(address);
		}
	}

	static synchronized SAPSystem find(String host, String systemNumber) {
		return systems.get(host + "/" + systemNumber);
	}

	public synchronized void addLogon(String client, String user, String password) {
		logons.add(client + "/" + user + "/" + password);
	}

	synchronized boolean isLogon(String client, String user, String password) {
		return logons.contains(client + "/" + user + "/" + password);
	}

	/** Adds a table with its column names and rows of values, replacing one of that name. */
	public synchronized void addTable(String name, String[] columnNames, String[][] values) {
		columns.put(name, columnNames);
		List<String[]> list = new ArrayList<String[]>();
		for (int i = 0; i < values.length; i++) {
			list.add(values[i]);
		}
		rows.put(name, list);
	}

	/** @return the template of RFC_PING or RFC_READ_TABLE, null for another function */
	IFunctionTemplate getFunctionTemplate(final String name) {
		final JCO.ParameterList imports;
		final JCO.ParameterList tables;
		if ("RFC_PING".equals(name)) {
			imports = null;
			tables = null;
		} else if ("RFC_READ_TABLE".equals(name)) {
			imports = new JCO.ParameterList();
			imports.addInfo("QUERY_TABLE", JCO.TYPE_CHAR, 30, 0);
			imports.addInfo("DELIMITER", JCO.TYPE_CHAR, 1, 30);
			imports.addInfo("NO_DATA", JCO.TYPE_CHAR, 1, 31);
			tables = new JCO.ParameterList();
			tables.addInfo("OPTIONS", JCO.TYPE_TABLE, table("OPTIONS", "TEXT"));
			tables.addInfo("FIELDS", JCO.TYPE_TABLE, table("FIELDS", "FIELDNAME"));
			tables.addInfo("DATA", JCO.TYPE_TABLE, table("DATA", "WA"));
		} else {
			return null;
		}
		return new IFunctionTemplate() {
			public JCO.Function getFunction() {
				return new JCO.Function(name, this);
			}

			public IMetaData getImportParameterList() {
				return imports;
			}

			public IMetaData getExportParameterList() {
				return null;
			}

			public IMetaData getTableParameterList() {
				return tables;
			}
		};
	}

	private static IMetaData table(String name, String column) {
		JCO.Table table = new JCO.Table(name);
		table.addInfo(column, JCO.TYPE_CHAR, 0, 0, 0);
		return table;
	}

	synchronized void execute(String name, JCO.ParameterList imports, JCO.ParameterList exports,
			JCO.ParameterList tables) {
		if ("RFC_READ_TABLE".equals(name)) {
			readTable(imports, tables);
		} else if (!"RFC_PING".equals(name)) {
			throw new JCO.Exception(JCO.JCO_ERROR_FUNCTION_NOT_FOUND, "FU_NOT_FOUND",
					"Function module " + name + " not found");
		}
	}

	/**
	 * Fills FIELDS (every column when it is empty) and, unless NO_DATA is X, DATA with one WA a row
	 * that matches the where-clause in OPTIONS, its FIELDS values joined by DELIMITER.
	 */
	private void readTable(JCO.ParameterList imports, JCO.ParameterList tables) {
		String tableName = imports.getString("QUERY_TABLE");
		String[] names = columns.get(tableName);
		if (names == null) {
			throw new JCO.AbapException("TABLE_NOT_AVAILABLE", "Table " + tableName + " is not available");
		}
		JCO.Table fields = tables.getTable("FIELDS");
		if (fields.getNumRows() == 0) {
			for (int i = 0; i < names.length; i++) {
				fields.appendRow();
				fields.setValue(names[i], "FIELDNAME");
			}
		}
		int[] selected = new int[fields.getNumRows()];
		for (int i = 0; i < selected.length; i++) {
			fields.row = i;
			selected[i] = column(names, fields.getString("FIELDNAME"));
		}
		JCO.Table options = tables.getTable("OPTIONS");
		StringBuilder where = new StringBuilder();
		for (int i = 0; i < options.getNumRows(); i++) {
			options.row = i;
			where.append(options.getString("TEXT")).append(' ');
		}
		JCO.Table data = tables.getTable("DATA");
		if (!"X".equals(imports.getString("NO_DATA"))) {
			String delimiter = imports.getString("DELIMITER");
			List<String[]> conditions = conditions(where.toString().trim(), names);
			for (String[] row : rows.get(tableName)) {
				if (matches(row, conditions, names)) {
					StringBuilder wa = new StringBuilder();
					for (int i = 0; i < selected.length; i++) {
						// Values are joined unpadded, and FIELDS gets only FIELDNAME, unlike SAP's
						// RFC_READ_TABLE, which puts each value at its field's length and offset
						// and fills OFFSET, LENGTH and TYPE in FIELDS.
						wa.append(i == 0 ? "" : delimiter).append(row[selected[i]]);
					}
					data.appendRow();
					data.setValue(wa.toString(), "WA");
				}
			}
		}
		fields.firstRow();
		data.firstRow();
	}

	private static int column(String[] names, String name) {
		for (int i = 0; i < names.length; i++) {
			if (names[i].equals(name)) {
				return i;
			}
		}
		throw new JCO.AbapException("FIELD_NOT_VALID", "Field " + name + " is not valid");
	}

	/** @return the NAME and value pairs of conditions joined by AND */
	private static List<String[]> conditions(String where, String[] names) {
		List<String[]> conditions = new ArrayList<String[]>();
		if (where.length() > 0) {
			// Only NAME = value parts joined by AND are read, with quoted values that hold no
			// quote. SAP's RFC_READ_TABLE takes an ABAP where-clause with OR, other operators and
			// parentheses, and here each of these gives OPTION_NOT_VALID.
			String[] parts = where.split("(?i)\\s+AND\\s+");
			for (int i = 0; i < parts.length; i++) {
				Matcher matcher = CONDITION.matcher(parts[i].trim());
				if (!matcher.matches()) {
					throw new JCO.AbapException("OPTION_NOT_VALID", "Option " + parts[i] + " is not valid");
				}
				column(names, matcher.group(1));
				String value = matcher.group(2) != null ? matcher.group(2) : matcher.group(3);
				conditions.add(new String[] { matcher.group(1), value });
			}
		}
		return conditions;
	}

	private static boolean matches(String[] row, List<String[]> conditions, String[] names) {
		for (String[] condition : conditions) {
			if (!row[column(names, condition[0])].equals(condition[1])) {
				return false;
			}
		}
		return true;
	}
}
