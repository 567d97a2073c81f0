/*
 * Runs a modal dialog that creates or edits one FileAssociation, pairing a file extension either
 * with the fixed name "Operating System" or with a plugin picked from a list. The static entry
 * point builds the dialog, blocks in setVisible until it is disposed, then returns the field fa.
 * The constructor decides between new and edit mode from whether fa is null, and renderPreviousFA
 * then fills the controls and the plugin list through initPlugins. Associate validates with
 * entriesCorrect and writes the choice into fa before disposing, while Close disposes without
 * touching fa.
 */
package net.sf.alsatro.boundary;

import java.awt.Dialog;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.sf.alsatro.components.FileAssociation;
import net.sf.alsatro.controller.FileModule;
import net.sf.alsatro.controller.UsefulMethods;
import net.sf.alsatro.plugin.PluginMetaData;

public class EditFileAssociation extends JDialog {

    /**
     * Null until Associate creates one in new mode; in edit mode it is the caller's own object,
     * changed in place.
     */
    private FileAssociation fa;
    /**
     * True only when the dialog was opened with a null association; it decides whether the
     * extension field can be typed in and which plugin list is shown first.
     */
    private boolean isNew;

    private EditFileAssociation(Dialog parent, FileAssociation fa) {
        super(parent, true);
        initComponents();

        if (fa == null) {
            isNew = true;
        } else {
            this.fa = fa;
        }

        // Runs after initComponents because it writes into the text field, radio buttons and list
        // created there.
        renderPreviousFA();

        this.setLocationRelativeTo(parent);
        this.setIconImage(UsefulMethods.getImage(FileModule.APP_ICON));
    }

    public static FileAssociation showEditFileAssociation(Dialog parent, FileAssociation fa) {
        // Because the dialog is modal, setVisible returns only after dispose, so the value read is
        // final: null for a new association closed without Associate, otherwise the association
        // object, edited or not.
        EditFileAssociation efa = new EditFileAssociation(parent, fa);
        efa.setVisible(true);
        return efa.fa;
    }

    /**
     * Fills the list either with the plugin names of every association for the extension now in
     * the text field, or with the names of all installed plugins, and relabels jButton1 to offer
     * the other view. If pluginName is given and present in the list, it is selected and scrolled
     * into view, and that selection also fires jList1ValueChanged.
     */
    private void initPlugins(boolean extensionAssociated, String pluginName) {
        Vector<String> vectPlugins = new Vector<String>();

        if (extensionAssociated) {
            //-- Set Plugins associated with Selected Extension
            for (FileAssociation tempFA : UsefulMethods.getAllFileAssociations(jTextField1.getText())) {
                vectPlugins.add(tempFA.getPluginName());
            }

            jButton1.setText("List All Plugins"); //Because currently the list is with associated plugins
        } else {
            //-- Set All Installed Plugins
            for (PluginMetaData pmd : UsefulMethods.getAllInstalledPlugins(0)) {
                vectPlugins.add(pmd.getName());
            }

            jButton1.setText("List Associated Plugins"); //Because currently the list is of all plugins
        }

        jList1.setListData(vectPlugins);

        if (pluginName != null) {
            jList1.setSelectedValue(pluginName, true);
        }
    }

    /**
     * In edit mode the extension is shown read-only, and the "Operating System" name picks the
     * first radio button; any other name picks the second and is passed on for preselection. New
     * mode lists all installed plugins, since no extension has been typed yet, while edit mode
     * lists those associated with the stored extension.
     */
    private void renderPreviousFA() {
        jTextField1.setEditable(isNew);
        String pluginName = null;

        if (!isNew) {
            jTextField1.setText(fa.getExtension());
            if (fa.getPluginName().equals("Operating System")) {
                jRadioButton1.setSelected(true);
            } else {
                jRadioButton2.setSelected(true);
                pluginName = fa.getPluginName();
            }
        }

        initPlugins(!isNew, pluginName);
    }

    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        jLabel1 = new JLabel();
        jSeparator1 = new JSeparator();
        jRadioButton1 = new JRadioButton();
        jRadioButton2 = new JRadioButton();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jList1 = new JList();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jTextField1 = new JTextField();

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("Edit File Association");

        jLabel1.setText("Extension:");

        buttonGroup1.add(jRadioButton1);
        jRadioButton1.setSelected(true);
        jRadioButton1.setText("Request Operating System to Open");

