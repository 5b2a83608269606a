/*
 * Tests the static pool registry SAPConnectionPoolManager: JCo property names built from logon
 * parts, pools validated by logging on before use, lending and returning a client, and getClient
 * after removal. Pools are kept by name in shared static state, so the After method removes both
 * names used here.
 */
package com.obrerex.erp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obrerex.TestSAP;
import com.obrerex.exception.EHRuntimeException;
import com.sap.mw.jco.JCO;

import java.util.Properties;

import org.junit.After;
import org.junit.Test;

public class SAPConnectionPoolManagerTest {

	@After
	public void removePools() {
		SAPConnectionPoolManager.removePool("T5");
		SAPConnectionPoolManager.removePool("T5BAD");
	}

	@Test
	public void propertiesCarryTheJCoNames() {
		// The arguments are client, language, host, system number, user and password, as the
		// assertions map them to CLIENT, ASHOST, SYSNR and PASSWD.
		Properties properties = SAPConnectionUtils.getPropertiesFor("001", "EN", "host", "00", "user", "pw");
		assertEquals("host", properties.getProperty("ASHOST"));
		assertEquals("00", properties.getProperty("SYSNR"));
		assertEquals("001", properties.getProperty("CLIENT"));
		assertEquals("pw", properties.getProperty("PASSWD"));
	}

	@Test
	public void poolIsValidatedThenLendsClients() {
		assertTrue(SAPConnectionPoolManager.initializeAndValidatePool("T5", 2, TestSAP.properties(TestSAP.PASSWORD)));
		JCO.Client client = SAPConnectionPoolManager.getClient("T5");
		assertTrue(client.isAlive());
		SAPConnectionPoolManager.releaseClient(client);
		// With a wrong password, validation reports false instead of throwing.
		assertFalse(SAPConnectionPoolManager.initializeAndValidatePool("T5BAD", 2, TestSAP.properties("wrong")));
	}

	@Test(expected = EHRuntimeException.class)
	public void removedPoolLendsNothing() {
		SAPConnectionPoolManager.initializePool("T5", TestSAP.properties(TestSAP.PASSWORD));
		SAPConnectionPoolManager.removePool("T5");
		// After removePool, getClient throws EHRuntimeException instead of returning null.
		SAPConnectionPoolManager.getClient("T5");
	}
}
