/*
 * Builds the list of field type objects that describe one table's columns, using JDBC metadata,
 * for use in generating a stack. getPropertyListFromMetaData first gathers the primary keys, the
 * nullable columns and the exported and imported foreign keys through the other helpers. It then
 * walks the table's columns and maps each resolved data type string to a FieldType subclass,
 * attaching nullability and any matching foreign key descriptors. Column names are lowercased in
 * every lookup list, so matching ignores case. contains and containsReservedWord query a list once
 * it is built.
 */
package talvilin.stackcreator.util;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import talvilin.core.constants.DatabaseType;
import talvilin.core.dataaccess.base.descriptor.ForeignKeyDescriptor;
import talvilin.core.dataaccess.base.helper.MetaDataUtil;
import talvilin.core.dataaccess.base.helper.SqLiteUtil;
import talvilin.core.dataaccess.types.FieldType;
import talvilin.core.dataaccess.types.TypeBigDecimal;
import talvilin.core.dataaccess.types.TypeBlob;
import talvilin.core.dataaccess.types.TypeBoolean;
import talvilin.core.dataaccess.types.TypeByteArray;
import talvilin.core.dataaccess.types.TypeDate;
import talvilin.core.dataaccess.types.TypeFloat;
import talvilin.core.dataaccess.types.TypeInteger;
import talvilin.core.dataaccess.types.TypeIntegerArray;
import talvilin.core.dataaccess.types.TypeLong;
import talvilin.core.dataaccess.types.TypeString;
import talvilin.core.dataaccess.types.TypeStringArray;
import talvilin.core.dataaccess.types.TypeText;
import talvilin.core.dataaccess.types.TypeVector;
import talvilin.core.util.TextUtil;
import talvilin.stackcreator.descriptor.StackDescriptor;

public class FieldTypeUtil {

