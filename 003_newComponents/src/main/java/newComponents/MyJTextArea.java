/*
 * A text area with a right-click menu of Cut, Copy, Paste and Delete. Cut, Copy and Paste go
 * through the overridden methods below. Each one runs the base clipboard operation and then calls
 * cutCopyOrPaste with "cut", "copy" or "paste", so a subclass can react after the text has
 * changed. Items and separators added later go at the end of the menu, after Delete.
 */
package newComponents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.text.Document;

public class MyJTextArea extends JTextArea {

    /**
     * Every constructor builds this through initPopupMenu, so addMenuItem and addSeparator can use
     * it as soon as construction ends.
     */
    private JPopupMenu jpm;

    public MyJTextArea() {
        initPopupMenu();
    }

    public MyJTextArea(String text) {
        super(text);
        initPopupMenu();
    }

    public MyJTextArea(Document doc) {
        super(doc);
        initPopupMenu();
    }

    public MyJTextArea(int rows, int columns) {
        super(rows, columns);
        initPopupMenu();
    }

    public MyJTextArea(String text, int rows, int columns) {
        super(text, rows, columns);
        initPopupMenu();
    }

    public MyJTextArea(Document doc, String text, int rows, int columns) {
        super(doc, text, rows, columns);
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
                // Removes the selection without touching the clipboard and does not call
                // cutCopyOrPaste.
                replaceSelection("");
            }
        });

        jpm.add(jmiCut);
        jpm.add(jmiCopy);
        jpm.add(jmiPaste);
        jpm.addSeparator();
        jpm.add(jmiDelete);
        // Registering the menu as the component popup lets Swing show it on the platform's popup
        // trigger.
        setComponentPopupMenu(jpm);
    }

    @Override
    public void cut() {
        super.cut();
        // The hook runs after super.cut, so it sees the text already changed; copy and paste
        // follow the same order.
        cutCopyOrPaste("cut");
    }

    @Override
    public void copy() {
        super.copy();
        cutCopyOrPaste("copy");
    }

    @Override
    public void paste() {
        super.paste();
        cutCopyOrPaste("paste");
    }

    /**
     * An empty hook; override it to react to cut, copy and paste made through these methods.
     */
    public void cutCopyOrPaste(String actionCommand) {
    }

    public void addMenuItem(JMenuItem jmi) {
        // Items appear in the order they are added, below the built-in ones.
        this.jpm.add(jmi);
    }

    public void addSeparator() {
        this.jpm.addSeparator();
    }
}
