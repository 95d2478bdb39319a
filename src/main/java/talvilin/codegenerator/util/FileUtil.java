package talvilin.codegenerator.util;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * File and folder helpers of the code generator window and the stack creator.
 */
public class FileUtil {

	/**
	 * The file's name without its folder, e.g. "/p/a.xml" gives "a.xml".
	 */
	public static String getFilename(String fileAndPath) {
		return new File(fileAndPath).getName();
	}

	/**
	 * The file's folder without a trailing separator, e.g. "/p/a.xml" gives "/p"; null for a bare
	 * file name.
	 */
	public static String getFolder(String fileAndPath) {
		return new File(fileAndPath).getParent();
	}

	/**
	 * Copies a file, replacing the target when it exists.
	 */
	public static void copyFile(String fromFilename, String toFilename) throws Exception {
		Files.copy(Paths.get(fromFilename), Paths.get(toFilename), StandardCopyOption.REPLACE_EXISTING);
	}

	public static boolean fileExists(String filename) {
		return new File(filename).exists();
	}

	/**
	 * Creates the folder and any missing parent folders.
	 */
	public static void createDirectory(String directoryName) throws Exception {
		Files.createDirectories(Paths.get(directoryName));
	}
}
