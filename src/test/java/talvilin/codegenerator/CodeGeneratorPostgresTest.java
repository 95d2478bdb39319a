/*
 * Runs the command-line generator against a live PostgreSQL server. Each test rebuilds its table
 * over JDBC, writes a project naming that table and calls CodeGenerator.main with the project and
 * an output folder, then reads what was generated. One test checks the field type chosen for each
 * PostgreSQL column type and the database type written into the BO. The other checks that a json
 * column stops its table with a message naming the table, column and type, and that no VO is
 * written for that table.
 */
package talvilin.codegenerator;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import talvilin.TestProject;

/**
 * The command line on a PostgreSQL table. The server is taken from the system properties or
 * environment variables TALVILIN_PG_URL, TALVILIN_PG_USER and TALVILIN_PG_PASSWORD, by default
 * the talvilin_test database on localhost, user and password talvilin.
 */
public class CodeGeneratorPostgresTest {
	/**
	 * Read once when the class loads: a system property wins over an environment variable of the
	 * same name, and the default is used only when neither is set.
	 */
	static final String URL = setting("TALVILIN_PG_URL", "jdbc:postgresql://localhost:5432/talvilin_test");
	static final String USER = setting("TALVILIN_PG_USER", "talvilin");
	static final String PASSWORD = setting("TALVILIN_PG_PASSWORD", "talvilin");

	/**
	 * JUnit gives each test a fresh folder, so the project file and the out folder never carry
	 * over between tests.
	 */
	@TempDir
	Path folder;

	@Test
	public void postgresTypesGiveTheirFieldTypes() throws Exception {
		// Dropping first lets the test run again on a server where an earlier run left the table
		// behind; the columns cover scalar, array and text search types.
		execute("drop table if exists pg_item",
				"create table pg_item (item_id bigint primary key, active bool, price numeric(10,2), ratio double precision, created timestamp,"
						+ " photo bytea, sizes integer[], tags text[], search tsvector)");
		Path project = TestProject.write(folder, "pg_item", "org.postgresql.Driver", URL, USER, PASSWORD);
		Path out = folder.resolve("out");

		// The printed text is not checked in this test, only the files written under out.
		TestProject.printedBy(() -> CodeGenerator.main(new String[] { project.toString(), out.toString() }));

		String vo = Files.readString(out.resolve("src/com/acme/shop/pgitem/PgItemVO.java"));
		// The whole VO is passed as the failure message so a mismatch shows the generated class;
		// bigint comes out as TypeInteger.
		assertTrue(vo.contains("private TypeInteger itemId = new TypeInteger(\"item_id\")"), vo);
		assertTrue(vo.contains(".setAsPrimaryKey();"));
		assertTrue(vo.contains("private TypeBoolean active = new TypeBoolean(\"active\")"));
		assertTrue(vo.contains("private TypeBigDecimal price = new TypeBigDecimal(\"price\")"));
		assertTrue(vo.contains("private TypeFloat ratio = new TypeFloat(\"ratio\")"));
		assertTrue(vo.contains("private TypeDate created = new TypeDate(\"created\")"));
		assertTrue(vo.contains("private TypeByteArray photo = new TypeByteArray(\"photo\")"));
		assertTrue(vo.contains("private TypeIntegerArray sizes = new TypeIntegerArray(\"sizes\")"));
		assertTrue(vo.contains("private TypeStringArray tags = new TypeStringArray(\"tags\")"));
		assertTrue(vo.contains("private TypeVector search = new TypeVector(\"search\")"));
		assertTrue(Files.readString(out.resolve("src/com/acme/shop/pgitem/PgItemBO.java")).contains("DatabaseType.POSTGRESQL"));
	}

	@Test
	public void unknownColumnTypeStopsTheTableWithItsName() throws Exception {
		// The table has a plain integer primary key, so the json column is the only one that can
		// stop it.
		execute("drop table if exists pg_doc", "create table pg_doc (doc_id integer primary key, body json)");
		Path project = TestProject.write(folder, "pg_doc", "org.postgresql.Driver", URL, USER, PASSWORD);
		Path out = folder.resolve("out");

		String printed = TestProject.printedBy(() -> CodeGenerator.main(new String[] { project.toString(), out.toString() }));

		assertTrue(printed.contains("Unknown Field Type for table pg_doc column body metaDataType json"), printed);
		// No VO file shows the table was stopped before its VO was written.
		assertFalse(Files.exists(out.resolve("src/com/acme/shop/pgdoc/PgDocVO.java")));
	}

	/**
	 * Opens a new connection for each call and runs the statements in the given order; the
	 * connection is closed even when a statement fails, and that failure reaches the test.
	 */
	private static void execute(String... statements) throws Exception {
		try (Connection conn = DriverManager.getConnection(URL, USER, PASSWORD); Statement statement = conn.createStatement()) {
			for (String sql : statements) {
				statement.execute(sql);
			}
		}
	}

	private static String setting(String name, String defaultValue) {
		// System.getenv gives null for an unset variable, and getProperty then returns that null
		// as its default, so the check below covers both being unset.
		String value = System.getProperty(name, System.getenv(name));
		return value != null ? value : defaultValue;
	}
}
