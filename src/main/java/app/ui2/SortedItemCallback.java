/*
 * Provides one SortedList callback that, depending on the integer kind fixed at construction,
 * orders items of one record type and pushes each list change to the matching owner. compare and
 * the two sameness checks cast both arguments to the record type of that kind, and the four change
 * callbacks cast owner to the matching adapter and forward the range to the RecyclerView notify
 * method with the same meaning. Kind 6 is handled differently: instead of notifying an adapter, it
 * builds, removes, moves and relabels Chip views in the TextFragment chip group so the chips
 * mirror its labels list one to one. The chart kinds read the owner's chartSort string on every
 * comparison, so the order depends on that field at the moment each item is placed.
 */
package app.ui2;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.recyclerview.widget.SortedList;

import com.google.android.material.chip.Chip;

import app.chart.ChartAdapter;
import app.notification.ItemListAdapter;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.ActivityEntity;
import hu.selronia.quatedex.db.BatteryEntity;
import hu.selronia.quatedex.db.BloodOxygenEntity;
import hu.selronia.quatedex.db.BloodPressureEntity;
import hu.selronia.quatedex.db.NotificationCorrection;
import hu.selronia.quatedex.db.PulseEntity;
import hu.selronia.quatedex.db.SleepValueEntity;
import hu.selronia.quatedex.db.WorkoutValueEntity;
import hu.selronia.quatedex.ui.text.TextFragment;
import hu.selronia.quatedex.ui.watch_face.WatchFaceAdapter2;
import label.LabelItem;
import label.LabelItemListener;
import resources.DrawableResolver;
import watchface.TextElement;

import java.text.Collator;

/**
 * Kind selects both types: 0 BatteryEntity with BatteryDetailsAdapter, 1 DiscoverItem with
 * DiscoverDeviceAdapter, 2 NotificationCorrection with ItemListAdapter, 3 PulseEntity, 4
 * SleepValueEntity, 5 ActivityEntity, 7 WorkoutValueEntity and 9 BloodOxygenEntity with
 * ChartAdapter, 6 LabelItem with TextFragment, 8 TextElement with WatchFaceAdapter2, and any other
 * value BloodPressureEntity with ChartAdapter.
 */
public final class SortedItemCallback<T> extends SortedList.Callback<T> {
    // Selects which list (and owner type) this callback serves.
    public final int kind;

    /**
     * Cast on every callback to the type the kind expects, so a mismatched owner fails with
     * ClassCastException at the first comparison or change rather than here.
     */
    public final Object owner;

