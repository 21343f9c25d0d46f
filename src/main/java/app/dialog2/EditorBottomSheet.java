/*
 * Provides the base bottom-sheet editor that subclasses fill in through getLayoutResId,
 * bindContent and getResultValue. onCreateView inflates the layout into rootView, and
 * onViewCreated then reads it: it looks up the sheet behavior, registers a callback that holds
 * only a weak reference to the fragment, and wires the title and the two buttons. It also logs a
 * screen_view event. When the dialog closes, onDismiss reports to the target fragment through
 * onActivityResult, using the request code and unique id stored in the arguments. The
 * dismissCancelled flag decides whether that result carries the edited value. onDestroy
 * unregisters the callback and drops every view and behavior reference.
 */
package app.dialog2;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;

import app.ads.DialogShowListener;
import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.core2.TaskRunnable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.ui.main.MainActivity;

import java.lang.ref.WeakReference;

public abstract class EditorBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    public View cancelButton;
    public com.google.android.material.bottomsheet.CoM1_2 callback;
    public View confirmButton;
    public View rootView;
    public BottomSheetBehavior behavior;
    /**
     * Starts true, so any dismissal that does not pass through the confirm button or
     * dismissDelayed reports a cancelled result without a value.
     */
    public boolean dismissCancelled = true;

    /**
     * The tag is always the base class's simple name, so this is false while a sheet of any
     * subclass is attached under that tag.
     */
    public static boolean isNotShown(FragmentManager fragmentManager) {
        return fragmentManager.findFragmentByTag(EditorBottomSheet.class.getSimpleName()) == null;
    }

    /**
     * The one-line text editor, as the screens ask the base for it (TextEditorSheet.newInstance).
     */
    public static TextEditorSheet newInstance(androidx.fragment.app.Fragment fragment, int requestCode,
            java.io.Serializable uniqueId, String title, String hint, String initialText) {
        return TextEditorSheet.newInstance(fragment, requestCode, uniqueId, title, hint, initialText);
    }

    /**
     * Does not check isNotShown itself, so callers check it first to avoid stacking two sheets
     * under the same tag.
     */
    public final void showSafely(FragmentManager ft) {
        show(ft, EditorBottomSheet.class.getSimpleName());
    }

    /**
     * When canDismissByUser is false, nothing happens. Otherwise the result is marked as
     * confirmed, and a TaskRunnable is posted on rootView after the platform's short animation
     * duration. If behavior or rootView is null, nothing is posted, but the flag stays false.
     */
    public final void dismissDelayed() {
        if (canDismissByUser()) {
            this.dismissCancelled = false;
            if (this.behavior != null && this.rootView != null) {
                this.rootView.postDelayed(new TaskRunnable(this, 18), this.getResources().getInteger(android.R.integer.config_shortAnimTime));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Confirm button: it clears dismissCancelled before closing, so onDismiss sends the value.
        if (id == 2131362083) {
            if (this.canDismissByUser()) {
                this.dismissCancelled = false;
                // A hideable behavior is moved to state 5. Otherwise the dialog is cancelled
                // directly, and that still reports success because the flag was already cleared.
                if (((BottomSheetBehavior) this.behavior).isHideable()) {
                    ((BottomSheetBehavior) this.behavior).setState(5);
                } else {
                    this.getDialog().cancel();
                }
            }
        } else if (id == 2131362082) {
            // Cancel button: it leaves dismissCancelled untouched, so the target gets only the
            // unique id.
            this.getDialog().cancel();
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        this.rootView = inflater.inflate(this.getLayoutResId(), container, false);
        // Mode 16 is SOFT_INPUT_ADJUST_RESIZE, so the window resizes when the keyboard opens.
        this.getDialog().getWindow().setSoftInputMode(16);
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        if (this.confirmButton != null) {
            this.confirmButton.setOnClickListener(null);
            this.confirmButton = null;
        }

        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(null);
            this.cancelButton = null;
        }

        // The callback reaches the fragment only through this weak reference. The reference is
        // cleared, and the callback is unregistered before behavior is nulled below, because
        // removal needs the behavior.
        if (this.callback != null) {
            WeakReference editorRef;
            if ((editorRef = (WeakReference) this.callback.default__2) != null) {
                editorRef.clear();
                this.callback.default__2 = null;
            }

            if (this.behavior != null) {
                this.behavior.removeBottomSheetCallback(this.callback);
            }

            this.callback = null;
        }

        this.behavior = null;
        this.rootView = null;
        super.onDestroy();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Without a target fragment no result is sent. The arguments must be non-null here.
        if (this.getTargetFragment() != null) {
            Intent data;
            // After a confirm, the target receives -1 (RESULT_OK) with getResultValue and the
            // unique id. Every other path sends 0 (RESULT_CANCELED) with the id only.
            if (!this.dismissCancelled) {
                data = new Intent();
                data.putExtra("com.example.watchapp.extra.RESULT_BOTTOM_EDITOR_VALUE", this.getResultValue());
                data.putExtra("com.example.watchapp.extra.RESULT_BOTTOM_UNIQUE_ID", this.getArguments().getSerializable("com.example.watchapp.extra.ARGUMENT_BOTTOM_UNIQUE_ID"));
                this.getTargetFragment().onActivityResult(this.getArguments().getInt("com.example.watchapp.action.REQUEST_CODE"), -1, data);
            } else {
                data = new Intent();
                data.putExtra("com.example.watchapp.extra.RESULT_BOTTOM_UNIQUE_ID", this.getArguments().getSerializable("com.example.watchapp.extra.ARGUMENT_BOTTOM_UNIQUE_ID"));
                this.getTargetFragment().onActivityResult(this.getArguments().getInt("com.example.watchapp.action.REQUEST_CODE"), 0, data);
            }
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // The fragment view's parent is the sheet container. If from() throws because that
            // parent has no BottomSheetBehavior, a behavior is obtained from rootView instead.
            this.behavior = BottomSheetBehavior.from((View) this.getView().getParent());
        } catch (Exception ex) {
            this.behavior = com.google.android.material.sidesheet.Com1_2.const_(this.rootView);
        }

        if (this.behavior != null) {
            this.callback = new com.google.android.material.bottomsheet.CoM1_2();
            this.callback.default__2 = new WeakReference(this);
            BottomSheetBehavior behavior = this.behavior;
            com.google.android.material.bottomsheet.CoM1_2 callback = this.callback;
            // The behavior registers the same callback only once.
            behavior.addBottomSheetCallback(callback);

            BottomSheetBehavior beh = this.behavior;
            // With skipCollapsed set, hiding goes straight to hidden without stopping at the
            // collapsed height.
            beh.setSkipCollapsed(true);
        }

        this.getDialog().setOnShowListener(new DialogShowListener(this, 1));
        int titleImageResId = this.getArguments().getInt("com.example.watchapp.extra.ARGUMENT_BOTTOM_EDITOR_TITLE_IMAGE");
        // A resource id of 0 means no title image, so the image view keeps its layout visibility.
        if (titleImageResId != 0) {
            AppCompatImageView titleImageView = this.rootView.findViewById(2131362095);
            titleImageView.setImageResource(titleImageResId);
            titleImageView.setVisibility(0);
        }

        ((MaterialTextView) this.rootView.findViewById(2131362094)).setText(this.getArguments().getString("com.example.watchapp.extra.ARGUMENT_BOTTOM_EDITOR_TITLE"));
        this.confirmButton = this.rootView.findViewById(2131362083);
        // The confirm button is optional in subclass layouts. The cancel button below is not
        // null-checked, so every layout needs one.
        if (this.confirmButton != null) {
            this.confirmButton.setOnClickListener(this);
        }

        this.cancelButton = this.rootView.findViewById(2131362082);
        this.cancelButton.setOnClickListener(this);
        BottomSheetDialog dialog = (BottomSheetDialog) this.getDialog();
        // Touching outside the sheet does not close it, but back still cancels it and reports a
        // cancelled result.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        // Runs after the title and buttons are wired, so subclasses can rely on rootView and the
        // listeners.
        this.bindContent();
        Bundle bundle = new Bundle();
        bundle.putString("screen_class", this.getClass().getSimpleName());
        if (this.getActivity() != null
                && ((MainActivity) this.getActivity()).navController != null
                && ((MainActivity) this.getActivity()).navController.getCurrentDestination() != null) {
            // The destination's display name is stripped of the package name and ":id/". For
            // example, with package a.b, "a.b:id/home" becomes "home".
            bundle.putString("screen_name", ((MainActivity) this.getActivity()).navController.getCurrentDestination().getDisplayName().replace(this.getContext().getPackageName(), "").replace(":id/", ""));
        }

        ((AppComponent) SharedHolder.getInstance()).logEvent(bundle, "screen_view");
    }

    /**
     * Writes into the existing arguments, so it must run after arguments are set and before
     * onViewCreated reads them.
     */
    public final void setTitleImage(int titleImageResId) {
        this.getArguments().putInt("com.example.watchapp.extra.ARGUMENT_BOTTOM_EDITOR_TITLE_IMAGE", titleImageResId);
    }

    public abstract void bindContent();

    /**
     * Subclasses return false to block closing through the confirm button and dismissDelayed.
     */
    public boolean canDismissByUser() {
        return true;
    }

    public abstract int getLayoutResId();

    public abstract String getResultValue();

    public abstract void onContentReady();
}
