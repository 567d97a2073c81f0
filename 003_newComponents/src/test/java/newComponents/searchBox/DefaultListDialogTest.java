/*
 * Tests the search box's list dialog through a subclass whose updateData keeps the words that
 * start with the typed prefix and passes them to setListData. The find helper walks the content
 * pane depth-first to reach the dialog's JList and its Add button. The tests then drive the
 * keyboard actions and the Add button's enabled state from the list contents.
 */
package newComponents.searchBox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JList;

import org.junit.Test;

public class DefaultListDialogTest {

    private final Vector<Object> words = new Vector<Object>(Arrays.asList("apple", "apricot", "banana"));
    private final DefaultListDialog dialog = new DefaultListDialog() {

        public void updateData(String value) {
            Vector<Object> found = new Vector<Object>();
            for (Object w : words) {
                if (w.toString().startsWith(value)) {
                    found.add(w);
                }
            }
            setListData(found);
        }
    };

    private static <T> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            // The cast to JButton happens only when text is given, so text may be passed only for
            // button lookups.
            if (type.isInstance(child) && (text == null || text.equals(((JButton) child).getText()))) {
                return type.cast(child);
            }
            // A match in a nested container is searched twice, once to test and once to return it.
            if (child instanceof Container && find((Container) child, type, text) != null) {
                return find((Container) child, type, text);
            }
        }
        return null;
    }

    @Test
    public void upAndDownWrapAroundAndEnterGivesTheSelectedValue() {
        dialog.updateData("ap");
        JList list = find(dialog.getContentPane(), JList.class, null);
        // "ap" leaves apple at 0 and apricot at 1, and the first match starts selected.
        assertEquals(0, list.getSelectedIndex());
        // With two matches each move lands on the other index: up from 0 gives 1, down from 1
        // gives 0.
        dialog.doUP();
        assertEquals(1, list.getSelectedIndex());
        dialog.doDOWN();
        assertEquals(0, list.getSelectedIndex());
        dialog.doUP();
        assertEquals("apricot", dialog.doENTER());

        list.clearSelection();
        // With nothing selected, enter yields null.
        assertNull(dialog.doENTER());
    }

    @Test
    public void addIsEnabledOnlyWhenNothingMatches() {
        JButton add = find(dialog.getContentPane(), JButton.class, "Add");
        // "ch" matches nothing, so Add is enabled; "b" matches banana and null data leaves the
        // list empty, and in both cases Add is disabled.
        dialog.updateData("ch");
        assertTrue(add.isEnabled());
        dialog.updateData("b");
        assertFalse(add.isEnabled());
        dialog.setListData(null);
        assertFalse(add.isEnabled());
    }
}
