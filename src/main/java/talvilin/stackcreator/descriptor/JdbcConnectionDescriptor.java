/*
 * Holds the URL, credentials, schema and driver class for a JDBC connection, and opens that
 * connection. The values come either from a ConnectionProperties or from separate strings.
 * createConnection reads them through the getters, loads the driver class and connects through
 * DriverManager. When a schema is set, it switches the session to that schema and then returns the
 * open connection, which the caller must close.
 */
package talvilin.stackcreator.descriptor;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Properties;

import talvilin.core.dataaccess.connection.ConnectionProperties;
import talvilin.core.util.TextUtil;

public class JdbcConnectionDescriptor {
	private String jdbcUrl;
	private String username;
	private String password;
	private String currentSchema;
	private String driverClass;
	
	
	public JdbcConnectionDescriptor(ConnectionProperties connectionProperties) {
		this.jdbcUrl = connectionProperties.getJdbcUrl();
		this.username = connectionProperties.getUsername();
		this.password = connectionProperties.getPassword();
		this.currentSchema = connectionProperties.getCurrentSchema();
		this.driverClass = connectionProperties.getDriverClass();
	}

	public JdbcConnectionDescriptor(String jdbcUrl, String username, String password, String currentSchema, String driverClass) {
		this.jdbcUrl = jdbcUrl;
		this.username = username;
		this.password = password;
		this.currentSchema = currentSchema;
		this.driverClass = driverClass;
	}

	public String getJdbcUrl() {
		return jdbcUrl;
	}

	public void setJdbcUrl(String jdbcUrl) {
		this.jdbcUrl = jdbcUrl;
	}

	public String getUsername() {
		// An empty username or password is returned as an empty string rather than the stored
		// value; createConnection reads both through these getters.
		return !TextUtil.isEmpty(username) ? username : "";
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return !TextUtil.isEmpty(password) ? password : "";
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCurrentSchema() {
		return currentSchema;
	}

	public void setCurrentSchema(String currentSchema) {
		this.currentSchema = currentSchema;
	}

	public String getDriverClass() {
		return driverClass;
	}

	public void setDriverClass(String driverClass) {
		this.driverClass = driverClass;
	}
	
	public static Connection createConnection(JdbcConnectionDescriptor jdbcConnectionDescriptor) throws Exception {
		String url 			= jdbcConnectionDescriptor.getJdbcUrl();
		String user 		= jdbcConnectionDescriptor.getUsername();
		String pass 		= jdbcConnectionDescriptor.getPassword();
		String currentSchema= jdbcConnectionDescriptor.getCurrentSchema();
		String driverClass = jdbcConnectionDescriptor.getDriverClass();
		
		Connection conn = null;
		try {
			Properties connectionProperties = new Properties();
			{
				// The credentials travel in the Properties object together with driver-specific
				// settings, not as separate getConnection arguments.
				connectionProperties.setProperty("user",user);
				connectionProperties.setProperty("password",pass);
				connectionProperties.setProperty("informixLockModeWait", "100");
				connectionProperties.setProperty("ifxIFX_AUTOFREE", "true");
				connectionProperties.setProperty("STMT_CACHE", "1");
			}
			
			// Informix driver is used when no driver class is given
			if (driverClass == null) {
				// Class.forName loads the driver class so it can register with DriverManager
				// before getConnection runs. An unknown name throws ClassNotFoundException, which
				// the catch below handles.
				Class.forName("com.informix.jdbc.IfxDriver");
			}
			else {
				Class.forName(driverClass);
			}
			conn = DriverManager.getConnection(url, connectionProperties);
			if(!(TextUtil.isEmpty(currentSchema))) {
				try (Statement statement = conn.createStatement()) {
					// The schema is switched with an ALTER SESSION statement, and
					// try-with-resources closes the statement right after. An empty schema leaves
					// the session's default in place.
					statement.execute(new StringBuilder("alter session set current_schema=").append(currentSchema).toString());
				}
			}
		}catch(Exception e) {
			// Failures are printed and thrown, so the caller never goes on without a connection or
			// on the wrong schema; a connection already opened is closed first.
			e.printStackTrace();
			if(conn != null) {
				conn.close();
			}
			throw e;
		}
		
		return conn;
	}
}
