package newComponents.components;

import java.awt.Color;

/**
 * One day cell of a calendar grid; subclasses implement postSelected to tell their listeners which
 * date was picked.
 */
public abstract class SingleDatePanel extends javax.swing.JPanel
{

    private ColorProfile cp;
    private boolean selected;

    public SingleDatePanel(int date) {
        initComponents();
        // Default colour profile, used when the caller gives none.
        this.init(date, new ColorProfile(Color.WHITE, new Color(219, 219, 219), new Color(204, 204, 204)));
    }

    public SingleDatePanel(int date, ColorProfile cp) {
        initComponents();
        this.init(date, cp);
    }

    private void init(int date, ColorProfile cp) {
        this.cp = cp;
        setDate(date);
    }

    /**
     * Select or disselect row button.
     *
     * This method will post a messsage to all registered listener.
     *
     * @param selected choose to select or disselect row.
     */
    public void setSelected(boolean selected) {
        // State and colour are applied before listeners are told, so they see the new state. A
        // blank cell keeps its state but still posts "".
        this.setSelectedWithoutEffect(selected);
        this.postSelected(jLabel1.getText());
    }

    /**
     * Select or disselect row button without notify any listener.
     *
     * @param selected choose to select or disselect row.
     */
    public void setSelectedWithoutEffect(boolean selected) {
        // A blank label means an empty cell (date -1); such cells never take selection or change
        // colour.
        if (!jLabel1.getText().equals("")) {
            this.selected = selected;
            if (selected) {
                this.setBackground(cp.getActiveColor());
            } else {
                this.setBackground(cp.getIdleColor());
            }
        }
    }

    public boolean isSelected() {
        return this.selected;
    }

    private void initComponents()// GEN-BEGIN:initComponents
    {

        jLabel1 = new javax.swing.JLabel();

        setBackground(new java.awt.Color(255, 255, 255));
        addMouseListener(new java.awt.event.MouseAdapter()
        {

            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                formMouseClicked(evt);
            }

            public void mouseEntered(java.awt.event.MouseEvent evt)
            {
                formMouseEntered(evt);
            }

            public void mouseExited(java.awt.event.MouseEvent evt)
            {
                formMouseExited(evt);
            }
        });

        setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("Date");
        add(jLabel1, new java.awt.GridBagConstraints());

    }// GEN-END:initComponents

    private void formMouseEntered(java.awt.event.MouseEvent evt)// GEN-FIRST:event_formMouseEntered
    {// GEN-HEADEREND:event_formMouseEntered
        // Hover only tints unselected cells, so the active colour of a selected cell stays.
        if ((!selected)&&(!jLabel1.getText().equals(""))) {
            this.setBackground(cp.getHoverColor());
        }


    }// GEN-LAST:event_formMouseEntered

    private void formMouseExited(java.awt.event.MouseEvent evt)// GEN-FIRST:event_formMouseExited
    {// GEN-HEADEREND:event_formMouseExited
        if ((!selected)&&(!jLabel1.getText().equals(""))) {
            this.setBackground(cp.getIdleColor());
        }


    }// GEN-LAST:event_formMouseExited

    private void formMouseClicked(java.awt.event.MouseEvent evt)// GEN-FIRST:event_formMouseClicked
    {// GEN-HEADEREND:event_formMouseClicked

        // Clicking always selects and never toggles off.
        if (evt.getButton() == java.awt.event.MouseEvent.BUTTON1) {

            this.setSelected(true);

        }
    }// GEN-LAST:event_formMouseClicked

    /**
     * Notify all listener someting has occurs to this objects.
     * 
     * @param dateText the date text of this object.
     */
    public abstract void postSelected(String dateText);

    /**
     * Set date
     *
     * enter -1 for empty.
     * 
     * @param date the date.
     */
    public void setDate(int date) {
        // -1 shows as blank; any other value is shown in decimal, e.g. 7 gives "7".
        if (date != -1) {
            jLabel1.setText(date + "");
        } else {
            jLabel1.setText("");
        }
    }

    public int getDate() {
        // Inverse of setDate: a blank label maps back to -1.
        if (jLabel1.getText().equals("")) {
            return -1;
        } else {
            return Integer.parseInt(jLabel1.getText());
        }
    }
    private javax.swing.JLabel jLabel1;
}
