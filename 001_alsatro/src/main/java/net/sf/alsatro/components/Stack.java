package net.sf.alsatro.components;

import java.util.Vector;

/**
 * A last-in first-out list. Element 0 is the bottom, the last one pushed is the top. Unlike
 * {@code java.util.Stack}, {@code pop} gives null when the stack is empty, so loops can end on
 * null.
 *
 * @param <T> type of the elements.
 */
public class Stack<T> {

    private Vector<T> items = new Vector<T>();

    public void push(T item) {
        items.add(item);
    }

    /**
     * Removes and returns the top element.
     *
     * @return the top element, or null when the stack is empty.
     */
    public T pop() {
        if (items.isEmpty()) {
            return null;
        }
        return items.remove(items.size() - 1);
    }

    public int size() {
        return items.size();
    }

    /**
     * @param index position from the bottom, 0 being the bottom.
     */
    public T elementAt(int index) {
        return items.elementAt(index);
    }

    /**
     * @return a new stack holding the same elements in reversed order, so the old top is the new
     * bottom.
     */
    public Stack<T> getReverseCopy() {
        Stack<T> copy = new Stack<T>();
        for (int i = items.size() - 1; i >= 0; i--) {
            copy.push(items.elementAt(i));
        }
        return copy;
    }

    /**
     * @return a new stack holding the same elements in the same order.
     */
    public Stack<T> getAnotherCopy() {
        Stack<T> copy = new Stack<T>();
        copy.items.addAll(items);
        return copy;
    }

    /**
     * @param index position from the bottom of the element to remove.
     */
    public void removeItem(int index) {
        items.remove(index);
    }
}
