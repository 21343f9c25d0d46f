/*
 * BiFunction that counts occurrences: given a key and the current Integer count, it returns the
 * count plus one, or 1 when the count is null. That matches how Map.compute passes null for an
 * absent key. Every index branch performs the same arithmetic, so the index never changes the
 * result.
 */
package weather.api;

import hu.selronia.quatedex.AndroidNotificationListenerService;
import hu.selronia.quatedex.DeviceIntentService;
import hu.selronia.quatedex.ForegroundIntentService;
import hu.selronia.quatedex.MiBandIntentService;
import hu.selronia.quatedex.weather.WeatherIntentService;

import java.util.concurrent.ConcurrentHashMap;

import java.util.function.BiFunction;
import java.util.function.Function;

public final class NextIdFunction implements BiFunction {
	public final int index;

	public NextIdFunction(int index) {
		this.index = index;
	}

	@Override
	public final Object apply(Object key, Object counter) {
		int index = this.index;
		// The cast throws ClassCastException if the stored value is not an Integer.
		Integer count = (Integer) counter;
		Integer result;
		switch (index) {
			case 0: {
				long[] emptyVibratePattern = WeatherIntentService.emptyVibratePattern;
				// Example: null gives 1 and 4 gives 5. A count of Integer.MAX_VALUE overflows to
				// Integer.MIN_VALUE.
				result = count != null ? 1 + count.intValue() : 1;
				break;
			}
			case 1: {
				AndroidNotificationListenerService instance = AndroidNotificationListenerService.instance;
				result = count != null ? 1 + count.intValue() : 1;
				break;
			}
			case 2: {
				ConcurrentHashMap exceptionCounts = DeviceIntentService.exceptionCounts;
				result = count != null ? 1 + count.intValue() : 1;
				break;
			}
			case 3: {
				long[] vibratePattern = ForegroundIntentService.vibratePattern;
				result = count != null ? 1 + count.intValue() : 1;
				break;
			}
			default: {
				ConcurrentHashMap exceptionCounts = MiBandIntentService.exceptionCounts;
				result = count != null ? 1 + count.intValue() : 1;
				break;
			}
		}
		return result;


	}

	@Override
	public final BiFunction andThen(Function p0) {
		// Uses the interface's default andThen, which applies the given function to this
		// function's result.
		return BiFunction.super.andThen(p0);
	}
}
