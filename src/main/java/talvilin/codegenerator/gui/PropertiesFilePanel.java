/*
 * Provides one row of the main window's project list: a label, a text field holding a code
 * generator properties XML file name, and icon buttons to browse for, edit, run, copy and remove
 * that file. The name in the text field is joined to the parent frame's shared
 * projectPropertiesFolder, which the browse button overwrites and the edit, run and copy buttons
 * prepend. A document listener mirrors the text field into the public propertiesFilename field.
 * Remove finds this row in parentFrame.propertiesFilePanels by componentName, flags and hides it,
 * and detaches it from parentFrame.rowPanel. Problems are reported by printing to standard output.
 */
package talvilin.codegenerator.gui;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;

import talvilin.codegenerator.CodeGenerator;
import talvilin.codegenerator.RUN_CODE_GENERATOR;
import talvilin.codegenerator.gui.constants.CodeGeneratorConstants;
import talvilin.codegenerator.gui.constants.ToolTips;
import talvilin.codegenerator.gui.dialog.CodeGeneratorPropertiesDialog;
import talvilin.codegenerator.parameters.CodeGeneratorParameters;
import talvilin.codegenerator.util.DirectoryUtil;
import talvilin.codegenerator.util.FileUtil;
import talvilin.codegenerator.util.WinRegistry;
import talvilin.core.util.TextUtil;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileNameExtensionFilter;

public class PropertiesFilePanel extends JPanel {
	
	private static final long serialVersionUID = 6542691609124650711L;
	
	/**
	 * Starts as the constructor's filename and is then overwritten by the document listener on
	 * every edit, so it always matches the text field's content after construction.
	 */
	public String propertiesFilename = null;
	/**
	 * The key the remove button uses to find this row in parentFrame.propertiesFilePanels; the
	 * first row with an equal name is the one flagged, so names should be distinct.
	 */
	public String componentName = null;
	/**
	 * Set by the remove button; the row stays in propertiesFilePanels, so this flag is the only
	 * record in that list that it was removed.
	 */
	public boolean componentRemoved = false;
	
	public JTextField projectTextField = null;
	public RUN_CODE_GENERATOR parentFrame = null;
	
	private JLabel projectLabel1 = null;
	
	/**
	 * Builds an empty panel with no children and leaves parentFrame null.
	 */
	public PropertiesFilePanel() {
		
	}
	
