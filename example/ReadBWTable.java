/*
 * Sets up an SAP system on bwhost with one logon and a three-row ZMATERIAL table, then reaches it
 * the way a caller would. It saves a BW connection entry, gives the logon for server id BW and a
 * logon error listener, pings the pool, reads the table's field names and fetches the rows whose
 * COLOR is red as Material objects. The system and the entry exist before the try because every
 * call inside names BW. The finally block then releases the clients and deletes the entry, even
 * when a step fails.
 */
import com.obrerex.connectors.sap.ddicrepository.SAPConnectionPoolProperties;
import com.obrerex.connectors.sap.designtime.TableRead;
import com.obrerex.proxygenerator.sap.SAPConnectionParameters;
import com.obrerex.proxygenerator.sap.Scrambler;
import com.obrerex.proxygenerator.sap.configurations.SAP;
import com.obrerex.proxygenerator.sap.util.ISAPLogonErrorListener;
import com.obrerex.proxygenerator.sap.util.SAPConfigUtils;
import com.obrerex.sap.SAPConnectionDelegate;
import com.obrerex.sap.SAPConnectionUtils;
import com.sap.mw.jco.SAPSystem;

import java.util.Arrays;
import java.util.Vector;

/**
 * Example: reads the red materials of a BW table. The host's part, an SAP system, is played by
 * the stand-in of stubs/ (com.sap.mw.jco.SAPSystem); the rest is the library as a caller uses it.
 */
public class ReadBWTable {

	/** One row of ZMATERIAL, filled by its public fields. */
	public static class Material {
		/**
		 * Named like the table's columns in lower case; fetch is given this class's name and the
		 * field list that getFields returned.
		 */
		public String material;
		public String color;
		public String weight;
	}

	public static void main(String[] args) throws Exception {
		SAPSystem system = SAPSystem.start("bwhost", "00");
		system.addLogon("001", "DEVELOPER", "secret");
		system.addTable("ZMATERIAL", new String[] { "MATERIAL", "COLOR", "WEIGHT" },
				new String[][] { { "M1", "red", "10" }, { "M2", "blue", "20" }, { "M3", "red", "30" } });

		SAP bw = new SAP();
		bw.setServerId("BW");
		bw.setDescription("Business warehouse");
		bw.setASHOST("bwhost");
		bw.setSYSNR("00");
		bw.setCLIENT("001");
		bw.setLANG("EN");
		bw.setUSER("DEVELOPER");
		// The entry keeps the password scrambled, while addUserNamePassword below gets it as plain
		// text.
		bw.setPASSWD(Scrambler.scramble("secret"));
		bw.setISBWSERVER(true);
		SAPConnectionParameters.addConnectionProperty(bw, true);
		try {
			SAPConfigUtils.addUserNamePassword("BW", "DEVELOPER", "secret");
			SAPConfigUtils.setLogonErrorListener(new ISAPLogonErrorListener() {
				// Both callbacks only print and answer false.
				public boolean systemNotLoggedOn(String systemId) {
					System.out.println("Not logged on to " + systemId);
					return false;
				}

				public boolean systemErrorOnLogin(String systemId) {
					System.out.println("Logon to " + systemId + " failed");
					return false;
				}
			});

			System.out.println("Ping BW: " + SAPConnectionUtils.pingConnection(new SAPConnectionPoolProperties("BW")));
			String[] fields = TableRead.getFields("ZMATERIAL");
			System.out.println("Fields of ZMATERIAL: " + Arrays.asList(fields));
			// With the three rows set up above, this filter matches M1 and M3.
			Vector rows = TableRead.fetch(Material.class.getName(), "ZMATERIAL", "COLOR = 'red'", fields);
			for (int i = 0; i < rows.size(); i++) {
				Material row = (Material) rows.get(i);
				System.out.println(row.material + " " + row.color + " " + row.weight);
			}
		} finally {
			SAPConnectionDelegate.releaseAll();
			SAPConnectionParameters.deleteConnectionProperty("BW", true);
		}
	}
}
