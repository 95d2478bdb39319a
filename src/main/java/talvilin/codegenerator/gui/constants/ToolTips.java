/*
 * Holds the tool tip texts for the code generator's workspace GUI as public string constants. Each
 * control's hover text is kept here, so wording changes are made in one place and do not touch the
 * Swing code that sets it.
 */
package talvilin.codegenerator.gui.constants;

public class ToolTips {
	/** 
	 * Tool tip 
	 */
	public final static String ROOT_OUTPUT_FOLDER  			= 	"The root output folder is base folder for your software project(s) workspace.";
	
	/** Tool tip */
	public final static String ADD_PROJECT  				= 	"Add project to the workspace...";

	/** Tool tip */
	public final static String EXIT_CODE_GENERATOR  						= 	"Exit code generator.";
	
	/** Tool tip */
	public final static String EDIT_PROJECT  					= 	"Edit code generator project file...";
	
	/** Tool tip */
	public final static String RUN_PROJECT  					= 	"Run code generator for this project...";
	
	/** Tool tip */
	public final static String COPY_PROJECT  					= 	"Copy code generator project file to use as a template for a new prject...";
	
	/** Tool tip */
	public final static String REMOVE_PROJECT  					= 	"Remove this project from this workspace.  It will not delete the code generator project file...";
	
	/** Tool tip */
	public final static String PROJECT_DESCRIPTION  			= 	"Each code generator project file will create the stacks for that given project";
	
	/**
	 * Shown on the browse control that adds an already existing project file to the current
	 * workspace.
	 */
	public final static String SELECT_PROJECT  		= 	"Browse for existing project file to include in this workspace...";
	
	/**
	 * Shown on the browse control that picks the root output folder for the workspace.
	 */
	public final static String SELECT_ROOT_OUTPUT_FOLDER  		= 	"Select root output folder...";
}
