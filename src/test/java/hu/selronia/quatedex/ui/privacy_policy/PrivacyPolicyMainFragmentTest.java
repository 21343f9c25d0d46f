package hu.selronia.quatedex.ui.privacy_policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.privacy.consent.PrivacyConsentFragment;
import app.privacy.consent.PrivacyDetailsFragment;
import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;

/**
 * The privacy policy screen from the bottom bar's "more" sheet: the details page, then the consent page with the stored
 * status.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyMainFragmentTest {
    @Test
    public void privacyPagesShowDetailsAndStoredConsent() throws Exception {
        AppScreens app = new AppScreens();
        PrivacyPolicyMainFragment screen = (PrivacyPolicyMainFragment) app.fromTheMoreSheet(R.id.navigation_fragment_privacy_policy);
        assertEquals(2, screen.binding.tabs.getTabCount());
        assertTrue(screen.getChildFragmentManager().getFragments().get(0) instanceof PrivacyDetailsFragment);
        // the details page's opening section shows its own text
        assertEquals(app.activity.getString(2132017955), ((android.widget.TextView) screen.getChildFragmentManager()
                .getFragments().get(0).getView().findViewById(2131363192)).getText().toString());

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