	/**
	 * Generate FieldType list from Database MetaData.
	 * @param stackDescriptor
	 * @param conn
	 * @return
	 * @throws Exception
	 */
	public static List<FieldType> getPropertyListFromMetaData(StackDescriptor stackDescriptor,Connection conn) throws Exception {
		String tableName = stackDescriptor.getTableName();

		if(TextUtil.isEmpty(tableName)) {
			throw new Exception("Table names must be specified.");
		}
		DatabaseMetaData databaseMetaData = conn.getMetaData();

		// This is filled only for SQLite, where the datetime column map is passed on to
		// MetaDataUtil.getDataType; for other databases it stays null.
		HashMap<String,String> dateFields = null;
		if(DatabaseType.SQLITE.equals(stackDescriptor.getDatabaseType())){
			dateFields = SqLiteUtil.getDatetimeFields(conn);
		}

		List<FieldType> propertiesList = new ArrayList<FieldType>();
		boolean isPrimaryKey;
		boolean isNullable;
		String dataType;
		ResultSet columns = null;
		try {
			// A failure reading primary keys propagates and aborts the call. Each of the three
			// lookups below instead falls back to an empty list and prints a notice, so generation
			// continues without nullability or foreign key data.
			List<String> primaryKeys = getPrimaryKeys(tableName, databaseMetaData);
			
			List<String> nullableFields = new ArrayList<String>();
			try {nullableFields = getNullableFields(tableName, conn);}catch (Exception e2) {
				System.out.println("IMPORTANT: Exception occurred retrieving nullablle fields for tableName: "+tableName+". You will need to add .setNulllable()");
			}
			List<ForeignKeyDescriptor> foreignKeys = new ArrayList<ForeignKeyDescriptor>();
			try {foreignKeys = getExportedKeys(tableName, databaseMetaData);}catch (Exception e2) {
				System.out.println("IMPORTANT: Exception occurred retrieving foreign key fields for tableName: "+tableName);
			}
			List<ForeignKeyDescriptor> importedKeys = new ArrayList<ForeignKeyDescriptor>();
			try {importedKeys = getImportedKeys(tableName, databaseMetaData);}catch (Exception e2) {
				System.out.println("IMPORTANT: Exception occurred retrieving imported key fields for tableName: "+tableName);
			}
			
			// Null catalog and schema arguments are not used to narrow the search, so only the
			// table name pattern selects the columns.
			columns = databaseMetaData.getColumns(null, null, tableName, null);
			while (columns != null && columns.next()) {
				String columnName = columns.getString("COLUMN_NAME");
				String typeName = columns.getString("type_name");
				// The name is lowercased because getPrimaryKeys and getNullableFields store
				// lowercase names, so a column named "ID" matches the key entry "id".
				isPrimaryKey = primaryKeys.contains(columnName.toLowerCase());
				isNullable = nullableFields.contains(columnName.toLowerCase());
				
				FieldType fieldType = null;
				dataType = MetaDataUtil.getDataType(stackDescriptor.getDatabaseType(),typeName,tableName,columns,dateFields);
				
				// The descriptor's explicit boolean setting is checked first, so it wins over
				// whatever type the metadata reports; for example, an int flag column becomes a
				// TypeBoolean.
				if(stackDescriptor.isSpecifiedBooleanField(tableName, columnName)){
					fieldType = new TypeBoolean(columnName);
				}else if("int".equals(dataType) || "bigint".equals(dataType)){
					fieldType = new TypeInteger(columnName).setAsPrimaryKey(isPrimaryKey);
				}else if("String".equals(dataType)){
					fieldType = new TypeString(columnName).setAsPrimaryKey(isPrimaryKey);
				}else if("Date".equals(dataType)){
					fieldType = new TypeDate(columnName).setAsPrimaryKey(isPrimaryKey);
				}else if("boolean".equals(dataType)){
					fieldType = new TypeBoolean(columnName);
				}else if("decimal".equals(dataType)){
					fieldType = new TypeBigDecimal(columnName);
				}else if("float".equals(dataType)){
					fieldType = new TypeFloat(columnName);
				}else if("text".equals(dataType)){
				    fieldType = new TypeText(columnName);
				}else if("blob".equals(dataType)){
					fieldType = new TypeBlob(columnName);
				}else if("long".equals(dataType)) {
					fieldType = new TypeLong(columnName);
				}else if("byte[]".equals(dataType)){
					fieldType = new TypeByteArray(columnName);
				}else if("int[]".equals(dataType)){
					fieldType = new TypeIntegerArray(columnName);
				}else if("text[]".equals(dataType)){
					fieldType = new TypeStringArray(columnName);
				}else if("tsvector".equals(dataType)){
					fieldType = new TypeVector(columnName);
				}else{
					// An unmapped type string aborts the whole table with an exception that names
					// the table, column and type; the finally block still closes the column result
					// set.
					throw new Exception("Unknown Field Type for table "+tableName+" column "+columnName+" metaDataType "+dataType);
				}
				
				// Nullability comes from the SELECT-based result set metadata, not from
				// getColumns.
				if(isNullable) {
					fieldType.setNullable();
				}
				// Both exported and imported descriptors are matched on their pk column, so one
				// field can collect several descriptors from either list.
				addForeignKeys(fieldType, foreignKeys);
				addForeignKeys(fieldType, importedKeys);

				propertiesList.add(fieldType);
			}
		} catch (Exception e) {
			throw e;
		} finally {
			if (columns != null) {
				columns.close();
			}
		}
		return propertiesList;
	}

	public static void addForeignKeys(FieldType fieldType, List<ForeignKeyDescriptor> foreignKeys) throws Exception{
		if(foreignKeys == null || foreignKeys.size() <= 0) {return;}
		for(ForeignKeyDescriptor fk : foreignKeys) {
			// Compares the descriptor's pk column with the field's database name, ignoring case.
			// For imported keys, that pk column is this table's own referencing column.
			if(fk.getPkColumnName().equalsIgnoreCase(fieldType.getDbFieldName())) {
				fieldType.addForeignKeyDescriptor(fk);
			}
		}
	}
	
	public static List<String> getPrimaryKeys(String tableName, DatabaseMetaData databaseMetaData) throws Exception{
		List<String> pks = new ArrayList<String>();
		// try-with-resources closes the key result set even when reading fails.
		try (ResultSet primaryKeys = databaseMetaData.getPrimaryKeys(null, null, tableName)) {
			while(primaryKeys.next()) {
				pks.add(primaryKeys.getString("COLUMN_NAME").toLowerCase());
			}
		}
		return pks;
	}
	
	public static List<String> getNullableFields(String tableName, Connection conn) throws Exception{
		List<String> nullableFields = new ArrayList<String>();
		Statement statement = null;
		try {
			statement = conn.createStatement();
			// Queries the whole table only to read its result set metadata; no rows are fetched.
			// Only columnNullable counts, so columns reported as columnNullableUnknown are treated
			// as not nullable.
			ResultSet rs = statement.executeQuery("SELECT * FROM "+tableName);
			ResultSetMetaData rsMetaData = rs.getMetaData();
			for (int i = 1; i <= rsMetaData.getColumnCount(); i++) {
			      if (rsMetaData.isNullable(i) == ResultSetMetaData.columnNullable) {
			    	  nullableFields.add(rsMetaData.getColumnName(i).toLowerCase());
			      }
			}
			statement.close(); //Close statement.
			rs = null;
			rsMetaData = null;
			statement  = null;
		} catch (Exception e) {
			// Any failure is rethrown as a plain Exception that carries the table name and the
			// original message.
			throw new Exception(".getNullableFields for table: "+tableName+" Exception: "+e.getMessage());
		} finally {
			// Set to null once closed on success, so this closes it only after a failure.
			if (statement != null) {
				statement.close();
			}
		}
		return nullableFields;
	}
	
