package talvilin.stackcreator.descriptor;

/**
 * A package name override: comment, original and replacement, as for fields.
 */
public class OverridePackageReplacementDescriptor extends OverrideFieldReplacementDescriptor {

	public OverridePackageReplacementDescriptor(String comment, String original, String replacement) {
		super(comment, original, replacement);
	}
}
