/*
 * Binds a sleep summary panel to the inherited sleepData field, writing six texts and showing the
 * chipsContainer row only when a REM title exists. The public constructor maps the tree into 25
 * slots and hands chosen views to the super constructor. The private constructor then clears their
 * tags, registers the root and calls invalidateAll. invalidateAll sets bit 0x2 and requests a
 * rebind. executeBindings takes and clears the mask under the lock, derives the strings from one
 * snapshot of sleepData, and writes them when any of bits 0x3 was set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.chart.util.ChartUtils;
import chart.data.SleepChartData;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.sleep.SleepDailyAndDetailsChartsView;

/**
 * Sleep details chart and summary binding.
 */
public final class SleepDetailsBinding extends SleepSummaryBinding {

    /**
     * Ids map to slots 8 through 24. Slots 0 through 7 get no id here, yet the constructor reads
     * every one of them.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * All bits are set until the constructor's invalidateAll narrows the mask to 0x2.
     */
    public long dirtyFlags = -1L;
    /**
     * Kept in this class; executeBindings shows or hides it depending on remTitle.
     */
    public final LinearLayoutCompat chipsContainer;

    static {
        viewIndexes.put(R.id.nav_holder, 8);
        viewIndexes.put(R.id.tab_selector, 9);
        viewIndexes.put(R.id.summary_chart_card, 10);
        viewIndexes.put(R.id.summary_chart, 11);
        viewIndexes.put(R.id.chipsContainer, 12);
        viewIndexes.put(R.id.iconChip1, 13);
        viewIndexes.put(R.id.summary_reset_zoom, 14);
        viewIndexes.put(R.id.summary_navigator_date, 15);
        viewIndexes.put(R.id.summary_button_down, 16);
        viewIndexes.put(R.id.summary_date_start, 17);
        viewIndexes.put(R.id.summary_button_up, 18);
        viewIndexes.put(R.id.chart_date_selector, 19);
        viewIndexes.put(R.id.day_selector, 20);
        viewIndexes.put(R.id.sleep_detail_table, 21);
        viewIndexes.put(R.id.sleep_detail_scroller, 22);
        viewIndexes.put(R.id.session_holder, 23);
        viewIndexes.put(R.id.sessions_list, 24);
    }

    public SleepDetailsBinding(View root) {
        // 25 is the array length, one more than the highest index, 24. It must grow if a larger
        // index is added.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 25, null, viewIndexes));
    }

