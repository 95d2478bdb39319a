package talvilin.core.dataaccess.base.descriptor;

/**
 * One foreign key link: a primary key column and the column of another table that refers to it.
 */
public class ForeignKeyDescriptor {
	private String pkTableName;
	private String pkColumnName;
	private String fkTableName;
	private String fkColumnName;
	private boolean nullable;

	public ForeignKeyDescriptor(String pkTableName, String pkColumnName, String fkTableName, String fkColumnName, boolean nullable) {
		this.pkTableName = pkTableName;
		this.pkColumnName = pkColumnName;
		this.fkTableName = fkTableName;
		this.fkColumnName = fkColumnName;
		this.nullable = nullable;
	}

	public String getPkColumnName() {
		return pkColumnName;
	}

	public String getFkTableName() {
		return fkTableName;
	}

	public String getFkColumnName() {
		return fkColumnName;
	}
}
