/*
 * Lists a database's tables through JDBC metadata. It returns either descriptors from an open
 * metadata object, or a comma-separated string built after opening a connection from connection
 * properties and closing it again.
 */
package talvilin.stackcreator.util;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import talvilin.core.dataaccess.connection.ConnectionProperties;
import talvilin.core.util.TextUtil;
import talvilin.stackcreator.descriptor.JdbcConnectionDescriptor;
import talvilin.stackcreator.descriptor.TableDescriptor;

public class TableUtil {
	
	public static List<TableDescriptor> getTableListFromMetaData(DatabaseMetaData databaseMetaData) throws Exception {
		List<TableDescriptor> tableList = new ArrayList<TableDescriptor>();
		
		// The "%" pattern with null catalog and schema and type "TABLE" returns ordinary tables
		// from any schema the driver exposes, leaving out views and other table types.
		try (ResultSet rs = databaseMetaData.getTables(null, null, "%", new String[]{"TABLE"})) {
			while (rs.next()) {
				tableList.add(new TableDescriptor(rs.getString("TABLE_NAME")));
			}
		}
		
		return tableList;
	}
	
	/**
	 * Returns the table names comma-separated. On any error it prints the stack trace and throws.
	 */
	public static String retrieveTables(ConnectionProperties connectionProperties) throws Exception {
		StringBuilder sb = new StringBuilder();
		Connection conn = null;
		try {
            // The connection opened here is closed in the finally block whether the listing
            // succeeds or fails.
            conn = JdbcConnectionDescriptor.createConnection(new JdbcConnectionDescriptor(connectionProperties));
            List<TableDescriptor> tableDescriptors = getTableListFromMetaData(conn.getMetaData());
            for (TableDescriptor tableDescriptor : tableDescriptors) {
            	String tableName = tableDescriptor.getTableName();
            	System.out.println(tableName);
    			// A comma is written only once the builder already has text, so tables "a" and "b"
    			// give "a,b" with no leading comma.
    			if(!TextUtil.isEmpty(sb.toString())){
    				sb.append(",");
    			}
				sb.append(tableName);
			}

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
        	try {
				if(conn != null) {
					conn.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
        }
		return sb.toString();
	}
}
