package app.ui3;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus;
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType;
import com.iab.gpp.encoder.GppModel;
import com.iab.gpp.encoder.section.UsNat;

import org.junit.Test;

import app.ads.AdActivity;
import hu.selronia.quatedex.AppScreens;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The consent that the stored TCF / GPP strings give each Firebase consent type (the ads' personalisation reads it). */
@RunWith(RobolectricTestRunner.class)
public class ConsentManagerTest {
    private static String bits(String ones, int length) {
        StringBuilder s = new StringBuilder(ones);
        while (s.length() < length) s.append('0');
        return s.toString();
    }

    private static String grants(Map<?, ?> map) {
        return map.get(ConsentType.ANALYTICS_STORAGE) + " " + map.get(ConsentType.AD_STORAGE) + " "
                + map.get(ConsentType.AD_USER_DATA) + " " + map.get(ConsentType.AD_PERSONALIZATION);
    }

    @Test
    public void tcfStringsDecideUnderGdprAndGppOptOutsDenyAdDataElsewhere() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        String g = ConsentStatus.GRANTED.name(), d = ConsentStatus.DENIED.name();
        // no signal: all granted
        assertEquals(g + " " + g + " " + g + " " + g, grants(ConsentManager.getAnalyticsConsentMap(prefs)));

        // GDPR with vendor 755 consented and purposes 1-8: all granted
        char[] vendors = bits("", 800).toCharArray();
        vendors[754] = '1';
        prefs.edit().putInt("IABTCF_gdprApplies", 1).putString("IABTCF_VendorConsents", new String(vendors))
                .putString("IABTCF_PurposeConsents", bits("11111111", 10)).commit();
        assertEquals(g + " " + g + " " + g + " " + g, grants(ConsentManager.getAnalyticsConsentMap(prefs)));

        // vendor 755 the last one in the string: still consented
        prefs.edit().putString("IABTCF_VendorConsents", new String(vendors, 0, 755)).commit();
        assertEquals(g + " " + g + " " + g + " " + g, grants(ConsentManager.getAnalyticsConsentMap(prefs)));

        // purposes 1 and 2 only: ad storage alone
        prefs.edit().putString("IABTCF_PurposeConsents", bits("11", 10)).commit();
        assertEquals(d + " " + g + " " + d + " " + d, grants(ConsentManager.getAnalyticsConsentMap(prefs)));

        // vendor 755 without consent: nothing, whatever the purposes
        prefs.edit().putString("IABTCF_VendorConsents", bits("", 800))
                .putString("IABTCF_PurposeConsents", bits("11111111", 10)).commit();
        assertEquals(d + " " + d + " " + d + " " + d, grants(ConsentManager.getAnalyticsConsentMap(prefs)));

        // outside the GDPR a US opt-out of sale denies ad data and personalisation only
        GppModel gpp = new GppModel();
        gpp.setFieldValue(UsNat.NAME, "SaleOptOut", 1);
        prefs.edit().putInt("IABTCF_gdprApplies", 0).putString("IABGPP_GppSID", String.valueOf(UsNat.ID))
                .putString("IABGPP_HDR_GppString", gpp.encode()).commit();
        assertEquals(g + " " + g + " " + d + " " + d, grants(ConsentManager.getAnalyticsConsentMap(prefs)));
        // a SID of -1 means no GPP data
        prefs.edit().putString("IABGPP_GppSID", "-1").commit();
        assertEquals(g + " " + g + " " + g + " " + g, grants(ConsentManager.getAnalyticsConsentMap(prefs)));
    }

    @Test
    public void updatedConsentIsStoredWithItsTime() throws Exception {
        AdActivity activity = (AdActivity) new AppScreens().activity;
        long before = System.currentTimeMillis();
        // the start's consent update has run: consent is not required here
        ConsentManager.updateConsentStatus(activity, activity.consentInfo);
        assertEquals("NOT_REQUIRED", activity.prefs.getString("pref_consent_status", "UNKNOWN"));
        long stored = activity.getSettings().getLong("pref_ad_consent_update_last_time", 0L);
        assertEquals(true, stored >= before);
    }
}
