package talvilin.core.dataaccess.base.helper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.HashMap;

/**
 * SQLite helpers.
 */
public class SqLiteUtil {

	/**
	 * SQLite gives DATETIME columns numeric affinity, so their JDBC type does not tell them from
	 * numbers. This lists, for all tables, the columns whose declared type names a date or a
	 * time, keyed by MetaDataUtil.getFieldKey, with the declared type as value.
	 */
	public static HashMap<String, String> getDatetimeFields(Connection conn) throws Exception {
		HashMap<String, String> dateFields = new HashMap<String, String>();
		ResultSet columns = conn.getMetaData().getColumns(null, null, "%", null);
		while (columns.next()) {
			String typeName = columns.getString("TYPE_NAME");
			String upperCaseTypeName = typeName == null ? "" : typeName.toUpperCase();
			if (upperCaseTypeName.contains("DATE") || upperCaseTypeName.contains("TIME")) {
				dateFields.put(MetaDataUtil.getFieldKey(columns.getString("TABLE_NAME"), columns.getString("COLUMN_NAME")), typeName);
			}
		}
		columns.close();
		return dateFields;
	}
}
