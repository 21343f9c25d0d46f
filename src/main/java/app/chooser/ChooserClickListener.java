package app.chooser;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.app_chooser.AppChooserFragment;

/**
 * Type 0 handles the filter action; any other value expands the search view.
 */
public final class ChooserClickListener implements View.OnClickListener {
    public final AppChooserFragment fragment;
    public final int type;

    public ChooserClickListener(AppChooserFragment appChooserFragment, int type) {
        this.type = type;
        this.fragment = appChooserFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AppChooserFragment appChooserFragment = this.fragment;
                // Flag and menu state are set before the current entries go to updateEntries. The
                // toggle is then hidden so it is not offered again.
                appChooserFragment.filterOn = true;
                appChooserFragment.toggleMenuItem.setIcon(R.drawable.ic_filter_list_off_white_24dp);
                appChooserFragment.toggleMenuItem.setTitle(appChooserFragment.getString(R.string.action_app_chooser_show_various));
                AppChooserAdapter appChooserAdapter = appChooserFragment.adapter;
                appChooserAdapter.updateEntries(appChooserAdapter.entries);
                appChooserFragment.toggleMenuItem.setVisible(false);
                return;
            default:
                SearchView searchView = this.fragment.searchView;
                // setIconified(false) runs only while the search view is iconified; otherwise
                // the click does nothing.
                if (searchView.isIconified()) {
                    searchView.setIconified(false);
                    return;
                }
                return;
        }
    }
}
