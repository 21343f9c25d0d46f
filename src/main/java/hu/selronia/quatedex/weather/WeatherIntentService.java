/*
 * Refreshes weather data in a background IntentService after a chain of integrity and
 * configuration checks, and sends a result broadcast when a check blocks the refresh. Callers go
 * through enqueue, which starts the service directly, as a foreground service, or through a
 * fallback route when that start fails. onHandleIntent promotes the service to the foreground when
 * the intent asks for it, then runs handleIntentWithChecks. That method runs every check in order,
 * stopping at the first that fails, and then dispatches a GPS or city-ID fetch according to the
 * stored weather provider. Start failures are counted per action in a shared map and reported at
 * intervals.
 */
package hu.selronia.quatedex.weather;

import content.PermissionChecker;

import weather.api.NextIdFunction;

import android.app.Activity;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.ComponentActivity;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.ProxyBillingActivityV2;

import app.core2.PreferenceStore;
import app.core2.SharedHolder;
import app.core2.MiBandSupport;
import app.core2.AppComponent;
import app.core2.AppGuardNames;

import hu.selronia.quatedex.AndroidBroadcastReceiver;
import hu.selronia.quatedex.AndroidNotificationListenerService;
import hu.selronia.quatedex.ForegroundIntentService;
import hu.selronia.quatedex.R;

import java.time.Clock;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.concurrent.ConcurrentHashMap;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Locale;

import compat.Api30Implementations;
import compat.NotificationBuilder;

import app.actionmode.ActionModeUtilsKt;

import config.ConfigReader;

import network.WeatherFetcher;

/**
 * Intent service that refreshes the weather data in the background.
 */
public class WeatherIntentService extends IntentService {

	/**
	 * Zero-length vibration pattern that createNotification puts on its notification.
	 */
	public static final long[] EMPTY_VIBRATION_PATTERN = new long[0];
	/** The same empty pattern under the name NextIdFunction reads. */
	public static final long[] emptyVibratePattern = EMPTY_VIBRATION_PATTERN;
	/**
	 * Start failures counted per intent action, with "NULL" as the key for a missing action; a
	 * concurrent map is used because enqueue can be called from any thread.
	 */
	public static final ConcurrentHashMap<String, Integer> exceptionCounts = new ConcurrentHashMap<>();

	/**
	 * The worker thread is named after this class.
	 */
	public WeatherIntentService() {
		super( WeatherIntentService.class.getName() );
		// With redelivery off, an intent whose handling is cut short by the process being killed
		// is not delivered again.
		setIntentRedelivery( false );
	}

