package talvilin.core.version;

/**
 * TalviLin StackCreator version to display.
 */
public class Version {
	/**
	 * Displayed as-is, so the leading "v" is part of the text users see.
	 */
	public static final String currentVersion = "v3.2.2";
}