        buttonGroup1.add(jRadioButton2);
        jRadioButton2.setText("Open Using Plugin");

        jPanel1.setBorder(BorderFactory.createTitledBorder("Supported Plugins:"));

        jList1.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent evt) {
                jList1ValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(jList1);

        jButton1.setText("List All Plugins");
        jButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING).addComponent(jScrollPane1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 198, Short.MAX_VALUE).addComponent(jButton1)).addContainerGap()));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup().addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 117, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED).addComponent(jButton1)));

        jButton2.setText("Close");
        jButton2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jButton3.setText("Associate");
        jButton3.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        // The editable flag set here is replaced by renderPreviousFA, which runs afterwards;
        // jRadioButton1 likewise starts selected until that method decides.
        jTextField1.setEditable(false);
        jTextField1.setFont(new Font("Tahoma", Font.BOLD, 11));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jLabel1).addPreferredGap(ComponentPlacement.RELATED).addComponent(jTextField1, GroupLayout.DEFAULT_SIZE, 179, Short.MAX_VALUE).addContainerGap()).addComponent(jSeparator1, GroupLayout.DEFAULT_SIZE, 254, Short.MAX_VALUE).addGroup(Alignment.TRAILING, layout.createSequentialGroup().addContainerGap(100, Short.MAX_VALUE).addComponent(jButton3).addPreferredGap(ComponentPlacement.RELATED).addComponent(jButton2).addContainerGap()).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(Alignment.TRAILING).addComponent(jRadioButton2, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 234, Short.MAX_VALUE).addComponent(jRadioButton1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 234, Short.MAX_VALUE)).addGap(14, 14, 14)).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(jLabel1).addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(8, 8, 8).addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(jRadioButton1).addPreferredGap(ComponentPlacement.RELATED).addComponent(jRadioButton2).addPreferredGap(ComponentPlacement.RELATED).addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(jButton2).addComponent(jButton3)).addContainerGap()));
        pack();
    }

    /**
     * Toggles the list view by reading the button's own label, which initPlugins sets: "List All
     * Plugins" contains "All", so the list switches to all plugins, while "List Associated
     * Plugins" does not, so it switches to those tied to the typed extension. Changing either
     * label text changes this test, and no selection is carried over.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        if (jButton1.getText().contains("All")) {
            //- Set All Plugins
            initPlugins(false, null);
        } else {
            //- Set Associated Plugins
            initPlugins(true, null);
        }
    }

    /**
     * In new mode the FileAssociation is created here, only after validation passes, so a failed
     * check leaves fa null for the caller. The extension is stored as typed, without the trim used
     * in validation.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {
        if (entriesCorrect()) {
            if (fa == null) {
                fa = new FileAssociation();
            }

            fa.setExtension(jTextField1.getText());
            if (jRadioButton1.isSelected()) {
                // The same string renderPreviousFA compares against to pick the first radio
                // button, so the two must stay identical.
                fa.setPluginName("Operating System");
            } else {
                fa.setPluginName((String) jList1.getSelectedValue());
            }

            dispose();
        }
    }

    private void jButton2ActionPerformed(ActionEvent evt) {
        dispose();
    }

    /**
     * Any selection change in the list, including one made by code, switches the choice to the
     * plugin option.
     */
    private void jList1ValueChanged(ListSelectionEvent evt) {
        jRadioButton2.setSelected(true);
    }

    /**
     * Collects every failure into one message so the user sees all problems at once; returns true
     * only when the extension is non-blank and, with the plugin option chosen, a list entry is
     * selected.
     */
    private boolean entriesCorrect() {
        StringBuffer error = new StringBuffer("");

        if (jTextField1.getText().trim().isEmpty()) {
            error.append("- You cannot leave the Extension empty.");
        }

        if (jRadioButton2.isSelected() && jList1.getSelectedIndex() == -1) {
            error.append("- Select any plugin from the list to associate with.");
        }

        if (error.length() != 0) {
            JOptionPane.showMessageDialog(this, "There are some errors:\n\n" + error.toString(),
                    "Form not Complete", JOptionPane.ERROR_MESSAGE);
            return false;
        } else {
            return true;
        }
    }

    private ButtonGroup buttonGroup1;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JLabel jLabel1;
    private JList jList1;
    private JPanel jPanel1;
    private JRadioButton jRadioButton1;
    private JRadioButton jRadioButton2;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator1;
    private JTextField jTextField1;
}