    /**
     * Neither argument is checked; a kind outside 0 to 9 is accepted and later treated as the
     * blood pressure list.
     */
    public SortedItemCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * A negative result places o1 before o2; SortedList uses this both to find an insert position
     * and to keep the stored order, so the rules below define where every row appears.
     */
    @Override
    public final int compare(Object o1, Object o2) {
        switch(this.kind) {
            case 0:
                // Newest first: with times 100 and 200 the first test gives 1, so the row at 200
                // sorts ahead; equal times give 0.
                return ((BatteryEntity)o1).time < ((BatteryEntity)o2).time ? 1 : (((BatteryEntity)o1).time > ((BatteryEntity)o2).time ? -1 : 0);
            // Precedence is address match, then selection, then whether the type reports isMiBand,
            // then signal strength, so a selected device stays on top even with a weak signal.
            case 1: {
                // Equal addresses return 0 before any other field is looked at, so the same device
                // compares equal to itself whatever its selection or rssi.
                if (((DiscoverItem)o1).address.compareTo(((DiscoverItem)o2).address) == 0) {
                    return 0;
                }
                else if (((DiscoverItem)o1).selected && ((DiscoverItem)o2).selected) {
                    return 0;
                }
                else if (((DiscoverItem)o1).selected) {
                    return -1;
                }
                else if (((DiscoverItem)o2).selected) {
                    return 1;
                }
                else if (((DiscoverItem)o1).miBandType.isMiBand() && !((DiscoverItem)o2).miBandType.isMiBand()) {
                    return -1;
                }
                else if (!((DiscoverItem)o1).miBandType.isMiBand() && ((DiscoverItem)o2).miBandType.isMiBand()) {
                    return 1;
                }
                else {
                    // Arguments are swapped to sort the strongest signal first: rssi -40 against
                    // -70 gives Integer.compare(-70, -40) = -1, so the -40 device is placed ahead.
                    return Integer.compare(((DiscoverItem)o2).rssi, ((DiscoverItem)o1).rssi);
                }
            }
            // Rows with a non-empty find text come before rows with an empty one; strings are
            // ordered with the Collator held in the owner's drawableIds field, which this cast
            // requires to be a Collator.
            case 2:
                if (((NotificationCorrection)o1).find.isEmpty() && ((NotificationCorrection)o2).find.isEmpty()) {
                    // When both find texts are empty, an empty replace text sinks below a
                    // non-empty one.
                    if (((NotificationCorrection)o1).replace.isEmpty() && !((NotificationCorrection)o2).replace.isEmpty()) {
                        return 1;
                    }
                    else {
                        // Both replace texts non-empty or both empty: fall back to collation of
                        // the replace text.
                        return !((NotificationCorrection)o1).replace.isEmpty() && ((NotificationCorrection)o2).replace.isEmpty() ? -1 : ((Collator)((ItemListAdapter)this.owner).drawableIds).compare(((NotificationCorrection)o1).replace, ((NotificationCorrection)o2).replace);
                    }
                }
                else if (((NotificationCorrection)o1).find.isEmpty() && !((NotificationCorrection)o2).find.isEmpty()) {
                    return 1;
                }
                else {
                    // The mirror case: a non-empty find text on o1 puts it first.
                    if (!((NotificationCorrection)o1).find.isEmpty() && ((NotificationCorrection)o2).find.isEmpty()) {
                        return -1;
                    }
                    // Both find texts are set: order by find, and only on a tie by replace, so two
                    // rules with the same find stay grouped.
                    int compare = ((Collator)((ItemListAdapter)this.owner).drawableIds).compare(((NotificationCorrection)o1).find, ((NotificationCorrection)o2).find);
                    if (compare == 0) {
                        compare = ((Collator)((ItemListAdapter)this.owner).drawableIds).compare(((NotificationCorrection)o1).replace, ((NotificationCorrection)o2).replace);
                    }
                    return compare;
                }
            // Pulse rows; chartSort is read on each call, so changing it does not by itself move
            // rows already placed.
            case 3: {
                // chartSort must be a non-null String, since a switch on a null String throws
                // NullPointerException; any unknown value drops through to the time-ascending rule
                // after the switch.
                switch ((String) ((ChartAdapter) this.owner).chartSort) {
                    case "SORT_TIME_ASC": {
                        // Time, then id, then the synchronized flag break ties; Boolean.compare
                        // puts false before true.
                        int val0 = Long.compare(((PulseEntity)o1).time, ((PulseEntity)o2).time);
                        if (val0 == 0) {
                            val0 = Long.compare(((PulseEntity)o1).id, ((PulseEntity)o2).id);
                            if (val0 == 0) {
                                return Boolean.compare(((PulseEntity)o1).isSynchronized, ((PulseEntity)o2).isSynchronized);
                            }
                        }
                        return val0;

                    }
                    case "SORT_TIME_DESC": {
                        // Each comparison is negated, giving the exact reverse of the ascending
                        // rule, including true before false on the flag.
                        int val0 = -Long.compare(((PulseEntity)o1).time, ((PulseEntity)o2).time);
                        if (val0 == 0) {
                            val0 = -Long.compare(((PulseEntity)o1).id, ((PulseEntity)o2).id);
                            if (val0 == 0) {
                                return -Boolean.compare(((PulseEntity)o1).isSynchronized, ((PulseEntity)o2).isSynchronized);
                            }
                        }
                        return val0;
                    }
                    case "SORT_VALUE_ASC": {
                        // Lower readings first, with time as tie-break: 60 against 72 gives -1,
                        // and two 60 readings fall back to the earlier time first.
                        int val0 = Integer.compare(((PulseEntity)o1).value, ((PulseEntity)o2).value);
                        if (val0 == 0) {
                            return Long.compare(((PulseEntity)o1).time, ((PulseEntity)o2).time);
                        }
                        return val0;

                    }
                    case "SORT_VALUE_DESC": {
                        // Highest reading first; equal readings put the later time first.
                        int val0 = -Integer.compare(((PulseEntity)o1).value, ((PulseEntity)o2).value);
                        if (val0 == 0) {
                            return -Long.compare(((PulseEntity)o1).time, ((PulseEntity)o2).time);
                        }
                        return val0;

                    }
                }
                // Fallback for an unrecognized chartSort: ascending by time with no further
                // tie-break.
                return Long.compare(((PulseEntity)o1).time, ((PulseEntity)o2).time);
            }
            // Sleep rows tie-break on id only, and their value sorts use duration rather than the
            // value field that the sameness checks compare.
            case 4: {
                switch ((String) ((ChartAdapter) this.owner).chartSort) {
                    case "SORT_TIME_ASC": {
                        int val0 = Long.compare(((SleepValueEntity)o1).time, ((SleepValueEntity)o2).time);
                        if (val0 == 0) {
                            return Long.compare(((SleepValueEntity)o1).id, ((SleepValueEntity)o2).id);
                        }
                        return val0;

                    }
                    case "SORT_TIME_DESC": {
                        int val0 = -Long.compare(((SleepValueEntity)o1).time, ((SleepValueEntity)o2).time);
                        if (val0 == 0) {
                            return -Long.compare(((SleepValueEntity)o1).id, ((SleepValueEntity)o2).id);
                        }
                        return val0;
                    }
                    case "SORT_VALUE_ASC": {
                        // Shorter duration first, earlier time on a tie.
                        int val0 = Long.compare(((SleepValueEntity)o1).duration, ((SleepValueEntity)o2).duration);
                        if (val0 == 0) {
                            return Long.compare(((SleepValueEntity)o1).time, ((SleepValueEntity)o2).time);
                        }
                        return val0;

                    }
                    case "SORT_VALUE_DESC": {
                        int val0 = -Long.compare(((SleepValueEntity)o1).duration, ((SleepValueEntity)o2).duration);
                        if (val0 == 0) {
                            return -Long.compare(((SleepValueEntity)o1).time, ((SleepValueEntity)o2).time);
                        }
                        return val0;

                    }
                }
                // Unrecognized chartSort falls back to ascending time.
                return Long.compare(((SleepValueEntity)o1).time, ((SleepValueEntity)o2).time);
            }
            // Activity rows follow the same time/id and value/time pattern, without a
            // synchronization flag.
            case 5: {
                switch ((String) ((ChartAdapter) this.owner).chartSort) {
                    case "SORT_TIME_ASC": {
                        int val0 = Long.compare(((ActivityEntity)o1).time, ((ActivityEntity)o2).time);
                        if (val0 == 0) {
                            return Long.compare(((ActivityEntity)o1).id, ((ActivityEntity)o2).id);
                        }
                        return val0;

                    }
                    case "SORT_TIME_DESC": {
                        // Newest first, with a larger id first on a time tie.
                        int val0 = -Long.compare(((ActivityEntity)o1).time, ((ActivityEntity)o2).time);
                        if (val0 == 0) {
                            return -Long.compare(((ActivityEntity)o1).id, ((ActivityEntity)o2).id);
                        }
                        return val0;
                    }
                    case "SORT_VALUE_ASC": {
                        // Value sorting for activity rows orders by value, with time breaking ties.
                        int val0 = Integer.compare(((ActivityEntity)o1).value, ((ActivityEntity)o2).value);
                        if (val0 == 0) {
                            return Long.compare(((ActivityEntity)o1).time, ((ActivityEntity)o2).time);
                        }
                        return val0;

                    }
                    case "SORT_VALUE_DESC": {
                        int val0 = -Integer.compare(((ActivityEntity)o1).value, ((ActivityEntity)o2).value);
                        if (val0 == 0) {
                            return -Long.compare(((ActivityEntity)o1).time, ((ActivityEntity)o2).time);
                        }
                        return val0;

                    }
                }
                // Unrecognized chartSort falls back to ascending time.
                return Long.compare(((ActivityEntity)o1).time, ((ActivityEntity)o2).time);
            }
            // A null label sorts after any non-null one; two non-null labels are ordered by title
            // using the fragment's collator.
            case 6: {
                if (o1 == null && o2 == null) return -1;
                if (o1 == null && o2 != null) return 1;
                if (o1 != null && o2 == null) return -1;
                // When the fragment has no collator yet, every pair of labels compares equal, so
                // their order depends on insertion.
                return ((TextFragment)this.owner).collator != null ? ((TextFragment)this.owner).collator.compare(((LabelItem)o1).title, ((LabelItem)o2).title) : 0;
            }
            // Workout rows use the same four chart sort rules on time, id and value.
            case 7: {
                switch ((String) ((ChartAdapter) this.owner).chartSort) {
                    case "SORT_TIME_ASC": {
                        int val0 = Long.compare(((WorkoutValueEntity)o1).time, ((WorkoutValueEntity)o2).time);
                        if (val0 == 0) {
                            return Long.compare(((WorkoutValueEntity)o1).id, ((WorkoutValueEntity)o2).id);
                        }
                        return val0;

                    }
                    case "SORT_TIME_DESC": {
                        int val0 = -Long.compare(((WorkoutValueEntity)o1).time, ((WorkoutValueEntity)o2).time);
                        if (val0 == 0) {
                            return -Long.compare(((WorkoutValueEntity)o1).id, ((WorkoutValueEntity)o2).id);
                        }
                        return val0;

                    }
                    case "SORT_VALUE_ASC": {
                        int val0 = Integer.compare(((WorkoutValueEntity)o1).value, ((WorkoutValueEntity)o2).value);
                        if (val0 == 0) {
                            return Long.compare(((WorkoutValueEntity)o1).time, ((WorkoutValueEntity)o2).time);
                        }
                        return val0;

                    }
                    case "SORT_VALUE_DESC": {
                        int val0 = -Integer.compare(((WorkoutValueEntity)o1).value, ((WorkoutValueEntity)o2).value);
                        if (val0 == 0) {
                            return -Long.compare(((WorkoutValueEntity)o1).time, ((WorkoutValueEntity)o2).time);
                        }
                        return val0;

                    }
                }
                // Unrecognized chartSort falls back to ascending time.
                return Long.compare(((WorkoutValueEntity)o1).time, ((WorkoutValueEntity)o2).time);
            }
            // Text elements are ordered by their element type; a null element goes after a
            // non-null one.
            case 8: {
                if (o1 == null && o2 == null) return -1;
                if (o1 == null && o2 != null) return 1;
                if (o1 != null && o2 == null) return -1;
                // The order follows the enum's declaration order, so reordering its constants
                // reorders this list; two elements of the same type compare equal, and since
                // areItemsTheSame also matches by type, SortedList treats a second one as a
                // replacement.
                return Integer.compare(((TextElement)o1).getWatchFaceElementType().ordinal(), ((TextElement)o2).getWatchFaceElementType().ordinal());
            }
            // Blood oxygen rows tie-break time sorts on id and then the synced flag, false before
            // true when ascending.
            case 9: {
                switch ((String) ((ChartAdapter) this.owner).chartSort) {
                    case "SORT_TIME_ASC": {
                        int val0 = Long.compare(((BloodOxygenEntity)o1).time, ((BloodOxygenEntity)o2).time);
                        if (val0 == 0) {
                            val0 = Long.compare(((BloodOxygenEntity)o1).id, ((BloodOxygenEntity)o2).id);
                            if (val0 == 0) {
                                return Boolean.compare(((BloodOxygenEntity)o1).synced, ((BloodOxygenEntity)o2).synced);
                            }
                        }
                        return val0;

                    }
                    case "SORT_TIME_DESC": {
                        int val0 = -Long.compare(((BloodOxygenEntity)o1).time, ((BloodOxygenEntity)o2).time);
                        if (val0 == 0) {
                            val0 = -Long.compare(((BloodOxygenEntity)o1).id, ((BloodOxygenEntity)o2).id);
                            if (val0 == 0) {
                                return -Boolean.compare(((BloodOxygenEntity)o1).synced, ((BloodOxygenEntity)o2).synced);
                            }
                        }
                        return val0;
                    }
                    case "SORT_VALUE_ASC": {
                        int val0 = Integer.compare(((BloodOxygenEntity)o1).value, ((BloodOxygenEntity)o2).value);
                        if (val0 == 0) {
                            return Long.compare(((BloodOxygenEntity)o1).time, ((BloodOxygenEntity)o2).time);
                        }
                        return val0;

                    }
                    case "SORT_VALUE_DESC": {
                        // Highest saturation value first, later time first on a tie.
                        int val0 = -Integer.compare(((BloodOxygenEntity)o1).value, ((BloodOxygenEntity)o2).value);
                        if (val0 == 0) {
                            return -Long.compare(((BloodOxygenEntity)o1).time, ((BloodOxygenEntity)o2).time);
                        }
                        return val0;

                    }
                }
                // Unrecognized chartSort falls back to ascending time.
                return Long.compare(((BloodOxygenEntity)o1).time, ((BloodOxygenEntity)o2).time);
            }
            // Every kind not matched above is a blood pressure list; value sorts use valueSystolic
            // alone, so readings with equal systolic values are ordered by time regardless of
            // diastolic.
            default: {
                switch ((String) ((ChartAdapter) this.owner).chartSort) {
                    case "SORT_TIME_ASC": {
                        int val0 = Long.compare(((BloodPressureEntity)o1).time, ((BloodPressureEntity)o2).time);
                        if (val0 == 0) {
                            val0 = Long.compare(((BloodPressureEntity)o1).id, ((BloodPressureEntity)o2).id);
                            if (val0 == 0) {
                                return Boolean.compare(((BloodPressureEntity)o1).synchronizedFlag, ((BloodPressureEntity)o2).synchronizedFlag);
                            }
                        }
                        return val0;

                    }
                    case "SORT_TIME_DESC": {
                        int val0 = -Long.compare(((BloodPressureEntity)o1).time, ((BloodPressureEntity)o2).time);
                        if (val0 == 0) {
                            val0 = -Long.compare(((BloodPressureEntity)o1).id, ((BloodPressureEntity)o2).id);
                            if (val0 == 0) {
                                return -Boolean.compare(((BloodPressureEntity)o1).synchronizedFlag, ((BloodPressureEntity)o2).synchronizedFlag);
                            }
                        }
                        return val0;
                    }
                    case "SORT_VALUE_ASC": {
                        int val0 = Integer.compare(((BloodPressureEntity)o1).valueSystolic, ((BloodPressureEntity)o2).valueSystolic);
                        if (val0 == 0) {
                            return Long.compare(((BloodPressureEntity)o1).time, ((BloodPressureEntity)o2).time);
                        }
                        return val0;

                    }
                    case "SORT_VALUE_DESC": {
                        // Highest systolic first, later time first on a tie.
                        int val0 = -Integer.compare(((BloodPressureEntity)o1).valueSystolic, ((BloodPressureEntity)o2).valueSystolic);
                        if (val0 == 0) {
                            return -Long.compare(((BloodPressureEntity)o1).time, ((BloodPressureEntity)o2).time);
                        }
                        return val0;

                    }
                }
                // Unrecognized chartSort falls back to ascending time.
                return Long.compare(((BloodPressureEntity)o1).time, ((BloodPressureEntity)o2).time);
            }
        }
    }

