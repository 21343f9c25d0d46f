package hu.selronia.cubot.hello;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import androidx.room.MultiInstanceInvalidationService;

import org.robolectric.Robolectric;

/**
 * The app as Robolectric starts it in tests (it takes a Test-prefixed subclass of the manifest's Application):
 * Robolectric's bindService hands no component name to the connection unless one is set, and Room's
 * multi-instance invalidation (the preference database) needs its service's name and binder. Robolectric also runs
 * no content provider of the manifest by itself: the start-up provider (WorkManager's initializer) runs here, before
 * the app's onCreate, as Android runs it. Each test starts the app afresh, as a new process would: the settings
 * store left by an earlier test's app goes, and the databases it left are emptied.
 */
public class TestHelloCubotApp extends HelloCubotApp {
    @Override
    public void onCreate() {
        // until this app makes its own store, screens an earlier test left open read the store they had
        preferenceStore = app.core2.PrefKeys.MESSENGER;
        ComponentName service = new ComponentName(this, MultiInstanceInvalidationService.class);
        shadowOf(this).setComponentNameAndServiceForBindService(service,
                Robolectric.setupService(MultiInstanceInvalidationService.class).onBind(new Intent().setComponent(service)));
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, getPackageName() + ".androidx-startup");
        app.core2.PrefKeys.MESSENGER = null;
        for (androidx.room.RoomDatabase database : new androidx.room.RoomDatabase[]{
                hu.selronia.quatedex.db.PreferenceDatabase.INSTANCE,
                hu.selronia.quatedex.db.AppDatabase.Companion.getINSTANCE(),
                hu.selronia.quatedex.db.NotificationDatabase.Companion.getINSTANCE()}) {
            if (database != null) {
                database.clearAllTables();
            }
        }
        // nor a snackbar queue: a snackbar that an earlier test's screen left current (its window gone, so it neither
        // shows nor times out) would hold back every snackbar after it, as the material library keeps one queue a process;
        // nor the view models' factory, which keeps the first app it is given: the screens' default factory hands it each
        // AndroidViewModel to make, which then reads an earlier test's app (its settings)
        try {
            for (String[] kept : new String[][]{{"com.google.android.material.snackbar.SnackbarManager", "snackbarManager"},
                    {"androidx.lifecycle.ViewModelProvider$AndroidViewModelFactory", "_instance"}}) {
                java.lang.reflect.Field field = Class.forName(kept[0]).getDeclaredField(kept[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
