package talvilin.codegenerator.util;

import java.io.File;

import talvilin.codegenerator.gui.constants.CodeGeneratorConstants;

/**
 * Folders of the code generator.
 */
public class DirectoryUtil {

	/**
	 * The folder that holds the images when they are not on the class path: user.dir plus
	 * CodeGeneratorConstants.RESOURCE_PATH, ending in a separator so that a file name can follow.
	 */
	public static String getResourcePath() {
		return new StringBuilder(System.getProperty("user.dir")).append(CodeGeneratorConstants.RESOURCE_PATH).append(File.separator).toString();
	}
}
