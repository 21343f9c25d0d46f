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
    public final View emptyView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final ConstraintLayout rootLayout;
    public final MaterialTextView titleText;
    public final MaterialButton button15;
    public final MaterialButton button7;
    public final MaterialButton button13;
    public final MaterialButton button10;
    public final MaterialButton button14;
    public final MaterialButton button9;
    public final MaterialButton button12;
    public final MaterialButton button11;
    public final MaterialCardView cardThird;
    public final AppCompatImageView iconA;
    /** The upload row: progress, caption, cancel and the error text. */
    public final LinearLayoutCompat loadingView;
    public final AppCompatImageView retryButton;
    public final LinearProgressIndicator uploadProgress;
    /** The same view as uploadProgress. */
    public final LinearProgressIndicator progressBar;
    public final MaterialTextView captionA;
    public final MaterialTextView errorView;
    public final MaterialButton actionButton;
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
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.button15 = button15;
        this.button7 = button7;
        this.button13 = button13;
        this.button10 = button10;
        this.button14 = button14;
        this.button9 = button9;
        this.button12 = button12;
        this.button11 = button11;
        this.cardThird = cardThird;
        this.iconA = iconA;
        this.loadingView = loadingView;
        this.retryButton = retryButton;
        this.uploadProgress = uploadProgress;
        this.progressBar = uploadProgress;
        this.captionA = captionA;
        this.errorView = errorView;
        this.actionButton = actionButton;
    }
}
