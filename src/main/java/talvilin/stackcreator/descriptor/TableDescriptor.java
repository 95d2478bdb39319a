package talvilin.stackcreator.descriptor;

/**
 * A table found in the database's metadata.
 */
public class TableDescriptor {
	private String tableName;

	public TableDescriptor(String tableName) {
		this.tableName = tableName;
	}

	public String getTableName() {
		return tableName;
	}
}
