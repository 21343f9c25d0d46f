/*
 * Binds one ChartWorkoutData to a fixed row of views: the period text, four titles with their
 * icons, and an icon looked up from calorieCount. Binding is driven by a long of pending bits
 * guarded by this object's lock. invalidateAll sets bit value 2 and asks for a rebind, and
 * hasPendingBindings reports whether any bit is set. executeBindings takes and clears the bits,
 * then writes to the views only if bit value 1 or 2 was set. setVariable and onFieldChange accept
 * nothing and set no bit.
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

import chart.data.ChartWorkoutData;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.workout.WorkoutDailyAndDetailsChartsView;
import resources.DrawableResolver;
import app.chart.util.ChartUtils;

public final class WorkoutDetailsBinding extends WorkoutChartsBindingBase {
    /**
     * Maps seven layout view ids to the indices 10 through 16; nothing in this class reads it
     * back.
     */
    public static final SparseIntArray viewIndexMap;
    /**
     * Starts at 0, unlike the other bindings, so nothing is pending until invalidateAll sets bit 2.
     */
    public long pendingFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.title, 10);
        viewIndexMap.put(R.id.progress, 11);
        viewIndexMap.put(R.id.progressBar, 12);
        viewIndexMap.put(R.id.subtitle, 13);
        // The row's menu button: the workout day holder reads its clicks by the id 2131363233 (actionButton).
        viewIndexMap.put(R.id.actionButton, 14);
        viewIndexMap.put(R.id.action_icon, 15);
        viewIndexMap.put(R.id.bottom, 16);
    }

    /**
     * Passes every view straight to the base class in the same order; executeBindings later
     * reaches the views through inherited fields such as icon1 and label5.
     */
    public WorkoutDetailsBinding(DataBindingComponent bindingComponent, View root, WorkoutDailyAndDetailsChartsView chartsView,
            MaterialButton actionButton, AppCompatImageView icon1, MaterialTextView label1, AppCompatImageView icon2,
            MaterialTextView label2, AppCompatImageView icon3, AppCompatImageView icon4, MaterialTextView label3,
            MaterialTextView label4, MaterialTextView label5, MaterialCardView container) {
        super(bindingComponent, root, chartsView, actionButton, icon1, label1, icon2, label2, icon3, icon4, label3,
                label4, label5, container);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Locked so a read here cannot interleave with executeBindings taking and clearing the
        // bits.
        synchronized (this) {
            return pendingFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs, so any other bit is dropped. Value 2 passes the & 3
            // test in executeBindings, which makes the next pass rebuild every view.
            pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change callback never marks anything dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        String value2;
        CharSequence text1;
        String value3;
        String value4;
        int label1Visibility;
        int dInIcon;
        boolean hasValue;
        Drawable value5Drawable;
        WorkoutDetailsBinding workoutDetailsBinding = this;
        long flags;
        // The bits are copied and zeroed in one locked step, so an invalidateAll that arrives
        // during the pass leaves its bit for the next pass instead of being lost.
        synchronized (workoutDetailsBinding) {
            flags = workoutDetailsBinding.pendingFlags;
            workoutDetailsBinding.pendingFlags = 0L;
        }
        ChartWorkoutData chartData = workoutDetailsBinding.chartData;
        String value5Value;
        int visibility5 = 0;
        // Mask 3 covers bit 1 and bit 2, the bit invalidateAll sets.
        long dirtyFlags36 = flags & 3L;
        // Example: after invalidateAll, flags is 2 and 2 & 3 is 2, so this branch runs. With flags
        // 0 it falls to the else branch, and the view-writing block at the end is skipped.
        if (dirtyFlags36 != 0L) {
            // With null data every title stays null, so all three icon and label pairs below
            // become GONE and label4 and label5 get null text.
            if (chartData != null) {
                // period must be a PeriodModel or a String, or this cast throws ClassCastException.
                // The chart view needs the period as its model; the title is then that period's dates.
                value5Value = chartData.period instanceof watchface.PeriodModel
                    ? app.ui3.TimeUtils.formatDateRange(524304, ((watchface.PeriodModel) chartData.period).timeStart, ((watchface.PeriodModel) chartData.period).timeEnd)
                    : (String) chartData.period;
                text1 = chartData.calorieTitle;
                value2 = chartData.dateTitle;
                value3 = chartData.elapsedTitle;
                value4 = chartData.stepTitle;
            } else {
                value2 = null;
                value3 = null;
                value4 = null;
                value5Value = null;
                text1 = null;
            }
            hasValue = chartData != null;
            if (dirtyFlags36 != 0) {
                if (hasValue) {
                    // Bit 8 marks non-null data, which lets the calorieCount read below run.
                    flags |= 8L;
                } else {
                    flags |= 4L;
                }
            }
            boolean value1Present = text1 != null;
            boolean value2Present = value2 != null;
            boolean value4Present = value4 != null;
            if ((flags & 3L) != 0) {
                flags |= (value1Present) ? 32L : 16L;
            }
            if ((flags & 3L) != 0) {
                flags |= (value2Present) ? 128L : 64L;
            }
            if ((flags & 3L) != 0) {
                flags |= (value4Present) ? 2048L : 1024L;
            }
            // 0 and 8 are View.VISIBLE and View.GONE. A missing calorieTitle hides icon1 with
            // label1, a missing stepTitle hides icon2 with label2, and a missing dateTitle hides
            // icon4 with label3.
            label1Visibility = (value1Present) ? 0 : 8;
            dInIcon = (value4Present) ? 0 : 8;
            visibility5 = (value2Present) ? 0 : 8;
        } else {
            label1Visibility = 0;
            dInIcon = 0;
            value2 = null;
            value3 = null;
            value4 = null;
            value5Value = null;
            text1 = null;
            hasValue = false;
        }
        boolean icon0DrawableValueIsNull = false;
        int iconResIdReadSome = 0;
        // Bit 8 is set above only when the data is non-null, so calorieCount is read only for a
        // dirty pass with data.
        if ((flags & 8L) != 0) {
            iconResIdReadSome = chartData != null
                ? chartData.calorieCount
                : 0;
            // True when calorieCount is non-zero, since 0 means no icon.
            icon0DrawableValueIsNull = iconResIdReadSome != 0;
        }
        // The icon is shown only when the data has a non-zero icon resource
        boolean hasValue3 = false;
        long dirtyFlags71 = flags & 3L;
        if (dirtyFlags71 != 0) {
            if (hasValue) {
                hasValue3 = icon0DrawableValueIsNull;
            }
            if (dirtyFlags71 != 0) {
                flags |= (hasValue3) ? 512L : 256L;
            }
        }
        // Bit 512 needs non-null data with a non-zero calorieCount. For example, calorieCount 0
        // leaves hasValue3 false, so bit 256 is set instead and icon3 is given a null drawable.
        if ((flags & 512L) != 0L) {
            iconResIdReadSome = chartData != null
                ? chartData.calorieCount
                : iconResIdReadSome;
            // The icon is resolved from calorieCount through the root's context.
            value5Drawable = DrawableResolver.resolve(
                    workoutDetailsBinding.getRoot().getContext(),
                    iconResIdReadSome);
        } else {
            value5Drawable = null;
        }
        Drawable icon3Drawable = null;
        long dirtyFlags72 = flags & 3L;
        // icon3Drawable stays null unless the pass is dirty and a drawable was resolved, which
        // clears any icon left from earlier data.
        if (dirtyFlags72 != 0 && hasValue3) {
            icon3Drawable = value5Drawable;
        }
        // Views are written only for a dirty pass. label4 and label5 get text, but their
        // visibility is never changed here.
        if (dirtyFlags72 != 0) {
            workoutDetailsBinding.icon1.setVisibility(label1Visibility);
            ChartUtils.setTextIfChanged(workoutDetailsBinding.label1, text1);
            workoutDetailsBinding.label1.setVisibility(label1Visibility);
            workoutDetailsBinding.icon2.setVisibility(dInIcon);
            ChartUtils.setTextIfChanged(workoutDetailsBinding.label2, value4);
            workoutDetailsBinding.label2.setVisibility(dInIcon);
            workoutDetailsBinding.icon3.setImageDrawable(icon3Drawable);
            workoutDetailsBinding.icon4.setVisibility(visibility5);
            ChartUtils.setTextIfChanged(workoutDetailsBinding.label3, value2);
            workoutDetailsBinding.label3.setVisibility(visibility5);
            ChartUtils.setTextIfChanged(workoutDetailsBinding.label4, value3);
            ChartUtils.setTextIfChanged(workoutDetailsBinding.label5, value5Value);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No binding variables are declared, so every id is refused.
        return false;
    }
}
