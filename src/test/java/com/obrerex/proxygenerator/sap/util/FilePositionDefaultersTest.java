/*
 * Tests FilePositionDefaulters, which lays out working folders around the configuration directory:
 * a log folder, a data folder per server with one subfolder per day, object versions read back
 * from those day folders, and a main entry point that creates server folders and writes a default
 * configuration. The TESTSRV folder is derived from the configuration directory's parent in the
 * field initialisers and deleted after each test.
 */
package com.obrerex.proxygenerator.sap.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obrerex.ConfigurationFile;
import com.obrerex.TestSAP;
import com.obrerex.proxygenerator.sap.SAPConnectionParameters;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;

public class FilePositionDefaultersTest {

	@Rule
	public ConfigurationFile configuration = new ConfigurationFile();

	/**
	 * This is the parent of the configuration directory; server is its data/TESTSRV folder.
	 */
	private final File data = new File(FilePositionDefaulters.getConfigurationFileDirectory()).getParentFile();

	private final File server = new File(data, "data" + File.separator + "TESTSRV");

	@After
	public void removeServerFolder() throws Exception {
		// File.delete fails on a non-empty folder, so files go first, then each day folder, then
		// the server folder. listFiles returns null when the server folder is absent, which the
		// days check covers.
		File[] days = server.listFiles();
		for (int i = 0; days != null && i < days.length; i++) {
			for (File file : days[i].listFiles()) {
				file.delete();
			}
			days[i].delete();
		}
		server.delete();
	}

	@Test
	public void foldersDateStampAndVersions() throws Exception {
		FilePositionDefaulters.initialize(true, false);
		assertTrue(new File(FilePositionDefaulters.getLogDirectory()).isDirectory());

		FilePositionDefaulters.createDateStamp("TESTSRV");
		// The day folder name is the two-digit month, day and year joined by underscores.
		File today = new File(server, new SimpleDateFormat("MM_dd_yy").format(new Date()));
		assertTrue(today.isDirectory());

		// Of the three files, only ZSALES.cube counts: .txt is not a version extension, and ZOTHER
		// is another object. The extension, upper-cased, becomes the object type CUBE.
		Files.write(new File(today, "ZSALES.cube").toPath(), "<cube/>".getBytes());
		Files.write(new File(today, "ZSALES.txt").toPath(), "not a version".getBytes());
		Files.write(new File(today, "ZOTHER.CUBE").toPath(), "<other/>".getBytes());
		PersistentVersions[] versions = FilePositionDefaulters.getVersions("ZSALES", "TESTSRV");
		assertEquals(1, versions.length);
		assertEquals(today.getName(), versions[0].getDateStamp());
		assertEquals("CUBE", versions[0].getObjectType());
		assertEquals("<cube/>", versions[0].getXmlDefinition());
	}

	@Test
	public void mainMakesAFolderForEachBWServer() {
		SAPConnectionParameters.addConnectionProperty(TestSAP.entry("TESTSRV", true), true);
		try {
			FilePositionDefaulters.main(new String[0]);
		} finally {
			// The finally block resets SAPConfigUtils' static mode to tool mode for later tests
			// and removes the entry even if main throws.
			SAPConfigUtils.setRunningInTool(true);
			SAPConnectionParameters.deleteConnectionProperty("TESTSRV", true);
		}
		assertTrue(server.isDirectory());
	}

	@Test
	public void mainWritesTheDefaultConfigurationOnFirstUse() throws Exception {
		// Deleting the file lets main run as on first use.
		ConfigurationFile.FILE.delete();
		// A class loader of its own starts SAPConnectionParameters as a new program would.
		List<URL> urls = new ArrayList<URL>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			urls.add(new File(entry).toURI().toURL());
		}
		Thread thread = Thread.currentThread();
		ClassLoader context = thread.getContextClassLoader();
		// With the platform loader as parent, no application class is delegated upward.
		// SAPConnectionParameters and its static state are loaded anew here, not shared with this
		// test's copy.
		try (URLClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader())) {
			// The context loader is switched for the call so that code inside main using it sees
			// the new loader. The original is restored in finally.
			thread.setContextClassLoader(loader);
			// The cast to Object passes the array as the single main argument instead of spreading
			// it as varargs.
			loader.loadClass(FilePositionDefaulters.class.getName()).getMethod("main", String[].class).invoke(null,
					(Object) new String[0]);
		} finally {
			thread.setContextClassLoader(context);
		}
		// Success is checked only by the written file containing a Configuration element.
		assertTrue(new String(Files.readAllBytes(ConfigurationFile.FILE.toPath())).contains("<Configuration>"));
	}
}