	public static String isFieldNullable (ForeignKeyDescriptor fk, Connection conn) throws Exception {
		// Each call runs a full getNullableFields query on the referencing table. The fk column is
		// compared as stored, and the key readers lowercase it to match this list. The result is
		// the string "true" or "false", not a boolean.
		List<String> nullableFields = getNullableFields(fk.getFkTableName(), conn);
		if(nullableFields.contains(fk.getFkColumnName())) {
			return "true";
		}
		return "false";
	}

	public static List<ForeignKeyDescriptor> getExportedKeys(String tableName, DatabaseMetaData databaseMetaData) throws Exception{
		List<ForeignKeyDescriptor> fks = new ArrayList<ForeignKeyDescriptor>();
		ForeignKeyDescriptor foreignKeyDescriptor = null;
		try (ResultSet foreignKeys = databaseMetaData.getExportedKeys(null, null, tableName)) {
			while(foreignKeys.next()) {
				// All four names are lowercased so that later comparisons line up with the
				// lowercase key lists. Here this table is the referenced side, so the pk slots
				// hold its own columns.
				String pkTableName = foreignKeys.getString("PKTABLE_NAME").toLowerCase();
				String pkColumnName = foreignKeys.getString("PKCOLUMN_NAME").toLowerCase();
				String fkTableName = foreignKeys.getString("FKTABLE_NAME").toLowerCase();
				String fkColumnName = foreignKeys.getString("FKCOLUMN_NAME").toLowerCase();
				
				foreignKeyDescriptor = new ForeignKeyDescriptor(pkTableName, pkColumnName, fkTableName, fkColumnName,false);
				fks.add(foreignKeyDescriptor);
			}
		}
		return fks;
	}
	
	public static List<ForeignKeyDescriptor> getImportedKeys(String tableName, DatabaseMetaData databaseMetaData) throws Exception{
		List<ForeignKeyDescriptor> fks = new ArrayList<ForeignKeyDescriptor>();
		ForeignKeyDescriptor foreignKeyDescriptor = null;
		try (ResultSet foreignKeys = databaseMetaData.getImportedKeys(null, null, tableName)) {
			while(foreignKeys.next()) {
					// The roles are reversed relative to the JDBC columns: this table and its
					// referencing column fill the pk slots, and the referenced table and column
					// fill the fk slots, so addForeignKeys can match by this table's column.
					// tableName keeps its original case.
					String pkTableName = tableName;
					String pkColumnName = foreignKeys.getString("FKCOLUMN_NAME").toLowerCase();
					String fkTableName = foreignKeys.getString("PKTABLE_NAME").toLowerCase();
					String fkColumnName = foreignKeys.getString("PKCOLUMN_NAME").toLowerCase();
					
					foreignKeyDescriptor = new ForeignKeyDescriptor(pkTableName, pkColumnName, fkTableName, fkColumnName,false);
					fks.add(foreignKeyDescriptor);
			}
		}
		return fks;
	}

	/**
	 * Check if fields contain the DATATYPE (TypeString, TypeInteger)
	 * @param propertiesList
	 * @param dataType (String, Integer)
	 * @return
	 */
	public static boolean contains(List<FieldType> propertiesList, String dataType){
		boolean contains = false;

			for(FieldType field : propertiesList){
				// Class.toString yields "class " plus the fully qualified name, and the check is a
				// substring match. So "String" matches both TypeString and TypeStringArray, and
				// "Integer" matches both TypeInteger and TypeIntegerArray. Null entries are
				// skipped.
				if(field != null && field.getClass().toString().contains(dataType)){
					contains = true;
					break;
				}
			}

		return contains;
	}

	public static boolean containsReservedWord(List<FieldType> propertiesList,String checkFor) {
		boolean contains = false;

			for(FieldType field : propertiesList){
				// This is an exact name match that ignores case; an empty list gives false.
				if(field.getDbFieldName().equalsIgnoreCase(checkFor)){
					contains = true;
					break;
				}
			}

		return contains;
	}
}
