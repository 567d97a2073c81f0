/*
 * Checks four input controls through their public calls and ordinary AWT events. Date text
 * round-trips through its showable form, and the search field keeps its idle text out of
 * getTypedText. The link reports its action command to its listener until that listener is
 * removed. The text area calls an overridable hook after each clipboard action, with the text
 * already changed.
 */
package newComponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import newComponents.events.HyperLinkEvent;
import newComponents.events.HyperLinkListener;

import org.junit.Test;

public class ControlsTest {

    @Test
    public void dateTextReadsBackTheDateItWasWrittenFrom() {
        // A midnight date is used, so the round trip holds even if the text keeps only the day.
        Date date = new GregorianCalendar(2020, Calendar.MARCH, 31).getTime();
        assertEquals(date, OldDateSelector.getDate(OldDateSelector.getDateShowable(date)));
        assertEquals("", OldDateSelector.getDateShowable(null));
        assertNull(OldDateSelector.getDate("not a date"));
        assertNull(OldDateSelector.getDate(null));
    }

    @Test
    public void searchFieldGivesNothingWhileItsIdleTextShows() {
        SearchTextField field = new SearchTextField("Search");
        assertEquals("Search", field.getText());
        assertEquals("", field.getTypedText());

        // The handler takes a null event; gaining focus clears the idle text from the field.
        field.focusGained(null);
        assertEquals("", field.getText());
        // Typing the same words as the idle text, then leaving and re-entering, still yields them
        // as typed text, so getTypedText does not decide by comparing against the idle string.
        field.setText("Search");
        field.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
        field.focusGained(null);
        assertEquals("Search", field.getTypedText());

        field.setForcedText("");
        assertEquals("", field.getTypedText());
        // Cleared while focused, the field takes what is typed next.
        field.replaceSelection("abc");
        assertEquals("abc", field.getTypedText());
    }

    @Test
    public void linkTellsItsListenerItsActionCommandUntilRemoved() {
        final Vector<String> commands = new Vector<String>();
        HyperLink link = new HyperLink("Current Date");
        link.addHyperLinkListener(new HyperLinkListener() {

            public void hyperlinkClicked(HyperLinkEvent he) {
                commands.add(he.getActionCommand());
            }
        });
        // A left-button press with a click count of one; the same event is dispatched again after
        // the listener is removed.
        MouseEvent click = new MouseEvent(link, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1);
        link.dispatchEvent(click);
        link.removeHyperLinkListener();
        link.dispatchEvent(click);
        // Only the first dispatch reaches the listener.
        assertEquals(1, commands.size());
        assertEquals("Current Date", commands.firstElement());
    }

    @Test
    public void textAreaHookRunsAfterCutCopyAndPaste() {
        final Vector<String> seen = new Vector<String>();
        MyJTextArea area = new MyJTextArea("hello") {

            @Override
            public void cutCopyOrPaste(String actionCommand) {
                seen.add(actionCommand + ":" + getText());
            }
        };
        area.selectAll();
        area.copy();
        area.cut();
        area.paste();
        area.paste();
        // Copy leaves "hello", cut of the full selection empties the area, and each paste inserts
        // the clipboard "hello", so the hook always sees the text after the action.
        assertEquals("[copy:hello, cut:, paste:hello, paste:hellohello]", seen.toString());
    }
}
