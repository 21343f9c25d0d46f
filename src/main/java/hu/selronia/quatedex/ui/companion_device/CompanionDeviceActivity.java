/*
 * Hosts a transparent, edge-to-edge screen for companion-device setup of the band. The activity
 * observes its own lifecycle. On create it reads the required "macAddress" extra and posts a
 * TaskRunner2 after 5 seconds. On first start it posts a TouchEventTask after 20 seconds and shows
 * a progress spinner. When request 111 returns OK with data on API 31 and up, only the band's
 * address keeps being observed for presence. Exits go through finishWithResult and finish, which
 * notify the receiver and restart the band service, and onDestroy cancels both handlers' pending
 * tasks.
 */
package hu.selronia.quatedex.ui.companion_device;

import app.ui2.TaskRunner2;

import theme.AppTheme;

import android.companion.CompanionDeviceManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.preference.PreferenceManager;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.core2.SharedHolder;
import app.core2.AppComponent;
import app.core2.TouchEventTask;

import hu.selronia.quatedex.AndroidBroadcastReceiver;
import hu.selronia.quatedex.MiBandIntentService;
import hu.selronia.quatedex.R;

import java.util.Locale;

import app.ads.ResourceFlagFunction;

import app.companion.CompanionDeviceActivityArgs;

public class CompanionDeviceActivity extends AppCompatActivity implements DefaultLifecycleObserver {

	/**
	 * Result code sent when not connected; the static block sets it to 0, the same value as
	 * Activity.RESULT_CANCELED.
	 */
	public static final int resultCancelled;

	public Handler handler;

	/**
	 * Holds only the delayed start task posted from the observer's onCreate; it is bound to the
	 * thread that constructs the activity and is cleared in onDestroy.
	 */
	private final Handler startHandler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		AppTheme.applyTheme(this, PreferenceManager.getDefaultSharedPreferences(this));

