/*
 * Pins how StackDescriptor and StackUtil turn a table or column name into class, package, field
 * and field descriptor names, and how the project's table, field and package overrides change
 * them. Each test starts from a descriptor whose root package is com.acme. setTableAndPackage
 * returns the descriptor, so calls chain into its getters.
 */
package talvilin.stackcreator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import talvilin.stackcreator.descriptor.StackDescriptor;
import talvilin.stackcreator.util.StackUtil;

/**
 * How class, package, folder and field names derive from the table and column names and the
 * project's overrides.
 */
public class NamingRulesTest {

	private static StackDescriptor descriptor() {
		StackDescriptor stackDescriptor = new StackDescriptor();
		stackDescriptor.setRootClassPackage("com.acme");
		return stackDescriptor;
	}

	@Test
	public void tableNameGivesClassPackageAndFolder() {
		// customer_order gives the class CustomerOrder and the package customerorder, lower case
		// without underscores, appended to the root.
		StackDescriptor stackDescriptor = descriptor().setTableAndPackage("customer_order");
		assertEquals("CustomerOrder", stackDescriptor.getClassName());
		assertEquals("com.acme.customerorder", stackDescriptor.getClassPackage());
		assertEquals("customerorder", stackDescriptor.getPackageName());
		assertEquals("firstName", stackDescriptor.getDbFieldName("first_name"));
		// The descriptor constant name is the column name without underscores, upper-cased, so
		// first_name gives FIRSTNAME.
		assertEquals("FIRSTNAME", StackUtil.getFieldDescriptorName(stackDescriptor, "first_name"));
	}

	@Test
	public void tableOverrideRewritesMatchesToItsCase() {
		StackDescriptor stackDescriptor = descriptor();
		// Without an override the class would be expected as CustomerOrderline; this override
		// brings the matching text to OrderLine's case, while the package stays all lower case.
		stackDescriptor.addOverrideTableReplacementDescriptor("", "x", "OrderLine");
		assertEquals("CustomerOrderLine", stackDescriptor.setTableAndPackage("customer_orderline").getClassName());
		assertEquals("com.acme.customerorderline", stackDescriptor.getClassPackage());
	}

	@Test
	public void fieldOverrideReplacesTheVariableOrTheConstantByItsKey() {
		StackDescriptor stackDescriptor = descriptor();
		// Keys are the derived names, custId for the variable and CUSTID for the constant, and
		// each is replaced by its own value.
		stackDescriptor.addOverrideFieldReplacementDescriptor("", "custId", "customerId");
		stackDescriptor.addOverrideFieldReplacementDescriptor("", "CUSTID", "CUSTOMER");
		assertEquals("customerId", stackDescriptor.getDbFieldName("cust_id"));
		assertEquals("CUSTOMER", StackUtil.getFieldDescriptorName(stackDescriptor, "cust_id"));
		// A name that matches no override key passes through unchanged.
		assertEquals("name", stackDescriptor.getDbFieldName("name"));
	}

	@Test
	public void packageOverrideMatchesExactlyAndTheLastWins() {
		StackDescriptor stackDescriptor = descriptor();
		stackDescriptor.addPackageNameOverride("", "customerorder", "orders");
		stackDescriptor.addPackageNameOverride("", "customerorder", "sales");
		// Matching is exact and case-sensitive: CustomerOrder does not match the package name
		// customerorder, and of the two entries that do match, the later one, sales, wins.
		stackDescriptor.addPackageNameOverride("", "CustomerOrder", "ignored");
		assertEquals("com.acme.sales", stackDescriptor.setTableAndPackage("customer_order").getClassPackage());
		assertEquals("sales", stackDescriptor.getPackageName());
		// A table with no override keeps its derived package.
		assertEquals("com.acme.invoice", stackDescriptor.setTableAndPackage("invoice").getClassPackage());
	}
}
