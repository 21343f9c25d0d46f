package view.tags;

import android.view.View;

import java.util.Objects;

/**
 * Keeps its tag under the key id in cursor; the rest comes from TaggedViewIterator.
 */
public final class SimpleTaggedViewIterator extends TaggedViewIterator
{
    /** The tag is kept under the key id in cursor; only a different value is written. */
    @Override
    public boolean needsTagUpdate(Object oldValue, Object newValue) {
        return !Objects.equals(oldValue, newValue);
    }

    @Override
    public Object getTag(View view) {
        return view.getTag(cursor);
    }

    @Override
    public void setTag(View view, Object value) {
        view.setTag(cursor, value);
    }
}
