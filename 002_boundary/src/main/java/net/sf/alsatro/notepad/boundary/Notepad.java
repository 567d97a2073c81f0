package net.sf.alsatro.notepad.boundary;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

import net.sf.alsatro.plugin.PluginException;
import newComponents.MyJTextArea;

/**
 * A text window. Closing it disposes only this window, never the program that opened it.
 */
public class Notepad extends JFrame {

    /**
     * Builds and shows an empty Notepad window.
     */
    public Notepad() {
        super("Notepad");
        initComponents();
        setLocationByPlatform(true);
        setVisible(true);
    }

    /**
     * Shows the text of a file and titles the window with the file's name.
     *
     * @param file the file to show.
     */
    public void openFile(File file) throws PluginException {
        try {
            taText.setText(new String(Files.readAllBytes(file.toPath())));
            taText.setCaretPosition(0);
            setTitle(file.getName() + " - Notepad");
        } catch (IOException ioe) {
            throw new PluginException("Cannot read " + file.getAbsolutePath() + ".", ioe);
        }
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        taText = new MyJTextArea();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        taText.setColumns(60);
        taText.setRows(25);
        jScrollPane1.setViewportView(taText);
        getContentPane().add(jScrollPane1);

        pack();
    }

    private JScrollPane jScrollPane1;
    private MyJTextArea taText;
}
