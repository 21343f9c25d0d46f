package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.core2.WatchConstants;
import hu.selronia.quatedex.R;

/**
 * Binding of the watch-face screen's "more tools" page (layout fragment_watch_face_more): the
 * card with the link to the watch's faces on the web, the card with the watch's own notes, and
 * the close button. No view shows a bound expression, so there is nothing to rebind.
 */
public class ItemCardBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final MaterialCardView detailsCard;
    @NonNull
    public final MaterialTextView detailsText;
    @NonNull
    public final AppCompatImageButton closeButton;
    /** The watch that the page describes. */
    @Nullable
    public WatchConstants watchDevice;

    protected ItemCardBinding(@NonNull View root) {
        super((Object) null, root, 0);
        cardView = root.findViewById(R.id.toolbar_07ab);
        titleText = root.findViewById(R.id.toolbar_07ad);
        detailsCard = root.findViewById(R.id.toolbar_07b1);
        detailsText = root.findViewById(R.id.toolbar_07b3);
        closeButton = root.findViewById(R.id.toolbar_07ae);
    }

    /** The mapper's form (ItemHistoryBindingImpl): the views it mapped, in its argument order. */
    protected ItemCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
            MaterialCardView cardView, MaterialTextView titleText, AppCompatImageButton closeButton,
            MaterialCardView detailsCard, MaterialTextView detailsText) {
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.detailsCard = detailsCard;
        this.detailsText = detailsText;
    }

    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new ItemCardBinding(inflater.inflate(R.layout.fragment_watch_face_more, parent, attachToParent));
    }

    public void setWatchDevice(@Nullable WatchConstants watchDevice) {
        this.watchDevice = watchDevice;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }
}
