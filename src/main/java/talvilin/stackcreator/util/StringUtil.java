/*
 * Applies configured replacement strings to names used in generated code: field names by exact key
 * lookup, and table names by case-insensitive matching.
 */
package talvilin.stackcreator.util;

import java.util.HashMap;
import java.util.Map;

import talvilin.core.util.TextUtil;
import talvilin.stackcreator.descriptor.StackDescriptor;

public class StringUtil {

	public static String findFieldReplacement(StackDescriptor stackDescriptor, String value) {
		// An exact key match is needed; a missing or empty mapping returns the input unchanged.
		String replacementValue = stackDescriptor.getFieldStringReplacements().get(value);
		if(TextUtil.isEmpty(replacementValue)) {
			return value;
		}
		return replacementValue;
	}

	public static String findTableReplacement(StackDescriptor stackDescriptor, String value) {
		String replacementValue = getReplacementValue(stackDescriptor.getTableStringReplacements(), value);
		
		if(TextUtil.isEmpty(replacementValue)) {
			return value;
		}
		return replacementValue;
	}

	private static String getReplacementValue(HashMap<String,String> hashmap, String compare) {
		String replacement = null;
		// Only the map's values are used. Each value found in the name, ignoring case, replaces
		// those occurrences with its own casing, so "customerorder" with the value "Order" becomes
		// "customerOrder". Replacements chain through compare, and null means no value matched.
		for (Map.Entry<String, String> mapElement : hashmap.entrySet()) {
			String value = mapElement.getValue();
			if(compare != null && compare.toLowerCase().contains(value.toLowerCase())) {
				// The value serves as a regular expression pattern, so any special characters in
				// it act as regex syntax.
				replacement = compare.replaceAll("(?i)"+value, value);
				compare = replacement;
			}
		}
		return replacement;
	}
}
