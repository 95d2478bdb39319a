package talvilin;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Writes a connection properties file and a project properties file for the tests, and catches
 * what the code prints.
 */
public class TestProject {

	/**
	 * Writes both files into folder and returns the project file. The stack output folder is
	 * &lt;ROOT_OUTPUT_FOLDER&gt;/src/com/acme/shop and the root package com.acme.shop.
	 */
	public static Path write(Path folder, String tables, String driverClass, String jdbcUrl, String username, String password) throws Exception {
		Path connections = folder.resolve("connections.xml");
		Files.writeString(connections, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<!DOCTYPE properties SYSTEM \"http://java.sun.com/dtd/properties.dtd\">\n<properties>\n"
				+ "<entry key=\"shop.driverClass\">" + driverClass + "</entry>\n"
				+ "<entry key=\"shop.jdbcUrl\">" + jdbcUrl + "</entry>\n"
				+ "<entry key=\"shop.username\">" + username + "</entry>\n"
				+ "<entry key=\"shop.password\">" + password + "</entry>\n</properties>\n");
		Path project = folder.resolve("project.xml");
		Files.writeString(project, "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n<PROPERTY>\n"
				+ "<system><systemName>SHOP</systemName><propertiesFile><folder>properties</folder><fileName>shop.properties</fileName></propertiesFile></system>\n"
				+ "<codeGenerator><stackOutputFolder>&lt;ROOT_OUTPUT_FOLDER&gt;/src/com/acme/shop</stackOutputFolder>"
				+ "<rootClassPackage>com.acme.shop</rootClassPackage><tables>" + tables + "</tables><appendBO>BO</appendBO></codeGenerator>\n"
				+ "<connectionProperties><connection><source></source><datasourceName>shop</datasourceName>"
				+ "<propertyFilename>" + connections + "</propertyFilename></connection></connectionProperties>\n"
				+ "<overrideField/><overrideTable/><overridePackage/><specifiedBooleanFields/>\n</PROPERTY>\n");
		return project;
	}

	/**
	 * Runs the code and returns what it printed on System.out.
	 */
	public static String printedBy(Runnable code) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			code.run();
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}
}
