/*
 * Tells DiffUtil how two lists of PackageGroupItem differ. Rows are matched by package name, and a
 * matched row counts as unchanged only if the whole item is equal.
 */
package app.notification;

import androidx.recyclerview.widget.DiffUtil;

import hu.selronia.quatedex.db.PackageGroupItem;

import java.util.List;

public final class NotificationDiffCallback extends DiffUtil.Callback {
    public final List OldStockItems;
    public final List NewStockItems;

    public NotificationDiffCallback(List list, List list2) {
        this.OldStockItems = list;
        this.NewStockItems = list2;
    }

    @Override
    public final int getNewListSize() {
        return this.NewStockItems.size();
    }

    @Override
    public final boolean areItemsTheSame(int i, int i2) {
        // Matching rows by packageName lets an item whose other fields changed be treated as an
        // updated row rather than as a removal followed by an insertion.
        return ((PackageGroupItem) this.OldStockItems.get(i)).packageName.equals(((PackageGroupItem) this.NewStockItems.get(i2)).packageName);
    }

    @Override
    public final int getOldListSize() {
        return this.OldStockItems.size();
    }

    @Override
    public final boolean areContentsTheSame(int i, int i2) {
        // DiffUtil calls this only for pairs that areItemsTheSame accepted, so the result rests on
        // PackageGroupItem.equals.
        return ((PackageGroupItem) this.OldStockItems.get(i)).equals(this.NewStockItems.get(i2));
    }
}
