/*
 * Base class for bottom-sheet dialogs; subclasses set them up by calling setupView during view
 * creation. setupView makes the sheet cancelable and fully expanded, fills a shared header, wires
 * two buttons to onClick and logs a screen_view event. The BaseViewModel passed in is kept so
 * onViewStateRestored can ask it to restore state, and onDestroy drops both references. One button
 * dismisses, subject to canDismiss; the other cancels the dialog.
 */
package app.ads;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textview.MaterialTextView;

import app.core2.AppComponent;
import app.core2.SharedHolder;

import hu.selronia.quatedex.ui.main.MainActivity;

public abstract class BaseBottomSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements View.OnClickListener {
    public BottomSheetBehavior behavior;
    public BaseViewModel callback;

    /**
     * Returning false keeps the sheet open when button 2131362083 is tapped; the cancel button is
     * not affected.
     */
    public abstract boolean canDismiss();

    /**
     * Calls super.onViewCreated itself, so it takes the place of that call in a subclass.
     * getDialog must already exist here, or the cast and the calls on it fail.
     */
    public final void setupView(View view, Bundle bundle, BaseViewModel callback2) {
        super.onViewCreated(view, bundle);
        this.callback = callback2;
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) getDialog();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        try {
            // BottomSheetBehavior.from throws when the parent has no bottom-sheet behavior or is
            // not in a CoordinatorLayout; in that case Com1_2.const_ supplies one from the root
            // view.
            this.behavior = BottomSheetBehavior.from((View) getView().getParent());
        } catch (Exception e) {
            this.behavior = com.google.android.material.sidesheet.Com1_2.const_(getView());
        }
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        // The fallback may give null, hence the guard. Skipping the collapsed state and setting
        // state 3, which is expanded, opens the sheet fully; hideable lets a swipe close it.
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setSkipCollapsed(true);
            bottomSheetBehavior.setHideable(true);
            this.behavior.setState(3);
        }
        // The layout must contain the header and its icon and title ids, or these lookups throw
        // NullPointerException.
        View headerView = view.findViewById(2131362096);
        AppCompatImageView appCompatImageView = (AppCompatImageView) headerView.findViewById(2131362095);
        appCompatImageView.setVisibility(0);
        appCompatImageView.setImageResource(2131231011);
        ((MaterialTextView) headerView.findViewById(2131362094)).setText(getString(2132018026));
        view.findViewById(2131362083).setOnClickListener(this);
        view.findViewById(2131362082).setOnClickListener(this);
        Bundle bundle2 = new Bundle();
        // screen_class is the concrete subclass's simple name. screen_name is added only when the
        // host MainActivity has a current navigation destination, and the cast assumes the host is
        // MainActivity.
        bundle2.putString("screen_class", getClass().getSimpleName());
        if (!(getActivity() == null || ((MainActivity) getActivity()).navController == null || ((MainActivity) getActivity()).navController.getCurrentDestination() == null)) {
            bundle2.putString("screen_name", ((MainActivity) getActivity()).navController.getCurrentDestination().getDisplayName().replace(getContext().getPackageName(), "").replace("", ""));
        }
        ((AppComponent) SharedHolder.getInstance()).logEvent(bundle2, "screen_view");
    }

    @Override
    public final void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        BaseViewModel callback2 = this.callback;
        // State is restored on a fresh view, where bundle is null, or whenever the callback has
        // not yet read its state.
        if (callback2 != null && (bundle == null || !callback2.stateRead)) {
            callback2.restoreState();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The references are released here; onViewStateRestored skips its work once callback is
        // null.
        this.behavior = null;
        this.callback = null;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == 2131362083) {
            if (canDismiss()) {
                dismiss();
            }
        } else if (id == 2131362082) {
            // cancel, unlike dismiss, also runs the dialog's cancel listener before it dismisses.
            getDialog().cancel();
        }
    }
}
