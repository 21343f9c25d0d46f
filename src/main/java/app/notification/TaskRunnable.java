/*
 * Runs one of several jobs chosen by kind, with the objectRef fields cast according to that kind.
 * Kind 0 decides whether leaving the notification editor needs a confirmation dialog. Kind 1
 * builds a sample alert from the play dialog's title and content fields and sends it through
 * MiBandIntentService. Kind 2 shows a removal snackbar with an undo action. Kind 3 collapses a
 * visible view with an animation, or otherwise clears window flags.
 */
package app.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import android.animation.ValueAnimator;
import app.core2.AlertType;
import app.core2.WatchConstants;
import app.ads.BaseAdFragment;
import app.dialog3.ConfirmDialogFragment;
import app.keyset.SnackbarFactory;
import app.motion.AnimUtils;
import com.google.android.material.snackbar.Snackbar;
import app.quatedex.observers.ObserverTask;
import app.quatedex.observers.StepMonthlyFragment;
import app.quatedex.observers.TaskHolder;
import app.ui.BackgroundTask;
import app.ui3.ProgressBinder;
import app.ui3.ProgressHideTask;

import java.util.concurrent.Executor;

import hu.selronia.quatedex.AndroidNotificationListenerService;
import hu.selronia.quatedex.MiBandIntentService;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.NotificationDatabase;
import hu.selronia.quatedex.db.NotificationGroupEntity;
import hu.selronia.quatedex.db.PackageGroupItem;
import hu.selronia.quatedex.db.NotificationCorrection;
import hu.selronia.quatedex.ui.notifications.NotificationEditFragment;
import hu.selronia.quatedex.ui.notifications.NotificationEditPlayDialogFragment;

import java.util.ArrayList;
import java.util.List;

public final class TaskRunnable implements Runnable {
	public final Object objectRef1;
	public final Object objectRef2;
	public final Object objectRef3;
	public final Object objectRef4;
	public final Object objectRef5;
	public final int kind;

	/**
	 * Fixes kind 2 and stores the arguments in field order for the snackbar and its undo action.
	 */
	public TaskRunnable(TaskHolder taskHolder, AppDatabase appDatabase, List list, List list2, ArrayList arrayList) {
		kind = 2;
		objectRef1 = taskHolder;
		objectRef2 = appDatabase;
		objectRef3 = list;
		objectRef4 = list2;
		objectRef5 = arrayList;
	}

	/**
	 * The argument order differs from the field order: obj3 goes to objectRef5, obj4 to objectRef3
	 * and obj5 to objectRef4, so callers must pass values in the order the chosen kind reads them.
	 */
	public TaskRunnable(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
		kind = i;
		objectRef1 = obj;
		objectRef2 = obj2;
		objectRef5 = obj3;
		objectRef3 = obj4;
		objectRef4 = obj5;
	}

