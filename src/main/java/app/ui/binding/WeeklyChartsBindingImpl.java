/*
 * Binds one ChartWorkoutData object to the weekly layout's views: three icon-and-label pairs, two
 * extra labels, and a chart view and card container kept by the base class. A rebind starts when
 * invalidateAll writes 0x2 into the dirty flags and asks for one. executeBindings then swaps the
 * flags to zero under this object's lock and, if 0x1 or 0x2 was set, writes each title into its
 * label and shows or hides the matching pair. Field changes and variable ids are not handled, so
 * the flags are the only way updates reach the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import chart.data.ChartWorkoutData;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.workout.WorkoutWeeklyChartsView;
import app.chart.util.ChartUtils;

public final class WeeklyChartsBindingImpl extends WeeklyChartsBinding {

    /**
     * Maps six layout view ids to the integer slots 9 to 14, filled once in the static block
     * below.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_weekly_charts_view, 9);
        sViewsWithIds.put(R.id.view_weekly_icon1, 10);
        sViewsWithIds.put(R.id.view_weekly_icon2, 11);
        sViewsWithIds.put(R.id.view_weekly_icon3, 12);
        sViewsWithIds.put(R.id.view_weekly_container, 13);
        sViewsWithIds.put(R.id.view_weekly_label3, 14);
    }

    /**
     * Pending-work bits guarded by this object's monitor in the methods shown; the 0x3 mask
     * decides whether executeBindings touches the views.
     */
    public long mDirtyFlags;

    public WeeklyChartsBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            WorkoutWeeklyChartsView chartsView,
            AppCompatImageView icon1,
            MaterialTextView label1,
            AppCompatImageView icon2,
            MaterialTextView label2,
            AppCompatImageView icon3,
            MaterialTextView label3,
            MaterialTextView label4,
            MaterialTextView label5,
            MaterialCardView container) {
        super(bindingComponent, root, chartsView, icon1, label1, icon2, label2, icon3, label3, label4, label5, container);
    }

    @Override
    public boolean hasPendingBindings() {
        // True for any nonzero flag, even bits the 0x3 test in executeBindings ignores.
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites all flags with 0x2, which alone is enough to pass the 0x3 check in the
            // next pass.
            mDirtyFlags = 0x2L;
        }
        // Called outside the synchronized block, after the flag is in place.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no field change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and clearing happen together under the lock, so an invalidateAll during this
        // pass sets 0x2 again for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        
        // Local copy keeps all labels in this pass tied to one object even if the field changes
        // meanwhile.
        ChartWorkoutData chartData = this.chartData;

        int label1Visibility = 0;
        int label2Visibility = 0;
        int label3Visibility = 0;
        
        CharSequence label1Text = null;
        String label2Text = null;
        String label3Text = null;
        String label4Text = null;
        String label5Text = null;

        // If chartData is null all five texts remain null, so the three pairs are hidden and
        // label4 and label5 get null text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (chartData != null) {
                // The cast needs period to be a PeriodModel, a String or null.
                // The chart view needs the period as its model; the title is then that period's dates.
                label5Text = chartData.period instanceof watchface.PeriodModel
                    ? app.ui3.TimeUtils.formatDateRange(524304, ((watchface.PeriodModel) chartData.period).timeStart, ((watchface.PeriodModel) chartData.period).timeEnd)
                    : (String) chartData.period;
                label1Text = chartData.calorieTitle;
                label3Text = chartData.dateTitle;
                label4Text = chartData.elapsedTitle;
                label2Text = chartData.stepTitle;
            }
            
            // Example: dateTitle "Mon-Sun" with calorieTitle null makes hasLabel3 true and
            // hasLabel1 false, so icon3 and label3 show and icon1 and label1 are GONE.
            boolean hasLabel1 = (label1Text != null);
            boolean hasLabel3 = (label3Text != null);
            boolean hasLabel2 = (label2Text != null);

            if ((dirtyFlags & 0x3L) != 0) {
                if (hasLabel1) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (hasLabel3) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (hasLabel2) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            
            // GONE, not INVISIBLE, so a missing title frees its space in the layout.
            if (hasLabel1) {
                label1Visibility = View.VISIBLE;
            } else {
                label1Visibility = View.GONE;
            }
            
            if (hasLabel3) {
                label3Visibility = View.VISIBLE;
            } else {
                label3Visibility = View.GONE;
            }
            
            if (hasLabel2) {
                label2Visibility = View.VISIBLE;
            } else {
                label2Visibility = View.GONE;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Icons follow their labels' visibility so a hidden title never leaves its icon
            // showing; label4 and label5 get text only and keep their current visibility.
            this.icon1.setVisibility(label1Visibility);
            ChartUtils.setTextIfChanged(this.label1, label1Text);
            this.label1.setVisibility(label1Visibility);
            this.icon2.setVisibility(label2Visibility);
            ChartUtils.setTextIfChanged(this.label2, label2Text);
            this.label2.setVisibility(label2Visibility);
            this.icon3.setVisibility(label3Visibility);
            ChartUtils.setTextIfChanged(this.label3, label3Text);
            this.label3.setVisibility(label3Visibility);
            ChartUtils.setTextIfChanged(this.label4, label4Text);
            ChartUtils.setTextIfChanged(this.label5, label5Text);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so this always reports false and leaves chartData unchanged.
        return false;
    }
}
