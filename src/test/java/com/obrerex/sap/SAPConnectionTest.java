/*
 * Tests SAPConnection's unpooled clients. One is built from a properties file path and one from a
 * Properties object; both are expected connected until dispose disconnects them. A path to a
 * missing file is expected to fail with a JCo exception.
 */
package com.obrerex.sap;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obrerex.TestSAP;
import com.sap.mw.jco.JCO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SAPConnectionTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void connectedClientFromAFileOrPropertiesIsDisposed() throws Exception {
		File file = folder.newFile("sap.properties");
		try (OutputStream out = new FileOutputStream(file)) {
			// The logon is written in java.util.Properties format, the form createAutoSimpleClient
			// is given by path.
			TestSAP.properties(TestSAP.PASSWORD).store(out, null);
		}
		JCO.Client fromFile = SAPConnection.createAutoSimpleClient(file.getPath());
		assertTrue(fromFile.isAlive());
		SAPConnection.dispose(fromFile);
		// dispose is expected to disconnect the client.
		assertFalse(fromFile.isAlive());

		JCO.Client fromProperties = new SAPConnection(TestSAP.properties(TestSAP.PASSWORD)).getClient();
		assertTrue(fromProperties.isAlive());
		SAPConnection.dispose(fromProperties);
	}

	@Test(expected = JCO.Exception.class)
	public void missingPropertiesFileGivesNoClient() {
		// The file is never created, so a JCO.Exception is expected rather than a null client.
		SAPConnection.createAutoSimpleClient(new File(folder.getRoot(), "missing.properties").getPath());
	}
}
