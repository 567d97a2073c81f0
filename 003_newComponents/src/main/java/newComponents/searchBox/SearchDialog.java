/*
 * Base popup driven by SearchableTextBox through doUP, doDOWN, doENTER and updateData.
 * setSearchTextBox must run before close, because close disposes the window and then calls the
 * box's escapePressed.
 */
package newComponents.searchBox;

import javax.swing.JDialog;

public abstract class SearchDialog extends JDialog
{

    private SearchableTextBox stb;

    public SearchDialog()
    {
    }

    public void setSearchTextBox(SearchableTextBox jtf)
    {
        this.stb = jtf;
    }

    public abstract void doUP();

    public abstract void doDOWN();

    public abstract Object doENTER();

    public abstract void updateData(String value);

    public abstract void addNew();

    public void close()
    {
        this.dispose();
        stb.escapePressed();
    }
}
