package talvilin.codegenerator.gui.xml.jaxb;

import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * PACKAGE REPLACEMENT PROPERTIES: comment, original and replacement, as for fields.
 *
 */
@XmlRootElement(name = "packageReplacement")
public class PackageReplacementXML extends FieldReplacementXML {

	/**
	 * For JAXB
	 */
	public PackageReplacementXML() {
	}

	public PackageReplacementXML(String comment, String original, String replacement) {
		super(comment, original, replacement);
	}
}
