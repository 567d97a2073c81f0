/*
 * Undecorated, always-on-top popup that lists search results for a SearchableTextBox. The box
 * drives it through SearchDialog's hooks. doUP and doDOWN move the single selection and wrap
 * around, and doENTER returns the selected value and disposes the window. Subclasses supply
 * updateData, which fills the list through setListData. The "Close" hyperlink calls close, which
 * disposes the window and notifies the box. The optional "Add" button starts hidden, is enabled
 * only when a search finds nothing, and calls addNew.
 */
package newComponents.searchBox;

import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;
import javax.swing.ListCellRenderer;

import newComponents.HyperLink;
import newComponents.events.HyperLinkEvent;
import newComponents.events.HyperLinkListener;

public abstract class DefaultListDialog extends SearchDialog
{

    /** Creates new form DefaultListDialog */
    public DefaultListDialog()
    {
        // Both constructors go through initDLF, so the components exist before a renderer is set.
        this.initDLF(null);
    }

    public DefaultListDialog(ListCellRenderer cellRenderer)
    {
        this.initDLF(cellRenderer);
    }

    private void initDLF(ListCellRenderer cellRenderer)
    {
        initComponents();
        // A null renderer keeps the JList's default renderer.
        if(cellRenderer!=null)
        {
            this.setCellRenderer(cellRenderer);
        }
        ((HyperLink)jLabel4).addHyperLinkListener(new HyperLinkListener(){
            public void hyperlinkClicked(HyperLinkEvent he)
            {
                DefaultListDialog.this.close();
            }

        });
        // The Add button stays hidden until setAddButtonVisible(true) is called.
        jButton1.setVisible(false);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {

        jPanel1 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jLabel4 = new HyperLink("Close");
        jScrollPane1 = new javax.swing.JScrollPane();
        jList1 = new javax.swing.JList<>();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setAlwaysOnTop(true);
        // A window that cannot take focus leaves keyboard focus in the text box, so arrow, Enter
        // and typed keys keep reaching it while the popup shows.
        setFocusableWindowState(false);
        setResizable(false);
        setUndecorated(true);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jPanel1.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(java.awt.event.FocusEvent evt)
            {
                jPanel1FocusLost(evt);
            }
        });

        jLabel2.setForeground(new java.awt.Color(153, 153, 153));
        jLabel2.setText("Search Result:");

        jLabel3.setForeground(new java.awt.Color(153, 153, 153));
        jLabel3.setText("0");

        jButton1.setBackground(new java.awt.Color(255, 255, 255));
        jButton1.setText("Add");
        jButton1.setEnabled(false);
        jButton1.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton1ActionPerformed(evt);
            }
        });

        jLabel4.setText("Close");

        jList1.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(jList1);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 270, Short.MAX_VALUE)
                        .addComponent(jLabel4))
                    .addComponent(jButton1, GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 227, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton1)
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton1ActionPerformed
    {//GEN-HEADEREND:event_jButton1ActionPerformed

        this.addNew();

    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Disposes the window directly rather than through close, so the text box's escapePressed hook
     * is not run on this path.
     */
    private void jPanel1FocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_jPanel1FocusLost
    {//GEN-HEADEREND:event_jPanel1FocusLost

        this.dispose();

    }//GEN-LAST:event_jPanel1FocusLost

    @Override
    public void doUP()
    {
        // Example: with 5 items and the selection at 0 or absent (-1), the new index is 4, which
        // wraps to the bottom; at index 3 it becomes 2.
        int oldIndex = jList1.getSelectedIndex();
        int newIndex = oldIndex;
        if (oldIndex > 0)
        {
            newIndex = oldIndex - 1;
        }
        else
        {
            newIndex = jList1.getModel().getSize() - 1;
        }
        jList1.setSelectedIndex(newIndex);
        jList1.ensureIndexIsVisible(newIndex);
    }

    @Override
    public void doDOWN()
    {
        // Example: with 5 items, index 4 wraps to 0, and no selection (-1) moves to 0.
        int oldIndex = jList1.getSelectedIndex();
        int limit = jList1.getModel().getSize();
        int newIndex = oldIndex;
        if (oldIndex < limit - 1)
        {
            newIndex = oldIndex + 1;
        }
        else
        {
            newIndex = 0;
        }
        jList1.setSelectedIndex(newIndex);
        jList1.ensureIndexIsVisible(newIndex);
    }

    @Override
    public Object doENTER()
    {
        Object obj = null;
        // When nothing is selected it returns null and the dialog stays open; SearchableTextBox
        // ignores a null result.
        if (jList1.getSelectedIndex() != -1)
        {
            obj = jList1.getSelectedValue();
            this.dispose();
        }
        return obj;
    }

    @Override
    public void addNew(){}

    /**
     * A null vector leaves the earlier list and count in place and only disables Add.
     */
    public void setListData(Vector<Object> data)
    {
        if (data != null)
        {
            jList1.setListData(data);
            if (data.size() != 0)
            {
                // Preselecting the first match lets Enter pick it without any arrow key.
                jList1.setSelectedIndex(0);
            }
	    jLabel3.setText(data.size() + "");
            // Add is enabled only when the result is empty, so it offers a new entry when nothing
            // matched.
            jButton1.setEnabled(data.size()==0);
            
        }
        else
        {
            jButton1.setEnabled(false);
        }
    }

    public void setCellRenderer(ListCellRenderer cellRenderer)
    {
        jList1.setCellRenderer(cellRenderer);
    }

    /**
     * Overrides the hidden state set in initDLF.
     */
    public void setAddButtonVisible(boolean visible)
    {
        this.jButton1.setVisible(visible);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JList jList1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    // End of variables declaration//GEN-END:variables
}
