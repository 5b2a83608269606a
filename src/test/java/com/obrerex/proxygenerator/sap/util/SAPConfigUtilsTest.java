/*
 * Tests how SAPConfigUtils turns a server id into JCo logon properties in three modes. In tool
 * mode the user and password are given at run time, and a missing logon is reported to the
 * listener. In server mode they come from the file entry with the password unscrambled. In
 * application mode the configuration is read from the class path. Mode and listener are static, so
 * the After method restores tool mode and clears the listener.
 */
package com.obrerex.proxygenerator.sap.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obrerex.ConfigurationFile;
import com.obrerex.TestSAP;
import com.obrerex.proxygenerator.sap.SAPConnectionParameters;
import com.obrerex.proxygenerator.sap.configurations.Configuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;

public class SAPConfigUtilsTest {

	@Rule
	public ConfigurationFile configuration = new ConfigurationFile();

	@After
	public void backToToolMode() {
		SAPConfigUtils.setRunningInTool(true);
		SAPConfigUtils.setLogonErrorListener(null);
	}

	@Test
	public void firstUseWritesTheDefaultConfiguration() {
		// With the file deleted, loading is expected to write a default configuration with no SAP
		// entries.
		ConfigurationFile.FILE.delete();
		Configuration config = SAPConnectionParameters.loadConfigObject(SAPConfigUtils.getConfigFilePath());
		assertEquals(0, config.getSAPCount());
		assertEquals(String.class.getName(), config.getEclipseBase().getWorkspace().getDirectory());
	}

	@Test
	public void toolModeTakesTheLogonGivenAndTellsTheListenerOfAMissingOne() throws Exception {
		SAPConnectionParameters.addConnectionProperty(TestSAP.entry("T9", true), true);
		final List<String> notLoggedOn = new ArrayList<String>();
		SAPConfigUtils.setLogonErrorListener(new ISAPLogonErrorListener() {
			public boolean systemNotLoggedOn(String systemId) {
				// List.add returns true, so the listener records the id and answers true.
				// getSapConnectionProperties still returns null.
				return notLoggedOn.add(systemId);
			}

			public boolean systemErrorOnLogin(String systemId) {
				return false;
			}
		});
		assertNull(SAPConfigUtils.getSapConnectionProperties("T9"));
		assertEquals(Arrays.asList("T9"), notLoggedOn);

		// The logon given at run time supplies USER and PASSWD, while SYSNR comes from the file
		// entry.
		SAPConfigUtils.addUserNamePassword("T9", "GIVEN", "pw");
		Properties properties = SAPConfigUtils.getSapConnectionProperties("T9");
		assertEquals("GIVEN", properties.getProperty("USER"));
		assertEquals("pw", properties.getProperty("PASSWD"));
		assertEquals("00", properties.getProperty("SYSNR"));
		assertEquals("T9 system", SAPConfigUtils.getSystemDescription("T9"));
		// An unknown id's description falls back to the id itself.
		assertEquals("NONE", SAPConfigUtils.getSystemDescription("NONE"));
		assertTrue(Arrays.asList(SAPConfigUtils.getSAPs(SAPConfigUtils.CONFIG_FILE_NAME)).contains("T9"));
		SAPConnectionParameters.deleteConnectionProperty("T9", true);
	}

	@Test
	public void serverModeTakesTheFilesUserAndUnscrambledPassword() throws Exception {
		SAPConnectionParameters.addConnectionProperty(TestSAP.entry("T9S", true), true);
		// In server mode no addUserNamePassword call is needed, because the credentials come from
		// the file entry.
		SAPConfigUtils.setRunningInServer(true);
		Properties properties = SAPConfigUtils.getSapConnectionProperties("T9S");
		assertEquals(TestSAP.USER, properties.getProperty("USER"));
		assertEquals(TestSAP.PASSWORD, properties.getProperty("PASSWD"));
		SAPConnectionParameters.deleteConnectionProperty("T9S", true);
	}

	@Test
	public void applicationModeReadsTheConfigurationFromTheClasspath() throws Exception {
		// Application mode reads a class-path configuration that lists only APP, not the test
		// file's entries.
		SAPConfigUtils.setNotRunningInTool();
		assertArrayEquals(new String[] { "APP" }, SAPConfigUtils.getSAPs(SAPConfigUtils.CONFIG_FILE_NAME));
		assertEquals(TestSAP.PASSWORD, SAPConfigUtils.getSapConnectionProperties("APP").getProperty("PASSWD"));
	}
}
