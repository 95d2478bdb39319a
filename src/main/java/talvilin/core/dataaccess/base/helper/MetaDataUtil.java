package talvilin.core.dataaccess.base.helper;

import java.sql.ResultSet;
import java.sql.Types;
import java.util.HashMap;

import talvilin.core.constants.DatabaseType;

/**
 * Turns a column's JDBC metadata into the word that the generator picks its field type by.
 */
public class MetaDataUtil {

	/**
	 * The word for the current row of a getColumns result: int, bigint, String, text, Date,
	 * boolean, decimal, float, blob, byte[], int[], text[] or tsvector. The type name decides
	 * first and the JDBC DATA_TYPE next; anything else comes back as its type name. In SQLite the
	 * columns in dateFields are dates.
	 */
	public static String getDataType(DatabaseType databaseType, String typeName, String tableName, ResultSet columns, HashMap<String, String> dateFields) throws Exception {
		if (DatabaseType.SQLITE.equals(databaseType) && dateFields != null && dateFields.containsKey(getFieldKey(tableName, columns.getString("COLUMN_NAME")))) {
			return "Date";
		}
		String name = typeName == null ? "" : typeName.toLowerCase();
		int dataType = columns.getInt("DATA_TYPE");
		// PostgreSQL names an array by its element type after an underscore, e.g. _int4.
		if (dataType == Types.ARRAY || name.startsWith("_") || name.endsWith("[]")) {
			String element = name.replace("_", "").replace("[]", "");
			if (element.startsWith("int") || element.equals("smallint") || element.equals("bigint")) {
				return "int[]";
			}
			if (element.equals("text") || element.contains("char")) {
				return "text[]";
			}
			return typeName;
		}
		switch (name) {
		case "smallint": case "integer": case "int": case "serial": case "smallserial":
			return "int";
		case "bigint": case "bigserial":
			return "bigint";
		case "char": case "varchar": case "character": case "character varying":
			return "String";
		case "text": case "clob":
			return "text";
		case "date": case "time": case "timestamp":
			return "Date";
		case "boolean": case "bool": case "bit":
			return "boolean";
		case "numeric": case "decimal":
			return "decimal";
		case "real": case "float": case "double": case "double precision":
			return "float";
		case "blob":
			return "blob";
		case "bytea": case "binary": case "varbinary":
			return "byte[]";
		case "tsvector":
			return "tsvector";
		}
		switch (dataType) {
		case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER:
			return "int";
		case Types.BIGINT:
			return "bigint";
		case Types.CHAR: case Types.VARCHAR: case Types.NCHAR: case Types.NVARCHAR:
			return "String";
		case Types.LONGVARCHAR: case Types.LONGNVARCHAR: case Types.CLOB: case Types.NCLOB:
			return "text";
		case Types.DATE: case Types.TIME: case Types.TIMESTAMP: case Types.TIME_WITH_TIMEZONE: case Types.TIMESTAMP_WITH_TIMEZONE:
			return "Date";
		case Types.BOOLEAN: case Types.BIT:
			return "boolean";
		case Types.NUMERIC: case Types.DECIMAL:
			return "decimal";
		case Types.REAL: case Types.FLOAT: case Types.DOUBLE:
			return "float";
		case Types.BLOB:
			return "blob";
		case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY:
			return "byte[]";
		}
		return typeName;
	}

	/**
	 * The key of one column in SqLiteUtil.getDatetimeFields: table and column, lower-cased.
	 */
	public static String getFieldKey(String tableName, String columnName) {
		return new StringBuilder(String.valueOf(tableName)).append(".").append(columnName).toString().toLowerCase();
	}
}
