/*
 * Maps one ChartStepData onto a card with an icon and five texts. executeBindings takes a copy of
 * dirtyFlags and clears the field under the lock. When bit 0x1 or 0x2 is set, it reads the period
 * title and four labels. On its local copy it adds 0x8 when data is present, or 0x4 when it is
 * absent; 0x8 decides whether the step-goal icon is resolved. The icon and every text are written
 * in one block under the same mask of 3, so a pass with neither bit set writes nothing.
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
import hu.selronia.quatedex.ui.step.StepWeeklyChartsView;

/**
 * Fills the weekly step card's icon and five texts from the bound ChartStepData. onFieldChange always
 * returns false, so no observed field ever marks this binding dirty.
 */
public final class StepWeeklyChartsBindingImpl extends StepWeeklyBindingBase {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Guarded by this. invalidateAll stores 0x2 here. Bits 0x4 and 0x8 are only added to the local
     * copy in executeBindings and are never stored back.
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

    public StepWeeklyChartsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, StepWeeklyChartsView chartView, AppCompatImageView iconView, MaterialTextView primaryText, MaterialCardView card, MaterialTextView secondaryText, MaterialTextView tertiaryText, MaterialTextView quaternaryText, MaterialTextView footerText) {
        super(bindingComponent, root, chartView, iconView, primaryText, card, secondaryText, tertiaryText, quaternaryText, footerText);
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
            // Bit 0x2 alone is enough for the mask of 3 in executeBindings, so the next pass writes the
            // icon and every text.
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
        long dirtyFlags;
        // Copying and clearing in one locked step means a flag set by another thread during the
        // pass stays set for the next pass and is not wiped by a late clear.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String quaternaryValueString;
        CharSequence startValueAtomic;
        CharSequence endValueAtomic;
        CharSequence centerValueAtomic;
        ChartStepData state = this.data;
        CharSequence labelStr;
        Drawable timeIconValue;
        boolean quaternaryValueNull = false;
        // The mask of 3 covers bits 0x1 and 0x2. For example, after invalidateAll the flags are
        // 0x2, and 0x2 & 3 = 2, so the texts are read.
        long quaternaryValue = (dirtyFlags) & 3;
        if (quaternaryValue != 0L) {
            if (state != null) {
                // The chart view needs the period as its model; the title is then that period's dates.
                quaternaryValueString = state.period instanceof watchface.PeriodModel
                    ? app.ui3.TimeUtils.formatDateRange(524304, ((watchface.PeriodModel) state.period).timeStart, ((watchface.PeriodModel) state.period).timeEnd)
                    : (String) state.period;
                // sumLabel and sumTitle go to different views below: sumTitle to secondaryText and
                // sumLabel to footerText.
                startValueAtomic = state.sumLabel;
                endValueAtomic = state.sumTitle;
                centerValueAtomic = state.activityLabel;
                labelStr = state.activityTitle;
            } else {
                quaternaryValueString = null;
                startValueAtomic = null;
                endValueAtomic = null;
                centerValueAtomic = null;
                labelStr = null;
            }
            // Set to state != null. It picks bit 0x8 (data) or 0x4 (no data), and later decides
            // whether the icon is kept.
            quaternaryValueNull = state != null;
            if (quaternaryValue != 0L) {
                if (quaternaryValueNull) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
        } else {
            quaternaryValueString = null;
            startValueAtomic = null;
            endValueAtomic = null;
            centerValueAtomic = null;
            labelStr = null;
        }

        // Bit 0x8 is added above only when state is non-null. The stepGoal is then handed to
        // DrawableResolver.getDrawable with the root view's context.
        long timeIconValueResolved = (dirtyFlags) & 8;
        if (timeIconValueResolved != 0L) {
            int timeIconValueRaw = state != null ? state.stepGoal : 0;
            timeIconValue = DrawableResolver.getDrawable(getRoot().getContext(), timeIconValueRaw);
        } else {
            timeIconValue = null;
        }

        final long quaternaryValueProtected = (dirtyFlags) & 3;
        // When there is no data, the icon is forced to null, so an icon from earlier data is
        // removed. For example, with null data and flags 0x2, the icon and all five texts receive
        // null.
        if (quaternaryValueProtected == 0L || !quaternaryValueNull) {
            timeIconValue = null;
        }

        if (quaternaryValueProtected != 0L) {
            // Unlike the texts, the drawable is set on every pass that passes the mask, with no
            // check for a change.
            iconView.setImageDrawable(timeIconValue);
            // Texts map in order: period to primaryText, then sumTitle, activityTitle, activityLabel, and sumLabel (the total) to footerText, as the months' rows.
            ChartUtils.setTextIfChanged(primaryText, quaternaryValueString);
            ChartUtils.setTextIfChanged(secondaryText, endValueAtomic);
            ChartUtils.setTextIfChanged(tertiaryText, labelStr);
            ChartUtils.setTextIfChanged(quaternaryText, centerValueAtomic);
            ChartUtils.setTextIfChanged(footerText, startValueAtomic);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
