package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of the custom watch-face page (fragment_watch_face_editor): the list in a swipe refresh,
 * and the detail card with its buttons and the upload progress row.
 */
public abstract class ScreenBindingBase extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final ConstraintLayout rootLayout;
    /** The upload row's progress. */
    public final LinearProgressIndicator uploadProgress;
    /** The screen's view model variable (the watch face list). */
    public hu.selronia.quatedex.ui.watch_face.WatchFaceViewModel3 viewModel;

    public ScreenBindingBase(Object bindingComponent, View root, View emptyView, RecyclerView recyclerView,
                             SwipeRefreshLayout refreshLayout, ConstraintLayout rootLayout, MaterialTextView titleText,
                             MaterialButton button15, MaterialButton button7, MaterialButton button13,
                             MaterialButton button10, MaterialButton button14, MaterialButton button9,
                             MaterialButton button12, MaterialButton button11, MaterialCardView cardThird,
                             AppCompatImageView iconA, LinearLayoutCompat loadingView, AppCompatImageView retryButton,
                             LinearProgressIndicator uploadProgress, MaterialTextView captionA,
                             MaterialTextView errorView, MaterialButton actionButton) {
        super(bindingComponent, root, 1);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rootLayout = rootLayout;
        this.uploadProgress = uploadProgress;
    }
}
