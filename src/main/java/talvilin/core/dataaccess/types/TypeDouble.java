package talvilin.core.dataaccess.types;

/**
 * A column that holds a double value.
 */
public class TypeDouble extends FieldType {

	public TypeDouble(String dbFieldName) {
		super(dbFieldName);
	}
}
