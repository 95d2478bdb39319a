package talvilin.core.dataaccess.types;

/**
 * A column that holds a String[] value.
 */
public class TypeStringArray extends FieldType {

	public TypeStringArray(String dbFieldName) {
		super(dbFieldName);
	}
}