    /**
     * SortedList calls this after the items are stored, so positions refer to the new list;
     * adapters only need the range to animate.
     */
    @Override
    public final void onInserted(int position, int count) {
        switch (this.kind) {
            case 0:
                ((BatteryDetailsAdapter) this.owner).notifyItemRangeInserted(position, count);
                break;
            case 1:
                ((DiscoverDeviceAdapter) this.owner).notifyItemRangeInserted(position, count);
                break;
            case 2:
                ((ItemListAdapter) this.owner).notifyItemRangeInserted(position, count);
                break;
            case 3:
                ((ChartAdapter) this.owner).notifyItemRangeInserted(position, count);
                break;
            case 4:
                ((ChartAdapter) this.owner).notifyItemRangeInserted(position, count);
                break;
            case 5:
                ((ChartAdapter) this.owner).notifyItemRangeInserted(position, count);
                break;
            case 6:
                // One chip per inserted index in ascending order, each added at the same index so
                // chip order matches labels; with position 2 and count 2, chips land at 2 and then
                // 3, reading labels.get(2) and labels.get(3), which must already hold the new
                // items.
                for(int i = position; i < position + count; ++i) {
                    // Inflated with no parent so addView below attaches it at the chosen index.
                    Chip chip = (Chip) View.inflate(((TextFragment) this.owner).getContext(),
                            R.layout.entry_chip_suggestion, null);
                    chip.setText(this.buildLabel((LabelItem) ((TextFragment) this.owner).labels.get(i)));
                    // Both listeners receive this callback, with 0 for a tap on the chip and 1 for
                    // its close icon.
                    chip.setOnClickListener(new LabelItemListener(this, 0));
                    chip.setOnCloseIconClickListener(new LabelItemListener(this, 1));
                    ((TextFragment) this.owner).binding.chipGroup.addView(chip, i);
                }
                break;
            case 7:
                ((ChartAdapter) this.owner).notifyItemRangeInserted(position, count);
                break;
            case 8:
                ((WatchFaceAdapter2) this.owner).notifyItemRangeInserted(position, count);
                break;
            case 9:
                ((ChartAdapter) this.owner).notifyItemRangeInserted(position, count);
                break;
            default:
                ((ChartAdapter) this.owner).notifyItemRangeInserted(position, count);
                break;

        }
    }

