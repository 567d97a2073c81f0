/*
 * Text field that opens a SearchDialog popup under itself and forwards keys to it. The dialog is
 * given at construction and linked back through setSearchTextBox, but it is sized and stored in sf
 * only when first shown. Arrow keys move through the results or open the popup. Other plain keys
 * open it and pass the current text to updateData. Enter hands a non-null doENTER result to
 * enterPressed, and Escape or loss of focus closes the popup. Subclasses override enterPressed and
 * escapePressed to react.
 */
package newComponents.searchBox;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

public class SearchableTextBox extends JTextField implements KeyListener,FocusListener
{

    /**
     * sf stays null until the popup is first shown, while searchDialog holds the dialog from the
     * start. So sf != null means "shown at least once".
     */
    private SearchDialog sf;
    private SearchDialog searchDialog;
    /**
     * A value of -1 means the popup copies the field's width when first shown.
     */
    private int windowWidth;
    private int windowHeight;

    /*Consturctors*/
    public SearchableTextBox(String text, SearchDialog sf, int windowHeight)
    {
        super(text);
        this.initSearchBox(sf, -1, windowHeight);
    }

    public SearchableTextBox(SearchDialog sf, int windowHeight)
    {
        super();
        this.initSearchBox(sf, -1, windowHeight);
    }

    public SearchableTextBox(String text, SearchDialog sf, int windowWidth, int windowHeight)
    {
        super(text);
        this.initSearchBox(sf, windowWidth, windowHeight);
    }

    public SearchableTextBox(SearchDialog sf, int windowWidth, int windowHeight)
    {
        super();
        this.initSearchBox(sf, windowWidth, windowHeight);
    }

    /*END Consturctors*/
    private void initSearchBox(SearchDialog sf, int windowWidth, int windowHeight)
    {
        this.searchDialog = sf;
        searchDialog.setSearchTextBox(this);
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.setBackground(new java.awt.Color(255, 255, 204));
        this.addKeyListener(this);
        this.addFocusListener(this);
    }

    public void keyTyped(KeyEvent e)
    {
    }

    public void keyPressed(KeyEvent evt)
    {
        // Arrows are handled on press so that holding a key keeps moving the selection; the first
        // press only opens the popup and loads results.
        if (evt.getKeyCode() == KeyEvent.VK_UP)
        {
            if (sf != null && sf.isVisible())
            {
                sf.doUP();
            }
            else
            {
                showSearchFrame();
                sf.updateData(this.getText());
            }
        }
        else if (evt.getKeyCode() == KeyEvent.VK_DOWN)
        {
            if (sf != null && sf.isVisible())
            {
                sf.doDOWN();
            }
            else
            {
                showSearchFrame();
                sf.updateData(this.getText());
            }
        }
    }

    @Override
    public void keyReleased(KeyEvent evt)
    {

        // Other keys are handled on release, so getText already includes the character just typed.
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
            if (sf != null)
            {
                if (sf.isVisible())
                {
                    sf.close();
                    this.escapePressed();
                }
            }
        }
        else if (evt.getKeyCode() == KeyEvent.VK_ENTER)
        {
            // Enter does nothing before the popup has ever been shown.
            if (sf != null)
            {
                Object obj = sf.doENTER();
                if (obj != null)
                {
                    this.enterPressed(obj);
                }
            }
        }
        else if (evt.getKeyCode() == KeyEvent.VK_UP || evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_RIGHT || evt.getKeyCode() == KeyEvent.VK_LEFT || evt.isActionKey() || evt.getKeyCode() == KeyEvent.VK_ALT || evt.getKeyCode() == KeyEvent.VK_CONTROL || evt.isAltDown())
        {
            // Arrow, action and modifier keys are ignored here so that they do not rerun the
            // search; arrows were already handled in keyPressed.
            ;
        }
        else if (evt.isControlDown())
        {

            // Ctrl+Space opens the popup without refreshing its data, and other Ctrl chords do
            // nothing.
            if (evt.getKeyCode() == KeyEvent.VK_SPACE)
            {
                showSearchFrame();
            }
        }
        else
        {
            showSearchFrame();
            sf.updateData(this.getText());
        }

    }

    public void enterPressed(Object obj)
    {
    }

    public void escapePressed()
    {
    }

    private void showSearchFrame()
    {
        if (sf == null)
        {
            this.initSearchFrame();

        }
        if (!sf.isVisible())
        {
            sf.setVisible(true);
            // The popup sits 20 pixels below the field's top-left corner on screen;
            // getLocationOnScreen needs the field to be showing.
            sf.setLocation(this.getLocationOnScreen().x, this.getLocationOnScreen().y + 20);

        }
    }

    private void initSearchFrame()
    {
        this.sf =  searchDialog;
        // The size is set only once, so later resizing of the field does not resize the popup.
        if (windowWidth == -1)
        {
            sf.setSize(this.getWidth(), windowHeight);
        }
        else
        {
            sf.setSize(windowWidth, windowHeight);
        }
    }

    @Override
    public void focusGained(FocusEvent e)
    {
    }

    @Override
    public void focusLost(FocusEvent e)
    {
        // Acts only after the first show; close disposes the popup and calls escapePressed.
        if(sf!=null)
        {
            sf.close();
        }
    }

}
