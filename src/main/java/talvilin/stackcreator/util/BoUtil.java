/*
 * Builds, as text, the pieces of a generated Java BO class that wraps a VO and exposes chainable
 * query, persistence and accessor methods. Each static method returns a string fragment with tab
 * indentation and CRLF line ends, and the caller concatenates them into one class body. A
 * StackDescriptor supplies the class name, the BO suffix from getAppendBO, the package, the
 * database type, the multiple-sources flag and the mapping of database field names, while the
 * FieldType list drives every per-field part. The fragments refer to one another by name (TABLE,
 * SYSTEM, ALL_FIELDS, the per-field descriptor constants, clearAll, source), so they only compile
 * when all of them are assembled into the same generated class.
 */
package talvilin.stackcreator.util;

import java.util.List;

import talvilin.core.dataaccess.base.helper.FieldTypeHelper;
import talvilin.core.dataaccess.types.FieldType;
import talvilin.core.dataaccess.types.TypeBigDecimal;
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
import talvilin.stackcreator.descriptor.ConnectionPropertiesXmlFileDescriptor;
import talvilin.stackcreator.descriptor.StackDescriptor;

/**
 * StackCreator BO Utils.
 */
public class BoUtil {

	/**
	 * Write import declarations for BO class
	 * @param propertiesList
	 * @param stackDescriptor
	 * @return
	 */
	public static String writeImports(List<FieldType> propertiesList, StackDescriptor stackDescriptor) {
		// Fragment for the import section, which is emitted before the class declaration and so
		// before any other fragment of the generated class.
		StringBuilder sb = new StringBuilder();

		// This block is emitted for every class, whatever its fields, because the chainable
		// methods from writeBaseGettersAndSetters reference all of these framework types
		// unconditionally.
		sb.append("import talvilin.core.constants.DatabaseType;\r\n");		
		sb.append("import talvilin.core.dataaccess.base.BaseBO;\r\n");		
		sb.append("import talvilin.core.dataaccess.base.BaseVO;\r\n");		
		sb.append("import talvilin.core.dataaccess.base.descriptor.Expression;\r\n");		
		sb.append("import talvilin.core.dataaccess.base.descriptor.FieldDescriptor;\r\n");		
		sb.append("import talvilin.core.dataaccess.base.descriptor.FieldOperationDescriptor;\r\n");		
		sb.append("import talvilin.core.dataaccess.base.descriptor.FindDescriptor;\r\n");		
		sb.append("import talvilin.core.dataaccess.base.descriptor.ForeignKeyDescriptor;\r\n");		
		sb.append("import talvilin.core.dataaccess.base.descriptor.FromDescriptor;\r\n");		
		sb.append("import talvilin.core.dataaccess.base.descriptor.GroupByCustomDescriptor;\r\n");		
		sb.append("import talvilin.core.dataaccess.base.descriptor.IntoDescriptor;\r\n");		
		sb.append("import talvilin.core.dataaccess.base.descriptor.JoinDescriptor;\r\n");		
		sb.append("import talvilin.core.dataaccess.base.descriptor.JoinFindDescriptor;\r\n");		
		sb.append("import talvilin.core.dataaccess.base.descriptor.NativeDescriptor;\r\n");		
		sb.append("import talvilin.core.dataaccess.base.descriptor.SortCustomDescriptor;\r\n");		
		sb.append("import talvilin.core.dataaccess.base.descriptor.SortDescriptor;\r\n");		
		sb.append("import talvilin.core.dataaccess.base.descriptor.SortOrdinalDescriptor;\r\n");		
		sb.append("import talvilin.core.dataaccess.base.descriptor.StringLiteral;\r\n");		
		sb.append("import talvilin.core.dataaccess.base.descriptor.SystemDescriptor;\r\n");		
		sb.append("import talvilin.core.dataaccess.base.descriptor.TableDescriptor;\r\n");		
		sb.append("import talvilin.core.dataaccess.base.descriptor.TableSubquery;\r\n");		
		sb.append("import talvilin.core.dataaccess.base.descriptor.UnionDescriptor;\r\n");		
		sb.append("import talvilin.core.dataaccess.base.descriptor.WhereDescriptor;\r\n");		
		sb.append("import talvilin.core.dataaccess.base.descriptor.test.TestingContainer;\r\n");		
		sb.append("import talvilin.core.dataaccess.base.enumeration.DirectionType;\r\n");		
		sb.append("import talvilin.core.dataaccess.base.enumeration.Exp;\r\n");		
		sb.append("import talvilin.core.dataaccess.base.enumeration.FieldOperationType;\r\n");		
		sb.append("import talvilin.core.dataaccess.base.enumeration.JoinType;\r\n");		
		sb.append("import talvilin.core.dataaccess.base.enumeration.Operation;\r\n");		
		sb.append("import talvilin.core.dataaccess.base.enumeration.UnionType;\r\n");		
		sb.append("import talvilin.core.dataaccess.connection.ConnectionProperties;\r\n");		
		sb.append("import talvilin.core.dataaccess.connection.DatabaseConnection;\r\n");		
		sb.append("import talvilin.core.dataaccess.types.FieldType;\r\n");		
		sb.append("import talvilin.core.dispatcher.BaseSearchDispatcher;\r\n");		
		sb.append("import talvilin.core.dispatcher.PropertyFileHelper;\r\n");		
		sb.append("import talvilin.core.dispatcher.SearchDispatcher;\r\n");		
		sb.append("import talvilin.core.util.TextUtil;\r\n");		
		// Blank line separating the framework imports from the JDK and special-type imports that
		// follow.
		sb.append("\r\n");		
		
		// import special classes
		if(FieldTypeUtil.contains(propertiesList, "TypeVector"))
			sb.append("import talvilin.core.dataaccess.types.TSVector;\r\n");
		
		// BigDecimal is imported only when a TypeBigDecimal field is present, because only the
		// getters and setters emitted for that type in writeGettersAndSetters use it; TSVector and
		// Date above and below follow the same rule for their types.
		if(FieldTypeUtil.contains(propertiesList, "TypeBigDecimal"))
			sb.append("import java.math.BigDecimal;\r\n");
		
		// Connection is imported for every class because setUseConnection is emitted
		// unconditionally by writeBaseGettersAndSetters.
		sb.append("import java.sql.Connection;\r\n");
		// DateFormat is imported even without date fields, since setDateFormat is always
		// generated.
		sb.append("import java.text.DateFormat;\r\n");
		
		// Date is needed only by the TypeDate getter and setters, so a table with no date column
		// gets no Date import.
		if(FieldTypeUtil.contains(propertiesList, "TypeDate"))
			sb.append("import java.util.Date;\r\n");
		
		// HashMap backs the generated getAttributes and setAttributes methods, which are always
		// present.
		sb.append("import java.util.HashMap;\r\n");		
		// List is always needed for the search, searchAndGetResults and setJoin signatures.
		sb.append("import java.util.List;\r\n");
		
		// The extra CRLF leaves a blank line between the last import and whatever the caller
		// appends next.
		return sb.toString() + "\r\n";
	}


	/**
	 * Write misc declarations (serialVersionUID)
	 * @return
	 */
	public static String writeMiscDeclarations() {
		// Produces the serialVersionUID field line followed by a blank indented line.
		StringBuilder sb = new StringBuilder();
		
		// The value from SerialUtil is spliced in as source text, so whatever it returns must
		// print as a valid Java long literal or the generated class will not compile.
		sb.append("	private static final long serialVersionUID = " + SerialUtil.getRandomSerialVersionUID() + ";\r\n");
		sb.append("	" + "\r\n");
		
		return sb.toString();
	}	

	/**
	 * Emits the connection-properties declarations followed by the SYSTEM and TABLE constants that
	 * later fragments reference by name: FieldDescriptor constants use TABLE, and the generated
	 * toString(int) passes SYSTEM to TestingContainer.
	 */
	public static String writeTableNameAndSqlProperties(StackDescriptor stackDescriptor, String tableName, String systemName, String propertiesFolder, String propertiesFilename) {
		StringBuilder sb = new StringBuilder();
		
		// write connection properties file names
		List<ConnectionPropertiesXmlFileDescriptor> descriptors = stackDescriptor.getConnectionPropertiesXmlFileDescriptors();
		// ConnectionPropertiesXmlFileDescriptor formats all declarations for the descriptor's
		// connection-properties files in one call; the blank line after it separates them from
		// SYSTEM and TABLE.
		sb.append(ConnectionPropertiesXmlFileDescriptor.printDeclarations(descriptors));
		sb.append("\r\n");
		
		// The three arguments are placed between literal quotes with no escaping, so they must not
		// contain a double quote or backslash for the generated line to stay valid Java.
		sb.append("	public static final SystemDescriptor SYSTEM = new SystemDescriptor(\"" + systemName + "\", \"" + propertiesFolder + "\", \"" + propertiesFilename + "\");\r\n");
		// The table name is lowercased and the second argument is the fully qualified class name
		// without the BO suffix; for table CUSTOMER, package com.acme and class Customer the line
		// reads new TableDescriptor("customer", "com.acme.Customer").
		sb.append("	public static final TableDescriptor TABLE = new TableDescriptor(\"" +  tableName.toLowerCase() + "\", \"" + stackDescriptor.getClassPackage() + "." + stackDescriptor.getClassName() + "\");\r\n");
		
		return sb.toString() + "\r\n";
	}
	
	
	
