/*
 * Static helpers for a Swing application. They format a byte count and a date, load icons, images
 * and a TrueType font from paths, test for drives, stop child buttons from taking focus, and hand
 * files or web addresses to the operating system. The methods share no state. The run and open
 * helpers report most failures in a modal message dialog instead of throwing.
 */
package newComponents.components;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.net.URI;
import java.util.Arrays;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileSystemView;

import newComponents.OldDateSelector;

public class UsefulMethods {

    /**
     * Example: 1536 is not under 1024, and 1536 / 1024 = 1.5, so the result is "1.50 KB"; the
     * decimal separator follows the default locale, and negative sizes fall into the Bytes branch.
     */
    public static String getFileSize(long size) {
        double tempSize = size / 1024.0;
        String strSize;
        if (size < 1024) {

            strSize = String.format("%.2f", tempSize * 1024) + " Bytes";

        } else if (tempSize < 1024) {

            strSize = String.format("%.2f", tempSize) + " KB";

        } else if ((tempSize = tempSize / 1024) < 1024) {

            strSize = String.format("%.2f", tempSize) + " MB";

        } else {

            strSize = String.format("%.2f", tempSize / 1024) + " GB";
        }
        return strSize;
    }

    public static String getCurrentDate()
    {
        // Passing null makes getDate use the current moment.
        return getDate(null);
    }

    public static String getDate(Date date)
    {
        if(date==null){
            date=new Date();
        }
        return OldDateSelector.getDateShowable(date);
    }

    public static Icon getIcon(String fileName) {
        Icon icon = new ImageIcon(fileName);
        return icon;
    }

    public static Image getImage(String fileName) {
        Image img = Toolkit.getDefaultToolkit().createImage(fileName);
        return img;
    }

    /**
     * Returns null when the file is missing or is not a valid TrueType font; otherwise the font is
     * bold at 11 points.
     */
    public static Font getFont(String fontName) {
        Font font = null;

        try {

            File file = new File(fontName);
            font = Font.createFont(Font.TRUETYPE_FONT, file);
            font = font.deriveFont(Font.BOLD, 11.0f);

        } catch (Exception ffe) {
        }

        return font;
    }

    public static boolean isDrive(File file) {
        FileSystemView fsv = FileSystemView.getFileSystemView();

        return fsv.isDrive(file);
    }

    /**
     * Only direct children are checked, so buttons nested inside sub-panels stay focusable.
     */
    public static void removeFocusable(JComponent component) {
        Component cmp[] = component.getComponents();
        for (Component c : cmp) {

            if (c instanceof AbstractButton) {
                AbstractButton ab = (AbstractButton) c;
                ab.setFocusable(false);
            }

        }
        cmp = null;
    }
    
    /**
     * Run a file, use operating system command share.
     * 
     * @param file the file
     * @param runningCommand if null, the file is opened with the desktop's default application.
     */
    public static void requestOSToRun(File file,String runningCommand)
    {
        if(file==null)return;
        if(runningCommand!=null)
        {
            try{

                // The file's path is one argument of its own, whatever spaces it holds.
                String[] words = runningCommand.trim().split("\\s+");
                String[] command = Arrays.copyOf(words, words.length + 1);
                command[words.length] = file.getAbsolutePath();
                // exec starts the process and returns without waiting for it or reading its
                // output.
                Runtime.getRuntime().exec(command);

            }catch(Exception ioe){
                JOptionPane.showMessageDialog(null,"Cannot run this file.");
            }
        }
        else
        {
            try {

                // Failures here, including a platform without Desktop support, are swallowed with
                // no message.
                Desktop.getDesktop().open(file);

            } catch (Exception e) {
            }
        }
    }
    
    public static void requestOSToRun(URI uri)
    {
        if(uri==null)return;
        // The URI must be an absolute file URI, because File's constructor throws otherwise, and
        // this line sits outside the try.
        File file=new File(uri);
        try {

            Desktop.getDesktop().open(file);

        } catch (Exception ioe) {

            JOptionPane.showMessageDialog(null, "Cannot run this file.");

        }
    }

    /**
     * Open an internet page in the default browser.
     *
     * @param url the url of the page.
     */
    public static void openPageInBrowser(String url) {
        try {
            // A malformed string throws here and ends in the same dialog as a missing browser.
            URI uri = new URI(url);
            Desktop.getDesktop().browse(uri);
        } catch (Exception e) {

            JOptionPane.showMessageDialog(null, "No compaitable Internet Browser found.");
        }
    }
}
