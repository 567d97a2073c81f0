/*
 * A text field that shows placeholder text in italics while it is empty and unfocused, on top of
 * MyJTextField's popup menu. The italic font is the only marker of the placeholder. getTypedText
 * returns empty while the font is italic, gaining focus clears the placeholder, and losing focus
 * puts it back when nothing was typed. isSelected tracks focus, so mouse hover recolors the
 * background only while the field is unfocused.
 */
package newComponents;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JRootPane;
import javax.swing.text.Document;

import newComponents.components.ColorProfile;

public class SearchTextField extends MyJTextField implements FocusListener, MouseListener {

    private String idleText;
    /**
     * True while the field has focus. The focus handlers set it, and setForcedText and the hover
     * handlers read it.
     */
    private boolean isSelected;
    private ColorProfile cp = new ColorProfile(new Color(227, 227, 227), new Color(237, 237, 237), Color.WHITE);

    public SearchTextField(String idleText) {
	constructor(idleText, null);
    }

    public SearchTextField(String idleText, ColorProfile cp) {
	constructor(idleText, cp);
    }

    public SearchTextField(String text, String idleText) {
	super(text);
	constructor(idleText, null);
    }

    public SearchTextField(String text, String idleText, ColorProfile cp) {
	super(text);
	constructor(idleText, cp);
    }

    public SearchTextField(int columns, String idleText) {
	super(columns);
	constructor(idleText, null);
    }

    public SearchTextField(int columns, String idleText, ColorProfile cp) {
	super(columns);
	constructor(idleText, cp);
    }

    public SearchTextField(String text, int columns, String idleText) {
	super(text, columns);
	constructor(idleText, null);
    }

    public SearchTextField(String text, int columns, String idleText, ColorProfile cp) {
	super(text, columns);
	constructor(idleText, cp);
    }

    public SearchTextField(Document doc, String text, int columns, String idleText) {
	super(doc, text, columns);
	constructor(idleText, null);
    }

    public SearchTextField(Document doc, String text, int columns, String idleText, ColorProfile cp) {
	super(doc, text, columns);
	constructor(idleText, cp);
    }

    private void constructor(String idleText, ColorProfile cp) {
	this.idleText = idleText;
	if (cp != null) {
	    this.cp = cp;
	}
	initFurtherComponents();
    }

    private void initFurtherComponents() {
	// The field starts in the unfocused state. A non-empty initial text in the default font counts
	// as typed and stays.
	doJobFocusLost();
	addFocusListener(this);
	addMouseListener(this);
    }

    public void setForcedText(String text) {
	setText(text);
	// text must not be null. Empty text brings back the placeholder unless the field has focus;
	// anything else gets the plain font, so it counts as typed.
	if (text.equals("") && !isSelected) {
	    doJobFocusLost();
	} else {
	    setFont(new Font("Tahoma", Font.PLAIN, 11));
	}
    }

    public String getTypedText() {
	// Text equal to the placeholder but in the plain font counts as typed and is returned.
	if (getFont().isItalic()) {
	    return "";
	} else {
	    return getText();
	}
    }

    private void doJobFocusGained() {
	setBackground(cp.getActiveColor());
	// Both checks are needed so that typed text matching the placeholder is not erased.
	if (getText().equals(idleText) && getFont().isItalic()) {
	    setText("");
	    setFont(new Font("Tahoma", Font.PLAIN, 11));
	}
	isSelected = true;
    }

    private void doJobFocusLost() {
	setBackground(cp.getIdleColor());
	// The placeholder is shown only when no typed text remains; typed text keeps its plain font.
	if (getTypedText().equals("")) {
	    setText(idleText);
	    setFont(new Font("Tahoma", Font.ITALIC, 11));
	}
	isSelected = false;
    }

    @Override
    public void focusGained(FocusEvent e) {
	doJobFocusGained();
    }

    @Override
    public void focusLost(FocusEvent e) {
	Component comp = e.getOppositeComponent();
	// When focus moves to the root pane, the field keeps its focused look and text.
	if (!(comp instanceof JRootPane)) {
	    doJobFocusLost();
	}
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
	// While the field is focused, the background stays at the active color instead of following
	// the mouse.
	if (!isSelected) {
	    setBackground(cp.getHoverColor());
	}
    }

    @Override
    public void mouseExited(MouseEvent e) {
	if (!isSelected) {
	    setBackground(cp.getIdleColor());
	}
    }
}
