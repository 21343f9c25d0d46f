package hu.selronia.quatedex.ui.watch_face;

import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.function.Supplier;

public final class CollectionSupplier implements Supplier
{
    public final int kind;

    public CollectionSupplier(int kind)
    {
        this.kind = kind;
    }

    /**
     * Kind 0 gives an ArraySet built with capacity 0, and every other kind gives an ArrayList. Each
     * call returns a new instance.
     */
    @Override
    public Object get() {

        switch (kind) {
            case 0: return new ArraySet(0);
            default:
                return new ArrayList();
        }
    }
}
