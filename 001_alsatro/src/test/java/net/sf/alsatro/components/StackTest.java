/*
 * Checks the Stack operations in the order the class comment gives for DeleteFrame: reverse copy,
 * row-to-index mapping, removal, copying and popping to null.
 */
package net.sf.alsatro.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StackTest {

    /**
     * DeleteFrame keeps the selection reversed, shows element size-1-r in row r, removes rows
     * with removeItem(size-1-r) and pops until null.
     */
    @Test
    public void reverseCopyRowsAndRemoveItemFollowDeleteFramesOrder() {
        Stack<String> selected = new Stack<String>();
        selected.push("a");
        selected.push("b");
        selected.push("c");
        // With a, b, c pushed, the reverse copy has c at index 0 and a, the first pushed, at the
        // end.
        Stack<String> source = selected.getReverseCopy();
        assertEquals("c", source.elementAt(0));
        assertEquals("a", source.elementAt(source.size() - 1));

        // Row r = 1 maps to index size-1-1 = 1, which removes "b" and leaves c, a.
        source.removeItem(source.size() - 1 - 1);
        Stack<String> copy = source.getAnotherCopy();
        // Pop takes from the end, and an empty stack gives null rather than throwing. The copy
        // made before popping keeps its own elements, and selected still holds all 3.
        assertEquals("a", source.pop());
        assertEquals("c", source.pop());
        assertNull(source.pop());

        assertEquals("a", copy.pop());
        assertEquals(1, copy.size());
        assertEquals(3, selected.size());
    }
}
