package com.obrerex;

import com.obrerex.proxygenerator.sap.util.FilePositionDefaulters;
import com.obrerex.proxygenerator.sap.util.SAPConfigUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.rules.ExternalResource;

/**
 * Keeps the configuration file as a test found it: its content, or its absence.
 */
public class ConfigurationFile extends ExternalResource {

	/**
	 * Computed once, when the class loads, from the configured directory. Every test shares this
	 * path.
	 */
	public static final File FILE = new File(FilePositionDefaulters.getConfigurationFileDirectory(),
			SAPConfigUtils.CONFIG_FILE_NAME);

	static {
		// On Linux the first two characters of the working directory name a folder, such as /w,
		// that may not exist yet: FilePositionDefaulters creates one level at a time below it.
		FILE.getParentFile().mkdirs();
	}

	private byte[] found;

	protected void before() throws Throwable {
		// Null records that no file existed before the test, not an empty file.
		found = FILE.exists() ? Files.readAllBytes(FILE.toPath()) : null;
	}

	protected void after() {
		try {
			// No file before the test, so any file the test created is removed.
			if (found == null) {
				Files.deleteIfExists(FILE.toPath());
			} else {
				Files.write(FILE.toPath(), found);
			}
		} catch (java.io.IOException e) {
			// after() cannot throw checked exceptions, so a failed restore is rethrown unchecked
			// and still fails the test.
			throw new IllegalStateException(e);
		}
	}
}
