package talvilin.codegenerator.gui.xml.jaxb;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * SYSTEM PROPERTIES: the system name and the folder and name of its properties file, which the
 * generated BO names in its SystemDescriptor.
 *
 */
@XmlRootElement(name = "system")
public class SystemXML {
	// Properties
	private String systemName = "";
	/**
	 * Starts as an empty instance, like every section of ProjectProperties, so it is never null.
	 */
	private PropertiesFileXML propertiesFile = new PropertiesFileXML();

	/**
	 * @return the systemName
	 */
	@XmlElement(name = "systemName")
	public String getSystemName() {
		return systemName;
	}

	/**
	 * @param systemName the systemName to set
	 */
	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	/**
	 * @return the propertiesFile
	 */
	@XmlElement(name = "propertiesFile")
	public PropertiesFileXML getPropertiesFile() {
		return propertiesFile;
	}

	/**
	 * @param propertiesFile the propertiesFile to set
	 */
	public void setPropertiesFile(PropertiesFileXML propertiesFile) {
		this.propertiesFile = propertiesFile;
	}

	/**
	 * PROPERTIES FILE: folder and file name.
	 */
	public static class PropertiesFileXML {
		private String folder = "";
		private String fileName = "";

		/**
		 * @return the folder
		 */
		@XmlElement(name = "folder")
		public String getFolder() {
			return folder;
		}

		/**
		 * @param folder the folder to set
		 */
		public void setFolder(String folder) {
			this.folder = folder;
		}

		/**
		 * @return the fileName
		 */
		@XmlElement(name = "fileName")
		public String getFileName() {
			return fileName;
		}

		/**
		 * @param fileName the fileName to set
		 */
		public void setFileName(String fileName) {
			this.fileName = fileName;
		}
	}
}
