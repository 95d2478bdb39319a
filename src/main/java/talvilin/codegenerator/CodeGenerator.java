/*
 * Command-line entry point: it takes a properties file path and an output root from the arguments,
 * builds CodeGeneratorParameters from them, and runs createStacks. createStacks asks StackCreator
 * for one stack per listed table and prints each result. A failure anywhere in setup or generation
 * ends as a single printed message, not a stack trace.
 */
package talvilin.codegenerator;

import talvilin.codegenerator.parameters.CodeGeneratorParameters;
import talvilin.core.util.TextUtil;
import talvilin.stackcreator.StackCreator;
import talvilin.stackcreator.descriptor.StackDescriptor;

public class CodeGenerator {

	/**
	 * The one StackDescriptor is called with setTableAndPackage for each trimmed table name, and
	 * the return value goes to StackCreator. A blank entry prints an error but does not stop the
	 * tables after it.
	 */
	public static void createStacks(CodeGeneratorParameters codeGeneratorParameters) throws Exception {
		StackDescriptor stackDescriptor = codeGeneratorParameters.getStackDescriptor();

		// -- Iterate through each table from the properties file
		if(codeGeneratorParameters.getTableNames().size() > 0){
			for (String tableName : codeGeneratorParameters.getTableNames()) {
				if(!TextUtil.isEmpty(tableName)){
					System.out.println(StackCreator.createStack(stackDescriptor.setTableAndPackage(tableName.trim())));
				}else{
					System.out.println("ERROR: Table names must be specified.");
				}
			}
		}else{
			System.out.println("ERROR: Table names must be specified.");
		}
		stackDescriptor = null;
	}

	public static void main(String[] args) {
		try {
			String PROPERTIES_TABLES_FILE = "<ROOT_OUTPUT_FOLDER>/TALVILIN_CODE_GENERATOR/CodeGenerator_Properties.xml";
			String ROOT_OUTPUT_FOLDER = "C:/Java Projects/talviLin/";

			// args[0] replaces the properties file, and the output root changes only when a second
			// argument is given.
			if(args!=null && args.length > 0){
				PROPERTIES_TABLES_FILE = args[0];
				if(args.length > 1){
					ROOT_OUTPUT_FOLDER = args[1];
				}
			}
			CodeGeneratorParameters codeGeneratorParameters = new CodeGeneratorParameters(PROPERTIES_TABLES_FILE, ROOT_OUTPUT_FOLDER, true);

			createStacks(codeGeneratorParameters);
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}
}
