package talvilin.core.dataaccess.base.helper;

import talvilin.core.dataaccess.types.FieldType;

/**
 * Names the FieldType constant of each field type.
 */
public class FieldTypeHelper {

	/**
	 * The constant that a generated FieldDescriptor names: the class name without "Type",
	 * upper-cased, e.g. TypeString gives "FieldType.STRING" and TypeByteArray
	 * "FieldType.BYTEARRAY".
	 */
	public static String getFieldTypeConstant(FieldType fieldType) {
		return new StringBuilder("FieldType.").append(fieldType.getClass().getSimpleName().substring("Type".length()).toUpperCase()).toString();
	}
}
