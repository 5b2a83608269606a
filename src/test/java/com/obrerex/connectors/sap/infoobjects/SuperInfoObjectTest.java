/*
 * Tests SuperInfoObject through a Material subclass that names its P and Q tables and its key
 * attribute. The tests expect fetch to find the P-table row for value and fill the public fields,
 * making an attribute declared as SuperInfoObject into an object of a class named after the field.
 * They also check that a failed fetch does not leave TableRead in exit mode for later reads, and
 * that setValue ignores unknown field names.
 */
package com.obrerex.connectors.sap.infoobjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.obrerex.ConfigurationFile;
import com.obrerex.TestSAP;
import com.obrerex.connectors.sap.designtime.TableRead;
import com.obrerex.connectors.sap.designtime.TableReadTest;
import com.obrerex.exception.EHRuntimeException;
import com.sap.mw.jco.JCO;

import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class SuperInfoObjectTest {

	@Rule
	public ConfigurationFile configuration = new ConfigurationFile();

	/** An info object whose attribute color is an info object of the class named color. */
	public static class Material extends SuperInfoObject {

		/**
		 * Declared as SuperInfoObject; fetch is expected to fill it with an instance of the class
		 * named color, taken from the field name.
		 */
		public SuperInfoObject color;

		public String material;

		public String getPTableName() {
			return "PMATERIAL";
		}

		public String getQTableName() {
			return "QMATERIAL";
		}

		public String getAttributeName() {
			return "MATERIAL";
		}

		public String getAttributeType() {
			return "CHAR";
		}
	}

	@Before
	public void logOn() {
		TestSAP.logOn("BW");
	}

	@After
	public void logOff() {
		TestSAP.logOff("BW");
	}

	@Test
	public void fetchFillsTheAttributeFromThePTable() {
		Material material = new Material();
		// value carries the key M2 that selects the P-table row.
		material.value = "M2";
		material.fetch();
		assertEquals("color", material.color.getClass().getName());
		assertEquals("blue", material.color.value);
		assertEquals("M2", material.material);
	}

	@Test(expected = EHRuntimeException.class)
	public void fetchReportsARowObjectItCannotMake() {
		// This anonymous subclass redeclares color, hiding the inherited field. The test expects
		// fetch to fail with EHRuntimeException when it cannot make the row object.
		Material material = new Material() {
			public SuperInfoObject color;
		};
		material.value = "M1";
		material.fetch();
	}

	@Test
	public void aFailedFetchTurnsTheExitOff() throws Exception {
		Material material = new Material();
		// timeDependent is set with no key value, and fetch is expected to throw an ABAP
		// exception.
		material.timeDependent = true;
		try {
			material.fetch();
			fail();
		} catch (JCO.AbapException e) {
		}
		// A plain read after the failure fills the public color field, which shows the read ran
		// without the exit adapter.
		Vector rows = TableRead.fetch(TableReadTest.Material.class.getName(), "PMATERIAL", "MATERIAL = 'M1'",
				new String[] { "COLOR" });
		assertEquals("red", ((TableReadTest.Material) rows.get(0)).color);
	}

	@Test
	public void setValueMakesTheAttributesInfoObject() {
		Material material = new Material();
		// setValue wraps the string in a new info object's value instead of storing the string
		// directly.
		material.setValue("color", "green");
		assertEquals("green", material.color.value);
		// An unknown field name is ignored without an exception and leaves the object's own value
		// null.
		material.setValue("nosuchfield", "x");
		assertNull(material.value);
	}
}
