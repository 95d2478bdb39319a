/*
 * Generates Java source text for a value-object class that extends BaseVO. It works from a
 * StackDescriptor and a list of FieldType columns. Each static writer returns one section of that
 * source, using tab indentation and CRLF line endings. writeVariables declares one field per
 * column by chaining setter calls, and writeInitMethod adds those same fields to the property list
 * in the same list order. The generated constructors call init(), so the constructor section and
 * the init section only compile together.
 */
package talvilin.stackcreator.util;

import java.sql.Connection;
import java.util.List;

import talvilin.core.dataaccess.base.descriptor.ForeignKeyDescriptor;
import talvilin.core.dataaccess.types.FieldType;
import talvilin.core.dataaccess.types.TypeBigDecimal;
import talvilin.core.dataaccess.types.TypeBlob;
import talvilin.core.dataaccess.types.TypeBoolean;
import talvilin.core.dataaccess.types.TypeByteArray;
import talvilin.core.dataaccess.types.TypeDate;
import talvilin.core.dataaccess.types.TypeDouble;
import talvilin.core.dataaccess.types.TypeFloat;
import talvilin.core.dataaccess.types.TypeInteger;
import talvilin.core.dataaccess.types.TypeIntegerArray;
import talvilin.core.dataaccess.types.TypeLong;
import talvilin.core.dataaccess.types.TypeShort;
import talvilin.core.dataaccess.types.TypeString;
import talvilin.core.dataaccess.types.TypeStringArray;
import talvilin.core.dataaccess.types.TypeText;
import talvilin.core.dataaccess.types.TypeVector;
import talvilin.core.util.TextUtil;
import talvilin.stackcreator.descriptor.ConnectionPropertiesXmlFileDescriptor;
import talvilin.stackcreator.descriptor.SpecifiedBooleanFieldDescriptor;
import talvilin.stackcreator.descriptor.StackDescriptor;

/**
 * Holds no state; every method is static and builds its text in a local StringBuilder.
 */
public class VoUtil {
	public VoUtil() {}
		
	/**
	 * The BaseVO import is always written. Every other import is written only when
	 * FieldTypeUtil.contains reports that type name in the list, so an empty list yields just the
	 * BaseVO import followed by two blank lines.
	 */
	public static String writeImports(List<FieldType> propertiesList) {
		StringBuilder sb = new StringBuilder();
		
		sb.append("import talvilin.core.dataaccess.base.BaseVO;\r\n");
		// FieldType is imported only when a TypeDate is present, because only the generated
		// setDateFormatters method, which is written under the same condition, names it in its
		// List<FieldType> parameter.
		if(FieldTypeUtil.contains(propertiesList,"TypeDate"))
			sb.append("import talvilin.core.dataaccess.types.FieldType;\r\n");
		if(FieldTypeUtil.contains(propertiesList,"TypeBigDecimal"))
			sb.append("import talvilin.core.dataaccess.types.TypeBigDecimal;\r\n");
		if(FieldTypeUtil.contains(propertiesList,"TypeBlob"))
			sb.append("import talvilin.core.dataaccess.types.TypeBlob;\r\n");
		if(FieldTypeUtil.contains(propertiesList,"TypeBoolean"))
			sb.append("import talvilin.core.dataaccess.types.TypeBoolean;\r\n");
		if(FieldTypeUtil.contains(propertiesList,"TypeByteArray"))
			sb.append("import talvilin.core.dataaccess.types.TypeByteArray;\r\n");
		if(FieldTypeUtil.contains(propertiesList,"TypeIntegerArray"))
			sb.append("import talvilin.core.dataaccess.types.TypeIntegerArray;\r\n");
		if(FieldTypeUtil.contains(propertiesList,"TypeStringArray"))
			sb.append("import talvilin.core.dataaccess.types.TypeStringArray;\r\n");
		if(FieldTypeUtil.contains(propertiesList,"TypeVector"))
			sb.append("import talvilin.core.dataaccess.types.TypeVector;\r\n");
		if(FieldTypeUtil.contains(propertiesList,"TypeDate"))
			sb.append("import talvilin.core.dataaccess.types.TypeDate;\r\n");
		if(FieldTypeUtil.contains(propertiesList,"TypeDouble"))
			sb.append("import talvilin.core.dataaccess.types.TypeDouble;\r\n");
		if(FieldTypeUtil.contains(propertiesList,"TypeFloat"))
			sb.append("import talvilin.core.dataaccess.types.TypeFloat;\r\n");
		if(FieldTypeUtil.contains(propertiesList,"TypeInteger"))
			sb.append("import talvilin.core.dataaccess.types.TypeInteger;\r\n");
		if(FieldTypeUtil.contains(propertiesList,"TypeLong"))
			sb.append("import talvilin.core.dataaccess.types.TypeLong;\r\n");
		if(FieldTypeUtil.contains(propertiesList,"TypeShort"))
			sb.append("import talvilin.core.dataaccess.types.TypeShort;\r\n");
		if(FieldTypeUtil.contains(propertiesList,"TypeString"))
			sb.append("import talvilin.core.dataaccess.types.TypeString;\r\n");
		if(FieldTypeUtil.contains(propertiesList,"TypeText"))
			sb.append("import talvilin.core.dataaccess.types.TypeText;\r\n");
 		
		sb.append("\r\n");
		
		// DateFormat and List are needed by the cast and the parameter type in the generated
		// setDateFormatters method.
		if(FieldTypeUtil.contains(propertiesList,"TypeDate")) {
			sb.append("import java.text.DateFormat;\r\n");
			sb.append("import java.util.List;\r\n");
		}
		
		sb.append("\r\n");
		
		return sb.toString();
	}
	
