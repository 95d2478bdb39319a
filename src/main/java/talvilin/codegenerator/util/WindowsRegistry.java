package talvilin.codegenerator.util;

import java.nio.charset.Charset;

/**
 * Reads and writes Windows registry values through Windows' reg command.
 */
public class WindowsRegistry {

	/**
	 * The value types used.
	 */
	public enum REG_TYPE {
		REG_SZ
	}

	/**
	 * Runs reg add &lt;key&gt; /v &lt;valueName&gt; /t &lt;type&gt; /d &lt;value&gt; /f. Its error
	 * output is added to stdErr; true when reg succeeded.
	 */
	public static boolean setWindowsRegistryEntry(String key, String valueName, String value, REG_TYPE type, StringBuilder stdErr) throws Exception {
		return run(stdErr, "reg", "add", key, "/v", valueName, "/t", type.name(), "/d", value, "/f") != null;
	}

	/**
	 * Runs reg query &lt;key&gt; /v &lt;valueName&gt; and returns the value from the line that
	 * names it, or null when there is none. reg's error output is added to stdErr.
	 */
	public static String getWindowsRegistryEntry(String key, String valueName, REG_TYPE type, StringBuilder stdErr) throws Exception {
		String output = run(stdErr, "reg", "query", key, "/v", valueName);
		if (output != null) {
			// The value's line reads: name, type, value, separated by white space.
			for (String line : output.split("\\R")) {
				String[] parts = line.trim().split("\\s+", 3);
				if (parts.length == 3 && parts[0].equals(valueName) && parts[1].equals(type.name())) {
					return parts[2];
				}
			}
		}
		return null;
	}

	public static String getWindowsRegistryEntry(String key, String valueName, REG_TYPE type) throws Exception {
		return getWindowsRegistryEntry(key, valueName, type, new StringBuilder());
	}

	/**
	 * Runs the command and returns its standard output, or null when it failed.
	 */
	private static String run(StringBuilder stdErr, String... command) throws Exception {
		Process process = new ProcessBuilder(command).start();
		String output = new String(process.getInputStream().readAllBytes(), Charset.defaultCharset());
		stdErr.append(new String(process.getErrorStream().readAllBytes(), Charset.defaultCharset()).trim());
		return process.waitFor() == 0 ? output : null;
	}
}
