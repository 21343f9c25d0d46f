package hu.selronia.quatedex.ui.watch_face;

import androidx.appcompat.widget.SearchView;

import hu.selronia.quatedex.ui.app_chooser.AppChooserFragment;

/**
 * The search views' close listener; kind 11 is the app chooser's: closing the search offers the
 * filter toggle again, which opening it hid. The search view then collapses as usual.
 */
public final class SearchCloseListener implements SearchView.OnCloseListener {
    public final Object target;

    public SearchCloseListener(Object target, int kind) {
        this.target = target;
    }

    @Override
    public boolean onClose() {
        AppChooserFragment fragment = (AppChooserFragment) target;
        if (fragment.toggleMenuItem != null) {
            fragment.toggleMenuItem.setVisible(true);
        }
        return false;
    }
}
