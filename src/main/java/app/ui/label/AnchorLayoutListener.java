package app.ui.label;

// The layout listener of Material's tooltip drawable and of AppCompat's SearchView drop-down (their private fields, merged in by R8); the served libraries keep their own, so it is kept as it was:
/*
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.lpT8_2;

*/
/**
 * kind selects the target: 0 a TextBubbleDrawable, 1 a SearchView. Any other kind throws a
 * NullPointerException on the first layout change.
 */
/*
public final class AnchorLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public AnchorLayoutListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                TextBubbleDrawable textBubbleDrawable = (TextBubbleDrawable) obj;
                int[] iArr = new int[2];
                view.getLocationOnScreen(iArr);
                // Records the view's on-screen x and its visible display frame.
                // getArrowHorizontalOffset uses both to keep the bubble on screen.
                textBubbleDrawable.edgeInset = iArr[0];
                view.getWindowVisibleDisplayFrame(textBubbleDrawable.anchorRect);
                return;
            case 1:
                SearchView searchView = (SearchView) obj;
                // Skips the update until that child has a real width.
                if (searchView.i.getWidth() > 1) {
                    Resources resources = searchView.getContext().getResources();
                    int paddingLeft = searchView.c.getPaddingLeft();
                    Rect rect = new Rect();
                    boolean layoutFlag = lpT8_2.throws_;
                    // Layout direction 1 is right-to-left.
                    boolean z = searchView.getLayoutDirection() == 1;
                    int dimensionPixelSize = searchView.z ? resources.getDimensionPixelSize(2131165225) + resources.getDimensionPixelSize(2131165226) : 0;
                    AutoCompleteTextView autoCompleteTextView = searchView.a;
                    autoCompleteTextView.getDropDownBackground().getPadding(rect);
                    // In RTL the offset cancels the drop-down background's left padding. In LTR it
                    // lines up with the left padding. For example, paddingLeft 16, rect.left 8 and
                    // no extra width give 8.
                    autoCompleteTextView.setDropDownHorizontalOffset(z ? -rect.left : paddingLeft - (rect.left + dimensionPixelSize));
                    // For example, width 300, background padding 8 on each side, no extra width
                    // and paddingLeft 16 give 300 + 8 + 8 − 16 = 300.
                    autoCompleteTextView.setDropDownWidth((((searchView.i.getWidth() + rect.left) + rect.right) + dimensionPixelSize) - paddingLeft);
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
*/
