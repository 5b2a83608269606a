package com.obrerex.proxygenerator.sap;

import com.obrerex.exception.EHRuntimeException;
import com.obrerex.proxygenerator.designtime.ProxyDesignException;
import com.obrerex.proxygenerator.sap.configurations.Configuration;
import com.obrerex.proxygenerator.sap.configurations.EclipseBase;
import com.obrerex.proxygenerator.sap.configurations.JRE;
import com.obrerex.proxygenerator.sap.configurations.SAP;
import com.obrerex.proxygenerator.sap.configurations.Workspace;
import com.obrerex.proxygenerator.sap.util.Messages;
import com.obrerex.proxygenerator.sap.util.SAPConfigUtils;
import com.obrerex.sap.SAPPooledConnection;
import com.obrerex.util.CastorUtils;
import com.obrerex.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

/**
 * Class that has utility methods for storing and retrieving the Connections as an XML File, and provides
 * a useful Configuration object of SAP data type....
 * 
 * and is also used to provide the SAP connection properties from the Configuration File / Object
 *
 */

public class SAPConnectionParameters
{
	static final String debugFile = Messages.getString("SAPConnectionParameters.0"); //$NON-NLS-1$
	private static final String CONFIG_JAR_NAME = "configuration.jar.file";
	private static final String CONFIG_JAR_PATH = "configuration.jar.path";

	public static final String DEFAULT_SYSTEM_NO = "00"; // default sys no for BW //$NON-NLS-1$
	public static final String DEFAULT_LANGUAGE = "EN"; // default logon language //$NON-NLS-1$

	/**
	 * Shared by every static method below. getSAPObject, getServerIds and getSAPObjectIndex use it
	 * without a null check, so they need a configuration to be loaded first.
	 */
	private static Configuration sapConfiguration = null;
	public static final String DEFAULT_SYSTEM = "BW"; // default BW system (SAP Servers) //$NON-NLS-1$
	private static String configFile = null;
	private static boolean withGUI = false;

	public static void setGUIon()
	{
		withGUI = true;
	}

	public static void setGUIoff()
	{
		withGUI = false;
	}

	/**
	 * Reads the class-wide flag set by setGUIon and setGUIoff, so every instance reports the same
	 * value.
	 */
	public boolean isSapGuiOn()
	{
		return withGUI;
	}

	/**
	 * Static initializer to initialize the Configuration.
	 */
	static
	{
		// Server and tool runs read the file path from SAPConfigUtils, and only those branches set
		// configFile. An application run reads the XML from the classpath instead.
		if (!SAPConfigUtils.isRunningInServer())
		{
			if (SAPConfigUtils.isRunningInTool())
			{
				initConfigFile();
				sapConfiguration = loadConfigObject(configFile);
			}
			// Any exception thrown here escapes the static block, so the class fails to initialise
			// with ExceptionInInitializerError.
			if (!SAPConfigUtils.isRunningInTool())
			{
				// called from application
				sapConfiguration = loadConfigObjectFromCP(SAPConfigUtils.CONFIG_FILE_NAME);
			}
		} else
		{
			// called from Server
			initConfigFile();
			sapConfiguration = loadConfigObject(configFile);
		}
	}

	/**
	 * Add an SAP Connection property to the configuration Object, and then to the SAP config file
	 * 
	 * @param newProp
	 * @param save
	 */

	public static void addConnectionProperty(SAP newProp, boolean save)
	{
		// Builds a skeleton configuration on first use, so entries can be added before any file
		// exists. A null newProp adds nothing, but the save still runs if requested.
		if (sapConfiguration == null)
			initConfiguration();
		if (newProp != null)
			sapConfiguration.addSAP(newProp);
		if (save)
			saveToConfigurationFile();
	}

	/**
	 * Update an SAP Connection property in the configuration Object, and then to the SAP config file
	 * 
	 * @param updateProp
	 * @param serverIdIndex
	 * @param save
	 */

	public static void updateConnectionProperty(SAP updateProp, int serverIdIndex, boolean save)
	{
		if (sapConfiguration != null)
		{
			String id = updateProp.getServerId();
			// Removes the pool of the entry being replaced and the pool of the new server id. This
			// keeps connections built from old parameters from being reused. A negative index
			// leaves the entries unchanged, but the save still runs.
			if (serverIdIndex >= 0)
			{
				SAPPooledConnection.removePool(sapConfiguration.getSAP(serverIdIndex).getServerId());
				sapConfiguration.setSAP(serverIdIndex, updateProp);
				SAPPooledConnection.removePool(id);
			}
		}
		if (save)
			saveToConfigurationFile();
	}

