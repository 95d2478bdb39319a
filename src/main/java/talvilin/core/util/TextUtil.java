package talvilin.core.util;

/**
 * Text helpers that the code generator uses to test values and to derive class, variable and
 * constant names from table and column names.
 */
public class TextUtil {

	/**
	 * True for null, "" and text of white space only.
	 */
	public static boolean isEmpty(String text) {
		return text == null || text.trim().isEmpty();
	}

	/**
	 * Drops the underscores and upper-cases the letter after each, e.g. "first_name" gives
	 * "firstName".
	 */
	public static String removeUnderscores(String text) {
		return removeUnderscores(text, true);
	}

	/**
	 * Drops the underscores. With capitalize the letter after each is upper-cased; otherwise the
	 * letters keep their case, e.g. "first_name" gives "firstname". Null gives null.
	 */
	public static String removeUnderscores(String text, boolean capitalize) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		boolean afterUnderscore = false;
		for (char c : text.toCharArray()) {
			if (c == '_') {
				afterUnderscore = true;
			} else {
				sb.append(capitalize && afterUnderscore ? Character.toUpperCase(c) : c);
				afterUnderscore = false;
			}
		}
		return sb.toString();
	}

	/**
	 * Upper-cases the first letter, e.g. "customer" gives "Customer". Null and "" come back as
	 * given.
	 */
	public static String capitalizeFirstLetter(String text) {
		if (text == null || text.isEmpty()) {
			return text;
		}
		return new StringBuilder().append(Character.toUpperCase(text.charAt(0))).append(text.substring(1)).toString();
	}
}
