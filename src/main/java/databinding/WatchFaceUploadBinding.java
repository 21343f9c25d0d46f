/*
 * Gives the watch-face page's grid binding extra names for views that its parent binding already
 * receives, so the upload callbacks can reach them by their role. The constructor hands every view
 * to RefreshableGridBinding unchanged, then stores some of them again in its own fields. Several
 * of these fields refer to one and the same view. Nothing here inflates a layout or binds data;
 * the class is abstract, so a subclass builds it.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.binding.RefreshableGridBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.ui.GridRecyclerView;

/**
 * The watch-face page's grid binding under the names that its upload callbacks use: the detail
 * card's install button, the progress overlay (shown while a face downloads and uploads) with its
 * icon, texts and bar, and the pull-to-refresh layout.
 */
public abstract class WatchFaceUploadBinding extends RefreshableGridBinding {
    /**
     * Holds the constructor's refreshLayout argument.
     */
    public final SwipeRefreshLayout swipeRefreshLayout;
    /** The progress overlay: visible while a download runs, the upload goes on only then. */
    @Nullable
    public final LinearLayoutCompat overlayContainer;
    /**
     * Holds actionRow, like overlayContainer above and favoriteButton below, so it is null
     * whenever actionRow is.
     */
    @Nullable
    public final LinearLayoutCompat uploadProgressView;
    /** The upload progress row under the favourite toggle's name: it waits while the row shows. */
    public final LinearLayoutCompat favoriteButton;
    /**
     * Holds cardSecond; installButton holds actionButtonA and actionButton holds actionButtonD,
     * while buttons B and C get no extra name here.
     */
    public final MaterialCardView infoPanel;
    public final MaterialButton installButton;
    public final MaterialButton actionButton;
    /**
     * statusText and messageText hold captionA and captionB, and statusIcon holds iconB.
     */
    public final MaterialTextView statusText;
    public final MaterialTextView messageText;
    public final AppCompatImageView statusIcon;

    /**
     * The arguments follow the parent constructor's order, and that order decides which view ends
     * up in which field, so a swap in either list hands callbacks the wrong view.
     */
    public WatchFaceUploadBinding(@NonNull androidx.databinding.DataBindingComponent rootComponent, @NonNull View root,
                                  @NonNull View emptyView, @NonNull GridRecyclerView gridList,
                                  @NonNull SwipeRefreshLayout refreshLayout, @NonNull MaterialTextView titleText,
                                  @NonNull MaterialTextView subtitleText,
                                  @NonNull MaterialCardView cardFirst,
                                  @NonNull MaterialCardView cardSecond,
                                  @NonNull ConstraintLayout contentLayout,
                                  @NonNull MaterialButton actionButtonA,
                                  @NonNull MaterialButton actionButtonB,
                                  @NonNull MaterialButton actionButtonC,
                                  @NonNull MaterialCardView cardThird, @NonNull AppCompatImageView iconA,
                                  @Nullable LinearLayoutCompat actionRow, @NonNull AppCompatImageView iconB,
                                  @Nullable LinearProgressIndicator progressBar,
                                  @NonNull MaterialTextView captionA,
                                  @NonNull MaterialTextView captionB,
                                  @NonNull MaterialButton actionButtonD) {
        // Java requires this call before any field is assigned, so the parent gets every view
        // before the assignments below run.
        super(rootComponent, root, emptyView, gridList, refreshLayout, titleText, subtitleText, cardFirst,
                cardSecond, contentLayout, actionButtonA, actionButtonB, actionButtonC, cardThird, iconA,
                actionRow, iconB, progressBar, captionA, captionB, actionButtonD);
        this.swipeRefreshLayout = refreshLayout;
        // All three fields hold actionRow, so a change of visibility made through any one of the
        // names shows through the other two.
        this.overlayContainer = actionRow;
        this.uploadProgressView = actionRow;
        this.favoriteButton = actionRow;
        this.infoPanel = cardSecond;
        this.installButton = actionButtonA;
        this.actionButton = actionButtonD;
        this.statusText = captionA;
        this.messageText = captionB;
        this.statusIcon = iconB;
    }
}
