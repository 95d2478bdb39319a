/*
 * Holds the list of connection entries that JAXB writes and reads as repeated "connection"
 * elements. Each entry is a ConnectionXML built from a source, a datasource name and a property
 * file name.
 */
package talvilin.codegenerator.gui.xml.jaxb;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * CONNECTION PROPERTIES
 *
 */
@XmlRootElement(name = "connectionProperties")
public class ConnectionPropertiesXML {

	// Properties
	private List<ConnectionXML> connections = null;

	/**
	 * @return the connections
	 */
	@XmlElement(name = "connection")
	public List<ConnectionXML> getConnections() {
		// Creating the list on first access means callers and unmarshalling always get a list they
		// can add to, never null.
		if (this.connections == null) {
			this.connections = new ArrayList<ConnectionXML>();
		}
		return connections;
	}

	/**
	 * @param connections the connections to set
	 */
	public void setConnections(List<ConnectionXML> connections) {
		// A null passed here is replaced by a new empty list on the next get.
		this.connections = connections;
	}

	/**
	 * Add connection
	 * 
	 * @param source
	 * @param datasourceName
	 * @param propertyFilename
	 */
	public void addConnection(String source, String datasourceName, String propertyFilename) {
		if (this.connections == null) {
			this.connections = new ArrayList<ConnectionXML>();
		}
		// Entries are appended in call order, and duplicates are not checked.
		this.connections.add(new ConnectionXML(source, datasourceName, propertyFilename));
	}
}
