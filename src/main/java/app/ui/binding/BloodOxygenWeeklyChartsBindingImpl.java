package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.chart.util.ChartUtils;
import chart.data.ChartBloodOxygenData;
import hu.selronia.quatedex.ui.blood_oxygen.BloodOxygenWeeklyChartsView;

/**
 * Writes the four texts of the weekly blood oxygen card from ChartBloodOxygenData. onFieldChange
 * always returns false, so no observed field marks it dirty.
 */
public final class BloodOxygenWeeklyChartsBindingImpl extends BloodOxygenWeeklyChartsBinding {

    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363286, 5);
        sViewsWithIds.put(2131363245, 6);
        sViewsWithIds.put(2131363248, 7);
        sViewsWithIds.put(2131363252, 8);
        sViewsWithIds.put(2131363255, 9);
        sViewsWithIds.put(2131363231, 10);
        sViewsWithIds.put(2131362148, 11);
        sViewsWithIds.put(2131363249, 12);
    }

    public BloodOxygenWeeklyChartsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, BloodOxygenWeeklyChartsView chartView, MaterialTextView firstText, MaterialTextView callback, MaterialTextView label, MaterialTextView etc, MaterialCardView cardView) {
        super(bindingComponent, root, chartView, firstText, callback, label, etc, cardView);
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
            // Bit 0x2 matches the mask of 3 in executeBindings, so the next pass writes all four texts.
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
        CharSequence hasStateStart;
        CharSequence pinnedCallbackZero;
        CharSequence etc;
        String resolvedName;
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a bit set during the writes is kept
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ChartBloodOxygenData state = this.data;
        long hasStateEnd = (dirtyFlags) & 3;
        // With null data, every text is passed null.
        if (hasStateEnd != 0L && state != null) {
            // Only period is cast to String. A value of another CharSequence type throws
            // ClassCastException here.
            resolvedName = (String) state.period;
            etc = state.minTitle;
            hasStateStart = state.avgTitle;
            pinnedCallbackZero = state.maxTitle;
        } else {
            hasStateStart = null;
            pinnedCallbackZero = null;
            etc = null;
            resolvedName = null;
        }

        if (hasStateEnd != 0L) {
            // Texts map in order: firstValue to firstText through fourthValue to fourthText.
            ChartUtils.setTextIfChanged(firstText, hasStateStart);
            ChartUtils.setTextIfChanged(secondText, pinnedCallbackZero);
            ChartUtils.setTextIfChanged(thirdText, etc);
            ChartUtils.setTextIfChanged(fourthText, resolvedName);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /** Public, for the adapter that sets the data field and asks for a rebind itself. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
