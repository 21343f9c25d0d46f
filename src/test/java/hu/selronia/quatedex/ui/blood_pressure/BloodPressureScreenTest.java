package hu.selronia.quatedex.ui.blood_pressure;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Blood pressure: the screen opens from the app's start with measuring behind the subscription, then its settings sheet. */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureScreenTest {
    @Test
    public void opensFromTheStartAndItsSettingsSheet() throws Exception {
        AppScreens app = new AppScreens();
        BloodPressureMainFragment screen = (BloodPressureMainFragment) app.go(R.id.menu_blood_pressure_settings);
        // Measuring (the pull) waits for the subscription, which Play Billing reports unpaid here.
        assertFalse(screen.getBinding().refreshLayout.isEnabled());
        assertTrue(app.go(R.id.action_blood_pressure_main_to_settings) instanceof BottomSheetBloodPressureSettingDialogFragment);
    }

    /** The days page's menu offers the normalising steps; choosing one is for paying users, so the stored step stays unset. */
    @Test
    public void theMenusNormalisingStaysForPayingUsers() throws Exception {
        AppScreens app = new AppScreens();
        app.go(R.id.menu_blood_pressure_settings);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(org.robolectric.Shadows.shadowOf(app.activity).getOptionsMenu().performIdentifierAction(R.id.menu_normalize_hour, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        org.junit.Assert.assertNull(androidx.preference.PreferenceManager.getDefaultSharedPreferences(app.activity)
                .getString("pref_blood_pressure_chart_normalize", null));
    }

    /** A days page made while the screen holds no view model takes a fresh one, whose entry lists it creates, and shows. */
    @Test
    public void aDaysPageWithoutTheScreensViewModelCreatesItsLists() throws Exception {
        BloodPressureMainFragment screen = (BloodPressureMainFragment) new AppScreens().go(R.id.menu_blood_pressure_settings);
        screen.setViewModel(null);
        screen.getViewModelStore().clear();
        app.bloodpressure.BloodPressureMenuFragment days = new app.bloodpressure.BloodPressureMenuFragment();
        screen.getChildFragmentManager().beginTransaction().add(days, "days").commitNow();
        org.junit.Assert.assertNotNull(days.getView());
    }
}
