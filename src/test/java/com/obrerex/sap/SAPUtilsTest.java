/*
 * Tests SAPUtils' conversions between SAP's text forms and Java values: X flags, timestamp digits,
 * routine operand expansion, and datasource names split and padded at thirty characters.
 */
package com.obrerex.sap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class SAPUtilsTest {

	@Test
	public void flagsAreXOrNothing() {
		// A trimmed X is true; other text and null are false. In reverse, true gives "X" and false
		// gives null.
		assertTrue(SAPUtils.getBoolean(" x "));
		assertFalse(SAPUtils.getBoolean("Y"));
		assertFalse(SAPUtils.getBoolean(null));
		assertEquals("X", SAPUtils.getString(true));
		assertNull(SAPUtils.getString(false));
	}

	@Test
	public void dateIsReadFromItsDigits() {
		// Digits are read as year, month, day, hour, minute and second. Dividing the milliseconds
		// by 1000 compares the two values at whole seconds.
		assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 5, 14, 30, 15).getTime().getTime() / 1000,
				SAPUtils.getDate("20240305143015").getTime() / 1000);
		// "0" gives null, while non-digit text throws NumberFormatException.
		assertNull(SAPUtils.getDate("0"));
	}

	@Test(expected = NumberFormatException.class)
	public void dateOfTextFails() {
		SAPUtils.getDate("yesterday");
	}

	@Test
	public void operandsAreExpandedAndTemplateLinesDropped() {
		// &RS& becomes RESULT and &CS& becomes COMM_STRUCTURE, and the template line starting with
		// * is dropped. The kept line keeps its newline.
		assertEquals("RESULT = COMM_STRUCTURE-AMOUNT.\n",
				SAPUtils.cleanOperands("&RS& = &CS&-AMOUNT.\n* result value of the routine"));
	}

	@Test
	public void datasourceNameIsSplitAndPaddedAtThirty() {
		// The name is exactly thirty characters (26 letters and 4 digits), and the trimmed
		// remainder becomes the second part. " SHORT" is shorter, so it comes back whole and
		// untrimmed with an empty second part.
		String longName = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123 TAIL ";
		assertArrayEquals(new String[] { "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123", "TAIL" },
				SAPUtils.getDatasourceComponents(longName));
		assertArrayEquals(new String[] { " SHORT", "" }, SAPUtils.getDatasourceComponents(" SHORT"));
		// A short name is padded with spaces to thirty characters before the suffix: "ABC" plus 27
		// spaces plus "_X". A name longer than thirty is returned unchanged, without the suffix.
		assertEquals("ABC                           _X", SAPUtils.getDataSourceName("ABC", "_X"));
		assertEquals(longName, SAPUtils.getDataSourceName(longName, "_X"));
	}
}
