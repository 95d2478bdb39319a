/*
 * Collects everything needed to generate the stack for one table: connection settings, datasource
 * entries, package names, output folders, the BO suffix and naming rules. Class, field and package
 * names are derived from the table name on each call, through replacement maps and override lists.
 * Those rules must therefore be registered before setTableAndPackage runs and before any names are
 * read. The replacement maps start empty, but the override and boolean-field lists stay null until
 * their first add, so their getters can return null.
 */
package talvilin.stackcreator.descriptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import talvilin.core.constants.DatabaseType;
import talvilin.core.dataaccess.connection.ConnectionProperties;
import talvilin.core.util.TextUtil;
import talvilin.stackcreator.util.StackUtil;
import talvilin.stackcreator.util.StringUtil;

public class StackDescriptor {
	private JdbcConnectionDescriptor jdbcConnectionDescriptor = null;
	/**
	 * Starts as a growable list; hasMoreThanOneConnection and hasMultipleSources both test whether
	 * it holds more than one entry.
	 */
	private List<ConnectionPropertiesXmlFileDescriptor> connectionPropertiesXmlFileDescriptors = new ArrayList<ConnectionPropertiesXmlFileDescriptor>();
    private DatabaseType databaseType;
	private String classPackage;
	private String rootClassPackage;
	private String tableName = "";
	private String systemName;
	private String propertiesFolder;
	private String propertiesFilename;
	private boolean createStackInFolder = true;
	private String descriptorOuputFolder = "";
	private String stackOuputFolder = "";
	/**
	 * Suffix for the BO class and file name; it is "BO" unless changed.
	 */
	private String appendBO = "BO";
	
	private HashMap<String, String> fieldStringReplacements = new HashMap<String, String>();
	private HashMap<String, String> tableStringReplacements = new HashMap<String, String>();
	private List<OverrideFieldReplacementDescriptor> overrideFieldReplacements = null;
	private List<OverrideTableReplacementDescriptor> overrideTableReplacements = null;
	private List<OverridePackageReplacementDescriptor> overridePackageReplacements = null;
	private List<SpecifiedBooleanFieldDescriptor> specifiedBooleanFields = null;
	
	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	
	public StackDescriptor setTableAndPackage(String tableName) {
		setTableName(tableName);
		// The package is read from rootClassPackage at this moment, so setRootClassPackage and
		// addPackageNameOverride must come first. The table name, with underscores removed and
		// lower-cased, is looked up among the package overrides and then appended after a dot.
		setClassPackage(new StringBuilder(String.valueOf(this.getRootClassPackage())).append(".").append(getPackageNameOverride(TextUtil.removeUnderscores(tableName,false).toLowerCase())).toString());
		return this;
	}