	/**
	 * Update an SAP Connection property with the serverId as another Parameter, to the configuration Object, and then to
	 * the SAP config file
	 * 
	 * @param serverID
	 * @param updateProp
	 * @param save
	 */

	public static void updateConnectionProperty(String serverID, SAP updateProp, boolean save)
	{
		// An unknown serverID changes nothing, but the file is still saved when save is true.
		if (sapConfiguration != null&&getSAPObjectIndex(serverID)>=0)
		{
			sapConfiguration.setSAP(getSAPObjectIndex(serverID), updateProp);
			SAPPooledConnection.removePool(serverID);
		}
		if (save)
			saveToConfigurationFile();
	}

	/**
	 * Delete an SAP Connection property from the configuration Object, and then to the SAP config file
	 * 
	 * @param serverID
	 * @param save
	 */

	public static void deleteConnectionProperty(String serverID, boolean save)
	{
		if (sapConfiguration != null)
		{
			int index = getSAPObjectIndex(serverID);
			// An unknown serverID removes nothing and leaves every pool in place.
			if (index >= 0)
			{
				sapConfiguration.removeSAP(index);
				SAPPooledConnection.removePool(serverID);
			}
		}
		if (save)
			saveToConfigurationFile();
	}

	/**
	 * Get Connection properties from the configuration Object
	 * 
	 * @param serverID
	 * @return
	 */

	public static Properties getSapConnectionProperties(String serverID) throws ProxyDesignException
	{
		// An unknown serverID passes null on to SAPConfigUtils.
		return SAPConfigUtils.getSapConnectionProperties(getSAPObject(serverID));
	}

	/**
	 * load configuration object using path to Configuration File
	 * 
	 * @param sapConfigLocForProj
	 * @return
	 */

	public static Configuration loadConfigObject(String sapConfigLocForProj)
	{
		return (Configuration) CastorUtils.unmarshal(sapConfigLocForProj, Configuration.class);
	}

	@SuppressWarnings("deprecation")
	public static Configuration loadConfigObjectFromCP(String resourceName)
	{
        InputStream configStream = FileUtils.getResourceStream(resourceName);
        // A missing resource is reported with its name as an unchecked EHRuntimeException.
        if (configStream == null)
        	throw new EHRuntimeException(resourceName + " not found");
        return (Configuration) CastorUtils.unmarshal(configStream , Configuration.class);
	}

	/**
	 * Save configuration object to configuration File used by Designtime
	 */

	public static void saveToConfigurationFile()
	{
		saveToConfigurationFile(configFile, sapConfiguration);
	}

	/**
	 * Save configuration object to custom configuration file
	 * 
	 * @param sapConfigLocForProj
	 * @param sapConf
	 */

	public static void saveToConfigurationFile(String sapConfigLocForProj, Configuration sapConf)
	{
		// The XML is written first because exportToJar reads that file back from disk. The jar
		// therefore receives exactly what was just marshalled.
		CastorUtils.marshal(sapConfigLocForProj, sapConf);
		exportToJar(sapConfigLocForProj);
	}

	/**
	 * Exporting the configuration to a jar, as its entry configuration.xml, when the system properties
	 * configuration.jar.path (folder) and configuration.jar.file (file name) are both set.
	 * 
	 * @param sapConfigLocForProj
	 */

