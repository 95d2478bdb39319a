/*
 * Reads a project properties XML file with JAXB and turns it into a StackDescriptor and a list of
 * table names for the code generator. The constructor stores the properties file name and root
 * output folder, then calls loadFromXML. That method swaps the
 * CodeGeneratorConstants.ROOT_OUTPUT_FOLDER placeholder in the file path for the root folder and
 * unmarshals ProjectProperties. It then copies connections, system settings, output folder, the
 * field, table and package overrides, the boolean field mappings and the comma-separated table
 * list onto the descriptor. Callers read the results through the getters, and
 * getTableNamesAsString joins the table names back into one string.
 */
package talvilin.codegenerator.parameters;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.Unmarshaller;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import talvilin.codegenerator.gui.constants.CodeGeneratorConstants;
import talvilin.codegenerator.gui.xml.ProjectProperties;
import talvilin.codegenerator.gui.xml.jaxb.BooleanFieldXML;
import talvilin.codegenerator.gui.xml.jaxb.ConnectionXML;
import talvilin.codegenerator.gui.xml.jaxb.FieldReplacementXML;
import talvilin.codegenerator.gui.xml.jaxb.PackageReplacementXML;
import talvilin.codegenerator.gui.xml.jaxb.TableReplacementXML;
import talvilin.core.dataaccess.connection.ConnectionProperties;
import talvilin.core.util.TextUtil;
import talvilin.stackcreator.descriptor.JdbcConnectionDescriptor;
import talvilin.stackcreator.descriptor.StackDescriptor;

public class CodeGeneratorParameters {
	private StackDescriptor stackDescriptor;
	/**
	 * Filled by split from the project's comma-separated tables value, in the same order as the
	 * XML lists them, with no trimming.
	 */
	private List<String> tableNames;
	private String propertiesFileName;
	private String rootOutputFolder;
	
	/**
	 * Load code generator parameters from the project properties XML file
	 * @param propertiesFileName
	 * @param rootOutputFolder
	 * @param run true to resolve <ROOT_OUTPUT_FOLDER> in the stack output folder
	 * @throws Exception
	 */
	public CodeGeneratorParameters(String propertiesFileName, String rootOutputFolder, boolean run) throws Exception{
		this.propertiesFileName = propertiesFileName;
		this.rootOutputFolder = rootOutputFolder;
		// Any failure in reading or parsing the XML propagates, so the caller never receives a
		// partly filled instance.
		loadFromXML(propertiesFileName, rootOutputFolder, run);
	}
	
	public StackDescriptor getStackDescriptor() {
		return stackDescriptor;
	}

	public void setStackDescriptor(StackDescriptor stackDescriptor) {
		this.stackDescriptor = stackDescriptor;
	}
	public List<String> getTableNames() {
		return tableNames;
	}

	public String getPropertiesFileName() {
		return propertiesFileName;
	}

	public void setPropertiesFileName(String propertiesFileName) {
		this.propertiesFileName = propertiesFileName;
	}

	public String getRootOutputFolder() {
		return rootOutputFolder;
	}

	public void setRootOutputFolder(String rootOutputFolder) {
		this.rootOutputFolder = rootOutputFolder;
	}

	/**
	 * Example: ["A","B"] gives "A,B"; a null or empty list gives "". A comma is added only once
	 * the builder holds text, so with ["","B"] the result is "B".
	 */
	public String getTableNamesAsString() {
		StringBuilder sb = new StringBuilder();
		if(tableNames != null && tableNames.size() > 0){
			for(String tableName : tableNames){
				if(!TextUtil.isEmpty(sb.toString())){
					sb.append(",");
				}
				sb.append(tableName);
			}
		}
		return sb.toString();
	}
	
	public void setTableNames(List<String> tableNames) {
		this.tableNames = tableNames;
	}

