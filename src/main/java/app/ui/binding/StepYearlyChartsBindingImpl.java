/*
 * Writes one ChartStepData, read from the state field, onto a card's icon and five texts, in the
 * same order as the weekly card. executeBindings copies and clears dirtyFlags under the lock. When
 * bit 0x1 or 0x2 is set, it reads the period title and four labels. It adds 0x8 to its local copy
 * when state exists, so the step-goal drawable is resolved. The icon and texts are written
 * together under the same mask, and a null state hands null to the icon and to every text.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import adapters.DrawableResolver;
import app.chart.util.ChartUtils;
import chart.data.ChartStepData;
import hu.selronia.quatedex.ui.step.StepYearlyChartsView;

/**
 * Fills the yearly step card's icon and five texts from ChartStepData. onFieldChange always returns
 * false, so only invalidateAll and the data itself lead to a pass.
 */
public final class StepYearlyChartsBindingImpl extends StepYearlyChartsBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Guarded by this. Only invalidateAll's 0x2 and the clear to 0 are stored here. Bits 0x4 and
     * 0x8 live only in executeBindings' local copy.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363286, 7);
        sViewsWithIds.put(2131363245, 8);
        sViewsWithIds.put(2131363446, 9);
        sViewsWithIds.put(2131363448, 10);
        sViewsWithIds.put(2131363450, 11);
        sViewsWithIds.put(2131363441, 12);
        sViewsWithIds.put(2131362148, 13);
        sViewsWithIds.put(2131363249, 14);
    }

    public StepYearlyChartsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, StepYearlyChartsView chartView, AppCompatImageView iconView, MaterialTextView callback, MaterialCardView cardView, MaterialTextView label, MaterialTextView etc, MaterialTextView startingViewHolder, MaterialTextView endView) {
        super(bindingComponent, root, chartView, iconView, callback, cardView, label, etc, startingViewHolder, endView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object o, int i) {
        return false;
    }

    @Override
    public void executeBindings() {
        CharSequence endViewAtomic;
        CharSequence startValue;
        CharSequence startingViewHolderRaw;
        String animationType;
        long dirtyFlags;
        // The copy and the clear share one lock, so a flag raised mid-pass survives for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once into a local, so the whole pass uses one ChartStepData even if the field is
        // replaced meanwhile.
        ChartStepData state = this.state;
        CharSequence hasStateEnd = null;
        Drawable container = null;
        // Bits 0x1 and 0x2. A pass with neither bit set leaves every view as it was.
        long forceAtomicFalse = (dirtyFlags) & 3;
        boolean divider = false;
        if (forceAtomicFalse != 0L) {
            if (state != null) {
                // period is cast to String. Any other CharSequence type throws
                // ClassCastException.
                // The chart view needs the period as its model; the title is then that period's dates.
                animationType = state.period instanceof watchface.PeriodModel
                    ? app.ui3.TimeUtils.formatDateRange(524304, ((watchface.PeriodModel) state.period).timeStart, ((watchface.PeriodModel) state.period).timeEnd)
                    : (String) state.period;
                endViewAtomic = state.activityTitle;
                startValue = state.sumLabel;
                startingViewHolderRaw = state.activityLabel;
                hasStateEnd = state.sumTitle;
            } else {
                startingViewHolderRaw = null;
                endViewAtomic = null;
                startValue = null;
                hasStateEnd = null;
                animationType = null;
            }
            // divider is true only when state is non-null. It chooses bit 0x8 or 0x4 here, and
            // below it decides whether the icon survives.
            divider = state != null;
            if (forceAtomicFalse != 0L) {
                if (divider) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
        } else {
            startingViewHolderRaw = null;
            endViewAtomic = null;
            startValue = null;
            hasStateEnd = null;
            animationType = null;
        }

        // 0x8 is only ever added when state is non-null, so stepGoal comes from the data and is
        // resolved to a drawable with the root view's context.
        long startingViewHolderAtomic = (dirtyFlags) & 8;
        int stepGoal = 0;
        if (startingViewHolderAtomic != 0L) {
            stepGoal = state != null ? state.stepGoal : 0;
            container = DrawableResolver.getDrawable(getRoot().getContext(), stepGoal);
        }

        long forceAtomicContent = (dirtyFlags) & 3;
        if (forceAtomicContent != 0L) {
            // Without data, the icon is set to null, so a card that loses its data also loses the
            // old icon.
            if (!divider) {
                container = null;
            }

            iconView.setImageDrawable(container);
            // Order of the mapping: period to firstText, sumTitle to secondText, activityTitle to
            // thirdText, activityLabel to fourthText and sumLabel to fifthText.
            ChartUtils.setTextIfChanged(firstText, animationType);
            ChartUtils.setTextIfChanged(secondText, hasStateEnd);
            ChartUtils.setTextIfChanged(thirdText, endViewAtomic);
            ChartUtils.setTextIfChanged(fourthText, startingViewHolderRaw);
            ChartUtils.setTextIfChanged(fifthText, startValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