	/**
	 * Fixes kind 1: the database goes to objectRef5, the line-format settings to objectRef4 and
	 * the corrections to objectRef3.
	 */
	public TaskRunnable(NotificationEditPlayDialogFragment notificationEditPlayDialogFragment, NotificationGroupEntity notificationGroupEntity, NotificationDatabase notificationDatabase, WatchConstants builder, List list) {
		kind = 1;
		objectRef1 = notificationEditPlayDialogFragment;
		objectRef2 = notificationGroupEntity;
		objectRef5 = notificationDatabase;
		objectRef4 = builder;
		objectRef3 = list;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				NotificationEditFragment soundEditFragment = (NotificationEditFragment) objectRef1;
				boolean modified = ! ((NotificationGroupEntity) objectRef2).equalsDeep((NotificationGroupEntity) objectRef5);
				// The correction lists are compared only when the group is unchanged and the current
				// list (objectRef3; objectRef4 holds the stored one) is loaded. Lists of different
				// sizes count as modified.
				if (! modified && ((List) objectRef3) != null) {
					// modified if an original correction is missing from the current list
					for (NotificationCorrection itemOriginal : (List<NotificationCorrection>) objectRef4) {
						// Each original correction starts out counted as missing until a current
						// one with equal find and replace is found. Example: originals [(a,b)] and
						// current [(a,b),(c,d)] match in the loop, but the sizes 1 and 2 differ,
						// so the result is modified.
						modified = true;
						for (NotificationCorrection itemCurrent : (List<NotificationCorrection>) objectRef3) {
							if (itemCurrent.find.equals(itemOriginal.find) && itemCurrent.replace.equals(itemOriginal.replace)) {
								modified = false;
								break;
							}
						}
						if (modified) break;
					}
					modified = modified || ((List) objectRef3).size() != ((List) objectRef4).size();
				}
				// The dialog opens only if it is not already shown, and the method returns either
				// way, so finishEditing runs only when nothing changed.
				if (modified) {
					if (ConfirmDialogFragment.isNotShown(soundEditFragment.getParentFragmentManager()))
						ConfirmDialogFragment.newInstance(soundEditFragment).showDialog(soundEditFragment.getParentFragmentManager());
					return;
				}
				soundEditFragment.finishEditing();
				return;
			case 1:
				NotificationEditPlayDialogFragment soundPlayDialogFragment = (NotificationEditPlayDialogFragment) objectRef1;
				NotificationGroupEntity groupEntity = (NotificationGroupEntity) objectRef2;
				List<PackageGroupItem> notificationRecords = new ArrayList<>();
				// A negative group id skips the lookup, which leaves the list empty and the record
				// null.
				if (groupEntity.getId() >= 0) {
					notificationRecords = ((NotificationDatabase) objectRef5).getNotificationDao().findByGroupId(groupEntity.getId());
				}
				PackageGroupItem notificationRecord = null;
				if (! notificationRecords.isEmpty()) {
					notificationRecord = notificationRecords.get(0);
				}
				String title = soundPlayDialogFragment.mTitleEdit.getText().toString();
				String text = soundPlayDialogFragment.mContentEdit.getText().toString();
				// Example: title "Hi", text "there", with title and content enabled gives
				// "Hi@%TEXT_SEPARATOR%@there". notificationText always joins both parts with runs
				// of whitespace collapsed to one space, and only it is used for the filter test.
				String content = (groupEntity.isTextTitle() ? title : "") + (groupEntity.isTextContent() || groupEntity.isTextBigContent() ? "@%TEXT_SEPARATOR%@" + text : "");
				String notificationText = title + "@%TEXT_SEPARATOR%@" + text;
				notificationText = notificationText.replaceAll("\\s+", " ").trim();
				WatchConstants builder = (WatchConstants) objectRef4;
				// Example: "a\n\n\nb\nc" becomes "a", separator, "b\nc" in single-line mode;
				// otherwise runs of newlines collapse to one and each newline becomes the
				// separator, giving a separator between all three. Other whitespace characters
				// become spaces in both modes.
				if (builder.isSingleLineMode()) {
					content = content.replaceAll("[ \\t\\x0B\\f\\r]", " ").replaceAll("\\n{2,}", builder.getLineSeparator()).trim();
				} else {
					content = content.replaceAll("[ \\t\\x0B\\f\\r]", " ").replaceAll("\\n{2,}", "\n").replaceAll("\\n", builder.getLineSeparator()).trim();
				}
				// If the filter rejects the text, nothing is sent and no background task runs.
				boolean allow = AndroidNotificationListenerService.matchesFilter(groupEntity, notificationText);
				if (allow) {
					content = AndroidNotificationListenerService.getCorrectedText(content, groupEntity, (List<NotificationCorrection>) objectRef3);
					List<String> chunks = new ArrayList<>();
					String[] parts = content.split("@%TEXT_SEPARATOR%@");
					chunks.add(AndroidNotificationListenerService.buildAlertText(soundPlayDialogFragment.getContext(), builder, parts, groupEntity, notificationRecord));
					Context context = soundPlayDialogFragment.getContext();
					Intent miBandIntentService = new Intent(context, MiBandIntentService.class);
					// Enum valueOf throws IllegalArgumentException when the group's alert name
					// matches no AlertType constant.
					miBandIntentService.setAction(AlertType.valueOf(groupEntity.getAlert()).name());
					if (! chunks.isEmpty()) {
						miBandIntentService.putExtra("hu.exampledevs.quatedex.extra.TEXT_ARRAY", chunks.toArray(new String[0]));
					}
					miBandIntentService.putExtra("com.example.watchapp.extra.NOTIFICATION_COUNTER", 1);
					miBandIntentService.putExtra("hu.exampledevs.quatedex.extra.NOTIFICATION_GROUP_ENTRY", groupEntity);
					MiBandIntentService.startService(soundPlayDialogFragment.getContext(), miBandIntentService);
					((Executor) NotificationDatabase.databaseSettings.dbExecutor).execute(new BackgroundTask(soundPlayDialogFragment, 5));
				}
				return;
			case 2:
				// The holder's fragment must be a StepMonthlyFragment, or the cast throws.
				Snackbar snackbar = SnackbarFactory.make(((StepMonthlyFragment) ((TaskHolder) objectRef1).fragmentRef.get()).getView(), R.string.removed_msg, 0);
				snackbar.setAction(R.string.undo_msg, new ObserverTask((AppDatabase) objectRef2, (List) objectRef3, (List) objectRef4, (ArrayList) objectRef5));
				snackbar.show();
				return;
			case 3:
				View recyclerView = (View) objectRef1;
				int visibility = recyclerView.getVisibility();
				BaseAdFragment adFragment = (BaseAdFragment) objectRef2;
				// Animating needs the view visible and the fragment added, not being removed,
				// still holding a view and at least CREATED.
				if (visibility == View.VISIBLE && adFragment.getView() != null && adFragment.isAdded() && ! adFragment.isRemoving() && adFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
					LinearProgressIndicator progressIndicator = (LinearProgressIndicator) objectRef5;
					progressIndicator.hide();
					// The animation runs from the view's current height down to 0. Its start delay
					// and duration are read with the motionDurationMedium2 and
					// motionDurationShort2 theme attributes, with 300 and 200 passed alongside
					// them.
					int[] heightValues = {recyclerView.getHeight(), 0};
					ValueAnimator animator = (ValueAnimator) objectRef3;
					animator.setIntValues(heightValues);
					long duration = AnimUtils.getInt(adFragment.getContext(), R.attr.motionDurationMedium2, 300);
					animator.setStartDelay(duration);
					animator.setDuration(AnimUtils.getInt(adFragment.getContext(), R.attr.motionDurationShort2, 200));
					animator.setInterpolator(android.view.animation.AnimationUtils.loadInterpolator(adFragment.getContext(), 2131492876));
					// The height is captured before the animation starts so ProgressHideTask
					// receives the full height after the view has shrunk.
					final int originalHeight = recyclerView.getHeight();
					animator.addUpdateListener(new ProgressBinder(adFragment, progressIndicator, recyclerView, 0));
					View nestedScrollView = (View) objectRef4;
					animator.addListener(new ProgressHideTask(adFragment, progressIndicator, nestedScrollView, recyclerView, originalHeight));
					animator.start();
				} else {
					// Without the animation, the flags given by 144 are cleared on the activity's
					// window if the fragment still has an activity.
					Activity activity = adFragment.getActivity();
					if (activity != null) {
						activity.getWindow().clearFlags(144);
					}
				}
				return;
			default:
				// Kinds 4 to 7 were library lambdas (WorkManager's operation launch, the ad SDK's
				// internals) that the release build merged into this class; the libraries run
				// their own, and nothing here creates those kinds.
				return;
		}
	}
}
