/*
 * Shows every control of the newComponents library in one grid. main queues show on the event
 * thread, and show puts each control in a titled row of the shared panel through add, wiring its
 * listener to write into the status label. The fruit search uses a DefaultListDialog that filters
 * the shared word list by prefix and can append the typed text. The week row keeps one day
 * selected by unselecting the others, and the frame is packed last.
 */
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import newComponents.HyperLink;
import newComponents.MyJTextArea;
import newComponents.MyJTextField;
import newComponents.OldDateSelector;
import newComponents.SearchTextField;
import newComponents.components.SingleDatePanel;
import newComponents.components.UsefulMethods;
import newComponents.events.HyperLinkEvent;
import newComponents.events.HyperLinkListener;
import newComponents.searchBox.DefaultListDialog;
import newComponents.searchBox.SearchableTextBox;

/**
 * Example: one window with each control of the library doing its job; the label at the bottom
 * tells what they report. Not part of the library's jar. Run from the repo root after the build:
 * java -cp 003_newComponents/target/classes 003_newComponents/example/NewComponentsExample.java
 */
public class NewComponentsExample {

    /**
     * These static fields are used only from code that runs on the event thread, so they need no
     * locking.
     */
    private static final JLabel status = new JLabel("Right-click a text control for Cut, Copy, Paste and Delete.");
    private static final Vector<Object> words = new Vector<Object>(Arrays.asList("apple", "apricot", "banana", "cherry", "grape", "lemon"));
    private static final JPanel panel = new JPanel(new GridLayout(0, 1, 4, 4));
    /**
     * Holds the last date picked; it stays null until the first pick and is passed back to the
     * selector on each later pick.
     */
    private static Date date;

    public static void main(String[] args) {
        // Swing components are built on the event thread, so show runs there and not on the main
        // thread.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                show();
            }
        });
    }

    /**
     * The panel's GridLayout has 0 rows and 1 column, so each new row goes below the last one.
     */
    private static void add(String title, java.awt.Component control) {
        JPanel row = new JPanel(new BorderLayout());
        row.setBorder(BorderFactory.createTitledBorder(title));
        row.add(control);
        panel.add(row);
    }

    private static void show() {
        add("MyJTextField", new MyJTextField("Select some text and right-click"));
        add("MyJTextArea", new JScrollPane(new MyJTextArea("Select some text\nand right-click", 2, 30)));

        HyperLink link = new HyperLink("Click this link");
        link.addHyperLinkListener(new HyperLinkListener() {

            public void hyperlinkClicked(HyperLinkEvent he) {
                status.setText("HyperLink clicked: " + he.getActionCommand());
            }
        });
        add("HyperLink", link);
        add("SearchTextField", new SearchTextField(20, "Search..."));

        // A one-element array lets the dialog's addNew, written before the box exists, reach the
        // box once it is assigned.
        final SearchableTextBox[] box = new SearchableTextBox[1];
        DefaultListDialog fruits = new DefaultListDialog() {

            // The prefix match is case-sensitive: "ap" gives apple and apricot, while "Ap" gives
            // nothing.
            public void updateData(String value) {
                Vector<Object> found = new Vector<Object>();
                for (Object word : words) {
                    if (word.toString().startsWith(value)) {
                        found.add(word);
                    }
                }
                setListData(found);
            }

            @Override
            public void addNew() {
                // The typed text joins the shared word list, so later searches find it as well.
                words.add(box[0].getText());
                status.setText("Added: " + box[0].getText());
                close();
            }
        };
        fruits.setAddButtonVisible(true);
        box[0] = new SearchableTextBox(fruits, 200) {

            @Override
            public void enterPressed(Object obj) {
                // obj is the list element chosen, which becomes the box's text.
                setText(obj.toString());
                status.setText("Picked: " + obj);
            }
        };
        add("SearchableTextBox: type a fruit, Up, Down, Enter, Escape", box[0]);

        final JPanel week = new JPanel(new GridLayout(1, 0));
        for (int day : new int[]{-1, 1, 2, 3, 4, 5, 6}) {
            week.add(new SingleDatePanel(day) {

                public void postSelected(String dateText) {
                    // Every other cell is unselected through setSelectedWithoutEffect, so only the
                    // clicked day stays selected.
                    for (java.awt.Component cell : week.getComponents()) {
                        if (cell != this) {
                            ((SingleDatePanel) cell).setSelectedWithoutEffect(false);
                        }
                    }
                    status.setText("Day selected: " + dateText);
                }
            });
        }
        add("SingleDatePanel", week);

        JButton pick = new JButton("Select Date...");
        pick.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                date = OldDateSelector.showDateSelector(date);
                status.setText("Date: " + UsefulMethods.getDate(date));
            }
        });
        add("OldDateSelector", pick);

        JFrame frame = new JFrame("newComponents example");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(panel);
        // The panel was added without a constraint, so it takes the content pane's center, with
        // the status label below it.
        frame.getContentPane().add(status, BorderLayout.SOUTH);
        frame.pack();
        // A null argument centers the frame on the screen.
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }
}
