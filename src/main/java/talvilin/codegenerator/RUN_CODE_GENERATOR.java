/*
 * Swing window for editing a code-generator workspace, made of project rows (PropertiesFilePanel),
 * a root output folder field and a console area. The constructor builds the menus, the row list,
 * the output-folder field and the console, and points System.out and System.err at the console, so
 * status and error messages from every handler show there. Open reads a workspace XML through
 * WorkspacePropertiesFileUtil and rebuilds the rows. Save writes the rows, projectPropertiesFolder
 * and rootOutputFolder back, and asks for a file name first when none is set. workspaceFileName is
 * the state that decides whether Save prompts and what the title shows.
 */
package talvilin.codegenerator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import talvilin.codegenerator.gui.AboutDialog;
import talvilin.codegenerator.gui.PropertiesFilePanel;
import talvilin.codegenerator.gui.constants.CodeGeneratorConstants;
import talvilin.codegenerator.gui.constants.ToolTips;
import talvilin.codegenerator.gui.io.CustomOutputStream;
import talvilin.codegenerator.gui.xml.WorkspaceProperties;
import talvilin.codegenerator.util.DirectoryUtil;
import talvilin.codegenerator.util.WinRegistry;
import talvilin.codegenerator.util.WorkspacePropertiesFileUtil;
import talvilin.core.util.TextUtil;
import talvilin.stackcreator.util.FileUtil;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileNameExtensionFilter;

public class RUN_CODE_GENERATOR extends JFrame {

	private static final long serialVersionUID = -4153756107443365940L;
	private static final String TITLE = "talviLin Code Generator";
	public JPanel rowPanel = null;
	public JPanel workspacePanel = null;
	public JScrollPane scrollPane = null;
	/**
	 * Created at field initialisation so the constructor can wrap it in CustomOutputStream and
	 * redirect both standard streams to it.
	 */
	public JTextArea consolePane = new JTextArea();
	/**
	 * Null or empty means no workspace file is chosen yet, and Save then runs Save As first. It is
	 * set by an accepted Save As or by Open, and cleared again when an open fails.
	 */
	private String workspaceFileName = null;
	/**
	 * Only ever assigned from a loaded workspace. Rows added by hand get an empty folder, and this
	 * value is passed to saveWorkspace as it stands.
	 */
	public String projectPropertiesFolder = null;
	/**
	 * Kept equal to the text field by the document listener below, so it follows each keystroke
	 * and the setText call made during Open.
	 */
	public String rootOutputFolder = null;

	public JPanel outputFolderPanel = null;
	public JTextField rootOutputFolderTextField = null;
	/**
	 * The list size supplies the next row's name suffix: with two entries, the next row is
	 * PropertiesFilePanel2. Open skips entries whose componentRemoved flag is set when clearing
	 * rowPanel.
	 */
	public List<PropertiesFilePanel> propertiesFilePanels = new ArrayList<PropertiesFilePanel>();

	public RUN_CODE_GENERATOR() throws Exception{

		// -- Frame
		setTitle(TITLE);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 900, 750);

		// Icons are looked up on the classpath first. When that returns null, the same file name
		// is loaded from the folder given by DirectoryUtil.getResourcePath().
		URL jaq_small_image_url = this.getClass().getResource("/talvilin/codegenerator/gui/resources/jaq_small.png");
		ImageIcon jaq_small_image_icon = null;
		if(jaq_small_image_url!=null){
			jaq_small_image_icon = new ImageIcon(jaq_small_image_url);

		}else{
			jaq_small_image_icon = new ImageIcon(DirectoryUtil.getResourcePath()+"jaq_small.png");
		}
		this.setIconImage(jaq_small_image_icon.getImage());

		// -- Menu Bar
		JMenuBar menuBar = new JMenuBar();
		JMenu fileMenu = new JMenu("File");
		fileMenu.setMnemonic(KeyEvent.VK_F);
		menuBar.add(fileMenu);

