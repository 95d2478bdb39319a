package talvilin.codegenerator.gui.xml;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import talvilin.codegenerator.gui.xml.jaxb.CodeGeneratorXML;
import talvilin.codegenerator.gui.xml.jaxb.ConnectionPropertiesXML;
import talvilin.codegenerator.gui.xml.jaxb.OverrideFieldXML;
import talvilin.codegenerator.gui.xml.jaxb.OverridePackageXML;
import talvilin.codegenerator.gui.xml.jaxb.OverrideTableXML;
import talvilin.codegenerator.gui.xml.jaxb.SpecifiedBooleanFieldXML;
import talvilin.codegenerator.gui.xml.jaxb.SystemXML;

/**
 * Root object for Project Properties
 */
@XmlRootElement(name = "PROPERTY")
public class ProjectProperties {
	// Class instance
	private SystemXML system = new SystemXML();
	/**
	 * Every section starts as an empty instance, so a new project writes all sections and callers
	 * need no null checks. This holds unless a setter is later given null.
	 */
	private CodeGeneratorXML codeGenerator = new CodeGeneratorXML();
	private ConnectionPropertiesXML connectionProperties = new ConnectionPropertiesXML();
	private OverrideFieldXML fieldOverrides = new OverrideFieldXML();
	private OverrideTableXML tableOverrides = new OverrideTableXML();
	private OverridePackageXML packageOverrides = new OverridePackageXML();
	private SpecifiedBooleanFieldXML specifiedBooleanFields = new SpecifiedBooleanFieldXML();

	/**
	 * SYSTEM PROPERTY
	 * 
	 * @return the system
	 */
	@XmlElement(name = "system")
	public SystemXML getSystem() {
		return system;
	}

	/**
	 * @param system the system to set
	 */
	public void setSystem(SystemXML system) {
		// Passing null to any setter leaves that section out of marshalled output. Its getter then
		// returns null.
		this.system = system;
	}

	/**
	 * CODE-GENERATOR PROPERTY
	 * 
	 * @return the codeGenerator
	 */
	@XmlElement(name = "codeGenerator")
	public CodeGeneratorXML getCodeGenerator() {
		return codeGenerator;
	}

	/**
	 * @param codeGenerator the codeGenerator to set
	 */
	public void setCodeGenerator(CodeGeneratorXML codeGenerator) {
		this.codeGenerator = codeGenerator;
	}

	/**
	 * CONNECTION-PROPERTY
	 * 
	 * @return the connectionProperties
	 */
	@XmlElement(name = "connectionProperties")
	public ConnectionPropertiesXML getConnectionProperties() {
		return connectionProperties;
	}

	/**
	 * @param connectionProperties the connectionProperties to set
	 */
	public void setConnectionProperties(ConnectionPropertiesXML connectionProperties) {
		this.connectionProperties = connectionProperties;
	}

	/**
	 * OVERRIDE FIELD PROPERTY
	 * 
	 * @return the fieldOverrides
	 */
	@XmlElement(name = "overrideField")
	public OverrideFieldXML getFieldOverrides() {
		// The XML tag comes from the annotation, not the property name: overrideField, not
		// fieldOverrides. Renaming a tag stops existing files from loading that section.
		return fieldOverrides;
	}

	/**
	 * @param fieldOverrides the fieldOverrides to set
	 */
	public void setFieldOverrides(OverrideFieldXML fieldOverrides) {
		this.fieldOverrides = fieldOverrides;
	}

	/**
	 * OVERRIDE TABLE PROPERTY
	 * 
	 * @return the tableOverrides
	 */
	@XmlElement(name = "overrideTable")
	public OverrideTableXML getTableOverrides() {
		// The tag is overrideTable, not tableOverrides. Keep it stable for file compatibility.
		return tableOverrides;
	}

	/**
	 * @param tableOverrides the tableOverrides to set
	 */
	public void setTableOverrides(OverrideTableXML tableOverrides) {
		this.tableOverrides = tableOverrides;
	}

	/**
	 * OVERRIDE PACKAGE PROPERTY
	 * 
	 * @return the packageOverrides
	 */
	@XmlElement(name = "overridePackage")
	public OverridePackageXML getPackageOverrides() {
		return packageOverrides;
	}

	/**
	 * @param packageOverrides the packageOverrides to set
	 */
	public void setPackageOverrides(OverridePackageXML packageOverrides) {
		this.packageOverrides = packageOverrides;
	}

	/**
	 * SPECIFY BOOLEAN FIELD PROPERTY
	 * 
	 * @return the specifiedBooleanFields
	 */
	@XmlElement(name = "specifiedBooleanFields")
	public SpecifiedBooleanFieldXML getSpecifiedBooleanFields() {
		// This tag, specifiedBooleanFields, decides the element name when nested here. The root
		// name declared on SpecifiedBooleanFieldXML, specifyBooleanField, applies only when that
		// class is the root.
		return specifiedBooleanFields;
	}

	/**
	 * @param specifiedBooleanFields the specifiedBooleanFields to set
	 */
	public void setSpecifiedBooleanFields(SpecifiedBooleanFieldXML specifiedBooleanFields) {
		this.specifiedBooleanFields = specifiedBooleanFields;
	}

}
