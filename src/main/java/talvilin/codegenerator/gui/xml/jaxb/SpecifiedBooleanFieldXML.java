package talvilin.codegenerator.gui.xml.jaxb;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * SPECIFIED BOOLEAN FIELDS PROPERTIES
 *
 */
@XmlRootElement(name = "specifyBooleanField")
public class SpecifiedBooleanFieldXML {
	// Properties
	private List<BooleanFieldXML> specifiedBooleanFields = null;

	/**
	 * @return the specifiedBooleanFields
	 */
	@XmlElement(name = "booleanField")
	public List<BooleanFieldXML> getBooleanFields() {
		// Never returns null. The list is created on first access and then filled by JAXB from
		// booleanField elements.
		if (this.specifiedBooleanFields == null) {
			this.specifiedBooleanFields = new ArrayList<BooleanFieldXML>();
		}
		return specifiedBooleanFields;
	}

	/**
	 * @param specifiedBooleanFields the specifiedBooleanFields to set
	 */
	public void setBooleanFields(List<BooleanFieldXML> specifiedBooleanFields) {
		// Storing null is allowed. The next getter call replaces it with an empty list.
		this.specifiedBooleanFields = specifiedBooleanFields;
	}

	/**
	 * Add specified boolean field
	 * 
	 * @param tableName
	 * @param fieldName
	 * @param trueValue
	 * @param falseValue
	 */
	public void addSpecifiedBooleanField(String tableName, String fieldName, String trueValue, String falseValue) {
		if (this.specifiedBooleanFields == null) {
			this.specifiedBooleanFields = new ArrayList<BooleanFieldXML>();
		}
		// Values are stored as given. Nothing checks that trueValue and falseValue differ, are
		// non-empty, or that the table and field pair is unique.
		specifiedBooleanFields.add(new BooleanFieldXML(tableName, fieldName, trueValue, falseValue));
	}
}
