/*
 * Runs one of two deferred actions on the touch settings screen, chosen by the case number fixed
 * at construction along with the fragment and card. Case 0 scrolls the fragment's scroll view to
 * the card. Any other case resets the recording UI and, when a card was given, paints it with the
 * fragment's accent color.
 */
package quatedex.touch.settings;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;

import hu.selronia.quatedex.ui.touch.TouchFunctionFragment;

public final class TouchCardTask implements Runnable {
    public final int caseIndex;
    public final TouchFunctionFragment fragment;
    public final MaterialCardView cardView;

    public TouchCardTask(TouchFunctionFragment touchFunctionFragment, MaterialCardView materialCardView, int i) {
        this.caseIndex = i;
        this.fragment = touchFunctionFragment;
        this.cardView = materialCardView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseIndex) {
            case 0: {
                TouchFunctionFragment touchFunctionFragment = this.fragment;
                NestedScrollView nestedScrollView = touchFunctionFragment.binding.scrollView;
                // The offset is the card's midpoint minus half the viewport. For example, top 800,
                // bottom 1000 and a viewport 600 tall give (1800 - 600) / 2 = 600, which puts the
                // card's middle (900) at 300, half of 600.
                MaterialCardView materialCardView = this.cardView;
                // Centers the card vertically in the scroll view
                nestedScrollView.scrollTo(0, ((materialCardView.getBottom() + materialCardView.getTop()) - touchFunctionFragment.binding.scrollView.getHeight()) / 2);
                return;
            }
            default: {
                // The recording UI is reset even when no card was passed. Only the recoloring
                // depends on the card.
                TouchFunctionFragment touchFunctionFragment = this.fragment;
                touchFunctionFragment.resetRecordingUi();
                MaterialCardView materialCardView = this.cardView;
                // A null card is allowed here and just skips the color change.
                if (materialCardView != null) {
                    materialCardView.setCardBackgroundColor(touchFunctionFragment.accentColor);
                    return;
                }
                return;
            }
        }
    }
}
