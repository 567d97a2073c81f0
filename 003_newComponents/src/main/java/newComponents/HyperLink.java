/*
 * Shows a JLabel as a clickable link. Text set through setText is wrapped in underline HTML, and
 * the mouse listener swaps the color and cursor on hover. A click is reported to one
 * HyperLinkListener as a HyperLinkEvent that carries the action command.
 */
package newComponents;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;

import newComponents.components.ColorProfile;
import newComponents.events.HyperLinkEvent;
import newComponents.events.HyperLinkListener;

public class HyperLink extends JLabel {

    /**
     * There is a single listener slot, so addHyperLinkListener overwrites any earlier listener
     * instead of adding to it.
     */
    private HyperLinkListener listener;
    /**
     * These default colors are used unless a non-null profile is passed to the constructor.
     */
    private ColorProfile cp = new ColorProfile(new Color(51, 51, 255), new Color(153, 153, 153), null);
    private String actionCommand;

    public HyperLink(String text) {
	super(text);
	initAndAddListeners(text);
    }

    public HyperLink(String text, ColorProfile cp) {
	super(text);
	if (cp != null) {
	    this.cp = cp;
	}
	initAndAddListeners(text);
    }

    public HyperLink(String text, Icon icon) {
	super(text);
	setIcon(icon);
	initAndAddListeners(text);
    }

    private void initAndAddListeners(String text) {
	// The action command starts as the raw constructor text, so it stays free of the HTML that
	// setText adds.
	setActionCommand(text);
	setForeground(cp.getIdleColor());
	final HyperLink hl = this;
	addMouseListener(new MouseAdapter() {

	    @Override
	    public void mouseClicked(MouseEvent e) {
		// A click with no listener registered is ignored.
		if (listener != null) {
		    HyperLinkEvent he = new HyperLinkEvent(hl, getActionCommand());
		    listener.hyperlinkClicked(he);
		}
	    }

	    @Override
	    public void mouseEntered(MouseEvent e) {
		setCursor(new Cursor(Cursor.HAND_CURSOR));
		setForeground(cp.getHoverColor());
	    }

	    @Override
	    public void mouseExited(MouseEvent e) {
		setForeground(cp.getIdleColor());
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	    }
	});
    }

    @Override
    public void setText(String text) {
	// getText returns this wrapped form, not the plain text passed in.
	super.setText("<html><u>" + text + "</u></html>");
    }

    public void setTextWithoutUnderline(String text) {
	super.setText(text);
    }
    
    public void setActionCommand(String actionCommand) {
	this.actionCommand = actionCommand;
    }

    public String getActionCommand() {
	return actionCommand;
    }

    public void addHyperLinkListener(HyperLinkListener hlk) {
	listener = hlk;
    }

    public void removeHyperLinkListener() {
	listener = null;
    }
}