	/**
	 * Emits one static FieldDescriptor per column plus the two sentinel descriptors. The ordinal
	 * passed last is what the generated includeFields(int...), groupBy(int...) and orderBy(int...)
	 * refer to, so field order in propertiesList fixes each column's ordinal.
	 */
	public static String writeFieldDescriptors(StackDescriptor stackDescriptor, List<FieldType> propertiesList, String tableName) throws Exception {
		StringBuilder sb = new StringBuilder();
		
		// ALL_FIELDS, NO_FIELDS
		sb.append("	public static final FieldDescriptor ALL_FIELDS = new FieldDescriptor(TABLE, null, null, \"include all fields from this table\", -1);\r\n");
		// The sentinels use ordinals -1 and -2 so they cannot collide with real fields, whose
		// ordinals start at 0.
		sb.append("	public static final FieldDescriptor NO_FIELDS = new FieldDescriptor(TABLE, null, null, \"do not include fields from this table\", -2);\r\n");
		sb.append("	" + "\r\n");
		
		// remaining fields
		for(int i=0; i < propertiesList.size(); i++) {
			// The loop index becomes the descriptor's ordinal: the third field in the list gets
			// ordinal 2, so reordering propertiesList renumbers every generated ordinal after the
			// moved field.
			FieldType field = propertiesList.get(i);
			
			// FieldTypeHelper supplies the source text for the type argument of the generated
			// FieldDescriptor.
			String fieldTypeConstant = FieldTypeHelper.getFieldTypeConstant(field);			
			// Lowercasing here keeps the column name in the descriptor consistent with the
			// lowercased table name written by writeTableNameAndSqlProperties.
			String dbFieldName = field.getDbFieldName().toLowerCase();
			
			// The fourth argument is "set" plus TextUtil.capitalizeFirstLetter of the mapped field
			// name, built from the same expression writeGettersAndSetters uses for setter names,
			// so the string names the setter actually generated for this column; changing either
			// expression alone breaks that link. For column FIRST_NAME at index 2 the line passes
			// "first_name", the type constant, that setter name and 2.
			sb.append("	public static final FieldDescriptor " + StackUtil.getFieldDescriptorName(stackDescriptor, dbFieldName) + " = new FieldDescriptor(TABLE, \"" + dbFieldName + "\", " + fieldTypeConstant + ", \"set" + TextUtil.capitalizeFirstLetter(stackDescriptor.getDbFieldName(dbFieldName)) + "\", " + i + ");\r\n");					
		}

		// Trailing CRLF leaves a blank line after the last descriptor.
		return sb.toString() + "\r\n";
	}
	
	
	/**
	 * Write HELPER clearAll(), 
	 * @param stackDescriptor
	 * @param propertiesList
	 * @return
	 * @throws Exception 
	 */
	public static String writeClearAllMethod(StackDescriptor stackDescriptor, List<FieldType> propertiesList) throws Exception {
		// Generates a private clearAll() that the no-argument and String-source constructors from
		// writeConstructorMethods call.
		StringBuilder sb = new StringBuilder();

		// The generated method is private, so only the generated constructors invoke it.
		sb.append("	private void clearAll() {\r\n");
		// The VO is reset before the descriptors are cleared; the comment inside the string is
		// copied into the generated source as well.
		sb.append("		getBaseVO().reset();   // clear out aliases\r\n");
		sb.append("\r\n");
		// ALL_FIELDS, NO_FIELDS and the per-field descriptors are static, so whatever they hold is
		// shared by every instance of the generated class; clearing them on construction keeps one
		// instance's leftovers from reaching the next.
		sb.append("		ALL_FIELDS.clear();\r\n");
		sb.append("		NO_FIELDS.clear();\r\n");
		
		// One clear() line is written per field, in list order, so each field declared by
		// writeFieldDescriptors is cleared.
		for(int i=0; i < propertiesList.size(); i++) {	
			FieldType field = propertiesList.get(i);
			String dbFieldName = field.getDbFieldName().toLowerCase();
			// The constant name here is the mapped field name upper-cased, e.g. first_name becomes
			// FIRST_NAME; it has to resolve to a constant declared by writeFieldDescriptors, which
			// names them through StackUtil.getFieldDescriptorName, or the generated class will not
			// compile.
			sb.append("		" + stackDescriptor.getDbFieldName(dbFieldName).toUpperCase() + ".clear();\r\n");
		}
		
		sb.append("	}\r\n");
		return sb.toString();
	}
	
	
	/**
	 * Write Constructors
	 * @param stackDescriptor
	 * @return
	 */
	public static String writeConstructorMethods(StackDescriptor stackDescriptor) {
		// Emits two or three constructors depending on hasMultipleSources; the BaseVO constructor
		// is the one that the generated find, insert, update, delete and truncate use to wrap
		// their results.
		StringBuilder sb = new StringBuilder();
		
		// The constructor name is class name plus BO suffix, while the VO class uses the bare
		// class name: Customer with suffix BO gives CustomerBO() calling super(new CustomerVO()).
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + "() {\r\n");		
		sb.append("		super(new " + stackDescriptor.getClassName() +  "VO());\r\n");
		// Every generated constructor sets the database type again, so the value from the
		// StackDescriptor is applied whenever any instance is created.
		sb.append("		DatabaseConnection.setDatabaseType(DatabaseType." + stackDescriptor.getDatabaseType() +");\r\n");		
		// clearAll runs after super so that getBaseVO() inside it returns the VO just passed up.
		sb.append("		clearAll();\r\n");			
		sb.append("	}\r\n");
		
		// Blank indented line between constructor blocks.
		sb.append("	" + "\r\n");
		
