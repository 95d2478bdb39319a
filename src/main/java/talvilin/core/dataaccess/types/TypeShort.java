package talvilin.core.dataaccess.types;

/**
 * A column that holds a short value.
 */
public class TypeShort extends FieldType {

	public TypeShort(String dbFieldName) {
		super(dbFieldName);
	}
}