	public String getSystemName() {
		return systemName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public String getPropertiesFolder() {
		return propertiesFolder;
	}

	public void setPropertiesFolder(String propertiesFolder) {
		this.propertiesFolder = propertiesFolder;
	}
	
	public JdbcConnectionDescriptor getJdbcConnectionDescriptor() {
		return jdbcConnectionDescriptor;
	}

	/**
	 * Sets the connection descriptor and derives the database type from its driver class.
	 */
	public void setJdbcConnectionDescriptor(JdbcConnectionDescriptor jdbcConnectionDescriptor) {
		// The driver class is read before the field is assigned, so a null descriptor fails here
		// and nothing is changed.
		this.setDatabaseType(DatabaseType.resolveEnumFromString(jdbcConnectionDescriptor.getDriverClass()));
		this.jdbcConnectionDescriptor = jdbcConnectionDescriptor;
	}

	public boolean hasMoreThanOneConnection(){
		if(connectionPropertiesXmlFileDescriptors.size()>1){
			return true;
		}
		return false;
	}
	
	public String getPropertiesFilename() {
		return propertiesFilename;
	}

	public void setPropertiesFilename(String propertiesFilename) {
		this.propertiesFilename = propertiesFilename;
	}
	
	public void setConnectionPropertiesXmlFileDataSource(ConnectionPropertiesXmlFileDescriptor... connectionPropertiesXmlFileDescriptor){
		// Arrays.asList gives a fixed-size list backed by the arguments, so after this call
		// addConnectionPropertiesXmlFileDataSource throws UnsupportedOperationException.
		this.connectionPropertiesXmlFileDescriptors = Arrays.asList(connectionPropertiesXmlFileDescriptor);
	}
	
	public void addConnectionPropertiesXmlFileDataSource(ConnectionProperties connectionProperties,String source){
		ConnectionPropertiesXmlFileDescriptor descriptor = new ConnectionPropertiesXmlFileDescriptor(connectionProperties, source);
		this.connectionPropertiesXmlFileDescriptors.add(descriptor);
	}
	
	public List<ConnectionPropertiesXmlFileDescriptor> getConnectionPropertiesXmlFileDescriptors() {
		return connectionPropertiesXmlFileDescriptors;
	}

	public void setConnectionPropertiesXmlFileDescriptors(List<ConnectionPropertiesXmlFileDescriptor> descriptors) {
		// Stores the given list itself, so later changes the caller makes to that list show up
		// here.
		this.connectionPropertiesXmlFileDescriptors = descriptors;
	}
	
	public String getClassPackage() {
		return classPackage;
	}

	public void setClassPackage(String classPackage) {
		this.classPackage = classPackage;
	}
	
	public String getRootClassPackage() {
		return rootClassPackage;
	}

	public void setRootClassPackage(String rootClassPackage) {
		this.rootClassPackage = rootClassPackage;
	}
	
	public HashMap<String, String> getFieldStringReplacements() {
		return fieldStringReplacements;
	}

	public void setFieldStringReplacements(HashMap<String, String> fieldStringReplacements) {
		// Replaces only the map; override descriptors already recorded are kept, so the map and
		// the descriptor list can then differ.
		this.fieldStringReplacements = fieldStringReplacements;
	}
	
	/**
	 * Registers a field name replacement and records it as an override descriptor.
	 * @param comment
	 * @param key
	 * @param replacement
	 * @return this
	 */
	public StackDescriptor addFieldStringReplacement(String comment, String key, String replacement){
		fieldStringReplacements.put(key, replacement);
		addOverrideFieldReplacementDescriptor(comment, key, replacement);
		return this;
	}

	public HashMap<String, String> getTableStringReplacements() {
		return tableStringReplacements;
	}

	public void setTableStringReplacements(HashMap<String, String> tableStringReplacements) {
		this.tableStringReplacements = tableStringReplacements;
	}
	
	public StackDescriptor addTableStringReplacement(String comment, String key, String replacement){
		tableStringReplacements.put(key, replacement);
		addOverrideTableReplacementDescriptor(comment, key, replacement);
		return this;
	}

	public void addOverrideFieldReplacementDescriptor(String comment, String orignal, String replacement){
		if(overrideFieldReplacements == null){
			overrideFieldReplacements = new ArrayList<OverrideFieldReplacementDescriptor>();
		}
		
		// Because this method also writes into the map, calling it directly is enough for the
		// replacement to take effect. addFieldStringReplacement puts the same pair twice, which
		// gives the same result.
		fieldStringReplacements.put(orignal, replacement);
		overrideFieldReplacements.add(new OverrideFieldReplacementDescriptor(comment, orignal, replacement));
	}
	
	public List<OverrideFieldReplacementDescriptor> getOverrideFieldReplacementDescriptors(){
		return overrideFieldReplacements;
	}
	
	public void addOverrideTableReplacementDescriptor(String comment, String orignal, String replacement){
		if(overrideTableReplacements == null){
			overrideTableReplacements = new ArrayList<OverrideTableReplacementDescriptor>();
		}
		
		// As with fields, the table map is updated too, so getClassName sees the replacement.
		tableStringReplacements.put(orignal, replacement);
		overrideTableReplacements.add(new OverrideTableReplacementDescriptor(comment, orignal, replacement));
	}
	
	public List<OverrideTableReplacementDescriptor> getOverrideTableReplacementDescriptors(){
		return overrideTableReplacements;
	}

	public String getClassName(){
		// Recomputed on each call: underscores are removed, the table replacement is applied, and
		// the first letter is upper-cased. A replacement added later therefore changes the name.
		String table = TextUtil.removeUnderscores(tableName);
		table = StringUtil.findTableReplacement(this,table);
		return TextUtil.capitalizeFirstLetter(table);
	}
	
	public String getDbFieldName(String fieldName){
		String dbFieldName = TextUtil.removeUnderscores(fieldName);
		// Field names follow the same path as the class name but are not capitalised.
		return StringUtil.findFieldReplacement(this,dbFieldName);
	}

	public boolean createStackInFolder() {
		return createStackInFolder;
	}

	public void setCreateStackInFolder(boolean createStackInFolder) {
		this.createStackInFolder = createStackInFolder;
	}
	
	public boolean hasMultipleSources() {
		if(getConnectionPropertiesXmlFileDescriptors().size()>1) {
			return true;
		}
		return false;
	}

	public DatabaseType getDatabaseType() {
		return databaseType;
	}

	public void setDatabaseType(DatabaseType databaseType) {
		this.databaseType = databaseType;
	}

	public String getAppendBO() {
		return appendBO;
	}

	public void setAppendBO(String appendBO) {
		this.appendBO = appendBO;
	}

	public String getDescriptorOuputFolder() {
		// Both folder getters add a trailing slash when it is missing: "out" becomes "out/",
		// "out/" stays as it is, and the default empty string becomes "/".
		return descriptorOuputFolder.endsWith("/") ? descriptorOuputFolder : new StringBuilder(descriptorOuputFolder).append("/").toString();
	}

	public StackDescriptor setDescriptorOuputFolder(String descriptorOuputFolder) {
		this.descriptorOuputFolder = descriptorOuputFolder;
		return this;
	}

	public String getStackOuputFolder() {
		return stackOuputFolder.endsWith("/") ? stackOuputFolder : new StringBuilder(stackOuputFolder).append("/").toString();
	}

	public StackDescriptor setStackOuputFolder(String stackOuputFolder) {
		this.stackOuputFolder = stackOuputFolder;
		return this;
	}

	public void addPackageNameOverride(String comment, String oldPackageName, String newPackageName){
		if(overridePackageReplacements == null){
			this.overridePackageReplacements = new ArrayList<OverridePackageReplacementDescriptor>();
		}
		overridePackageReplacements.add(new OverridePackageReplacementDescriptor(comment, oldPackageName, newPackageName));
	}

	public String getPackageNameOverride(String packageName) {
		String override = packageName;
		if(overridePackageReplacements != null && overridePackageReplacements.size() > 0){
			for(OverridePackageReplacementDescriptor overrideDescriptor : overridePackageReplacements){
				// The loop does not stop at a match, so the last matching override wins: overrides
				// a→x then a→y turn "a" into "y". Matching is exact and case-sensitive.
				if(overrideDescriptor.getOriginal().equals(packageName)){
					override = overrideDescriptor.getReplacement();
				}
			}
		}
		// A matching override whose replacement is null yields an empty string; with no match, the
		// input comes back unchanged.
		return override == null ? "" : override;
	}
	
	public void addSpecifiedBooleanField(String tableName, String fieldName, String trueValue, String falseValue){
		if (specifiedBooleanFields == null) {
			specifiedBooleanFields = new ArrayList<SpecifiedBooleanFieldDescriptor>();
		}
		
		specifiedBooleanFields.add(new SpecifiedBooleanFieldDescriptor(tableName, fieldName, trueValue, falseValue));
	}
	
	public boolean isSpecifiedBooleanField(String tableName, String fieldName){
		boolean isSpecified = false;
		if (specifiedBooleanFields != null && specifiedBooleanFields.size() > 0) {
			for (SpecifiedBooleanFieldDescriptor specifiedBooleanFieldDescriptor : specifiedBooleanFields) {
				// Both names must match exactly, the true and false strings play no part, and the
				// first match ends the search.
				if (specifiedBooleanFieldDescriptor.getTableName().equals(tableName) && specifiedBooleanFieldDescriptor.getFieldName().equals(fieldName)) {
					isSpecified = true;
					break;
				}
			}
		}
		return isSpecified;
	}
	
	public List<OverridePackageReplacementDescriptor> getOverridePackageReplacementDescriptors(){
		return this.overridePackageReplacements;
	}
	
	public List<SpecifiedBooleanFieldDescriptor> getSpecifiedBooleanFieldDescriptors() {
		return specifiedBooleanFields;
	}
	
	public String getPackageName(){
		// The folder name of the class package, with underscores removed and lower-cased, is run
		// through the package overrides again. An empty override result falls back to the name
		// before overriding.
		String packageName = TextUtil.removeUnderscores(StackUtil.getFolderName(getClassPackage())).toLowerCase();
		String packageNameOverride = getPackageNameOverride(packageName);
		return !TextUtil.isEmpty(packageNameOverride) ? packageNameOverride : packageName;
	}
}
