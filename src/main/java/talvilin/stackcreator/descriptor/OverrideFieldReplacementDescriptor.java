package talvilin.stackcreator.descriptor;

/**
 * One name override of a project: the original name, its replacement, and a comment. This one
 * replaces field names; the table and package overrides have the same shape.
 */
public class OverrideFieldReplacementDescriptor {
	private String comment;
	private String original;
	private String replacement;

	public OverrideFieldReplacementDescriptor(String comment, String original, String replacement) {
		this.comment = comment;
		this.original = original;
		this.replacement = replacement;
	}

	public String getComment() {
		return comment;
	}

	public String getOriginal() {
		return original;
	}

	public String getReplacement() {
		return replacement;
	}
}
