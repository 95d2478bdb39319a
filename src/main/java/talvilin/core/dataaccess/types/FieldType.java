package talvilin.core.dataaccess.types;

import java.util.ArrayList;
import java.util.List;

import talvilin.core.dataaccess.base.descriptor.ForeignKeyDescriptor;

/**
 * One column of a table: its name, whether it is (part of) the primary key, whether it may be
 * null, and the foreign keys that link it with other tables. Each subclass stands for one Java
 * type.
 */
public abstract class FieldType {
	private String dbFieldName;
	private boolean primaryKey = false;
	private boolean nullable = false;
	private List<ForeignKeyDescriptor> foreignKeyDescriptors = new ArrayList<ForeignKeyDescriptor>();

	public FieldType(String dbFieldName) {
		this.dbFieldName = dbFieldName;
	}

	public String getDbFieldName() {
		return dbFieldName;
	}

	/**
	 * Returns this field, so that it can follow the constructor.
	 */
	public FieldType setAsPrimaryKey(boolean primaryKey) {
		this.primaryKey = primaryKey;
		return this;
	}

	public boolean isPrimaryKey() {
		return primaryKey;
	}

	public FieldType setNullable() {
		this.nullable = true;
		return this;
	}

	public boolean isNullable() {
		return nullable;
	}

	public FieldType addForeignKeyDescriptor(ForeignKeyDescriptor foreignKeyDescriptor) {
		foreignKeyDescriptors.add(foreignKeyDescriptor);
		return this;
	}

	public boolean hasForeignKeys() {
		return !foreignKeyDescriptors.isEmpty();
	}

	public List<ForeignKeyDescriptor> getForeignKeyDescriptors() {
		return foreignKeyDescriptors;
	}
}
