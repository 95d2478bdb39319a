package talvilin.codegenerator.gui.constants;

import java.io.File;

/**
 * <b>Code Generator GUI Constants.</b><br>
 */
public class CodeGeneratorConstants {
	/**
     * Default root output folder: c:\Java Projects
     */
    public final static String DEFAULT_ROOT_OUTPUT_FOLDER = "c:\\Java Projects";
	
	/** 
	 * PDF document path, relative to the user.dir system property
	 */
    public final static String PDF_DOCUMENT_LOCATION = System.getProperty("user.dir")+File.separator+"src"+File.separator+"talvilin"+File.separator+"__HOW_TO";
    
    /** 
     * Default workspace properties directory 
     */
    public final static String DEFAULT_WORKSPACE_DIRECTORY  = System.getProperty("user.dir")+File.separator+"properties"+File.separator+"workspace";
    
    /** 
     * Default project properties directory 
     */
    public final static String DEFAULT_PROJECT_DIRECTORY  = System.getProperty("user.dir")+File.separator+"properties"+File.separator+"project";
    
    /**
     * The path starts with a separator and has no base directory, so it must be appended to one
     * such as user.dir. It has no trailing separator, so a file name needs one put in front of it.
     */
    public final static String RESOURCE_PATH        = File.separator+"src"+File.separator+"talvilin"+File.separator+"codegenerator"+File.separator+"gui"+File.separator+"resources";
    
    /**
	 * Token standing for the <b>ROOT_OUTPUT_FOLDER</b>
	 */
	public final static String ROOT_OUTPUT_FOLDER      = "<ROOT_OUTPUT_FOLDER>";
	
    /** 
     * AWT/SWING error message
     */
    public final static String ROOT_FOLDER_MISSING  = "Error: Save the workspace and specify the Root Output Folder.";
	   
}
