/*
 * Binds a sorted list of battery entries to RecyclerView rows. Each row shows the entry's time,
 * its level and level change as percentages with a stepped battery icon, and the span until the
 * entry one position earlier, as text and as a share of totalDuration in a progress bar. The row
 * at selectedPosition gets the selected color. On API 24 and later, that row's bar also starts at
 * zero and is filled by a delayed runnable. The fragment is held weakly, and both binding and
 * saveBatteryEntry do nothing once it is gone. saveBatteryEntry builds a charging entry from a row
 * and its neighbour and hands the work to the database's disk executor.
 */
package app.ui2;

import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.keyset.SnackbarFactory;
import app.ui3.TimeUtils;
import app.ui3.UnitFormatter;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.BatteryEntity;
import hu.selronia.quatedex.db.ChargingState;
import hu.selronia.quatedex.ui.main.BatteryDetailsFragment;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;

public final class BatteryDetailsAdapter extends RecyclerView.Adapter {
    /**
     * Indicator colors are resolved once from theme attributes in the constructor, so binding only
     * switches between them instead of resolving them for each row.
     */
    public final int normalColor;
    public final int selectedColor;
    /**
     * Position of the highlighted row. It is only compared with the bound position, so changing it
     * does not redraw any row by itself.
     */
    public int selectedPosition = 0;
    public WeakReference fragmentRef;
    /**
     * Denominator for the progress percentages. While it is zero or negative, binding leaves each
     * bar's progress as it was.
     */
    public long totalDuration;
    /**
     * SortedItemCallback decides the order, and the neighbour lookups below (position - 1, index -
     * 1) follow that order.
     */
    public SortedList differ;

    public BatteryDetailsAdapter(BatteryDetailsFragment fragment) {
        this.differ = new SortedList(BatteryEntity.class, new SortedItemCallback(this, 0));
        this.fragmentRef = new WeakReference<>(fragment);
        // The colors need the fragment's context, so they are read through fragmentRef after it
        // has been set above.
        this.normalColor = SnackbarFactory.resolveAttrColor(((BatteryDetailsFragment)this.fragmentRef.get()).getContext(), 2130968919, 0);
        this.selectedColor = SnackbarFactory.resolveAttrColor(((BatteryDetailsFragment)this.fragmentRef.get()).getContext(), 2130968920, 0);
    }

    @Override
    public final int getItemCount() {
        SortedList firstHalf = this.differ;
        // Returns 0 while the list is null, so the RecyclerView sees an empty adapter.
        return firstHalf != null ? firstHalf.size() : 0;
    }

