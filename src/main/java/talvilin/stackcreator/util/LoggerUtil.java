package talvilin.stackcreator.util;

/**
 * Logger code for the methods in the talvilin.stack.
 */
public class LoggerUtil {

	/**
	 * Logger code for the methods in the talvilin.stack; currently none is written.
	 * @return
	 */
	public static String writeLogger(String className){
		StringBuilder loggerCode = new StringBuilder("");

		// Always returns an empty string; className is not used.
		return loggerCode.toString();
	}
}
