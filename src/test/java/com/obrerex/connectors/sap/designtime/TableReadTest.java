/*
 * Checks TableRead against the BW test system: the field list of a table, where-clause fetches
 * that build one object per matching row from a class name, clients going back to the pool across
 * repeated reads, rows routed through an IExitAdapter, and an unknown table. Logon runs before
 * each test and logoff after it. logOff also switches exit mode off, so one test turning it on
 * cannot change the reads of another.
 */
package com.obrerex.connectors.sap.designtime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.obrerex.ConfigurationFile;
import com.obrerex.TestSAP;
import com.sap.mw.jco.JCO;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class TableReadTest {

	@Rule
	public ConfigurationFile configuration = new ConfigurationFile();

	/**
	 * A row class whose public fields fetch fills by column. Per the assertions, column COLOR
	 * fills color and WEIGHT fills weight.
	 */
	public static class Material {
		public String material;
		public String color;
		public String weight;
	}

	/**
	 * A row class used in exit mode: fetch hands each column to setValue instead of setting
	 * fields, and the map records the values under the names the test reads, such as "weight".
	 */
	public static class Exit implements IExitAdapter {
		public final Map<String, Object> values = new HashMap<String, Object>();

		public void setValue(String attribute, Object value) {
			values.put(attribute, value);
		}
	}

	@Before
	public void logOn() {
		TestSAP.logOn("BW");
	}

	@After
	public void logOff() {
		TableRead.exit4Value(false);
		TestSAP.logOff("BW");
	}

	@Test
	public void fieldsAndMatchingRowsFillPublicFields() throws Exception {
		assertArrayEquals(new String[] { "MATERIAL", "COLOR", "WEIGHT" }, TableRead.getFields("ZMATERIAL"));
		// Only MATERIAL and COLOR are requested, so weight stays unset. Two rows match red, and
		// the second is M3.
		Vector rows = TableRead.fetch(Material.class.getName(), "ZMATERIAL", "COLOR = 'red'",
				new String[] { "MATERIAL", "COLOR" });
		assertEquals(2, rows.size());
		assertEquals("M3", ((Material) rows.get(1)).material);
		assertEquals("red", ((Material) rows.get(1)).color);
	}

	@Test
	public void fetchWithoutColumnsFillsEveryColumn() throws Exception {
		// The three-argument form fetches every column, so weight is filled as well ("30" for M3).
		Vector rows = TableRead.fetch(Material.class.getName(), "ZMATERIAL", "COLOR = 'red'");
		assertEquals(2, rows.size());
		assertEquals("M3", ((Material) rows.get(1)).material);
		assertEquals("red", ((Material) rows.get(1)).color);
		assertEquals("30", ((Material) rows.get(1)).weight);
	}

	@Test
	public void readsGiveTheirClientsBackToThePool() throws Exception {
		String[] tables = { "PMATERIAL", "ZMATERIAL" };
		// i % 2 alternates the two tables, giving three reads of each. Each getFields and fetch is
		// expected to return its client, or the later reads would fail.
		for (int i = 0; i < 6; i++) {
			TableRead.getFields(tables[i % 2]);
			assertEquals(1, TableRead.fetch(Material.class.getName(), tables[i % 2], "MATERIAL = 'M2'",
					new String[] { "COLOR" }).size());
		}
	}

	@Test
	public void rowsGoThroughTheExitAdapter() throws Exception {
		TableRead.exit4Value(true);
		// The where clause is passed through as written, and one row is expected to match.
		Vector rows = TableRead.fetch(Exit.class.getName(), "ZMATERIAL", "MATERIAL = 'M2' AND COLOR = blue",
				new String[] { "WEIGHT" });
		assertEquals(1, rows.size());
		assertEquals("20", ((Exit) rows.get(0)).values.get("weight"));
	}

	@Test(expected = JCO.AbapException.class)
	public void unknownTableIsNotAvailable() throws Exception {
		// An unknown table reaches the caller as the JCo ABAP exception itself, not wrapped.
		TableRead.fetch(Material.class.getName(), "ZNONE", "", new String[] { "MATERIAL" });
	}
}
