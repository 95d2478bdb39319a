/*
 * Drives the generator's main Swing window through its own buttons and menus, checking the project
 * edit dialog, workspace saving and loading, the console and the remembered workspace folder.
 * openWindow builds the frame on the event thread, with the temp folder as project folder and its
 * out folder as output. button, collect and inDialog find components by type, text or tool tip.
 * choose and declineToReplace answer the modal dialogs that clickFileMenu opens later on the event
 * thread. closeWindows disposes every window after each test, so no dialog or frame carries over.
 */
package talvilin.codegenerator.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import talvilin.TestProject;
import talvilin.codegenerator.RUN_CODE_GENERATOR;
import talvilin.codegenerator.gui.dialog.CodeGeneratorPropertiesDialog;
import talvilin.codegenerator.gui.xml.WorkspaceProperties;
import talvilin.codegenerator.parameters.CodeGeneratorParameters;
import talvilin.codegenerator.util.WinRegistry;
import talvilin.codegenerator.util.WorkspacePropertiesFileUtil;

/**
 * The main window's jobs, in a real window (run under Xvfb): the project dialog, the workspace
 * file, the console and the remembered folder.
 */
public class WindowJobsTest {

	@TempDir
	Path folder;

	/**
	 * Assigned inside invokeAndWait, which returns only after the event thread has run the task,
	 * so the test thread sees the new frame afterwards.
	 */
	private RUN_CODE_GENERATOR frame;
	/**
	 * The stream the window put in place of System.out, kept so a test can still print into the
	 * console after System.out is given back.
	 */
	private PrintStream console;

	@AfterEach
	public void closeWindows() throws Exception {
		// Every window in the JVM is disposed, including dialogs a failing test left open, so the
		// next test finds only its own.
		SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
	}

