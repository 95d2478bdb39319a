/*
 * Runs the command-line generator on a SQLite database file built in the test's temp folder and
 * checks the VO and BO written for each listed table. The table list has a blank entry between two
 * real names, so the run must print an error for it yet still generate both tables. The assertions
 * pin the package folder, class names, the field type for each SQLite column type, nullability,
 * the primary key and the foreign key as seen from both tables.
 */
package talvilin.codegenerator;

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
 * The command line writes a VO and a BO for each table of a SQLite database.
 */
public class CodeGeneratorSqliteTest {

	@TempDir
	Path folder;

	@Test
	public void writesVoAndBoForEachTableAndReportsABlankName() throws Exception {
		// The SQLite driver creates the database file on first connect, so nothing needs to exist
		// beforehand.
		String url = "jdbc:sqlite:" + folder.resolve("shop.db");
		try (Connection conn = DriverManager.getConnection(url); Statement statement = conn.createStatement()) {
			statement.execute("create table customer (customer_id integer primary key, name varchar(40) not null)");
			// Every column but note is not null, so only note should come out with setNullable;
			// customer_id references customer to give a foreign key on both sides.
			statement.execute("create table customer_order (order_id integer not null primary key, customer_id integer not null references customer(customer_id),"
					+ " note varchar(100), details text not null, created_at datetime not null, paid boolean not null, amount decimal(10,2) not null,"
					+ " weight real not null, receipt blob not null)");
		}
		// The middle entry of the table list is only a space, which is what produces the
		// blank-name error checked below; SQLite takes empty user and password.
		Path project = TestProject.write(folder, "customer_order, ,customer", "org.sqlite.JDBC", url, "", "");
		Path out = folder.resolve("out");

		String printed = TestProject.printedBy(() -> CodeGenerator.main(new String[] { project.toString(), out.toString() }));

		assertTrue(printed.contains("ERROR: Table names must be specified."), printed);
		Path packageFolder = out.resolve("src/com/acme/shop/customerorder");
		String vo = Files.readString(packageFolder.resolve("CustomerOrderVO.java"));
		String bo = Files.readString(packageFolder.resolve("CustomerOrderBO.java"));
		assertTrue(vo.contains("package com.acme.shop.customerorder;"));
		assertTrue(vo.contains("public class CustomerOrderVO extends BaseVO"));
		assertTrue(bo.contains("public class CustomerOrderBO extends BaseBO"));
		assertTrue(bo.contains("DatabaseType.SQLITE"));
		// created_at is the fifth column and its descriptor carries 4, so the index counts columns
		// from zero.
		assertTrue(bo.contains("public static final FieldDescriptor CREATEDAT = new FieldDescriptor(TABLE, \"created_at\", FieldType.DATE, \"setCreatedAt\", 4);"));
		assertTrue(bo.contains("public byte[] getReceipt()"));
		assertTrue(vo.contains("private TypeInteger orderId = new TypeInteger(\"order_id\").setFieldDescriptor(CustomerOrderBO.ORDERID.clear()).setAsPrimaryKey();"), vo);
		// The match ends after the referenced column name, leaving the last argument open here; on
		// the customer side below it is checked as false.
		assertTrue(vo.contains("private TypeInteger customerId = new TypeInteger(\"customer_id\").setFieldDescriptor(CustomerOrderBO.CUSTOMERID.clear()).addForeignKey(\"customer\",\"customer_id\","));
		assertTrue(vo.contains("private TypeString note = new TypeString(\"note\").setFieldDescriptor(CustomerOrderBO.NOTE.clear()).setNullable();"));
		assertTrue(vo.contains("private TypeText details = new TypeText(\"details\").setFieldDescriptor(CustomerOrderBO.DETAILS.clear());"));
		assertTrue(vo.contains("private TypeDate createdAt = new TypeDate(\"created_at\")"));
		assertTrue(vo.contains("private TypeBoolean paid = new TypeBoolean(\"paid\")"));
		assertTrue(vo.contains("private TypeBigDecimal amount = new TypeBigDecimal(\"amount\")"));
		assertTrue(vo.contains("private TypeFloat weight = new TypeFloat(\"weight\")"));
		assertTrue(vo.contains("private TypeBlob receipt = new TypeBlob(\"receipt\")"));
		String customerVo = Files.readString(out.resolve("src/com/acme/shop/customer/CustomerVO.java"));
		// customer has no foreign key of its own, yet its VO gets addForeignKey naming
		// customer_order, the table that references it, with false as the last argument.
		assertTrue(customerVo.contains(".addForeignKey(\"customer_order\",\"customer_id\",false)"), customerVo);
		assertTrue(Files.exists(out.resolve("src/com/acme/shop/customer/CustomerBO.java")));
	}
}
