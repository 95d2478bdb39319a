package talvilin.codegenerator.gui.xml.jaxb;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * BOOLEAN FIELD PROPERTY: a table's column that holds a boolean as text, with its true and false
 * values.
 *
 */
@XmlRootElement(name = "booleanField")
public class BooleanFieldXML {
	// Properties
	private String tableName = "";
	private String fieldName = "";
	private String trueValue = "";
	private String falseValue = "";

	/**
	 * For JAXB
	 */
	public BooleanFieldXML() {
	}

	public BooleanFieldXML(String tableName, String fieldName, String trueValue, String falseValue) {
		this.tableName = tableName;
		this.fieldName = fieldName;
		this.trueValue = trueValue;
		this.falseValue = falseValue;
	}

	/**
	 * @return the tableName
	 */
	@XmlElement(name = "tableName")
	public String getTableName() {
		return tableName;
	}

	/**
	 * @param tableName the tableName to set
	 */
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	/**
	 * @return the fieldName
	 */
	@XmlElement(name = "fieldName")
	public String getFieldName() {
		return fieldName;
	}

	/**
	 * @param fieldName the fieldName to set
	 */
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	/**
	 * @return the trueValue
	 */
	@XmlElement(name = "trueValue")
	public String getTrueValue() {
		return trueValue;
	}

	/**
	 * @param trueValue the trueValue to set
	 */
	public void setTrueValue(String trueValue) {
		this.trueValue = trueValue;
	}

	/**
	 * @return the falseValue
	 */
	@XmlElement(name = "falseValue")
	public String getFalseValue() {
		return falseValue;
	}

	/**
	 * @param falseValue the falseValue to set
	 */
	public void setFalseValue(String falseValue) {
		this.falseValue = falseValue;
	}
}