    /**
     * Positions refer to the list before removal; adapters forward the range unchanged.
     */
    @Override
    public final void onRemoved(int position, int count) {
        switch (this.kind) {
            case 0:
                ((BatteryDetailsAdapter) this.owner).notifyItemRangeRemoved(position, count);
                break;
            case 1:
                ((DiscoverDeviceAdapter) this.owner).notifyItemRangeRemoved(position, count);
                break;
            case 2:
                ((ItemListAdapter) this.owner).notifyItemRangeRemoved(position, count);
                break;
            case 3:
                ((ChartAdapter) this.owner).notifyItemRangeRemoved(position, count);
                break;
            case 4:
                ((ChartAdapter) this.owner).notifyItemRangeRemoved(position, count);
                break;
            case 5:
                ((ChartAdapter) this.owner).notifyItemRangeRemoved(position, count);
                break;
            case 6:
                // Later chips shift left after each removal, so the range is always removed at its start.
                for(int i = position; i < position + count; ++i) {
                    // getChildAt returns null past the last child, so a range longer than the chip
                    // row removes only the chips that exist.
                    if (((TextFragment) this.owner).binding.chipGroup.getChildAt(position) != null) {
                        ((TextFragment) this.owner).binding.chipGroup.removeViewAt(position);
                    }
                }
                break;
            case 7:
                ((ChartAdapter) this.owner).notifyItemRangeRemoved(position, count);
                break;
            case 8:
                ((WatchFaceAdapter2) this.owner).notifyItemRangeRemoved(position, count);
                break;
            case 9:
                ((ChartAdapter) this.owner).notifyItemRangeRemoved(position, count);
                break;
            default:
                ((ChartAdapter) this.owner).notifyItemRangeRemoved(position, count);
                break;

        }
    }

