package talvilin.core.dataaccess.types;

/**
 * A column that holds a boolean value.
 */
public class TypeBoolean extends FieldType {

	public TypeBoolean(String dbFieldName) {
		super(dbFieldName);
	}
}
