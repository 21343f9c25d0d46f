/*
 * Routes clicks for the contacts editing fragment by type: 0 reloads the contacts, 1 clears the
 * search query, and any other value opens the search view.
 */
package app.call.chart;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import hu.selronia.quatedex.ui.call.CallContactsEditFragment;

public final class ContactsClickListener implements View.OnClickListener
{
    /**
     * Set at construction, so one class serves several buttons, each through its own instance.
     */
    public final int type;
    public final CallContactsEditFragment fragment;

    public ContactsClickListener(final CallContactsEditFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0:
                this.fragment.reloadContacts();
                return;
            case 1:
                this.fragment.setSearchQuery("");
                return;
            default: {
                // The fragment's search view must already exist, since it is used without a null
                // check.
                final SearchView searchView = this.fragment.mSearchView;
                // Nothing happens unless the search view is iconified (closed).
                if (searchView.isIconified()) {
                    searchView.setIconified(false);
                }
                return;
            }
        }
    }
}
