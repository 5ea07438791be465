/*
 * Custom editor panel for an icon property: it shows the icon's image location in a disabled text
 * field and lets the user pick a GIF or JPG file through a dialog. setImageIconEditor must be
 * called before the button is used, because the button handler writes its result into that editor.
 * Each choice turns the file path into a file URL set on the current URLIcon, which is created if
 * absent, then refreshes the field and sets the editor's value.
 */
package symantec.itools.beans.swingsupport;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.io.File;
import java.io.FilenameFilter;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageIconEditorPanel extends JPanel {
	JButton jButton1;
	JTextField jTextField2;
	JLabel jLabel2;
	JTextField jTextField1;
	JLabel jLabel1;

protected ImageIconEditor imageIconEditor;
protected URLIcon currentValue;



/**
 * Routes action events and handles only those from jButton1.
 */
class SymAction implements java.awt.event.ActionListener {
    public void actionPerformed(java.awt.event.ActionEvent event) {
	// Call the app's methods
	Object object = event.getSource();
	if (object == jButton1)
	    jButton1_actionPerformed(event);
    }
}

public ImageIconEditorPanel() {
	// With a null layout every control sits at the fixed setBounds rectangle given below, so
	// resizing the panel does not move them.
	setLayout( null );

	setSize( 339, 103 );
	
	// add the controls
	setFont( new Font("Dialog", Font.PLAIN, 12) );
	setForeground( new Color(0x0) );
	setBackground( new Color(0xc0c0c0) );
	jButton1 = new JButton();
	jButton1.setText("Set...");
	jButton1.setBounds(274,40,58,20);
	add(jButton1);
	jTextField2 = new JTextField();
	jTextField2.setBounds(100,70,233,25);
	add(jTextField2);
	jLabel2 = new JLabel();
	jLabel2.setText("Description");
	jLabel2.setBounds(10,70,85,25);
	add(jLabel2);
	jTextField1 = new JTextField();
	jTextField1.setBounds(69,10,193,54);
	add(jTextField1);
	// The file field is display-only and changes only through the Set... button.
	jTextField1.setEnabled(false);
	jLabel1 = new JLabel();
	jLabel1.setText("File:");
	jLabel1.setBounds(10,10,55,25);
	add(jLabel1);

	// set up the listeners
	SymAction	lSymAction = new SymAction();
	jButton1.addActionListener(lSymAction);

}
public void setImageIconEditor(ImageIconEditor imageIconEditor) {
    this.imageIconEditor = imageIconEditor;
	// updateDialog runs only for a non-null value, because it reads the icon's location.
	currentValue = (URLIcon)imageIconEditor.getValue();
	if (currentValue != null) {
    	updateDialog();
	}
}

protected void updateDialog(){
	String desc = null;
	if (desc != null) {
		jTextField2.setText(desc);
	}

	// Requires currentValue to be non-null, which both callers ensure.
	URL url = currentValue.getImageLocation();
	String filename = "";

	if (url != null) {
       jTextField1.setText(ImageIconEditor.getURLAsText(url));
	} else if (filename != null) {
       jTextField1.setText(filename);
	}
}

private class ImagesOnlyFilenameFilter implements FilenameFilter {
	public boolean accept(File dir, String name) {
		// Upper-casing makes the extension check case-insensitive, so a.gif and B.Jpg both pass.
		name = name.toUpperCase();
		return (name.endsWith(".GIF") || name.endsWith(".JPG"));
	}
}

void jButton1_actionPerformed(java.awt.event.ActionEvent event) {
	// A temporary Frame serves as the dialog's owner and is disposed at the end whether or not a
	// file was picked.
	Frame f = new Frame();
	FileDialog fd = new FileDialog(f);
	fd.setFilenameFilter(new ImagesOnlyFilenameFilter());
	// FileDialog is modal, so this returns once the user closes it; getFile is null on cancel.
	fd.setVisible(true);
	if (fd.getFile() != null) {
		try {
			if (currentValue == null) {
				// The existing icon object is reused when there is one, so the editor receives the
				// same instance it already held.
				currentValue = new URLIcon();
			}

			System.out.println("CurrentThread = " + Thread.currentThread());
			System.out.println("Calling setImageFilename");
			try {
				// the dialog returns a file system path, so convert it to a file URL
				currentValue.setImageLocation(new File(fd.getDirectory(), fd.getFile()).toURL());
			}catch(MalformedURLException e){System.out.println(e);}

			System.out.println("Post call to setImageFilename");
    		updateDialog();
			// Setting the value after the field refresh makes the editor fire a property change
			// for the new icon.
			imageIconEditor.setValue(currentValue);
		} catch (Error e) {
			e.printStackTrace();
		}
	}
	f.dispose();
}


}
