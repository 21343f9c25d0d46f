package app.privacy.consent;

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

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.privacy_policy.PrivacyPolicyMainFragment;

/** How the consent page shows each stored status (pref_consent_status and its non-GDPR choice). */
@RunWith(RobolectricTestRunner.class)
public class ConsentStatusViewTest {
    @Test
    public void storedStatusesPickTheShownChoice() throws Exception {
        AppScreens app = new AppScreens();
        PrivacyPolicyMainFragment screen = (PrivacyPolicyMainFragment) app.go(R.id.navigation_fragment_privacy_policy);
        screen.binding.tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        PrivacyConsentFragment page = null;
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            if (f instanceof PrivacyConsentFragment) page = (PrivacyConsentFragment) f;
        }
        assertNotNull(page);

        // consent obtained, non-personalised outside the GDPR
        page.getPrefs().edit().putString("pref_consent_status", "OBTAINED")
                .putString("pref_consent_status_non_gdpr", "NON_PERSONALIZED").commit();
        page.updateConsentUi();
        assertEquals(View.GONE, page.binding.secondOption.getVisibility());
        assertTrue(page.binding.firstOption.isChecked());
        assertEquals(app.activity.getString(2132017962), page.binding.firstOption.getText().toString());
        assertFalse(page.binding.thirdOption.isChecked());
        assertEquals(app.activity.getString(2132017961), page.binding.thirdOption.getText().toString());

        // consent not required (as the start's update finds here): the first choice shows checked, with its own text
        page.getPrefs().edit().putString("pref_consent_status", "NOT_REQUIRED").commit();
        page.updateConsentUi();
        assertEquals(View.GONE, page.binding.secondOption.getVisibility());
        assertTrue(page.binding.firstOption.isChecked());
        assertEquals(app.activity.getString(2132017964), page.binding.firstOption.getText().toString());

        // a non-GDPR choice this version doesn't know leaves that choice unchecked
        page.getPrefs().edit().putString("pref_consent_status_non_gdpr", "X").commit();
        page.updateConsentUi();
        assertFalse(page.binding.thirdOption.isChecked());
        assertEquals(app.activity.getString(2132017964), page.binding.thirdOption.getText().toString());

        // the user's own non-GDPR choice: a tap on the unchecked option opts in, a tap on the checked one opts out
        page.binding.thirdOption.performClick();
        assertTrue(page.binding.thirdOption.isChecked());
        assertEquals("PERSONALIZED", page.getPrefs().getString("pref_consent_status_non_gdpr", null));
        page.binding.thirdOption.performClick();
        assertFalse(page.binding.thirdOption.isChecked());
        assertEquals("NON_PERSONALIZED", page.getPrefs().getString("pref_consent_status_non_gdpr", null));
    }
}
