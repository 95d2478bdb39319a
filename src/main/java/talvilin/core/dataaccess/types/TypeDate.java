package talvilin.core.dataaccess.types;

/**
 * A column that holds a java.util.Date value.
 */
public class TypeDate extends FieldType {

	public TypeDate(String dbFieldName) {
		super(dbFieldName);
	}
}
