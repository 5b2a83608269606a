/*
 * Exercises SAPClientUtils against test SAP logons: repeated connection checks by system id, a
 * failed pooled logon that is retried only when the logon error listener agrees, and a host that
 * cannot be reached. The listener set by retry and the T13 pool are static state that every test
 * here shares, so removePools clears both after each test.
 */
package com.obrerex.connectors.sap.ddicrepository;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obrerex.ConfigurationFile;
import com.obrerex.TestSAP;
import com.obrerex.proxygenerator.sap.util.ISAPLogonErrorListener;
import com.obrerex.proxygenerator.sap.util.SAPConfigUtils;
import com.obrerex.sap.RFCCommuncationException;
import com.obrerex.sap.SAPConnectionDelegate;
import com.obrerex.sap.SAPPooledConnection;

import java.util.Properties;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;

public class SAPClientUtilsTest {

	@Rule
	public ConfigurationFile configuration = new ConfigurationFile();

	@After
	public void removePools() {
		// Delegate clients are released before the pool is removed, and the listener is reset to
		// null so a later test does not inherit it.
		SAPConnectionDelegate.releaseAll();
		SAPConfigUtils.setLogonErrorListener(null);
		SAPPooledConnection.removePool("T13");
	}

	/** A listener that lets the late user log on, then answers whether to retry. */
	private static void retry(final boolean retry) {
		// The LATE user's logon is registered only inside systemErrorOnLogin, so it exists only
		// after a login has failed. Whether a second attempt can then succeed depends on the
		// boolean this listener returns.
		SAPConfigUtils.setLogonErrorListener(new ISAPLogonErrorListener() {
			public boolean systemNotLoggedOn(String systemId) {
				return false;
			}

			public boolean systemErrorOnLogin(String systemId) {
				TestSAP.SYSTEM.addLogon(TestSAP.CLIENT, "LATE" + retry, "late");
				return retry;
			}
		});
	}

	private static Properties late(boolean retry) {
		Properties properties = TestSAP.properties("late");
		// The user is "LATEtrue" or "LATEfalse", which matches the name the listener registers, so
		// the two halves of the retry test never share a user.
		properties.setProperty("USER", "LATE" + retry);
		return properties;
	}

	@Test
	public void clientBySystemIdIsConnectedAndGivenBack() {
		TestSAP.logOn("T13C");
		try {
			// Six checks in a row are each expected to succeed, and that relies on every call
			// giving its client back.
			for (int i = 0; i < 6; i++) {
				assertTrue(SAPClientUtils.isConnected("T13C"));
			}
		} finally {
			TestSAP.logOff("T13C");
		}
	}

	@Test
	public void logonFailureIsRetriedOnlyWhenTheListenerAgrees() {
		retry(true);
		assertTrue(SAPClientUtils.getClient(TestSAP.pool("T13", late(true))).isAlive());
		// The pool is removed between the halves, so the second getClient builds a new pool with
		// the LATEfalse properties instead of reusing the logged-on one.
		SAPPooledConnection.removePool("T13");
		retry(false);
		// When the listener declines the retry, getClient is expected to return null rather than
		// throw.
		assertNull(SAPClientUtils.getClient(TestSAP.pool("T13", late(false))));
	}

	@Test(expected = RFCCommuncationException.class)
	public void unreachableSystemIsACommunicationFailure() {
		Properties nowhere = TestSAP.properties(TestSAP.PASSWORD);
		// Only ASHOST is overridden, to a host that cannot be reached; the failure is expected as
		// RFCCommuncationException rather than null.
		nowhere.setProperty("ASHOST", "nohost");
		SAPClientUtils.getClient(TestSAP.pool("T13", nowhere));
	}
}
