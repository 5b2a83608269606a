/*
 * Runs ClientEngine against the test system under server id T11. Before each test the entry is
 * saved with its logon and then updated to be flagged Unicode; after each test it is released and
 * deleted, and the ConfigurationFile rule puts the configuration file back as it was. FieldCount
 * is the engine under test: it calls RFC_READ_TABLE for field descriptions only and counts the
 * FIELDS rows, three for ZMATERIAL and two for PMATERIAL.
 */
package com.obrerex.connectors.sap.ddicrepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obrerex.ConfigurationFile;
import com.obrerex.TestSAP;
import com.obrerex.proxygenerator.designtime.ProxyDesignException;
import com.obrerex.proxygenerator.sap.SAPConnectionParameters;
import com.obrerex.proxygenerator.sap.configurations.SAP;
import com.sap.mw.jco.JCO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class ClientEngineTest {

	@Rule
	public ConfigurationFile configuration = new ConfigurationFile();

	/** A proxy of RFC_READ_TABLE that counts a table's fields. */
	static class FieldCount extends ClientEngine {

		FieldCount() {
			super(null);
			setSapSystemId("T11");
		}

		int of(String table) throws ProxyDesignException {
			connect2SAP("RFC_READ_TABLE");
			imports.setValue(table, "QUERY_TABLE");
			// X asks RFC_READ_TABLE for the field list without any data rows.
			imports.setValue("X", "NO_DATA");
			// The table is taken before execute and read after it, when it holds one row per
			// field.
			JCO.Table fields = tables.getTable("FIELDS");
			execute("RFC_READ_TABLE");
			return fields.getNumRows();
		}
	}

	@Before
	public void logOn() {
		TestSAP.logOn("T11");
		SAP unicode = TestSAP.entry("T11", true);
		unicode.setHASUNICODE(true);
		SAPConnectionParameters.updateConnectionProperty("T11", unicode, true);
	}

	@After
	public void logOff() {
		TestSAP.logOff("T11");
	}

	@Test
	public void proxyRunsItsFunction() throws Exception {
		assertEquals(3, new FieldCount().of("ZMATERIAL"));
		try {
			new FieldCount().of("ZNONE");
			fail("an unknown table was read");
		} catch (ProxyDesignException e) {
			assertEquals("TABLE_NOT_AVAILABLE", ((JCO.Exception) e.getCause()).getKey());
		}
	}

	@Test
	public void enginesInATransactionShareOneClient() throws Exception {
		ClientEngine.beginTransaction();
		JCO.Client shared;
		try {
			new FieldCount().of("ZMATERIAL");
			shared = ClientEngine.getTransactionCleint();
			assertEquals(2, new FieldCount().of("PMATERIAL"));
			assertSame(shared, ClientEngine.getTransactionCleint());
			assertFalse(ClientEngine.isTransactionFinished());
		} finally {
			// In finally so that a failed assertion does not leave the transaction open for the
			// next test.
			ClientEngine.endTransaction();
		}
		assertNull(ClientEngine.getTransactionCleint());
		// Ending the transaction drops the shared client from ClientEngine but leaves the client
		// alive.
		assertTrue(shared.isAlive());
	}

	@Test
	public void unicodeFlagComesFromTheConfiguration() {
		assertTrue(ClientEngine.getIsUnicode("T11"));
		assertFalse(ClientEngine.getIsUnicode("NOSUCH"));
	}
}