    @Override
    public final long getItemId(int position) {
        // Row IDs come from the entity's id rather than its position, so an ID stays with its
        // entry when the sorted order shifts.
        return ((BatteryEntity)this.differ.get(position)).id;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EntryViewHolder entryHolder = (EntryViewHolder)holder;
        WeakReference tempRef = this.fragmentRef;
        // Nothing is bound once the fragment is gone, because formatting the duration needs its
        // context; the row keeps whatever it showed before.
        if (tempRef != null && tempRef.get() != null) {

            boolean isSelected = this.selectedPosition == position;
            BatteryEntity counterValue = (BatteryEntity)this.differ.get(position);

            long sleepMinutesNext;
            long sleepMinutesNow = (long)counterValue.time;
            // The first row has no entry before it, so its span runs up to the current time; every
            // later row ends at the time of the entry one position earlier. Example: an entry at
            // 10:00 with the one above it at 12:30 gives counterTime = 9,000,000 ms.
            if (position == 0) {
                sleepMinutesNext = System.currentTimeMillis();
                entryHolder.labelView.setText(TimeUtils.formatDateRange(524307, sleepMinutesNow, sleepMinutesNow));
            } else {
                sleepMinutesNext = ((BatteryEntity)this.differ.get(position - 1)).time;
                entryHolder.labelView.setText(TimeUtils.formatDateRange(524307, sleepMinutesNow, sleepMinutesNow));
            }

            long counterTime = sleepMinutesNext - (long)counterValue.time;
            int counterLevel = counterValue.level;
            // A level of zero or below hides the icon with INVISIBLE, which still keeps its space
            // in the layout, and clears the percentage text.
            if (counterValue.level > 0) {
                AnimationDrawable drawable = (AnimationDrawable)entryHolder.durationView.getCompoundDrawablesRelative()[0];
                // frame index of the battery icon for the level
                int index;
                // Maps the level to frames 1 through 11 in steps of ten, with 96 and above getting
                // frame 11. For example, 85 gives 9 and 5 gives 1; frame 0 is never chosen here.
                if (counterLevel >= 96) {
                    index = 11;
                } else if (counterLevel >= 90) {
                    index = 10;
                } else if (counterLevel >= 80) {
                    index = 9;
                } else if (counterLevel >= 70) {
                    index = 8;
                } else if (counterLevel >= 60) {
                    index = 7;
                } else if (counterLevel >= 50) {
                    index = 6;
                } else if (counterLevel >= 40) {
                    index = 5;
                } else if (counterLevel >= 30) {
                    index = 4;
                } else if (counterLevel >= 20) {
                    index = 3;
                } else if (counterLevel >= 10) {
                    index = 2;
                } else {
                    index = 1;
                }
                drawable.selectDrawable(index);
                // The drawable's level is set to the same frame index; the level-change icon below
                // only selects its frame.
                drawable.setLevel(index);
                entryHolder.durationView.setVisibility(View.VISIBLE);

                CharSequence labelText = UnitFormatter.formatPercent2(counterValue.level, true);


                entryHolder.countView.setText(labelText);
            } else {
                entryHolder.durationView.setVisibility(View.INVISIBLE);
                entryHolder.countView.setText(null);
            }


            // The level change uses the same thresholds and frame numbers as the level icon above.
            if (counterValue.levelDelta > 0) {
                AnimationDrawable drawable = (AnimationDrawable)entryHolder.distanceView.getCompoundDrawablesRelative()[0];
                int index;
                if (counterValue.levelDelta >= 96) {
                    index = 11;
                } else if (counterValue.levelDelta >= 90) {
                    index = 10;
                } else if (counterValue.levelDelta >= 80) {
                    index = 9;
                } else if (counterValue.levelDelta >= 70) {
                    index = 8;
                } else if (counterValue.levelDelta >= 60) {
                    index = 7;
                } else if (counterValue.levelDelta >= 50) {
                    index = 6;
                } else if (counterValue.levelDelta >= 40) {
                    index = 5;
                } else if (counterValue.levelDelta >= 30) {
                    index = 4;
                } else if (counterValue.levelDelta >= 20) {
                    index = 3;
                } else if (counterValue.levelDelta >= 10) {
                    index = 2;
                } else {
                    index = 1;
                }

                drawable.selectDrawable(index);
                entryHolder.distanceView.setVisibility(View.VISIBLE);

                CharSequence labelText = UnitFormatter.formatPercent2(counterValue.levelDelta, true);

                entryHolder.caloriesView.setText(labelText);
            } else {
                entryHolder.distanceView.setVisibility(View.INVISIBLE);
                entryHolder.caloriesView.setText(null);
            }


            CharSequence timeText = TimeUtils.formatDuration(((BatteryDetailsFragment)this.fragmentRef.get()).getContext(), counterTime, true);


            entryHolder.timeView.setText(timeText);
            View durationView = entryHolder.durationView;
            LinearProgressIndicator progressBar = entryHolder.progressBar;
            // Both the row and its level icon view take the selected state, and the bar's
            // indicator color follows it.
            if (isSelected) {
                entryHolder.itemView.setSelected(true);
                durationView.setSelected(true);
                progressBar.setIndicatorColor(this.selectedColor);
            } else {
                entryHolder.itemView.setSelected(false);
                durationView.setSelected(false);
                progressBar.setIndicatorColor(this.normalColor);
            }

            if (this.totalDuration > 0) {
                // Whole-percent share, truncated by long division and stored back into
                // sleepMinutesNow. Example: a span of 1,800,000 ms against a total of 7,200,000 ms
                // gives 25.
                sleepMinutesNow = counterTime  * 100 / this.totalDuration;
                // For the selected row on API 24+, the bar is reset to 0. The computed value is
                // then passed with the holder to DelayedRunnable, posted after the platform's
                // short animation time. The return skips the immediate setProgress below.
                if (Build.VERSION.SDK_INT >= 24 && isSelected) {
                    progressBar.setProgress(0);
                    progressBar.postDelayed(new DelayedRunnable(entryHolder, sleepMinutesNow, 0), ((BatteryDetailsFragment)this.fragmentRef.get()).getResources().getInteger(android.R.integer.config_shortAnimTime));
                    return;
                }

                progressBar.setProgress((int)sleepMinutesNow);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = com.google.android.gms.internal.ads.cOm1_2.throw_(parent, R.layout.item_battery_details, parent, false);


        return new EntryViewHolder(this, view);
    }

    /**
     * Ignores negative indices and calls made after the fragment is gone. The new entry is marked
     * CHARGING and carries the row's level change. Its time is the current moment for row 0,
     * otherwise the time of the entry one position earlier, the same end point binding uses for
     * the span. The row's entry and the new one go to TaskRunnable2 on the disk I/O executor, so
     * the work runs off the calling thread.
     */
    public final void saveBatteryEntry(int index) {
        WeakReference tempRef = this.fragmentRef;
        if (tempRef != null && tempRef.get() != null && index > -1) {
            BatteryEntity previousTime = (BatteryEntity)this.differ.get(index);
            BatteryEntity dateTime;
            if (index == 0) {
                dateTime = new BatteryEntity(ChargingState.CHARGING, System.currentTimeMillis(), previousTime.levelDelta);
            } else {
                BatteryEntity newTime = (BatteryEntity)this.differ.get(index - 1);
                dateTime = new BatteryEntity(ChargingState.CHARGING, newTime.time, previousTime.levelDelta);
            }
            ((AppComponent) SharedHolder.getAppComponent()).getDatabase();
            ((ExecutorService) AppDatabase.executors.diskIO).execute(new TaskRunnable2(this, previousTime, dateTime, 0));
        }
    }
}
