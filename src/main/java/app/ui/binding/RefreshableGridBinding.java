/*
 * Holds the views of a refreshable grid screen for data binding: the empty view, grid list,
 * swipe-refresh layout, cards, buttons, icons and captions. The constructor fills every view
 * reference once as a final field. Two nullable model fields stay mutable after that. Setting the
 * WatchConstants model is left to the concrete subclass through setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core2.WatchConstants;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.ui.GridRecyclerView;
import hu.selronia.quatedex.ui.watch_face.WatchFaceViewModel3;

public abstract class RefreshableGridBinding extends androidx.databinding.ViewDataBinding
{
    public static final int DEFAULT_VALUE;

    /**
     * The value is assigned in a static block rather than inline, so the field is not a
     * compile-time constant and callers read 0 at run time instead of inlining it.
     */
    static
    {
        DEFAULT_VALUE = 0;
    }

    public final View emptyView;
    public final GridRecyclerView gridList;
    public final SwipeRefreshLayout refreshLayout;

    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    @NonNull
    public final MaterialCardView cardFirst;
    @NonNull
    public final MaterialCardView cardSecond;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final MaterialButton actionButtonA;
    @NonNull
    public final MaterialButton actionButtonB;
    @NonNull
    public final MaterialButton actionButtonC;
    @NonNull
    public final MaterialCardView cardThird;
    @NonNull
    public final AppCompatImageView iconA;
    /**
     * This field is nullable, unlike its neighbours, because the constructor accepts null for it,
     * so every use needs a null check.
     */
    @Nullable
    public final LinearLayoutCompat actionRow;
    @NonNull
    public final AppCompatImageView iconB;
    /**
     * This field is nullable as well, so check the progress indicator before touching it.
     */
    @Nullable
    public final LinearProgressIndicator progressBar;
    @NonNull
    public final MaterialTextView captionA;
    @NonNull
    public final MaterialTextView captionB;
    @NonNull
    public final MaterialButton actionButtonD;
    /**
     * This class declares no setter for the field, so it changes only by direct assignment, and
     * that assignment requests no rebind on its own.
     */
    @Nullable
    public WatchFaceViewModel3 watchFaceListModel;
    @Nullable
    public WatchConstants viewModel;
    public RefreshableGridBinding(@NonNull androidx.databinding.DataBindingComponent rootComponent, @NonNull View root,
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
        // The third argument tells ViewDataBinding how many observable local fields this binding
        // tracks, here 3.
        super(rootComponent, root, 3);
        // Parameters map to fields by position, so a subclass's call must follow the parameter
        // list exactly. Swapping two same-typed views, such as two of the MaterialButton actions,
        // still compiles but binds the wrong view.
        this.emptyView = emptyView;
        this.gridList = gridList;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.contentLayout = contentLayout;
        this.actionButtonA = actionButtonA;
        this.actionButtonB = actionButtonB;
        this.actionButtonC = actionButtonC;
        this.cardThird = cardThird;
        this.iconA = iconA;
        this.actionRow = actionRow;
        this.iconB = iconB;
        this.progressBar = progressBar;
        this.captionA = captionA;
        this.captionB = captionB;
        this.actionButtonD = actionButtonD;
    }

    /**
     * The concrete subclass decides how the WatchConstants value is stored and when the layout is
     * re-evaluated.
     */
    public abstract void setViewModel(@Nullable WatchConstants viewModel);

}
