/*
 * Stores and recalls the last viewed workspace folder and project folder as REG_SZ string values
 * under one HKCU key, through WindowsRegistry. The write methods reduce a file name to its folder
 * unless isFolder says the path already is one. All four methods catch their own errors and print
 * them to standard output, and the read methods then return null. main prints the stored workspace
 * value.
 */
package talvilin.codegenerator.util;

public class WinRegistry {

	public static void writeLastViewedWorkspaceFolder(String workspaceFileName, boolean isFolder){
		StringBuilder stdErr = new StringBuilder();
		try{
			// Example: with isFolder false, a workspace file path is cut down to its folder by
			// FileUtil.getFolder, so the registry holds only the folder.
			String path = (isFolder ? workspaceFileName : FileUtil.getFolder(workspaceFileName));
			boolean successful = WindowsRegistry.setWindowsRegistryEntry("HKCU\\SOFTWARE\\JAVAQUERY\\CODE_GENERATOR", "LastViewedWorkspace", path, WindowsRegistry.REG_TYPE.REG_SZ, stdErr);
			// A false result is turned into an exception carrying the captured error output, so
			// the catch block below prints it as well.
			if(!successful){
				throw new Exception(stdErr.toString());
			}
		}catch(Exception e){
			System.out.println("Error writing registry entry - "+e.getMessage()+". "+stdErr.toString());
		}		
	}
	
	public static String readLastViewedWorkspaceFolder(){
		StringBuilder stdErr = new StringBuilder();
		try{
			// The stdErr buffer collects the command's error output, which is printed if the read
			// throws.
			return WindowsRegistry.getWindowsRegistryEntry("HKCU\\SOFTWARE\\JAVAQUERY\\CODE_GENERATOR", "LastViewedWorkspace", WindowsRegistry.REG_TYPE.REG_SZ, stdErr);
		}catch(Exception e){
			System.out.println("Error reading registry entry - "+e.getMessage()+". "+stdErr.toString());
		}
		// Reached only after an exception, so a null return means the value could not be read.
		return null;
	}
	
	public static void writeLastViewedProjectFolder(String projectFileName, boolean isFolder){
		StringBuilder stdErr = new StringBuilder();
		try{
			String path = (isFolder ? projectFileName : FileUtil.getFolder(projectFileName));
			boolean successful = WindowsRegistry.setWindowsRegistryEntry("HKCU\\SOFTWARE\\JAVAQUERY\\CODE_GENERATOR", "LastViewedProject", path, WindowsRegistry.REG_TYPE.REG_SZ, stdErr);
			if(!successful){
				throw new Exception(stdErr.toString());
			}
		}catch(Exception e){
			System.out.println("Error writing registry entry - "+e.getMessage()+". "+stdErr.toString());
		}		
	}
	
	public static String readLastViewedProjectFolder(){
		StringBuilder stdErr = new StringBuilder();
		try{
			return WindowsRegistry.getWindowsRegistryEntry("HKCU\\SOFTWARE\\JAVAQUERY\\CODE_GENERATOR", "LastViewedProject", WindowsRegistry.REG_TYPE.REG_SZ, stdErr);
		}catch(Exception e){
			System.out.println("Error reading registry entry - "+e.getMessage()+". "+stdErr.toString());
		}
		return null;
	}
	
	public static void main(String[] args){
		try{
			// Uses the overload without an error buffer, so only the exception message is printed
			// on failure.
			String last = WindowsRegistry.getWindowsRegistryEntry("HKCU\\SOFTWARE\\JAVAQUERY\\CODE_GENERATOR", "LastViewedWorkspace", WindowsRegistry.REG_TYPE.REG_SZ);
			System.out.println("value - "+last);
		}catch(Exception e){
			System.out.println(e.getMessage());
		}
	}
}
