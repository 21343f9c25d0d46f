/*
 * Click action for the color bottom sheet with two behaviours chosen by mMode: 0 copies the hex
 * field's text to the clipboard under an accessibility label, and any other value reads the first
 * clipboard item as a hex color and loads it into the picker.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.view.View;

import hu.selronia.quatedex.R;

public final class WatchFaceColorClickListener2 implements View.OnClickListener {
    public final BottomSheetWatchFaceColorDialogFragment mFragment;
    public final int mMode;
    public final ClipboardManager mClipboardManager;

    public WatchFaceColorClickListener2(BottomSheetWatchFaceColorDialogFragment fragment, ClipboardManager cm, int mode) {
        this.mMode = mode;
        this.mFragment = fragment;
        this.mClipboardManager = cm;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mMode) {
            case 0:
                // The text is copied exactly as typed; no "#" is added.
                ClipData clip = ClipData.newPlainText(this.mFragment.getString(R.string.a11y_clipboard_message), this.mFragment.binding.hexInput.getText().toString());
                this.mClipboardManager.setPrimaryClip(clip);
                return;
            default:
                BottomSheetWatchFaceColorDialogFragment fragment = this.mFragment;
                ClipboardManager clipboard = this.mClipboardManager;
                fragment.getClass();
                // Reads the clipboard only when a clip exists and holds at least one item.
                if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0) {
                    try {
                        // coerceToText turns the item into text and "#" is prepended, so "FF8800"
                        // becomes "#FF8800"; text that parseColor rejects is ignored and the
                        // picker keeps its color.
                        int color = Color.parseColor("#" + ((Object) clipboard.getPrimaryClip().getItemAt(0).coerceToText(fragment.getContext())));
                        fragment.binding.colorPicker.setInitialColor(color);
                        return;
                    } catch (Exception ignored) {
                        // clipboard text is not a valid color
                    }
                }
                return;
        }
    }
}
