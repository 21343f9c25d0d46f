/*
 * Runs one of four database operations as a Runnable. taskId picks a sample buffer held by the
 * owning FetchServiceHelperAbstract and a matching int code. The buffer, the code and the AppDao
 * are wrapped in a NotificationCallback, which is handed to Room's DBUtil.performBlocking on the
 * DAO's database.
 */
package app.core2;

import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.NotificationCallback;
import hu.selronia.quatedex.db.SleepDao;

import java.util.ArrayList;

public final class DataLoadTask implements Runnable {

	/**
	 * 0 selects activityBuffer with code 8, 1 selects pulseBuffer with 10 and 2 selects
	 * bloodOxygenBuffer with 7; any other value, such as 5 or -1, falls to bloodPressureBuffer
	 * with 9.
	 */
	public final int taskId;

	public final FetchServiceHelperAbstract owner;

	public final AppDatabase database;

	public DataLoadTask(FetchServiceHelperAbstract owner, AppDatabase database, int taskId) {
		this.taskId = taskId;
		this.owner = owner;
		this.database = database;
	}

	@Override
	public final void run() {
		switch (taskId) {
			case 0: {
				FetchServiceHelperAbstract helper = owner;
				// getClass() is called only for its side effect of throwing NullPointerException
				// right away when owner is null; the later call on dao does the same, and every
				// case repeats the pair.
				helper.getClass();
				SleepDao dao = database.getAppDao();
				ArrayList buffer = helper.activityBuffer;
				dao.getClass();
				NotificationCallback callback = new NotificationCallback(dao, buffer, 8);
				// The same flags, false then true, are passed in all four cases, so the cases
				// differ only in buffer and code.
				androidx.room.util.DBUtil.performBlocking(dao.database, false, true, callback);
				return;
			}
			case 1: {
				FetchServiceHelperAbstract helper = owner;
				helper.getClass();
				SleepDao dao = database.getAppDao();
				ArrayList buffer = helper.pulseBuffer;
				dao.getClass();
				NotificationCallback callback = new NotificationCallback(dao, buffer, 10);
				androidx.room.util.DBUtil.performBlocking(dao.database, false, true, callback);
				return;
			}
			case 2: {
				FetchServiceHelperAbstract helper = owner;
				helper.getClass();
				SleepDao dao = database.getAppDao();
				ArrayList buffer = helper.bloodOxygenBuffer;
				dao.getClass();
				NotificationCallback callback = new NotificationCallback(dao, buffer, 7);
				androidx.room.util.DBUtil.performBlocking(dao.database, false, true, callback);
				return;
			}
			default: {
				FetchServiceHelperAbstract helper = owner;
				helper.getClass();
				SleepDao dao = database.getAppDao();
				ArrayList buffer = helper.bloodPressureBuffer;
				dao.getClass();
				NotificationCallback callback = new NotificationCallback(dao, buffer, 9);
				androidx.room.util.DBUtil.performBlocking(dao.database, false, true, callback);
				return;
			}
		}
	}
}
