/*
 * Shows the stored extension-to-plug-in associations in a dialog and lets the user add or edit
 * them. The constructor loads the whole list once into associations, and renderAssociations turns
 * it into one text row per entry. New and Edit change that list in memory, then saveAssociations
 * writes the whole list back to the associations file and redraws the rows. Each change is written
 * as soon as it is made, so closing the dialog needs no save step; the list is read from the file
 * only when the dialog opens.
 */
package net.sf.alsatro.boundary;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import net.sf.alsatro.components.FileAssociation;
import net.sf.alsatro.controller.FileModule;
import net.sf.alsatro.controller.UsefulMethods;

/**
 * Lists the stored file associations; New and Edit open {@code EditFileAssociation}, and what it
 * returns is stored at once.
 */
public class FileAssociationsDialog extends JDialog {

    /**
     * Kept in stored order. Row i of lstAssociations shows element i, and this whole vector is
     * what each save writes back.
     */
    private Vector<FileAssociation> associations;

    public FileAssociationsDialog(Frame parent) {
        // False makes the dialog non-modal, so the main window stays usable while it is open.
        super(parent, false);
        initComponents();
        // A missing or unreadable associations file gives an empty list here, so the dialog then
        // starts with no rows.
        associations = UsefulMethods.getAllFileAssociations();
        renderAssociations();
        setIconImage(UsefulMethods.getImage(FileModule.APP_ICON));
        setLocationRelativeTo(parent);
        setVisible(true);
    }

    /**
     * Row i shows association i, so a selected index indexes associations.
     */
    private void renderAssociations() {
        Vector<String> rows = new Vector<String>();
        for (FileAssociation fa : associations) {
            rows.add(fa.getExtension() + "  -  " + fa.getPluginName());
        }
        lstAssociations.setListData(rows);
    }

    private void saveAssociations() {
        try {
            // The whole vector is written, replacing every stored association, not just the one
            // that changed.
            UsefulMethods.saveFileAssociations(associations);
        } catch (IOException ioe) {
            JOptionPane.showMessageDialog(this, "Cannot save the file associations.", "Error", JOptionPane.ERROR_MESSAGE);
        }
        // This runs even when saving failed, so the rows then show the list in memory, which may
        // differ from the file.
        renderAssociations();
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        jScrollPane1 = new JScrollPane();
        lstAssociations = new JList();
        cmdNew = new JButton();
        cmdEdit = new JButton();
        cmdClose = new JButton();

        // Closing from the window frame and pressing Close both dispose of the dialog. Nothing is
        // saved here, since each change was saved when it was made.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("File Associations");

        jLabel1.setText("Extension  -  Plugin:");

        jScrollPane1.setViewportView(lstAssociations);

        cmdNew.setText("New");
        cmdNew.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                cmdNewActionPerformed(evt);
            }
        });

        cmdEdit.setText("Edit");
        cmdEdit.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                cmdEditActionPerformed(evt);
            }
        });

        cmdClose.setText("Close");
        cmdClose.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(cmdNew)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cmdEdit)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cmdClose)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cmdNew)
                    .addComponent(cmdEdit)
                    .addComponent(cmdClose))
                .addContainerGap())
        );

        pack();
    }

    private void cmdNewActionPerformed(ActionEvent evt) {
        // A null argument asks for a new association. A null result means none was made, and the
        // list stays as it was.
        FileAssociation fa = EditFileAssociation.showEditFileAssociation(this, null);
        if (fa != null) {
            associations.add(fa);
            saveAssociations();
        }
    }

    /**
     * EditFileAssociation changes the selected association in place.
     */
    private void cmdEditActionPerformed(ActionEvent evt) {
        // This gives -1 when no row is selected. With several rows selected, it gives the smallest
        // selected index.
        int index = lstAssociations.getSelectedIndex();
        if (index == -1) {
            JOptionPane.showMessageDialog(this, "Select an association to edit.", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        EditFileAssociation.showEditFileAssociation(this, associations.elementAt(index));
        // The list is saved and redrawn whatever the edit dialog did, so an unchanged entry is
        // simply written again.
        saveAssociations();
    }

    private JButton cmdClose;
    private JButton cmdEdit;
    private JButton cmdNew;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JList lstAssociations;
}
