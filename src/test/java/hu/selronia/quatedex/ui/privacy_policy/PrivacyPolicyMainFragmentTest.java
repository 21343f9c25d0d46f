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

        // the stored statuses pick the shown choice: consent obtained, non-personalised outside the GDPR
        consent.getPrefs().edit().putString("pref_consent_status", "OBTAINED")
                .putString("pref_consent_status_non_gdpr", "NON_PERSONALIZED").commit();
        consent.updateConsentUi();
        assertEquals(View.GONE, consent.binding.secondOption.getVisibility());
        assertTrue(consent.binding.firstOption.isChecked());
        assertEquals(app.activity.getString(2132017962), consent.binding.firstOption.getText().toString());
        assertFalse(consent.binding.thirdOption.isChecked());
        assertEquals(app.activity.getString(2132017961), consent.binding.thirdOption.getText().toString());

        // consent not required (as the start's update finds here): the first choice shows checked, with its own text
        consent.getPrefs().edit().putString("pref_consent_status", "NOT_REQUIRED").commit();
        consent.updateConsentUi();
        assertEquals(View.GONE, consent.binding.secondOption.getVisibility());
        assertTrue(consent.binding.firstOption.isChecked());
        assertEquals(app.activity.getString(2132017964), consent.binding.firstOption.getText().toString());

        // a non-GDPR choice this version doesn't know leaves that choice unchecked
        consent.getPrefs().edit().putString("pref_consent_status_non_gdpr", "X").commit();
        consent.updateConsentUi();
        assertFalse(consent.binding.thirdOption.isChecked());
        assertEquals(app.activity.getString(2132017964), consent.binding.thirdOption.getText().toString());

        // the user's own non-GDPR choice: a tap on the unchecked option opts in, a tap on the checked one opts out
        consent.binding.thirdOption.performClick();
        assertTrue(consent.binding.thirdOption.isChecked());
        assertEquals("PERSONALIZED", consent.getPrefs().getString("pref_consent_status_non_gdpr", null));
        consent.binding.thirdOption.performClick();
        assertFalse(consent.binding.thirdOption.isChecked());
        assertEquals("NON_PERSONALIZED", consent.getPrefs().getString("pref_consent_status_non_gdpr", null));
    }
}
