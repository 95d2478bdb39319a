/*
 * Builds and shows a modal, undecorated About dialog with three parts: an image panel whose click
 * regions show a message box or open a web page, a pink strip of text labels beside a license
 * thumbnail, and a Close button that disposes the dialog. Each image is looked up on the classpath
 * first; if it is not found there, it is loaded from a file under DirectoryUtil.getResourcePath().
 * All building happens in the constructor, and any exception there is printed, after which
 * construction stops. Every link click goes through the static openURL helper.
 */
package talvilin.codegenerator.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

import talvilin.codegenerator.util.DirectoryUtil;
import talvilin.core.version.Version;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class AboutDialog extends JDialog{

	private static final long serialVersionUID = 965844412L;

   	/**
   	 * Runs the dialog with no parent, so the constructor centres it on screen; because the dialog
   	 * is modal, setVisible blocks until Close disposes it.
   	 */
   	public static void main(String[] args) {
	   AboutDialog aboutDialog = new AboutDialog(null);
	   aboutDialog.setResizable(false);
	   aboutDialog.setVisible(true); 
	}
	
    /**
     * parentFrame may be null; the true argument makes the dialog modal, so the caller's
     * setVisible(true) does not return until the dialog is disposed.
     */
    public AboutDialog(final JFrame parentFrame) {
    	super(parentFrame, "About talviLin Code Generator", true);
        // The native frame is removed and the root pane is asked to paint a plain dialog frame
        // itself, which happens only if the look and feel supports window decorations.
        setUndecorated(true);
        this.getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
        try {
        	Color pink = new Color(242, 230, 231);
        	
        	JPanel mainPanel = new JPanel(new BorderLayout());
        	
    		// A path with a leading slash resolves from the classpath root; it yields null when
    		// the image is not packaged, and then the file-system fallback below is used.
    		URL about_image_url = getClass().getResource("/talvilin/codegenerator/gui/resources/about3.png");
    		ImageIcon about_image_icon = null;
    		if(about_image_url != null) {
    			about_image_icon = new ImageIcon(about_image_url);
    		}else {
    			about_image_icon = new ImageIcon(DirectoryUtil.getResourcePath()+"about3.png");
    		}
    		
    		Border blackline = BorderFactory.createLineBorder(Color.black); 
    		
    		ImagePanel imagePanel = new ImagePanel(about_image_icon.getImage());
    		imagePanel.setBorder(blackline);
    		imagePanel.setBorder(blackline);
    		
    		imagePanel.addMouseListener(new MouseAdapter() {
    			@SuppressWarnings("synthetic-access")
				@Override
    			public void mouseClicked(MouseEvent e) {
    				// Coordinates are relative to imagePanel's top-left corner, not to the dialog.
    				int x = e.getX();
    				int y = e.getY();
    				
    				// The three ifs are independent rather than else-if, so every matching
    				// rectangle fires. The first two rectangles do not overlap in y (384–429 and
    				// 435–478): a click at (100, 400) shows the message, while (100, 432) falls in
    				// the gap and does nothing.
    				if (x >= 90 && x <= 742 && y >= 384 && y <= 429) {
    					JOptionPane.showMessageDialog(parentFrame,"talviLin latest version - vv3.2.2");
    				} if (x >= 90 && x <= 742 && y >= 435 && y <= 478) {
						openURL("http://project-home.example/");
    				} if (x >= 178 && x <= 330 && y >= 71 && y <= 86) {
						openURL("http://project-home.example/");
    				}
    			}
    		});
    		mainPanel.add(imagePanel, BorderLayout.CENTER);
    		
    		JPanel aboutPanel = new JPanel(new GridBagLayout());
    		GridBagConstraints gbc = new GridBagConstraints();
    		
    		// In the SOUTH slot, BorderLayout keeps this preferred height of 140 but stretches the
    		// width to the dialog.
    		aboutPanel.setPreferredSize(new Dimension(315, 140));
    		aboutPanel.setBackground(pink);

    		// GridLayout(0, 1) makes one column with a row per component, all of equal height. The
    		// blank " " labels are spacer rows, so the eight rows share 140 pixels at about 17
    		// each.
    		JPanel leftPanel = new JPanel(new GridLayout(0, 1));   
    		leftPanel.setBackground(pink);
    		
    		JLabel spaceLabel1 = new JLabel(" ");
    		leftPanel.add(spaceLabel1);
    		
    		JLabel titleLabel = new JLabel("talviLin Code Generator for Java Developers (talviLin API).");
    		titleLabel.setFont(new Font("Arial", Font.BOLD, 12));
    		titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
    		leftPanel.add(titleLabel);

    		JLabel spaceLabel2 = new JLabel(" ");
    		leftPanel.add(spaceLabel2);
    		
    		JLabel infoLabel = new JLabel("Generate talviLin database table definition classes.");
    		infoLabel.setFont(new Font("Arial", Font.PLAIN, 12));
    		infoLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
    		leftPanel.add(infoLabel);

    		JLabel spaceLabel4 = new JLabel(" ");
    		leftPanel.add(spaceLabel4);
    		
    		JLabel versionLabel = new JLabel(Version.currentVersion);
    		versionLabel.setFont(new Font("Arial", Font.PLAIN, 12));
    		versionLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
    		leftPanel.add(versionLabel);

    		JLabel spaceLabel3 = new JLabel(" ");
    		leftPanel.add(spaceLabel3);
    		
    		JLabel licenseLabel = new JLabel("Open-source software licensed under the MIT License.");
    		// The blue text and hand cursor mark this label as clickable; its handler opens the
    		// same license page as the thumbnail next to it.
    		licenseLabel.setForeground(Color.BLUE);
    		licenseLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
    		licenseLabel.setFont(new Font("Arial", Font.PLAIN, 12));
    		licenseLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
    		licenseLabel.addMouseListener(new MouseAdapter() {
				@Override
    			public void mouseClicked(MouseEvent e) {
					openURL("https://opensource.org/license/mit");
    			}
    		});
    		leftPanel.add(licenseLabel);

    		URL license_small_url = getClass().getResource("/talvilin/codegenerator/gui/resources/license_small.jpg");
    		ImageIcon license_small_icon = null;
    		if(license_small_url != null) {
    			license_small_icon = new ImageIcon(license_small_url);
    		}else {
    			license_small_icon = new ImageIcon(DirectoryUtil.getResourcePath()+"license_small.jpg");
    		}
    		
    		JPanel licensePanel = new ImagePanel(license_small_icon.getImage());
    		licensePanel.setBorder(blackline);
    		licensePanel.setBorder(blackline);
    		// A preferred width of 0 leaves this column's width to weightx, so extra width is
    		// split 3:1 between leftPanel and the thumbnail.
    		licensePanel.setPreferredSize(new Dimension(0, 50));
    		licensePanel.addMouseListener(new MouseAdapter() {
				@Override
    			public void mouseClicked(MouseEvent e) {
					openURL("https://opensource.org/license/mit");
    			}
    		});

    		gbc.gridx = 0;
    		gbc.gridy = 0;
    		gbc.weightx = 3;
    		gbc.fill = GridBagConstraints.BOTH;
    		aboutPanel.add(leftPanel, gbc);

    		// gbc is reused, so gridy 0 and fill BOTH carry over from the previous cell; only the
    		// column and weight change.
    		gbc.gridx = 1;
    		gbc.weightx = 1;
    		aboutPanel.add(licensePanel, gbc);
    		
    		mainPanel.add(aboutPanel, BorderLayout.SOUTH);
        	
            JPanel buttonPanel = new JPanel();
            buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
            JButton btnClose = new JButton("Close");
            btnClose.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
	            	// SwingUtilities.getRoot walks up from the button to this dialog, which makes
	            	// the cast hold; disposing a modal dialog releases the caller blocked in
	            	// setVisible.
	            	Component component = (Component) e.getSource();
	            	JDialog dialog = (JDialog) SwingUtilities.getRoot(component);
	            	dialog.dispose();
				}
            });
            
            buttonPanel.setBorder(blackline);
            buttonPanel.setBackground(Color.WHITE);
            buttonPanel.add(btnClose);
            
            this.add(mainPanel, BorderLayout.CENTER);
            this.add(buttonPanel, BorderLayout.SOUTH);
            // pack makes the dialog displayable and sizes it, then setSize replaces that size with
            // a fixed 850x730, which the centring below relies on.
            this.pack();
            this.setSize(850, 730);
            
            // center the dialog
            if (parentFrame != null) {
                Point middle = new Point(parentFrame.getLocation().x + parentFrame.getWidth() / 2,parentFrame.getLocation().y + parentFrame.getHeight() / 2);
                // Example: a parent at (100, 50) sized 1000x800 has its middle at (600, 450), so
                // the 850x730 dialog is placed at (175, 85).
                Point newLocation = new Point(middle.x - (this.getWidth() / 2), middle.y - this.getHeight() / 2);
                this.setLocation(newLocation);
            } else {
                this.setLocationRelativeTo(null);
            }
        } catch (Exception ex) {
        	ex.printStackTrace();
        }
    }
    
	/**
	 * Opens the address in the platform's default browser; a malformed URI or an I/O failure is
	 * printed, and the click handler carries on.
	 */
	private static void openURL(String url) {
		try {
			java.awt.Desktop.getDesktop().browse(new java.net.URI(url));
		} catch (IOException | URISyntaxException e) {
			e.printStackTrace();
		}
	}
}