	/**
	 * Builds the main window with the given project rows. The window sends System.out to its
	 * console; that stream is kept in console and System.out is given back.
	 */
	private void openWindow(String... projectFiles) throws Exception {
		// Both streams are saved before the window is built, because building it can replace them.
		PrintStream out = System.out;
		PrintStream err = System.err;
		SwingUtilities.invokeAndWait(() -> {
			try {
				frame = new RUN_CODE_GENERATOR();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			frame.projectPropertiesFolder = folder.toString();
			frame.rootOutputFolder = folder.resolve("out").toString();
			for (String projectFile : projectFiles) {
				// Each row is added through the real Add Project button and the new last panel
				// gets the file name, so rows keep the given order; an empty string leaves a blank
				// row.
				button(frame, "Add Project").doClick();
				frame.propertiesFilePanels.get(frame.propertiesFilePanels.size() - 1).projectTextField.setText(projectFile);
			}
			frame.setVisible(true);
		});
		// Read after invokeAndWait has returned, so System.out is by then the console stream the
		// window installed.
		console = System.out;
		System.setOut(out);
		System.setErr(err);
	}

	/**
	 * The button with this text or tool tip.
	 */
	private static AbstractButton button(Container container, String textOrToolTip) {
		List<Component> buttons = new java.util.ArrayList<>();
		collect(container, AbstractButton.class, buttons);
		// Text is checked before the tool tip, and the first match in depth-first order is
		// returned; with no match the result is null, and the caller's doClick then throws a
		// NullPointerException.
		return (AbstractButton) buttons.stream().filter(b -> textOrToolTip.equals(((AbstractButton) b).getText()) || textOrToolTip.equals(((AbstractButton) b).getToolTipText())).findFirst().orElse(null);
	}

	/**
	 * The first component of this type in a showing dialog, waited for up to five seconds; null if
	 * none shows.
	 */
	private static <T extends Component> T inDialog(Class<T> type) throws Exception {
		// 100 tries, 50 milliseconds apart, make the five seconds; each pass searches on the event
		// thread, where Swing components are meant to be read.
		for (int i = 0; i < 100; i++) {
			List<Component> found = new java.util.ArrayList<>();
			SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).filter(w -> w instanceof JDialog && w.isShowing()).forEach(w -> collect((Container) w, type, found)));
			if (!found.isEmpty()) {
				return type.cast(found.get(0));
			}
			Thread.sleep(50);
		}
		return null;
	}

	/**
	 * Depth-first; a matching component is not searched further, so a match nested inside another
	 * match is never collected.
	 */
	private static void collect(Container container, Class<?> type, List<Component> found) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add(component);
			} else if (component instanceof Container) {
				collect((Container) component, type, found);
			}
		}
	}

	/**
	 * Clicks the File menu's item later, as a user would, since its dialogs wait for an answer.
	 */
	private void clickFileMenu(String item) {
		// invokeLater returns at once, leaving the test thread free to answer the modal dialog the
		// item opens; invokeAndWait would block until that dialog closed.
		SwingUtilities.invokeLater(() -> button(frame.getJMenuBar().getMenu(0).getPopupMenu(), item).doClick());
	}

	/**
	 * Answers the showing file chooser with this file, or cancels it when file is null.
	 */
	private static void choose(Path file) throws Exception {
		// inDialog waits up to five seconds for the chooser to show.
		JFileChooser chooser = inDialog(JFileChooser.class);
		assertNotNull(chooser, "no file chooser shows");
		SwingUtilities.invokeAndWait(() -> {
			if (file == null) {
				chooser.cancelSelection();
			} else {
				chooser.setSelectedFile(file.toFile());
				chooser.approveSelection();
			}
		});
	}

	private static void declineToReplace() throws Exception {
		JOptionPane question = inDialog(JOptionPane.class);
		assertNotNull(question, "no question whether to replace the file");
		// Setting the value on the option pane ends the showing question as a click on No would.
		SwingUtilities.invokeAndWait(() -> question.setValue(JOptionPane.NO_OPTION));
	}

	/**
	 * Clicks the first row's Edit and returns the dialog that opens.
	 */
	private CodeGeneratorPropertiesDialog edit() throws Exception {
		// A one-element array carries the dialog out of the lambda, which can only capture
		// effectively final locals.
		CodeGeneratorPropertiesDialog[] dialog = new CodeGeneratorPropertiesDialog[1];
		SwingUtilities.invokeAndWait(() -> {
			button(frame.propertiesFilePanels.get(0), "Edit code generator project file...").doClick();
			// reduce keeps the last showing properties dialog in getWindows order; get throws if
			// none is showing.
			dialog[0] = (CodeGeneratorPropertiesDialog) Arrays.stream(Window.getWindows()).filter(w -> w instanceof CodeGeneratorPropertiesDialog && w.isShowing()).reduce((first, last) -> last).get();
		});
		return dialog[0];
	}

	@Test
	public void editDialogShowsSavesAndRetrievesTheProject() throws Exception {
		String url = "jdbc:sqlite:" + folder.resolve("shop.db");
		try (Connection conn = DriverManager.getConnection(url); Statement statement = conn.createStatement()) {
			statement.execute("create table customer (customer_id integer primary key)");
			statement.execute("create table customer_order (order_id integer primary key)");
		}
		// The project lists only customer while the database holds two tables, so Retrieve Table
		// Names has a table to add.
		Path project = TestProject.write(folder, "customer", "org.sqlite.JDBC", url, "", "");
		openWindow("project.xml");
		CodeGeneratorPropertiesDialog[] dialog = { edit() };

		assertEquals("com.acme.shop", dialog[0].rootClassPackageTextField.getText());
		assertEquals("customer", dialog[0].tablesTextArea.getText());
		assertEquals("SHOP", dialog[0].systemNameTextField.getText());
		assertEquals("shop", dialog[0].connectionPropertiesPanels.get(0).datasourceTextField.getText());
		// The connections file is shown as a path resolved next to the project file.
		assertEquals(project.resolveSibling("connections.xml").toString(), dialog[0].connectionPropertiesPanels.get(0).propertiesFilenameTextField.getText());

		SwingUtilities.invokeAndWait(() -> {
			dialog[0].rootClassPackageTextField.setText("com.acme.store");
			dialog[0].connectionPropertiesPanels.get(0).sourceTextField.setText("primary");
			// Retrieve runs before Save in the same event-thread task, so the file that is saved
			// holds the retrieved names.
			button(dialog[0], "Retrieve Table Names").doClick();
			button(dialog[0], "Save").doClick();
		});

		assertEquals("customer,customer_order", dialog[0].tablesTextArea.getText());
		// Reading the file back through a fresh CodeGeneratorParameters shows the edits reached
		// the file, not just the dialog's fields.
		CodeGeneratorParameters saved = new CodeGeneratorParameters(project.toString(), frame.rootOutputFolder, false);
		assertEquals("com.acme.store", saved.getStackDescriptor().getRootClassPackage());
		assertEquals("primary", saved.getStackDescriptor().getConnectionPropertiesXmlFileDescriptors().get(0).getSource());
		assertEquals(List.of("customer", "customer_order"), saved.getTableNames());
	}

	@Test
	public void editDialogSavesNoProjectThatItCouldNotRead() throws Exception {
		Path project = TestProject.write(folder, "customer", "org.sqlite.JDBC", "jdbc:sqlite:shop.db", "", "");
		// Replacing the closing tag with a mismatched one makes the XML unreadable, so the dialog
		// cannot load this project.
		String withSlip = Files.readString(project).replace("</tables>", "</table>");
		Files.writeString(project, withSlip);
		openWindow("project.xml");
		CodeGeneratorPropertiesDialog dialog = edit();
		SwingUtilities.invokeAndWait(() -> button(dialog, "Save").doClick());
		// The file must be unchanged byte for byte: Save leaves alone a project the dialog could
		// not read.
		assertEquals(withSlip, Files.readString(project));

		// A project file that is not there yet is made by Save.
		SwingUtilities.invokeAndWait(() -> frame.propertiesFilePanels.get(0).projectTextField.setText("new.xml"));
		CodeGeneratorPropertiesDialog newProject = edit();
		SwingUtilities.invokeAndWait(() -> {
			newProject.rootClassPackageTextField.setText("com.acme.shop");
			button(newProject, "Save").doClick();
		});
		assertTrue(Files.readString(folder.resolve("new.xml")).contains("<rootClassPackage>com.acme.shop</rootClassPackage>"));

		// With no project folder yet, a full path is used as it is.
		Path full = TestProject.write(folder, "customer", "org.sqlite.JDBC", "jdbc:sqlite:shop.db", "", "");
		SwingUtilities.invokeAndWait(() -> {
			// With the folder null, the row's text is taken as the full path instead of being
			// joined to a folder.
			frame.projectPropertiesFolder = null;
			frame.propertiesFilePanels.get(0).projectTextField.setText(full.toString());
		});
		assertEquals("customer", edit().tablesTextArea.getText());
	}

	@Test
	public void workspaceIsSavedOverNoFileThatWasNotChosenForIt() throws Exception {
		// Files.writeString returns the path it wrote, so existing names the file holding keep.
		Path existing = Files.writeString(folder.resolve("other.xml"), "keep");
		openWindow("a.xml");
		clickFileMenu("Save Workspace As");
		choose(existing);
		declineToReplace();
		// The title is still the plain one, so declining did not make other.xml the current
		// workspace.
		assertEquals("talviLin Code Generator", frame.getTitle());

		// Save still has no file name, so it asks for one.
		clickFileMenu("Save Workspace");
		choose(null);

		// Named without .xml, the file that would be written is the same one.
		clickFileMenu("Save Workspace As");
		// The chosen name lacks .xml, and the same replace question still comes up, because the
		// file to be written is other.xml.
		choose(folder.resolve("other"));
		declineToReplace();
		assertEquals("keep", Files.readString(existing));

		// A file that does not open as a workspace is not saved over either.
		clickFileMenu("Open Workspace...");
		// keep is not a workspace, so after this open Save still has no file and asks for a name,
		// which is cancelled.
		choose(existing);
		clickFileMenu("Save Workspace");
		choose(null);
		assertEquals("keep", Files.readString(existing));
	}

	@Test
	public void workspaceKeepsTheRowsThatAreLeft() throws Exception {
		// Rows are a.xml, removed.xml, a blank one and c.xml; after row 1 is removed, the saved
		// workspace is expected to hold only a.xml and c.xml, leaving out the blank row too.
		openWindow("a.xml", "removed.xml", "", "c.xml");
		SwingUtilities.invokeAndWait(() -> button(frame.propertiesFilePanels.get(1), "Remove this project from this workspace.  It will not delete the code generator project file...").doClick());
		String workspace = folder.resolve("ws").toString();

		// Called directly rather than through the menu, so no file chooser shows; the name has no
		// .xml, and loadWorkspace below reads ws.xml, so saving adds the extension.
		WorkspacePropertiesFileUtil.saveWorkspace(frame.propertiesFilePanels, frame.projectPropertiesFolder, frame.rootOutputFolder, workspace);

		WorkspaceProperties loaded = WorkspacePropertiesFileUtil.loadWorkspace(workspace + ".xml");
		assertEquals(List.of("a.xml", "c.xml"), loaded.getProjects());
		assertEquals(folder.toString(), loaded.getProjectPropertiesFolder());
		assertEquals(folder.resolve("out").toString(), loaded.getRootOutputFolder());
	}

	@Test
	public void printedTextAppearsInTheConsole() throws Exception {
		openWindow();
		// The check includes the newline, so the line end must come through into the console pane
		// as \n.
		console.println("Success - out/customer");
		assertTrue(frame.consolePane.getText().contains("Success - out/customer\n"));
	}

	@Test
	public void lastViewedWorkspaceFolderIsRemembered() throws Exception {
		Path workspaceFolder = Files.createDirectories(folder.resolve("my workspaces"));
		// A workspace file path goes in and its folder comes back out; the folder name has a
		// space, which must survive the round trip.
		WinRegistry.writeLastViewedWorkspaceFolder(workspaceFolder.resolve("ws.xml").toString(), false);
		assertEquals(workspaceFolder.toString(), WinRegistry.readLastViewedWorkspaceFolder());
	}
}