    /**
     * One item per call, mirrored on the adapter or on the chip row.
     */
    @Override
    public final void onMoved(int fromPosition, int toPosition) {
        switch (this.kind) {
            case 0:
                ((BatteryDetailsAdapter) this.owner).notifyItemMoved(fromPosition, toPosition);
                break;
            case 1:
                ((DiscoverDeviceAdapter) this.owner).notifyItemMoved(fromPosition, toPosition);
                break;
            case 2:
                ((ItemListAdapter) this.owner).notifyItemMoved(fromPosition, toPosition);
                break;
            case 3:
                ((ChartAdapter) this.owner).notifyItemMoved(fromPosition, toPosition);
                break;
            case 4:
                ((ChartAdapter) this.owner).notifyItemMoved(fromPosition, toPosition);
                break;
            case 5:
                ((ChartAdapter) this.owner).notifyItemMoved(fromPosition, toPosition);
                break;
            case 6:
                // The chip is taken out first and toPosition is applied to the shortened row,
                // which matches the list's final index: moving from 0 to 3 removes index 0, shifts
                // the rest left and reinserts at 3.
                View chip = ((TextFragment) this.owner).binding.chipGroup.getChildAt(fromPosition);
                ((TextFragment) this.owner).binding.chipGroup.removeViewAt(fromPosition);
                ((TextFragment) this.owner).binding.chipGroup.addView(chip, toPosition);
                break;
            case 7:
                ((ChartAdapter) this.owner).notifyItemMoved(fromPosition, toPosition);
                break;
            case 8:
                ((WatchFaceAdapter2) this.owner).notifyItemMoved(fromPosition, toPosition);
                break;
            case 9:
                ((ChartAdapter) this.owner).notifyItemMoved(fromPosition, toPosition);
                break;
            default:
                ((ChartAdapter) this.owner).notifyItemMoved(fromPosition, toPosition);
                break;

        }
    }

