/*
 * Checks the core rules the generator depends on: blank-text detection and
 * underscore-to-camel-case naming in TextUtil, the mapping from a JDBC driver class to
 * DatabaseType, and how ConnectionProperties reads a datasource from a connections file.
 * TestProject.write puts the connections file in the temp folder. ConnectionProperties.reset is
 * called before the first read, so settings cached by an earlier test are not reused.
 */
package talvilin.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import talvilin.TestProject;
import talvilin.core.constants.DatabaseType;
import talvilin.core.dataaccess.connection.ConnectionProperties;
import talvilin.core.util.TextUtil;

/**
 * The talviLin rules that the generator's names and connections rest on.
 */
public class CoreRulesTest {

	@TempDir
	Path folder;

	@Test
	public void textUtilRules() {
		// Whitespace-only text counts as empty, but text with any other character does not.
		assertTrue(TextUtil.isEmpty(null));
		assertTrue(TextUtil.isEmpty(""));
		assertTrue(TextUtil.isEmpty(" \t"));
		assertFalse(TextUtil.isEmpty(" a "));
		assertEquals("firstName", TextUtil.removeUnderscores("first_name"));
		// Consecutive underscores count as a single break, so customer__order_id becomes
		// customerOrderId.
		assertEquals("customerOrderId", TextUtil.removeUnderscores("customer__order_id"));
		// With false, the parts are joined without capitalizing and existing capitals are kept, so
		// FIRST_Name gives FIRSTName.
		assertEquals("firstname", TextUtil.removeUnderscores("first_name", false));
		assertEquals("FIRSTName", TextUtil.removeUnderscores("FIRST_Name", false));
		assertEquals("CustomerOrder", TextUtil.capitalizeFirstLetter("customerOrder"));
		// An empty string comes back empty instead of failing.
		assertEquals("", TextUtil.capitalizeFirstLetter(""));
	}

	@Test
	public void driverClassGivesDatabaseType() {
		// A null driver class falls back to INFORMIX, while an unrecognized class gives null.
		assertEquals(DatabaseType.INFORMIX, DatabaseType.resolveEnumFromString(null));
		assertEquals(DatabaseType.POSTGRESQL, DatabaseType.resolveEnumFromString("org.postgresql.Driver"));
		assertEquals(DatabaseType.SQLITE, DatabaseType.resolveEnumFromString("org.sqlite.JDBC"));
		assertEquals(DatabaseType.ORACLE, DatabaseType.resolveEnumFromString("oracle.jdbc.OracleDriver"));
		assertEquals(DatabaseType.INFORMIX, DatabaseType.resolveEnumFromString("com.informix.jdbc.IfxDriver"));
		assertNull(DatabaseType.resolveEnumFromString("com.example.Driver"));
	}

	@Test
	public void missingDatasourceOrFileLeavesSettingsEmptyAndSaysSo() throws Exception {
		TestProject.write(folder, "t", "org.sqlite.JDBC", "jdbc:sqlite:a.db", "", "");
		String file = folder.resolve("connections.xml").toString();
		// Clears settings read before, so this test reads the file fresh.
		ConnectionProperties.reset();
		assertEquals("jdbc:sqlite:a.db", new ConnectionProperties("shop", file).getJdbcUrl());

		ConnectionProperties[] read = new ConnectionProperties[2];
		// Both reads run inside printedBy so their messages can be checked: the first names the
		// missing datasource, the second names the missing file.
		String printed = TestProject.printedBy(() -> {
			read[0] = new ConnectionProperties("other", file);
			read[1] = new ConnectionProperties("shop", folder.resolve("none.xml").toString());
		});
		ConnectionProperties missingDatasource = read[0];
		ConnectionProperties missingFile = read[1];
		assertNull(missingDatasource.getJdbcUrl());
		assertNull(missingDatasource.getDriverClass());
		assertNull(missingFile.getJdbcUrl());
		// \R splits on any line break, so the count holds whatever line separator was printed.
		String[] lines = printed.trim().split("\\R");
		assertEquals(2, lines.length, printed);
		assertTrue(lines[0].contains("other"));
		assertTrue(lines[1].contains("none.xml"));
	}

	@Test
	public void editedFileIsReadAgainOnlyAfterReset() throws Exception {
		TestProject.write(folder, "t", "org.sqlite.JDBC", "jdbc:sqlite:a.db", "", "");
		String file = folder.resolve("connections.xml").toString();
		ConnectionProperties.reset();
		// This first read fills the cache; the edit below changes only the file on disk.
		new ConnectionProperties("shop", file);
		Path connections = folder.resolve("connections.xml");
		Files.writeString(connections, Files.readString(connections).replace("a.db", "b.db"));

		// Still a.db, because the settings read before stay in use until reset.
		assertEquals("jdbc:sqlite:a.db", new ConnectionProperties("shop", file).getJdbcUrl());
		ConnectionProperties.reset();
		assertEquals("jdbc:sqlite:b.db", new ConnectionProperties("shop", file).getJdbcUrl());
	}
}
