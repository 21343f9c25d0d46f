/*
 * Abstract data-binding base for a card layout: a subclass passes in the card and its two text
 * views, which stay fixed, while mItem holds the bound entity and can be assigned at any time.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.db.ContactEntity;

public abstract class BaseCardBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final MaterialCardView cardView;
    public ContactEntity mItem;

    public BaseCardBinding(View _root, DataBindingComponent _bindingComponent, MaterialCardView cardView, MaterialTextView titleText, MaterialTextView subtitleText) {
        // The final 0 is the number of observable local fields, matching LOCAL_FIELD_COUNT, so
        // this binding watches nothing for changes.
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.cardView = cardView;
    }

}