	public static String writeMiscDeclarations() {
		StringBuilder sb = new StringBuilder();
		
		// A fresh random value comes from SerialUtil on every run, so regenerating the same table
		// gives the class a different serialVersionUID.
		sb.append(new StringBuilder("\tprivate static final long serialVersionUID = ").append(SerialUtil.getRandomSerialVersionUID()).append(";\r\n").toString());
		sb.append("\t\r\n");
		
		return sb.toString();
	}
	
	/**
	 * Despite the name, this only writes setDateFormatters, and only when the list holds a
	 * TypeDate; otherwise it returns an empty string. The first loop gathers one statement per
	 * date field, and the block below wraps those statements in the method body.
	 */
	public static String writeGettersAndSetters(StackDescriptor stackDescriptor, List<FieldType> propertiesList) throws Exception {
		StringBuilder sbDateFormatters = new StringBuilder();
		StringBuilder sb = new StringBuilder();
		
		for(FieldType field : propertiesList) {
			if(field instanceof TypeDate) {
				String dbFieldName = stackDescriptor.getDbFieldName(field.getDbFieldName().toLowerCase());
				
				// Builds the constant reference as className + appendBO + "." + the field name
				// passed through TextUtil.removeUnderscores and uppercased. For class "Order" with
				// appendBO "BO", the prefix is "OrderBO.". The emitted line uses that constant's
				// position and date-formatter key.
				String classAndField = new StringBuilder(String.valueOf(stackDescriptor.getClassName())).append(stackDescriptor.getAppendBO()).append(".").append(TextUtil.removeUnderscores(dbFieldName).toUpperCase()).toString();
				sbDateFormatters.append(new StringBuilder("\t\t\t((TypeDate) this.getPropertyList().get(").append(classAndField).append(".getPosition())).setDateFormat((DateFormat) super.getAttribute(").append(classAndField).append(".getDateFormatterKey()));\r\n").toString());
			}
		}
		
		if(FieldTypeUtil.contains(propertiesList,"TypeDate")) {
			sb.append("\t\r\n");
			
			sb.append("\t@SuppressWarnings(\"rawtypes\")\r\n");
			sb.append("\tpublic void setDateFormatters(List<FieldType> fieldTypes) {\r\n");
			// One try block wraps every date-format line, so an exception on one field stops the
			// lines after it, and the generated catch swallows it.
			sb.append("\t\ttry {\r\n");
			sb.append(sbDateFormatters.toString());
			sb.append("\t\t} catch (Exception e) {\r\n");
			sb.append("\t\t\t// do nothing\r\n");
			sb.append("\t\t}\r\n");
			sb.append("\t}\r\n");
		}
		
		return sb.toString();
	}