		// A transparent window background lets whatever lies behind the activity show through
		// around its layout.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		if (Build.VERSION.SDK_INT >= 30) {
			// From API 30 the content is laid out behind the system bars instead of being inset by
			// them.
			WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
		}

		//system bar styles: status bar follows the resource flag, navigation bar stays transparent
		boolean darkBars = getResources().getBoolean(2131034120);
		int transparent = getResources().getColor(android.R.color.transparent);
		int lightScrim = EdgeToEdge.getDefaultLightScrim();
		int darkScrim = EdgeToEdge.getDefaultDarkScrim();
		// The status bar switches between the default light and dark scrims, deciding which
		// through ResourceFlagFunction built from the resource flag.
		ResourceFlagFunction detectDarkMode = new ResourceFlagFunction(darkBars, 1);
		EdgeToEdge.enable(this, SystemBarStyle.auto(lightScrim, darkScrim, detectDarkMode),
				darkBars ? SystemBarStyle.dark(transparent) : SystemBarStyle.light(transparent, transparent));

		// The theme and window setup run before super.onCreate and setContentView so they are in
		// place before the layout is inflated.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_companion_device);
		// Registering itself makes the LifecycleOwner callbacks below run for this activity,
		// starting with the create event.
		getLifecycle().addObserver(this);
	}

	@Override
	public void onCreate(@NonNull LifecycleOwner owner) {
		String macAddress;
		try {

			// A missing bundle, a missing key or any other failure here lands in the catch, which
			// logs and finishes with the cancelled result; for example, an intent without
			// "macAddress" throws the IllegalArgumentException and the activity closes without
			// posting the delayed task.
			Bundle bundle = this.getIntent().getExtras();
			CompanionDeviceActivityArgs args = new CompanionDeviceActivityArgs();
			// The class loader is set before reading so the bundle can unparcel its values.
			bundle.setClassLoader(CompanionDeviceActivityArgs.class.getClassLoader());
			if (!bundle.containsKey("macAddress")) {
				throw new IllegalArgumentException("Required argument \"macAddress\" is missing and does not have an android:defaultValue");
			}
			String value = bundle.getString("macAddress");
			args.arguments.put("macAddress", value);

			macAddress = args.getMacAddress();
		} catch (Exception e) {
			((AppComponent) SharedHolder.getTracker()).logError("CompanionDeviceActivityonCreate()", e);
			finishWithResult(false);
			return;
		}

		// The address goes to TaskRunner2 after 5000 ms; onDestroy removes the task if the
		// activity goes away first.
		startHandler.postDelayed(new TaskRunner2(25, this, macAddress), 5000);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		// Only request 111 is handled here; other codes go to the superclass.
		if (requestCode == 111) {
			if (resultCode == RESULT_OK && data != null) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					if (data.getExtras() != null && Build.VERSION.SDK_INT >= 31) {
						try {
							// Nothing is observed while the band manager has no address, and any
							// failure is only logged, so the result below is still returned.
							String bandAddress = SharedHolder.getBandManager().macAddress;
							if (bandAddress != null && Build.VERSION.SDK_INT >= 31) {

								CompanionDeviceManager dm = (CompanionDeviceManager) (SharedHolder.getApp().getSystemService(Context.COMPANION_DEVICE_SERVICE));

								//remove other assoc.
								for (String sAddress : dm.getAssociations()) {
									// Addresses are upper-cased under Locale.ENGLISH so case does
									// not matter and no locale-specific case rules apply; "aa:bb"
									// and "AA:BB" count as the same device and keep being
									// observed.
									if (!sAddress.toUpperCase(Locale.ENGLISH).equals(bandAddress.toUpperCase(Locale.ENGLISH))) {
										dm.stopObservingDevicePresence(sAddress);
									}
								}

								dm.startObservingDevicePresence(bandAddress);
							}
						} catch (Exception e) {
							Log.e("QuateDex", "CompanionDeviceActivity.onActivityResult() ", e);
						}
					}
				}
			}
			// Success depends only on RESULT_OK with data, whether or not the presence calls above
			// ran or failed.
			boolean connected = resultCode == RESULT_OK && data != null;
			finishWithResult(connected);
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void finishWithResult(final boolean connected) {
		setResult(connected ? RESULT_OK : resultCancelled);

		//finish immediately
		if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED) && !isFinishing() && !isDestroyed()) {
			finish();
		}
	}

	@Override
	public void finish() {
		// Every call to finish, whether successful or cancelled, sends both broadcasts and
		// restarts the band service.
		super.finish();

		//notify the receiver and restart the band service
		AndroidBroadcastReceiver.sendStateChangedOn(SharedHolder.getApp(), null, null, true, false, true);
		AndroidBroadcastReceiver.sendSetBonded(SharedHolder.getApp(), true);
		MiBandIntentService.stopBandService(SharedHolder.getApp());
		MiBandIntentService.startBandService(SharedHolder.getApp());

		Intent intent = this.getIntent();
		if (intent != null) {
			// These are the pop animations that the Navigation component's ActivityNavigator
			// stores in the launching intent; -1 means not set, and when only one is set the other
			// falls back to 0, meaning no animation on that side.
			int popEnterAnim = intent.getIntExtra("android-support-navigation:ActivityNavigator:popEnterAnim", -1);
			int popExitAnim = intent.getIntExtra("android-support-navigation:ActivityNavigator:popExitAnim", -1);
			if (popEnterAnim != -1 || popExitAnim != -1) {
				overridePendingTransition((popEnterAnim != -1) ? popEnterAnim : 0, (popExitAnim != -1) ? popExitAnim : 0);
			}
		}
	}

	@Override
	public void onStart(@NonNull LifecycleOwner owner) {
		// The null check means the 20000 ms TouchEventTask is posted and the spinner shown only on
		// the first start; later starts leave the existing timeout running.
		if (handler == null) {
			handler = new Handler();
			//timeout
			handler.postDelayed(new TouchEventTask(this, 8), 20000);

			CircularProgressIndicator circularProgressIndicator = this.findViewById(R.id.progress_circular);
			if (circularProgressIndicator != null) {
				circularProgressIndicator.show();
			}
		}
	}

	@Override
	public void onStop(@NonNull LifecycleOwner owner) {
	}

	@Override
	public void onResume(@NonNull LifecycleOwner owner) {
	}

	@Override
	public void onPause(@NonNull LifecycleOwner owner) {
	}

	@Override
	public void onDestroy(@NonNull LifecycleOwner owner) {
		// Both handlers drop their pending tasks so neither delayed task runs against a destroyed
		// activity.
		startHandler.removeCallbacksAndMessages(null);
		if (this.handler != null) {
			this.handler.removeCallbacksAndMessages(null);
			this.handler = null;
		}
	}

	static {
		resultCancelled = 0;
	}
}
