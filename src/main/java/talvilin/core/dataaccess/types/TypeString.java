package talvilin.core.dataaccess.types;

/**
 * A column that holds a String value.
 */
public class TypeString extends FieldType {

	public TypeString(String dbFieldName) {
		super(dbFieldName);
	}
}
