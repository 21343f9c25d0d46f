package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of the local watch-face page (fragment_watch_face_custom): the list in a swipe refresh, the
 * empty stub, and the detail card with its buttons and the upload progress row.
 */
public abstract class SwipeListBaseBinding extends ViewDataBinding {
    public final ViewStubProxy emptyStub;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final ConstraintLayout contentLayout;
    /** The upload row: progress, caption, cancel and the error text. */
    public final LinearLayoutCompat loadingView;
    public final AppCompatImageView retryButton;
    public final LinearProgressIndicator progressBar;
    public final MaterialTextView contentView;
    public final MaterialTextView errorView;
    public final MaterialButton actionButton;
    /** The detail card's views under the names the custom page's cards use. */
    public final View detailLayout;
    public final AppCompatImageView icon;
    public final LinearLayoutCompat progressGroup;
    public final MaterialTextView captionView;
    public final MaterialTextView hintView;
    public final AppCompatImageView doneBadge;
    public final MaterialButton favoriteCheck;
    /** The upload's progress bar under the favourite toggles' name: they wait while it shows. */
    public final View favoriteButton;
    public final MaterialTextView titleView;
    public final MaterialCardView transitionView;
    public final ConstraintLayout previewView;

    public SwipeListBaseBinding(Object bindingComponent, View root, ViewStubProxy emptyStub, View emptyView,
                                RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
                                ConstraintLayout contentLayout, MaterialTextView titleText, MaterialButton button14,
                                MaterialButton button7, MaterialButton button13, MaterialButton button10,
                                MaterialButton button9, MaterialButton button12, MaterialButton button11,
                                MaterialCardView cardThird, AppCompatImageView iconA, LinearLayoutCompat loadingView,
                                AppCompatImageView retryButton, LinearProgressIndicator progressBar,
                                MaterialTextView contentView, MaterialTextView errorView, MaterialButton actionButton) {
        super(bindingComponent, root, 1);
        this.emptyStub = emptyStub;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.contentLayout = contentLayout;
        this.loadingView = loadingView;
        this.retryButton = retryButton;
        this.progressBar = progressBar;
        this.contentView = contentView;
        this.errorView = errorView;
        this.actionButton = actionButton;
        this.detailLayout = emptyView;
        this.icon = iconA;
        this.progressGroup = loadingView;
        this.captionView = contentView;
        this.hintView = errorView;
        this.doneBadge = retryButton;
        this.favoriteCheck = button14;
        this.favoriteButton = progressBar;
        this.titleView = titleText;
        this.transitionView = cardThird;
        this.previewView = contentLayout;
    }
}
