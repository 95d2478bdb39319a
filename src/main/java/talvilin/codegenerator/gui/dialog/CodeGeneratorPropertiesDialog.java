/*
 * Lets the user view and edit a code generator project's properties across seven tabs and write
 * them back to the same file as formatted XML through JAXB. The constructor builds the tabs first;
 * each make*Panel method stores its row container and scroll pane in fields, and initialize then
 * fills those containers from the parsed file, so that order must be kept. Add buttons and
 * initialize both append row panels to the shared lists and containers, and the lists are never
 * shrunk here. Save rebuilds a fresh ProjectProperties from the widgets, skipping rows flagged
 * componentRemoved or whose key text is empty. The loaded flag links the two halves: an existing
 * file that failed to load is never overwritten.
 */
package talvilin.codegenerator.gui.dialog;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.Marshaller;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import talvilin.codegenerator.gui.xml.ProjectProperties;
import talvilin.codegenerator.parameters.CodeGeneratorParameters;
import talvilin.core.dataaccess.connection.ConnectionProperties;
import talvilin.core.util.TextUtil;
import talvilin.stackcreator.descriptor.ConnectionPropertiesXmlFileDescriptor;
import talvilin.stackcreator.descriptor.OverrideFieldReplacementDescriptor;
import talvilin.stackcreator.descriptor.OverridePackageReplacementDescriptor;
import talvilin.stackcreator.descriptor.OverrideTableReplacementDescriptor;
import talvilin.stackcreator.descriptor.SpecifiedBooleanFieldDescriptor;
import talvilin.stackcreator.util.TableUtil;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * Modify and save Code Generator properties <br/>
 * <i> Uses xml jaxb to write properties xml file </i>
 */
public class CodeGeneratorPropertiesDialog extends JDialog {

	private static final long serialVersionUID = -6076042470675623775L;
	private final JPanel contentPanel = new JPanel();
	/**
	 * Path of the file that initialize reads and that Save writes over. It is set before reading,
	 * so Save still knows the target when reading fails.
	 */
	private String propertiesFilename = null;
	/**
	 * Passed only to CodeGeneratorParameters while loading. Save does not use it.
	 */
	private String rootOutputFolder = null;
	/**
	 * Set once initialize() has read the whole file. An existing file that could not be read is
	 * not overwritten by Save.
	 */
	private boolean loaded = false;
	/**
	 * Filled from the stack descriptor by initialize and written back as the code generator's
	 * stack output folder on Save.
	 */
	public JTextField stackOutputFolderTextField = new JTextField(20);
	public JTextField rootClassPackageTextField = new JTextField(20);
	/**
	 * Holds the table names as one block of text. It is filled from the file, replaced wholesale
	 * by Retrieve Table Names, and saved verbatim.
	 */
	public JTextArea tablesTextArea = new JTextArea();
	/**
	 * Every connection row created by initialize or by Add. Nothing in this class removes entries,
	 * so hidden rows stay here and Save and Retrieve skip them through their componentRemoved
	 * flag.
	 */
	public List<ConnectionPropertiesPanel> connectionPropertiesPanels = new ArrayList<ConnectionPropertiesPanel>();
	/**
	 * Vertical box holding the connection rows. It stays null until makeConnectionPropertiesPanel
	 * runs in the constructor, so initialize would fail on it if called earlier.
	 */
	public JPanel connectionPropertiesRowPanel = null;
	public JScrollPane connectionPropertiesScrollPane = null;
	/**
	 * System name, properties folder and properties filename are edited on the System tab and
	 * saved under the project's system section.
	 */
	public JTextField systemNameTextField = new JTextField(20);
	public JTextField propertiesFileFolderTextField = new JTextField(20);
	public JTextField propertiesFilenameTextField = new JTextField(20);
	/**
	 * Field override rows. Like the other row lists, entries are only appended, and a row's
	 * position in the list supplies the index in its generated name.
	 */
	public List<OverrideFieldReplacementPanel> overrideFieldReplacementPanels = new ArrayList<OverrideFieldReplacementPanel>();
	public JPanel overrideFieldReplacementRowPanel = null;
	public JScrollPane overrideFieldReplacementScrollPane = null;
	/**
	 * Table override rows, built by makeTableOverridesPanel's Add button or by initialize from the
	 * table replacement descriptors.
	 */
	public List<OverrideTableReplacementPanel> overrideTableReplacementPanels = new ArrayList<OverrideTableReplacementPanel>();
	public JPanel overrideTableReplacementRowPanel = null;
	public JScrollPane overrideTableReplacementScrollPane = null;
	/**
	 * Package name override rows, filled the same way as the field and table overrides with
	 * comment, original and replacement text.
	 */
	public List<OverridePackageReplacementPanel> overridePackageReplacementPanels = new ArrayList<OverridePackageReplacementPanel>();
	public JPanel overridePackageReplacementRowPanel = null;
	public JScrollPane overridePackageReplacementScrollPane = null;
	/**
	 * Boolean field rows holding a table name, field name, true value and false value. Save keeps
	 * only rows whose table name is not empty.
	 */
	public List<SpecifiedBooleanFieldPanel> specifiedBooleanFieldPanels = new ArrayList<SpecifiedBooleanFieldPanel>();
	public JPanel specifiedBooleanFieldRowPanel = null;
	public JScrollPane specifiedBooleanFieldScrollPane = null;

