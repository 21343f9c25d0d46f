/*
 * Binds a ChartStepData to a daily step card made of a value text, a subtitle, a footer and two
 * icons. executeBindings first copies the period label, sumLabel and goalTitle. It then sets
 * derived bits in its local copy of the flags to decide which drawables to resolve: 0x8 for the
 * primary icon from stepGoal, and 0x20 for the secondary icon picked by goalValue. Both icons and
 * all texts are written only when bit 0x1 or 0x2 is pending. A null data clears both icons and all
 * three texts.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.chart.util.ChartUtils;
import chart.data.ChartStepData;
import hu.selronia.quatedex.ui.step.StepDailyAndDetailsChartsView;
import resources.DrawableResolver;

public final class StepDailyDetailsBinding
    extends StepDailyDetailsBindingBase {

    /**
     * Static int-to-int table built at class load, with indices from 6 to 11.
     */
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();

    static {
        VIEW_INDICES.put(2131363286, 6);
        VIEW_INDICES.put(2131363245, 7);
        VIEW_INDICES.put(2131363439, 8);
        VIEW_INDICES.put(2131363233, 9);
        VIEW_INDICES.put(2131362148, 10);
        VIEW_INDICES.put(2131363249, 11);
    }

    /**
     * Pending bits, touched only under synchronized(this). The derived bits 0x4 to 0x80 are set on
     * executeBindings' local copy, never on this field.
     */
    public long dirtyFlags;

    public StepDailyDetailsBinding(DataBindingComponent dataBindingComponent,
        View root,
        StepDailyAndDetailsChartsView chartView, MaterialButton actionButton, AppCompatImageView primaryIcon, MaterialTextView valueText, MaterialCardView card, MaterialTextView subtitleText, AppCompatImageView secondaryIcon, MaterialTextView footerText) {
        super(dataBindingComponent, root, chartView, actionButton, primaryIcon, valueText, card, subtitleText, secondaryIcon, footerText                    );
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 0x2, which passes the 0x3 test in executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no watched fields, because the base passes a count of 0, so this returns
        // false.
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot then clear under the lock. Every later bit test and every bit OR below uses the
        // local value only.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A single read of the field, so the texts and icons all reflect one object.
        ChartStepData data = this.data;
        String stringValueLabel = null;
        CharSequence sumLabel = null;
        CharSequence goalTitle = null;
        Drawable locdataLabelDrawableAvgSumGet = null;
        Drawable androidxAppcompatResourcesAppCompatDrawableResourceManagerGetIntegerDataStepGoal = null;

        // Despite its name, this holds whether data is non-null. It decides which derived bits are
        // set and whether the icons get drawables or null.
        boolean stringValueSumGoalTitleNull = (data != null);
        // The outer mask gates all text extraction. If neither 0x1 nor 0x2 is pending, the pass
        // changes nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                // The chart view needs the period as its model; the title is then that period's dates.
                stringValueLabel = data.period instanceof watchface.PeriodModel
                    ? app.ui3.TimeUtils.formatDateRange(524304, ((watchface.PeriodModel) data.period).timeStart, ((watchface.PeriodModel) data.period).timeEnd)
                    : (String) data.period;
                // sumLabel and goalTitle stay null when data is null, which clears the subtitle
                // and footer.
                sumLabel = data.sumLabel;
                goalTitle = data.goalTitle;
            }
            // 0x8 and 0x20 request the two icons, which need data
            if ((dirtyFlags & 0x3L) != 0) {
                // With data present, 0x28 turns on 0x8 and 0x20. For example, a pending 0x2
                // becomes 0x2A, so both icon drawables get resolved.
                if (stringValueSumGoalTitleNull) {
                    dirtyFlags |= 0x28L;
                } else {
                    // Without data, 0x14 sets only 0x4 and 0x10, so neither drawable block below
                    // runs. For example, 0x2 becomes 0x16.
                    dirtyFlags |= 0x14L;
                }
            }
        }

        boolean dataStepGoalIntegerDataGoalValueGreaterThanEqual100 = false;
        // Runs only when the step above found data, or if bit 0x8 was already in the field. In
        // that second case the null guard below falls back to 0.
        if ((dirtyFlags & 0x8L) != 0) {
            int dataStepGoal = (data != null) ? data.stepGoal : 0;

            // DrawableResolver is called with the root view's context and the stepGoal value.
            androidxAppcompatResourcesAppCompatDrawableResourceManagerGetIntegerDataStepGoal = DrawableResolver.getDrawable(getRoot().getContext(), dataStepGoal);
        }
        // Bit 0x20 controls the secondary icon's drawable.
        if ((dirtyFlags & 0x20L) != 0) {
            // a goal value of at least 100 selects the first drawable
            dataStepGoalIntegerDataGoalValueGreaterThanEqual100 = (data != null) ? data.goalValue >= 100 : false;
            if ((dirtyFlags & 0x20L) != 0) {
                if (dataStepGoalIntegerDataGoalValueGreaterThanEqual100) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // Uses the secondaryIcon's own context rather than the root's.
            locdataLabelDrawableAvgSumGet = DrawableResolver.getDrawable(
                this.secondaryIcon.getContext(),
                (dataStepGoalIntegerDataGoalValueGreaterThanEqual100)
                    ? 2131231148
                    : 2131231149);
        }

        Drawable androidxAppcompatResourcesAppCompatDrawableResourceManagerGetIntegerDataStepGoalOpdataLabelDrawableAvgSum =
            null;
        Drawable stringValueLabelDrawable = null;
        // Both icons get null when data is null. This clears them even though their drawable
        // locals were never filled.
        if ((dirtyFlags & 0x3L) != 0) {
            androidxAppcompatResourcesAppCompatDrawableResourceManagerGetIntegerDataStepGoalOpdataLabelDrawableAvgSum = (stringValueSumGoalTitleNull)
                ? androidxAppcompatResourcesAppCompatDrawableResourceManagerGetIntegerDataStepGoal
                : null;
            stringValueLabelDrawable = (stringValueSumGoalTitleNull)
                ? locdataLabelDrawableAvgSumGet
                : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Image drawables are set directly each time, whereas the texts go through
            // ChartUtils.setTextIfChanged.
            this.primaryIcon.setImageDrawable(androidxAppcompatResourcesAppCompatDrawableResourceManagerGetIntegerDataStepGoalOpdataLabelDrawableAvgSum);
            ChartUtils.setTextIfChanged(this.valueText, stringValueLabel);
            ChartUtils.setTextIfChanged(this.subtitleText, sumLabel);
            this.secondaryIcon.setImageDrawable(stringValueLabelDrawable);
            ChartUtils.setTextIfChanged(this.footerText, goalTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id, so data is supplied only through the field.
        return false;
    }
}
