/*
 * Fills a yearly blood-pressure chart card's seven text views from a ChartBloodPressureData object
 * held by the base class. It observes nothing: onFieldChange always returns false and setVariable
 * accepts no id, so a pass happens only after invalidateAll, which the constructor calls once.
 * executeBindings reads and clears dirtyFlags under the lock. When value 1 or 2 is set, it writes
 * every text from the data's fields, or null to all seven when there is no data.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.ui.blood_pressure.BloodPressureYearlyChartsView;

import chart.data.ChartBloodPressureData;

public final class YearlyBloodPressureBinding extends YearlyChartCardBinding {

    /**
     * Slots 8 to 20 are found by view id; slots 0 to 7 are not in this table.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Value 2 marks a full rebind; the all-ones start keeps hasPendingBindings true until the
     * first pass clears the flags.
     */
    public long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131363286, 8);
        VIEW_IDS.put(2131363245, 9);
        VIEW_IDS.put(2131363248, 10);
        VIEW_IDS.put(2131363265, 11);
        VIEW_IDS.put(2131363242, 12);
        VIEW_IDS.put(2131363261, 13);
        VIEW_IDS.put(2131363238, 14);
        VIEW_IDS.put(2131363263, 15);
        VIEW_IDS.put(2131363240, 16);
        VIEW_IDS.put(2131363259, 17);
        VIEW_IDS.put(2131362148, 19);
        VIEW_IDS.put(2131363249, 20);
        VIEW_IDS.put(2131363236, 18);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 passes the mask 3 that executeBindings tests, so the next pass writes every text
            // view.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int index) {
        // No LiveData or observable fields are registered, so every change report is ignored.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        ChartBloodPressureData chartData = this.data;

        String descStr = null;
        String yearStr = null;
        String maxStr = null;
        String minStr = null;
        String months6Str = null;
        String months3Str = null;
        String monthStr = null;

        // With dirty at 0, for example in a second call with no new invalidateAll, no text view is
        // touched.
        if ((dirty & 3L) != 0) {
            if (chartData != null) {
                descStr = chartData.unitLabel;
                yearStr = chartData.summaryTitle;
                maxStr = chartData.avgTitle;
                minStr = chartData.rangeTitle;
                // chartTitle is cast while the others are assigned directly; a non-String value
                // would throw ClassCastException here.
                months6Str = (String) chartData.chartTitle;
                months3Str = chartData.maxTitle;
                monthStr = chartData.minTitle;
            }
        }

        // The field-to-view pairs are fixed here: unitLabel goes to descriptionTextView,
        // summaryTitle to yearTextView, avgTitle to maxTextView, rangeTitle to minTextView,
        // maxTitle to lastThreeMonthsTextView, minTitle to lastMonthTextView and chartTitle to
        // lastSixMonthsTextView.
        if ((dirty & 3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(descriptionTextView, descStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(yearTextView, yearStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(minTextView, minStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(maxTextView, maxStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(lastThreeMonthsTextView, months3Str);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(lastMonthTextView, monthStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(lastSixMonthsTextView, months6Str);
        }
    }

    public YearlyBloodPressureBinding(View root) {
        // 21 slots, indices 0 to 20, with no DataBindingComponent.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 21, null, VIEW_IDS));
    }

    // super must come first (Java 17): the views go to it straight from the slots; the locals below
    // only check each view's type.
    private YearlyBloodPressureBinding(View root, Object[] bindings) {
        // Nine views go to the base: the chart from slot 19, the text views from slots 1 to 7 and
        // the card from slot 0.
        super(null, root, (BloodPressureYearlyChartsView) bindings[19], (MaterialTextView) bindings[7],
                (MaterialTextView) bindings[3], (MaterialTextView) bindings[5], (MaterialTextView) bindings[6],
                (MaterialTextView) bindings[2], (MaterialTextView) bindings[4], (MaterialTextView) bindings[1],
                (MaterialCardView) bindings[0]);

        BloodPressureYearlyChartsView chart1 = (BloodPressureYearlyChartsView) bindings[19];
        AppCompatImageView image1 = (AppCompatImageView) bindings[18];
        MaterialTextView text1 = (MaterialTextView) bindings[7];
        AppCompatImageView image2 = (AppCompatImageView) bindings[14];
        MaterialTextView text2 = (MaterialTextView) bindings[3];
        AppCompatImageView image3 = (AppCompatImageView) bindings[16];
        MaterialTextView text3 = (MaterialTextView) bindings[5];
        MaterialTextView text4 = (MaterialTextView) bindings[12];
        LinearLayoutCompat layout1 = (LinearLayoutCompat) bindings[9];
        AppCompatImageView image4 = (AppCompatImageView) bindings[10];
        AppCompatImageView image5 = (AppCompatImageView) bindings[20];
        AppCompatImageView image6 = (AppCompatImageView) bindings[17];
        MaterialTextView text5 = (MaterialTextView) bindings[6];
        AppCompatImageView image7 = (AppCompatImageView) bindings[13];
        MaterialTextView text6 = (MaterialTextView) bindings[2];
        AppCompatImageView image8 = (AppCompatImageView) bindings[15];
        MaterialTextView text7 = (MaterialTextView) bindings[4];
        MaterialTextView text8 = (MaterialTextView) bindings[11];
        MaterialTextView text9 = (MaterialTextView) bindings[1];
        MaterialCardView card1 = (MaterialCardView) bindings[0];
        RelativeLayout layout2 = (RelativeLayout) bindings[8];

        /* The original call, now made first above:
        super(
                null,
                root,
                chart1,
                text1,
                text2,
                text3,
                text5,
                text6,
                text7,
                text9,
                card1
        );
        */

        descriptionTextView.setTag(null);
        // The text views and the card lose the tags that mapBindings read to find them.
        yearTextView.setTag(null);
        minTextView.setTag(null);
        maxTextView.setTag(null);
        lastThreeMonthsTextView.setTag(null);
        lastMonthTextView.setTag(null);
        lastSixMonthsTextView.setTag(null);
        cardView.setTag(null);

        // Registers this binding on the root view and schedules the first pass; if data is still
        // null then, that pass clears all seven texts.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so this method never sets data.
        return false;
    }
}
