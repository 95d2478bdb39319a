package talvilin.core.dataaccess.types;

/**
 * A column that holds a int[] value.
 */
public class TypeIntegerArray extends FieldType {

	public TypeIntegerArray(String dbFieldName) {
		super(dbFieldName);
	}
}
