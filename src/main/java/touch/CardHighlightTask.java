package touch;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.color.MaterialColors;

import hu.selronia.quatedex.ui.touch.TouchFunctionFragment;

/**
 * The touch screen's highlight of the function a touch pattern triggered. Kind 0 scrolls the card
 * into view; kind 1 (1.6 s later) gives the card back its surface colour.
 */
public final class CardHighlightTask implements Runnable {
    public final TouchFunctionFragment fragment;
    public final MaterialCardView card;
    public final int kind;

    public CardHighlightTask(TouchFunctionFragment fragment, MaterialCardView card, int kind) {
        this.fragment = fragment;
        this.card = card;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            if (fragment.binding != null && card != null) {
                fragment.binding.scrollView.smoothScrollTo(0, card.getTop());
            }
            return;
        }
        card.setCardBackgroundColor(MaterialColors.getColor(card, com.google.android.material.R.attr.colorSurface));
    }
}
