package weather.api;

// androidx.fragment.app.COM9_2 (an R8-merged library helper) has no counterpart in the served fragment library:
/*
import androidx.fragment.app.COM9_2;
*/

import app.core2.AppComponent;
import app.core2.SharedHolder;

import hu.selronia.quatedex.db.SleepDao;
import hu.selronia.quatedex.db.WeatherEntry;
import hu.selronia.quatedex.db.WorkoutValueQuery;

import java.util.ArrayList;

/**
 * Writes the given rows through the sleep DAO. Selectors 1, 2 and 3 all insert directly.
 */
public final class CacheWriteTask implements Runnable {
	public final int selector;
	public final ArrayList items;

	public CacheWriteTask(ArrayList items, int selector) {
		this.selector = selector;
		this.items = items;
	}

	@Override
	public final void run() {
		int mode = selector;
		if (mode != 0) {
			if (mode != 1) {
				if (mode != 2) {
					if (mode != 3) {
						// Any selector outside 0 to 3, including negatives, ends here without
						// inserting.
						// the merged library helper's call is kept as it was; no such helper is served
						/*
						COM9_2.throws_(items, 4);
						*/
					} else {
						((AppComponent) SharedHolder.getInstance()).getDatabase().getSleepDao().insertAll(items);
					}
				} else {
					((AppComponent) SharedHolder.getInstance()).getDatabase().getSleepDao().insertAll(items);
				}
			} else {
				((AppComponent) SharedHolder.getInstance()).getDatabase().getSleepDao().insertAll(items);
			}
		} else {
			SleepDao dao = ((AppComponent) SharedHolder.getInstance()).getDatabase().getSleepDao();
			// Mode 0 needs a non-empty list with a WeatherEntry at index 0, or this line throws.
			long cityId = ((WeatherEntry) items.get(0)).cityId;
			// The query is keyed by the first item's city id only, even if later items hold other
			// ids.
			WorkoutValueQuery query = new WorkoutValueQuery(dao, cityId);
			// runs the query as a write transaction before the new rows are inserted
			androidx.room.util.DBUtil.performBlocking(dao.database, false, true, query);
			((AppComponent) SharedHolder.getInstance()).getDatabase().getSleepDao().insertAll(items);
		}
	}
}
