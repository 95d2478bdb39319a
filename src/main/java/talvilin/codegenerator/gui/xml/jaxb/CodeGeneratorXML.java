package talvilin.codegenerator.gui.xml.jaxb;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * CODE GENERATOR PROPERTIES
 *
 */
@XmlRootElement(name = "codeGenerator")
public class CodeGeneratorXML {
	// Properties
	private String stackOutputFolder = "";
	/**
	 * All values default to empty strings rather than null. A new configuration then writes empty
	 * elements, and readers can call string methods without null checks.
	 */
	private String rootClassPackage = "";
	/**
	 * Tables are held in one string, not a list. Splitting several names is left to the code that
	 * reads it.
	 */
	private String tables = "";
	private String appendBO = "";

	/**
	 * @return the stackOutputFolder
	 */
	@XmlElement(name = "stackOutputFolder")
	public String getStackOutputFolder() {
		return stackOutputFolder;
	}

	/**
	 * @param stackOutputFolder the stackOutputFolder to set
	 */
	public void setStackOutputFolder(String stackOutputFolder) {
		this.stackOutputFolder = stackOutputFolder;
	}

	/**
	 * @return the rootClassPackage
	 */
	@XmlElement(name = "rootClassPackage")
	public String getRootClassPackage() {
		return rootClassPackage;
	}

	/**
	 * @param rootClassPackage the rootClassPackage to set
	 */
	public void setRootClassPackage(String rootClassPackage) {
		this.rootClassPackage = rootClassPackage;
	}

	/**
	 * @return the tables
	 */
	@XmlElement(name = "tables")
	public String getTables() {
		return tables;
	}

	/**
	 * @param tables the tables to set
	 */
	public void setTables(String tables) {
		this.tables = tables;
	}

	/**
	 * @return the appendBO
	 */
	@XmlElement(name = "appendBO")
	public String getAppendBO() {
		return appendBO;
	}

	/**
	 * @param appendBO the appendBO to set
	 */
	public void setAppendBO(String appendBO) {
		this.appendBO = appendBO;
	}

}
