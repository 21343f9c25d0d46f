/*
 * Binds discovered watches, held in a sorted list, to the rows of the discovery bottom sheet. Each
 * row shows the selection, name and address, plus two status strings read through the weakly held
 * sheet fragment's context. Rows whose model is not available are disabled and their checkbox
 * hidden. For entries with no recognized model, the name is looked up in the app component's link
 * table, and a match reveals a button tagged with a string built from that entry.
 */
package app.ui2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import app.core2.AppComponent;
import app.core2.DeviceModel;
import app.core2.SharedHolder;

import hu.selronia.quatedex.ui.main.MainDiscoverBottomSheetFragment;

import java.util.Objects;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public final class DiscoverDeviceAdapter extends RecyclerView.Adapter {
    /**
     * Assigned from outside; getItemCount treats null as an empty list.
     */
    public SortedList items;
    /**
     * The sheet fragment must still be reachable whenever rows bind, since every bind dereferences
     * it for its context.
     */
    public WeakReference fragmentRef;


    public DiscoverDeviceAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflateContent = com.google.android.gms.internal.ads.cOm1_2.throw_(viewGroup, 2131558770, viewGroup, false);
        return new DiscoverViewHolder(this, inflateContent);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        DiscoverViewHolder viewHolder = (DiscoverViewHolder) holder;
        DiscoverItem discoverItem = (DiscoverItem) items.get(i);
        viewHolder.checkBox.setChecked(discoverItem.selected);
        viewHolder.titleText.setText(discoverItem.name);
        viewHolder.detailText.setText(discoverItem.address);

        viewHolder.ratingText.setText(discoverItem.connected ? ((MainDiscoverBottomSheetFragment) this.fragmentRef.get()).getContext().getString(2132017413) : ((MainDiscoverBottomSheetFragment) this.fragmentRef.get()).getContext().getString(2132017414));

        TextView textView = viewHolder.dateText;
        Context context = ((MainDiscoverBottomSheetFragment) fragmentRef.get()).getContext();
        int i2 = 2132017412;
        // A bond state of exactly 10 switches the second status line to the other string; every
        // other state keeps the default.
        if (discoverItem.bondState == 10) {
            i2 = 2132017415;
        }
        textView.setText(context.getString(i2));
        // 0 and 4 are View.VISIBLE and View.INVISIBLE; an invisible checkbox keeps its space, so
        // the row layout does not shift between enabled and disabled rows.
        if (discoverItem.miBandType.isAvailable()) {
            viewHolder.itemView.setEnabled(true);
            viewHolder.checkBox.setEnabled(true);
            viewHolder.checkBox.setVisibility(0);
            viewHolder.divider.setEnabled(true);
            viewHolder.titleText.setEnabled(true);
            viewHolder.detailText.setEnabled(true);
            viewHolder.ratingText.setEnabled(true);
            viewHolder.dateText.setEnabled(true);
        } else {
            viewHolder.itemView.setEnabled(false);
            viewHolder.checkBox.setEnabled(false);
            viewHolder.checkBox.setVisibility(4);
            viewHolder.divider.setEnabled(false);
            viewHolder.titleText.setEnabled(false);
            viewHolder.detailText.setEnabled(false);
            viewHolder.ratingText.setEnabled(false);
            viewHolder.dateText.setEnabled(false);
        }
        // Set to View.GONE on every bind because a recycled holder may still show the button from
        // an earlier row; only a link match below makes it visible again.
        viewHolder.playButton.setVisibility(8);
        if ((discoverItem.miBandType == DeviceModel.NO_WATCH) && discoverItem.name != null && !discoverItem.name.isEmpty()) {
            Map links = ((AppComponent) SharedHolder.getFirstComponent()).watchAppLinks;
            if (links != null && !links.isEmpty()) {
                // Names are normalized before matching: upper-cased in the English locale, with
                // spaces and hyphens turned into underscores, so "Mi Band-5" becomes "MI_BAND_5".
                String upperCase = discoverItem.name.toUpperCase(Locale.ENGLISH);
                if (upperCase.contains(" ")) {
                    upperCase = upperCase.replace(" ", "_");
                }
                if (upperCase.contains("-")) {
                    upperCase = upperCase.replace("-", "_");
                }
                // keys ending in "%" match as a name prefix, others must match exactly
                Iterator it = links.entrySet().iterator();
                // The first entry in the map's iteration order that matches wins; for example, a
                // key "MI_BAND%" matches "MI_BAND_5" by its prefix "MI_BAND", while a key without
                // the marker must equal the whole normalized name.
                Map.Entry match = null;
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    String key = (String) entry.getKey();
                    if (key.endsWith("%")) {
                        if (upperCase.startsWith(key.substring(0, key.length() - 1))) {
                            // Each table value is itself an entry: its key is the footer text and
                            // its value a template string.
                            match = (Map.Entry) entry.getValue();
                            break;
                        }
                    } else {
                        if (upperCase.equals(key)) {
                            match = (Map.Entry) entry.getValue();
                            break;
                        }
                    }
                }

                if (match != null) {
                    viewHolder.playButton.setVisibility(0);
                    // Every "<app_id/>" in the template is replaced by this app's package name,
                    // and the result is stored as the button's tag.
                    viewHolder.playButton.setTag(((String) match.getValue()).replaceAll("<app_id/>", viewHolder.playButton.getContext().getPackageName()));
                    Objects.toString(viewHolder.playButton.getTag());
                    viewHolder.footerText.setText((CharSequence) match.getKey());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        SortedList list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }
}
