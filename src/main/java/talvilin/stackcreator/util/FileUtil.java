/*
 * Builds output file paths for the generated descriptor and stack by joining a root folder, an
 * optional subfolder, the class name and the given extension.
 */
package talvilin.stackcreator.util;

import talvilin.core.util.TextUtil;
import talvilin.stackcreator.descriptor.StackDescriptor;

public class FileUtil extends talvilin.codegenerator.util.FileUtil {

	/**
	 * Generate filename with path of the Descriptor talvilin.stack.
	 * @return
	 */
	public static String getDescriptorFilename(StackDescriptor stackDescriptor,String fileExtension){
		String stackFolder = "";
		// The descriptor subfolder is the lowercased class name; for example, class "Order" with
		// extension ".xml" and no configured folder gives "/temp/order/Order.xml".
		if(stackDescriptor.createStackInFolder()){
			stackFolder = stackDescriptor.getClassName().toLowerCase()+"/";
		}
		String rootFolder = "/temp/";
		if(!TextUtil.isEmpty(stackDescriptor.getDescriptorOuputFolder())){
			// The configured folder is used as given, so it needs a trailing separator to stay
			// apart from the next segment.
			rootFolder = stackDescriptor.getDescriptorOuputFolder();
		}

		return rootFolder+stackFolder+stackDescriptor.getClassName()+fileExtension;
	}

	/**
	 * Generate filename with path of the talvilin.stack.
	 * @return
	 */
	public static String getStackFilename(StackDescriptor stackDescriptor,String fileExtension){
		String stackFolder = "";
		if(stackDescriptor.createStackInFolder()){
			// The stack subfolder uses the package name exactly as given, unlike the lowercased
			// class name used for descriptors.
			stackFolder = stackDescriptor.getPackageName()+"/";
		}
		String rootFolder = "/temp/";
		if(!TextUtil.isEmpty(stackDescriptor.getStackOuputFolder())){
			rootFolder = stackDescriptor.getStackOuputFolder();
		}

		return rootFolder+stackFolder+stackDescriptor.getClassName()+fileExtension;
	}
}
