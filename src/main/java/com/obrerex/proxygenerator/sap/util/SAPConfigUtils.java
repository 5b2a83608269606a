/*
 * Builds connection Properties for a configured server id, and keeps the in-memory logon
 * credentials and run-mode flags those lookups depend on. Each lookup by id reloads the Castor
 * Configuration through loadConfigObject and scans its server entries.
 * getSapConnectionProperties(SAP, boolean) then copies host, system number, client and language
 * into Properties. Two static flags choose the mode: in tool mode credentials come from userTable
 * and passwordTable, which addUserNamePassword fills; otherwise they come from the configuration
 * entry. The same flags decide where loadConfigObject reads the file from, and all this state is
 * static and shared by every caller.
 */
package com.obrerex.proxygenerator.sap.util;

import com.obrerex.exception.EHRuntimeException;
import com.obrerex.proxygenerator.designtime.ProxyDesignException;
import com.obrerex.proxygenerator.sap.Scrambler;
import com.obrerex.proxygenerator.sap.configurations.Configuration;
import com.obrerex.proxygenerator.sap.configurations.EclipseBase;
import com.obrerex.proxygenerator.sap.configurations.JRE;
import com.obrerex.proxygenerator.sap.configurations.SAP;
import com.obrerex.proxygenerator.sap.configurations.Workspace;
import com.obrerex.util.CastorUtils;
import com.obrerex.util.FileUtils;
import com.obrerex.util.Logger;
import com.obrerex.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

public final class SAPConfigUtils {

	//SAP logon table-useful for multiple logins
	private static Hashtable passwordTable = new Hashtable();

	/**
	 * Keyed by server id like passwordTable. addUserNamePassword writes both together, and a
	 * tool-mode connection needs an entry in each.
	 */
	private static Hashtable userTable = new Hashtable();

	public static final String CONFIG_FILE_NAME = "configuration.xml";

	/**
	 * Starts in tool mode; setRunningInTool and setRunningInServer keep this flag and
	 * runningInServer opposite.
	 */
	private static boolean runningInTool = true;

	private static boolean runningInServer = false;

	private static boolean externalProviderForPasswords = false;

	private static final String ASHOST = "ASHOST";

	private static final String SYSNR = "SYSNR";

	private static final String CLIENT = "CLIENT";

	private static final String LANG = "LANG";

	private static final String USER = "USER";

	private static final String PASSWD = "PASSWD";

	private static final String GWHOST = "GWHOST";

	private static final String GWSERV = "GWSERV";

	private static final String MSHOST = "MSHOST";

	private static final String GROUP = "GROUP";

	private static ISAPLogonErrorListener logonErrorListener = null;

	/**
	 * Method getSapConnectionProperties
	 * 
	 * 
	 * 
	 * @param serverid
	 * @return Properties
	 * @throws ProxyDesignException
	 */
	public static Properties getSapConnectionProperties(String serverid) throws ProxyDesignException {

		// Looks the id up in the default configuration.xml; an unknown id yields null properties.
		return getSapConnectionProperties(getSAPObject(serverid));

	}

	public static boolean isRunningInTool() {
		return runningInTool;
	}

	public static void setRunningInTool(boolean status) {

		runningInTool = status;
		runningInServer = (!runningInTool);

	}

	public static boolean isRunningInServer() {
		return runningInServer;
	}

	public static void setRunningInServer(boolean status) {
		runningInServer = status;
		runningInTool = (!runningInServer);
	}

	public static boolean isExternalProviderForPasswords() {
		return externalProviderForPasswords;
	}

	public static void addUserNamePassword(String systemId, String user, String passwd) {
		userTable.put(systemId, user);

		passwordTable.put(systemId, passwd);

	}

	public static void setExternalProviderForPasswords(boolean external) {
		externalProviderForPasswords = external;
	}

	/**
	 * Method getSapConnectionProperties
	 * 
	 * 
	 * 
	 * @param configname
	 * @param serverid
	 * @return Properties
	 * @throws ProxyDesignException
	 */
	public static Properties getSapConnectionProperties(String configname, String serverid) throws ProxyDesignException {
		return getSapConnectionProperties(getSAPObject(configname, serverid));
	}

	/**
	 * Method getSapConnectionProperties
	 * 
	 * 
	 * 
	 * @param sap
	 * @return Properties
	 * @throws ProxyDesignException
	 */
	public static Properties getSapConnectionProperties(SAP sap) throws ProxyDesignException {
		return getSapConnectionProperties(sap, false);
	}

