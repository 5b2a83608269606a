/*
 * Tests ObjectType.getDescription: known codes map to labels, other codes fall back to "Others",
 * and null throws.
 */
package com.obrerex.types;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ObjectTypeTest {

	@Test
	public void knownCodesHaveLabelsAndOthersDont() {
		assertEquals("Infocube", ObjectType.getDescription(ObjectType.CUBE));
		assertEquals("Multiprovider", ObjectType.getDescription("MPRO"));
		assertEquals("Others", ObjectType.getDescription(ObjectType.BO_QUERY));
		// Matching is case-sensitive, so lower-case "cube" is not Infocube.
		assertEquals("Others", ObjectType.getDescription("cube"));
	}

	@Test(expected = NullPointerException.class)
	public void nullCodeFails() {
		ObjectType.getDescription(null);
	}
}
