package app.ui4;

import android.view.ViewGroup;

/** The size an extended floating action button takes in one of its states. */
public interface ChipDelegate {
    int getWidth();

    int getHeight();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams getLayoutParams();
}
