/*
 * Tests the named JCo pools behind SAPPooledConnection, SAPConnectionDelegate and
 * SAPConnectionDelegateOld. A pool appears on the first getClient, its clients share one
 * repository, it refuses a client past its size, it reuses released clients, and removing it
 * disconnects them. Logon and communication failures are checked as SAPException keys and groups.
 */
package com.obrerex.sap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obrerex.TestSAP;
import com.sap.mw.jco.JCO;

import java.util.Properties;

import org.junit.After;
import org.junit.Test;

public class SAPPooledConnectionTest {

	private final ISAPConnectionPoolProperties pool = TestSAP.pool("T2", TestSAP.properties(TestSAP.PASSWORD));

	@After
	public void removePools() {
		SAPConnectionDelegate.releaseAll();
		SAPPooledConnection.removePool("T2");
		SAPPooledConnection.removePool("T2FAIL");
	}

	/**
	 * This builds a throwaway pool T2FAIL and returns the SAPException from getClient. The finally
	 * block removes the pool whether or not the call failed, and an AssertionError follows if
	 * getClient succeeded.
	 */
	private static SAPException failure(Properties properties) {
		try {
			SAPConnectionDelegate.getClient(TestSAP.pool("T2FAIL", properties));
		} catch (SAPException e) {
			return e;
		} finally {
			SAPPooledConnection.removePool("T2FAIL");
		}
		throw new AssertionError("no failure");
	}

	@Test
	public void pooledClientsComeWithTheirRepositoryAndAreReleasedTogether() throws Exception {
		JCO.Client first = SAPConnectionDelegate.getClient(pool);
		assertNotNull(SAPPooledConnection.getPool("T2"));
		JCO.Repository repository = SAPConnectionDelegate.getRepository(first);
		// The repository is shared: asking with another name returns the same object.
		assertSame(repository, SAPPooledConnection.getRepository(first, "other"));
		assertNotNull(repository.getFunctionTemplate("RFC_READ_TABLE"));
		JCO.Client second = SAPConnectionDelegate.getClient("T2", false);
		try {
			// With two clients already out, a third is refused with key JCO_ERROR_RESOURCE.
			SAPConnectionDelegateOld.getClient("T2");
			fail("a pool of two gave a third client");
		} catch (SAPException e) {
			assertEquals("JCO_ERROR_RESOURCE", e.getKey());
		}

		// releaseAll returns both clients, so the next getClient hands back one of them.
		SAPConnectionDelegate.releaseAll();
		JCO.Client reused = SAPConnectionDelegateOld.getClient(pool, false);
		assertTrue(reused == first || reused == second);
		SAPConnectionDelegateOld.release(reused);

		SAPPooledConnection.removePool("T2");
		assertNull(SAPPooledConnection.getPool("T2"));
		// Removing the pool disconnects the clients it lent.
		assertFalse(first.isAlive());
	}

	@Test
	public void failuresKeepTheirGroupAndKey() {
		SAPException logon = failure(TestSAP.properties("wrong"));
		assertEquals(SAPException.RFC_ERROR_LOGON_FAILURE, logon.getKey());
		assertEquals(JCO.JCO_ERROR_LOGON_FAILURE, logon.getGroup());
		// The cause and getJCOException are the same object.
		assertSame(logon.getCause(), logon.getJCOException());

		Properties nowhere = TestSAP.properties(TestSAP.PASSWORD);
		nowhere.setProperty("ASHOST", "nohost");
		assertEquals(SAPException.RFC_ERROR_COMMUNICATION, failure(nowhere).getKey());
	}

	@Test(expected = PoolNotInitializedException.class)
	public void unknownPoolIsNotInitialized() throws Exception {
		// No pool was ever created under this name.
		SAPPooledConnection.getClient("NOPOOL");
	}
}