	/**
	 * Static and synchronized, so only one intent is checked and handled at a time across all
	 * instances. Every integrity failure calls onDestroy on the service, when one is given, and
	 * returns. That call only stops the foreground state and runs the base onDestroy; it does not
	 * stop the service through the framework. Configuration refusals instead send a refresh-result
	 * broadcast and return without calling onDestroy. Only when every check passes does the method
	 * reach the provider dispatch at its end.
	 */
	public static synchronized void handleIntentWithChecks(WeatherIntentService weatherIntentService, ContextWrapper context, Intent intent) {
		// The service stops as soon as one of the probe classes can be loaded.
		try {
			// A probe counts as present when Class.forName returns without throwing. A missing
			// class throws, and the catch moves on to the next probe.
			Class.forName(AppGuardNames.PROBE_CLASS_1);
			if (weatherIntentService != null) {
				weatherIntentService.onDestroy();
			}
			return;
		} catch (Exception e) {
			try {
				Class.forName(AppGuardNames.PROBE_CLASS_2);
				if (weatherIntentService != null) {
					weatherIntentService.onDestroy();
				}
				return;
			} catch (Exception e2) {
				try {
					// initialize is false here, so a found class is only looked up through the
					// context's class loader and none of its static code runs.
					Class.forName(AppGuardNames.PROBE_LOADER_1, false, context.getClass().getClassLoader());
					if (weatherIntentService != null) {
						weatherIntentService.onDestroy();
					}
					return;
				} catch (Exception e3) {
					try {
						Class.forName(AppGuardNames.PROBE_LOADER_2, false, context.getClass().getClassLoader());
						if (weatherIntentService != null) {
							weatherIntentService.onDestroy();
						}
						return;
					} catch (Exception e4) {
						try {
							Class.forName(AppGuardNames.PROBE_LOADER_3, false, context.getClass().getClassLoader());
							if (weatherIntentService != null) {
								weatherIntentService.onDestroy();
							}
							return;
						} catch (Exception e5) {
							try {
								// This probe asks the system class loader instead of the context's
								// loader.
								Class.forName(AppGuardNames.PROBE_LOADER_4, false, ClassLoader.getSystemClassLoader());
								if (weatherIntentService != null) {
									weatherIntentService.onDestroy();
								}
								return;
							} catch (Exception e6) {
								try {
									// A non-empty listing under this asset path also stops the
									// service. An exception while listing is ignored, and checking
									// continues with the billing classes.
									String[] assets = SharedHolder.getApp().getAssets().list(AppGuardNames.ASSET_PATH);
									if (assets != null && assets.length > 0) {
										if (weatherIntentService != null) {
											weatherIntentService.onDestroy();
										}
										return;
									}
								} catch (Exception ignored) {
								}
							}
						}
					}
				}
			}
		}
		// The billing proxy activities must keep their library superclasses.
		try {
			// Either proxy activity having a different direct superclass stops the service. Any
			// exception while checking also stops it, so this step fails closed.
			if (ProxyBillingActivity.class.getSuperclass() != null &&
					!Activity.class.equals(ProxyBillingActivity.class.getSuperclass())) {
				if (weatherIntentService != null) {
					weatherIntentService.onDestroy();
				}
				return;
			} else if (ProxyBillingActivityV2.class.getSuperclass() != null &&
					!ComponentActivity.class.equals(ProxyBillingActivityV2.class.getSuperclass())) {
				if (weatherIntentService != null) {
					weatherIntentService.onDestroy();
				}
				return;
			}
		} catch (Exception e) {
			if (weatherIntentService != null) {
				weatherIntentService.onDestroy();
			}
			return;
		}
		// Any exception anywhere in this reflective block is swallowed, and checking then goes on
		// with the preference round-trip below.
		try {
			String className = MiBandSupport.decodeShiftedString(1, new byte[]{});
			String methodName = MiBandSupport.decodeShiftedString(1, new byte[]{});
			String fieldName = MiBandSupport.decodeShiftedString(1, new byte[]{});
			// The method is looked up by a name decoded at run time with a (String, int)
			// signature, then invoked on the package manager with this package's name and 0.
			Method declaredMethod = Class.forName(className).getMethod(methodName, String.class, int.class);
			Object packageInfo = declaredMethod.invoke(context.getPackageManager(), context.getPackageName(), 0);
			Field field = packageInfo.getClass().getField(fieldName);
			int flag = field.getInt(packageInfo);
			// Bit 1 of the flag field sets the starting verdict. For example, flag 6 gives (6 >>
			// 1) & 1 = 1, so tampered is true, while flag 5 gives 0.
			boolean tampered = (flag >> 1 & 1) != 0;
			try {
				// An exception in this nested block keeps the verdict taken from the flag bit.
				String memberName = PreferenceStore.decodeString(9, new byte[]{});
				Object fieldValue = packageInfo.getClass().getField(memberName).get(packageInfo);
				String fieldText = packageInfo.getClass().getField(PreferenceStore.decodeString(9, new byte[]{})).get(packageInfo).toString();
				// Passing needs the first field to be null or contained in the application's
				// canonical class name, and the shared application's class to equal the context's
				// application class.
				if ((fieldValue == null || SharedHolder.getApp().getClass().getCanonicalName().contains(fieldValue.toString()))
						&& SharedHolder.getApp().getClass().equals(context.getApplicationContext().getClass())) {
					String packagePrefix = AppGuardNames.PACKAGE_PREFIX;
					// Both the second field's text and the application class's package must start
					// with the prefix.
					if (!fieldText.startsWith(packagePrefix) || !SharedHolder.getApp().getClass().getPackage().getName().startsWith(packagePrefix)) {
						tampered = true;
					}
				} else {
					tampered = true;
				}
			} catch (Exception ignored) {
			}

			// Looks through the application class hierarchy for suspicious method names.
			Class<?> cls = SharedHolder.getApp().getClass();
			String blockedPart1 = MiBandSupport.decodeShiftedString(3, new byte[]{});
			String blockedPart2 = MiBandSupport.decodeShiftedString(5, new byte[]{});
			String blockedName1 = MiBandSupport.decodeShiftedString(7, new byte[]{});
			String blockedName2 = MiBandSupport.decodeShiftedString(9, new byte[]{});
			// Upper-cased like the method names, so the comparison matches. It only exempts a name
			// from the blockedPart1 containment test, not from the other three tests.
			String allowedName = "getLoadedApkInfo".toUpperCase(Locale.ENGLISH);

			// Walks from the application class up to, but not including, Object.
			while (cls != null && cls != Object.class) {
				for (Method method : cls.getDeclaredMethods()) {
					String upperName = method.getName().toUpperCase(Locale.ENGLISH);
					if ((upperName.contains(blockedPart1) && !allowedName.equals(upperName)) ||
							upperName.contains(blockedPart2) ||
							upperName.equals(blockedName1) ||
							upperName.equals(blockedName2)) {
						tampered = true;
						// This break leaves only the inner loop. The hierarchy walk keeps going,
						// but the verdict cannot return to false.
						break;
					}
				}
				// getMethods also returns inherited public methods, so they are scanned again at
				// each level of the walk.
				for (Method publicMethod : cls.getMethods()) {
					String upperName = publicMethod.getName().toUpperCase(Locale.ENGLISH);
					if ((upperName.contains(blockedPart1) && !allowedName.equals(upperName)) ||
							upperName.contains(blockedPart2) ||
							upperName.equals(blockedName1) ||
							upperName.equals(blockedName2)) {
						tampered = true;
						break;
					}
				}
				cls = cls.getSuperclass();
			}

			Class<?> appClass = SharedHolder.getApp().getClass();
			// Fails when the application object or its direct superclass implements
			// InvocationHandler.
			if (SharedHolder.getApp() instanceof InvocationHandler ||
					InvocationHandler.class.isAssignableFrom(appClass) ||
					InvocationHandler.class.isAssignableFrom(appClass.getSuperclass())) {
				tampered = true;
			}
			if (tampered) {
				if (weatherIntentService != null) {
					weatherIntentService.onDestroy();
				}
				return;
			}
		} catch (Exception ignored) {
		}

		// The preference store has to return a value that was just written.
		AppGuardNames.decodeString("", new byte[]{});
		// Writes false, then reads the key back with a default of true. buildCheck is true only if
		// the store really returns false. If the write were lost, the default true would come back
		// and stop the service.
		String rKey = AppGuardNames.decodeString("", new byte[]{});
		((AppComponent) SharedHolder.getComponent()).getPreferenceStore().setBoolean(rKey, false);
		boolean buildCheck = !((AppComponent) SharedHolder.getComponent()).getPreferenceStore().getBoolean(rKey, true);
		((AppComponent) SharedHolder.getComponent()).getPreferenceStore().remove(rKey);
		if (!buildCheck) {
			if (weatherIntentService != null) {
				weatherIntentService.onDestroy();
			}
			return;
		}
		// Configuration gating. Exceptions here are swallowed and the dispatch below still runs. A
		// null config reader skips the gating entirely.
		try {
			ConfigReader cfgReader = ((AppComponent) SharedHolder.getComponent()).getConfigReader();
			if (cfgReader != null) {
				String disabledKey = AppGuardNames.decodeString("", new byte[]{});
				String locationCheckKey = AppGuardNames.decodeString("", new byte[]{});
				String installerCheckKey = AppGuardNames.decodeString("", new byte[]{});
				String maxHoursKey = AppGuardNames.decodeString("", new byte[]{});
				String installerListKey = AppGuardNames.decodeString("", new byte[]{});

				// Result code -2 is sent when the disabled flag is present.
				if (cfgReader.hasFlag(disabledKey)) {
					Intent intent2 = new Intent("com.example.bandapp.action.WEATHER_REFRESH_RESULT");
					intent2.setPackage(SharedHolder.getApp().getPackageName());
					intent2.putExtra("com.example.bandapp.extra.WEATHER_REFRESH_RESULT", -2);
					SharedHolder.getApp().sendBroadcast(intent2);
					return;
				}
				// When the default latitude setting is enabled and the location check is on, a
				// stored location that is missing or under 100 characters also yields -2.
				if (SharedHolder.getAppState().getPreferenceStore().getWeatherLatitude().isDefaultEnabled()) {
					if (cfgReader.hasFlag(locationCheckKey)) {
						String location = ((AppComponent) SharedHolder.getComponent()).getPreferenceStore().getWeatherLocation();
						if (location == null || location.length() < 100) {
							Intent intent2 = new Intent("com.example.bandapp.action.WEATHER_REFRESH_RESULT");
							intent2.setPackage(SharedHolder.getApp().getPackageName());
							intent2.putExtra("com.example.bandapp.extra.WEATHER_REFRESH_RESULT", -2);
							SharedHolder.getApp().sendBroadcast(intent2);
							return;
						}
					}
				} else if (Math.abs(ChronoUnit.HOURS.between(Instant.ofEpochMilli(AppGuardNames.getInstallTimes(context.getApplicationContext())[0]), Clock.systemUTC().instant())) > 24) {
					boolean notPremium = !((AppComponent) SharedHolder.getComponent()).isPremium();
					// Multiplier for the configured expiry: 1 for premium users and 4 for everyone
					// else.
					long hoursExpiry = 1L;
					if (notPremium) {
						hoursExpiry = 4L;
					}
					if (cfgReader.hasFlag(installerCheckKey)) {
						// The list is upper-cased and split on commas with no trimming. The
						// installer key must match one entry exactly, so an entry with a space
						// around its comma never matches.
						String installerList = cfgReader.getString(installerListKey).toUpperCase(Locale.ENGLISH);
						String installerKey = AppGuardNames.getInstallerKey(context.getApplicationContext());
						boolean listed = false;
						for (String installer : installerList.split(",")) {
							if (installerKey.equals(installer)) {
								listed = true;
								break;
							}
						}
						if (!listed) {
							// Worked example: a configured expiry of 6 hours for a non-premium
							// user becomes 24, so a last fetch 30 hours ago gives 30 > 24 and
							// result code -3.
							long expiryHours = cfgReader.getLong(maxHoursKey);
							long lastFetchTime = ((AppComponent) SharedHolder.getComponent()).getPreferenceStore().getLong(PreferenceStore.KEY_LAST_FETCH_TIME, 0L);
							long absHoursExpired = 0;
							if (lastFetchTime > 0) {
								expiryHours *= hoursExpiry;
								absHoursExpired = Math.abs(ChronoUnit.HOURS.between(Instant.ofEpochMilli(lastFetchTime), Clock.systemUTC().instant()));
							} else {
								// A stored time of 0 means no fetch has happened yet, which is
								// marked -1 and always yields result code -3.
								lastFetchTime = -1;
							}
							if (lastFetchTime == -1 || absHoursExpired > expiryHours) {
								Intent intent2 = new Intent("com.example.bandapp.action.WEATHER_REFRESH_RESULT");
								intent2.setPackage(SharedHolder.getApp().getPackageName());
								intent2.putExtra("com.example.bandapp.extra.WEATHER_REFRESH_RESULT", -3);
								SharedHolder.getApp().sendBroadcast(intent2);
								return;
							}
						}
					}
				}
			}
		} catch (Exception ignored) {
		}
		PreferenceStore preferenceStore = ((AppComponent) SharedHolder.getComponent()).getPreferenceStore();
		// cachedKey holds the string form of the app-state preference store while the service is
		// enabled, and is cleared otherwise.
		if (preferenceStore.isServiceEnabled()) {
			SharedHolder.getApp().cachedKey = SharedHolder.getAppState().getPreferenceStore().toString();
		} else {
			SharedHolder.getApp().cachedKey = null;
		}

		// Provider values other than the two handled cases start no fetch.
		String weatherProvider = preferenceStore.getString("pref_weather_provider", "OPEN_WEATHER_MAP");
		String action = intent.getAction();
		boolean forceUiMessage = intent.getBooleanExtra("com.example.bandapp.extra.WEATHER_SHOW_WEATHER_MESSAGE", false);
		// A null action throws NullPointerException here, because switching on a null String does.
		// Any other action does nothing.
		switch (action) {
			case "com.example.bandapp.action.WEATHER_GPS":
				switch (weatherProvider) {
					case "OPEN_WEATHER_MAP":
						new WeatherFetcher(forceUiMessage, 3).updateByGps(context, preferenceStore,
								intent.getDoubleExtra("com.example.bandapp.extra.WEATHER_GPS_LATITUDE", 0.0),
								intent.getDoubleExtra("com.example.bandapp.extra.WEATHER_GPS_LONGITUDE", 0.0));
						break;
					case "ACCU_WEATHER":
						String location = ((AppComponent) SharedHolder.getComponent()).getPreferenceStore().getWeatherLocation();
						// The ACCU_WEATHER provider also requires the service to be enabled and a
						// stored location of at least 100 characters; otherwise it sends result
						// code -2 instead of fetching.
						if (!preferenceStore.isServiceEnabled() || location == null || location.length() < 100) {
							Intent intent2 = new Intent("com.example.bandapp.action.WEATHER_REFRESH_RESULT");
							intent2.setPackage(SharedHolder.getApp().getPackageName());
							intent2.putExtra("com.example.bandapp.extra.WEATHER_REFRESH_RESULT", -2);
							SharedHolder.getApp().sendBroadcast(intent2);
						} else {
							new WeatherFetcher(forceUiMessage, 2).updateByGps(context, preferenceStore,
									intent.getDoubleExtra("com.example.bandapp.extra.WEATHER_GPS_LATITUDE", 0.0),
									intent.getDoubleExtra("com.example.bandapp.extra.WEATHER_GPS_LONGITUDE", 0.0));
						}
						break;
				}
				break;
			case "com.example.bandapp.action.WEATHER_CITY_ID":
				switch (weatherProvider) {
					case "OPEN_WEATHER_MAP":
						new WeatherFetcher(forceUiMessage, 3).updateByCityId(context, preferenceStore);
						break;
					case "ACCU_WEATHER":
						String location = ((AppComponent) SharedHolder.getComponent()).getPreferenceStore().getWeatherLocation();
						if (!preferenceStore.isServiceEnabled() || location == null || location.length() < 100) {
							Intent intent2 = new Intent("com.example.bandapp.action.WEATHER_REFRESH_RESULT");
							intent2.setPackage(SharedHolder.getApp().getPackageName());
							intent2.putExtra("com.example.bandapp.extra.WEATHER_REFRESH_RESULT", -2);
							SharedHolder.getApp().sendBroadcast(intent2);
						} else {
							new WeatherFetcher(forceUiMessage, 2).updateByCityId(context, preferenceStore);
						}
						break;
				}
				break;
		}
	}