    // Views are looked up once and handed to the super constructor.
    private SleepDetailsBinding(View root, Object[] bindings) {
        // Views are passed in the order of the super constructor's parameters, so reordering these
        // casts changes which inherited field gets which view.
        super(null,
                root,
                (SleepDailyAndDetailsChartsView) bindings[22],
                (SleepDailyAndDetailsChartsView) bindings[20],
                (CoordinatorLayout) bindings[0],
                (LinearLayoutCompat) bindings[12],
                (MaterialButton) bindings[19],
                (MaterialTextView) bindings[1],
                (HorizontalScrollView) bindings[21],
                (RecyclerView) bindings[24],
                (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[4],
                (MaterialTextView) bindings[5],
                (MaterialTextView) bindings[7],
                (MaterialTextView) bindings[2]);
        // These locals are cast and then dropped. Only the type checks have an effect, throwing
        // ClassCastException if the layout puts another view type in a slot.
        AppBarLayout topToolbar = (AppBarLayout) bindings[8];
        SleepDailyAndDetailsChartsView detailChart = (SleepDailyAndDetailsChartsView) bindings[22];
        SleepDailyAndDetailsChartsView summaryChart = (SleepDailyAndDetailsChartsView) bindings[20];
        CoordinatorLayout coordinator = (CoordinatorLayout) bindings[0];
        LinearLayoutCompat chipsLayout = (LinearLayoutCompat) bindings[12];
        AppCompatImageView chipIcon1 = (AppCompatImageView) bindings[13];
        AppCompatImageView chipIcon2 = (AppCompatImageView) bindings[23];
        MaterialButton chartDateSelector = (MaterialButton) bindings[19];
        MaterialTextView dayLabel = (MaterialTextView) bindings[1];
        HorizontalScrollView dailyScrollView = (HorizontalScrollView) bindings[21];
        RelativeLayout dailySessionsContainer = (RelativeLayout) bindings[11];
        RecyclerView dailyRecyclerView = (RecyclerView) bindings[24];
        MaterialCardView summaryChartCard = (MaterialCardView) bindings[10];
        AppCompatImageView summaryChip1 = (AppCompatImageView) bindings[15];
        MaterialTextView summaryStartDate = (MaterialTextView) bindings[3];
        AppCompatImageView summaryChip2 = (AppCompatImageView) bindings[16];
        MaterialTextView summaryEndDate = (MaterialTextView) bindings[4];
        AppCompatImageView summaryChip3 = (AppCompatImageView) bindings[17];
        MaterialTextView summaryDuration = (MaterialTextView) bindings[5];
        AppCompatImageView summaryChip4 = (AppCompatImageView) bindings[18];
        MaterialTextView summaryScore = (MaterialTextView) bindings[7];
        AppCompatImageView summaryChip5 = (AppCompatImageView) bindings[14];
        MaterialTextView summaryScoreLabel = (MaterialTextView) bindings[2];
        MaterialToolbar secondaryToolbar = (MaterialToolbar) bindings[9];
        // chipsContainer is final and assigned only here. All tags are cleared before setRootTag
        // and invalidateAll run.
        this.coordinator.setTag(null);
        // The view kept here comes from slot 6. The slot 12 view, mapped from R.id.chipsContainer,
        // goes to the super constructor instead.
        this.chipsContainer = (LinearLayoutCompat) bindings[6];
        this.chipsContainer.setTag(null);
        this.durationText.setTag(null);
        this.startText.setTag(null);
        this.endText.setTag(null);
        this.qualityText.setTag(null);
        this.scoreText.setTag(null);
        this.notesText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The same lock guards every read and write of dirtyFlags, so a flag set by invalidateAll
        // on another thread is seen here.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 0x3 mask tested by executeBindings, so the first pass writes every text
            // and the visibility.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so change notifications are always reported as not
        // handled.
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Flags are snapshotted and cleared under the lock, then bound outside it. An invalidateAll
            // call arriving meanwhile sets its bit again for the next pass, so it is not lost.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Reading the field once means every string in this pass comes from the same object, even
        // if sleepData is reassigned while it runs.
        SleepChartData sleepData = this.sleepData;
        // Example: after invalidateAll, flags is 0x2, and 0x2 & 0x3 is 0x2, so values are read and
        // written.
        long bindingFlags = flags & 0x3L;
        int visibility = 0;
        String totalTitle = null;
        String awakeTitle = null;
        String sumTitle = null;
        String deepTitle = null;
        String lightTitle = null;
        String remTitle = null;
        // With neither bit 0x1 nor 0x2 set, the strings stay null, visibility stays 0 and nothing
        // is written below.
        if (bindingFlags != 0) {
            // A null sleepData leaves all six strings null, so each text is given null and the
            // chips row is hidden.
            if (sleepData != null) {
                // A PeriodModel period is formatted as a range from timeStart to timeEnd. Any
                // other period is cast to String, so a value of some third type throws
                // ClassCastException.
                totalTitle = sleepData.period instanceof watchface.PeriodModel
                    ? app.ui3.TimeUtils.formatDateRange(524304, ((watchface.PeriodModel) sleepData.period).timeStart, ((watchface.PeriodModel) sleepData.period).timeEnd)
                    : (String) sleepData.period;
                awakeTitle = sleepData.awakeTitle;
                sumTitle = sleepData.sumTitle;
                deepTitle = sleepData.deepTitle;
                remTitle = sleepData.remTitle;
                lightTitle = sleepData.lightTitle;
            }
            boolean hasRemTitle = remTitle != null;
            if (bindingFlags != 0) {
                flags = flags | (hasRemTitle ? 0x8L : 0x4L);
            }
            // Example: a remTitle of "REM 1h" gives VISIBLE, and a null one gives GONE, so the row
            // takes no space.
            visibility = hasRemTitle ? View.VISIBLE : View.GONE;
        }
        // This is the same 0x3 test as bindingFlags, so views are written exactly when the values
        // above were computed.
        if ((flags & 0x3L) != 0) {
            this.chipsContainer.setVisibility(visibility);
            // Mapping: durationText shows the period, startText awake, endText deep, qualityText
            // light, scoreText REM, and notesText the sum title.
            ChartUtils.setTextIfChanged(this.durationText, totalTitle);
            ChartUtils.setTextIfChanged(this.startText, awakeTitle);
            ChartUtils.setTextIfChanged(this.endText, deepTitle);
            ChartUtils.setTextIfChanged(this.qualityText, lightTitle);
            ChartUtils.setTextIfChanged(this.scoreText, remTitle);
            ChartUtils.setTextIfChanged(this.notesText, sumTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared here, so setVariable rejects every id.
        return false;
    }
}
