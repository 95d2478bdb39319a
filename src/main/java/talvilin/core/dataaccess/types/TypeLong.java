package talvilin.core.dataaccess.types;

/**
 * A column that holds a long value.
 */
public class TypeLong extends FieldType {

	public TypeLong(String dbFieldName) {
		super(dbFieldName);
	}
}
