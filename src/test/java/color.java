import com.obrerex.connectors.sap.infoobjects.SuperInfoObject;

/**
 * The info object of the attribute COLOR: SuperInfoObject.setValue makes the class that is named
 * like the attribute's field, so it stands in the default package.
 */
public class color extends SuperInfoObject {

	/**
	 * The table and attribute names are fixed. Keep the class name lowercase: it must match the
	 * attribute's field name.
	 */
	public String getPTableName() {
		return "PCOLOR";
	}

	public String getQTableName() {
		return "QCOLOR";
	}

	public String getAttributeName() {
		return "COLOR";
	}

	public String getAttributeType() {
		return "CHAR";
	}
}
