package app.notification;

import androidx.recyclerview.widget.coM1_2;

import hu.selronia.quatedex.db.PackageGroupItem;

import java.util.List;

/**
 * Diffs two lists of PackageGroupItem. Rows count as the same item when their packageName matches.
 */
public final class NotificationDiffCallback extends coM1_2 {
    public final List OldStockItems;
    public final List NewStockItems;

    public NotificationDiffCallback(List list, List list2) {
        this.OldStockItems = list;
        this.NewStockItems = list2;
    }

    @Override
    public final int private_() {
        return this.NewStockItems.size();
    }

    @Override
    public final boolean throws_(int i, int i2) {
        // Only packageName is compared, so an item whose other fields change is still the same
        // row.
        return ((PackageGroupItem) this.OldStockItems.get(i)).packageName.equals(((PackageGroupItem) this.NewStockItems.get(i2)).packageName);
    }

    @Override
    public final int abstract_() {
        return this.OldStockItems.size();
    }

    @Override
    public final boolean extends_(int i, int i2) {
        // Contents must match by PackageGroupItem.equals over the whole item.
        return ((PackageGroupItem) this.OldStockItems.get(i)).equals(this.NewStockItems.get(i2));
    }
}
