/*
 * A text field with the same right-click menu of Cut, Copy, Paste and Delete. The first three
 * items call JTextField's own clipboard methods, and unlike the text area no hook runs after them.
 * addMenuItem and addSeparator append to the end of the menu, after Delete.
 */
package newComponents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.text.Document;

public class MyJTextField extends JTextField {

    /**
     * Every constructor sets this up, so it is never null once construction finishes.
     */
    private JPopupMenu jpm;

    public MyJTextField() {
        initPopupMenu();
    }

    public MyJTextField(String text) {
        super(text);
        initPopupMenu();
    }

    public MyJTextField(int columns) {
        super(columns);
        initPopupMenu();
    }

    public MyJTextField(String text, int columns) {
        super(text, columns);
        initPopupMenu();
    }

    public MyJTextField(Document doc, String text, int columns) {
        super(doc, text, columns);
        initPopupMenu();
    }

    private void initPopupMenu() {
        jpm = new JPopupMenu();

        JMenuItem jmiCut = new JMenuItem("Cut");
        jmiCut.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                cut();
            }
        });
        JMenuItem jmiCopy = new JMenuItem("Copy");
        jmiCopy.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                copy();
            }
        });
        JMenuItem jmiPaste = new JMenuItem("Paste");
        jmiPaste.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                paste();
            }
        });
        JMenuItem jmiDelete = new JMenuItem("Delete");
        jmiDelete.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Deletes the selection without copying it to the clipboard; with nothing
                // selected, the text is left unchanged.
                replaceSelection("");
            }
        });

        jpm.add(jmiCut);
        jpm.add(jmiCopy);
        jpm.add(jmiPaste);
        jpm.addSeparator();
        jpm.add(jmiDelete);
        // As the component popup, the menu opens on the platform's popup trigger without any extra
        // mouse handling.
        setComponentPopupMenu(jpm);
    }
    
    public void addMenuItem(JMenuItem jmi) {
        // New items land below Delete, in the order they are added.
        this.jpm.add(jmi);
    }

    public void addSeparator() {
        this.jpm.addSeparator();
    }
}
