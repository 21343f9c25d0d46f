/*
 * Fills a yearly workout chart card from the inherited chartData, a ChartWorkoutData. The calorie,
 * step and date titles each drive a text and its icon, while the elapsed title and a period label
 * fill two more texts. invalidateAll() sets bit 0x2 and schedules executeBindings(), which takes
 * and clears the pending bits under the lock, reads every title when 0x1 or 0x2 is pending, and
 * writes all the views in one block. A null chartData, or a null title, hides that row's icon and
 * text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import chart.data.ChartWorkoutData;
import hu.selronia.quatedex.ui.workout.WorkoutYearlyChartsView;
import app.chart.util.ChartUtils;

public final class WorkoutYearlyChartsBinding extends YearlyChartsBinding  {

    /**
     * Maps layout ids to binding slots; the constructor receives its views as arguments and does
     * not read these slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(hu.selronia.quatedex.R.id.first_icon, 9);
        sViewsWithIds.put(hu.selronia.quatedex.R.id.extras_container, 10);
        sViewsWithIds.put(hu.selronia.quatedex.R.id.metric_first_icon, 11);
        sViewsWithIds.put(hu.selronia.quatedex.R.id.first_title_container, 12);
        sViewsWithIds.put(hu.selronia.quatedex.R.id.button_previous_wrap, 13);
        sViewsWithIds.put(hu.selronia.quatedex.R.id.metric_first_text, 14);
    }

    /**
     * Pending-change bits, read and cleared by executeBindings(). Bits 0x1 and 0x2 both fall inside the
     * 0x3 mask that rebinds every view.
     */
    public long dirtyFlags;

    /**
     * All views arrive already found and are passed straight to the superclass.
     */
    public WorkoutYearlyChartsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            WorkoutYearlyChartsView chartView, AppCompatImageView firstIcon, MaterialTextView firstText,
            AppCompatImageView secondIcon, MaterialTextView secondText, AppCompatImageView thirdIcon,
            MaterialTextView thirdText, MaterialTextView metricFourthText, MaterialTextView metricFifthText,
            MaterialCardView cardView) {
        super(bindingComponent, root, chartView, firstIcon, firstText, secondIcon, secondText, thirdIcon,
            thirdText, metricFourthText, metricFifthText, cardView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
            return false;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so other pending bits are dropped. 0x2 lies inside
                // the 0x3 mask, so the next executeBindings() rebinds every view.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is named, and it returns false like any other id, so no field change
        // sets a dirty bit.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during this pass trigger a later
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads chartData once into a local, so every value in this pass comes from one object
        // even if the field is reassigned meanwhile.
        ChartWorkoutData chartData = this.chartData;
        java.lang.CharSequence chartDataFirstText = null;
        java.lang.String chartDataSecondText = null;
        java.lang.String chartDataThirdText = null;
        java.lang.String chartDataFourthText = null;
        java.lang.String chartDataFifthText = null;
        boolean chartDataFirstTextJavaLangObjectNull = false;
        boolean chartDataSecondTextJavaLangObjectNull = false;
        boolean chartDataThirdTextJavaLangObjectNull = false;
        int chartDataFirstTextVISIBLEChartDataFirstTextNULLGONE = 0;
        int chartDataSecondTextVISIBLEChartDataSecondTextNULLGONE = 0;
        int chartDataThirdTextVISIBLEChartDataThirdTextNULLGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null chartData every title stays null, so the three rows are hidden and
                // the fourth and fifth texts receive null.
                if (chartData != null) {
                    // This cast throws ClassCastException if period holds a non-String CharSequence.
                    // calorieTitle keeps its CharSequence type.
                    // The chart view needs the period as its model; the title is then that period's dates.
                    chartDataFifthText = chartData.period instanceof watchface.PeriodModel
                        ? app.ui3.TimeUtils.formatDateRange(524304, ((watchface.PeriodModel) chartData.period).timeStart, ((watchface.PeriodModel) chartData.period).timeEnd)
                        : (String) chartData.period;
                    chartDataFirstText = chartData.calorieTitle;
                    chartDataThirdText = chartData.dateTitle;
                    chartDataFourthText = chartData.elapsedTitle;
                    chartDataSecondText = chartData.stepTitle;
                }

                // Each flag is true when its title is non-null, so an empty but non-null title
                // still counts as present and keeps its row visible.
                chartDataFirstTextJavaLangObjectNull = (chartDataFirstText) != (null);
                chartDataThirdTextJavaLangObjectNull = (chartDataThirdText) != (null);
                chartDataSecondTextJavaLangObjectNull = (chartDataSecondText) != (null);
            // The bits 0x8/0x4, 0x20/0x10 and 0x80/0x40 record which branch each title took; the
            // view writes below test only 0x3.
            if((dirtyFlags & 0x3L) != 0) {
                if(chartDataFirstTextJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(chartDataThirdTextJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(chartDataSecondTextJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // each row is shown only when its text is present
                chartDataFirstTextVISIBLEChartDataFirstTextNULLGONE = ((chartDataFirstTextJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // Example: a null dateTitle and a stepTitle of "1200" make thirdIcon and thirdText
                // GONE, while secondIcon and secondText stay VISIBLE.
                chartDataThirdTextVISIBLEChartDataThirdTextNULLGONE = ((chartDataThirdTextJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                chartDataSecondTextVISIBLEChartDataSecondTextNULLGONE = ((chartDataSecondTextJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each icon takes the same visibility value as its text, so an icon is never shown
            // beside a hidden text.
            this.firstIcon.setVisibility(chartDataFirstTextVISIBLEChartDataFirstTextNULLGONE);
            ChartUtils.setTextIfChanged(this.firstText, chartDataFirstText);
            this.firstText.setVisibility(chartDataFirstTextVISIBLEChartDataFirstTextNULLGONE);
            this.secondIcon.setVisibility(chartDataSecondTextVISIBLEChartDataSecondTextNULLGONE);
            ChartUtils.setTextIfChanged(this.secondText, chartDataSecondText);
            this.secondText.setVisibility(chartDataSecondTextVISIBLEChartDataSecondTextNULLGONE);
            this.thirdIcon.setVisibility(chartDataThirdTextVISIBLEChartDataThirdTextNULLGONE);
            ChartUtils.setTextIfChanged(this.thirdText, chartDataThirdText);
            this.thirdText.setVisibility(chartDataThirdTextVISIBLEChartDataThirdTextNULLGONE);
            // The fourth and fifth texts have no visibility rule; they are set on every pass, null
            // included.
            ChartUtils.setTextIfChanged(this.metricFourthText, chartDataFourthText);
            ChartUtils.setTextIfChanged(this.metricFifthText, chartDataFifthText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable by id; the chart data is read from the inherited chartData field.
        return false;
    }
}
