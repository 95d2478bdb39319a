/*
 * Writes and reads the workspace XML file with JAXB. saveWorkspace collects the project paths from
 * the panels still shown, together with the project properties folder and root output folder, into
 * a WorkspaceProperties object and writes it as formatted XML. loadWorkspace reads such a file
 * back into a WorkspaceProperties object.
 */
package talvilin.codegenerator.util;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;

import java.io.File;
import java.util.List;

import talvilin.codegenerator.gui.PropertiesFilePanel;
import talvilin.codegenerator.gui.xml.WorkspaceProperties;
import talvilin.core.util.TextUtil;

public class WorkspacePropertiesFileUtil {
	
	public static boolean saveWorkspace(List<PropertiesFilePanel> propertiesFilePanels, String projectPropertiesFolder, String rootOutputFolder, String workspaceFileName) throws Exception{
		try{
			// The check is case-sensitive: "ws" becomes "ws.xml", but "ws.XML" becomes
			// "ws.XML.xml".
			if(!workspaceFileName.endsWith(".xml")){
				workspaceFileName += ".xml";
			}
			WorkspaceProperties workspaceProperties = new WorkspaceProperties();
			for(PropertiesFilePanel propertiesFilePanel : propertiesFilePanels){
				// Panels flagged as removed and panels whose project field is blank are left out
				// of the saved workspace.
				if(!propertiesFilePanel.componentRemoved && !TextUtil.isEmpty(propertiesFilePanel.projectTextField.getText())){
					workspaceProperties.addProject(propertiesFilePanel.projectTextField.getText());
				}
			}
			workspaceProperties.setProjectPropertiesFolder(projectPropertiesFolder);
			workspaceProperties.setRootOutputFolder(rootOutputFolder);
			JAXBContext jaxbContext = JAXBContext.newInstance(WorkspaceProperties.class);
			Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
			jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			jaxbMarshaller.marshal(workspaceProperties, new File(workspaceFileName));
			return true;
		}catch(Exception e){
			throw e;
		}
	}
	
	/**
	 * Unlike saveWorkspace, no ".xml" suffix is added here, so the caller must pass the full file
	 * name.
	 */
	public static WorkspaceProperties loadWorkspace(String workspaceFileName) throws Exception{
		try{
			JAXBContext jaxbContext = JAXBContext.newInstance(WorkspaceProperties.class);
			Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
			return (WorkspaceProperties) jaxbUnmarshaller.unmarshal(new File(workspaceFileName));
		}catch(Exception e){
			throw e;
		}
	}
}
