package com.obrerex;

import com.obrerex.erp.services.SAPConnectionUtils;
import com.obrerex.proxygenerator.sap.SAPConnectionParameters;
import com.obrerex.proxygenerator.sap.Scrambler;
import com.obrerex.proxygenerator.sap.configurations.SAP;
import com.obrerex.proxygenerator.sap.util.SAPConfigUtils;
import com.obrerex.sap.ISAPConnectionPoolProperties;
import com.obrerex.sap.SAPConnectionDelegate;
import com.sap.mw.jco.SAPSystem;

import java.util.Properties;

/**
 * The stand-in SAP system that the tests log on to, with one logon and two tables, and the
 * properties that reach it.
 */
public final class TestSAP {

	public static final String HOST = "bwhost";
	public static final String SYSNR = "00";
	public static final String CLIENT = "001";
	public static final String USER = "TESTER";
	public static final String PASSWORD = "secret";

	/**
	 * Started once per JVM by class loading. Every test shares this system and the tables added
	 * below.
	 */
	public static final SAPSystem SYSTEM = SAPSystem.start(HOST, SYSNR);

	static {
		SYSTEM.addLogon(CLIENT, USER, PASSWORD);
		// ZMATERIAL has three fields and PMATERIAL two. ClientEngineTest counts exactly these
		// numbers, so a changed column list breaks it.
		SYSTEM.addTable("ZMATERIAL", new String[] { "MATERIAL", "COLOR", "WEIGHT" },
				new String[][] { { "M1", "red", "10" }, { "M2", "blue", "20" }, { "M3", "red", "30" } });
		SYSTEM.addTable("PMATERIAL", new String[] { "MATERIAL", "COLOR" },
				new String[][] { { "M1", "red" }, { "M2", "blue" } });
	}

	private TestSAP() {
	}

	/** @return the logon properties of the test system, with this password */
	public static Properties properties(String password) {
		// The password is a parameter so a test can build properties with a wrong one.
		return SAPConnectionUtils.getPropertiesFor(CLIENT, "EN", HOST, SYSNR, USER, password);
	}

	/** @return pool properties of a pool of two clients */
	public static ISAPConnectionPoolProperties pool(final String name, final Properties properties) {
		return new ISAPConnectionPoolProperties() {
			public String getPoolName() {
				return name;
			}

			public int getMaximumConnections() {
				// A pool built here hands out at most two clients at once.
				return 2;
			}

			public Properties getConnectionProperties() {
				return properties;
			}
		};
	}

	/** @return a configuration entry of the test system, its password scrambled */
	public static SAP entry(String serverId, boolean bw) {
		SAP sap = new SAP();
		sap.setServerId(serverId);
		sap.setDescription(serverId + " system");
		sap.setASHOST(HOST);
		sap.setSYSNR(SYSNR);
		sap.setCLIENT(CLIENT);
		sap.setLANG("EN");
		sap.setUSER(USER);
		// The password is scrambled here because configuration entries hold it scrambled.
		sap.setPASSWD(Scrambler.scramble(PASSWORD));
		sap.setISBWSERVER(bw);
		return sap;
	}

	/** Saves an entry of the test system in the configuration file and gives its logon. */
	public static void logOn(String serverId) {
		// The entry is always saved with the BW flag true. The plain password is given separately,
		// after the entry exists.
		SAPConnectionParameters.addConnectionProperty(entry(serverId, true), true);
		SAPConfigUtils.addUserNamePassword(serverId, USER, PASSWORD);
	}

	/** Releases the clients handed out and deletes the entry, with its pool. */
	public static void logOff(String serverId) {
		// Clients are released before the entry and its pool are deleted.
		SAPConnectionDelegate.releaseAll();
		SAPConnectionParameters.deleteConnectionProperty(serverId, true);
	}
}
