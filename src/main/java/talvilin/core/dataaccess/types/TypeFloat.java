package talvilin.core.dataaccess.types;

/**
 * A column that holds a float value.
 */
public class TypeFloat extends FieldType {

	public TypeFloat(String dbFieldName) {
		super(dbFieldName);
	}
}