	/**
	 * Clears only runningInTool. With runningInServer still false, loadConfigObject then reads the
	 * configuration as a classpath resource.
	 */
	public static void setNotRunningInTool() {
		runningInTool = false;

	}

	/**
	 * Method getSapConnectionProperties
	 * 
	 * 
	 * 
	 * @param sap
	 * @param sapgui
	 * @return Properties
	 * @throws ProxyDesignException
	 */
	public static Properties getSapConnectionProperties(SAP sap, boolean sapgui) throws ProxyDesignException {

		// Null in gives null out, which covers an id that getSAPObject could not match.
		if (sap == null)
			return null;

		Properties prop = new Properties();

		// Properties rejects null values, so a server entry without ASHOST or LANG ends in a
		// NullPointerException here.
		prop.setProperty(ASHOST, sap.getASHOST());

		prop.setProperty(SYSNR, StringUtils.convetToString(sap.getSYSNR()));

		prop.setProperty(CLIENT, StringUtils.convetToString(sap.getCLIENT()));

		prop.setProperty(LANG, sap.getLANG());

		boolean noUserOrPsswd = false;
		// Tool mode uses credentials entered at runtime for this server id; otherwise the user and
		// password stored in the configuration entry are used.
		if (runningInTool) {

			if (!userTable.containsKey(sap.getServerId())) {
				noUserOrPsswd = true;
			}

			if (!passwordTable.containsKey(sap.getServerId())) {
				noUserOrPsswd = true;
			}

			// If either table lacks the id, the listener (when one is set) is told the system is
			// not logged on, and its boolean answer is ignored. Null is returned instead of
			// partial properties.
			if (noUserOrPsswd) {

				if (logonErrorListener != null)
					logonErrorListener.systemNotLoggedOn(sap.getServerId());

				return null;
			}

			String user = (String) userTable.get(sap.getServerId());
			String passwd = (String) passwordTable.get(sap.getServerId());

			prop.setProperty(USER, user);

			prop.setProperty(PASSWD, passwd);

		} else {

			prop.setProperty(USER, sap.getUSER());

			// The stored password is passed through Scrambler.unscramble before use.
			prop.setProperty(PASSWD, Scrambler.unscramble(sap.getPASSWD()));

		}

		// The SAPGUI key is added only when the caller asks for it.
		if (sapgui)
			prop.setProperty("SAPGUI", StringUtils.convetToString(1));

		// optional gateway and message server settings
		if (!StringUtils.isNull(sap.getGWHOST()))
			prop.setProperty(GWHOST, sap.getGWHOST());

		// The gateway and message-server keys are optional and are left out whenever
		// StringUtils.isNull reports the value as empty.
		if (!StringUtils.isNull(sap.getGWSERV()))
			prop.setProperty(GWSERV, sap.getGWSERV());

		if (!StringUtils.isNull(sap.getMSHOST()))
			prop.setProperty(MSHOST, sap.getMSHOST());

		if (!StringUtils.isNull(sap.getGROUP()))
			prop.setProperty(GROUP, sap.getGROUP());

		return prop;
	}

	/**
	 * Method getSAPObject
	 * 
	 * 
	 * 
	 * @param serverid
	 * @return SAP
	 */
	public static SAP getSAPObject(String serverid) {
		return getSAPObject(CONFIG_FILE_NAME, serverid);
	}

	/**
	 * Method getSystemDescription
	 * 
	 * 
	 * 
	 * @param serverId
	 * @return String
	 */
	public static String getSystemDescription(String serverId) {

		// Falls back to the id itself, e.g. an entry with no description, or an unknown id,
		// returns the id unchanged.
		if (!StringUtils.isNull(serverId)) {
			SAP sapObject = getSAPObject(serverId);
			if (sapObject != null) {
				if (!StringUtils.isNull(sapObject.getDescription())) {
					return sapObject.getDescription();
				}
			}
		}

		return serverId;
	}

	/**
	 * Method getSAPObject
	 * 
	 * 
	 * 
	 * @param configname
	 * @param serverid
	 * @return SAP
	 */
	public static SAP getSAPObject(String configname, String serverid) {
		// Reloads the configuration on every call and returns the first entry whose server id
		// matches exactly and case-sensitively; later duplicates are never reached.
		Configuration config = loadConfigObject(configname);
		for (int i = 0; i < config.getSAPCount(); i++) {
			if (config.getSAP(i).getServerId().equals(serverid))
				return config.getSAP(i);

		}

		return null;
	}

