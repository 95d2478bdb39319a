package talvilin.codegenerator.gui.xml.jaxb;

import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * TABLE REPLACEMENT PROPERTIES: comment, original and replacement, as for fields.
 *
 */
@XmlRootElement(name = "tableReplacement")
public class TableReplacementXML extends FieldReplacementXML {

	/**
	 * For JAXB
	 */
	public TableReplacementXML() {
	}

	public TableReplacementXML(String comment, String original, String replacement) {
		super(comment, original, replacement);
	}
}