	/**
	 * The first matching instanceof branch fixes the declared type, so if any listed type extends
	 * another, its place in this chain decides which name is used. An unlisted FieldType subclass
	 * throws and stops generation, naming the class in the message. The connection is used only
	 * for foreign-key nullability.
	 */
	public static String writeVariables(StackDescriptor stackDescriptor,List<FieldType> propertiesList, Connection conn) throws Exception {
		StringBuilder sb = new StringBuilder();
		
		for(FieldType field : propertiesList) {
			String dbFieldName = field.getDbFieldName().toLowerCase();
			String DATA_TYPE="";
			if(field instanceof TypeBlob)
				DATA_TYPE = "TypeBlob";
			else if(field instanceof TypeBigDecimal)
				DATA_TYPE = "TypeBigDecimal";
			else if(field instanceof TypeBoolean)
				DATA_TYPE = "TypeBoolean";
			else if(field instanceof TypeByteArray)
				DATA_TYPE = "TypeByteArray";
			else if(field instanceof TypeDate)
				DATA_TYPE = "TypeDate";
			else if(field instanceof TypeDouble)
				DATA_TYPE = "TypeDouble";
			else if(field instanceof TypeFloat)
				DATA_TYPE = "TypeFloat";
			else if(field instanceof TypeInteger)
				DATA_TYPE = "TypeInteger";
			else if(field instanceof TypeIntegerArray)
				DATA_TYPE = "TypeIntegerArray";
			else if(field instanceof TypeStringArray)
				DATA_TYPE = "TypeStringArray";
			else if(field instanceof TypeVector)
				DATA_TYPE = "TypeVector";
			else if(field instanceof TypeLong)
				DATA_TYPE = "TypeLong";
			else if(field instanceof TypeShort)
				DATA_TYPE = "TypeShort";
			else if(field instanceof TypeString)
				DATA_TYPE = "TypeString";
			else if(field instanceof TypeText)
				DATA_TYPE = "TypeText";
			else {
				throw new Exception(new StringBuilder("Type not handled in VoUtil.writeVariables - ").append(field.getClass().getName()).toString());
			}
			// Example: a TypeBoolean column "status" in class Order with appendBO "BO" yields new
			// TypeBoolean("status").setFieldDescriptor(OrderBO.<descriptor>.clear()).setTrueFalseStringValues("Y","N"),
			// followed by any foreign-key, nullable and primary-key calls in that order. The
			// variable name comes from getDbFieldName, while the constructor argument is the
			// lowercased column name.
			sb.append(new StringBuilder("\tprivate ").append(DATA_TYPE).append(" ").append(stackDescriptor.getDbFieldName(dbFieldName)).append(" = new " ).append(DATA_TYPE).append("(\"").append(dbFieldName).append("\").setFieldDescriptor(").append(stackDescriptor.getClassName()).append(stackDescriptor.getAppendBO()).append(".").append(StackUtil.getFieldDescriptorName(stackDescriptor, dbFieldName)).append(".clear())").append(writeBooleanTrueFalseValues(field,stackDescriptor)).append(writeForeignKeys(field, conn)).append(writeNullable(field)).append(writePrimaryKey(field)).append(";\r\n").toString());
		}
		
		// Adds a blank line after the declarations to separate them from the next section.
		return new StringBuilder(sb.toString()).append("\r\n").toString();
	}
	
	/**
	 * Returns an empty suffix for a non-key field, so the chained declaration simply omits the
	 * call.
	 */
	private static String writePrimaryKey(FieldType field) {
		if(field.isPrimaryKey()) 
			return ".setAsPrimaryKey()";
		
		return "";
	}
	
	/**
	 * Appends one addForeignKey call per descriptor, in list order. The third argument is whatever
	 * FieldTypeUtil.isFieldNullable returns for that key and connection.
	 */
	private static String writeForeignKeys(FieldType field, Connection conn) throws Exception {
		if(field.hasForeignKeys()) {
			StringBuilder fkStringBuilder = new StringBuilder();
			List<ForeignKeyDescriptor> fks = field.getForeignKeyDescriptors();
			for(ForeignKeyDescriptor fk : fks)
				fkStringBuilder.append(new StringBuilder(".addForeignKey(\"").append(fk.getFkTableName()).append("\",\"").append(fk.getFkColumnName()).append("\",").append(FieldTypeUtil.isFieldNullable(fk, conn)).append(")").toString());
			
			return fkStringBuilder.toString();
		}
		
		return "";
	}
	
