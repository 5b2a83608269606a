/*
 * Binds a dictionary structure or table to an entry of a JCO parameter list. The initialize
 * variants decide between structure and table and point _metadata either at the list's own record
 * or at a fresh record named _staticname; attachDefinition registers such a fresh record under the
 * transient name. The typed setters and getters act on records but turn a missing field into a
 * logged warning and a fallback value instead of an exception.
 */
package com.obrerex.connectors.sap.ddicrepository;

import com.obrerex.util.Logger;
import com.sap.mw.jco.JCO;

import java.util.Date;

/**
 * This class is base class use to Map EH repository DDIC Objects with JCO
 * Layer.
 */
public abstract class DDICObject {

	/**
	 * Defaults to 1 and is not read by this class.
	 */
	protected int unicodeMultiplier = 1;

	/**
	 * Name given to the fresh structure or table record. Set it before calling an initialize
	 * variant that creates one.
	 */
	protected String _staticname = "";

	protected String _transientname = "";

	protected JCO.Record _metadata = null;

	protected JCO.ParameterList _parameter = null;

	protected double DoubleStatic = 0.0;

	protected double doubleStatic = 0.0;

	protected int intStatic = 0;

	protected String StringStatic = "";

	protected java.util.Date DateStatic = null;

	protected int IntegerStatic = 0;

	protected float FloatStatic = 0;

	protected boolean _isStructure = false;

	protected String BigIntegerStatic = "0";

	protected double BigDecimalStatic = 0.0;

	public int getUnicodeMultiplier() {
		return unicodeMultiplier;
	}

	public void setUnicodeMultiplier(int unicodeMultiplier) {
		this.unicodeMultiplier = unicodeMultiplier;
	}

	protected abstract void getMyIdentity();

	/**
	 * Precondition: an initialize call has set _parameter and _metadata. The two tests are
	 * complementary, so exactly one branch runs: it adds a structure or table entry of length 0 at
	 * the given position and then stores _metadata as its value.
	 */
	protected void attachDefinition(int position) {
		if (_isStructure) {
			_parameter.addInfo(_transientname, JCO.TYPE_STRUCTURE, 0, position);
			_parameter.setValue(_metadata, _transientname);
		}
		if (!_isStructure) {
			_parameter.addInfo(_transientname, JCO.TYPE_TABLE, 0, position);
			_parameter.setValue(_metadata, _transientname);
		}

	}

	/**
	 * Derives the kind from the list itself, so transientName must already be an entry there.
	 */
	public void initialize(String transientName, JCO.ParameterList parameterList) {
		_parameter = parameterList;
		_transientname = transientName;
		_isStructure = parameterList.isStructure(transientName);
		if (_isStructure) {
			_metadata = parameterList.getStructure(transientName);
		} else {
			_metadata = parameterList.getTable(transientName);
		}
	}

	/**
	 * getMyIdentity runs while _metadata is the fresh record. Afterwards _metadata is replaced by
	 * the list's existing entry, so later setters and getters act on the list's data.
	 */
	public void initialize(boolean isStructure, String transientName,
			JCO.ParameterList parameterList, boolean isExportTable) {

		_parameter = parameterList;

		_isStructure = isStructure;
		_transientname = transientName;

		if (_isStructure) {
			_metadata = new JCO.Structure(_staticname);
		} else {
			_metadata = new JCO.Table(_staticname);
		}
		getMyIdentity();
		if (isStructure) {
			_metadata = parameterList.getStructure(transientName);
		} else {
			_metadata = parameterList.getTable(transientName);
		}

	}

	/**
	 * Leaves _metadata detached from the list. attachDefinition is what adds it.
	 */
	public void initialize(boolean isStructure, String transientName,
			JCO.ParameterList parameterList) {

		_parameter = parameterList;

		_isStructure = isStructure;
		_transientname = transientName;
		

		if (_isStructure) {
			_metadata = new JCO.Structure(_staticname);
		} else {
			_metadata = new JCO.Table(_staticname);
		}
	}

	/**
	 * A missing field only logs a warning, and the value is dropped without the caller being told.
	 * The other setValue overloads behave the same way.
	 */
	protected void setValue(String value, String fieldName) {
		try {
			_metadata.setValue(value, fieldName);
		} catch (JCO.Exception e) {
			Logger.warn("Field = [" + fieldName + "] does not exist ",
					this.getClass());
		}
	}

	protected void setValue(double value, String fieldName) {
		try {
			_metadata.setValue(value, fieldName);
		} catch (JCO.Exception e) {
			Logger.warn("Field = [" + fieldName + "] does not exist ",
					this.getClass());
		}
	}

	protected void setValue(int value, String fieldName) {
		try {
			_metadata.setValue(value, fieldName);
		} catch (JCO.Exception e) {
			Logger.warn("Field = [" + fieldName + "] does not exist ",
					this.getClass());
		}
	}

	protected void setValue(Date value, String fieldName) {
		try {
			_metadata.setValue(value, fieldName);
		} catch (JCO.Exception e) {
			Logger.warn("Field = [" + fieldName + "] does not exist ",
					this.getClass());
		}
	}

	/**
	 * Fallbacks for a missing field are "" here, -1 for getDouble and getInt, and null for
	 * getDate. For example, getInt(rec, "QTY") with no QTY field returns -1, which cannot be told
	 * apart from a stored -1.
	 */
	protected String getString(JCO.Record jc, String fieldName) {
		try {
			return jc.getString(fieldName);
		} catch (JCO.Exception e) {
			Logger.warn("Field = [" + fieldName + "] does not exist ",
					this.getClass());
			return "";
		}
	}

	protected Double getDouble(JCO.Record jc, String fieldName) {
		try {
			return jc.getDouble(fieldName);
		} catch (JCO.Exception e) {
			Logger.warn("Field = [" + fieldName + "] does not exist ",
					this.getClass());
			return -1D;
		}
	}

	protected int getInt(JCO.Record jc, String fieldName) {
		try {
			return jc.getInt(fieldName);
		} catch (JCO.Exception e) {
			Logger.warn("Field = [" + fieldName + "] does not exist ",
					this.getClass());
			return -1;
		}
	}

	protected Date getDate(JCO.Record jc, String fieldName) {
		try {
			return jc.getDate(fieldName);
		} catch (JCO.Exception e) {
			Logger.warn("Field = [" + fieldName + "] does not exist ",
					this.getClass());
			return null;
		}
	}

}
