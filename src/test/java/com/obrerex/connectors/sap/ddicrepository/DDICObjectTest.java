/*
 * Checks how DDICObject records bind to JCo parameter lists: as rows of a function's tables, as a
 * structure attached to a list, by name to a structure that another record attached, and as a
 * Metdata1 copy of a definition. Row is the smallest such record, with an empty getMyIdentity and
 * an append that adds a row to its table. Reads go through getters that take the record to read
 * from; for a missing field they give an empty string, -1 or null.
 */
package com.obrerex.connectors.sap.ddicrepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obrerex.TestSAP;
import com.obrerex.sap.SAPConnection;
import com.obrerex.sap.SAPConnectionUtils;
import com.sap.mw.jco.JCO;

import java.util.Date;

import org.junit.Test;

public class DDICObjectTest {

	static class Row extends DDICObject {

		protected void getMyIdentity() {
		}

		/**
		 * The cast holds only for records initialized on a table parameter, such as FIELDS and
		 * OPTIONS here.
		 */
		void append() {
			((JCO.Table) _metadata).appendRow();
		}
	}

	@Test
	public void recordsBoundToReadTablesListsSendAndReceiveRows() {
		JCO.Client client = SAPConnection.createAutoSimpleClient(TestSAP.properties(TestSAP.PASSWORD));
		JCO.Function function = SAPConnectionUtils.createFunction(SAPConnectionUtils.createRepository(client),
				"RFC_READ_TABLE");
		function.getImportParameterList().setValue("ZMATERIAL", "QUERY_TABLE");
		function.getImportParameterList().setValue(",", "DELIMITER");
		JCO.ParameterList tables = function.getTableParameterList();
		Row fields = new Row();
		fields.initialize(false, "FIELDS", tables, false);
		fields.append();
		fields.setValue("COLOR", "FIELDNAME");
		fields.append();
		fields.setValue("MATERIAL", "FIELDNAME");
		Row options = new Row();
		options.initialize(false, "OPTIONS", tables, false);
		options.append();
		options.setValue("WEIGHT = 20", "TEXT");

		client.execute(function);
		// Disposing of the client before DATA is read works because execute has already put the
		// result rows in the function's table list.
		SAPConnection.dispose(client);
		Row data = new Row();
		data.initialize(false, "DATA", tables, false);
		// Only M2 has WEIGHT 20; its COLOR and MATERIAL, in the order the FIELDS rows were added,
		// are joined by the comma delimiter.
		assertEquals("blue,M2", data.getString(data._metadata, "WA"));
	}

	@Test
	public void structureAttachedToAListTakesTypedValues() {
		JCO.ParameterList list = JCO.createParameterList();
		Row header = new Row();
		header.initialize(true, "HEADER", list);
		header._metadata.addInfo("AMOUNT", JCO.TYPE_CHAR, 10, 2, 0);
		header._metadata.addInfo("COUNT", JCO.TYPE_CHAR, 4, 0, 10);
		header._metadata.addInfo("DAY", JCO.TYPE_CHAR, 8, 0, 14);
		header.attachDefinition(0);
		Date day = new Date();
		header.setValue(12.5, "AMOUNT");
		header.setValue(3, "COUNT");
		header.setValue(day, "DAY");
		// A field the structure lacks is dropped without an exception, and the reads below show
		// that it stays absent.
		header.setValue("dropped", "MISSING");

		JCO.Structure structure = list.getStructure("HEADER");
		assertEquals(12.5, header.getDouble(structure, "AMOUNT"), 0);
		assertEquals(3, header.getInt(structure, "COUNT"));
		assertEquals(day, header.getDate(structure, "DAY"));
		assertEquals("", header.getString(structure, "MISSING"));
		assertEquals(-1, header.getInt(structure, "MISSING"));
		assertEquals(-1, header.getDouble(structure, "MISSING"), 0);
		assertNull(header.getDate(structure, "MISSING"));
	}

	@Test
	public void recordBoundByNameTakesTheListsStructure() {
		JCO.ParameterList list = JCO.createParameterList();
		Row definition = new Row();
		definition.initialize(true, "HEADER", list);
		definition._metadata.addInfo("AMOUNT", JCO.TYPE_CHAR, 10, 2, 0);
		definition.attachDefinition(0);
		Row header = new Row();
		header.initialize("HEADER", list);
		header.setValue(12.5, "AMOUNT");
		assertEquals(12.5, header.getDouble(list.getStructure("HEADER"), "AMOUNT"), 0);
	}

	@Test
	public void metdata1RecordTakesTheFieldsOfItsDefinition() {
		Metdata1 definition = new Metdata1(1, "ROW");
		definition.addInfo("NAME", JCO.TYPE_CHAR, 10, 0, 0);
		Row row = new Row();
		// The copy holds its own values: setting NAME on it leaves the definition's NAME empty.
		row._metadata = new Metdata1(definition);
		row.setValue("A", "NAME");
		assertEquals("A", row.getString(row._metadata, "NAME"));
		assertEquals("", row.getString(definition, "NAME"));
	}
}