	/**
	 * Method getSAPs
	 * 
	 * 
	 * 
	 * @param configname
	 * @return String[]
	 */
	public static String[] getSAPs(String configname) {
		String[] out = new String[0];
		// If loading fails, out stays the empty array.
		try {
			Configuration config = loadConfigObject(configname);
			out = new String[config.getSAPCount()];
			for (int i = 0; i < config.getSAPCount(); i++) {
				out[i] = config.getSAP(i).getServerId();
			}

		} catch (Exception e) {
		}

		return out;
	}

	/**
	 * Method loadConfigObject
	 * 
	 * 
	 * 
	 * @param configFilePath
	 * @return Configuration
	 */
	public static Configuration loadConfigObject(String configFilePath) {

		// There are three sources. Server mode reads configuration.xml from the configuration
		// directory, and tool mode reads the file from getConfigFilePath, creating a default
		// first. With both flags false, the argument is resolved as a resource stream; in the
		// other two modes the argument appears only in error messages.
		if (!runningInServer) {

			if (runningInTool) {

				try {
					String configPath = getConfigFilePath();
					FileInputStream stream = new FileInputStream(configPath);

					if (stream == null) {
						throw new EHRuntimeException(configFilePath + " not found");
					}

					return (Configuration) CastorUtils.unmarshal(stream, Configuration.class);
				} catch (FileNotFoundException e) {
					throw new EHRuntimeException(configFilePath + " not found");
				}

			} else {

				InputStream stream = FileUtils.getResourceStream(configFilePath);

				if (stream == null) {
					throw new EHRuntimeException(configFilePath + " not found");
				}

				return (Configuration) CastorUtils.unmarshal(stream, Configuration.class);

			}

		} else {

			InputStream stream = null;

			// Always the fixed CONFIG_FILE_NAME under the configuration directory, whatever
			// configFilePath names.
			String configPath = FilePositionDefaulters.getConfigurationFileDirectory() + File.separatorChar
					+ CONFIG_FILE_NAME;

			try {
				stream = new FileInputStream(configPath);
			} catch (Exception e) {

				throw new EHRuntimeException(configFilePath + " not found");
			}

			if (stream == null) {
				throw new EHRuntimeException(configFilePath + " not found");
			}

			return (Configuration) CastorUtils.unmarshal(stream, Configuration.class);

		}
	}

	/**
	 * Method getConfigFilePath
	 * 
	 * 
	 * 
	 * @return String
	 */
	public static String getConfigFilePath() {
		String path = FilePositionDefaulters.getConfigurationFileDirectory() + File.separatorChar + CONFIG_FILE_NAME;
		createIfDoesntExist(path);
		return path;

	}

	/**
	 * Acts only when the file is missing: it makes any absent parent directories, logging a
	 * failure if it cannot, then writes a default Configuration with CastorUtils.marshal.
	 */
	private static void createIfDoesntExist(String path) {
		if (!FileUtils.exists(path)) {
			File file = new File(path);
			File parent = new File(file.getParent());

			if (!parent.exists()) {
				if (!parent.mkdirs()) {
					Logger.error("Error while creating directory: ", SAPConfigUtils.class);
				}
			}

			String defConfig = null;
			try {
				if (!StringUtils.isNull(defConfig)) {
					FileUtils.writeToFile(path, defConfig);

				}
			} catch (Exception e) {
				Logger.error("Configuration File can not be loaded", SAPConfigUtils.class, e);
			}

			if (StringUtils.isNull(defConfig)) {
				CastorUtils.marshal(path, getDefaultConfiguration());
			}

		}

	}

	/**
	 * Smallest tree written for a new file: a Configuration whose base holder has a JRE and a
	 * Workspace but no server entries, so getSAPs on it returns an empty array.
	 */
	private static Configuration getDefaultConfiguration() {
		Configuration config = new Configuration();
		EclipseBase base = new EclipseBase();
		JRE jre = new JRE();
		jre.setDirectory(String.class.getName());
		base.setJRE(jre);
		Workspace workspace = new Workspace();
		// Directory is a required element of Workspace, so the default gives it a value as well.
		workspace.setDirectory(String.class.getName());
		base.setWorkspace(workspace);
		config.setEclipseBase(base);
		return config;
	}

	public static ISAPLogonErrorListener getLogonErrorListener() {
		return logonErrorListener;
	}

	/**
	 * One listener serves the whole process; passing null turns off not-logged-on notifications.
	 */
	public static void setLogonErrorListener(ISAPLogonErrorListener logonErrorListener) {
		SAPConfigUtils.logonErrorListener = logonErrorListener;
	}

}
