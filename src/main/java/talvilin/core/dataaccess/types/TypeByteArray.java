package talvilin.core.dataaccess.types;

/**
 * A column that holds a byte[] value.
 */
public class TypeByteArray extends FieldType {

	public TypeByteArray(String dbFieldName) {
		super(dbFieldName);
	}
}
