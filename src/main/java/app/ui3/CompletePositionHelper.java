package app.ui3;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.cOM6_2;
import androidx.recyclerview.widget.cOm9_2;

public final class CompletePositionHelper extends cOM6_2 {
    @Override
    public final View while_(cOm9_2 lm) {
        // Only linear layout managers get the edge check. Other managers go straight to the base
        // snap lookup.
        if (lm instanceof LinearLayoutManager lLayoutManager) {
            View view = lLayoutManager.m0(0, lLayoutManager.catch_(), true, false);
            // If no child view is found, the position is -1, which is not treated as resting at
            // the first item.
            int pos = view != null ? cOm9_2.this_(view) : -1;
            // No snap view while the list rests at its first or last item.
            boolean inMiddle = false;
            if (pos != 0) {
                int lastPosition = lLayoutManager.j0();
                int itemCount = lLayoutManager.new_();
                if (lastPosition != itemCount - 1) {
                    inMiddle = true;
                }
            }
            if (!inMiddle) {
                return null;
            }
        }
        return super.while_(lm);
    }

    public CompletePositionHelper(int mode) {
        super(mode);
    }
}