	public static void exportToJar(String sapConfigLocForProj)
	{
		String jarPath = System.getProperty(CONFIG_JAR_PATH);
		String jarName = System.getProperty(CONFIG_JAR_NAME);
		// Both system properties must be set. If either is missing, the export is skipped without
		// any error.
		if (jarPath == null || jarName == null)
			return;
		// FileOutputStream replaces any existing jar, so the jar holds only this one entry.
		// try-with-resources closes the stream even when a write fails.
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(jarPath, jarName))))
		{
			jar.putNextEntry(new JarEntry(SAPConfigUtils.CONFIG_FILE_NAME));
			jar.write(Files.readAllBytes(new File(sapConfigLocForProj).toPath()));
			jar.closeEntry();
		} catch (IOException e)
		{
			// I/O failures are turned into the unchecked EHRuntimeException, so callers of the
			// save methods declare nothing.
			throw new EHRuntimeException("Unable to export " + sapConfigLocForProj + " to " + jarName, e);
		}
	}

	/**
	 * get the System Connection Configuration Objects from the global system configuration object
	 * 
	 * @return
	 */

	public static SAP[] getSapConfigurations()
	{
		if (sapConfiguration != null)
			return sapConfiguration.getSAP();
		// Returns null, not an empty array, when no configuration is loaded.
		return null;
	}

	/**
	 * set the SAP Configuration Object
	 * 
	 * @param sapcf
	 */

	public static void setSAPConfigurations(SAP[] sapcf)
	{
		// Replaces every SAP entry. A configuration created here has no EclipseBase, unlike one
		// from initConfiguration.
		if (sapConfiguration == null)
			sapConfiguration = new Configuration();
		sapConfiguration.setSAP(sapcf);
	}

	/**
	 * Get the SAP connection object for the serverID
	 * 
	 * @param serverID
	 * @return
	 */

	public static SAP getSAPObject(String serverID)
	{
		// Linear search that returns the first match. Entries need a non-null server id, because
		// equals is called on the stored id.
		for (int i = 0; i < sapConfiguration.getSAPCount(); i++)
		{
			String tempServerId = sapConfiguration.getSAP(i).getServerId();
			if (tempServerId.equals(serverID))
			{
				return sapConfiguration.getSAP(i);
			}
		}
		return null;
	}

	/**
	 * Get the SAP connection object at the given index
	 * 
	 * @param i
	 * @return
	 */
	
	public static SAP getSAPObject(int i)
	{
		// Only the upper bound is checked here. A negative index reaches Configuration.getSAP,
		// which throws IndexOutOfBoundsException.
		if (i < sapConfiguration.getSAPCount())
		{
			return sapConfiguration.getSAP(i);
		}
		return null;
	}

	/**
	 * Concatenates two arrays into a new one, for example {"A"} + {"B"} gives {"A","B"}.
	 */
	private static String[] getArray(String[] first, String[] second)
	{
		String[] joined = new String[first.length + second.length];
		System.arraycopy(first, 0, joined, 0, first.length);
		System.arraycopy(second, 0, joined, first.length, second.length);
		return joined;
	}

	/**
	 * Get all Server IDs for ALL Connections in array of Strings
	 * 
	 * @return
	 */

	public static String[] getServerIDs()
	{
		return getServerIds(true, true);
	}

	/**
	 * retrieve list of all Server IDs for SAP SERVERS (Either BI or Other Servers , depending on parameters),
	 * 
	 * @param getBW
	 * @param getOther
	 * @return
	 */

	public static String[] getServerIds(boolean getBW, boolean getOther)
	{
		// Never returns null. If both flags are false, or the configuration is empty, the result
		// is an empty array. Ids keep the configuration's order, and each match copies the array
		// once.
		String[] ids = new String[0];
		int count = sapConfiguration.getSAPCount();
		if (count > 0)
		{
			for (int i = 0; i < count; i++)
			{
				if (getBW && sapConfiguration.getSAP(i).getISBWSERVER())
				{
					String newServerID = sapConfiguration.getSAP(i).getServerId();
					ids = getArray(ids, new String[] { newServerID });
				}
				if (getOther && !sapConfiguration.getSAP(i).getISBWSERVER())
				{
					String newServerID = sapConfiguration.getSAP(i).getServerId();
					ids = getArray(ids, new String[] { newServerID });
				}
			}
		}
		return ids;
	}

	private static void initConfigFile()
	{
		configFile = SAPConfigUtils.getConfigFilePath();
		// Passing the path through File normalises its separators before it is used for reading
		// and saving.
		configFile = new File(configFile).toString();
	}

	/**
	 * return the Index of the SAPObject represented by this Server ID
	 * 
	 * @param serverID
	 * @return
	 */

	private static int getSAPObjectIndex(String serverID)
	{
		// Returns -1 when the id is absent. The callers test for that value before indexing.
		for (int i = 0; i < sapConfiguration.getSAPCount(); i++)
		{
			String tempServerId = sapConfiguration.getSAP(i).getServerId();
			if (tempServerId.equals(serverID))
				return i;
		}
		return -1;
	}

	private static void initConfiguration()
	{
		// The descriptor marks EclipseBase as required, so a fresh configuration gets one, with a
		// JRE and a Workspace.
		sapConfiguration = new Configuration();
		EclipseBase eclipseBase = new EclipseBase();
		JRE jre = new JRE();
		jre.setDirectory("JRE Directory String here ");
		eclipseBase.setJRE(jre);
		Workspace workspace = new Workspace();
		workspace.setDirectory("WorkSpace Directory String here ");
		eclipseBase.setWorkspace(workspace);
		sapConfiguration.setEclipseBase(eclipseBase);
		
	}

}
