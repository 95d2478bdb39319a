/*
 * Builds one editable row of table overrides in the parent properties dialog: original value,
 * replacement value and comment fields, then a remove button. The parent holds these rows in
 * overrideTableReplacementPanels and reads the public text fields directly. Pressing remove finds
 * this row in that list by componentName, flags and hides it, removes it from the list and
 * revalidates the dialog so the remaining rows are laid out again.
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

public class OverrideTableReplacementPanel extends JPanel {

	/** default serial version UID */
	private static final long serialVersionUID = 349349494944L;
	
	/** The component's name */
	public String componentName = null;
	
	/** Whether the component has been removed from the UI */
	public boolean componentRemoved = false;
	
	/** The parent UI */
	private CodeGeneratorPropertiesDialog parentDialog = null;
	
	/** The original value */
	public JTextField originalTextField = new JTextField(20);
	
	/** The replacement value */
	public JTextField replacementTextField = new JTextField(20);
	
	/** The comment */
	public JTextField commentTextField = new JTextField(20);

	/**
	 * Default CTOR
	 */
	public OverrideTableReplacementPanel()
	{
		
	}
	
	/**
	 * CTOR
	 */
	public OverrideTableReplacementPanel(String componentName, final CodeGeneratorPropertiesDialog parentDialog)
	{
		this.componentName = componentName;
		
		this.parentDialog = parentDialog;
		//-------------------------------------
		
		setLayout(new GridBagLayout());
		
		// One constraints object is reused for all three fields, so any property set for one
		// column also applies to the columns added after it.
		GridBagConstraints rdsc1 = new GridBagConstraints();

		rdsc1.anchor = GridBagConstraints.NORTH;
		rdsc1.weighty = 1.0;
		rdsc1.insets = new Insets(0, 5, 0, 5);

		// column 1
		rdsc1.gridx = 0;
		rdsc1.gridy = 0;
		// Original, replacement and comment are added left to right in the same order as the
		// OverrideTitlePanel labels above them.
		add(originalTextField
				,rdsc1
				);
		
		// column 2
		rdsc1.gridx = 1;
		rdsc1.gridy = 0;
		add(replacementTextField
				,rdsc1
				);
		
		// column 3
		rdsc1.gridx = 2;
		rdsc1.gridy = 0;
		// Fill and weightx come after the first two fields, so only the comment field grows when
		// the dialog widens.
		rdsc1.fill = GridBagConstraints.HORIZONTAL;
		rdsc1.weightx = 1.0;
		add(commentTextField
				,rdsc1
				);
		
		// column 4
		GridBagConstraints rdsc2 = new GridBagConstraints();
		rdsc2.weighty = 1.0;
		rdsc2.insets = new Insets(0, 5, 0, 5);
		rdsc2.anchor = GridBagConstraints.NORTH;
		rdsc2.gridx = 3;
		rdsc2.gridy = 0;
		
		// The class-path lookup is tried first. If it fails, the file name is appended directly to
		// DirectoryUtil.getResourcePath() to form a file path.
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
						OverrideTableReplacementPanel thisComponent = null;

						for (int i = 0 ; i < parentDialog.overrideTableReplacementPanels.size() ; i++)
						{
							OverrideTableReplacementPanel overrideTableReplacementPanel = parentDialog.overrideTableReplacementPanels.get(i);
							// Only the first row with an equal componentName is acted on, so each
							// row must be given a distinct name.
							if (overrideTableReplacementPanel.componentName.equals(OverrideTableReplacementPanel.this.componentName))
							{
								thisComponent = overrideTableReplacementPanel;
								parentDialog.overrideTableReplacementPanels.get(i).componentRemoved = true;
								thisComponent.setVisible(false);
								break;
							}
						}
						
						// The row is taken out of the list but not out of its container, so it
						// stays there hidden and drops out of what the dialog reads from the list.
						parentDialog.overrideTableReplacementPanels.remove(thisComponent);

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