    /**
     * Sent when areContentsTheSame reports a difference for an item kept in place.
     */
    @Override
    public final void onChanged(int position, int count) {
        switch (this.kind) {
            case 0:
                ((BatteryDetailsAdapter) this.owner).notifyItemRangeChanged(position, count);
                break;
            case 1:
                ((DiscoverDeviceAdapter) this.owner).notifyItemRangeChanged(position, count);
                break;
            case 2:
                ((ItemListAdapter) this.owner).notifyItemRangeChanged(position, count);
                break;
            case 3:
                ((ChartAdapter) this.owner).notifyItemRangeChanged(position, count);
                break;
            case 4:
                ((ChartAdapter) this.owner).notifyItemRangeChanged(position, count);
                break;
            case 5:
                ((ChartAdapter) this.owner).notifyItemRangeChanged(position, count);
                break;
            case 6:
                // Only the text is rebuilt; the chip view and its listeners are reused, and every
                // index in the range must already have a chip or the cast and setText fail.
                for(int i = position; i < position + count; ++i) {
                    ((Chip) ((TextFragment) this.owner).binding.chipGroup.getChildAt(i)).setText(
                            this.buildLabel((LabelItem) ((TextFragment) this.owner).labels.get(i)));
                }
                break;
            case 7:
                ((ChartAdapter) this.owner).notifyItemRangeChanged(position, count);
                break;
            case 8:
                ((WatchFaceAdapter2) this.owner).notifyItemRangeChanged(position, count);
                break;
            case 9:
                ((ChartAdapter) this.owner).notifyItemRangeChanged(position, count);
                break;
            default:
                ((ChartAdapter) this.owner).notifyItemRangeChanged(position, count);
                break;

        }
    }

