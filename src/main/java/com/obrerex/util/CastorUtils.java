/*
 * Converts objects to and from XML through Castor, always as UTF-8 text; the path overload of
 * unmarshal opens the file and hands it to the stream overload. Every failure is logged through
 * Logger and swallowed, so unmarshal then gives null and marshal gives no sign at all.
 */
package com.obrerex.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Reads and writes objects as XML with Castor. A failure is logged; unmarshal then returns null.
 */
public final class CastorUtils {

	private CastorUtils() {
	}

	public static Object unmarshal(String path, Class type) {
		try {
			return unmarshal(new FileInputStream(path), type);
		} catch (Exception e) {
			Logger.error("Unable to read " + path, CastorUtils.class, e);
			return null;
		}
	}

	public static Object unmarshal(InputStream stream, Class type) {
		// Closing the reader also closes the stream passed in, so a caller cannot read that stream
		// again afterwards.
		try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
			return Unmarshaller.unmarshal(type, reader);
		} catch (Exception e) {
			Logger.error("Unable to read " + type.getName(), CastorUtils.class, e);
			return null;
		}
	}

	public static void marshal(String path, Object object) {
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8)) {
			Marshaller.marshal(object, writer);
		} catch (Exception e) {
			Logger.error("Unable to write " + path, CastorUtils.class, e);
		}
	}
}
