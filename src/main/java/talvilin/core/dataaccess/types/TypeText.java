package talvilin.core.dataaccess.types;

/**
 * A column that holds a long text value.
 */
public class TypeText extends FieldType {

	public TypeText(String dbFieldName) {
		super(dbFieldName);
	}
}