    /**
     * Decides whether an incoming item replaces an existing one instead of being added as a new
     * row.
     */
    @Override
    public final boolean areItemsTheSame(Object item1, Object item2) {
        switch (this.kind) {
            case 0:
                return ((BatteryEntity)item1).id == ((BatteryEntity)item2).id;
            case 1:
                return ((DiscoverItem)item1).address.equals(((DiscoverItem)item2).address);
            case 2:
                // Reference identity, so an equal-content copy of a correction counts as a
                // different item.
                return ((NotificationCorrection)item1) == ((NotificationCorrection)item2);
            case 3:
                // Both id and value must match, so a pulse row whose value changed is not matched
                // to its old entry here.
                return ((PulseEntity)item1).id == ((PulseEntity)item2).id && ((PulseEntity)item1).value == ((PulseEntity)item2).value;
            case 4:
                return ((SleepValueEntity)item1).id == ((SleepValueEntity)item2).id && ((SleepValueEntity)item1).value == ((SleepValueEntity)item2).value;
            case 5:
                return ((ActivityEntity)item1).id == ((ActivityEntity)item2).id &&
                        ((ActivityEntity)item1).value == ((ActivityEntity)item2).value;
            case 6:
                return ((LabelItem)item1).equals((LabelItem)item2);
            case 7:
                return ((WorkoutValueEntity)item1).id == ((WorkoutValueEntity)item2).id && ((WorkoutValueEntity)item1).value == ((WorkoutValueEntity)item2).value;
            case 8:
                // Matches on element type alone, so any two elements of one type count as the same
                // item.
                return ((TextElement)item1).getWatchFaceElementType() == ((TextElement)item2).getWatchFaceElementType();
            case 9:
                return ((BloodOxygenEntity)item1).id == ((BloodOxygenEntity)item2).id && ((BloodOxygenEntity)item1).value == ((BloodOxygenEntity)item2).value;
            default:
                // Matched on id and systolic value; diastolic is checked only for content.
                return ((BloodPressureEntity)item1).id == ((BloodPressureEntity)item2).id &&
                        ((BloodPressureEntity)item1).valueSystolic == ((BloodPressureEntity)item2).valueSystolic;

        }
    }

