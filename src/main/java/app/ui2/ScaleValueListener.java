package app.ui2;

import app.anim.TaskContext;
import app.anim.UpdateListener;
import app.anim.ValueTask;
import app.ui3.UnitFormatter;
import hu.selronia.quatedex.ui.main.MainFragment;

/**
 * Animation update listener that scales three fixed base numbers by the current animated value and
 * shows the results in the fragment's pulse binding. The value is cut to two decimals. The first
 * element of the shared scales array remembers the last shown scale, so frames that give the same
 * truncated value skip the text updates.
 */
public final class ScaleValueListener implements UpdateListener {
    public final MainFragment fragment;
    public final float[] scales;
    public final int firstBase;
    public final int secondBase;
    public final int thirdBase;

    public ScaleValueListener(MainFragment fragment, float[] scales, int firstBase, int secondBase, int thirdBase) {
        this.fragment = fragment;
        this.scales = scales;
        this.firstBase = firstBase;
        this.secondBase = secondBase;
        this.thirdBase = thirdBase;
    }

    @Override
    public final void onUpdate(TaskContext task) {
        final MainFragment self = fragment;
        // Ignore value if the associated view was destroyed.
        if (self.binding != null) {
            // The cast assumes the task is a ValueTask whose value is a Float. For example, 0.678
            // becomes 67.8, then 67, then 0.67.
            float newScale = (Float) ((ValueTask) task).getValue();
            // Truncate to two decimals.
            newScale = ((int)(newScale * 100f)) / 100f;
            // Only update if scale actually changed.
            if (Float.compare(scales[0], newScale) != 0) {
                scales[0] = newScale;
                // The (int) cast truncates toward zero: a base of 120 times 0.67 gives 80.4, which
                // is shown as 80.
                self.pulseBinding.firstValue.setText(UnitFormatter.formatNumber((int)(firstBase * newScale)));
                self.pulseBinding.secondValue.setText(UnitFormatter.formatNumber((int)(secondBase * newScale)));
                self.pulseBinding.thirdValue.setText(UnitFormatter.formatNumber((int)(thirdBase * newScale)));
            }
        }
    }
}