		JMenuItem menuItemOpen = new JMenuItem();
		fileMenu.add(menuItemOpen);
		Action openAction = new AbstractAction("Open Workspace..."){

			public void actionPerformed(ActionEvent e) {
				openWorkspace();
			}

		};
		openAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_DOWN_MASK));
		menuItemOpen.setAction(openAction);

		JMenuItem menuItemSave = new JMenuItem();
		fileMenu.add(menuItemSave);
		Action saveAction = new AbstractAction("Save Workspace"){
			public void actionPerformed(ActionEvent e) {
				// Without a file name, Save behaves like Save As. Cancelling the dialog or
				// declining to overwrite returns without writing anything.
				if(TextUtil.isEmpty(workspaceFileName)){
					if(!saveWorkspaceAs()){ return; }
				}
				saveWorkspace();
			}

		};
		saveAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_DOWN_MASK));
		menuItemSave.setAction(saveAction);

		JMenuItem menuItemSaveAs = new JMenuItem();
		fileMenu.add(menuItemSaveAs);
		Action saveAsAction = new AbstractAction("Save Workspace As"){
			public void actionPerformed(ActionEvent e) {
				// Writes only when a name was chosen and accepted, so a cancelled Save As leaves
				// the current file name in place.
				if(saveWorkspaceAs()){
					saveWorkspace();
				}
			}

		};
		menuItemSaveAs.setAction(saveAsAction);

		JMenuItem menuItemExit = new JMenuItem("Exit");
		fileMenu.add(menuItemExit);
		Action exitAction = new AbstractAction("Exit"){
			public void actionPerformed(ActionEvent e) {
				exit();
			}
		};
		exitAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_DOWN_MASK));
		menuItemExit.setAction(exitAction);

		JMenu helpMenu = new JMenu("Help");
		// Horizontal glue pushes the Help menu to the right edge of the bar.
		menuBar.add(Box.createHorizontalGlue());
		menuBar.add(helpMenu);

		JMenuItem menuItemAbout = new JMenuItem("About talviLin Code Generator");
		fileMenu.add(menuItemAbout);
		Action aboutAction = new AbstractAction("About talviLin Code Generator"){
			public void actionPerformed(ActionEvent e) {
				AboutDialog aboutDialog = new AboutDialog(RUN_CODE_GENERATOR.this);
				aboutDialog.setResizable(false);
				aboutDialog.setVisible(true);
			}
		};
		menuItemAbout.setAction(aboutAction);
		// A Swing component has only one parent, so this add moves the About item out of the File
		// menu and it appears under Help only.
		helpMenu.add(menuItemAbout);
		setJMenuBar(menuBar);

		// -- Content Pane
		JPanel contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(new BorderLayout(0, 0));

		// -- Center content panel
		rowPanel = new JPanel();
		rowPanel.setLayout(new BoxLayout(rowPanel, BoxLayout.Y_AXIS));
		rowPanel.setAlignmentY(Component.TOP_ALIGNMENT);
        scrollPane = new JScrollPane(rowPanel);
        scrollPane.setViewportBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        scrollPane.setPreferredSize(new Dimension(300, 375));

		// -- South button panel
		JPanel buttonPanel = new JPanel();

		// --- Output folder panel
		outputFolderPanel = new JPanel();
		outputFolderPanel.setLayout(new BoxLayout(outputFolderPanel, BoxLayout.LINE_AXIS));
		outputFolderPanel.setBorder(new EmptyBorder(15, 15, 15, 15));
		// Stays hidden until a row is added or a workspace is opened or saved.
		outputFolderPanel.setVisible(false);

		rootOutputFolderTextField = new JTextField();
		rootOutputFolderTextField.setText("");
		// All three callbacks copy the full text, so typing, pasting and programmatic setText all
		// update rootOutputFolder.
		rootOutputFolderTextField.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				rootOutputFolder = rootOutputFolderTextField.getText();
			}
			public void removeUpdate(DocumentEvent e) {
				rootOutputFolder = rootOutputFolderTextField.getText();
			}
			public void changedUpdate(DocumentEvent e) {
				rootOutputFolder = rootOutputFolderTextField.getText();
			}
		});

		JLabel rootOutputLabel = new JLabel("<ROOT_OUTPUT_FOLDER> ", SwingConstants.RIGHT);
		rootOutputLabel.setLabelFor(rootOutputFolderTextField);
		rootOutputLabel.setToolTipText(ToolTips.ROOT_OUTPUT_FOLDER);
		outputFolderPanel.add(rootOutputLabel);
		outputFolderPanel.add(rootOutputFolderTextField);

		URL browse_image_url = this.getClass().getResource("/talvilin/codegenerator/gui/resources/browse.png");
		ImageIcon browse_image_icon = null;
		if(browse_image_url!=null){
			browse_image_icon = new ImageIcon(browse_image_url);
		}else{
			browse_image_icon = new ImageIcon(DirectoryUtil.getResourcePath()+"browse.png");
		}

		JButton btnBrowse = new JButton("");
		btnBrowse.setToolTipText(ToolTips.SELECT_ROOT_OUTPUT_FOLDER);
		btnBrowse.setMargin(new Insets(0, 0, 0, 0));
		btnBrowse.setIcon(browse_image_icon);
		btnBrowse.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				File previouslySelectedFolder = null;
				// The chooser starts in the folder typed in the field, or in the default root
				// output folder when the field is blank.
				if(!TextUtil.isEmpty(rootOutputFolderTextField.getText())){
					previouslySelectedFolder = new File(rootOutputFolderTextField.getText());
				}else{
					previouslySelectedFolder =  new File(CodeGeneratorConstants.DEFAULT_ROOT_OUTPUT_FOLDER);
				}
				JFileChooser jFileChooser = new JFileChooser(previouslySelectedFolder);
				jFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				jFileChooser.setDialogTitle("Select root output folder");
				// With a null parent the dialog is placed independently of this frame.
				int returnValue = jFileChooser.showOpenDialog(null);
				if (returnValue == JFileChooser.APPROVE_OPTION) {
				  File selectedFile = jFileChooser.getSelectedFile();
				  String fileAndPath = selectedFile.getAbsolutePath();
				  rootOutputFolderTextField.setText(fileAndPath);
				  rootOutputFolder = fileAndPath;
				}
			}
		});
		outputFolderPanel.add(btnBrowse);

		// --- East button panel
		JPanel eastButtonPanel = new JPanel();
		FlowLayout eastButtonFlowLayout = (FlowLayout) buttonPanel.getLayout();
		eastButtonFlowLayout.setAlignment(FlowLayout.RIGHT);
		eastButtonPanel.setLayout(eastButtonFlowLayout);

		JButton btnAdd = new JButton("Add Project");
		btnAdd.setToolTipText(ToolTips.ADD_PROJECT);
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A new row starts with an empty folder and file name, and receives this frame as
				// its owner.
				int i = propertiesFilePanels.size();
				PropertiesFilePanel propertiesFilePanel = new PropertiesFilePanel("", "", "PropertiesFilePanel"+i, RUN_CODE_GENERATOR.this);
				propertiesFilePanels.add(propertiesFilePanel);
				rowPanel.add(propertiesFilePanel);
				// Re-validating the row list and the scroll pane lets the new row show without
				// resizing the window.
				rowPanel.validate();
				scrollPane.validate();
				outputFolderPanel.setVisible(true);
			}
		});
		eastButtonPanel.add(btnAdd);

		JButton btnExit = new JButton("Exit");
		btnExit.setToolTipText(ToolTips.EXIT_CODE_GENERATOR);
		btnExit.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				exit();
			}
		});
		eastButtonPanel.add(btnExit);
		buttonPanel.add(eastButtonPanel, BorderLayout.EAST);

		// -- Layout
		workspacePanel = new JPanel();
		workspacePanel.setLayout(new BoxLayout(workspacePanel, BoxLayout.Y_AXIS));

		workspacePanel.add(outputFolderPanel);
		workspacePanel.add(scrollPane);
		workspacePanel.add(buttonPanel);

		// -- Console Panel
		consolePane.setLineWrap(true);
		JScrollPane consoleScrollPanel = new JScrollPane(consolePane);
		consoleScrollPanel.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		consoleScrollPanel.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// From here on, every System.out and System.err print appears in the console area instead
		// of the terminal. This includes the messages from saveWorkspace and openWorkspace and any
		// stack trace printed in main.
		PrintStream printStream = new PrintStream(new CustomOutputStream(consolePane));
		System.setOut(printStream);
		System.setErr(printStream);

		// -- Console popup menu
		JPopupMenu consolePopupMenu = new JPopupMenu();
		JMenuItem consoleMenuItemClear = new JMenuItem("Clear");
		consoleMenuItemClear.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent av) {
				consolePane.setText("");
			}
		});
		consolePopupMenu.add(consoleMenuItemClear);

		URL copy_image_url = this.getClass().getResource("/talvilin/codegenerator/gui/resources/copy.png");
		ImageIcon copy_image_icon = null;
		if(copy_image_url!=null){
			copy_image_icon = new ImageIcon(copy_image_url);
		}else{
			copy_image_icon = new ImageIcon(DirectoryUtil.getResourcePath()+"copy.png");
		}
		consolePopupMenu.add(consoleMenuItemClear);
		JMenuItem consoleMenuItemCopy = new JMenuItem("Copy");
		consoleMenuItemCopy.setIcon(copy_image_icon);
		consoleMenuItemCopy.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent av) {
				// Selecting everything before copy puts the whole console text on the clipboard,
				// not just the user's selection.
				consolePane.selectAll();
				consolePane.setFocusable(true);
				consolePane.copy();
			}
		});
		consolePopupMenu.add(consoleMenuItemCopy);
		consolePane.setComponentPopupMenu(consolePopupMenu);

		// A resize weight of 0.01 gives almost all extra height to the console. For example,
		// growing the window by 100 pixels adds about 1 to the workspace part and 99 to the
		// console.
		JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, workspacePanel, consoleScrollPanel);
		splitPane.setResizeWeight(0.01D);
		setContentPane(splitPane);
	}

	/**
	 * Starts from the default workspace directory and switches to the folder read through
	 * WinRegistry when that value is not empty. The registry is read twice, once to test the value
	 * and once to use it.
	 */
	private File getLastViewedWorkspace(){
		File lastViewedFolder = new File(CodeGeneratorConstants.DEFAULT_WORKSPACE_DIRECTORY);
		if(!TextUtil.isEmpty(WinRegistry.readLastViewedWorkspaceFolder())){
			lastViewedFolder = new File(WinRegistry.readLastViewedWorkspaceFolder());
		}
		return lastViewedFolder;
	}

	/**
	 * Returns true only when the user picked a file and it either does not exist or they agreed to
	 * replace it. Only in that case are workspaceFileName, the registry value and the title
	 * updated. Cancel returns false and changes nothing.
	 */
	private boolean saveWorkspaceAs(){
		boolean save = false;
		File lastViewedFile = getLastViewedWorkspace();
		JFileChooser jFileChooser = new JFileChooser(lastViewedFile);
		jFileChooser.setDialogTitle("Save Code Generator Workspace Settings ");
		jFileChooser.setFileFilter(new FileNameExtensionFilter("XML Property Files", "xml"));

		// workspaceFileName and the title change only when the save goes ahead, so declining to
		// overwrite keeps the previous workspace name.
		if (jFileChooser.showSaveDialog(null) != JFileChooser.CANCEL_OPTION) {
			save = true;
			String selectedFileName = jFileChooser.getSelectedFile().getAbsolutePath();
			// The save adds ".xml" when it is missing, so that is the file asked about.
			boolean fileExists = FileUtil.fileExists(selectedFileName.endsWith(".xml") ? selectedFileName : selectedFileName + ".xml");
			if(fileExists){
				save = false;
				int dialogResult = JOptionPane.showConfirmDialog(null, "Are you sure you want to replace it?", "File Already Exists", JOptionPane.YES_NO_OPTION);
			 	if(dialogResult == JOptionPane.YES_OPTION){
					save = true;
			 	}
			}
			if(save){
				workspaceFileName = selectedFileName;
				WinRegistry.writeLastViewedWorkspaceFolder(workspaceFileName, false);
				setTitle(TITLE + " - "+workspaceFileName);
			}
		}
		return save;
	}

	/**
	 * Does nothing while no file name is set, which is why both save actions run saveWorkspaceAs
	 * first when needed. It writes every entry of propertiesFilePanels plus both folders. A false
	 * result prints nothing, and an exception is reported on the console instead of propagating.
	 */
	private void saveWorkspace(){
		if(!TextUtil.isEmpty(workspaceFileName)){
			try{
				boolean success = WorkspacePropertiesFileUtil.saveWorkspace(propertiesFilePanels, projectPropertiesFolder, rootOutputFolder, workspaceFileName);
				if(success){
					System.out.println("Saved to "+workspaceFileName);
					outputFolderPanel.setVisible(true);
				}
			}catch (Exception ex) {
				System.out.println("Cannot write to file: "+workspaceFileName+"  Exception: "+ex.getMessage());
			}
		}
	}

	/**
	 * Ends the JVM with status 0 without offering to save. It is reached from the File menu item,
	 * its Ctrl+X shortcut and the Exit button.
	 */
	private void exit(){
		System.exit(0);
	}

	/**
	 * Replaces the whole workspace: old rows are removed before loading, then one
	 * PropertiesFilePanel is built per project using the file's project folder. The file name is
	 * assigned before loading, so the catch block has to clear it again.
	 */
	private void openWorkspace(){
		File lastViewedFile = getLastViewedWorkspace();

		JFileChooser jFileChooser = new JFileChooser(lastViewedFile);
		jFileChooser.setDialogTitle("Open Code Generator Workspace Settings ");
		jFileChooser.setFileFilter(new FileNameExtensionFilter("XML Property Files", "xml"));
		if (jFileChooser.showOpenDialog(null) != JFileChooser.CANCEL_OPTION) {
			workspaceFileName = jFileChooser.getSelectedFile().getAbsolutePath();
			WinRegistry.writeLastViewedWorkspaceFolder(workspaceFileName, false);

			for(int i=0; i<propertiesFilePanels.size(); i++){
				PropertiesFilePanel propertiesFilePanel = propertiesFilePanels.get(i);
				if(!propertiesFilePanel.componentRemoved){
					rowPanel.remove(propertiesFilePanel);
				}
			}
			// A fresh list discards every old entry, so row numbering restarts at 0.
			propertiesFilePanels = new ArrayList<PropertiesFilePanel>();
			try{
				setTitle(TITLE + " - "+workspaceFileName);
				// Clearing the console first leaves only the messages about this load visible.
				consolePane.setText(null);
				WorkspaceProperties properties = WorkspacePropertiesFileUtil.loadWorkspace(workspaceFileName);

				// The old panels are already gone at this point. A file without projects therefore
				// leaves the workspace empty and unnamed, with only the error printed.
				if(properties!=null && properties.getProjects()!=null){
				    outputFolderPanel.setVisible(true);
				    int i = 0;
					projectPropertiesFolder = properties.getProjectPropertiesFolder();
					rootOutputFolder = properties.getRootOutputFolder();
					for(String propertiesFilename : properties.getProjects()){
						// Each row gets the shared project folder and its own file name. For
						// example, three projects give PropertiesFilePanel0 through
						// PropertiesFilePanel2.
						PropertiesFilePanel propertiesFilePanel = new PropertiesFilePanel(projectPropertiesFolder, propertiesFilename, "PropertiesFilePanel"+(i++), this);
						propertiesFilePanels.add(propertiesFilePanel);
						rowPanel.add(propertiesFilePanel);
						rowPanel.validate();
						scrollPane.validate();
					}
					// Setting the text fires the document listener, which sets rootOutputFolder
					// again to the same value.
					rootOutputFolderTextField.setText(properties.getRootOutputFolder());
				}else{
					throw new Exception("Error: Not a valid code generator workspace properties file.");
				}
			}catch (Exception e) {
				System.out.println(e.getMessage());
				// Not opened, so a later Save asks for a name instead of writing over this file.
				workspaceFileName = null;
				setTitle(TITLE);
			}
		}
	}

	public static void main(String[] args) {
		// The frame is built and shown on the Swing event thread. If the constructor throws, only
		// a stack trace is printed and no window appears.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					RUN_CODE_GENERATOR frame = new RUN_CODE_GENERATOR();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
