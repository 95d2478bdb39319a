/*
 * String helpers for generated stack code. They build parameter fragments that appear only when
 * the descriptor has more than one connection, descriptor constant names with configured
 * replacements applied, a folder name from a package's last segment, and a fixed header comment.
 */
package talvilin.stackcreator.util;

import talvilin.core.util.TextUtil;
import talvilin.stackcreator.descriptor.StackDescriptor;

public class StackUtil {

	public static String getSourceTypeDeclaration(StackDescriptor stackDescriptor) {
		if(stackDescriptor.hasMoreThanOneConnection()) {
			// The trailing comma and space let the fragment be prepended to an existing parameter
			// list; with a single connection, the empty string leaves the list unchanged.
			return "String source, ";
		}
		return "";
	}

	public static String getSuourceTypeVariable(StackDescriptor stackDescriptor) {
		if(stackDescriptor.hasMoreThanOneConnection()) {
			return "source, ";
		}
		return "";
	}

	public static String getFieldDescriptorName(StackDescriptor stackDescriptor, String fieldName) {
		// The name is uppercased before the lookup, so replacement keys must be in that uppercase
		// form.
		String fieldDescriptorName = TextUtil.removeUnderscores(fieldName).toUpperCase();
		return StringUtil.findFieldReplacement(stackDescriptor,fieldDescriptorName);
	}

	public static String getFolderName(String packageName){
		if(!TextUtil.isEmpty(packageName)){
			// Takes the text after the last dot, so "com.acme.orders" gives "orders". A name with
			// no dot gives lastIndexOf -1 plus 1, which is 0, so the whole name is returned.
			int start = packageName.lastIndexOf(".")+1;
			return	packageName.substring(start, packageName.length());
		}
		return "";
	}

	public static String writeSystemGeneratedCommentBlock() {
		StringBuilder sb = new StringBuilder();
		// Every line of the block ends in \r\n.
		sb.append("/*******************************************************************************\r\n");
		sb.append(" *\r\n");
		sb.append(" * TALVILIN SYSTEM GENERATED CLASS - DO NOT MODIFY - USE THE CODE GENERATOR\r\n");
		sb.append(" *\r\n");
		sb.append(" *******************************************************************************/\r\n");
		return sb.toString();
	}
}
