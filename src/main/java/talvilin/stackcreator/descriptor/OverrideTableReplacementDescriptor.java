package talvilin.stackcreator.descriptor;

/**
 * A table name override: comment, original and replacement, as for fields.
 */
public class OverrideTableReplacementDescriptor extends OverrideFieldReplacementDescriptor {

	public OverrideTableReplacementDescriptor(String comment, String original, String replacement) {
		super(comment, original, replacement);
	}
}
