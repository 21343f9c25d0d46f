/*
 * A Runnable that focuses one of a FilterFragment's two inputs and asks the input method manager
 * to show the soft keyboard for it. Mode 0 targets the contains input, and any other mode targets
 * the not-contains input.
 */
package app.notification;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public final class ShowKeyboardTask implements Runnable {

    public final int mode;

    public final FilterFragment host;

    public ShowKeyboardTask(FilterFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                FilterFragment host = this.host;
                // The keyboard is requested only if focus was taken and the fragment still has an
                // activity, so a detached fragment skips the call. SHOW_IMPLICIT marks the request
                // as not explicitly made by the user.
                if (host.containsInput.requestFocus() &&
                        host.getActivity() != null) {
                    InputMethodManager imm = (InputMethodManager) host.getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(host.containsInput, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
            default:
                host = this.host;
                if (host.notContainsInput.requestFocus() &&
                        host.getActivity() != null) {
                    InputMethodManager imm = (InputMethodManager) host.getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(host.notContainsInput, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
        }
    }
}