	/** Hands an intent with its action to the service (started, or in the foreground where it must be). */
	public static void enqueue(Context context, Intent intent) {
		startServiceOrForeground(context, intent);
	}

	/**
	 * Chooses how the intent reaches the service. The FOREGROUND_SERVICE extra tells
	 * onHandleIntent whether to call startForeground. Any exception, including one from a fallback
	 * route, ends up in the counting and logging below.
	 */
	public static void startServiceOrForeground(Context context, Intent intent) {
		Exception exception = null;

		try {
			// Before API 26 a plain startService is used, and no foreground notification is
			// needed.
			if (Build.VERSION.SDK_INT < 26) {
				intent.putExtra("com.example.bandapp.extra.FOREGROUND_SERVICE", false);
				context.startService(intent);
				return;
			}
			try {
				intent.putExtra("com.example.bandapp.extra.FOREGROUND_SERVICE", true);
				// When this start throws, the intent goes to a running listener-service handler,
				// to the foreground helper service, or to the main-process broadcast receiver, in
				// that order of preference.
				PermissionChecker.startForegroundService(context, intent);
				return;
			} catch (Exception startException) {
				// Falls back to an already running service or to the main process.
				if (AndroidNotificationListenerService.instance != null &&
						AndroidNotificationListenerService.getLooperHolder() != null) {
					if (ForegroundIntentService.running) {
						Intent fgIntent = new Intent(context, ForegroundIntentService.class);
						fgIntent.fillIn(intent, 64);
						fgIntent.putExtras(intent);
						// The tag tells the receiving component which intent service the copied
						// intent belongs to.
						fgIntent.putExtra("com.example.bandapp.extra.INTENT_SERVICE_TAG", "TAG_WEATHER_INTENT_SERVICE");
						ForegroundIntentService.startWithIntent(context, fgIntent);
					} else {
						intent.putExtra("com.example.bandapp.extra.INTENT_SERVICE_TAG", "TAG_WEATHER_INTENT_SERVICE");
						AndroidNotificationListenerService.getLooperHolder().dispatchIntent(intent);
					}
				} else if (AppComponent.processInfo.mainProcess) {
					// An intent that already carries the wrapped extra is dropped rather than
					// wrapped and broadcast again.
					if (intent.getParcelableExtra("hu.selronia.quatedex.extra.SEND_UI_TO_SERVICE") == null) {
						Intent bcIntent = new Intent(context, AndroidBroadcastReceiver.class);
						bcIntent.setAction("hu.selronia.quatedex.action.SEND_UI_TO_SERVICE");
						Bundle extras = new Bundle();
						extras.putParcelable("hu.selronia.quatedex.extra.SEND_UI_TO_SERVICE", intent);
						bcIntent.putExtra("hu.selronia.quatedex.extra.SEND_UI_TO_SERVICE", extras);
						bcIntent.putExtra("hu.selronia.quatedex.extra.INTENT_SERVICE_TAG", "TAG_WEATHER_INTENT_SERVICE");
						context.sendBroadcast(bcIntent);
					}
				} else {
					Intent fgIntent = new Intent(context, ForegroundIntentService.class);
					fgIntent.fillIn(intent, 64);
					fgIntent.putExtras(intent);
					fgIntent.putExtra("com.example.bandapp.extra.INTENT_SERVICE_TAG", "TAG_WEATHER_INTENT_SERVICE");
					ForegroundIntentService.startWithIntent(context, fgIntent);
				}
				return;
			}
		} catch (Exception e) {
			exception = e;
		}

		// Failures are grouped by intent action.
		String key = (intent != null && intent.getAction() != null) ? intent.getAction() : "NULL";
		// Reporting needs both the app state and an analytics instance; without either, failures
		// are not counted.
		if (SharedHolder.getAppState() != null &&
				((AppComponent) SharedHolder.getComponent()).getAnalytics() != null) {
			Integer count = (Integer) exceptionCounts.compute(key, new NextIdFunction(0));

			// Only every third failure per action is reported.
			if (count % 3 == 0) {
				StringBuilder msg = new StringBuilder();
				msg.append("WeatherIntentService.startServiceOrStartForegroundService() intentAction: ").append(key);
				msg.append(", Exc. counter: ").append(count);
				msg.append(ForegroundIntentService.running);
				msg.append(", NLS.isNotificationAccessEnabled(): ").append(AndroidNotificationListenerService.isNotificationAccessEnabled2());
				msg.append(", NLS.getIntentServiceHandler(): ").append(AndroidNotificationListenerService.getLooperHolder());
				msg.append(", isMainProcess: ").append(AppComponent.processInfo.mainProcess);
				msg.append(", isServiceProcess: ").append(((AppComponent) SharedHolder.getComponent()).isServiceProcess());
				((AppComponent) SharedHolder.getComponent()).logError(msg.toString(), exception);
			}
		}

		// Debug logging adds connection state and the calling thread's state to the logged
		// exception.
		if (SharedHolder.getAppState() != null && SharedHolder.getAppState().debugLogging) {
			Log.e("", ActionModeUtilsKt.builderOf("WeatherIntentServicestartServiceOrStartForegroundService: intentAction: ",
					key, ", isConnected: ").append(SharedHolder.getAppState().isConnected()).append(", isConnected: ")
					.append(MiBandSupport.isConnectionEstablished()).append(", isConnectedState: ")
					.append(MiBandSupport.isConnectedState()).toString(), exception);
			Log.e("", new StringBuilder()
					.append("WeatherIntentService").append("startServiceOrStartForegroundService").append(": ")
					.append("isAlive: ").append(Thread.currentThread().isAlive()).append(", ")
					.append("isDaemon: ").append(Thread.currentThread().isDaemon()).append(", ")
					.append("isInterrupted: ").append(Thread.currentThread().isInterrupted()).append(", ")
					.append("getState: ").append(Thread.currentThread().getState()).toString(), exception);
		}
	}

