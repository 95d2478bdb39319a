/*
 * Draws the header row of labels over the columns used by each boolean field row: table name,
 * field name, true value and false value. A blank label in column 4 sits above the remove buttons.
 * Each label shares extra width equally and is right-aligned inside its cell.
 */
package talvilin.codegenerator.gui.dialog;

import java.awt.ComponentOrientation;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * This will display the component title of a specified boolean configuration.
 *
 */
public class SpecifyBooleanTitlePanel extends JPanel {

	private static final long serialVersionUID = 22377373334944L;

	/**
	 * Constructor
	 */
	public SpecifyBooleanTitlePanel() {
		this.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(0, 10, 0, 10);
		// Horizontal fill with weightx 1 stretches every label cell so the five columns split the
		// spare width evenly.
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;

		gbc.gridx = 0;
		gbc.gridy = 0;
		JLabel tableNameLabel = new JLabel("Table Name", SwingConstants.RIGHT);
		this.add(tableNameLabel, gbc);

		gbc.gridx = 1;
		gbc.gridy = 0;
		JLabel fieldNameLabel = new JLabel("Field Name ", SwingConstants.RIGHT);
		this.add(fieldNameLabel, gbc);

		gbc.gridx = 2;
		gbc.gridy = 0;
		JLabel trueValueLabel = new JLabel("True Value ", SwingConstants.RIGHT);
		this.add(trueValueLabel, gbc);

		gbc.gridx = 3;
		gbc.gridy = 0;
		JLabel falseValueLabel = new JLabel("False Value ", SwingConstants.RIGHT);
		this.add(falseValueLabel, gbc);

		gbc.gridx = 4;
		gbc.gridy = 0;
		// The single-space label keeps column 4 filled so the header still has five columns like
		// the rows.
		JLabel removeLabel = new JLabel(" ", SwingConstants.RIGHT);
		this.add(removeLabel, gbc);

		this.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
	}

}
