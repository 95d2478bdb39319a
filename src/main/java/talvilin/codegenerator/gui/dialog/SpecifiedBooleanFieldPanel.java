/*
 * Builds one editable row for a boolean field mapping: table name, field name, the text used for
 * true and for false, and a remove button, placed in columns 0 to 4 of a single GridBagLayout row.
 * The remove button finds this row in the parent dialog's specifiedBooleanFieldPanels list by
 * componentName. It then flags the row removed, hides it, drops it from the list and revalidates
 * the dialog. The no-argument constructor adds no components and leaves parentDialog null.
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

/**
 * This will display the single component to ADD a specified boolean field.
 *
 */
public class SpecifiedBooleanFieldPanel extends JPanel {

	private static final long serialVersionUID = 52993949400331L;

	// This is the component name in parent class
	public String componentName = null;
	/**
	 * Set to true by the remove button at the same moment the row is hidden.
	 */
	public boolean componentRemoved = false;

	private CodeGeneratorPropertiesDialog parentDialog = null;

	// text fields
	public JTextField tableNameTextField = new JTextField("", 15);
	public JTextField fieldNameTextField = new JTextField("", 15);
	/**
	 * New rows start with "Y" for true and "N" for false.
	 */
	public JTextField trueValueTextField = new JTextField("Y", 15);
	public JTextField falseValueTextField = new JTextField("N", 15);

	/**
	 * Constructor
	 */
	public SpecifiedBooleanFieldPanel() {
	}

	/**
	 * Constructor
	 * 
	 * @param componentName
	 * @param parentDialog
	 */
	public SpecifiedBooleanFieldPanel(String componentName, CodeGeneratorPropertiesDialog parentDialog) {
		this.componentName = componentName;
		this.parentDialog = parentDialog;

		this.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		// NORTH anchoring with weighty 1 keeps the fields at the top of the row when it is given
		// extra height.
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.weighty = 1;
		gbc.insets = new Insets(0, 5, 0, 5);

		// Add table-name text field
		gbc.gridx = 0;
		gbc.gridy = 0;
		this.add(tableNameTextField, gbc);

		// Add field-name text field
		gbc.gridx = 1;
		gbc.gridy = 0;
		this.add(fieldNameTextField, gbc);

		// Add true-value text field
		gbc.gridx = 2;
		gbc.gridy = 0;
		this.add(trueValueTextField, gbc);

		// Add false-value text field
		gbc.gridx = 3;
		gbc.gridy = 0;
		this.add(falseValueTextField, gbc);

		gbc.gridx = 4;
		gbc.gridy = 0;

		ImageIcon removeImageIcon = null;
		// Loads the icon from the classpath first; when that lookup returns null, it falls back to
		// a remove.png file under DirectoryUtil.getResourcePath().
		URL removeImageUrl = this.getClass().getResource("/talvilin/codegenerator/gui/resources/remove.png");
		if (removeImageUrl != null) {
			removeImageIcon = new ImageIcon(removeImageUrl);
		} else {
			removeImageIcon = new ImageIcon(DirectoryUtil.getResourcePath() + "remove.png");
		}

		JButton btnRemove = new JButton("");
		btnRemove.setToolTipText("Remove");
		btnRemove.setMargin(new Insets(0, 0, 0, 0));
		btnRemove.setIcon(removeImageIcon);
		btnRemove.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				SpecifiedBooleanFieldPanel thisComponent = null;
				for (int i = 0; i < parentDialog.specifiedBooleanFieldPanels.size(); i++) {
					SpecifiedBooleanFieldPanel specifiedBooleanFieldPanel = parentDialog.specifiedBooleanFieldPanels
							.get(i);
					// Rows are matched by componentName, so each row needs a distinct name; with
					// duplicates, only the first match in list order is flagged and hidden.
					if (specifiedBooleanFieldPanel.componentName.equals(componentName)) {
						thisComponent = specifiedBooleanFieldPanel;
						parentDialog.specifiedBooleanFieldPanels.get(i).componentRemoved = true;
						thisComponent.setVisible(false);
						break;
					}
				}

				// The list removal happens after the loop so the list is not changed while it is
				// being indexed.
				parentDialog.specifiedBooleanFieldPanels.remove(thisComponent);
				// Revalidating the dialog lays out the remaining rows again after this one leaves
				// the list.
				parentDialog.validate();
			}
		});
		this.add(btnRemove, gbc);

		this.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
	}

}
