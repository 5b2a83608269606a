/*
 * Tests SAPConnectionUtils: pinging a pool's system with good and wrong passwords in both boolean
 * and message form, and asking the repository for a function it does not know.
 */
package com.obrerex.sap;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obrerex.TestSAP;
import com.sap.mw.jco.JCO;

import org.junit.After;
import org.junit.Test;

public class SAPConnectionUtilsTest {

	/**
	 * Pools are kept by name, so T3 and T3BAD are removed after each test.
	 */
	private final ISAPConnectionPoolProperties good = TestSAP.pool("T3", TestSAP.properties(TestSAP.PASSWORD));

	private final ISAPConnectionPoolProperties bad = TestSAP.pool("T3BAD", TestSAP.properties("wrong"));

	@After
	public void removePools() {
		SAPPooledConnection.removePool("T3");
		SAPPooledConnection.removePool("T3BAD");
	}

	@Test
	public void pingSucceedsForAGoodLogonAndTellsWhyNotForABadOne() {
		assertTrue(SAPConnectionUtils.pingConnection(good));
		// A null message means the ping succeeded; for the wrong password the message is expected
		// to contain "incorrect".
		assertNull(SAPConnectionUtils.pingConnectionWithMessage(good));
		assertFalse(SAPConnectionUtils.pingConnection(bad));
		assertTrue(SAPConnectionUtils.pingConnectionWithMessage(bad).contains("incorrect"));
	}

	@Test(expected = RuntimeException.class)
	public void unknownFunctionHasNoTemplate() {
		JCO.Client client = SAPConnection.createAutoSimpleClient(TestSAP.properties(TestSAP.PASSWORD));
		try {
			// An unknown function name is expected to raise a RuntimeException, and the finally
			// block disposes the client either way.
			SAPConnectionUtils.createFunction(SAPConnectionUtils.createRepository(client), "z_unknown");
		} finally {
			SAPConnection.dispose(client);
		}
	}
}
