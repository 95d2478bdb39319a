package talvilin.core.dataaccess.types;

/**
 * A column that holds a java.math.BigDecimal value.
 */
public class TypeBigDecimal extends FieldType {

	public TypeBigDecimal(String dbFieldName) {
		super(dbFieldName);
	}
}
