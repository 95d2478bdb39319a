/*
 * Records a table and field name pair together with the strings for its true and false values;
 * StackDescriptor.isSpecifiedBooleanField matches on the two names only.
 */
package talvilin.stackcreator.descriptor;

import talvilin.core.util.TextUtil;

public class SpecifiedBooleanFieldDescriptor {
	private String tableName;
	private String fieldName;
	private String trueValue;
	private String falseValue;
	
	public SpecifiedBooleanFieldDescriptor(String tableName, String fieldName, String trueValue, String falseValue) {
		this.tableName = tableName;
		this.fieldName = fieldName;
		this.trueValue = trueValue;
		this.falseValue = falseValue;
	}
	
	public String getTableName() {
		return tableName;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	public String getFieldName() {
		return fieldName;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	public String getTrueValue() {
		// An empty stored value yields the defaults, "Y" for true and "N" for false, so these
		// getters never return an empty value.
		return TextUtil.isEmpty(trueValue) ? "Y" : trueValue;
	}
	public void setTrueValue(String trueValue) {
		this.trueValue = trueValue;
	}
	public String getFalseValue() {
		return TextUtil.isEmpty(falseValue) ? "N" : falseValue;
	}
	public void setFalseValue(String falseValue) {
		this.falseValue = falseValue;
	}
}
