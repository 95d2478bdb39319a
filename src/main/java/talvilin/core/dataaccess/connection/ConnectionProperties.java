package talvilin.core.dataaccess.connection;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

/**
 * The settings of one datasource, read from its connection properties file: a Java properties XML
 * file (java.util.Properties.loadFromXML) with the keys &lt;datasource&gt;.driverClass,
 * .jdbcUrl, .username, .password and .currentSchema. One file may hold several datasources. Each
 * file is read once and kept until reset().
 */
public class ConnectionProperties {
	private static final HashMap<String, Properties> loadedFiles = new HashMap<String, Properties>();

	private String datasourceName;
	private String propertyFilename;
	private Properties properties;

	/**
	 * A file that can't be read, or that lacks the datasource, is reported in one line and leaves
	 * every setting null.
	 */
	public ConnectionProperties(String datasourceName, String propertyFilename) {
		this.datasourceName = datasourceName;
		this.propertyFilename = propertyFilename;
		this.properties = load(propertyFilename);
		if (properties == null) {
			properties = new Properties();
		} else if (properties.getProperty(datasourceName + ".jdbcUrl") == null) {
			System.out.println("Error: datasource " + datasourceName + " not found in connection properties file " + propertyFilename);
		}
	}

	private static synchronized Properties load(String propertyFilename) {
		Properties fileProperties = loadedFiles.get(propertyFilename);
		if (fileProperties == null) {
			try (InputStream in = new FileInputStream(propertyFilename)) {
				fileProperties = new Properties();
				fileProperties.loadFromXML(in);
				loadedFiles.put(propertyFilename, fileProperties);
			} catch (Exception e) {
				System.out.println("Error: cannot read connection properties file " + propertyFilename + " - " + e.getMessage());
				return null;
			}
		}
		return fileProperties;
	}

	/**
	 * Forgets the files read so far, so that an edited file is read again.
	 */
	public static synchronized void reset() {
		loadedFiles.clear();
	}

	public String getDriverClass() {
		return properties.getProperty(datasourceName + ".driverClass");
	}

	public String getJdbcUrl() {
		return properties.getProperty(datasourceName + ".jdbcUrl");
	}

	public String getUsername() {
		return properties.getProperty(datasourceName + ".username");
	}

	public String getPassword() {
		return properties.getProperty(datasourceName + ".password");
	}

	public String getCurrentSchema() {
		return properties.getProperty(datasourceName + ".currentSchema");
	}

	public String getDatasourceName() {
		return datasourceName;
	}

	public String getPropertyFilename() {
		return propertyFilename;
	}
}