	@Override
	public final void attachBaseContext(Context context) {

		// The base context is replaced by the wrapped one from the app component before the
		// service uses it.
		super.attachBaseContext(((AppComponent) SharedHolder.getComponent()).wrapContext(context));
	}

	@Override
	public final void onDestroy() {
		// true removes the foreground notification, whether a lifecycle call or a failed check
		// brought us here.
		stopForeground(true);
		super.onDestroy();
	}

	@Override
	public final void onHandleIntent(Intent intent) {
		boolean isForegroundServiceCall = false;
		try {
			// Only intents sent through the foreground route carry true here, so plainly started
			// intents skip startForeground.
			if (intent != null && intent.getBooleanExtra("com.example.bandapp.extra.FOREGROUND_SERVICE", isForegroundServiceCall)) {
				isForegroundServiceCall = true;
			}
			if (isForegroundServiceCall) {
				int sdkInt = Build.VERSION.SDK_INT;
				// From API 34 the BLUETOOTH_CONNECT permission is ensured before the service is
				// promoted.
				if (sdkInt >= 34) {
					if (sdkInt >= 34) {
						PermissionChecker.ensurePermission(this, "android.permission.BLUETOOTH_CONNECT");
					}
					if (sdkInt >= 29) {
						// Every start uses notification ID 9998, so repeated starts reuse the same
						// notification.
						Api30Implementations.startForegroundCompat(this, 9998, createNotification());
					} else {
						startForeground(9998, createNotification());
					}
				} else if (sdkInt >= 29) {
					Api30Implementations.startForegroundCompat(this, 9998, createNotification());
				} else {
					startForeground(9998, createNotification());
				}
			}
		} catch (Exception e) {
			// A failed foreground start is only logged, and the intent is still handled below.
			String message = "WeatherIntentService.startForegroundWhenNeed()" +
					" isForegroundServiceCall: " + isForegroundServiceCall +
					", action: " + (intent != null ? intent.getAction() : "NULL");
			((AppComponent) SharedHolder.getComponent()).logError(message, e);
		}

		// The service is passed both as the instance that failed checks stop and as the context
		// for lookups.
		handleIntentWithChecks(this, this, intent);
	}