	/**
	 * Non-boolean fields get no suffix. Booleans default to "Y"/"N" unless a descriptor matches
	 * both the table and field names, ignoring case. Because the loop never breaks, the last
	 * matching descriptor wins, and a null or empty descriptor list keeps the defaults.
	 */
	private static String writeBooleanTrueFalseValues(FieldType field, StackDescriptor stackDescriptor) throws Exception {
		if(field instanceof TypeBoolean) {
			String trueValue = "Y";
			String falseValue = "N";
			
			List<SpecifiedBooleanFieldDescriptor> descriptors = stackDescriptor.getSpecifiedBooleanFieldDescriptors(); 
			if(descriptors!=null && descriptors.size() > 0) {
				for (SpecifiedBooleanFieldDescriptor descriptor : descriptors) {
					if(descriptor.getTableName().equalsIgnoreCase(stackDescriptor.getTableName()) && descriptor.getFieldName().equalsIgnoreCase(field.getDbFieldName())) {
						trueValue = descriptor.getTrueValue();
						falseValue = descriptor.getFalseValue();
					}
				}
			}
			return new StringBuilder(".setTrueFalseStringValues(\"").append(trueValue).append("\",\"").append(falseValue).append("\")").toString();
		}
		return "";
	}

	/**
	 * Adds setNullable() only for fields the FieldType reports as nullable.
	 */
	private static String writeNullable(FieldType field) {
		return field.isNullable() ? ".setNullable()" : "";
	}

	/**
	 * The no-argument constructor is always written. A second constructor taking a source string
	 * is added only when more than one connection-properties descriptor exists, and both pass the
	 * same super arguments. The class name is suffixed with a fixed "VO", while the TABLE and
	 * SYSTEM references use appendBO.
	 */
	public static String writeConstructorMethods(StackDescriptor stackDescriptor, List<FieldType> propertiesList, String tableName) {
		StringBuilder sb = new StringBuilder();
		
		List<ConnectionPropertiesXmlFileDescriptor> descriptors = stackDescriptor.getConnectionPropertiesXmlFileDescriptors();
		
		sb.append(new StringBuilder("\tpublic ").append(stackDescriptor.getClassName()).append("VO() {\r\n").toString());
		sb.append(new StringBuilder("\t\tsuper(").append(stackDescriptor.getClassName()).append(stackDescriptor.getAppendBO()).append(".TABLE, ").append(stackDescriptor.getClassName()).append(stackDescriptor.getAppendBO()).append(".SYSTEM, ").append(ConnectionPropertiesXmlFileDescriptor.printDescriptors(stackDescriptor,descriptors)).append(");\r\n").toString());
		sb.append("\t\tinit();\r\n");
		sb.append("\t}\r\n");
		sb.append("\r\n");
		
		if(descriptors.size()>1) {
			sb.append(new StringBuilder("\tpublic ").append(stackDescriptor.getClassName()).append("VO(String source) {\r\n").toString());
			sb.append(new StringBuilder("\t\tsuper(").append(stackDescriptor.getClassName()).append(stackDescriptor.getAppendBO()).append(".TABLE, ").append(stackDescriptor.getClassName()).append(stackDescriptor.getAppendBO()).append(".SYSTEM, ").append(ConnectionPropertiesXmlFileDescriptor.printDescriptors(stackDescriptor,descriptors)).append(");\r\n").toString());
			sb.append("\t\tinit();\r\n");
			// The generated constructor sets the source only after super and init have run.
			sb.append("\t\tsetSource(source);\r\n");
			sb.append("\t}\r\n");
			sb.append("\r\n");
		}
		
		return sb.toString();
	}
	
	/**
	 * Each add call uses the same getDbFieldName lookup on the lowercased column as
	 * writeVariables, so the names match the declared fields. The order of these calls fixes each
	 * property's index, which the generated setDateFormatters reads through getPosition().
	 */
	public static String writeInitMethod(StackDescriptor stackDescriptor, List<FieldType> propertiesList, String tableName) {
		StringBuilder sb = new StringBuilder();
		sb.append("\tprivate void init() {\r\n");
		
		for(FieldType field : propertiesList)
			sb.append(new StringBuilder("\t\tthis.getPropertyList().add(").append(stackDescriptor.getDbFieldName(field.getDbFieldName().toLowerCase())).append(");\r\n").toString());
		
		sb.append("\t}\r\n");
		
		return sb.toString();
	}
}
