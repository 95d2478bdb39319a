package talvilin.core.dataaccess.types;

/**
 * A column that holds a PostgreSQL tsvector value.
 */
public class TypeVector extends FieldType {

	public TypeVector(String dbFieldName) {
		super(dbFieldName);
	}
}