	@Override
	public final void onTimeout(int id) {
		// Called by the platform when the service's foreground time runs out. The notification is
		// removed before the base handling runs.
		if (SharedHolder.getAppState() != null && SharedHolder.getAppState().debugLogging) {
			Log.e("", new StringBuilder("WeatherIntentService").append(".onTimeout").toString());
		}
		stopForeground(true);
		super.onTimeout(id);
	}

	public final Notification createNotification() {
		String channelId = "CHANNEL_ID_WEATHER";
		// The channel is created on every call, before the builder refers to it by ID.
		AppGuardNames.createNotificationChannel(this, channelId, NotificationManager.IMPORTANCE_DEFAULT, R.string.weather_update_job);
		NotificationBuilder builder = new NotificationBuilder(getApplicationContext(), channelId);
		builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
		builder.notification.icon = R.drawable.ic_notification;
		builder.contentTitle = NotificationBuilder.styledText(getString(R.string.app_name));
		builder.contentText = NotificationBuilder.styledText(getString(R.string.weather_update_job));
		builder.setTicker(getString(R.string.app_name));
		builder.priority = -1;
		builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
		builder.localOnly = true;
		builder.visibility = -1;
		builder.category = "service";
		builder.showWhen = false;
		long[] emptyArray = WeatherIntentService.EMPTY_VIBRATION_PATTERN;
		// The empty pattern is set explicitly, so no vibration pattern is attached to the
		// notification.
		builder.notification.vibrate = emptyArray;
		return builder.build();
	}
}
