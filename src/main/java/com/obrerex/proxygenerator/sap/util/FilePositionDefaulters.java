package com.obrerex.proxygenerator.sap.util;

import com.obrerex.proxygenerator.sap.SAPConnectionParameters;
import com.obrerex.util.ArrayUtils;
import com.obrerex.util.FileUtils;
import com.obrerex.util.Logger;
import com.obrerex.utils.StringFunctions;

import java.io.File;
import java.io.IOException;
import java.util.Date;

/**
 * Builds paths under an "abm" folder at the root of the drive that holds the working directory.
 * Folders are created on demand, and failures are logged or printed, never thrown to callers.
 */
public class FilePositionDefaulters {
	private static final String ABM_DATA = "abm";

	/**
	 * Only files with these extensions, compared in upper case, count as versions in getVersions.
	 */
	private static String[] versionableObjectTypes = new String[] { "CUBE", "ISMP", "UPDR", "MPRO", "ODSO", "ISRC" };

	private static final String DATA = "data";

	private static final String LOGGING_DIRECTORY = "logs";

	private static final String CONFIGURATION = "configuration";

	/**
	 * mkdir creates a single level, so abm must exist before any of the other checkAndCreate
	 * methods can succeed.
	 */
	private static void checkAndCreateData() throws IOException {

		//Get the Default root of the drive in which the server is deployed.
		String root = getRootPath();

		//get abm repository for Data
		File abm = new File(root + File.separatorChar + ABM_DATA);
		if (abm.exists()) {
			return;
		}

		//Creater abm repository for Data
		if (!abm.mkdir()) {
			Logger.error("Error while creating directory: ", FilePositionDefaulters.class);
		}

	}

	private static void checkAndCreateConfiguration() throws IOException {

		//Get the Default root of the drive in which the server is deployed.
		String root = getRootPath();

		//check for absense of abm repository in server and create one if not found
		File configDir = new File(root + File.separatorChar + ABM_DATA + File.separatorChar + CONFIGURATION);
		if (configDir.exists()) {
			return;
		}

		//Create abm repositories for confirutation files
		if (!configDir.mkdir()) {
			Logger.error("Error while creating directory: ", FilePositionDefaulters.class);
		}

	}

	private static void checkAndCreateSystemData() throws IOException {

		//Get the default root of drive in which server is deployed
		String root = getRootPath();

		File abm = new File(root + File.separatorChar + ABM_DATA + File.separatorChar + DATA);
		if (abm.exists()) {
			return;
		}

		//Create abm repositories for the saved as files
		if (!abm.mkdir()) {
			Logger.error("Error while creating directory: ", FilePositionDefaulters.class);
		}

	}

	/**
	 * mkdir needs abm/data to exist already; it is not created here.
	 */
	private static void checkAndCreateSystemDirectory(String serverName) throws IOException {

		//get root of the drive in which the server is deployed
		String root = getRootPath();

		//check for the abm repository of the server
		File abm = new File(root + File.separatorChar + ABM_DATA + File.separatorChar + DATA + File.separatorChar
				+ serverName);
		if (abm.exists()) {
			return;
		}

		//Create the abm repository for the Full version Control
		if (!abm.mkdir()) {
			Logger.error("Error while creating directory: ", FilePositionDefaulters.class);
		}

	}

	/**
	 * The path is returned even when creating the folder failed.
	 */
	private static String getSystemDirectory(String serverName) {
		try {

			//Update abm repository if necessary for Full Version COntrol
			checkAndCreateSystemDirectory(serverName);

		} catch (IOException e) {

			e.printStackTrace();
		}

		//get root for the drive en which server is deployed	
		String root = getRootPath();

		return root + File.separatorChar + ABM_DATA + File.separatorChar + DATA + File.separatorChar + serverName;

	}

	private static void checkAndCreateLogs() throws IOException {

		String root = getRootPath();
		File abm = new File(root + File.separatorChar + ABM_DATA + File.separatorChar + LOGGING_DIRECTORY);
		if (abm.exists()) {
			return;
		}
		if (!abm.mkdir()) {
			Logger.error("Error while creating directory: ", FilePositionDefaulters.class);
		}

	}

	private static String getRootPath() {

		try {

			// Keeps the first two characters of the canonical working directory, for example
			// "C:\apps\server" gives "C:".
			return new File(".").getCanonicalFile().toString().substring(0, 2);

		} catch (IOException e) {

			e.printStackTrace();
		}
		return null;
	}

	public static String getConfigurationFileDirectory() {

		try {

			checkAndCreateConfiguration();
		} catch (IOException e) {

			e.printStackTrace();
		}

		return getRootPath() + File.separatorChar + ABM_DATA + File.separatorChar + CONFIGURATION;

	}

	public static String getLogDirectory() {

		try {
			checkAndCreateLogs();
		} catch (IOException e) {

			e.printStackTrace();
		}

		return getRootPath() + File.separatorChar + ABM_DATA + File.separatorChar + LOGGING_DIRECTORY;

	}

