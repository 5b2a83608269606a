/*
 * Tests the persisted list of SAP connection entries: Scrambler round trips, adding, updating and
 * deleting entries, filtering server ids by the BW flag, and exporting the saved file into a jar.
 * Each change is read back through saved, which loads the file again, so the assertions check what
 * reached disk. The jar test sets two system properties around its saves and clears them in a
 * finally block.
 */
package com.obrerex.proxygenerator.sap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obrerex.ConfigurationFile;
import com.obrerex.TestSAP;
import com.obrerex.proxygenerator.sap.configurations.Configuration;
import com.obrerex.proxygenerator.sap.configurations.SAP;
import com.obrerex.proxygenerator.sap.util.SAPConfigUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SAPConnectionParametersTest {

	@Rule
	public ConfigurationFile configuration = new ConfigurationFile();

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The file is reloaded on every call and the entries are scanned in order. It returns the
	 * first entry with an equal server id, or null when none matches, which is what the delete
	 * checks depend on.
	 */
	private static SAP saved(String serverId) {
		Configuration config = SAPConnectionParameters.loadConfigObject(SAPConfigUtils.getConfigFilePath());
		for (int i = 0; i < config.getSAPCount(); i++) {
			if (config.getSAP(i).getServerId().equals(serverId)) {
				return config.getSAP(i);
			}
		}
		return null;
	}

	@Test
	public void passwordScramblesAndUnscrambles() {
		String scrambled = Scrambler.scramble("secret");
		assertNotEquals("secret", scrambled);
		assertEquals("secret", Scrambler.unscramble(scrambled));
		// An empty string unscrambles to an empty string.
		assertEquals("", Scrambler.unscramble(""));
	}

	@Test
	public void entriesAreAddedUpdatedAndDeletedInTheFile() {
		// One BW and one non-BW entry are added so that the two flags of getServerIds can be
		// checked against each other.
		SAPConnectionParameters.addConnectionProperty(TestSAP.entry("T8BW", true), true);
		SAPConnectionParameters.addConnectionProperty(TestSAP.entry("T8ERP", false), true);
		SAP bw = saved("T8BW");
		assertEquals("00", bw.getSYSNR());
		assertEquals("001", bw.getCLIENT());
		assertTrue(bw.getISBWSERVER());
		// The password is stored scrambled and is compared only after unscrambling.
		assertEquals(TestSAP.PASSWORD, Scrambler.unscramble(bw.getPASSWD()));
		// Per the assertions, (true, false) lists only BW servers and (false, true) lists only the
		// others.
		List<String> bwIds = Arrays.asList(SAPConnectionParameters.getServerIds(true, false));
		List<String> otherIds = Arrays.asList(SAPConnectionParameters.getServerIds(false, true));
		assertTrue(bwIds.contains("T8BW") && !bwIds.contains("T8ERP"));
		assertTrue(otherIds.contains("T8ERP") && !otherIds.contains("T8BW"));

		SAP update = TestSAP.entry("T8BW", true);
		update.setDescription("updated");
		// The entry with id T8BW is replaced by update, and the new description is read back from
		// the file.
		SAPConnectionParameters.updateConnectionProperty("T8BW", update, true);
		assertEquals("updated", saved("T8BW").getDescription());

		SAPConnectionParameters.deleteConnectionProperty("T8BW", true);
		SAPConnectionParameters.deleteConnectionProperty("T8ERP", true);
		assertNull(saved("T8BW"));
		assertNull(saved("T8ERP"));
	}

	@Test
	public void savedFileIsExportedToAJarOnlyWhenBothPropertiesAreSet() throws Exception {
		File jar = new File(folder.getRoot(), "configuration.jar");
		System.setProperty("configuration.jar.path", folder.getRoot().getPath());
		// With only the path property set, no jar is written.
		SAPConnectionParameters.saveToConfigurationFile();
		assertFalse(jar.exists());
		System.setProperty("configuration.jar.file", jar.getName());
		try {
			SAPConnectionParameters.saveToConfigurationFile();
		} finally {
			System.clearProperty("configuration.jar.path");
			System.clearProperty("configuration.jar.file");
		}
		// The jar must hold an entry named configuration.xml that is byte for byte the
		// configuration file.
		try (JarFile file = new JarFile(jar)) {
			assertArrayEquals(Files.readAllBytes(ConfigurationFile.FILE.toPath()),
					file.getInputStream(file.getEntry("configuration.xml")).readAllBytes());
		}
	}
}
