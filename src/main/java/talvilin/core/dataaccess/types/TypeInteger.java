package talvilin.core.dataaccess.types;

/**
 * A column that holds a int value.
 */
public class TypeInteger extends FieldType {

	public TypeInteger(String dbFieldName) {
		super(dbFieldName);
	}
}