	private void loadFromXML(String propertiesFileName, String rootOutputFolder, boolean run) throws Exception{
		// Checked first because the path substitution below uses rootOutputFolder as the
		// replacement text; an empty root fails with ROOT_FOLDER_MISSING before any file is
		// touched.
		if(TextUtil.isEmpty(rootOutputFolder)){
			throw new Exception(CodeGeneratorConstants.ROOT_FOLDER_MISSING);
		}

		JAXBContext jaxbContext = JAXBContext.newInstance(talvilin.codegenerator.gui.xml.ProjectProperties.class);
		Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
		// The properties path is always resolved here, whatever run is, whereas the stack output
		// folder further down is resolved only when run is true.
		String propertiesFileNameAndPath = propertiesFileName.replace(CodeGeneratorConstants.ROOT_OUTPUT_FOLDER, rootOutputFolder);
		talvilin.codegenerator.gui.xml.ProjectProperties project = (ProjectProperties) jaxbUnmarshaller.unmarshal(new File(propertiesFileNameAndPath));

		// Create StackDesciptor object to add values
		stackDescriptor = new StackDescriptor();
		
		List<ConnectionXML> connections = project.getConnectionProperties().getConnections();
		// Only the first connection in the XML becomes the JDBC connection descriptor. Every
		// connection, the first included, is also registered as a data source under its source
		// value.
		boolean defaultConnection = true;
		for(ConnectionXML connection : connections){
			String source = connection.getSource();
			String datasourceName = connection.getDatasourceName();
			String propertyFilename = connection.getPropertyFilename();
			ConnectionProperties connectionProperties = new ConnectionProperties(datasourceName, propertyFilename);
			if(defaultConnection){
				stackDescriptor.setJdbcConnectionDescriptor(new JdbcConnectionDescriptor(connectionProperties));
			}
			defaultConnection = false;
			stackDescriptor.addConnectionPropertiesXmlFileDataSource(connectionProperties, source);
		}
		stackDescriptor.setSystemName(project.getSystem().getSystemName());
		stackDescriptor.setPropertiesFolder(project.getSystem().getPropertiesFile().getFolder());
		stackDescriptor.setPropertiesFilename(project.getSystem().getPropertiesFile().getFileName());
		
		String stackOutputFolder = project.getCodeGenerator().getStackOutputFolder();
		// When run is false the descriptor keeps the output folder with the placeholder text still
		// unresolved.
		if(run) {
			stackOutputFolder = stackOutputFolder.replace(CodeGeneratorConstants.ROOT_OUTPUT_FOLDER, rootOutputFolder);
		}
		stackDescriptor.setStackOuputFolder(stackOutputFolder);
		stackDescriptor.setRootClassPackage(project.getCodeGenerator().getRootClassPackage());
		
		// OVERRIDE FIELD PROPERTIES
		List<FieldReplacementXML> fieldReplacements = project.getFieldOverrides().getFieldReplacements();
		// A null or empty list is skipped, but the fieldOverrides element itself must be present
		// because getFieldOverrides() is dereferenced directly; the same holds for the table,
		// package and boolean field sections below.
		if(fieldReplacements != null && fieldReplacements.size() > 0){
			for(FieldReplacementXML fieldReplacement : fieldReplacements){
				stackDescriptor.addOverrideFieldReplacementDescriptor(
						fieldReplacement.getComment(),
						fieldReplacement.getOriginal(),
						fieldReplacement.getReplacement()
						);
			}
		}
		
		// OVERRIDE TABLE PROPERTIES
		List<TableReplacementXML> tableReplacements = project.getTableOverrides().getTableReplacements();
		if(tableReplacements != null && tableReplacements.size() > 0){
			for(TableReplacementXML tableReplacement : tableReplacements){
				stackDescriptor.addOverrideTableReplacementDescriptor(
						tableReplacement.getComment(),
						tableReplacement.getOriginal(),
						tableReplacement.getReplacement()
						);
			}
		}
		
		// OVERRIDE PACKAGE PROPERTIES
		List<PackageReplacementXML> packageReplacements = project.getPackageOverrides().getPackageReplacements();
		if(packageReplacements != null && packageReplacements.size() > 0){
			for(PackageReplacementXML packageReplacement : packageReplacements){
				stackDescriptor.addPackageNameOverride(
						packageReplacement.getComment(),
						packageReplacement.getOriginal(),
						packageReplacement.getReplacement()
						);
			}
		}
		
		// USER SPECIFIED BOOLEAN FIELD
		List<BooleanFieldXML> specifiedBooleanFields = project.getSpecifiedBooleanFields().getBooleanFields();
		if(specifiedBooleanFields != null && specifiedBooleanFields.size() > 0){
			for(BooleanFieldXML specifiedBooleanField : specifiedBooleanFields){
				stackDescriptor.addSpecifiedBooleanField(
						specifiedBooleanField.getTableName(),
						specifiedBooleanField.getFieldName(),
						specifiedBooleanField.getTrueValue(),
						specifiedBooleanField.getFalseValue()
						);
			}
		}
		
		// Append Business Object to Dto Class name
		stackDescriptor.setAppendBO(project.getCodeGenerator().getAppendBO());

		// Set created Stack Descriptor
		setStackDescriptor(stackDescriptor);
		
		// TABLES
		setTableNames(split(project.getCodeGenerator().getTables()));
		project = null;
	}
	
	/**
	 * Example: "A,B" gives [A, B]. Spaces are kept, so "A, B" gives [A, " B"]. String.split drops
	 * trailing empty entries, so "A,B," also gives [A, B]. An empty string gives one empty entry,
	 * and a null value throws NullPointerException.
	 */
	private static List<String> split(String tables) {
		String[] names = tables.split(",");
		List<String> tableNames = new ArrayList<String>();
		for (String tableName : names) {
			tableNames.add(tableName);
		}
		return tableNames;
	}
}
