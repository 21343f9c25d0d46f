package app.ui3;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class CompletePositionHelper extends LinearSnapHelper {
    public final int mode;

    @Override
    public final View findSnapView(RecyclerView.LayoutManager lm) {
        // Only linear layout managers get the edge check. Other managers go straight to the base
        // snap lookup.
        if (lm instanceof LinearLayoutManager lLayoutManager) {
            // If no child view is completely visible, the position is -1, which is not treated as
            // resting at the first item.
            int pos = lLayoutManager.findFirstCompletelyVisibleItemPosition();
            // No snap view while the list rests at its first or last item.
            boolean inMiddle = false;
            if (pos != 0) {
                int lastPosition = lLayoutManager.findLastCompletelyVisibleItemPosition();
                int itemCount = lLayoutManager.getItemCount();
                if (lastPosition != itemCount - 1) {
                    inMiddle = true;
                }
            }
            if (!inMiddle) {
                return null;
            }
        }
        return super.findSnapView(lm);
    }

    public CompletePositionHelper(int mode) {
        this.mode = mode;
    }

    public final void attach(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
