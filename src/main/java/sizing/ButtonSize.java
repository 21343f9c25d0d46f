package sizing;

import android.view.ViewGroup;

/** The size a button takes in one of its states (collapsed or extended). */
public interface ButtonSize {
    int getWidth();

    int getHeight();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams getLayoutParams();
}
