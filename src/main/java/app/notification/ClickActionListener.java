/*
 * Undoes a deletion when a snackbar's action is clicked, choosing the restore path by the mode
 * given at construction. The three Object fields hold whatever that path needs and are cast back
 * in onClick, so the caller must pass objects that match the mode or a ClassCastException follows.
 * Modes 0 and 4 put the item back directly into an adapter or fragment list. Every other mode
 * queues a task with the stored database and entity on a database executor.
 */
package app.notification;

import android.view.View;

import androidx.recyclerview.widget.SortedList;

import label.LabelItem;
import com.google.android.material.snackbar.Snackbar;
import app.ui2.TaskRunnable2;

import hu.selronia.quatedex.db.AlarmEntity;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.DndEntity;
import hu.selronia.quatedex.db.NotificationCorrection;
import hu.selronia.quatedex.db.NotificationDatabase;
import hu.selronia.quatedex.db.PackageGroupItem;
import hu.selronia.quatedex.db.ReminderEntity;
import hu.selronia.quatedex.db.SleepEntity;
import hu.selronia.quatedex.db.WorkoutEntity;
import hu.selronia.quatedex.ui.text.TextFragment;

import java.util.List;
import java.util.concurrent.ExecutorService;

public final class ClickActionListener implements View.OnClickListener {

    /**
     * Picks the case in onClick; any value outside 0 to 6 falls to the default, which treats
     * second as a DndEntity.
     */
    public final int mode;

    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores the database in first, the entity in second and the list in third; the other
     * constructor fills the same slots in the order third, first, second.
     */
    public ClickActionListener(
                    AppDatabase database,
                    Object entity,
                    List list,
                    int type) {
        this.mode = type;
        this.first = database;
        this.second = entity;
        this.third = list;
    }

    public ClickActionListener(Object third,
                        Object first,
                        Object second,
                        int type) {
        this.mode = type;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    // Undo actions of the snackbars
    @Override
    public void onClick(View view) {
        Snackbar warningSnack;
        AppDatabase apps;
        switch (mode) {
            case 0:
                warningSnack = (Snackbar) first;
                warningSnack.setDuration(3);
                // Mode 0 expects the snackbar in first, the correction in second and the row
                // holder in third, and reaches the adapter through that holder.
                ItemListAdapter datas = ((EditRowHolder) third).adapter;
                NotificationCorrection dataEntity = (NotificationCorrection) second;
                ((SortedList) datas.data).add(dataEntity);
                datas.refreshItems();
                CorrectionFragment dataFragment = (CorrectionFragment) datas.fragmentRef.get();
                dataFragment.recyclerView.smoothScrollToPosition(((SortedList) datas.data).indexOf(dataEntity));
                break;
            case 1:
                NotificationDatabase database = (NotificationDatabase) first;
                PackageGroupItem groupItem = (PackageGroupItem) second;
                ((ExecutorService) NotificationDatabase.databaseSettings.executor).execute(new TaskRunnable2(
                    this, database, groupItem, 5));
                break;
            case 2:
                apps = (AppDatabase) first;
                ((ExecutorService) AppDatabase.databaseSettings.executor).execute(new TaskRunnable2(
                    this, apps, (ReminderEntity) second, 8));
                break;
            case 3:
                apps = (AppDatabase) first;
                SleepEntity sleepEntity = (SleepEntity) second;
                List reminders = (List) third;
                ((ExecutorService) AppDatabase.databaseSettings.executor).execute(
                        new TaskRunnable2(apps, sleepEntity, reminders, 10));
                break;
            case 4:
                warningSnack = (Snackbar) first;
                warningSnack.setDuration(3);
                TextFragment textView = (TextFragment) third;
                LabelItem item = (LabelItem) second;
                // Mode 4 re-adds the label and stores the replacements again.
                textView.labels.add(item);
                // The label is added before saving so that the saved replacements include it
                // again.
                textView.saveCharReplacements();
                break;
            case 5:
                apps = (AppDatabase) first;
                WorkoutEntity workout = (WorkoutEntity) second;
                List workoutList = (List) third;
                ((ExecutorService) AppDatabase.databaseSettings.executor).execute(
                        new TaskRunnable2(apps, workout, workoutList, 14));
                break;
            case 6:
                apps = (AppDatabase) first;
                ((ExecutorService) AppDatabase.databaseSettings.executor).execute(
                        new com.applovin.impl.sdk.network.Com1_2(this, apps, (AlarmEntity) second, 17));
                break;
            default:
                apps = (AppDatabase) first;
                ((ExecutorService) AppDatabase.databaseSettings.executor).execute(
                        new com.applovin.impl.sdk.network.Com1_2(this, apps, (DndEntity) second, 24));
                break;
        }
    }
}