		// With multiple sources the class gains a source field and a String constructor;
		// writeBaseGettersAndSetters checks the same flag to pass source into the empty instance
		// that find returns.
		if(stackDescriptor.hasMultipleSources()) {
			// Declared only in the multiple-sources case, so every generated reference to source
			// must also sit behind hasMultipleSources.
			sb.append("	private String source;\r\n");
			sb.append("	" + "\r\n");
			
			sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + "(String source) {\r\n");		
			// The source string is forwarded to the VO constructor and also kept on the BO.
			sb.append("		super(new " + stackDescriptor.getClassName() +  "VO(source));\r\n");
			sb.append("		this.source = source;\r\n");	
			sb.append("		DatabaseConnection.setDatabaseType(DatabaseType." + stackDescriptor.getDatabaseType() +");\r\n");		
			sb.append("		clearAll();\r\n");			
			sb.append("	}\r\n");
			sb.append("	" + "\r\n");
		}
		
		// constructor from an existing BaseVO
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + "(BaseVO baseVO) {\r\n");
		// This constructor skips clearAll, so a BO wrapping an existing VO keeps that VO's values
		// instead of resetting them.
		sb.append("		super(baseVO);\r\n");
		// The database type is set here as well because this constructor does not chain to the
		// others.
		sb.append("		DatabaseConnection.setDatabaseType(DatabaseType." + stackDescriptor.getDatabaseType() +");\r\n");
		if(stackDescriptor.hasMultipleSources()) {
			// The wrapper takes its source from the wrapped VO so results of find or insert keep
			// the source of the instance that produced them.
			sb.append("		this.source = baseVO.getSource();\r\n");
		}
		sb.append("	}\r\n");
		
		return sb.toString();
	}
	
	
	/**
	 * Emits a search overload that delegates to a Facade class named from the bare class name and
	 * returns VOs, not BOs. Its leading String parameter distinguishes it from the two search
	 * overloads written by writeBaseGettersAndSetters.
	 */
	public static String writeSearchStub(StackDescriptor stackDescriptor) {
		// tab is empty, so the indentation comes only from the tab characters inside each literal.
		String tab = "";
		StringBuilder sb = new StringBuilder();
		
		sb.append("\r\n");		
		// The generated signature returns a list of the VO type named after the bare class name,
		// e.g. List<CustomerVO>.
		sb.append(tab + "	public List<" + stackDescriptor.getClassName() + "VO> search(String variableName, FieldDescriptor... specificFields) throws Exception {\r\n");
		sb.append(tab + "		return " + stackDescriptor.getClassName() + "Facade.search(getBaseVO(), variableName, specificFields);\r\n");
		sb.append(tab + "	}\r\n");		
		
		return sb.toString();
	}
	
	
	/**
	 * Write BO getters and setters
	 * @param stackDescriptor
	 * @param propertiesList
	 * @return
	 * @throws Exception 
	 */
	public static String writeGettersAndSetters(StackDescriptor stackDescriptor, List<FieldType> propertiesList) throws Exception {
		// Emits one getter and one or more setters per field, choosing the shape by the field's
		// FieldType subclass in the order checked below; the first matching branch wins and an
		// unmatched type aborts the whole generation.
		StringBuilder sb = new StringBuilder();
		// Fields are processed in list order, so accessors appear in the generated class in the
		// same order as the field descriptors.
		for(FieldType currentField : propertiesList) {
			// dbFieldName is the mapped, lowercased column name and is used both as the parameter
			// name and, with its first letter capitalized, in the get and set method names.
			String dbFieldName = stackDescriptor.getDbFieldName(currentField.getDbFieldName().toLowerCase());
			// voFieldName is the constant each accessor passes to the VO, formed by
			// TextUtil.removeUnderscores on the mapped name and then upper-casing; it has to
			// resolve to a declared FieldDescriptor for the generated class to compile.
			String voFieldName = TextUtil.removeUnderscores(dbFieldName).toUpperCase();
			
			// A blank line is written before each field's accessors.
			sb.append("\r\n");			
			// Only the TypeDate, TypeInteger and TypeString branches can produce a primary-key
			// setter; every other branch throws when the field is a primary key, so a table keyed
			// on, say, a long column cannot be generated.
			if(currentField instanceof TypeBoolean) {			
				// The check happens before anything is appended for this field, and the exception
				// propagates out of the method, so no partial output is returned.
				if(currentField.isPrimaryKey()) throw new Exception("setPrimaryKey() does not handle TypeBoolean.");
				// The getter returns a primitive boolean straight from
				// getTypeBoolean(...).getValue().
				sb.append("	public boolean get" + TextUtil.capitalizeFirstLetter(dbFieldName) + "() {\r\n");
				sb.append("		return getBaseVO().getTypeBoolean(" + voFieldName + ").getValue();\r\n");
				sb.append("	}\r\n");		
				sb.append("	" + "\r\n");
				
				// Every generated setter returns this typed as the concrete BO so calls can be
				// chained.
				sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " set" + TextUtil.capitalizeFirstLetter(dbFieldName) + "(boolean " + dbFieldName + ") {\r\n");
				// SET_BY_USER is passed with each ordinary setter value; the generated base
				// methods never pass it for primary keys, which go through setPrimaryKey instead.
				sb.append("		getBaseVO().setPropertyListValue(SET_BY_USER, " + voFieldName + ", " + dbFieldName + ");\r\n");
				sb.append("		return this;\r\n");
				sb.append("	}\r\n");
			} else if(currentField instanceof TypeDate) {
				// The Date getter returns null when the VO has no TypeDate for the field, rather
				// than calling getValue on null.
				sb.append("	public Date get" + TextUtil.capitalizeFirstLetter(dbFieldName) + "() {\r\n");
				// getTypeDate is called twice in the generated line, once for the null check and
				// once to read the value.
				sb.append("		return getBaseVO().getTypeDate(" + voFieldName + ") == null ? null : getBaseVO().getTypeDate(" + voFieldName + ").getValue();\r\n");
				sb.append("	}\r\n");		
				sb.append("	" + "\r\n");
				
				// Plain Date setter; a second overload taking a DateFormat follows.
				sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " set" + TextUtil.capitalizeFirstLetter(dbFieldName) + "(Date " + dbFieldName + ") {\r\n");
				// A primary-key date goes through the generated setPrimaryKey, which forwards to
				// overridePrimaryKey, instead of setPropertyListValue.
				if(currentField.isPrimaryKey()) {
					// setPrimaryKey here is the generated method emitted near the end of
					// writeBaseGettersAndSetters.
					sb.append("		setPrimaryKey(" + voFieldName + ", " + dbFieldName + ");\r\n");
				} else {
					sb.append("		getBaseVO().setPropertyListValue(SET_BY_USER, " + voFieldName + ", " + dbFieldName + ");\r\n");
				}
				sb.append("		return this;\r\n");
				sb.append("	}\r\n");
				sb.append("	" + "\r\n");

				// TypeDate - setters with DateFormat
				sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " set" + TextUtil.capitalizeFirstLetter(dbFieldName) + "(Date " + dbFieldName + ", DateFormat dateFormat) {\r\n");
				// In the primary-key case the DateFormat is not passed to setPrimaryKey; it is
				// only recorded as an attribute on the next generated line.
				if(currentField.isPrimaryKey()) {
					sb.append("		setPrimaryKey(" + voFieldName + ", " + dbFieldName + ");\r\n");
				} else {
					// For ordinary date fields the DateFormat travels with the value into
					// setPropertyListValue.
					sb.append("		getBaseVO().setPropertyListValue(SET_BY_USER, " + voFieldName + ", " + dbFieldName + ", dateFormat);\r\n");
				}
				// The format is stored under the descriptor's date-formatter key, the same key the
				// generated setDateFormat writes to.
				sb.append("		getBaseVO().setAttribute(" + voFieldName + ".getDateFormatterKey(), dateFormat);\r\n");
				sb.append("		return this;\r\n");
				sb.append("	}\r\n");
				
			} else if(currentField instanceof TypeBigDecimal) {
				// BigDecimal fields cannot be primary keys; the checks for the other unsupported
				// types below work the same way.
				if(currentField.isPrimaryKey()) throw new Exception("setPrimaryKey() does not handle TypeBigDecimal.");
				// The BigDecimal getter returns the object from getTypeBigDecimal(...).getValue().
				sb.append("	public BigDecimal get" + TextUtil.capitalizeFirstLetter(dbFieldName) + "() {\r\n");
				sb.append("		return getBaseVO().getTypeBigDecimal(" + voFieldName + ").getValue();\r\n");
				sb.append("	}\r\n");		
				sb.append("	" + "\r\n");
				
				// This setter takes a BigDecimal; the double overload below converts to one.
				sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " set" + TextUtil.capitalizeFirstLetter(dbFieldName) + "(BigDecimal " + dbFieldName + ") {\r\n");
				sb.append("		getBaseVO().setPropertyListValue(SET_BY_USER, " + voFieldName + ", " + dbFieldName + ");\r\n");
				sb.append("		return this;\r\n");
				sb.append("	}\r\n");
				sb.append("	" + "\r\n");
				
				// TypeBigDecimal - overload setter to accept double
				sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " set" + TextUtil.capitalizeFirstLetter(dbFieldName) + "(double " + dbFieldName + ") {\r\n");
				// The double goes through String.valueOf first so the BigDecimal gets the short
				// decimal form: 0.1 becomes BigDecimal("0.1"), whereas new BigDecimal(0.1) would
				// hold 0.1000000000000000055511151231257827021181583404541015625.
				sb.append("		getBaseVO().setPropertyListValue(SET_BY_USER, " + voFieldName + ", new BigDecimal(String.valueOf(Double.valueOf(" + dbFieldName + "))));\r\n");
				sb.append("		return this;\r\n");
				sb.append("	}\r\n");
			} else if(currentField instanceof TypeFloat) {
				// Float columns get a float getter but Double and double setters.
				if(currentField.isPrimaryKey()) throw new Exception("setPrimaryKey() does not handle TypeFloat.");
				// The getter reads getTypeFloat(...).getValue() as a primitive float.
				sb.append("	public float get" + TextUtil.capitalizeFirstLetter(dbFieldName) + "() {\r\n");
				sb.append("		return getBaseVO().getTypeFloat(" + voFieldName + ").getValue();\r\n");
				sb.append("	}\r\n");		
				sb.append("	" + "\r\n");
				
				// TypeFloat - setter with Double
				sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " set" + TextUtil.capitalizeFirstLetter(dbFieldName) + "(Double " + dbFieldName + ") {\r\n");
				// The boxed Double is passed through unchanged.
				sb.append("		getBaseVO().setPropertyListValue(SET_BY_USER, " + voFieldName + ", " + dbFieldName + ");\r\n");
				sb.append("		return this;\r\n");
				sb.append("	}\r\n");
				sb.append("	" + "\r\n");
				
				// TypeFloat - setter with double
				sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " set" + TextUtil.capitalizeFirstLetter(dbFieldName) + "(double " + dbFieldName + ") {\r\n");
				// The primitive overload boxes the value with new Double before storing it.
				sb.append("		getBaseVO().setPropertyListValue(SET_BY_USER, " + voFieldName + ", new Double(" + dbFieldName + "));\r\n");
				sb.append("		return this;\r\n");
				sb.append("	}\r\n");
			} else if(currentField instanceof TypeByteArray) {
				// Byte arrays are handed back and forth as the same array reference in the
				// generated code, with no copy made there.
				if(currentField.isPrimaryKey()) throw new Exception("setPrimaryKey() does not handle TypeByteArray.");
				sb.append("	public byte[] get" + TextUtil.capitalizeFirstLetter(dbFieldName) + "() {\r\n");
				sb.append("		return getBaseVO().getTypeByteArray(" + voFieldName + ").getValue();\r\n");
				sb.append("	}\r\n");		
				sb.append("	" + "\r\n");
				
				sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " set" + TextUtil.capitalizeFirstLetter(dbFieldName) + "(byte[] " + dbFieldName + ") {\r\n");
				sb.append("		getBaseVO().setPropertyListValue(SET_BY_USER, " + voFieldName + ", " + dbFieldName + ");\r\n");
				sb.append("		return this;\r\n");
				sb.append("	}\r\n");
			} else if(currentField instanceof TypeIntegerArray) {
				// Integer arrays follow the same pattern as byte arrays, with int[] in and out.
				if(currentField.isPrimaryKey()) throw new Exception("setPrimaryKey() does not handle TypeIntegerArray.");
				sb.append("	public int[] get" + TextUtil.capitalizeFirstLetter(dbFieldName) + "() {\r\n");
				sb.append("		return getBaseVO().getTypeIntegerArray(" + voFieldName + ").getValue();\r\n");
				sb.append("	}\r\n");		
				sb.append("	" + "\r\n");
				
				sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " set" + TextUtil.capitalizeFirstLetter(dbFieldName) + "(int[] " + dbFieldName + ") {\r\n");
				sb.append("		getBaseVO().setPropertyListValue(SET_BY_USER, " + voFieldName + ", " + dbFieldName + ");\r\n");
				sb.append("		return this;\r\n");
				sb.append("	}\r\n");
			} else if(currentField instanceof TypeStringArray) {
				// String arrays follow the same pattern, with String[] in and out.
				if(currentField.isPrimaryKey()) throw new Exception("setPrimaryKey() does not handle TypeStringArray.");
				sb.append("	public String[] get" + TextUtil.capitalizeFirstLetter(dbFieldName) + "() {\r\n");
				sb.append("		return getBaseVO().getTypeStringArray(" + voFieldName + ").getValue();\r\n");
				sb.append("	}\r\n");		
				sb.append("	" + "\r\n");
				
				sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " set" + TextUtil.capitalizeFirstLetter(dbFieldName) + "(String[] " + dbFieldName + ") {\r\n");
				sb.append("		getBaseVO().setPropertyListValue(SET_BY_USER, " + voFieldName + ", " + dbFieldName + ");\r\n");
				sb.append("		return this;\r\n");
				sb.append("	}\r\n");
			} else if(currentField instanceof TypeVector) {
				// Vector fields use the TSVector type, whose import writeImports adds when a
				// TypeVector field exists.
				if(currentField.isPrimaryKey()) throw new Exception("setPrimaryKey() does not handle TypeVector.");
				// TSVector is used without type arguments in the generated code, hence the
				// rawtypes suppression on both accessors.
				sb.append("	@SuppressWarnings(\"rawtypes\")\r\n");
				sb.append("	public TSVector[] get" + TextUtil.capitalizeFirstLetter(dbFieldName) + "() {\r\n");
				sb.append("		return getBaseVO().getTypeVector(" + voFieldName + ").getValue();\r\n");
				sb.append("	}\r\n");		
				sb.append("	" + "\r\n");
				
				// The setter needs the same rawtypes suppression as the getter.
				sb.append("	@SuppressWarnings(\"rawtypes\")\r\n");
				sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " set" + TextUtil.capitalizeFirstLetter(dbFieldName) + "(TSVector[] " + dbFieldName + ") {\r\n");
				sb.append("		getBaseVO().setPropertyListValue(SET_BY_USER, " + voFieldName + ", " + dbFieldName + ");\r\n");
				sb.append("		return this;\r\n");
				sb.append("	}\r\n");
			} else if(currentField instanceof TypeInteger) {
				// The Integer getter returns a primitive int.
				sb.append("	public int get" + TextUtil.capitalizeFirstLetter(dbFieldName) + "() {\r\n");
				sb.append("		return getBaseVO().getTypeInteger(" + voFieldName + ").getValue();\r\n");
				sb.append("	}\r\n");		
				sb.append("	" + "\r\n");
				
				// The Integer setter takes a boxed Integer so the same call works for both the
				// primary-key and ordinary paths below.
				sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " set" + TextUtil.capitalizeFirstLetter(dbFieldName) + "(Integer " + dbFieldName + ") {\r\n");
				// Integer keys are routed to setPrimaryKey, like Date and String keys.
				if(currentField.isPrimaryKey()) {
					sb.append("		setPrimaryKey(" + voFieldName + ", " + dbFieldName + ");\r\n");
				} else {
					sb.append("		getBaseVO().setPropertyListValue(SET_BY_USER, " + voFieldName + ", " + dbFieldName + ");\r\n");
				}
				sb.append("		return this;\r\n");
				sb.append("	}\r\n");
			} else if(currentField instanceof TypeLong) {
				// Long setters take varargs so that one method covers both a plain value and an
				// expression.
				if(currentField.isPrimaryKey()) throw new Exception("setPrimaryKey() does not handle TypeLong.");
				sb.append("	public long get" + TextUtil.capitalizeFirstLetter(dbFieldName) + "() {\r\n");
				sb.append("		return getBaseVO().getTypeLong(" + voFieldName + ").getValue();\r\n");
				sb.append("	}\r\n");		
				sb.append("	" + "\r\n");
				
				// Generated setter accepting either a single value or the parts of an Expression.
				sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " set" + TextUtil.capitalizeFirstLetter(dbFieldName) + "(Object... objects) {\r\n");
				// Exactly one argument is stored as a value; any other count, zero included, is
				// wrapped in an Expression.
				sb.append("		if (objects.length == 1)\r\n");
				// The single argument is cast to Long, so callers must pass a long such as 5L; a
				// plain 5 autoboxes to Integer and the cast throws ClassCastException.
				sb.append("			getBaseVO().setPropertyListValue(SET_BY_USER, " + voFieldName + ", (Long) objects[0]);\r\n");
				sb.append("		else\r\n");
				// Two or more arguments, for example a comparison and a value, become one
				// Expression stored for the field.
				sb.append("			getBaseVO().setPropertyListValue(SET_BY_USER, " + voFieldName + ", new Expression(objects));\r\n");
				sb.append("		return this;\r\n");
				sb.append("	}\r\n");
			} else if(currentField instanceof TypeString) {
				// TypeString	
				sb.append("	public String get" + TextUtil.capitalizeFirstLetter(dbFieldName) + "() {\r\n");
				// The String getter reads getTypeString(...).getValue().
				sb.append("		return getBaseVO().getTypeString(" + voFieldName + ").getValue();\r\n");
				sb.append("	}\r\n");		
				sb.append("	" + "\r\n");
				
				// String setters also take varargs, mirroring the Long setter.
				sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " set" + TextUtil.capitalizeFirstLetter(dbFieldName) + "(Object... objects) {\r\n");
				// For a String primary key only the first argument is used, as a value, and
				// expressions are not supported.
				if(currentField.isPrimaryKey()) {
					// This line reads objects[0] without a length check, so the generated key
					// setter needs at least one argument or it throws
					// ArrayIndexOutOfBoundsException.
					sb.append("		setPrimaryKey(" + voFieldName + ", (String) objects[0]);\r\n");
				} else {
					// Non-key String fields use the same one-value or Expression rule as Long
					// fields, with the single value cast to String.
					sb.append("		if (objects.length == 1)\r\n");
					sb.append("			getBaseVO().setPropertyListValue(SET_BY_USER, " + voFieldName + ", (String) objects[0]);\r\n");
					sb.append("		else\r\n");
					sb.append("			getBaseVO().setPropertyListValue(SET_BY_USER, " + voFieldName + ", new Expression(objects));\r\n");
				}
				sb.append("		return this;\r\n");
				sb.append("	}\r\n");				
			} else if(currentField instanceof TypeText) {
				// TypeText gets a String getter and a single String setter, with no Expression
				// overload.
				if(currentField.isPrimaryKey()) throw new Exception("setPrimaryKey() does not handle TypeText.");
				sb.append("	public String get" + TextUtil.capitalizeFirstLetter(dbFieldName) + "() {\r\n");
				sb.append("		return getBaseVO().getTypeText(" + voFieldName + ").getValue();\r\n");
				sb.append("	}\r\n");		
				sb.append("	" + "\r\n");
				
				// The Text setter takes exactly one String.
				sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " set" + TextUtil.capitalizeFirstLetter(dbFieldName) + "(String " + dbFieldName + ") {\r\n");
				sb.append("		getBaseVO().setPropertyListValue(SET_BY_USER, " + voFieldName + ", " + dbFieldName + ");\r\n");
				sb.append("		return this;\r\n");
				sb.append("	}\r\n");
			} else {
				// Any FieldType subclass not listed above stops generation with its class name in
				// the message.
				throw new Exception(".writeGettersAndSetters BoUtil Exception: Type not handled - " + currentField.getClass().getName());
			}
		}
		// The fragment has no trailing blank line; the next fragment starts with its own.
		return sb.toString();
	}
	

	/**
	 * Write BO. 
	 * BaseBO - implements chainable methods
	 * @param stackDescriptor
	 * @param propertiesList
	 * @return
	 */
	public static String writeBaseGettersAndSetters(StackDescriptor stackDescriptor, List<FieldType> propertiesList) {
		// Emits the large block of methods every generated BO shares, independent of its fields
		// except that count and getCount depend on the field names. Almost all of them delegate to
		// getBaseVO() or getSearchDispatcher() and return this for chaining, while find, insert,
		// update, insertOrUpdate, delete and truncate return a new instance wrapping the resulting
		// VO.
		StringBuilder sb = new StringBuilder();
		// Blank indented line before the first method.
		sb.append("	" + "\r\n");	
		// source holds the text source or nothing, so "new X(" + source + ")" yields new X(source)
		// with multiple sources and new X() otherwise.
		String source = (stackDescriptor.hasMultipleSources()) ? "source" : "";
		
		// override find, insert, update, delete (with NativeDescriptor)
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " find(FieldDescriptor... specificFields) throws Exception {\r\n");
		// A complex search goes through search(...) and keeps only the first row; otherwise the VO
		// is filled directly by findBaseVO.
		sb.append("		if (getSearchDispatcher().isComplexSearch()) {\r\n");
		sb.append("			List<" + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + "> results = search(specificFields);\r\n");
		// With returnNull set the result is null; otherwise the first row, or a fresh empty
		// instance when nothing matched, so callers without returnNull never get null here.
		sb.append("			return getSearchDispatcher().returnNull() ? null : results.size() > 0 ? results.get(0) : new " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + "(" + source + ");\r\n");
		sb.append("		} else {\r\n");
		// The simple path fills this BO's own VO, then wraps that same VO in a new instance
		// through the BaseVO constructor, which skips clearAll.
		sb.append("			findBaseVO(getNativeDescriptor(), specificFields);\r\n");
		// getBaseVO().returnNull() decides between null and the wrapped instance on the simple
		// path.
		sb.append("			return getBaseVO().returnNull() ? null : new " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + "(getBaseVO());\r\n");
		sb.append("		}\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		// The no-argument find repeats the same two paths without specific fields.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " find() throws Exception {\r\n");
		sb.append("		if (getSearchDispatcher().isComplexSearch()) {\r\n");
		sb.append("			List<" + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + "> results = search();\r\n");
		// The empty-result fallback again uses the source text chosen above.
		sb.append("			return getSearchDispatcher().returnNull() ? null : results.size() > 0 ? results.get(0) : new " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + "(" + source + ");\r\n");		
		sb.append("		} else {\r\n");
		// Casting null to FieldDescriptor makes Java pass a one-element array holding null to the
		// varargs parameter, not a null array; the no-argument insert, update and insertOrUpdate
		// use the same form.
		sb.append("			findBaseVO(getNativeDescriptor(), (FieldDescriptor) null);\r\n");
		sb.append("			return getBaseVO().returnNull() ? null : new " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + "(getBaseVO());\r\n");
		sb.append("		}\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		// Sets the flag that find and search read to decide whether to return null.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " setReturnNull(boolean returnNull) {\r\n");
		sb.append("		getBaseVO().setReturnNull(returnNull);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// insert passes the native descriptor, if any, and wraps the returned VO in a new BO
		// instead of returning this.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " insert(FieldDescriptor... specificFields) throws Exception {\r\n");
		// getNativeDescriptor is null unless a search dispatcher exists, so without goNaked or
		// goNative the super call receives null.
		sb.append("		return new " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + "(super.insert(getNativeDescriptor(), specificFields));\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		// No-argument insert, using the single-null varargs form.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " insert() throws Exception {\r\n");
		// Same wrapping as above.
		sb.append("		return new " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + "(super.insert(getNativeDescriptor(), (FieldDescriptor) null));\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		// update follows the insert pattern.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " update(FieldDescriptor... specificFields) throws Exception {\r\n");
		sb.append("		return new " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + "(super.update(getNativeDescriptor(), specificFields));\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " update() throws Exception {\r\n");
		sb.append("		return new " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + "(super.update(getNativeDescriptor(), (FieldDescriptor) null));\r\n");
		sb.append("	}\r\n");		
		sb.append("	" + "\r\n");
		// insertOrUpdate follows the same pattern.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " insertOrUpdate(FieldDescriptor... specificFields) throws Exception {\r\n");
		sb.append("		return new " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + "(super.insertOrUpdate(getNativeDescriptor(), specificFields));\r\n");
		sb.append("	}\r\n");			
		sb.append("	" + "\r\n");
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " insertOrUpdate() throws Exception {\r\n");
		sb.append("		return new " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + "(super.insertOrUpdate(getNativeDescriptor(), (FieldDescriptor) null));\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		// delete and truncate take no field list, only the native descriptor.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " delete() throws Exception {\r\n");
		sb.append("		return new " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + "(super.delete(getNativeDescriptor()));\r\n");
		sb.append("	}\r\n");	
		sb.append("	" + "\r\n");
		// truncate also returns a new wrapper around the VO from super.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " truncate() throws Exception {\r\n");
		sb.append("		return new " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + "(super.truncate(getNativeDescriptor()));\r\n");
		sb.append("	}\r\n");					
		
		// Blank indented line before the field-inclusion methods.
		sb.append("	" + "\r\n");
		// The next block of generated lines ends in LF only, while the rest of the output uses
		// CRLF.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " includeFields(FieldDescriptor... specificFields) {\n");
		sb.append("		getBaseVO().includeFields(specificFields);\n");
		sb.append("		return this;\n");
		sb.append("	}\n");
		sb.append("	" + "\r\n");
		// Ordinal form; the ordinals are the list indexes writeFieldDescriptors assigned.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " includeFields(int... ordinals) {\n");
		sb.append("		getBaseVO().includeFields(ordinals);\n");
		sb.append("		return this;\n");
		sb.append("	}\n");
		sb.append("	" + "\r\n");
		// set(FieldDescriptor...) does exactly what includeFields(FieldDescriptor...) does.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " set(FieldDescriptor... specificFields) throws Exception {\n");
		sb.append("		getBaseVO().includeFields(specificFields);\n");
		sb.append("		return this;\n");
		sb.append("	}\n");
		sb.append("	" + "\r\n");
		// Includes one field and sets the FROM clause to another BO.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " set(FieldDescriptor specificField, BaseBO boExtendedClass) throws Exception {\n");
		// The single field is wrapped in an array to reuse the varargs includeFields.
		sb.append("		getBaseVO().includeFields(new FieldDescriptor[] { specificField });\n");
		// The FROM descriptor is built from the other BO passed in.
		sb.append("		getBaseVO().setFrom(new FromDescriptor(boExtendedClass));\n");
		sb.append("		return this;\n");
		sb.append("	}\n");
		sb.append("	" + "\r\n");
		// The FieldType overload needs rawtypes suppression because FieldType is used without type
		// arguments.
		sb.append("	@SuppressWarnings(\"rawtypes\")\r\n");
		// Includes fields given as FieldType objects rather than descriptors.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " includeFields(FieldType... fields) {\r\n");
		sb.append("		getBaseVO().includeFields(fields);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		// limit, offset and fetch each set one paging value on the VO.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " limit(int limit) {\r\n");
		sb.append("		getBaseVO().setLimit(limit);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");		
		// offset stores its value on the VO.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " offset(int offset) {\r\n");
		sb.append("		getBaseVO().setOffset(offset);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");	
		sb.append("	" + "\r\n");
		// fetch stores its value on the VO.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " fetch(int fetch) {\r\n");
		sb.append("		getBaseVO().setFetch(fetch);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");	
		sb.append("	" + "\r\n");
		
		// group statements	
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " groupBy(FieldDescriptor... groupBy) {\r\n");
		// The three groupBy overloads accept descriptors, custom descriptors or ordinals and all
		// forward to setGroup.
		sb.append("		setGroup(groupBy);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// Custom group-by descriptors.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " groupBy(GroupByCustomDescriptor... groupBy) {\r\n");
		sb.append("		setGroup(groupBy);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");		
		sb.append("	" + "\r\n");
		
		// Ordinal group-by uses the ordinals from writeFieldDescriptors.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " groupBy(int... ordinal) {\r\n");
		sb.append("		setGroup(ordinal);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");		
		sb.append("	" + "\r\n");
		
		// order statements
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " orderBy(SortCustomDescriptor... orderBy) {\r\n");
		// All orderBy overloads forward to setOrder with the argument in the form given.
		sb.append("		setOrder(orderBy);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// Descriptor-based ordering.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " orderBy(FieldDescriptor... orderBy) {\r\n");
		sb.append("		setOrder(orderBy);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// Single field with an explicit direction.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " orderBy(FieldDescriptor orderBy, DirectionType directionType) {\r\n");
		sb.append("		setOrder(orderBy, directionType);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// Builds a custom sort from raw text and at most the first direction.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " orderBy(String orderBy, DirectionType... directionType) {\r\n");
		// Only directionType[0] is used: orderBy("name", d1, d2) produces the sort text "name "
		// followed by d1.toString(), and orderBy("name") produces just "name".
		sb.append("		setOrder(new SortCustomDescriptor(orderBy + (directionType != null && directionType.length > 0 ? \" \" + directionType[0].toString() : \"\")));\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");		
		sb.append("	" + "\r\n");
		
		// Ordinal ordering.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " orderBy(int... ordinal) {\r\n");
		sb.append("		setOrder(ordinal);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");		
		sb.append("	" + "\r\n");
		
		// SortDescriptor overload.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " orderBy(SortDescriptor... orderBy) {\r\n");
		sb.append("		setOrder(orderBy);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");		
		sb.append("	" + "\r\n");
		
		// SortOrdinalDescriptor overload.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " orderBy(SortOrdinalDescriptor... orderBy) {\r\n");
		sb.append("		setOrder(orderBy);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");		
		sb.append("	" + "\r\n");
		
		// finder statements
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " where(Object... findBy) {\r\n");		
		// All arguments go into one Expression, so where(a, b, c) adds a single finder rather than
		// three.
		sb.append("		setFinder(new FindDescriptor(new Expression(findBy)));\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// Descriptor finders are passed straight to setFinder.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " where(FieldDescriptor... findBy) {\r\n");		
		sb.append("		setFinder(findBy);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// Unlike where(Object...), each Expression here becomes its own FindDescriptor.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " where(Expression... findBy) {\r\n");		
		// One setFinder call per expression, in argument order.
		sb.append("		for (Expression expressionDescriptor : findBy)\r\n");
		sb.append("			setFinder(new FindDescriptor(expressionDescriptor));\r\n");	
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// where FieldDescriptor, Object
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " where(FieldDescriptor findBy, Object value) {\r\n");
		// The type of value decides what is added: another FieldDescriptor makes a foreign-key
		// link between the two fields instead of a filter.
		sb.append("		if (findBy instanceof FieldDescriptor && value instanceof FieldDescriptor) {\r\n");
		// Linking two descriptors this way joins the tables rather than comparing to a constant.
		sb.append("			addForeignKey(findBy, (FieldDescriptor) value);\r\n");
		// A StringLiteral or an Exp is paired with the field with no operator inserted between
		// them.
		sb.append("		} else if (findBy instanceof FieldDescriptor && value instanceof StringLiteral) {\r\n");
		sb.append("			setFinder(new FindDescriptor(new Expression(findBy, value)));\r\n");
		sb.append("		} else if (findBy instanceof FieldDescriptor && value instanceof Exp) {\r\n");
		sb.append("			setFinder(new FindDescriptor(new Expression(findBy, value)));\r\n");
		sb.append("		} else if (findBy instanceof Expression && value instanceof Expression) {\r\n");
		sb.append("			setFinder(new FindDescriptor(findBy));\r\n");
		sb.append("			setFinder(new FindDescriptor((Expression) value));\r\n");
		// Any other value is compared for equality: where(AGE, 30) adds Expression(AGE,
		// Exp.EQUALS, 30).
		sb.append("		} else {\r\n");
		// Exp.EQUALS is the only operator this overload inserts by itself.
		sb.append("			setFinder(new FindDescriptor(new Expression(findBy, Exp.EQUALS, value)));\r\n");
		sb.append("		}\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// FindDescriptor objects are passed through unchanged.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " where(FindDescriptor... findBy) {\r\n");		
		sb.append("		setFinder(findBy);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// A single Expression is passed to setFinder directly, without wrapping in a
		// FindDescriptor.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " where(Expression expressionDescriptor) {\r\n");		
		sb.append("		setFinder(expressionDescriptor);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// Pairs a field with an Exp without a value.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " where(FieldDescriptor fieldDescriptor, Exp exp) {\r\n");
		sb.append("		setFinder(fieldDescriptor, exp);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// Public name setFieldOperations forwards to setFieldOperators.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " setFieldOperations(FieldOperationDescriptor... fieldOperations) {\r\n");		
		// The generated method returns this after forwarding.
		sb.append("		setFieldOperators(fieldOperations);\r\n");		
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");		
		sb.append("	" + "\r\n");		
		
		// Field Operations (count is skipped when a field uses the reserved word)
		if(!FieldTypeUtil.containsReservedWord(propertiesList, "count")) {
			// avg, min, max and sum below are emitted for every class; only the count methods and
			// getCount depend on the reserved-word check.
			sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " count(FieldDescriptor fieldDescriptor, Expression... expressions) {\r\n");		
			sb.append("		addFieldOperation(FieldOperationType.COUNT.toString(), fieldDescriptor, expressions);\r\n");		
			sb.append("		return this;\r\n");
			sb.append("	}\r\n");		
			sb.append("	" + "\r\n");		
			
			// count(Object...) counts over ALL_FIELDS with the arguments as one Expression.
			sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " count(Object... objects) {\r\n");		
			// ALL_FIELDS is the sentinel with ordinal -1 declared by writeFieldDescriptors.
			sb.append("		addFieldOperation(FieldOperationType.COUNT.toString(), ALL_FIELDS, new Expression(objects));\r\n");		
			sb.append("		return this;\r\n");
			sb.append("	}\r\n");		
			sb.append("	" + "\r\n");		
			
			// getCount()
			sb.append("	public int getCount() throws Exception {\r\n");
			// The count is read back from the VO under the operation's name, the same key
			// addFieldOperation was given.
			sb.append("		Object countValue = get(FieldOperationType.COUNT.toString());\r\n");
			// A String count is parsed, an Integer is returned as is and anything else, null
			// included, yields 0; for example "12" gives 12, while a non-numeric string throws
			// NumberFormatException.
			sb.append("		if (countValue instanceof String) \r\n");
			sb.append("			return Integer.parseInt((String) get(FieldOperationType.COUNT.toString()));\r\n");
			sb.append("		else if (countValue instanceof Integer)\r\n");
			sb.append("			return ((Integer) get(FieldOperationType.COUNT.toString()));\r\n");
			// Fallback branch for values that are neither String nor Integer.
			sb.append("		else \r\n");
			sb.append("			return 0;\r\n");
			sb.append("	}\r\n");
			sb.append("	" + "\r\n");		
		}
		
		// Each aggregate registers an operation under its FieldOperationType name, and the
		// matching getter reads the value stored under that same name.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " avg(FieldDescriptor fieldDescriptor, Expression... expressions) {\r\n");		
		sb.append("		addFieldOperation(FieldOperationType.AVG.toString(), fieldDescriptor, expressions);\r\n");		
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");		
		sb.append("	" + "\r\n");	

		// getAvg()
		sb.append("	public Object getAvg() throws Exception {\r\n");
		// getAvg returns the raw stored Object with no conversion, unlike getCount.
		sb.append("		return get(FieldOperationType.AVG.toString());\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");	
		
		// min registers under FieldOperationType.MIN.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " min(FieldDescriptor fieldDescriptor, Expression... expressions) {\r\n");		
		sb.append("		addFieldOperation(FieldOperationType.MIN.toString(), fieldDescriptor, expressions);\r\n");		
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");		
		sb.append("	" + "\r\n");	
		
		// getMin()
		sb.append("	public Object getMin() throws Exception {\r\n");
		// getMin reads the value stored under the MIN name.
		sb.append("		return get(FieldOperationType.MIN.toString());\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");	
		
		// max registers under FieldOperationType.MAX.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " max(FieldDescriptor fieldDescriptor, Expression... expressions) {\r\n");		
		sb.append("		addFieldOperation(FieldOperationType.MAX.toString(), fieldDescriptor, expressions);\r\n");		
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");		
		sb.append("	" + "\r\n");	
		
		// getMax()
		sb.append("	public Object getMax() throws Exception {\r\n");
		// getMax reads the value stored under the MAX name.
		sb.append("		return get(FieldOperationType.MAX.toString());\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");	
		
		// sum registers under FieldOperationType.SUM.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " sum(FieldDescriptor fieldDescriptor, Expression... expressions) {\r\n");		
		sb.append("		addFieldOperation(FieldOperationType.SUM.toString(), fieldDescriptor, expressions);\r\n");		
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");		
		sb.append("	" + "\r\n");		
		
		// getSum()
		sb.append("	public Object getSum() throws Exception {\r\n");
		// getSum reads the value stored under the SUM name.
		sb.append("		return get(FieldOperationType.SUM.toString());\r\n");
		sb.append("	}\r\n");			
		sb.append("	" + "\r\n");
		
		// General form used by all the aggregate helpers above; any operation name can be given.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " addFieldOperation(String operation, FieldDescriptor fieldDescriptor, Expression... expressions) {\r\n");
		sb.append("		getBaseVO().addFieldOperation(operation, fieldDescriptor, expressions);\r\n");		
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");		
		sb.append("	" + "\r\n");
		
		// The requested value is first passed through TestingContainer with SYSTEM, then stored in
		// both the dispatcher parameters and the VO so the search and direct paths see the same
		// setting.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " toString(int value) {\r\n");
		// SYSTEM is the constant written by writeTableNameAndSqlProperties.
		sb.append("		value = TestingContainer.getToStringOverride(value, SYSTEM);\r\n");
		// Reaches the dispatcher through getSearchDispatcher().
		sb.append("		this.getSearchDispatcher().getSearchDispatcherParameters().setToString(value);\r\n");
		// The VO receives the same value.
		sb.append("		getBaseVO().setToString(value);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");	
		
		
		// setDistinct, setUnique and setOuter are flag setters on the VO.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " setDistinct() {\r\n");
		sb.append("		getBaseVO().setDistinct();\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");		
		
		// setUnique is a flag setter on the VO.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " setUnique() {\r\n");
		sb.append("		getBaseVO().setUnique();\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");		
		
		// The no-argument setOuter acts on the VO, while the varargs setOuter overloads below act
		// on the dispatcher.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " setOuter() {\r\n");
		sb.append("		getBaseVO().setOuter();\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");		
		
		// having and setHaving are two names for the same call.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " having(String value) {\r\n");
		sb.append("		getBaseVO().setHaving(value);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		// Same behavior as having.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " setHaving(String value) {\r\n");
		sb.append("		getBaseVO().setHaving(value);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");		
		
		// multi-table statements
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " includeTables(BaseBO... baseBOs) {\r\n");	
		// The array is one longer than the arguments because this BO always occupies slot 0: with
		// two other BOs it becomes [this, a, b].
		sb.append("		BaseBO[] BOs = new BaseBO[baseBOs.length + 1];\r\n");
		// This BO is placed first.
		sb.append("		BOs[0] = this;\r\n");
		
		// Index i runs from 1 to the argument count and reads baseBOs[i-1], shifting every other
		// BO up by one slot.
		sb.append("		for (int i=1; i <= baseBOs.length; i++) {\r\n");
		sb.append("			BOs[i] = baseBOs[i-1];\r\n");
		// Each added BO's dispatcher parameters are copied into this BO's before all are
		// registered.
		sb.append("			getSearchDispatcher().getSearchDispatcherParameters().copySearchDispatcherParameters(baseBOs[i-1]);\r\n");
		sb.append("		}\r\n");
		// All BOs, this one first, are registered as search descriptors in one call.
		sb.append("		getSearchDispatcher().getSearchDispatcherParameters().addSearchDescriptors(BOs);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");		
		
		// The dispatcher's result list is returned as a list of this BO type, hence the unchecked
		// suppression.
		sb.append("	@SuppressWarnings(\"unchecked\")\r\n");		
		// search with specific fields runs the dispatcher's search for those fields.
		sb.append("	public List<" + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + "> search(FieldDescriptor... fieldDescriptors) throws Exception {\r\n");
		// The dispatcher returned by search supplies the results.
		sb.append("		BaseSearchDispatcher searchDispatcher = getSearchDispatcher().search(fieldDescriptors);\r\n");
		// returnNull on the dispatcher turns any outcome into null.
		sb.append("		return searchDispatcher.returnNull() ? null : searchDispatcher.getResults();\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// No-argument form of the same search.
		sb.append("	@SuppressWarnings(\"unchecked\")\r\n");		
		// search without fields.
		sb.append("	public List<" + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + "> search() throws Exception {\r\n");
		sb.append("		BaseSearchDispatcher searchDispatcher = getSearchDispatcher().search();\r\n");
		sb.append("		return searchDispatcher.returnNull() ? null : searchDispatcher.getResults();\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");		

		sb.append("	@SuppressWarnings(\"rawtypes\")\r\n");
		// Runs search and then reads the results from getSearchDispatcher() again, returning them
		// as a raw List.
		sb.append("	public List searchAndGetResults(FieldDescriptor... fieldDescriptors) throws Exception {\r\n");
		// The list returned by search is discarded here; the dispatcher is queried again on the
		// next line.
		sb.append("		search(fieldDescriptors);\r\n");
		sb.append("		return getSearchDispatcher().returnNull() ? null : getSearchDispatcher().getResults();\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		sb.append("	@SuppressWarnings(\"rawtypes\")\r\n");
		sb.append("	public List searchAndGetResults() throws Exception {\r\n");
		sb.append("		search();\r\n");
		sb.append("		return getSearchDispatcher().returnNull() ? null : getSearchDispatcher().getResults();\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// Turns on result-container reuse before searching and returns only the first non-null
		// result.
		sb.append("	public Object findAndGetResult(FieldDescriptor... fieldDescriptors) throws Exception {\r\n");
		// The flag is set before search runs so that search sees it.
		sb.append("		getSearchDispatcher().getSearchDispatcherParameters().setReuseResultContainer(true);\r\n");
		sb.append("		search(fieldDescriptors);\r\n");
		// getFirstNonNullResult supplies a single Object rather than a list.
		sb.append("		return getSearchDispatcher().returnNull() ? null : getSearchDispatcher().getFirstNonNullResult();\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		sb.append("	public Object findAndGetResult() throws Exception {\r\n");
		sb.append("		getSearchDispatcher().getSearchDispatcherParameters().setReuseResultContainer(true);\r\n");
		sb.append("		search();\r\n");
		sb.append("		return getSearchDispatcher().returnNull() ? null : getSearchDispatcher().getFirstNonNullResult();\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		sb.append("	@SuppressWarnings(\"rawtypes\")\r\n");
		// Searches on one column and returns that column's values.
		sb.append("	public List searchAndGetColumnResults(FieldDescriptor columnObject) throws Exception {\r\n");
		// The single descriptor is both searched and then used to pick the column.
		sb.append("		BaseSearchDispatcher searchDispatcher = getSearchDispatcher().search(columnObject);\r\n");
		sb.append("		return getSearchDispatcher().returnNull() ? null : searchDispatcher.getColumnResults(columnObject);\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// foreign keys
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " addForeignKey(ForeignKeyDescriptor... foreignKeyDescriptors) {\r\n");		
		// Foreign keys are held by the search dispatcher, not the VO.
		sb.append("		getSearchDispatcher().addForeignKey(foreignKeyDescriptors);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// Two-descriptor form; where(FieldDescriptor, FieldDescriptor) also lands here.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " addForeignKey(FieldDescriptor fieldDescriptor1, FieldDescriptor fieldDescriptor2) {\r\n");		
		sb.append("		getSearchDispatcher().addForeignKey(fieldDescriptor1, fieldDescriptor2);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");		
		sb.append("	" + "\r\n");

		// Registers text to place before and after the given fields in the search.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " addSearchWrapDescriptor(String before, String after, FieldDescriptor... specificFields) {\r\n");		
		sb.append("		getSearchDispatcher().getSearchDispatcherParameters().addSearchWrapDescriptor(before, after, specificFields);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// Outer descriptors from other BOs go to the dispatcher parameters.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " setOuter(BaseBO... baseBOs) {\r\n");		
		sb.append("		getSearchDispatcher().getSearchDispatcherParameters().addMultiOuterDescriptor(baseBOs);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// The same for table descriptors.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " setOuter(TableDescriptor... tableDescriptors) {\r\n");		
		sb.append("		getSearchDispatcher().getSearchDispatcherParameters().addMultiOuterDescriptor(tableDescriptors);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// Sets the object that receives search results.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " setResultContainer(Object object) {\r\n");		
		sb.append("		getSearchDispatcher().getSearchDispatcherParameters().setResultContainer(object);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");

		// Returns the dispatcher's results without running a search.
		sb.append("	@SuppressWarnings(\"rawtypes\")\r\n");
		sb.append("	public List getResults() throws Exception {\r\n");
		sb.append("		return getSearchDispatcher().getResults();\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");

		// union descriptor
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " addUnionDescriptors(UnionDescriptor... unionDescriptors) {\r\n");		
		// Adds prepared union descriptors.
		sb.append("		getSearchDispatcher().addUnionDescriptors(unionDescriptors);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// Unions another BO, selecting that BO's currently chosen fields with the given union
		// type.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " union(UnionType unionType, BaseBO baseBO) {\r\n");		
		// The other BO's fields are read at the time of the call, so fields it selects afterwards
		// are not part of the union.
		sb.append("		getSearchDispatcher().addUnionDescriptors(new UnionDescriptor(baseBO).setSelect(baseBO.getBaseVO().getFields()).setUnionType(unionType));\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");		
		sb.append("	" + "\r\n");
		
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " union(BaseBO baseBO) {\r\n");	
		// union(BaseBO) defaults to UnionType.UNION.
		sb.append("		union(UnionType.UNION, baseBO);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");		
		sb.append("	" + "\r\n");
		
		// join statements
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " join(JoinDescriptor... joinDescriptors) {\r\n");		
		// Adds prepared join descriptors.
		sb.append("		getSearchDispatcher().addJoin(joinDescriptors);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");

		// This overload accepts only CROSS_JOIN and throws for any other type.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " join(JoinType joinType, BaseBO baseBO) throws Exception {\r\n");	
		// The type is checked before anything is registered, so a rejected call leaves the BO
		// unchanged.
		sb.append("		if (joinType != JoinType.CROSS_JOIN)\r\n");
		sb.append("			throw new Exception(\"join(JoinType joinType, BaseBO baseBO) only valid for JoinType.CROSS_JOIN\");\r\n");
		sb.append("	\r\n");
		// includeTables runs before addJoin so the joined BO is already a search descriptor when
		// the join is recorded.
		sb.append("		includeTables(baseBO);\r\n");
		// The join itself is recorded on the dispatcher.
		sb.append("		getSearchDispatcher().addJoin(joinType, baseBO);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");		

		// Same CROSS_JOIN restriction, with extra expressions.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " join(JoinType joinType, BaseBO baseBO, Expression... expression) throws Exception {\r\n");	
		// Same check as the two-argument form.
		sb.append("		if (joinType != JoinType.CROSS_JOIN)\r\n");
		sb.append("			throw new Exception(\"join(JoinType joinType, BaseBO baseBO) only valid for JoinType.CROSS_JOIN\");\r\n");
		sb.append("	\r\n");
		// Register the table, then the join.
		sb.append("		includeTables(baseBO);\r\n");
		sb.append("		getSearchDispatcher().addJoin(joinType, baseBO, expression);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// Field-pair joins accept any join type and always include the other BO's table first.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " join(JoinType joinType, BaseBO baseBO, FieldDescriptor fieldDescriptor1, FieldDescriptor fieldDescriptor2, Expression... expression) {\r\n");	
		// Same ordering: includeTables before addJoin.
		sb.append("		includeTables(baseBO);\r\n");
		sb.append("		getSearchDispatcher().addJoin(joinType, baseBO, fieldDescriptor1, fieldDescriptor2, expression);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");

		// Variant with a join expression placed before the BO.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " join(JoinType joinType, Expression joinExpression, BaseBO baseBO, FieldDescriptor fieldDescriptor1, FieldDescriptor fieldDescriptor2) {\r\n");	
		sb.append("		includeTables(baseBO);\r\n");
		sb.append("		getSearchDispatcher().addJoin(joinType, joinExpression, baseBO, fieldDescriptor1, fieldDescriptor2);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");

		// Variant with a JoinFindDescriptor for the join condition.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " join(JoinType joinType, BaseBO baseBO, FieldDescriptor fieldDescriptor1, FieldDescriptor fieldDescriptor2, JoinFindDescriptor joinFindDescriptors) {\r\n");	
		sb.append("		includeTables(baseBO);\r\n");
		sb.append("		getSearchDispatcher().addJoin(joinType, baseBO, fieldDescriptor1, fieldDescriptor2, joinFindDescriptors);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");		
		
		// Passes a whole list of join descriptors to the dispatcher.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " setJoin(List<JoinDescriptor> joinDescriptors) {\r\n");		
		sb.append("		getSearchDispatcher().setJoin(joinDescriptors);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// where statements
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " addWhereDescriptors(WhereDescriptor... whereDescriptors) {\r\n");	
		// Each where descriptor is added to the VO in order.
		sb.append("		for (int i=0; i < whereDescriptors.length; i++) \r\n");
		sb.append("			getBaseVO().addWhereDescriptor(whereDescriptors[i]);\r\n");
		sb.append("		\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");		
		sb.append("	" + "\r\n");		
		
		// Sets the connection on the dispatcher's VO and on this BO's own VO.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " setUseConnection(Connection connection) {\r\n");
		// The field is tested directly, so the dispatcher's VO is touched only when a dispatcher
		// already exists.
		sb.append("		if (super.searchDispatcher != null)\r\n");
		// Dispatcher's VO first.
		sb.append("			getSearchDispatcher().getSearchDispatcherParameters().getBaseVO().setConnection(connection);\r\n");
		sb.append("	\r\n");
		// This BO's own VO always receives the connection.
		sb.append("		getBaseVO().setConnection(connection);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// Records a DateFormat for a field both as an attribute and on the field's property value.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " setDateFormat(FieldDescriptor fieldDescriptor, DateFormat dateFormat) {\r\n");
		// Same attribute key that the generated date setters use.
		sb.append("		getBaseVO().setAttribute(fieldDescriptor.getDateFormatterKey(), dateFormat);\r\n");
		// A null value is passed with the format so only the format is set.
		sb.append("		getBaseVO().setPropertyListValue(SET_BY_USER, fieldDescriptor, null, dateFormat);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// getSql (SEARCH)
		sb.append("	public String getSql() throws Exception {\r\n");
		// getSql() defaults to SEARCH; the cast passes a null array, unlike the (FieldDescriptor)
		// null form used by find and insert.
		sb.append("		return getSql(Operation.SEARCH, (FieldDescriptor[]) null);\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// Operations not listed fall out of the switch, hence the incomplete-switch suppression.
		sb.append("	@SuppressWarnings(\"incomplete-switch\")\r\n");	
		// Chooses the SQL builder by operation.
		sb.append("	public String getSql(Operation operation, FieldDescriptor... specificFields) throws Exception {\r\n");
		sb.append("		try {\r\n");
		// Switch on the requested operation.
		sb.append("			switch (operation) {\r\n");
		// FIND, INSERT, UPDATE, DELETE, SELECT and INSERT_OR_UPDATE fall through to one call on
		// super with the native descriptor and the VO.
		sb.append("				case FIND:	 \r\n");
		sb.append("				case INSERT: \r\n");
		sb.append("				case UPDATE: \r\n");
		sb.append("				case DELETE: \r\n");
		sb.append("				case SELECT: \r\n");
		sb.append("				case INSERT_OR_UPDATE: \r\n");
		// These operations build their SQL from this BO's VO.
		sb.append("					return super.getSql(operation, getNativeDescriptor(), getBaseVO(), specificFields);\r\n");
		sb.append("	\r\n");
		// SEARCH asks the dispatcher instead, which also covers joins and multiple tables.
		sb.append("				case SEARCH: return getSearchDispatcher().getSql(specificFields);\r\n");					
		sb.append("			}\r\n");
		// Exceptions are rethrown, so a returned String is SQL unless the operation is unsupported.
		sb.append("		} catch (Exception e) {\r\n");
		// The exception is rethrown unchanged.
		sb.append("			throw e;\r\n");
		// The finally block runs on every exit, including the returns inside the switch, so
		// question marks are reset after each getSql call.
		sb.append("		} finally {\r\n");	
		// Cleanup call shared by all paths.
		sb.append("			postGetSQLCleanup();\r\n");	
		sb.append("		}\r\n");
		// Reached only for operations without a case; the message text is returned as the SQL
		// string rather than thrown.
		sb.append("		return \".getSql operation not supported - \" + operation.toString();\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");	
		// Clears the question-mark values held by the dispatcher parameters.
		sb.append("	private void postGetSQLCleanup() {\r\n");
		// Resetting to null keeps values collected for one SQL string from being reused by the
		// next.
		sb.append("		getSearchDispatcher().getSearchDispatcherParameters().getQuestionMarkContainer().setQuestionMarks(null);	// reset  \r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");	
		// Returns null when no dispatcher exists yet, which is what the insert, update and delete
		// calls then pass to super.
		sb.append("	private NativeDescriptor getNativeDescriptor() {\r\n");
		// The field is checked instead of calling getSearchDispatcher().
		sb.append("		return (super.searchDispatcher != null) ? getSearchDispatcher().getSearchDispatcherParameters().getNativeDescriptor() : null;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");		

		// Table override
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " overrideTable(String tableName) {\r\n");
		// A new TableDescriptor is built from the given table name and the current class name; no
		// alias is set on it here.
		sb.append("		getBaseVO().setTableDescriptor(new TableDescriptor(tableName, getBaseVO().getTableDescriptor().getClassName()));\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");		
		sb.append("	" + "\r\n");
		
		// Same as above, with an alias.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " overrideTable(String tableName, String tableAlias) {\r\n");
		// The alias is applied to the new descriptor.
		sb.append("		getBaseVO().setTableDescriptor(new TableDescriptor(tableName, getBaseVO().getTableDescriptor().getClassName()).setTableAlias(tableAlias));\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// Rebuilds the descriptor with the current table and class names plus the new alias.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " setTableAlias(String tableAlias) {\r\n");
		// Replaces the whole table descriptor on the VO.
		sb.append("		getBaseVO().setTableDescriptor(new TableDescriptor(getBaseVO().getTableDescriptor().getTableName(), getBaseVO().getTableDescriptor().getClassName()).setTableAlias(tableAlias));\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		// Reads the alias from the current table descriptor.
		sb.append("	public String getTableAlias() {\r\n");
		sb.append("		return getBaseVO().getTableDescriptor().getTableAlias();\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// Alias
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " as(String tableAlias) {\r\n");
		// as(String) is a shorter name for setTableAlias.
		sb.append("		setTableAlias(tableAlias);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");		
		sb.append("	" + "\r\n");	
			
		// Alias
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " setFieldAlias(FieldDescriptor fieldDescriptor, String alias) {\r\n");
		// The table alias is read when this is called, so a table alias set later is not applied
		// to this field alias.
		sb.append("		getBaseVO().setFieldAlias(fieldDescriptor, alias, getTableAlias());\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");		
		sb.append("	" + "\r\n");		
		
		// as(FieldDescriptor, String) does the same as setFieldAlias.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " as(FieldDescriptor fieldDescriptor, String alias) {\r\n");
		// Same call as setFieldAlias.
		sb.append("		getBaseVO().setFieldAlias(fieldDescriptor, alias, getTableAlias());\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");		
		sb.append("	" + "\r\n");
			
		// native statements
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " goNaked(String statement) {\r\n");
		// goNaked and goNative create the dispatcher lazily, because the native statement lives in
		// its parameters.
		sb.append("		if (searchDispatcher == null)\r\n");
		sb.append("			searchDispatcher = new SearchDispatcher(this);\r\n");
		sb.append("	\r\n");
		// The given text becomes the native statement.
		sb.append("		getSearchDispatcher().getSearchDispatcherParameters().setNativeDescriptor(statement);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");		
		sb.append("	" + "\r\n");
		
		// Loads the native statement from a properties file by name.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " goNative(String propertiesFilename, String propertyName) throws Exception {\r\n");
		// Lazy dispatcher creation, as in goNaked.
		sb.append("		if (searchDispatcher == null)\r\n");
		sb.append("			searchDispatcher = new SearchDispatcher(this);\r\n");
		sb.append("	\r\n");
		// PropertyFileHelper reads the statement.
		sb.append("		String sqlStatement = PropertyFileHelper.getProperty(propertiesFilename, propertyName);\r\n");
		// An empty statement stops the call before anything is stored.
		sb.append("		if (TextUtil.isEmpty(sqlStatement))\r\n");
		// The generated class name is fixed into the message text at generation time.
		sb.append("			throw new Exception(\".goNative " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " Exception: sql statement is empty - \" + propertiesFilename + \"  \" + propertyName);\r\n");
		sb.append("	\r\n");
		// Only a non-empty statement reaches this line.
		sb.append("		getSearchDispatcher().getSearchDispatcherParameters().setNativeDescriptor(sqlStatement);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");		
		sb.append("	" + "\r\n");	
		
		// Binds values to the native statement set by goNaked or goNative.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " setQuestionMarks(Object... values) {\r\n");	
		// Reaches the native descriptor through the dispatcher parameters.
		sb.append("		getSearchDispatcher().getSearchDispatcherParameters().getNativeDescriptor().setQuestionMarks(values);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");		
		sb.append("	" + "\r\n");
		
		// Looks the attribute up by the descriptor's key.
		sb.append("	public Object getAttribute(FieldDescriptor fieldDescriptor) {\r\n");
		// fieldDescriptor.getKey() supplies the lookup key.
		sb.append("		return getBaseVO().getAttribute(fieldDescriptor.getKey());\r\n");
		sb.append("	}\r\n");		
		sb.append("	" + "\r\n");	
		// String-key form.
		sb.append("	public Object getAttribute(String key) {\r\n");
		sb.append("		return getBaseVO().getAttribute(key);\r\n");
		sb.append("	}\r\n");	
		// Returns whatever the VO's setAttribute returns, not this.
		sb.append("	public Object setAttribute(String key, Object value) {\r\n");
		sb.append("		return getBaseVO().setAttribute(key, value);\r\n");
		sb.append("	}\r\n");	
		
		// The generated per-field primary-key setters call this method, which forwards to
		// overridePrimaryKey.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " setPrimaryKey(FieldDescriptor field, Object value) {\r\n");
		// overridePrimaryKey is inherited by the generated class.
		sb.append("		overridePrimaryKey(field, value);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");		
		sb.append("	" + "\r\n");					
		
		// Forwards the flag to the VO.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " setIsolationDirtyRead(boolean isolationDirtyRead) {\r\n");
		sb.append("		getBaseVO().setIsolationDirtyRead(isolationDirtyRead);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// copy
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " copy() {\r\n");		
		// super.copy() is cast to the concrete BO type so the copy can keep chaining.
		sb.append("		return (" + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + ") super.copy();\r\n");
		sb.append("	}\r\n");	
		sb.append("	" + "\r\n");
		
		// getToString
		sb.append("	public int getToString() {\r\n");		
		// Returns the value last stored by toString(int).
		sb.append("		return getBaseVO().getToString();\r\n");
		sb.append("	}\r\n");		
		sb.append("	" + "\r\n");		
		
		// get
		sb.append("	public Object get(Object descriptorObject) throws Exception {\r\n");
		// Reads any value from the VO by descriptor object, including the aggregate results stored
		// under operation names.
		sb.append("		return getBaseVO().get(descriptorObject);\r\n");
		sb.append("	}\r\n");	
		sb.append("	" + "\r\n");
		
		// getPropertyList
		sb.append("	@SuppressWarnings(\"rawtypes\")\r\n");
		// Returns the VO's property list.
		sb.append("	public List<FieldType> getPropertyList() {\r\n");
		sb.append("		return getBaseVO().getPropertyList();\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// setPropertyList
		sb.append("	@SuppressWarnings(\"rawtypes\")\r\n");
		// Replaces the VO's property list and returns this.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " setPropertyList(List<FieldType> propertyList) {\r\n");
		sb.append("		getBaseVO().setPropertyList(propertyList);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// getAttributes
		sb.append("	public HashMap<String, Object> getAttributes() {\r\n");
		// Returns the VO's attribute map.
		sb.append("		return getBaseVO().getAttributes();\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// setAttributes
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " setAttributes(HashMap<String, Object> attributes) {\r\n");
		// Replaces the attribute map.
		sb.append("		getBaseVO().setAttributes(attributes);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// Sets one attribute and returns this, unlike setAttribute, which returns the VO's result.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " set(String key, Object value) {\r\n");
		sb.append("		getBaseVO().setAttribute(key, value);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// Sets the FROM clause from another BO.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " select(BaseBO boExtendedClass) {\r\n");
		sb.append("		getBaseVO().setFrom(new FromDescriptor(boExtendedClass));\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// Sets the INTO target from another BO.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " into(BaseBO boExtendedClass) {\r\n");
		sb.append("		getBaseVO().setInto(new IntoDescriptor(boExtendedClass));\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// Stored on the dispatcher parameters, next to the question marks that postGetSQLCleanup
		// resets.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " setAllowDuplicateQuestionMarks(boolean allowDuplicateQuestionMarks) {\r\n");
		sb.append("		getSearchDispatcher().getSearchDispatcherParameters().setAllowDuplicateQuestionMarks(allowDuplicateQuestionMarks);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// useServerName and useDatabaseName forward to the VO.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " useServerName(String serverName) {\r\n");
		sb.append("		getBaseVO().useServerName(serverName);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// Forwarded to the VO.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " useDatabaseName(String databaseName) {\r\n");
		sb.append("		getBaseVO().useDatabaseName(databaseName);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// Calls the inherited setUseServer and returns this so it can be chained.
		sb.append("	public  " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " setUseServer(ConnectionProperties connectionProperties) {\r\n");
		sb.append("		super.setUseServer(connectionProperties);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// TableSubquery
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " setTableSubquery(String sql) {\r\n");
		// The SQL text is wrapped in a TableSubquery on the VO.
		sb.append("		getBaseVO().setTableSubquery(new TableSubquery(sql));\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
			
		// Returns the VO's subquery.
		sb.append("	public TableSubquery getTableSubquery() {\r\n");
		sb.append("		return getBaseVO().getTableSubquery();\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");

		// set methods
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " setAsZero(FieldDescriptor field) {\r\n");
		// setAsZero, setAsEmpty and setAsNull call the inherited versions and return this typed as
		// the generated class.
		sb.append("		super.setAsZero(field);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");	
		
		// Forwards to the inherited setAsEmpty.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " setAsEmpty(FieldDescriptor field) {\r\n");
		sb.append("		super.setAsEmpty(field);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");		
		
		// Forwards to the inherited setAsNull.
		sb.append("	public " + stackDescriptor.getClassName() + stackDescriptor.getAppendBO() + " setAsNull(FieldDescriptor field) {\r\n");
		sb.append("		super.setAsNull(field);\r\n");
		sb.append("		return this;\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");		
		
		sb.append("	@Override\r\n");	
		// The BO's text form is the VO's text form.
		sb.append("	public String toString() {\r\n");
		sb.append("		return getBaseVO().toString();\r\n");
		sb.append("	}\r\n");
		sb.append("	" + "\r\n");
		
		// The fragment ends with a blank indented line; the caller adds the closing brace of the
		// class.
		return sb.toString();
	}
}