	/**
	 * Constructor add one entry 
	 * @param folder code generator properties folder
	 * @param filename code generator properties file name 
	 * @param componentName name identifying this panel when it is removed
	 */
	public PropertiesFilePanel(String folder, String filename, String componentName, final RUN_CODE_GENERATOR parentframe) {
		// The text field below is filled with filename; the folder used by every button is read
		// from parentFrame at click time.
		this.propertiesFilename = filename;
		this.componentName = componentName;
		this.parentFrame = parentframe;

		this.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		// NORTH anchor with weighty 1 keeps each component at the top of its cell; the insets give
		// 3 pixels on every side except the right.
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.weighty = 1;
		gbc.insets = new Insets(3, 3, 3, 0);
		
		projectLabel1 = new JLabel("Project ");	
		projectLabel1.setToolTipText(ToolTips.PROJECT_DESCRIPTION);
		projectLabel1.addMouseListener(new MouseAdapter() {
			@SuppressWarnings("synthetic-access")
			@Override
			public void mouseClicked(MouseEvent e) {
				// Fills in a template path only when the field is empty, so clicking the label
				// never overwrites typed text.
				if(TextUtil.isEmpty(projectTextField.getText())) {
					projectTextField.setText("C:\\Java Projects\\<YOUR PROJECT>\\<YOUR CODE GENERATOR PROPERITES FILE>.xml");
				}
			}
		});
		gbc.gridx = 1;
		this.add(projectLabel1, gbc);

		projectTextField = new JTextField(20);
		// setText runs before the listener is attached, so it does not fire the listener;
		// propertiesFilename already holds the same value.
		projectTextField.setText(propertiesFilename);
		projectTextField.setPreferredSize(new Dimension(600, 20));
		// Each of the three callbacks copies the whole current text, so the field stays in step
		// after inserts, deletions and attribute changes alike.
		projectTextField.getDocument().addDocumentListener(
			new DocumentListener(){
				@SuppressWarnings("synthetic-access")
				public void insertUpdate(DocumentEvent e) {
					propertiesFilename = projectTextField.getText();
				}
				@SuppressWarnings("synthetic-access")
				public void removeUpdate(DocumentEvent e) {
					propertiesFilename = projectTextField.getText();
				}
				@SuppressWarnings("synthetic-access")
				public void changedUpdate(DocumentEvent e) {
					propertiesFilename = projectTextField.getText();
				}
			}
		);
		
		projectLabel1.setLabelFor(projectTextField);
		gbc.gridx = 2;
		// Only the text field gets weightx 1, so it absorbs all extra width; weightx is reset to 0
		// so that the buttons added after it keep their preferred widths.
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		this.add(projectTextField, gbc);
		gbc.weightx = 0;
		
		URL browse_image_url = getClass().getResource("/talvilin/codegenerator/gui/resources/browse.png");
		ImageIcon browse_image_icon = null;
		if(browse_image_url != null) {
			browse_image_icon = new ImageIcon(browse_image_url);
		}else {
			browse_image_icon = new ImageIcon(DirectoryUtil.getResourcePath()+"browse.png");
		}
		JButton btnBrowse = new JButton("");
		btnBrowse.setToolTipText(ToolTips.SELECT_PROJECT);
		btnBrowse.setMargin(new Insets(0,0,0,0));
		btnBrowse.setIcon(browse_image_icon);
		btnBrowse.addActionListener(new ActionListener() {
			@SuppressWarnings({ "synthetic-access" })
			@Override
			public void actionPerformed(ActionEvent e) {
				File previouslySelectedFile = null;
				boolean selectFile = false;
				// With a name present, the chooser opens on folder plus name and preselects it.
				// For example, folder "C:\proj" and name "a.xml" give "C:\proj\a.xml", with a
				// separator added only when the folder lacks one. Without a name, the chooser
				// starts in the last viewed folder.
				if (!TextUtil.isEmpty(projectTextField.getText())) {
					// This local shadows the field; the field changes only through the document
					// listener.
					String propertiesFilename = projectTextField.getText();
					String propertiesFolder = parentFrame.projectPropertiesFolder;
					if(!propertiesFolder.endsWith(File.separator)) propertiesFolder += File.separator;
					
					previouslySelectedFile = new File(propertiesFolder+propertiesFilename);
					selectFile = true;
				}else {
					previouslySelectedFile = getLastViewedProject();					
				}
				
		        JFileChooser jFileChooser = new JFileChooser(previouslySelectedFile);
		        jFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		        jFileChooser.setFileFilter(new FileNameExtensionFilter("XML Property Files", "xml"));
		        jFileChooser.setDialogTitle("Select code generator project property file");
		        
		        if(selectFile)jFileChooser.setSelectedFile(previouslySelectedFile);
		        // A null parent centres the chooser on screen instead of over the main window.
		        int returnValue = jFileChooser.showOpenDialog(null);
		        if (returnValue == JFileChooser.APPROVE_OPTION) {
		          File selectedFile = jFileChooser.getSelectedFile();
		          String fileAndPath = selectedFile.getAbsolutePath();
		          String fileName = FileUtil.getFilename(fileAndPath);
		          String folder = FileUtil.getFolder(fileAndPath);

		          // projectPropertiesFolder lives on the parent frame, so choosing a file in this
		          // row changes the folder used by every row's buttons.
		          parentFrame.projectPropertiesFolder = folder;
		          
		          // Only the bare name goes into the field, which fires the listener and updates
		          // propertiesFilename; the folder is also saved to the registry as the last
		          // viewed folder.
		          projectTextField.setText(fileName);
		          WinRegistry.writeLastViewedProjectFolder(folder, true);
		        }
			}
		});
		gbc.gridx = 3;
		this.add(btnBrowse, gbc);
		
		
		URL edit_image_url = getClass().getResource("/talvilin/codegenerator/gui/resources/edit.png");
		ImageIcon edit_image_icon = null;
		if(edit_image_url != null) {
			edit_image_icon = new ImageIcon(edit_image_url);
		}else {
			edit_image_icon = new ImageIcon(DirectoryUtil.getResourcePath()+"edit.png");
		}
		JButton btnEdit = new JButton("");
		btnEdit.setToolTipText(ToolTips.EDIT_PROJECT);
		btnEdit.setMargin(new Insets(0,0,0,0));
		btnEdit.setIcon(edit_image_icon);
		btnEdit.addActionListener(new ActionListener() {
			@SuppressWarnings("synthetic-access")
			@Override
			public void actionPerformed(ActionEvent e) {
				String propertiesFilename = projectTextField.getText();
				String propertiesFolder = parentFrame.projectPropertiesFolder;
				String rootOutputFolder = parentFrame.rootOutputFolder;
				// Unlike run and copy, edit tolerates a null or empty folder: it adds a separator
				// only to a non-empty folder and turns null into "", so the path is then just the
				// file name.
				if(!TextUtil.isEmpty(propertiesFolder) && !propertiesFolder.endsWith(File.separator)) propertiesFolder += File.separator;
				if(propertiesFolder == null) propertiesFolder = "";
				// A root output folder must be set before the dialog opens; otherwise only the
				// ROOT_FOLDER_MISSING message is printed.
				if(TextUtil.isEmpty(rootOutputFolder)) {
					System.out.println(CodeGeneratorConstants.ROOT_FOLDER_MISSING);
				}else if(!TextUtil.isEmpty(propertiesFilename)){
			    	try {
			    		CodeGeneratorPropertiesDialog dialog = new CodeGeneratorPropertiesDialog(parentFrame, propertiesFolder + propertiesFilename, parentFrame.rootOutputFolder, false);
			    		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			    		dialog.setVisible(true);
			      } catch (Exception ex) {
			        ex.printStackTrace();
			      } 
				}else {
					System.out.println("Error: Specify the path to the code generator project properties file.");
				}
			}
		});
		gbc.gridx = 4;
		this.add(btnEdit, gbc);
		
		
		URL run_image_url = getClass().getResource("/talvilin/codegenerator/gui/resources/run.png");
		ImageIcon run_image_icon = null;
		if(run_image_url != null) {
			run_image_icon = new ImageIcon(run_image_url);
		}else {
			run_image_icon = new ImageIcon(DirectoryUtil.getResourcePath()+"run.png");
		}
		JButton btnRun = new JButton("");
		btnRun.setToolTipText(ToolTips.RUN_PROJECT);
		btnRun.setMargin(new Insets(0,0,0,0));
		btnRun.setIcon(run_image_icon);
		btnRun.addActionListener(new ActionListener() {
			@SuppressWarnings("synthetic-access")
			@Override
			public void actionPerformed(ActionEvent e) {
				// Clears the console before a new run.
				parentFrame.consolePane.setText(null);
				// The new thread only queues the real work with invokeLater, so generation runs on
				// the event dispatch thread after this click handler returns, and the window does
				// not respond until it finishes.
				new Thread(new Runnable() {
					@SuppressWarnings({ "synthetic-access" })
					public void run() {
						SwingUtilities.invokeLater(new Runnable() { public void run() {
							String propertiesFilename = projectTextField.getText();
							if(!TextUtil.isEmpty(propertiesFilename)) {
								try {
									// The wait cursor is set on this row panel, and the finally
									// block restores the default cursor even when generation
									// throws.
									setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
									String propertiesFolder = parentFrame.projectPropertiesFolder;
									
									if(!propertiesFolder.endsWith(File.separator)) propertiesFolder += File.separator;
									System.out.println("Running code generator - " + propertiesFolder+propertiesFilename);
									CodeGeneratorParameters codeGeneratorParameters = new CodeGeneratorParameters(propertiesFolder+propertiesFilename, parentFrame.rootOutputFolder, true);
								    CodeGenerator.createStacks(codeGeneratorParameters);	
								} catch (Exception ex) {
									// When the root output folder is empty, the
									// ROOT_FOLDER_MISSING message is printed in place of the stack
									// trace.
									if(TextUtil.isEmpty(parentFrame.rootOutputFolder)){
										System.out.println(CodeGeneratorConstants.ROOT_FOLDER_MISSING);
									}else {
										ex.printStackTrace();									
									}
								}finally {
									setCursor(Cursor.getDefaultCursor());
								}
							}else {
								System.out.println("Error: Specify the path to the code generator project properties file.");
							}
						}});
					}
				}).start();
			}
		});
		gbc.gridx = 5;
		this.add(btnRun, gbc);
		
		URL copy_image_url = getClass().getResource("/talvilin/codegenerator/gui/resources/copy.png");
		ImageIcon copy_image_icon = null;
		if(copy_image_url != null) {
			copy_image_icon = new ImageIcon(copy_image_url);
		}else {
			copy_image_icon = new ImageIcon(DirectoryUtil.getResourcePath()+"copy.png");
		}
		JButton btnCopy = new JButton("");
		btnCopy.setToolTipText(ToolTips.COPY_PROJECT);
		btnCopy.setMargin(new Insets(0,0,0,0));
		btnCopy.setIcon(copy_image_icon);
		btnCopy.addActionListener(new ActionListener() {
			@SuppressWarnings("synthetic-access")
			@Override
			public void actionPerformed(ActionEvent e) {
				String propertiesFilename = projectTextField.getText();
				if(!TextUtil.isEmpty(propertiesFilename)) {
					try {
						setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
						String propertiesFolder = parentFrame.projectPropertiesFolder;
						
						if(!propertiesFolder.endsWith(File.separator)) propertiesFolder += File.separator;
						// The source is the current folder plus name; the chooser is preset to
						// that same file, so the user picks or types the target path, and on
						// approval the source is copied to the chosen absolute path.
						String copyFromFilename = propertiesFolder+propertiesFilename;
						
						File previouslySelectedFile = null;
						previouslySelectedFile = new File(propertiesFolder+propertiesFilename);
						
				        JFileChooser jFileChooser = new JFileChooser(previouslySelectedFile);
				        jFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
				        jFileChooser.setFileFilter(new FileNameExtensionFilter("XML Property Files", "xml"));
				        jFileChooser.setDialogTitle("Copy code generator project property file");
				        jFileChooser.setSelectedFile(previouslySelectedFile);

				        int returnValue = jFileChooser.showOpenDialog(null);
				        if (returnValue == JFileChooser.APPROVE_OPTION) {
				          File selectedFile = jFileChooser.getSelectedFile();
				          String copyToFileName = selectedFile.getAbsolutePath();
				          FileUtil.copyFile(copyFromFilename, copyToFileName);
				        }						
					} catch (Exception ex) {
						// Copy failures go through the same reporting as run: the
						// ROOT_FOLDER_MISSING message when the root output folder is empty,
						// otherwise the stack trace.
						if(TextUtil.isEmpty(parentFrame.rootOutputFolder)){
							System.out.println(CodeGeneratorConstants.ROOT_FOLDER_MISSING);
						}else {
							ex.printStackTrace();									
						}
					}finally {
						setCursor(Cursor.getDefaultCursor());
					}
				}else {
					System.out.println("Error: No file to copy.");
				}
			}
		});
		gbc.gridx = 6;
		this.add(btnCopy, gbc);

		
		
		URL remove_image_url = getClass().getResource("/talvilin/codegenerator/gui/resources/remove.png");
		ImageIcon remove_image_icon = null;
		if(remove_image_url != null) {
			remove_image_icon = new ImageIcon(remove_image_url);
		}else {
			remove_image_icon = new ImageIcon(DirectoryUtil.getResourcePath()+"remove.png");
		}
		JButton btnRemove = new JButton("");
		btnRemove.setToolTipText(ToolTips.REMOVE_PROJECT);
		btnRemove.setMargin(new Insets(0,0,0,0));
		btnRemove.setIcon(remove_image_icon);
		btnRemove.addActionListener(new ActionListener() {
			@SuppressWarnings("synthetic-access")
			@Override
			public void actionPerformed(ActionEvent e) {
				// Remove the component from the component vector list
				PropertiesFilePanel thisComponent = null;
				// Scans the parent's list for the first row whose componentName equals this row's,
				// flags it as removed and hides it; the row stays in the list.
				for (int i = 0; i < parentFrame.propertiesFilePanels.size(); ++i) {
					PropertiesFilePanel propertiesFilePanel = parentFrame.propertiesFilePanels.get(i);
					
					if (propertiesFilePanel.componentName.equals(PropertiesFilePanel.this.componentName)) {
						thisComponent = propertiesFilePanel;
						parentFrame.propertiesFilePanels.get(i).componentRemoved = true;
						thisComponent.setVisible(false);
						break;
					}
				}
				// The row is detached from the visible container, and validate lays out the parent
				// frame again so the remaining rows close the gap.
				parentFrame.rowPanel.remove(thisComponent);
				parentFrame.validate();			}
		 });
		 gbc.gridx = 7;
		 this.add(btnRemove, gbc);	
		 
		 // Sets the orientation explicitly to left-to-right, so gridx 1 to 7 run left to right in
		 // every locale.
		 this.setComponentOrientation(java.awt.ComponentOrientation.LEFT_TO_RIGHT);	
	}
	
	
	/**
	 * Gives the chooser's starting directory: the folder stored in the registry when it is
	 * non-empty, otherwise CodeGeneratorConstants.DEFAULT_PROJECT_DIRECTORY.
	 */
	private File getLastViewedProject(){
		File lastViewedFolder = new File(CodeGeneratorConstants.DEFAULT_PROJECT_DIRECTORY);
		
		if(!TextUtil.isEmpty(WinRegistry.readLastViewedProjectFolder())) {
			lastViewedFolder = new File(WinRegistry.readLastViewedProjectFolder());
		}
		
		return lastViewedFolder;
	}
}
