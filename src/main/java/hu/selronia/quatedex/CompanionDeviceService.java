package hu.selronia.quatedex;

import android.annotation.TargetApi;

/**
 * The app's companion-device service (Android 12, API 31, and newer). The system binds it while an
 * associated watch is in range, which keeps the app's process alive for the watch link;
 * MainFragment enables the component.
 */
@TargetApi(31)
public class CompanionDeviceService extends android.companion.CompanionDeviceService {
}