	/**
	 * Create the dialog.
	 */
	public CodeGeneratorPropertiesDialog(Frame parentFrame, String propertiesFilename, String rootOutputFolder, boolean modal) {
		super(parentFrame, modal);
		setModal(modal);
		// The title shows the path passed in, for example "Modify - project.xml" for a filename of
		// project.xml.
		setTitle(new StringBuilder("Modify - ").append(propertiesFilename).toString());
		setBounds(100, 100, 900, 450);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));

		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.BOTTOM);
		// getWidth and getHeight already reflect the setBounds call above, so the tab pane's
		// minimum size is 900 by 450.
		tabbedPane.setMinimumSize(new Dimension(getWidth(), getHeight()));
		tabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		// Tab order is fixed here, and each make*Panel call assigns its row panel and scroll pane
		// fields, which initialize at the end of the constructor depends on.
		tabbedPane.addTab("Code Generator", makeCodeGeneratorPanel());
		tabbedPane.addTab("Connection Properties", makeConnectionPropertiesPanel());
		tabbedPane.addTab("System", makeSystemPanel());
		tabbedPane.addTab("Field Overrides", makeFieldOverridesPanel());
		tabbedPane.addTab("Table Overrides", makeTableOverridesPanel());
		tabbedPane.addTab("Package Name Overrides", makePackageNameOverridesPanel());
		tabbedPane.addTab("Specify Boolean Fields", makeSpecifyBooleanFieldPanel());

		getContentPane().add(tabbedPane, BorderLayout.CENTER);
		JPanel buttonPane = new JPanel();
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		FlowLayout buttonFlowLayout = ((FlowLayout) buttonPane.getLayout());
		buttonFlowLayout.setAlignment(FlowLayout.RIGHT);
		buttonPane.setLayout(buttonFlowLayout);
		JButton btnSave = new JButton("Save");
		btnSave.setActionCommand("Save");
		btnSave.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Save writes the file but leaves the dialog open; only Close disposes it.
				saveCodeGeneratorProject();
			}
		});
		buttonPane.add(btnSave);
		// Making Save the default button means pressing Enter in most fields saves the file.
		getRootPane().setDefaultButton(btnSave);

		JButton btnClose = new JButton("Close");
		btnClose.setActionCommand("Close");
		btnClose.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The source is the Close button, so its root component is this dialog. Disposing
				// it discards any unsaved edits without a prompt.
				Component component = (Component) e.getSource();
				JDialog dialog = (JDialog) SwingUtilities.getRoot(component);
				dialog.dispose();
			}
		});
		buttonPane.add(btnClose);
		// Runs last because it adds rows to containers that the make*Panel calls above created.
		initialize(propertiesFilename, rootOutputFolder);
	}

	/**
	 * Lays out three label and field pairs in a two-column grid. The field column gets weightx 1
	 * and horizontal fill so it takes the extra width, and the labels keep a fixed preferred width
	 * of 130.
	 */
	private javax.swing.JPanel makeSystemPanel() {
		javax.swing.JPanel systemPanel = new javax.swing.JPanel(new java.awt.GridBagLayout());
		java.awt.GridBagConstraints gbc1 = new java.awt.GridBagConstraints();
		gbc1.insets = new Insets(10, 10, 10, 10);
		gbc1.gridx = 0;
		gbc1.gridy = 0;
		javax.swing.JLabel systemNameLabel = new javax.swing.JLabel("System Name ", javax.swing.SwingConstants.RIGHT);
		systemNameLabel.setPreferredSize(new java.awt.Dimension(130,40));
		systemPanel.add(systemNameLabel, gbc1);
		gbc1.gridx = 1;
		gbc1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gbc1.weightx = 1;
		systemPanel.add(systemNameTextField, gbc1);

		// A separate constraints object for each row avoids carrying over fill and weightx from
		// the row above to the next label.
		java.awt.GridBagConstraints gbc2 = new java.awt.GridBagConstraints();
		gbc2.insets = new Insets(10, 10, 10, 10);
		gbc2.gridy = 1;
		gbc2.gridx = 0;
		javax.swing.JLabel folderLabel = new javax.swing.JLabel("Properties File Folder ", javax.swing.SwingConstants.RIGHT);
		folderLabel.setPreferredSize(new java.awt.Dimension(130,40));
		systemPanel.add(folderLabel, gbc2);
		gbc2.gridx = 1;
		gbc2.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gbc2.weightx = 1;
		systemPanel.add(propertiesFileFolderTextField, gbc2);

		java.awt.GridBagConstraints gbc3 = new java.awt.GridBagConstraints();
		gbc3.insets = new Insets(10, 10, 10, 10);
		gbc3.gridy = 2;
		gbc3.gridx = 0;
		javax.swing.JLabel filenameLabel = new javax.swing.JLabel("Properties Filename ", javax.swing.SwingConstants.RIGHT);
		filenameLabel.setPreferredSize(new java.awt.Dimension(130,15));
		systemPanel.add(filenameLabel, gbc3);
		gbc3.gridx = 1;
		gbc3.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gbc3.weightx = 1;
		systemPanel.add(propertiesFilenameTextField, gbc3);

		// An empty label in row 3 with weighty 1 takes up the spare height, which keeps the three
		// rows packed at the top of the tab.
		javax.swing.JLabel filler = new javax.swing.JLabel();
		java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
		gbc.gridy = 3;
		gbc.weighty = 1;
		gbc.fill = java.awt.GridBagConstraints.VERTICAL;
		systemPanel.add(filler, gbc);
		return systemPanel;
	}

	/**
	 * Builds the Code Generator tab: two label and field rows, a wrapped table-name text area, and
	 * a button that fills that area from the database. It ends with a vertical filler so the rows
	 * stay at the top.
	 */
	private javax.swing.JPanel makeCodeGeneratorPanel() {
		javax.swing.JPanel codeGeneratorPanel = new javax.swing.JPanel(new java.awt.GridBagLayout());
		java.awt.GridBagConstraints gbc1 = new java.awt.GridBagConstraints();
		gbc1.insets = new Insets(10, 10, 10, 10);
		gbc1.gridy = 0;
		gbc1.gridx = 0;
		javax.swing.JLabel stackOutputFolderLabel = new javax.swing.JLabel("Stack Output Folder ", javax.swing.SwingConstants.RIGHT);
		stackOutputFolderLabel.setPreferredSize(new java.awt.Dimension(130, 15));
		codeGeneratorPanel.add(stackOutputFolderLabel, gbc1);
		gbc1.gridx = 1;
		gbc1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gbc1.weightx = 1;
		codeGeneratorPanel.add(stackOutputFolderTextField, gbc1);

		java.awt.GridBagConstraints gbc2 = new java.awt.GridBagConstraints();
		gbc2.insets = new Insets(10, 10, 10, 10);
		gbc2.gridy = 1;
		gbc2.gridx = 0;
		javax.swing.JLabel rootClassPackageLabel = new javax.swing.JLabel("Root Class Package ", javax.swing.SwingConstants.RIGHT);
		rootClassPackageLabel.setPreferredSize(new java.awt.Dimension(130, 15));
		codeGeneratorPanel.add(rootClassPackageLabel, gbc2);
		gbc2.gridx = 1;
		gbc2.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gbc2.weightx = 1;
		codeGeneratorPanel.add(rootClassPackageTextField, gbc2);

		java.awt.GridBagConstraints gbc3 = new java.awt.GridBagConstraints();
		gbc3.insets = new Insets(10, 10, 10, 10);
		gbc3.gridy = 2;
		gbc3.gridx = 0;
		// NORTH anchors the label to the top of its cell, so it lines up with the first line of
		// the seven-row text area instead of its middle.
		gbc3.anchor = java.awt.GridBagConstraints.NORTH;
		javax.swing.JLabel tablesLabel = new javax.swing.JLabel("Database Tables ", javax.swing.SwingConstants.RIGHT);
		tablesLabel.setPreferredSize(new java.awt.Dimension(130, 15));
		codeGeneratorPanel.add(tablesLabel, gbc3);
		gbc3.gridx = 1;
		gbc3.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gbc3.weightx = 1;
		// Seven visible rows with word wrap keep long comma or space separated table lists
		// readable. The vertical scrollbar is always shown.
		tablesTextArea.setRows(7);
		tablesTextArea.setLineWrap(true);
		tablesTextArea.setWrapStyleWord(true);
		javax.swing.JScrollPane tablesScrollPanel = new javax.swing.JScrollPane(tablesTextArea);
		tablesScrollPanel.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		tablesScrollPanel.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		codeGeneratorPanel.add(tablesScrollPanel, gbc3);

		java.awt.GridBagConstraints gbc4 = new java.awt.GridBagConstraints();
		// The negative top inset pulls the button 5 pixels up toward the text area, and the EAST
		// anchor places it flush right beneath it.
		gbc4.insets = new Insets(-5, 10, 10, 10);
		gbc4.gridy = 3;
		gbc4.gridx = 1;
		gbc4.anchor = java.awt.GridBagConstraints.EAST;
		JButton btnRetrieve = new JButton("Retrieve Table Names");
		btnRetrieve.setToolTipText("Retrieve table names from database");
		btnRetrieve.addActionListener( new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Needs at least one connection row that is not removed. Only the first such row's
				// datasource and properties filename are used for the lookup.
				ConnectionPropertiesPanel firstConnectionPropertiesPanel = null;
				for(ConnectionPropertiesPanel connectionPropertiesPanel : connectionPropertiesPanels){
					if(!connectionPropertiesPanel.componentRemoved){
						firstConnectionPropertiesPanel = connectionPropertiesPanel;
						break;
					}
				}
				if(firstConnectionPropertiesPanel != null){
					try{
						// The wait cursor is set before the database call, and the finally block
						// restores the default cursor on both success and failure.
						CodeGeneratorPropertiesDialog.this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
						// Resets the connection state before building a new ConnectionProperties,
						// so the lookup uses the values currently in that row.
						ConnectionProperties.reset(); // Create a new ConnectionProperties
						ConnectionProperties connectionProperties = new ConnectionProperties(
							firstConnectionPropertiesPanel.datasourceTextField.getText(), // Default database connection
							firstConnectionPropertiesPanel.propertiesFilenameTextField.getText()); // Default database propertioes file
						// The returned string replaces the whole text area, so any table names
						// typed earlier are lost. If retrieval throws, the area is left as it was.
						tablesTextArea.setText(TableUtil.retrieveTables(connectionProperties));
					}catch (Exception ex) {
						// Failures only reach standard output. No message dialog is shown to the
						// user.
						System.out.println(new StringBuilder().append("Error: Cannot retrieve from database: ").append(ex.getMessage()));
					}finally{
						CodeGeneratorPropertiesDialog.this.setCursor(Cursor.getDefaultCursor());
					}
				}else{
					System.out.println("Error: Cannot retrieve from database - no connections defined");
				}
			}});
		codeGeneratorPanel.add(btnRetrieve, gbc4);

		// Vertical filler in row 4, below the button, absorbs extra height.
		javax.swing.JLabel filler = new javax.swing.JLabel();
		java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
		gbc.gridy = 4;
		gbc.weighty = 1;
		gbc.fill = java.awt.GridBagConstraints.VERTICAL;
		codeGeneratorPanel.add(filler, gbc);
		return codeGeneratorPanel;
	}

	/**
	 * Builds the Connection Properties tab as a vertical stack: a title row, a scrollable box of
	 * connection rows, and a right-aligned Add button. The box and scroll pane are stored in
	 * fields for initialize and the Add listener.
	 */
	private JPanel makeConnectionPropertiesPanel(){
		JPanel connectionPropertiesPanel = new JPanel();
		connectionPropertiesPanel.setLayout(new BoxLayout(connectionPropertiesPanel, BoxLayout.Y_AXIS));
		connectionPropertiesPanel.add(new ConnectionTitlePanel());

		connectionPropertiesRowPanel = new JPanel();
		connectionPropertiesRowPanel.setLayout(new BoxLayout(connectionPropertiesRowPanel, BoxLayout.Y_AXIS));
		// Top alignment keeps the rows at the top of the box layout when there are only a few of
		// them.
		connectionPropertiesRowPanel.setAlignmentY(Component.TOP_ALIGNMENT);

		connectionPropertiesScrollPane = new JScrollPane(connectionPropertiesRowPanel);
		connectionPropertiesScrollPane.setViewportBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		connectionPropertiesScrollPane.setPreferredSize(new Dimension(420, 420));

        JPanel buttonPanel = new JPanel();
        FlowLayout buttonFlowLayout = ((FlowLayout) buttonPanel.getLayout());
		buttonFlowLayout.setAlignment(FlowLayout.RIGHT);

        JButton btnAdd = new JButton("Add");
		btnAdd.setToolTipText("Add connection...");
		btnAdd.addActionListener( new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The list size is the next index because the list never shrinks. After two rows
				// are loaded, Add names the new row ConnectionPropertiesPanel2, and hidden rows
				// still count toward the index.
				int i = connectionPropertiesPanels.size();
				// The dialog is passed to the row so the row can refer back to its owner.
				ConnectionPropertiesPanel connectionPropertiesPanel = new ConnectionPropertiesPanel(new StringBuilder().append("ConnectionPropertiesPanel").append(i).toString(), CodeGeneratorPropertiesDialog.this);
				connectionPropertiesPanels.add(connectionPropertiesPanel);
				connectionPropertiesRowPanel.add(connectionPropertiesPanel);
				// Both the row box and the scroll pane are validated so the new row is laid out
				// and the scroll range grows immediately.
				connectionPropertiesRowPanel.validate();
				connectionPropertiesScrollPane.validate();
			}});
        buttonPanel.add(btnAdd);

		connectionPropertiesPanel.add(connectionPropertiesScrollPane);
		connectionPropertiesPanel.add(buttonPanel);

		return connectionPropertiesPanel;
	}

	/**
	 * Same structure as the connection tab, for database field name replacements. It shares
	 * OverrideTitlePanel with the table and package tabs.
	 */
	private JPanel makeFieldOverridesPanel(){
		JPanel overrideFieldReplacementPanel = new JPanel();
		overrideFieldReplacementPanel.setLayout(new BoxLayout(overrideFieldReplacementPanel, BoxLayout.Y_AXIS));
		overrideFieldReplacementPanel.add(new OverrideTitlePanel());

		overrideFieldReplacementRowPanel = new JPanel();
		overrideFieldReplacementRowPanel.setLayout(new BoxLayout(overrideFieldReplacementRowPanel, BoxLayout.Y_AXIS));
		overrideFieldReplacementRowPanel.setAlignmentY(Component.TOP_ALIGNMENT);

		overrideFieldReplacementScrollPane = new JScrollPane(overrideFieldReplacementRowPanel);
		overrideFieldReplacementScrollPane.setViewportBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		overrideFieldReplacementScrollPane.setPreferredSize(new Dimension(420, 420));

        JPanel buttonPanel = new JPanel();
        FlowLayout buttonFlowLayout = ((FlowLayout) buttonPanel.getLayout());
		buttonFlowLayout.setAlignment(FlowLayout.RIGHT);

        JButton btnAdd = new JButton("Add");
		btnAdd.setToolTipText("Add database field replacement override...");
		btnAdd.addActionListener( new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Same indexing as the connection Add button: the new row's name ends in the
				// current list size.
				int i = overrideFieldReplacementPanels.size();
				OverrideFieldReplacementPanel overrideFieldReplacementPanel = new OverrideFieldReplacementPanel(new StringBuilder().append("OverrideFieldReplacementPanel").append(i).toString(), CodeGeneratorPropertiesDialog.this);
				overrideFieldReplacementPanels.add(overrideFieldReplacementPanel);
				overrideFieldReplacementRowPanel.add(overrideFieldReplacementPanel);
				overrideFieldReplacementRowPanel.validate();
				overrideFieldReplacementScrollPane.validate();
			}});
        buttonPanel.add(btnAdd);

		overrideFieldReplacementPanel.add(overrideFieldReplacementScrollPane);
		overrideFieldReplacementPanel.add(buttonPanel);

		return overrideFieldReplacementPanel;
	}

	/**
	 * Table name replacement tab, built exactly like the field override tab but backed by its own
	 * list, row box and scroll pane.
	 */
	private JPanel makeTableOverridesPanel(){
		JPanel overrideTableReplacementPanel = new JPanel();
		overrideTableReplacementPanel.setLayout(new BoxLayout(overrideTableReplacementPanel, BoxLayout.Y_AXIS));
		overrideTableReplacementPanel.add(new OverrideTitlePanel());

		overrideTableReplacementRowPanel = new JPanel();
		overrideTableReplacementRowPanel.setLayout(new BoxLayout(overrideTableReplacementRowPanel, BoxLayout.Y_AXIS));
		overrideTableReplacementRowPanel.setAlignmentY(Component.TOP_ALIGNMENT);

		overrideTableReplacementScrollPane = new JScrollPane(overrideTableReplacementRowPanel);
		overrideTableReplacementScrollPane.setViewportBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		overrideTableReplacementScrollPane.setPreferredSize(new Dimension(420, 420));

        JPanel buttonPanel = new JPanel();
        FlowLayout buttonFlowLayout = ((FlowLayout) buttonPanel.getLayout());
		buttonFlowLayout.setAlignment(FlowLayout.RIGHT);

        JButton btnAdd = new JButton("Add");
		btnAdd.setToolTipText("Add database table replacement override...");
		btnAdd.addActionListener( new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				int i = overrideTableReplacementPanels.size();
				OverrideTableReplacementPanel overrideTableReplacementPanel = new OverrideTableReplacementPanel(new StringBuilder().append("OverrideTableReplacementPanel").append(i).toString(), CodeGeneratorPropertiesDialog.this);
				overrideTableReplacementPanels.add(overrideTableReplacementPanel);
				overrideTableReplacementRowPanel.add(overrideTableReplacementPanel);
				overrideTableReplacementRowPanel.validate();
				overrideTableReplacementScrollPane.validate();
			}});
        buttonPanel.add(btnAdd);

		overrideTableReplacementPanel.add(overrideTableReplacementScrollPane);
		overrideTableReplacementPanel.add(buttonPanel);

		return overrideTableReplacementPanel;
	}
	
	/**
	 * Package name replacement tab, again a title, scrollable row box and Add button, stored in
	 * the overridePackage fields.
	 */
	private JPanel makePackageNameOverridesPanel(){
		JPanel overridePackageReplacementPanel = new JPanel();
		overridePackageReplacementPanel.setLayout(new BoxLayout(overridePackageReplacementPanel, BoxLayout.Y_AXIS));
		overridePackageReplacementPanel.add(new OverrideTitlePanel());

		overridePackageReplacementRowPanel = new JPanel();
		overridePackageReplacementRowPanel.setLayout(new BoxLayout(overridePackageReplacementRowPanel, BoxLayout.Y_AXIS));
		overridePackageReplacementRowPanel.setAlignmentY(Component.TOP_ALIGNMENT);

		overridePackageReplacementScrollPane = new JScrollPane(overridePackageReplacementRowPanel);
		overridePackageReplacementScrollPane.setViewportBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		overridePackageReplacementScrollPane.setPreferredSize(new Dimension(420, 420));

        JPanel buttonPanel = new JPanel();
        FlowLayout buttonFlowLayout = ((FlowLayout) buttonPanel.getLayout());
		buttonFlowLayout.setAlignment(FlowLayout.RIGHT);

        JButton btnAdd = new JButton("Add");
		btnAdd.setToolTipText("Add package name replacement override...");
		btnAdd.addActionListener( new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				int i = overridePackageReplacementPanels.size();
				OverridePackageReplacementPanel overridePackageReplacementPanel = new OverridePackageReplacementPanel(new StringBuilder().append("OverridePackageReplacementPanel").append(i).toString(), CodeGeneratorPropertiesDialog.this);
				overridePackageReplacementPanels.add(overridePackageReplacementPanel);
				overridePackageReplacementRowPanel.add(overridePackageReplacementPanel);
				overridePackageReplacementRowPanel.validate();
				overridePackageReplacementScrollPane.validate();
			}});
        buttonPanel.add(btnAdd);

        overridePackageReplacementPanel.add(overridePackageReplacementScrollPane);
        overridePackageReplacementPanel.add(buttonPanel);

		return overridePackageReplacementPanel;
	}
	
	/**
	 * Boolean field tab. Its rows carry four text fields, and it uses its own title panel.
	 */
	private JPanel makeSpecifyBooleanFieldPanel(){
		JPanel specifiedBooleanFieldPanel = new JPanel();
		specifiedBooleanFieldPanel.setLayout(new BoxLayout(specifiedBooleanFieldPanel, BoxLayout.Y_AXIS));
		specifiedBooleanFieldPanel.add(new SpecifyBooleanTitlePanel());

		specifiedBooleanFieldRowPanel = new JPanel();
		specifiedBooleanFieldRowPanel.setLayout(new BoxLayout(specifiedBooleanFieldRowPanel, BoxLayout.Y_AXIS));
		specifiedBooleanFieldRowPanel.setAlignmentY(Component.TOP_ALIGNMENT);

		specifiedBooleanFieldScrollPane = new JScrollPane(specifiedBooleanFieldRowPanel);
		specifiedBooleanFieldScrollPane.setViewportBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		specifiedBooleanFieldScrollPane.setPreferredSize(new Dimension(420, 420));

        JPanel buttonPanel = new JPanel();
        FlowLayout buttonFlowLayout = ((FlowLayout) buttonPanel.getLayout());
		buttonFlowLayout.setAlignment(FlowLayout.RIGHT);

        JButton btnAdd = new JButton("Add");
		btnAdd.setToolTipText("Specify boolean field...");
		btnAdd.addActionListener( new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The index comes from the list size, so names continue after the rows loaded by
				// initialize.
				int i = specifiedBooleanFieldPanels.size();
				SpecifiedBooleanFieldPanel specifiedBooleanFieldPanel = new SpecifiedBooleanFieldPanel(new StringBuilder().append("SpecifiedBooleanFieldPanel").append(i).toString(), CodeGeneratorPropertiesDialog.this);
				specifiedBooleanFieldPanels.add(specifiedBooleanFieldPanel);
				specifiedBooleanFieldRowPanel.add(specifiedBooleanFieldPanel);
				specifiedBooleanFieldRowPanel.validate();
				specifiedBooleanFieldScrollPane.validate();
			}});
        buttonPanel.add(btnAdd);

        specifiedBooleanFieldPanel.add(specifiedBooleanFieldScrollPane);
        specifiedBooleanFieldPanel.add(buttonPanel);

		return specifiedBooleanFieldPanel;
	}
	
	/**
	 * Initialize parameters
	 */
	private void initialize(String propertiesFilename, String rootOutputFolder) {
		// Both values are stored before the file is parsed, so Save still has a target path even
		// when the parse below throws.
		this.propertiesFilename = propertiesFilename;
		this.rootOutputFolder = rootOutputFolder;
		try{
			// Parses the file into a stack descriptor. Any exception from here to the end of the
			// block skips the remaining sections and leaves loaded false.
			CodeGeneratorParameters codeGeneratorParameters = new CodeGeneratorParameters(propertiesFilename, rootOutputFolder, false);
				// - Stack Output Folder
				this.stackOutputFolderTextField.setText(codeGeneratorParameters.getStackDescriptor().getStackOuputFolder());
				// - Root Class Package
				this.rootClassPackageTextField.setText(codeGeneratorParameters.getStackDescriptor().getRootClassPackage());
				// - Tables
				this.tablesTextArea.setText(codeGeneratorParameters.getTableNamesAsString());
				//Initialize: Connection properties
				if(codeGeneratorParameters.getStackDescriptor().getConnectionPropertiesXmlFileDescriptors() != null){
					int i = 0;
					for(ConnectionPropertiesXmlFileDescriptor xmlFileDescriptor : codeGeneratorParameters.getStackDescriptor().getConnectionPropertiesXmlFileDescriptors()){
						// i++ gives the first loaded row index 0, matching the names the Add
						// button would produce.
						ConnectionPropertiesPanel connectionPropertiesPanel = new ConnectionPropertiesPanel(new StringBuilder().append("ConnectionPropertiesPanel").append(i++).toString(), this);
						connectionPropertiesPanel.sourceTextField.setText(xmlFileDescriptor.getSource());
						connectionPropertiesPanel.datasourceTextField.setText(xmlFileDescriptor.getDatasourceName());
						connectionPropertiesPanel.propertiesFilenameTextField.setText(xmlFileDescriptor.getPropertyFilename());
						this.connectionPropertiesPanels.add(connectionPropertiesPanel);
						this.connectionPropertiesRowPanel.add(connectionPropertiesPanel);
						// Validating after each row is repeated work, but it keeps the box and
						// scroll pane in step with the list.
						this.connectionPropertiesRowPanel.validate();
						this.connectionPropertiesScrollPane.validate();
					}
				}
				// Initialize: System properties file name
				this.systemNameTextField.setText(codeGeneratorParameters.getStackDescriptor().getSystemName());
				this.propertiesFileFolderTextField.setText(codeGeneratorParameters.getStackDescriptor().getPropertiesFolder());
				this.propertiesFilenameTextField.setText(codeGeneratorParameters.getStackDescriptor().getPropertiesFilename());
				// Initialize: Field Override Property
				if(codeGeneratorParameters.getStackDescriptor().getOverrideFieldReplacementDescriptors() != null){
					int i = 0;
					for(OverrideFieldReplacementDescriptor overrideFieldReplacementDescriptor : codeGeneratorParameters.getStackDescriptor().getOverrideFieldReplacementDescriptors()){
						OverrideFieldReplacementPanel overrideFieldReplacementPanel = new OverrideFieldReplacementPanel(new StringBuilder().append("OverrideFieldReplacmentPanel").append(i++).toString(), this);
						overrideFieldReplacementPanel.commentTextField.setText(overrideFieldReplacementDescriptor.getComment());
						overrideFieldReplacementPanel.originalTextField.setText(overrideFieldReplacementDescriptor.getOriginal());
						overrideFieldReplacementPanel.replacementTextField.setText(overrideFieldReplacementDescriptor.getReplacement());
						this.overrideFieldReplacementPanels.add(overrideFieldReplacementPanel);
						this.overrideFieldReplacementRowPanel.add(overrideFieldReplacementPanel);
						this.overrideFieldReplacementRowPanel.validate();
						this.overrideFieldReplacementScrollPane.validate();
					}
				}
				// Initialize: Table Override Property
				if(codeGeneratorParameters.getStackDescriptor().getOverrideTableReplacementDescriptors() != null){
					int i = 0;
					for(OverrideTableReplacementDescriptor overrideTableReplacementDescriptor : codeGeneratorParameters.getStackDescriptor().getOverrideTableReplacementDescriptors()){
						OverrideTableReplacementPanel overrideTableReplacementPanel = new OverrideTableReplacementPanel(new StringBuilder().append("OverrideTableReplacmentPanel").append(i++).toString(), this);
						overrideTableReplacementPanel.commentTextField.setText(overrideTableReplacementDescriptor.getComment());
						overrideTableReplacementPanel.originalTextField.setText(overrideTableReplacementDescriptor.getOriginal());
						overrideTableReplacementPanel.replacementTextField.setText(overrideTableReplacementDescriptor.getReplacement());
						this.overrideTableReplacementPanels.add(overrideTableReplacementPanel);
						this.overrideTableReplacementRowPanel.add(overrideTableReplacementPanel);
						this.overrideTableReplacementRowPanel.validate();
						this.overrideTableReplacementScrollPane.validate();
					}
				}
				// Initialize: Package Name Override Property
				if(codeGeneratorParameters.getStackDescriptor().getOverridePackageReplacementDescriptors() != null){
					int i = 0;
					for(OverridePackageReplacementDescriptor overridePackageReplacementDescriptor : codeGeneratorParameters.getStackDescriptor().getOverridePackageReplacementDescriptors()){
						OverridePackageReplacementPanel overridePackageReplacementPanel = new OverridePackageReplacementPanel(new StringBuilder().append("OverridePackageReplacmentPanel").append(i++).toString(), this);
						overridePackageReplacementPanel.commentTextField.setText(overridePackageReplacementDescriptor.getComment());
						overridePackageReplacementPanel.originalTextField.setText(overridePackageReplacementDescriptor.getOriginal());
						overridePackageReplacementPanel.replacementTextField.setText(overridePackageReplacementDescriptor.getReplacement());
						this.overridePackageReplacementPanels.add(overridePackageReplacementPanel);
						this.overridePackageReplacementRowPanel.add(overridePackageReplacementPanel);
						this.overridePackageReplacementRowPanel.validate();
						this.overridePackageReplacementScrollPane.validate();
					}
				}
				// Initialize: Specified Boolean Field Property
				if(codeGeneratorParameters.getStackDescriptor().getSpecifiedBooleanFieldDescriptors() != null){
					int i = 0;
					for(SpecifiedBooleanFieldDescriptor specifiedBooleanFieldDescriptor : codeGeneratorParameters.getStackDescriptor().getSpecifiedBooleanFieldDescriptors()){
						SpecifiedBooleanFieldPanel specifiedBooleanFieldPanel = new SpecifiedBooleanFieldPanel(new StringBuilder().append("SpecifiedBooleanPanel").append(i++).toString(), this);
						specifiedBooleanFieldPanel.tableNameTextField.setText(specifiedBooleanFieldDescriptor.getTableName());
						specifiedBooleanFieldPanel.fieldNameTextField.setText(specifiedBooleanFieldDescriptor.getFieldName());
						specifiedBooleanFieldPanel.trueValueTextField.setText(specifiedBooleanFieldDescriptor.getTrueValue());
						specifiedBooleanFieldPanel.falseValueTextField.setText(specifiedBooleanFieldDescriptor.getFalseValue());
						this.specifiedBooleanFieldPanels.add(specifiedBooleanFieldPanel);
						this.specifiedBooleanFieldRowPanel.add(specifiedBooleanFieldPanel);
						this.specifiedBooleanFieldRowPanel.validate();
						this.specifiedBooleanFieldScrollPane.validate();
					}
				}
				codeGeneratorParameters = null;
				// Reached only when every section loaded without an exception. This is what allows
				// Save to overwrite an existing file.
				loaded = true;
		} catch(Exception e){
			// The error only goes to standard output. The dialog still opens with whatever
			// sections were filled before the failure.
			System.out.println(new StringBuilder().append("Initialization Error: ").append(propertiesFilename).append(" ").append(e.getMessage()));
		}
	}

	/**
	 * Builds a new ProjectProperties from the current widget state only, then writes it over the
	 * properties file. Anything the dialog does not show is not written back. An existing file that
	 * initialize() could not read is left as it is.
	 */
	private void saveCodeGeneratorProject() {
		// A missing file can still be created even though nothing was loaded. An existing file is
		// protected only when the load failed, so partly filled widgets never replace it.
		if(!loaded && new File(propertiesFilename).exists()){
			System.out.println(new StringBuilder().append("Error save code generator properties file (").append(propertiesFilename).append(") - it could not be read, so it is not overwritten"));
			return;
		}
		try{
			// Starts from an empty model. Only what the widgets hold goes into the file, so the
			// file's previous content is not merged in.
			final ProjectProperties project = new ProjectProperties();

			//Save: Code/Stack Generator
			project.getCodeGenerator().setStackOutputFolder(this.stackOutputFolderTextField.getText());
			project.getCodeGenerator().setRootClassPackage(this.rootClassPackageTextField.getText());
			project.getCodeGenerator().setTables(this.tablesTextArea.getText());
			// The BO suffix is written as a constant on every save, whatever the loaded file held.
			project.getCodeGenerator().setAppendBO("BO");			
			// Save: Connection properties
			for(ConnectionPropertiesPanel connectionPropertiesPanel : connectionPropertiesPanels){
				// Rows flagged as removed are skipped, as are rows with an empty datasource. For
				// example, a newly added row left blank produces no connection entry.
				if(!connectionPropertiesPanel.componentRemoved){
					if(!TextUtil.isEmpty(connectionPropertiesPanel.datasourceTextField.getText())){
						project.getConnectionProperties().addConnection(connectionPropertiesPanel.sourceTextField.getText(), connectionPropertiesPanel.datasourceTextField.getText(), connectionPropertiesPanel.propertiesFilenameTextField.getText());							
					}
				}
			}
			// Save: System properties file name
			project.getSystem().setSystemName(this.systemNameTextField.getText());
			project.getSystem().getPropertiesFile().setFolder(this.propertiesFileFolderTextField.getText());
			project.getSystem().getPropertiesFile().setFileName(this.propertiesFilenameTextField.getText());
			// Save: Field Override Property
			for(OverrideFieldReplacementPanel overrideFieldReplacementPanel : overrideFieldReplacementPanels){
				if(!overrideFieldReplacementPanel.componentRemoved){
					// Override rows need a non-empty original value. A row with only a comment or
					// only a replacement is dropped.
					if(!TextUtil.isEmpty(overrideFieldReplacementPanel.originalTextField.getText())){
						project.getFieldOverrides().addOverride(overrideFieldReplacementPanel.commentTextField.getText(), overrideFieldReplacementPanel.originalTextField.getText(), overrideFieldReplacementPanel.replacementTextField.getText());							
					}
				}
			}
			// Save: Table Override Property
			for(OverrideTableReplacementPanel overrideTableReplacementPanel : overrideTableReplacementPanels){
				if(!overrideTableReplacementPanel.componentRemoved){
					// Same rule for table overrides: removed rows and rows with an empty original
					// are skipped.
					if(!TextUtil.isEmpty(overrideTableReplacementPanel.originalTextField.getText())){
						project.getTableOverrides().addOverride(overrideTableReplacementPanel.commentTextField.getText(), overrideTableReplacementPanel.originalTextField.getText(), overrideTableReplacementPanel.replacementTextField.getText());							
					}
				}
			}
			// Save: Package Name Override Property
			for(OverridePackageReplacementPanel overridePackageReplacementPanel : overridePackageReplacementPanels){
				if(!overridePackageReplacementPanel.componentRemoved){
					// Same rule for package overrides, keyed on the original text.
					if(!TextUtil.isEmpty(overridePackageReplacementPanel.originalTextField.getText())){
						project.getPackageOverrides().addOverride(overridePackageReplacementPanel.commentTextField.getText(), overridePackageReplacementPanel.originalTextField.getText(), overridePackageReplacementPanel.replacementTextField.getText());							
					}
				}
			}
			// Save: Specified Boolean Field Property
			for(SpecifiedBooleanFieldPanel specifiedBooleanFieldPanel : specifiedBooleanFieldPanels){
				if(!specifiedBooleanFieldPanel.componentRemoved){
					// Boolean field rows are kept only when their table name is set. An empty
					// field name or empty true and false values are still written.
					if(!TextUtil.isEmpty(specifiedBooleanFieldPanel.tableNameTextField.getText())){
						project.getSpecifiedBooleanFields().addSpecifiedBooleanField(specifiedBooleanFieldPanel.tableNameTextField.getText(), specifiedBooleanFieldPanel.fieldNameTextField.getText(), specifiedBooleanFieldPanel.trueValueTextField.getText(), specifiedBooleanFieldPanel.falseValueTextField.getText());							
					}
				}
			}
			
			
			// A new JAXB context is built from the ProjectProperties annotations on each save, and
			// its marshaller writes the model.
			final JAXBContext jaxbContext = JAXBContext.newInstance(ProjectProperties.class);
			final Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
			// Formatted output writes indented XML rather than a single line.
			jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			// Marshalling replaces the whole file at propertiesFilename.
			jaxbMarshaller.marshal(project, new File(propertiesFilename));
			System.out.println(new StringBuilder().append("Saved code generator properties file: ").append(propertiesFilename));
		}catch(Exception e){
			// Any failure while building or writing is reported only on standard output, and the
			// dialog stays open for another attempt.
			System.out.println(new StringBuilder().append("Error save code generator properties file (").append(propertiesFilename).append(") - ").append(e.getMessage()));
		}
	}
}
