/*
 * Keeps the package replacement rules, each made of a comment, an original package and its
 * replacement, as repeated "packageReplacement" elements in the XML. The getter and addOverride
 * create the list when it is still null, so reads after a null setter call see an empty list.
 */
package talvilin.codegenerator.gui.xml.jaxb;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * PACKAGE OVERRIDE PROPERTIES
 *
 */
@XmlRootElement(name = "overridePackage")
public class OverridePackageXML {
	// Properties
	private List<PackageReplacementXML> packageReplacements = null;

	/**
	 * @return the packageReplacements
	 */
	@XmlElement(name = "packageReplacement")
	public List<PackageReplacementXML> getPackageReplacements() {
		// Returns the live list, so entries added to it by a caller or by JAXB stay in this
		// object.
		if (this.packageReplacements == null) {
			this.packageReplacements = new ArrayList<PackageReplacementXML>();
		}
		return packageReplacements;
	}

	/**
	 * @param packageReplacements the packageReplacements to set
	 */
	public void setPackageReplacement(List<PackageReplacementXML> packageReplacements) {
		this.packageReplacements = packageReplacements;
	}

	/**
	 * Add package override
	 * 
	 * @param comment
	 * @param original
	 * @param replacement
	 */
	public void addOverride(String comment, String original, String replacement) {
		if (this.packageReplacements == null) {
			this.packageReplacements = new ArrayList<PackageReplacementXML>();
		}
		// New rules go to the end of the list in call order, and no duplicate check is made.
		this.packageReplacements.add(new PackageReplacementXML(comment, original, replacement));
	}
}
