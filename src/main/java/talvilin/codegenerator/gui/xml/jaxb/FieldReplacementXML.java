package talvilin.codegenerator.gui.xml.jaxb;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * FIELD REPLACEMENT PROPERTIES: one override with its comment, original and replacement. The table
 * and package replacements have the same shape.
 *
 */
@XmlRootElement(name = "fieldReplacement")
public class FieldReplacementXML {
	// Properties
	private String comment = "";
	private String original = "";
	private String replacement = "";

	/**
	 * For JAXB
	 */
	public FieldReplacementXML() {
	}

	public FieldReplacementXML(String comment, String original, String replacement) {
		this.comment = comment;
		this.original = original;
		this.replacement = replacement;
	}

	/**
	 * @return the comment
	 */
	@XmlElement(name = "comment")
	public String getComment() {
		return comment;
	}

	/**
	 * @param comment the comment to set
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * @return the original
	 */
	@XmlElement(name = "original")
	public String getOriginal() {
		return original;
	}

	/**
	 * @param original the original to set
	 */
	public void setOriginal(String original) {
		this.original = original;
	}

	/**
	 * @return the replacement
	 */
	@XmlElement(name = "replacement")
	public String getReplacement() {
		return replacement;
	}

	/**
	 * @param replacement the replacement to set
	 */
	public void setReplacement(String replacement) {
		this.replacement = replacement;
	}
}
