/*
 * Builds the header row shown above the connection rows. It has labels for source, datasource name
 * and properties filename, plus a blank fourth cell, laid out in the same four-column grid the
 * rows use.
 */
package talvilin.codegenerator.gui.dialog;

import java.awt.ComponentOrientation;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class ConnectionTitlePanel extends JPanel {

	/** default serial version UID */
	private static final long serialVersionUID = 128783889942344L;

	public ConnectionTitlePanel()
	{
		setLayout(new GridBagLayout());

		GridBagConstraints rdsc1 = new GridBagConstraints();

		rdsc1.insets = new Insets(0, 10, 0, 10);

		// column 1
		rdsc1.gridx = 0;
		rdsc1.gridy = 0;
		JLabel sourceLabel = new JLabel("  Source ",JLabel.LEFT);
		add(sourceLabel
				,rdsc1
				);
		
		// column 2
		rdsc1.gridx = 1;
		rdsc1.gridy = 0;
		// The leading spaces push the text right so that it sits roughly above its text field. The
		// spacing is tuned by hand, so changing the field widths or insets means adjusting these
		// strings too.
		JLabel datasourceNameLabel = new JLabel("                                           Datasource Name ",JLabel.LEFT);
		add(datasourceNameLabel
				,rdsc1
				);
		
		// column 3
		rdsc1.gridx = 2;
		rdsc1.gridy = 0;
		rdsc1.fill = GridBagConstraints.HORIZONTAL;
		rdsc1.weightx = 1.0;
		JLabel propertiesFilenameLabel = new JLabel("                         Properties Filename ",JLabel.LEFT);
		add(propertiesFilenameLabel
				,rdsc1
				);
		
		// column4
		GridBagConstraints rdsc2 = new GridBagConstraints();

		rdsc2.insets = new Insets(0, 10, 0, 10);

		rdsc2.gridx = 3;
		rdsc2.gridy = 0;
		
		// A blank label fills the fourth column, giving the header a cell that lines up with the
		// remove button in each row.
		JLabel buttonLabel = new JLabel(" ",JLabel.LEFT);
		add(buttonLabel
				,rdsc2
				);		    
		
		//-------------------------------------
		setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
	}
}
