/*
 * Generates two Java source files, a VO class and a BO class, for one database table described by
 * a StackDescriptor. createStack opens a JDBC connection and reads the table's field list from its
 * metadata. It then creates the output directory and writes the VO file and then the BO file, both
 * from that same list. Each file body is built in memory by helper writers and written in one
 * call. The VO step also uses the open connection, so it must run before createStack closes that
 * connection in its finally block.
 */
package talvilin.stackcreator;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

import talvilin.core.dataaccess.types.FieldType;
import talvilin.core.util.TextUtil;
import talvilin.stackcreator.descriptor.JdbcConnectionDescriptor;
import talvilin.stackcreator.descriptor.StackDescriptor;
import talvilin.stackcreator.util.BoUtil;
import talvilin.stackcreator.util.FieldTypeUtil;
import talvilin.stackcreator.util.FileUtil;
import talvilin.stackcreator.util.LoggerUtil;
import talvilin.stackcreator.util.StackUtil;
import talvilin.stackcreator.util.VoUtil;

public class StackCreator {
	/**
	 * Produce new stack of BO & VO objects.
	 * @param stackDescriptor
	 * @return String success message
	 * @throws Exception
	 */
	public static String createStack(StackDescriptor stackDescriptor  ) throws Exception {
		// Declared outside the try so the finally block can close it; it stays null if opening
		// fails, and the null check covers that case.
		Connection conn = null;
		try {
			conn = JdbcConnectionDescriptor.createConnection(stackDescriptor.getJdbcConnectionDescriptor());
			List<FieldType> propertiesList = FieldTypeUtil.getPropertyListFromMetaData(stackDescriptor, conn);
			
			createStackDirectory(stackDescriptor);

			createVOFile(propertiesList, stackDescriptor, conn);
			createBOFile(propertiesList, stackDescriptor);

			// getStackOuputFolder always ends with a slash, so folder "out" and class name
			// "Customer" give "Success - out/customer".
			return new StringBuilder("Success - "+stackDescriptor.getStackOuputFolder()).append(stackDescriptor.getClassName().toLowerCase()).toString();
		} catch (Exception e) {
			e.printStackTrace();
			// A connection failure is printed twice, once inside createConnection and once here,
			// and is then rethrown unchanged.
			throw e;
		} finally {
			try {
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Create the stack folder: stackOuputFolder (or "/temp/") + packageName.
	 * @param stackDescriptor
	 * @throws Exception
	 */
	public static void createStackDirectory(StackDescriptor stackDescriptor) throws Exception {
		// When folder creation is turned off, nothing is created. Otherwise the directory is the
		// root folder followed by getPackageName, so root "out/" and package name "customer" give
		// "out/customer".
		if (stackDescriptor.createStackInFolder()) {
			String rootFolder = !TextUtil.isEmpty(stackDescriptor.getStackOuputFolder()) ? stackDescriptor.getStackOuputFolder() : "/temp/";
			String tableFolder = stackDescriptor.getPackageName();
			String directoryName = new StringBuilder(rootFolder).append(tableFolder).toString();
			FileUtil.createDirectory(directoryName);
		}
	}
	
	private static void createVOFile(List<FieldType> propertiesList, StackDescriptor stackDescriptor, Connection conn) throws Exception {
		File voFile = new File(FileUtil.getStackFilename(stackDescriptor, "VO.java"));
		// FileWriter creates or empties the file as soon as it opens, so a helper that throws
		// while the text is being built leaves an empty VO file behind.
		FileWriter writer = new FileWriter (voFile);

		try {
			// Sections appear in the order appended: comment block, package line, imports, class
			// header, declarations, logger, variables, constructors, init method, accessors,
			// closing brace, then a second comment block. Lines end with CRLF.
			writer.write(new StringBuilder()
					.append(StackUtil.writeSystemGeneratedCommentBlock())
					.append("package ").append(stackDescriptor.getClassPackage()).append(";\r\n\r\n")
					.append(VoUtil.writeImports(propertiesList))
					.append("public class ").append(stackDescriptor.getClassName()).append("VO extends BaseVO { \r\n\r\n")
					.append(VoUtil.writeMiscDeclarations())
					.append(LoggerUtil.writeLogger(new StringBuilder(String.valueOf(stackDescriptor.getClassName())).append("VO").toString()))
					.append(VoUtil.writeVariables(stackDescriptor,propertiesList,conn))
					.append(VoUtil.writeConstructorMethods(stackDescriptor,propertiesList,stackDescriptor.getTableName()))
					.append(VoUtil.writeInitMethod(stackDescriptor,propertiesList,stackDescriptor.getTableName()))
					.append(VoUtil.writeGettersAndSetters(stackDescriptor,propertiesList))
					.append("\r\n}\r\n\r\n")
					.append(StackUtil.writeSystemGeneratedCommentBlock())
					.toString());
		} finally {
			// Closed also when a builder throws, so the file is never left open.
			writer.close();
		}
	}

	private static void createBOFile(List<FieldType> propertiesList, StackDescriptor stackDescriptor) throws Exception {
		// The file suffix comes from getAppendBO, "BO" by default, giving "BO.java". The class
		// header below uses the same suffix, so the file name and class name agree.
		File boFile = new File(FileUtil.getStackFilename(stackDescriptor,new StringBuilder(String.valueOf(stackDescriptor.getAppendBO())).append(".java").toString()));
		FileWriter writer = new FileWriter (boFile);

		try {
			writer.write(new StringBuilder()
					.append(StackUtil.writeSystemGeneratedCommentBlock())
					.append("package ").append(stackDescriptor.getClassPackage()).append(";\r\n\r\n")
					.append(BoUtil.writeImports(propertiesList, stackDescriptor))
					.append("public class ").append(stackDescriptor.getClassName()).append(stackDescriptor.getAppendBO())
					.append(" extends BaseBO { \r\n\r\n")
					.append(LoggerUtil.writeLogger(stackDescriptor.getClassName()))
					.append(BoUtil.writeMiscDeclarations())
					.append(BoUtil.writeTableNameAndSqlProperties(stackDescriptor, stackDescriptor.getTableName(), stackDescriptor.getSystemName(),stackDescriptor.getPropertiesFolder(), stackDescriptor.getPropertiesFilename()))
					.append(BoUtil.writeFieldDescriptors(stackDescriptor, propertiesList, stackDescriptor.getTableName()))
					.append(BoUtil.writeConstructorMethods(stackDescriptor))
					.append(BoUtil.writeGettersAndSetters(stackDescriptor,propertiesList))
					.append(BoUtil.writeBaseGettersAndSetters(stackDescriptor,propertiesList))
					.append(BoUtil.writeClearAllMethod(stackDescriptor,propertiesList))
					.append("\r\n}\r\n\r\n")
					.append(StackUtil.writeSystemGeneratedCommentBlock())
					.toString());
		} finally {
			// Closed also when a builder throws, so the file is never left open.
			writer.close();
		}
	}
}
