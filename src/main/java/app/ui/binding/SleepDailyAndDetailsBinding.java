/*
 * Concrete binding for a sleep card that shows a period title and five sleep titles taken from a
 * SleepChartData model. The root is scanned once by mapBindings into 19 slots. Views are picked
 * out of those slots by index and passed to the parent binding, and one row is kept as
 * mboundView0. invalidateAll marks the binding dirty. executeBindings consumes the flags under the
 * lock and writes the texts and the row's visibility, reading the model field inherited from the
 * parent.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.databinding.adapters.TextViewBindingAdapter;
import chart.data.SleepChartData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.ui.sleep.SleepDailyAndDetailsChartsView;

public final class SleepDailyAndDetailsBinding extends SleepDetailsBinding3
{

    @NonNull
    public final LinearLayoutCompat mboundView0;
    /**
     * Starts with every bit set. The invalidateAll call at the end of the constructor replaces it with
     * 0x2.
     */
    public long mDirtyFlags = -1L;

    public SleepDailyAndDetailsBinding(@NonNull View root)
    {
        // 19 is the slot count for mapBindings. It must cover the highest slot used, 18, from the
        // id table below; slots 0 to 7 are not in that table.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 19, null, sViewsWithIds));
    }
    private SleepDailyAndDetailsBinding(@NonNull View root, Object[] bindings)
    {
        // Slots 17 and 16 go first and the tagged slots follow in the parent's parameter order,
        // not in slot order. Slot 6 is not passed up and is kept as the row below.
        super(null, root, (SleepDailyAndDetailsChartsView) bindings[17], (MaterialButton) bindings[16], (MaterialTextView) bindings[1], (MaterialCardView) bindings[0], (MaterialTextView) bindings[3], (MaterialTextView) bindings[4], (MaterialTextView) bindings[5], (MaterialTextView) bindings[7], (MaterialTextView) bindings[2]);
        LinearLayoutCompat dailyLayout = (LinearLayoutCompat) bindings[9];
        AppCompatImageView share = (AppCompatImageView) bindings[10];
        AppCompatImageView menu = (AppCompatImageView) bindings[18];
        RelativeLayout settings = (RelativeLayout) bindings[8];
        AppCompatImageView help = (AppCompatImageView) bindings[12];
        AppCompatImageView all = (AppCompatImageView) bindings[13];
        AppCompatImageView shareImage = (AppCompatImageView) bindings[14];
        AppCompatImageView menuDaily = (AppCompatImageView) bindings[15];
        AppCompatImageView helpDaily = (AppCompatImageView) bindings[11];
        this.mboundView0 = (LinearLayoutCompat) bindings[6];
        // Tags are cleared only on the views executeBindings writes to.
        this.mboundView0.setTag(null);
        this.duration.setTag(null);
        this.card.setTag(null);
        this.icon.setTag(null);
        this.mainText.setTag(null);
        this.secondaryIcon.setTag(null);
        this.secondaryText.setTag(null);
        this.value.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // Schedules the first binding pass. The flag value on its own does not trigger one.
        invalidateAll();
    }
    public static final SparseIntArray sViewsWithIds;
    static
    {
        sViewsWithIds = new SparseIntArray();
        // Keys are view ids and values are the slots in the mapBindings array where those views
        // land. These slots, 8 to 18, are the ones the constructor reads by cast.
        sViewsWithIds.put(2131363286, 8);
        sViewsWithIds.put(2131363245, 9);
        sViewsWithIds.put(2131363248, 10);
        sViewsWithIds.put(2131363402, 11);
        sViewsWithIds.put(2131363393, 12);
        sViewsWithIds.put(2131363395, 13);
        sViewsWithIds.put(2131363398, 14);
        sViewsWithIds.put(2131363400, 15);
        sViewsWithIds.put(2131363233, 16);
        sViewsWithIds.put(2131362148, 17);
        sViewsWithIds.put(2131363249, 18);
    }
    @Override
    public final boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * 0x2 lies inside the 0x3 mask tested in executeBindings, so the next pass sets every text.
     */
    @Override
    public final void invalidateAll()
    {
        synchronized(this)
        {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object afterField, int inseterField)
    {
        // Always false, so a change reported to this binding never marks it dirty.
        return false;
    }

    @Override
    public final void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized(this)
        {
            // The flags are copied and cleared in one locked step, so a flag raised while this
            // pass runs stays in mDirtyFlags for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // A null model sets every text to null and hides the row.
        final SleepChartData sleepData = viewModel;
        final long dataFlags = dirtyFlags & 0x3L;
        int visibility = View.VISIBLE;
        java.lang.String optionalTitle = null;
        java.lang.String durationText;
        java.lang.String optionalText;
        java.lang.String awakeTitle;
        java.lang.String sumTitle;
        java.lang.String deepTitle;
        java.lang.String qualityTitle;

        if (dataFlags != 0)
        {
            final java.lang.String durationTitle;
            if (sleepData != null)
            {
                // The chart view needs the period as its model; the title is then that period's dates.
                durationTitle = sleepData.period instanceof watchface.PeriodModel
                    ? app.ui3.TimeUtils.formatDateRange(524304, ((watchface.PeriodModel) sleepData.period).timeStart, ((watchface.PeriodModel) sleepData.period).timeEnd)
                    : (String) sleepData.period;
                awakeTitle = sleepData.awakeTitle;
                sumTitle = sleepData.sumTitle;
                deepTitle = sleepData.deepTitle;
                optionalTitle = sleepData.remTitle;
                qualityTitle = sleepData.lightTitle;
            }
            else
            {
                durationTitle = null;
                awakeTitle = null;
                sumTitle = null;
                deepTitle = null;
                qualityTitle = null;
            }

            final boolean hasOptionalTitle = optionalTitle != null;

            if (dataFlags != 0)
            {
                // These bits go only into the local copy and are never written back to
                // mDirtyFlags.
                dirtyFlags |= (hasOptionalTitle) ? 0x8L : 0x4L;
            }
            if (!hasOptionalTitle)
            {
                // Example: a non-null remTitle keeps the row visible and shows the title in
                // secondaryText. A null remTitle hides the row and clears that text.
                visibility = View.GONE;
            }
            optionalText = optionalTitle;
            durationText = durationTitle;
        }
        else
        {
            optionalText = null;
            durationText = null;
            awakeTitle = null;
            sumTitle = null;
            deepTitle = null;
            qualityTitle = null;
        }
        if ((dirtyFlags & 0x3L) != 0)
        {
            this.mboundView0.setVisibility(visibility);
            // The parent's field names do not match what they show: icon gets awakeTitle, mainText
            // gets deepTitle, secondaryIcon gets lightTitle, secondaryText gets remTitle and value
            // gets sumTitle.
            TextViewBindingAdapter.setText(this.duration, durationText);
            TextViewBindingAdapter.setText(this.icon, awakeTitle);
            TextViewBindingAdapter.setText(this.mainText, deepTitle);
            TextViewBindingAdapter.setText(this.secondaryIcon, qualityTitle);
            TextViewBindingAdapter.setText(this.secondaryText, optionalText);
            TextViewBindingAdapter.setText(this.value, sumTitle);
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled, so any call reports false and changes nothing.
        return false;
    }
}
