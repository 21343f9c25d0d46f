package hu.selronia.quatedex.ui.privacy_policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.privacy.consent.PrivacyConsentFragment;
import app.privacy.consent.PrivacyDetailsFragment;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.main.MainActivity;

/** The privacy policy screen from the main screen: the details page, then the consent page with the stored status. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyMainFragmentTest {
    @Test
    public void privacyPagesShowDetailsAndStoredConsent() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        host.getNavController().navigate(R.id.navigation_fragment_privacy_policy);
        ShadowLooper.idleMainLooper();
        PrivacyPolicyMainFragment screen = (PrivacyPolicyMainFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(2, screen.binding.tabs.getTabCount());
        assertTrue(screen.getChildFragmentManager().getFragments().get(0) instanceof PrivacyDetailsFragment);

        screen.binding.tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        PrivacyConsentFragment consent = null;
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            if (f instanceof PrivacyConsentFragment) consent = (PrivacyConsentFragment) f;
        }
        assertNotNull(consent);
        // nothing stored yet: UNKNOWN, so the consent choice is open and the non-GDPR default (personalised) checked
        assertEquals(View.VISIBLE, consent.binding.secondOption.getVisibility());
        assertFalse(consent.binding.firstOption.isChecked());
        assertTrue(consent.binding.thirdOption.isChecked());

        // the update request is behind the install check, which refuses here: the click changes nothing
        consent.binding.confirmButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, consent.binding.confirmButton.getVisibility());
        assertEquals("UNKNOWN", consent.getPrefs().getString("pref_consent_status", "UNKNOWN"));
    }
}
