/*
 * Keeps the field replacement rules, each a comment, an original name and its replacement, for
 * JAXB to map to repeated "fieldReplacement" elements. The getter and addOverride both create the
 * list on demand, so it is never handed out as null.
 */
package talvilin.codegenerator.gui.xml.jaxb;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * FIELD OVERRIDE PROPERTIES
 *
 */
@XmlRootElement(name = "overrideField")
public class OverrideFieldXML {
	// Properties
	private List<FieldReplacementXML> fieldReplacements = null;

	/**
	 * @return the fieldReplacements
	 */
	@XmlElement(name = "fieldReplacement")
	public List<FieldReplacementXML> getFieldReplacements() {
		// Lazy creation lets JAXB and callers add entries straight into the returned list.
		if (this.fieldReplacements == null) {
			this.fieldReplacements = new ArrayList<FieldReplacementXML>();
		}
		return fieldReplacements;
	}

	/**
	 * @param fieldReplacements the fieldReplacements to set
	 */
	public void setFieldReplacement(List<FieldReplacementXML> fieldReplacements) {
		this.fieldReplacements = fieldReplacements;
	}

	/**
	 * Add field override
	 * 
	 * @param comment
	 * @param original
	 * @param replacement
	 */
	public void addOverride(String comment, String original, String replacement) {
		if (this.fieldReplacements == null) {
			this.fieldReplacements = new ArrayList<FieldReplacementXML>();
		}
		// Each call appends a new entry at the end; an existing rule for the same original name is
		// kept, not replaced.
		this.fieldReplacements.add(new FieldReplacementXML(comment, original, replacement));
	}

}