    /**
     * Builds the chip text as title, the separator and subtitle, with a tag icon drawn over the
     * arrow.
     */
    public SpannableString buildLabel(LabelItem label) {
        SpannableString ss = new SpannableString(label.title + "  ->  " + label.subtitle);
        // ImageSpan sizes and draws by the drawable's bounds, so setBounds is needed for the icon
        // to occupy space; both sides come from the same call with 14.0F, giving a square.
        Drawable drawable = DrawableResolver.getDrawable(((TextFragment) this.owner).getContext(), R.drawable.ic_tag);
        drawable.setBounds(0, 0, (int) com.google.android.material.sidesheet.Com1_2.this_(((TextFragment) this.owner).getContext(), 14.0F), (int) com.google.android.material.sidesheet.Com1_2.this_(((TextFragment) this.owner).getContext(), 14.0F));
        // Tinted with a color derived from the fragment's context before the span takes it.
        drawable.setTintList(ColorStateList.valueOf(com.google.android.material.sidesheet.Com1_2.return_(((TextFragment) this.owner).getContext())));
        // ALIGN_CENTER centers the icon vertically against the surrounding text.
        ImageSpan is = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER);
        // The span covers indexes title length + 1 to + 5, the four characters " -> " inside "  ->
        // ": for title "Work" that is indexes 5 to 9, leaving one space on each side of the icon.
        ss.setSpan(is, label.title.length() + 1, label.title.length() + 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }

    /**
     * Checked only for items already judged the same; returning false makes SortedList call
     * onChanged for that position.
     */
    @Override
    public final boolean areContentsTheSame(Object item1, Object item2) {
        switch (this.kind) {
            case 0:
                // Battery rows compare by id alone, so a stored row whose other fields change does
                // not trigger onChanged.
                return ((BatteryEntity)item1).id == ((BatteryEntity)item2).id;
            case 1:
                return ((DiscoverItem)item1).address.equals(((DiscoverItem)item2).address);
            case 2:
                // Compares id, groupId and find, plus replace matched when both are null or
                // item1's equals item2's; find is called directly, so it must be non-null.
                return ((NotificationCorrection)item1).id == ((NotificationCorrection)item2).id &&
                        ((NotificationCorrection)item1).groupId == ((NotificationCorrection)item2).groupId &&
                        ((NotificationCorrection)item1).find.equals(((NotificationCorrection)item2).find) &&
                        (((NotificationCorrection)item1).replace == null &&
                                ((NotificationCorrection)item2).replace == null ||
                                ((NotificationCorrection)item1).replace != null &&
                                        ((NotificationCorrection)item1).replace.equals(((NotificationCorrection)item2).replace));
            case 3:
                return ((PulseEntity)item1).id == ((PulseEntity)item2).id &&
                        ((PulseEntity)item1).value == ((PulseEntity)item2).value;
            case 4:
                return ((SleepValueEntity)item1).id == ((SleepValueEntity)item2).id &&
                        ((SleepValueEntity)item1).value == ((SleepValueEntity)item2).value;
            case 5:
                return ((ActivityEntity)item1).id == ((ActivityEntity)item2).id &&
                        ((ActivityEntity)item1).value == ((ActivityEntity)item2).value;
            case 6:
                // Two nulls count as equal, one null as different, and the same reference
                // short-cuts to true before the text fields are read.
                if (item1 == null && item2 == null) return true;
                if (item1 == null || item2 == null) return false;
                if (((LabelItem)item1) == ((LabelItem)item2)) return true;
                // Title and subtitle must both match, the same fields buildLabel renders, so a
                // false result here leads onChanged to rebuild the chip text.
                return ((LabelItem)item2) != null &&
                        ((LabelItem)item1).title.equals(((LabelItem)item2).title) && ((LabelItem)item1).subtitle.equals(((LabelItem)item2).subtitle);
            case 7:
                return ((WorkoutValueEntity)item1).id == ((WorkoutValueEntity)item2).id &&
                        ((WorkoutValueEntity)item1).value == ((WorkoutValueEntity)item2).value;
            case 8:
                // Content equality is delegated to the element's own sameAs check.
                return ((TextElement)item1).sameAs(((TextElement)item2));
            case 9:
                return ((BloodOxygenEntity)item1).id == ((BloodOxygenEntity)item2).id &&
                        ((BloodOxygenEntity)item1).value == ((BloodOxygenEntity)item2).value;
            default:
                // Adds valueDiastolic to the id and systolic check, so a change in diastolic alone
                // still triggers onChanged.
                return ((BloodPressureEntity)item1).id == ((BloodPressureEntity)item2).id &&
                        ((BloodPressureEntity)item1).valueSystolic == ((BloodPressureEntity)item2).valueSystolic &&
                        ((BloodPressureEntity)item1).valueDiastolic == ((BloodPressureEntity)item2).valueDiastolic;

        }
    }

}
