/*
 * Keeps the table replacement rules, each a comment plus an original table name and its
 * replacement, mapped by JAXB to repeated "tableReplacement" elements. The getter and addOverride
 * both create an empty list on demand, so the list is never handed out as null.
 */
package talvilin.codegenerator.gui.xml.jaxb;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * TABLE OVERRIDE PROPERTIES
 *
 */
@XmlRootElement(name = "overrideTable")
public class OverrideTableXML {
	// Properties
	private List<TableReplacementXML> tableReplacements = null;

	/**
	 * @return the tableReplacements
	 */
	@XmlElement(name = "tableReplacement")
	public List<TableReplacementXML> getTableReplacements() {
		// Creating the list here gives unmarshalling a live list to fill in place.
		if (this.tableReplacements == null) {
			this.tableReplacements = new ArrayList<TableReplacementXML>();
		}
		return tableReplacements;
	}

	/**
	 * @param tableReplacements the tableReplacements to set
	 */
	public void setTableReplacement(List<TableReplacementXML> tableReplacements) {
		this.tableReplacements = tableReplacements;
	}

	/**
	 * Add table override
	 * 
	 * @param comment
	 * @param original
	 * @param replacement
	 */
	public void addOverride(String comment, String original, String replacement) {
		if (this.tableReplacements == null) {
			this.tableReplacements = new ArrayList<TableReplacementXML>();
		}
		// Appends in call order; two rules with the same original name are both kept.
		this.tableReplacements.add(new TableReplacementXML(comment, original, replacement));
	}
}
