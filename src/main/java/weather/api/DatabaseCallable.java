/*
 * Runs one database read or update, chosen by an integer selector fixed at construction, and
 * returns its result from call(). Each branch reaches the database through the SleepDao of the
 * shared AppComponent. Some branches call DAO methods directly. Others wrap a query object and run
 * it through Room's DBUtil.performBlocking: read-only without a transaction for selectors 1 to 3,
 * and as a write transaction per alarm for selector 9. Any selector outside 0 to 10, including
 * negatives, falls to the default branch, which picks a free device id.
 */
package weather.api;

import app.core2.AppComponent;
import app.core2.PacketCodec;
import app.core2.SharedHolder;

import app.db.query.QueryDispatcher;

import hu.selronia.quatedex.DeviceIntentService;
import hu.selronia.quatedex.MiBandIntentService;
import hu.selronia.quatedex.db.ActivityStateInvoker;
import hu.selronia.quatedex.db.AlarmEntity;
import hu.selronia.quatedex.db.HealthQueryTask;
import hu.selronia.quatedex.db.SleepDao;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public final class DatabaseCallable implements Callable {
	/**
	 * Picks the branch in call() and cannot change after construction.
	 */
	public final int selector;

	public DatabaseCallable(int selector) {
		this.selector = selector;
	}

	@Override
	public final Object call() {
		int selector = this.selector;
		switch (selector) {
			case 0:
				return ((AppComponent) SharedHolder.getInstance()).getDatabase().getSleepDao().getLatestSleepValue();
			case 1: {
				ConcurrentHashMap exceptionCounts = DeviceIntentService.exceptionCounts;
				SleepDao dao = ((AppComponent) SharedHolder.getInstance()).getDatabase().getSleepDao();
				// Selectors 1 and 2 differ only in the number given to QueryDispatcher, 10 against
				// 15. Both run it read-only outside a transaction and cast the result to List.
				QueryDispatcher query = new QueryDispatcher(10);
				return (List) androidx.room.util.DBUtil.performBlocking(dao.database, true, false, query);
			}
			case 2: {
				ConcurrentHashMap exceptionCounts = DeviceIntentService.exceptionCounts;
				SleepDao dao = ((AppComponent) SharedHolder.getInstance()).getDatabase().getSleepDao();
				QueryDispatcher query = new QueryDispatcher(15);
				return (List) androidx.room.util.DBUtil.performBlocking(dao.database, true, false, query);
			}
			case 3: {
				ConcurrentHashMap exceptionCounts = MiBandIntentService.exceptionCounts;
				SleepDao dao = ((AppComponent) SharedHolder.getInstance()).getDatabase().getSleepDao();
				// Selector 3 runs a HealthQueryTask read-only and returns its result cast to
				// Boolean.
				HealthQueryTask query = new HealthQueryTask(5);
				return (Boolean) androidx.room.util.DBUtil.performBlocking(dao.database, true, false, query);
			}
			case 4: {
				UUID uuid = PacketCodec.uuid;
				// Returns a two-element array: the latest sleep value first, then the sleeps for
				// the last 7 days. Selector 7 builds the same shape but passes 5 days.
				return new Object[]{((AppComponent) SharedHolder.getInstance()).getDatabase().getSleepDao().getLatestSleepValue(), ((AppComponent) SharedHolder.getInstance()).getDatabase().getSleepDao().getSleepsForLastDays(7)};
			}
			case 5: {
				UUID uuid = PacketCodec.uuid;
				// Selectors 5 and 8 return the same list of all sleep entries, and selectors 6 and
				// 10 return the same list of all sleep values.
				return ((AppComponent) SharedHolder.getInstance()).getDatabase().getSleepDao().getAllSleepEntries();
			}
			case 6: {
				UUID uuid = PacketCodec.uuid;
				return ((AppComponent) SharedHolder.getInstance()).getDatabase().getSleepDao().getAllSleepValues();
			}
			case 7:
				return new Object[]{((AppComponent) SharedHolder.getInstance()).getDatabase().getSleepDao().getLatestSleepValue(), ((AppComponent) SharedHolder.getInstance()).getDatabase().getSleepDao().getSleepsForLastDays(5)};
			case 8:
				return ((AppComponent) SharedHolder.getInstance()).getDatabase().getSleepDao().getAllSleepEntries();
			case 9: {
				// renumbers the device ids and enables every day on alarms that have none set
				List alarms = ((AppComponent) SharedHolder.getInstance()).getDatabase().getSleepDao().getAllSleepEntries();
				// Ids are reassigned in list order starting at 1, so three alarms get 1, 2 and 3
				// whatever ids they had before.
				int devIdCounter = 1;
				for (Object item : alarms) {
					AlarmEntity alarm = (AlarmEntity) item;
					alarm.setDeviceId(devIdCounter++);
					// While isAlarmWithoutDaysSupported() is true, day filling is skipped for every
					// alarm.
					if (!SharedHolder.getSettings().getPreferenceStore().isAlarmWithoutDaysSupported() && !alarm.isDaySunday() && !alarm.isDayMonday()
						&& !alarm.isDayTuesday() && !alarm.isDayWednesday() && !alarm.isDayThursday()
						&& !alarm.isDayFriday() && !alarm.isDaySaturday()) {
						alarm.setDaySunday(true);
						alarm.setDayMonday(true);
						alarm.setDayTuesday(true);
						alarm.setDayWednesday(true);
						alarm.setDayThursday(true);
						alarm.setDayFriday(true);
						alarm.setDaySaturday(true);
					}

					// Each alarm is written in its own write transaction after its id and days are
					// updated. An exception partway through the loop leaves the earlier alarms
					// already saved.
					SleepDao dao = ((AppComponent) SharedHolder.getInstance()).getDatabase().getSleepDao();
					ActivityStateInvoker invoker = new ActivityStateInvoker(dao, alarm, 0);
					androidx.room.util.DBUtil.performBlocking(dao.database, false, true, invoker);
				}
				// Returns the list it fetched, whose elements were changed in place.
				return alarms;
			}
			case 10:
				return ((AppComponent) SharedHolder.getInstance()).getDatabase().getSleepDao().getAllSleepValues();
			default: {
				// lowest device id not used by any alarm, or 1 when all are taken
				SleepDao dao = ((AppComponent) SharedHolder.getInstance()).getDatabase().getSleepDao();
				// Candidate ids run from 1 up to the device's alarm count. A count of 0 or less
				// leaves no candidates.
				int maxDeviceId = SharedHolder.getSettings().getDevice().getAlarmCount();
				List alarms = dao.getAllSleepEntries();
				ArrayList arrayList = new ArrayList();

				for (int id = 1; id <= maxDeviceId; ++id) {
					arrayList.add(Integer.valueOf(id));
				}

				for (Object item : alarms) {
					AlarmEntity alarm = (AlarmEntity) item;
					// remove(Object) with a boxed Integer deletes by value, not by index. An id
					// outside the range, or one already removed, changes nothing.
					arrayList.remove(Integer.valueOf(alarm.getDeviceId()));
				}

				// Example: a count of 4 with alarms on ids 1 and 2 leaves [3, 4] and returns 3.
				// When every candidate is taken, or the count is 0, it returns 1 regardless.
				return !arrayList.isEmpty() ? ((Integer) arrayList.get(0)).intValue() : 1;
			}
		}
	}
}
