/*
 * Yields a string's chars in order as boxed Characters; index is the next position, which next
 * advances by one.
 */
package app.privacy.base;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over the characters of a string, in order.
 */
public final class StringIterator implements Iterator<Character> {
    public final String text;

    public int index;

    public StringIterator(String text) {
        this.text = text;
    }

    @Override
    public boolean hasNext() {
        return index < text.length();
    }

    @Override
    public Character next() {
        // Past the end, next throws instead of reading out of range.
        if (index >= text.length()) {
            throw new NoSuchElementException();
        }
        return text.charAt(index++);
    }
}
