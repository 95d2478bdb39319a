package talvilin.codegenerator.gui.xml;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementWrapper;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Root object for Workspace properties
 *
 */
@XmlRootElement(name = "PROPERTY")
@XmlAccessorType(XmlAccessType.FIELD)
public class WorkspaceProperties {

	/**
	 * FIELD access makes JAXB read and write the fields directly, bypassing the getters and
	 * setters. Projects are written as a projects wrapper holding one project element per entry.
	 * The root tag PROPERTY is shared with ProjectProperties, so the tag alone does not tell the
	 * two files apart.
	 */
	@XmlElementWrapper(name = "projects")
	@XmlElement(name = "project")
	private List<String> projects;

	@XmlElement(name = "projectPropertiesFolder")
	private String projectPropertiesFolder;

	@XmlElement(name = "rootOutputFolder")
	private String rootOutputFolder;

	/**
	 * @return the projects
	 */
	public List<String> getProjects() {
		return projects;
	}

	/**
	 * @param projects the projects to set
	 */
	public void setProjects(List<String> projects) {
		this.projects = projects;
	}

	/**
	 * Add projects
	 * 
	 * @param propertiesFilename
	 */
	public void addProject(String propertiesFilename) {
		// projects stays null until the first add or until a file with a projects element is read.
		// getProjects may therefore return null.
		if (projects == null) {
			projects = new ArrayList<String>();
		}
		// No duplicate check is made, so the same filename can be listed twice.
		projects.add(propertiesFilename);
	}

	/**
	 * @return the projectPropertiesFolder
	 */
	public String getProjectPropertiesFolder() {
		return projectPropertiesFolder;
	}

	/**
	 * @param projectPropertiesFolder the projectPropertiesFolder to set
	 */
	public void setProjectPropertiesFolder(String projectPropertiesFolder) {
		this.projectPropertiesFolder = projectPropertiesFolder;
	}

	/**
	 * @return the rootOutputFolder
	 */
	public String getRootOutputFolder() {
		return rootOutputFolder;
	}

	/**
	 * @param rootOutputFolder the rootOutputFolder to set
	 */
	public void setRootOutputFolder(String rootOutputFolder) {
		this.rootOutputFolder = rootOutputFolder;
	}

}