	/**
	 * Creates one folder per day under the server folder, named by getEzDateString. Repeat calls
	 * on the same day do nothing.
	 */
	public static void createDateStamp(String serverName) {

		//Get the root directory for abm repository for the server
		String dir = getSystemDirectory(serverName);

		//create the folder for todays date for reference later
		String todaysDate = getEzDateString(new Date());

		String dateStampPath = dir + File.separatorChar + todaysDate;

		//skip creation if directory is already exists
		File dateStampDir = new File(dateStampPath);
		if (dateStampDir.exists()) {
			return;
		}

		//Create the Reference todays date folder
		if (!dateStampDir.mkdir()) {
			Logger.error("Error while creating directory: ", FilePositionDefaulters.class);
		}

	}

	public static void main(String[] args) {
		FilePositionDefaulters.initialize(true, true);
	}

	/**
	 * Returns a new array holding impliedVersions first, then objectVersions; neither input is
	 * changed. Lengths 2 and 1 give 3.
	 */
	private static PersistentVersions[] getArray(PersistentVersions[] impliedVersions,
			PersistentVersions[] objectVersions) {

		PersistentVersions[] combined = new PersistentVersions[impliedVersions.length + objectVersions.length];

		System.arraycopy(impliedVersions, 0, combined, 0, impliedVersions.length);
		System.arraycopy(objectVersions, 0, combined, impliedVersions.length, objectVersions.length);

		return combined;
	}

	/**
	 * Scans every date folder under the server folder for files named "name.type". Returns an
	 * empty array when the folder is missing or cannot be listed.
	 */
	public static PersistentVersions[] getVersions(String objectName, String serverName) {

		String dir = null;
		PersistentVersions[] versions = new PersistentVersions[0];
		File abm = null;
		String canPath = "";

		//Get the root directory for abm and then get the folders corresponding to date
		dir = getSystemDirectory(serverName);

		abm = new File(dir);
		if (!abm.exists()) {
			return versions;
		}

		File[] dateStampFolders = abm.listFiles();

		if (dateStampFolders == null)
			return versions;

		for (int i = 0; i < dateStampFolders.length; i++) {
			File thisFolder = dateStampFolders[i];
			File[] objectVersionList = thisFolder.listFiles();

			if (objectVersionList == null) {
				continue;
			}

			for (int a = 0; a < objectVersionList.length; a++) {

				try {

					PersistentVersions thisVersion = new PersistentVersions();
					thisVersion.setDateStamp(dateStampFolders[i].getName());

					String fileName = objectVersionList[a].getName();
					String[] fileTokens = StringFunctions.splitAt(fileName, '.');

					// The name must split into exactly two parts, so "A.B.CUBE" is skipped.
					if (fileTokens != null && fileTokens.length == 2) {

						if (!ArrayUtils.contains(versionableObjectTypes, fileTokens[1].toUpperCase()))
							continue;

						// objectName is compared as given, so it must already be upper case to
						// match.
						if (!fileTokens[0].toUpperCase().equals(objectName))
							continue;

						thisVersion.setObjectName(fileTokens[0].toUpperCase());
						thisVersion.setObjectType(fileTokens[1].toUpperCase());

					} else {
						continue;
					}

					canPath = objectVersionList[a].getCanonicalPath();

					String xmlDef = FileUtils.getContent(canPath);
					PersistentVersions[] nextVersion = new PersistentVersions[] { thisVersion };

					// The version is appended before its XML is set. The array holds the same
					// object, so the later setter is still seen. A file that cannot be read throws
					// earlier and is left out.
					versions = getArray(versions, nextVersion);

					thisVersion.setXmlDefinition(xmlDef);

				} catch (IOException e) {

					e.printStackTrace();
				}

			}

		}

		return versions;

	}

	private final static String getEzDateString(Date date) {
		// getYear counts years since 1900 and getMonth starts at 0. Day 5, getMonth 2 and getYear
		// 124 give "03_05_24". Dropping the first digit yields two digits only while getYear is
		// 100 to 199.
		int year = date.getYear();
		int day = date.getDate();
		int month = date.getMonth() + 1;

		String dayStr = day + "";
		String monthStr = month + "";
		String yearStr = year + "";

		if (day < 10)
			dayStr = "0" + day;

		if (month < 10)
			monthStr = "0" + month;

		return monthStr + "_" + dayStr + "_" + yearStr.substring(1);

	}

	/**
	 * addLogDir creates every base folder, not just logs, in the parent-first order mkdir needs.
	 * Server mode is switched on before the server ids are read, so later config loads use the
	 * configuration folder. The first IOException stops all remaining steps.
	 */
	public static void initialize(boolean addLogDir, boolean addSystemDirs) {
		try {

			if (addLogDir) {
				FilePositionDefaulters.checkAndCreateData();
				FilePositionDefaulters.checkAndCreateConfiguration();
				FilePositionDefaulters.checkAndCreateSystemData();
				FilePositionDefaulters.checkAndCreateLogs();
			}

			if (addSystemDirs) {

				SAPConfigUtils.setRunningInServer(true);
				String[] serverNames = SAPConnectionParameters.getServerIds(true, false);
				for (int i = 0; i < serverNames.length; i++) {

					FilePositionDefaulters.checkAndCreateSystemDirectory(serverNames[i]);
				}

			}
		} catch (IOException e) {

			e.printStackTrace();
		}
	}

}
