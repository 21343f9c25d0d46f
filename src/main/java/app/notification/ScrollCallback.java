package app.notification;

import androidx.recyclerview.widget.RecyclerView;

import hu.selronia.quatedex.ui.alarm.AlarmFragment;
import hu.selronia.quatedex.ui.app_chooser.AppChooserFragment;
import hu.selronia.quatedex.ui.call.CallContactsEditFragment;
import hu.selronia.quatedex.ui.call.CallMainFragment;
import hu.selronia.quatedex.ui.dnd.DndFragment;
import hu.selronia.quatedex.ui.notifications.NotificationFragment;
import hu.selronia.quatedex.ui.reminder.ReminderFragment;
import hu.selronia.quatedex.ui.watch_face.WatchFaceMainFragment;
import hu.selronia.quatedex.ui.watch_face.WatchFaceCustomFragment;
import hu.selronia.quatedex.ui.watch_face.WatchFaceSettingsFragment;

import app.call.chart.CallChartFragment;

/**
 * Scroll listener shared by several screens. Kind picks the target and objectRef is cast per kind.
 * Each kind reacts to the list's scroll state (onScrollStateChanged): its screen's action button
 * shrinks while the list is idle (state 0) and extends otherwise, or is shown and hidden.
 */
public final class ScrollCallback extends RecyclerView.OnScrollListener {
	public final Object objectRef;
	public final int kind;

	public ScrollCallback(Object obj, int i) {
		kind = i;
		objectRef = obj;
	}

	/*
	 * Kind 2 was the fast scroller's own scroll listener (it sizes and shows the scroll bars),
	 * merged into this class by the release build; the library's FastScroller now registers and
	 * runs its own, so no screen here asks for it and onScrolled is not overridden.
	 */
	/*
	@Override
	public void default__2(final RecyclerView recyclerView, final int horizontalScrollOffset, final int verticalScrollOffset) {
		switch (kind) {
			case 2:
				int horizontalScrollOffset2 = recyclerView.computeHorizontalScrollOffset();
				int verticalScrollOffset2 = recyclerView.computeVerticalScrollOffset();
				cOm4_2 fastScroller = (cOm4_2) objectRef;
				int verticalRange;
				int visibleHeight;
				// A bar is needed only when the content exceeds the visible size and the visible
				// size is at least fastScroller.throws_. The same rule applies horizontally.
				if ((verticalRange = fastScroller.instanceof_.computeVerticalScrollRange()) - (visibleHeight = fastScroller.implements_) > 0 && visibleHeight >= fastScroller.throws_) {
					fastScroller.synchronized_ = true;
				} else {
					fastScroller.synchronized_ = false;
				}
				int horizontalRange;
				int visibleWidth;
				if ((horizontalRange = fastScroller.instanceof_.computeHorizontalScrollRange()) - (visibleWidth = fastScroller.transient_) > 0 && visibleWidth >= fastScroller.throws_) {
					fastScroller.break_ = true;
				} else {
					fastScroller.break_ = false;
				}
				if (fastScroller.synchronized_ || fastScroller.break_) {
					if (fastScroller.synchronized_) {
						// Example: with a visible height of 1000, a range of 4000 and an offset of
						// 1000, barStart = 1000*(1000+500)/4000 = 375 and thumbLength = min(1000,
						// 1000000/4000) = 250.
						int barStart = (int) ((float) visibleHeight * ((float) verticalScrollOffset2 + (float) visibleHeight / 2.0f) / (float) verticalRange);
						fastScroller.continue_ = barStart;
						int thumbLength = Math.min(visibleHeight, (visibleHeight * visibleHeight) / verticalRange);
						fastScroller.abstract_ = thumbLength;
					}
					if (fastScroller.break_) {
						int barStart = (int) ((float) visibleWidth * ((float) horizontalScrollOffset2 + (float) visibleWidth / 2.0f) / (float) horizontalRange);
						fastScroller.interface_ = barStart;
						int thumbLength = Math.min(visibleWidth, (visibleWidth * visibleWidth) / horizontalRange);
						fastScroller.volatile_ = thumbLength;
					}
					// The state moves to 1 only from states 0 or 1, and other states are left
					// alone. When no bar is needed, the state is reset to 0 unless it is already
					// 0.
					if (fastScroller.catch_ == 0 || fastScroller.catch_ == 1) {
						fastScroller.continue_(1);
					}
				} else if (fastScroller.catch_ != 0) {
					fastScroller.continue_(0);
				}
				break;
		}
	}
	*/

