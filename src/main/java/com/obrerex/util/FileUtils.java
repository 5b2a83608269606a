/*
 * Static helpers for whole files and classpath resources. Reading and writing text use UTF-8,
 * while loadProperties keeps the encoding of Properties.load, which reads the bytes as ISO 8859-1.
 */
package com.obrerex.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

/**
 * File and classpath resource helpers.
 */
public final class FileUtils {

	private FileUtils() {
	}

	/**
	 * @param fileName
	 * @return the properties the file holds
	 * @throws IOException
	 */
	public static Properties loadProperties(String fileName) throws IOException {
		// A null name raises the checked IOException that callers already handle, rather than a
		// NullPointerException.
		if (fileName == null) {
			throw new IOException("No properties file given");
		}
		Properties properties = new Properties();
		InputStream stream = new FileInputStream(fileName);
		try {
			properties.load(stream);
		} finally {
			// Runs even when load fails on bad input, so the file is not left open.
			stream.close();
		}
		return properties;
	}

	/**
	 * @param resourceName
	 * @return the classpath resource, null when absent
	 */
	public static InputStream getResourceStream(String resourceName) {
		return FileUtils.class.getClassLoader().getResourceAsStream(resourceName);
	}

	public static boolean exists(String path) {
		return path != null && new File(path).exists();
	}

	public static void writeToFile(String path, String content) throws IOException {
		// Files.write with no options creates the file or replaces all of its content.
		Files.write(Paths.get(path), content.getBytes(StandardCharsets.UTF_8));
	}

	public static String getContent(String path) throws IOException {
		return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
	}
}
