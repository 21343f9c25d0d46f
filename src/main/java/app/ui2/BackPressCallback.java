/*
 * Routes the system back press to the screen that registered it. Each instance keeps an owner
 * object and a kind number, and handleOnBackPressed casts the owner to the class that kind
 * expects, then calls that screen's own close, save or back step. Fragment owners get a callback
 * that starts enabled. A NavController owner always gets kind 3 and starts disabled, so it acts
 * only after something enables it. The kind must match the owner's class, because a mismatch
 * surfaces as a failed cast only when back is pressed.
 */
package app.ui2;

import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.SearchView;
import androidx.navigation.NavController;

import app.ads.BaseAdFragment;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.alarm.AlarmEditFragment;
import hu.selronia.quatedex.ui.app_chooser.AppChooserFragment;
import hu.selronia.quatedex.ui.call.CallContactsEditFragment;
import hu.selronia.quatedex.ui.dnd.DndEditFragment;
import hu.selronia.quatedex.ui.main.MainFragmentSetting;
import hu.selronia.quatedex.ui.notifications.NotificationEditFragment;
import hu.selronia.quatedex.ui.reminder.ReminderEditFragment;
import hu.selronia.quatedex.ui.watch_face.WatchFaceCustomFragment;
import hu.selronia.quatedex.ui.watch_face.WatchFaceEditMainFragment;
import hu.selronia.quatedex.ui.watch_face.WatchFaceMainFragment;
import hu.selronia.quatedex.ui.watch_face.WatchFaceSettingsFragment;
import hu.selronia.quatedex.ui.watch_face.WatchFaceUploadFragment;

public final class BackPressCallback extends OnBackPressedCallback {

	/**
	 * Selects the branch in handleOnBackPressed: 0 to 8 each have their own case, and any other
	 * value, negative or 9 and up, falls to the DndEditFragment branch.
	 */
	public final int kind;
	/**
	 * Cast on every back press to the class that kind selects.
	 */
	public final Object owner;

	/**
	 * Starts enabled (super(true)), so the dispatcher calls handleOnBackPressed as soon as the
	 * callback is added.
	 */
	public BackPressCallback(BaseAdFragment fragment, int kind){
		super(true);
		this.kind=kind;
		this.owner=fragment;
	}

	/**
	 * The callback starts disabled, so the controller's back stack is popped only after
	 * setEnabled(true).
	 */
	public BackPressCallback(NavController controller) {
		super(false);
		this.kind=3;
		this.owner=controller;
	}

	@Override
	public final void handleOnBackPressed() {
		switch (kind) {
			case 0: ((MainFragmentSetting)owner).hasCardOrderChanged(); break;
			case 1: ((NotificationEditFragment)owner).saveNotification(); break;
			case 2: ((ReminderEditFragment)owner).performCloseAndBackButton(); break;
			case 3: ((NavController)owner).popBackStack(); break;
			case 4: ((WatchFaceEditMainFragment)owner).checkUnsavedChanges(); break;
			// Watch face pager: with no overlay, the fragment's handleBack runs. With the overlay
			// shown, the upload, settings and custom pages are checked in that order, and the
			// first one whose view exists and whose loading view is visible gets its exit button
			// clicked.
			case 5: WatchFaceMainFragment mainFragment=(WatchFaceMainFragment)owner;
				if (mainFragment.isOverlayVisible()) {
					// Each page is reached through a weak reference that may be unset or cleared,
					// so the chain checks the reference, its target and its view before it reads
					// R.id.loading.
					if ((mainFragment.pagerAdapter.firstFragmentRef != null) && (mainFragment.pagerAdapter.firstFragmentRef.get() != null) && (((WatchFaceUploadFragment) mainFragment.pagerAdapter.firstFragmentRef.get()).getView() != null) && (((WatchFaceUploadFragment) mainFragment.pagerAdapter.firstFragmentRef.get()).getView().findViewById(R.id.loading).getVisibility() == View.VISIBLE)) {
						((WatchFaceUploadFragment) mainFragment.pagerAdapter.firstFragmentRef.get()).getView().findViewById(R.id.exit_button).performClick();
						return;
					} else if ((mainFragment.pagerAdapter.secondFragmentRef != null) && (mainFragment.pagerAdapter.secondFragmentRef.get() != null) && (((WatchFaceSettingsFragment) mainFragment.pagerAdapter.secondFragmentRef.get()).getView() != null) && (((WatchFaceSettingsFragment) mainFragment.pagerAdapter.secondFragmentRef.get()).getView().findViewById(R.id.loading).getVisibility() == View.VISIBLE)) {
						((WatchFaceSettingsFragment) mainFragment.pagerAdapter.secondFragmentRef.get()).getView().findViewById(R.id.exit_button).performClick();
						return;
					} else if ((mainFragment.pagerAdapter.thirdFragmentRef != null) && (mainFragment.pagerAdapter.thirdFragmentRef.get() != null) && (((WatchFaceCustomFragment) mainFragment.pagerAdapter.thirdFragmentRef.get()).getView() != null)) {
						if (((WatchFaceCustomFragment) mainFragment.pagerAdapter.thirdFragmentRef.get()).getView().findViewById(R.id.loading).getVisibility() == View.VISIBLE) {
							((WatchFaceCustomFragment) mainFragment.pagerAdapter.thirdFragmentRef.get()).getView().findViewById(R.id.exit_button).performClick();
							return;
						} else {
							return;
						}
					} else {
						return;
					}
				} else {
					mainFragment.handleBack(); return;
				}
			case 6: ((AlarmEditFragment)owner).confirmAndClose(); break;
			case 7: {
				// With no search view, or one already iconified, the selection is confirmed.
				// Otherwise this press only clears the query, drops focus and collapses the view,
				// so a second press confirms.
				SearchView d=((AppChooserFragment)owner).searchView;
				// With no search view, or when it is iconified, back goes to handleBack. Otherwise it
				// only collapses the search view.
				if ((d == null) || (d.isIconified())) {
					((AppChooserFragment)owner).confirmSelection();
				} else {
					d.setQuery("", false);
					((AppChooserFragment)owner).searchView.clearFocus();
					((AppChooserFragment)owner).searchView.setIconified(true);
				}
			} break;
			case 8: {
				// Same two-step pattern: an open search is cleared and collapsed first, and with
				// search closed the contacts are reloaded instead.
				if (((CallContactsEditFragment)owner).isSearchOpen()) {
					((CallContactsEditFragment)owner).mSearchView.setQuery("", false);
					((CallContactsEditFragment)owner).mSearchView.clearFocus();
					((CallContactsEditFragment)owner).mSearchView.setIconified(true);
				} else {
					((CallContactsEditFragment)owner).reloadContacts();
				}
			} break;
			default: ((DndEditFragment)owner).performCloseAndBackButton(); break;
		}
	}
}
