/*
 * Builds one editable row of the connection settings in the parent properties dialog: source,
 * datasource name and properties filename fields, then a remove button. The parent dialog keeps
 * these rows in its connectionPropertiesPanels list and shows them inside
 * connectionPropertiesRowPanel. The text fields are public, so the dialog reads them directly.
 * Pressing remove finds this row in that list by componentName, flags and hides it, takes it out
 * of the row panel and revalidates the dialog.
 */
package talvilin.codegenerator.gui.dialog;

import java.awt.ComponentOrientation;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import talvilin.codegenerator.util.DirectoryUtil;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ConnectionPropertiesPanel extends JPanel {

	/** default serial version UID */
	private static final long serialVersionUID = 693883783777653L;
	
	/** The component's name */
	public String componentName = null;
	
	/** Whether the component has been removed from the UI */
	public boolean componentRemoved = false;
	
	/** The parent UI */
	private CodeGeneratorPropertiesDialog parentDialog = null;
	
	/** The source */
	public JTextField sourceTextField = new JTextField(20);
	
	/** The datasource name */
	public JTextField datasourceTextField = new JTextField(20);
	
	/** The properties filename */
	public JTextField propertiesFilenameTextField = new JTextField(20);

	/**
	 * Default CTOR
	 */
	public ConnectionPropertiesPanel()
	{
		
	}
	
	/**
	 * CTOR
	 */
	public ConnectionPropertiesPanel(String componentName, final CodeGeneratorPropertiesDialog parentDialog)
	{
		this.componentName = componentName;
		
		this.parentDialog = parentDialog;
		//-------------------------------------
		
		setLayout(new GridBagLayout());
		
		// One constraints object serves all three text fields, and only gridx changes between
		// them, so anything set for one column carries into every later column.
		GridBagConstraints rdsc1 = new GridBagConstraints();

		rdsc1.anchor = GridBagConstraints.NORTH;
		rdsc1.weighty = 1.0;
		rdsc1.insets = new Insets(0, 5, 0, 5);

		// column 1
		rdsc1.gridx = 0;
		rdsc1.gridy = 0;
		add(sourceTextField
				,rdsc1
				);
		
		// column 2
		rdsc1.gridx = 1;
		rdsc1.gridy = 0;
		add(datasourceTextField
				,rdsc1
				);
		
		// column 3
		rdsc1.gridx = 2;
		rdsc1.gridy = 0;
		// Fill and weightx are set only after the first two fields are added. Those two keep their
		// preferred width, and the filename field takes all the spare horizontal space.
		rdsc1.fill = GridBagConstraints.HORIZONTAL;
		rdsc1.weightx = 1.0;
		add(propertiesFilenameTextField
				,rdsc1
				);
		
		// column 4
		GridBagConstraints rdsc2 = new GridBagConstraints();
		// A fresh constraints object keeps the button from inheriting the fill and weightx given
		// to the filename column, so it stays at its icon size.
		rdsc2.anchor = GridBagConstraints.NORTH;
		rdsc2.weighty = 1.0;
		rdsc2.insets = new Insets(0, 5, 0, 5);
		
		rdsc2.gridx = 3;
		rdsc2.gridy = 0;
		
		// The icon is looked up on the class path first. If that returns null, a file path is
		// built by appending the name straight to DirectoryUtil.getResourcePath(), which only
		// works if that prefix already ends in a file separator.
		URL remove_image_url = getClass().getResource("/talvilin/codegenerator/gui/resources/remove.png");
		ImageIcon remove_image_icon = null;
		
		if (remove_image_url != null) {
			remove_image_icon = new ImageIcon(remove_image_url);
		} else {
			remove_image_icon = new ImageIcon(DirectoryUtil.getResourcePath() + "remove.png");
		}
		
		JButton btnRemove = new JButton("");
		btnRemove.setToolTipText("Remove");
		btnRemove.setMargin(new Insets(0, 0, 0, 0));
		btnRemove.setIcon(remove_image_icon);
		btnRemove.addActionListener(
				new ActionListener() 
				{
					public void actionPerformed(ActionEvent e) 
					{ 	
						ConnectionPropertiesPanel thisComponent = null;

						for (int i = 0 ; i < parentDialog.connectionPropertiesPanels.size() ; i++)
						{
							ConnectionPropertiesPanel connectionPropertiesPanel = parentDialog.connectionPropertiesPanels.get(i);
							// Rows are matched by componentName, and the loop stops at the first
							// match, so each row needs a distinct name for its button to remove
							// that row and not another one.
							if (connectionPropertiesPanel.componentName.equals(ConnectionPropertiesPanel.this.componentName))
							{
								thisComponent = connectionPropertiesPanel;
								parentDialog.connectionPropertiesPanels.get(i).componentRemoved = true;
								thisComponent.setVisible(false);
								break;
							}
						}
						
						// The row leaves the visible container but stays in
						// connectionPropertiesPanels with componentRemoved set to true. Code that
						// walks that list can tell removed rows apart only by that flag.
						parentDialog.connectionPropertiesRowPanel.remove(thisComponent);

						//-------------------------------------
						parentDialog.validate();
						//-------------------------------------
					}
				}
				);
			
		add(btnRemove
				,rdsc2
				);
		//-------------------------------------
		setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
	}
}