	/**
	 * For most kinds, choice 0 shrinks the button and any other value extends it. Kinds 6
	 * to 8 test 0 and 1 explicitly, so other values do nothing there.
	 */
	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int choice) {
		switch (kind) {
			case 0:
				NotificationFragment notificationFragment = (NotificationFragment) objectRef;
				if (choice == 0) {
					notificationFragment.binding.fab.shrink();
				} else {
					notificationFragment.binding.fab.extend();
				}
				break;
			case 1:
				ReminderFragment reminderFragment = (ReminderFragment) objectRef;
				if (choice == 0) {
					reminderFragment.binding.fab.shrink();
				} else {
					reminderFragment.binding.fab.extend();
				}
				break;
			case 3:
				WatchFaceSettingsFragment settingsFragment = (WatchFaceSettingsFragment) objectRef;
				// Kinds 3, 4 and 8 reach the button through the parent fragment, which must be of
				// the cast type or a ClassCastException follows.
				if (choice == 0) {
					((WatchFaceMainFragment) settingsFragment.getParentFragment()).binding.fabPrimary.shrink();
				} else {
					((WatchFaceMainFragment) settingsFragment.getParentFragment()).binding.fabPrimary.extend();
				}
				break;
			case 4:
				WatchFaceCustomFragment watchFaceCustomFragment = (WatchFaceCustomFragment) objectRef;
				// Kind 4 updates both of the parent's buttons (fabSecondary and fabPrimary).
				if (choice == 0) {
					((WatchFaceMainFragment) watchFaceCustomFragment.getParentFragment()).binding.fabSecondary.shrink();
					((WatchFaceMainFragment) watchFaceCustomFragment.getParentFragment()).binding.fabPrimary.shrink();
				} else {
					((WatchFaceMainFragment) watchFaceCustomFragment.getParentFragment()).binding.fabSecondary.extend();
					((WatchFaceMainFragment) watchFaceCustomFragment.getParentFragment()).binding.fabPrimary.extend();
				}
				break;
			case 5:
				AlarmFragment alarmFragment = (AlarmFragment) objectRef;
				if (choice == 0) {
					alarmFragment.binding.extendedFab.shrink();
				} else {
					alarmFragment.binding.extendedFab.extend();
				}
				break;
			case 6:
				AppChooserFragment appChooserFragment = (AppChooserFragment) objectRef;
				if (choice == 1) {
					appChooserFragment.binding.fab.hide();
				} else if (choice == 0) {
					appChooserFragment.binding.fab.show();
				}
				break;
			case 7:
				CallContactsEditFragment contactsEditFragment = (CallContactsEditFragment) objectRef;
				if (choice == 1) {
					contactsEditFragment.binder.fab.extend();
				} else if (choice == 0) {
					contactsEditFragment.binder.fab.shrink();
				}
				break;
			case 8:
				CallChartFragment chartFragment = (CallChartFragment) objectRef;
				if (choice == 1) {
					((CallMainFragment) chartFragment.getParentFragment()).binding.fab.extend();
				} else if (choice == 0) {
					((CallMainFragment) chartFragment.getParentFragment()).binding.fab.shrink();
				}
				break;
			case 9:
				DndFragment dndFragment = (DndFragment) objectRef;
				if (choice == 0) {
					dndFragment.binding.fab.shrink();
				} else {
					dndFragment.binding.fab.extend();
				}
		}
	}
}
