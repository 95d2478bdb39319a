package talvilin.codegenerator.gui.xml.jaxb;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * CONNECTION PROPERTY: a datasource, its connection properties file, and the source name that
 * tells it from the project's other datasources.
 *
 */
@XmlRootElement(name = "connection")
public class ConnectionXML {
	// Properties
	private String source = "";
	private String datasourceName = "";
	private String propertyFilename = "";

	/**
	 * For JAXB
	 */
	public ConnectionXML() {
	}

	public ConnectionXML(String source, String datasourceName, String propertyFilename) {
		this.source = source;
		this.datasourceName = datasourceName;
		this.propertyFilename = propertyFilename;
	}

	/**
	 * @return the source
	 */
	@XmlElement(name = "source")
	public String getSource() {
		return source;
	}

	/**
	 * @param source the source to set
	 */
	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * @return the datasourceName
	 */
	@XmlElement(name = "datasourceName")
	public String getDatasourceName() {
		return datasourceName;
	}

	/**
	 * @param datasourceName the datasourceName to set
	 */
	public void setDatasourceName(String datasourceName) {
		this.datasourceName = datasourceName;
	}

	/**
	 * @return the propertyFilename
	 */
	@XmlElement(name = "propertyFilename")
	public String getPropertyFilename() {
		return propertyFilename;
	}

	/**
	 * @param propertyFilename the propertyFilename to set
	 */
	public void setPropertyFilename(String propertyFilename) {
		this.propertyFilename = propertyFilename;
	}
}
