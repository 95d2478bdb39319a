/*
 * Pairs a ConnectionProperties with an optional source string and renders lists of such pairs as
 * Java source text. printDeclarations emits one static ConnectionProperties constant per entry,
 * named by the upper-cased datasource name. printDescriptors emits comma-separated references to
 * those constants on the BO class, so both must be given the same list for the names to line up.
 */
package talvilin.stackcreator.descriptor;

import java.util.List;

import talvilin.core.dataaccess.connection.ConnectionProperties;
import talvilin.core.util.TextUtil;

/**
 * Used for ConnectionProperties.xml.
 */
public class ConnectionPropertiesXmlFileDescriptor{
	private ConnectionProperties connectionProperties;
	private String source;
	
	/**
	 * Used for multiple database connection.
	 * @param connectionProperties
	 * @param source
	 */
	public ConnectionPropertiesXmlFileDescriptor(ConnectionProperties connectionProperties, String source) {
		this.connectionProperties = connectionProperties;
		this.source = source;
	}
	
	/**
	 * Used for single database connection.
	 * @param connectionProperties
	 */
	public ConnectionPropertiesXmlFileDescriptor(ConnectionProperties connectionProperties) {
		this.connectionProperties = connectionProperties;
	}
	
	public String getDatasourceName(){
		// Both getters fall back to an empty string when no ConnectionProperties was given, so the
		// print methods never call through a null reference.
		return this.connectionProperties != null ? connectionProperties.getDatasourceName() : "";
	}
	
	public String getPropertyFilename() {
		return this.connectionProperties != null ? connectionProperties.getPropertyFilename() : "";
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}
	
	public static String printDescriptors(StackDescriptor stackDescriptor, List<ConnectionPropertiesXmlFileDescriptor> connectionPropertiesXmlFileDescriptors){
		StringBuilder sb = new StringBuilder();
		for(ConnectionPropertiesXmlFileDescriptor connectionPropertiesXmlFileDescriptor : connectionPropertiesXmlFileDescriptors) {
			// A separator goes before every entry except the first. Each entry appends at least
			// the class name and a dot, so the builder is never empty after the first entry.
			if(!TextUtil.isEmpty(sb.toString())) {
				sb.append(", ");
			}
			// Class "Customer", suffix "BO", datasource "main" and source "x" give
			// CustomerBO.MAIN.setSource("x"); with an empty source the result is just
			// CustomerBO.MAIN.
			String source = !TextUtil.isEmpty(connectionPropertiesXmlFileDescriptor.getSource()) ? new StringBuilder(".setSource(\"").append(connectionPropertiesXmlFileDescriptor.getSource()).append("\")").toString() : "";
			sb.append(new StringBuilder(String.valueOf(stackDescriptor.getClassName())).append(stackDescriptor.getAppendBO())
					.append(".").append(connectionPropertiesXmlFileDescriptor.getDatasourceName().toUpperCase()).append(source).toString());
		}
		
		return sb.toString();
	}
	
	public static String printDeclarations(List<ConnectionPropertiesXmlFileDescriptor> connectionPropertiesXmlFileDescriptors){
		StringBuilder sb = new StringBuilder();
		for(ConnectionPropertiesXmlFileDescriptor connectionPropertiesXmlFileDescriptor : connectionPropertiesXmlFileDescriptors) {
			// Datasource "main" with property file "main.properties" gives a tab-indented line
			// declaring MAIN = new ConnectionProperties("main", "main.properties"); that ends in
			// CRLF.
			sb.append(new StringBuilder("\tpublic static final ConnectionProperties ").append(connectionPropertiesXmlFileDescriptor.getDatasourceName().toUpperCase())
					.append(" = new ConnectionProperties(\"").append(connectionPropertiesXmlFileDescriptor.getDatasourceName())
					.append("\", \"").append(connectionPropertiesXmlFileDescriptor.getPropertyFilename()).append("\");\r\n").toString());
		}
		
		return sb.toString();
	}
}
