/*
 * Turns the IAB consent values stored in SharedPreferences into Firebase Analytics consent
 * settings and applies them to the analytics instance. getAnalyticsConsentMap starts with all four
 * consent types granted. When gdprApplies is 1 it rewrites all four from the TCF vendor and
 * purpose strings; otherwise it denies the two ad-data types when a GPP string carries any US
 * opt-out value. updateConsentStatus is called by an AdActivity with its UMP ConsentInformation:
 * it records the time, logs a change of UMP status, and applies the map from
 * getAnalyticsConsentMap. createConsentInformation fetches that ConsentInformation and only logs
 * stored key combinations it treats as inconsistent.
 */
package app.ui3;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.AdActivity;
import app.core2.AppComponent;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;
import com.iab.gpp.encoder.section.Sections;
import com.iab.gpp.encoder.section.EncodableSection;
import com.iab.gpp.encoder.section.UsCa;
import com.iab.gpp.encoder.section.UsCo;
import com.iab.gpp.encoder.section.UsCt;
import com.iab.gpp.encoder.section.UsFl;
import com.iab.gpp.encoder.section.UsMt;
import com.iab.gpp.encoder.section.UsNat;
import com.iab.gpp.encoder.section.UsUt;
import com.iab.gpp.encoder.section.UsVa;
import com.iab.gpp.encoder.field.UsCaField;
import com.iab.gpp.encoder.field.UsCoField;
import com.iab.gpp.encoder.field.UsCtField;
import com.iab.gpp.encoder.field.UsFlField;
import com.iab.gpp.encoder.field.UsMtField;
import com.iab.gpp.encoder.field.UsNatField;
import com.iab.gpp.encoder.field.UsUtField;
import com.iab.gpp.encoder.field.UsVaField;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only static methods and no fields, so each call works only from the preferences or
 * activity it is given.
 */
public abstract class ConsentManager {
	/** The same map under the ad activity's name for it. */
	public static EnumMap buildAnalyticsConsentMap(SharedPreferences prefs) {
		// Delegates with no extra work, so both names give maps with the same content for the same
		// preferences.
		return getAnalyticsConsentMap(prefs);
	}

	/**
	 * Returns a new EnumMap on each call, so a caller can change it without affecting later
	 * results. gdprApplies of 1 decides all four types from the TCF strings and returns at once.
	 * Otherwise a usable GPP string can only deny AD_USER_DATA and AD_PERSONALIZATION. With
	 * neither, all four stay granted.
	 */
	public static EnumMap getAnalyticsConsentMap(SharedPreferences prefs) {
		EnumMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> map = new EnumMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus>(FirebaseAnalytics.ConsentType.class);
		//default
		map.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, FirebaseAnalytics.ConsentStatus.GRANTED);
		map.put(FirebaseAnalytics.ConsentType.AD_STORAGE, FirebaseAnalytics.ConsentStatus.GRANTED);
		map.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, FirebaseAnalytics.ConsentStatus.GRANTED);
		map.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, FirebaseAnalytics.ConsentStatus.GRANTED); //ad personalization
		
		// A missing gdprApplies key reads as 0, which skips the TCF branch; missing GPP keys read
		// as null, which skips the GPP branch.
		final int isGDPR = prefs.getInt("IABTCF_gdprApplies", 0);
		final String gpp_sid = prefs.getString("IABGPP_GppSID", null);
		final String gpp_str = prefs.getString("IABGPP_HDR_GppString", null);

		if (isGDPR == 1) {
			// The empty-string defaults make an absent key fail every length check below, so every
			// derived flag is false and all four types end up denied.
			String vendorConsents = prefs.getString("IABTCF_VendorConsents", "");
			String vendorLegInt = prefs.getString("IABTCF_VendorLegitimateInterests", "");
			
			// Each flag is true only when the string is long enough to hold the index and the
			// character there is '1'. This vendor flag gates every grant below: when index 754 is
			// absent or not '1', all four types are denied whatever the purposes say.
			boolean isAdMobConsent_vendorRegistered = vendorConsents.length() > 754 && ('1' == vendorConsents.charAt(754));

			boolean isConsent_known = vendorLegInt.length() > 754 && ('1' == vendorLegInt.charAt(754));

			String purposeConsents = prefs.getString("IABTCF_PurposeConsents", "");
			String purposeLeg = prefs.getString("IABTCF_PurposeLegitimateInterests", "");

			// Indices are zero-based, so purpose n in the comments below sits at charAt(n - 1).
			// Example: purposeConsents "10000001000" with the vendor flag set has '1' at indices 0
			// and 7, so analytics is granted; indices 1, 2 and 6 are '0', so AD_STORAGE is denied.
			boolean isConsent_store_access = purposeConsents.length() > 1 && ('1' == purposeConsents.charAt(0));
			boolean isConsent_analytics = purposeConsents.length() > 8 && ('1' == purposeConsents.charAt(7));

			// Several flags read the same character: index 0 backs three of them, and indices 2
			// and 6 are each read twice. Each rule below therefore has its own flags, and changing
			// one check leaves the other rules as they are.
			boolean isConsent_advertise_analytics = purposeConsents.length() > 1 && ('1' == purposeConsents.charAt(0));
			boolean isConsent_ad_selection = purposeConsents.length() > 2 && ('1' == purposeConsents.charAt(1));
			boolean isConsent_personalization = purposeConsents.length() > 3 && ('1' == purposeConsents.charAt(2));
			boolean isConsent_geolocation = purposeConsents.length() > 7 && ('1' == purposeConsents.charAt(6));
			boolean isConsent_personalizationBasic = purposeConsents.length() > 1 && ('1' == purposeConsents.charAt(0));
			boolean isConsent_personalizationFull = purposeConsents.length() > 3 && ('1' == purposeConsents.charAt(2));
			boolean isConsent_geolocation2 = purposeConsents.length() > 7 && ('1' == purposeConsents.charAt(6));

			boolean isNtv_personalization = purposeConsents.length() > 1 && ('1' == purposeConsents.charAt(0));
			boolean isNtv_personalization_g2 = purposeConsents.length() > 3 && ('1' == purposeConsents.charAt(2));
			boolean isNtv_personalization_g3 = purposeConsents.length() > 4 && ('1' == purposeConsents.charAt(3));

			//purposes 1 + 8 ### analytics
			if (isAdMobConsent_vendorRegistered && isConsent_store_access && isConsent_analytics)
				map.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, FirebaseAnalytics.ConsentStatus.GRANTED);
			else
				map.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, FirebaseAnalytics.ConsentStatus.DENIED);
			//purpose 1 + (2 | 3 | 7) ### ads
			if (isAdMobConsent_vendorRegistered
					&& isConsent_advertise_analytics
					&& (isConsent_ad_selection || isConsent_personalization || isConsent_geolocation))
				map.put(FirebaseAnalytics.ConsentType.AD_STORAGE, FirebaseAnalytics.ConsentStatus.GRANTED);
			else
				map.put(FirebaseAnalytics.ConsentType.AD_STORAGE, FirebaseAnalytics.ConsentStatus.DENIED);
			//purpose 1 + (3 | 7) ### ads
			if (isAdMobConsent_vendorRegistered
					&& isConsent_personalizationBasic
					&& (isConsent_personalizationFull || isConsent_geolocation2))
				map.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, FirebaseAnalytics.ConsentStatus.GRANTED);
			else
				map.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, FirebaseAnalytics.ConsentStatus.DENIED);

			//purpose 1 + 3 + 4 ### ads
			if (isAdMobConsent_vendorRegistered
					&& isNtv_personalization
					&& isNtv_personalization_g2
					&& isNtv_personalization_g3)
				map.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, FirebaseAnalytics.ConsentStatus.GRANTED); //ad personalization
			else
				map.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, FirebaseAnalytics.ConsentStatus.DENIED); //ad personalization

			// Returning here means a GPP string stored alongside a gdprApplies of 1 is never
			// consulted.
			return map;
		}

		// A missing SID or string, or a SID of "-1", leaves the map unchanged at this step.
		if (gpp_sid != null && !"-1".equals(gpp_sid) && gpp_str != null) {
			// 2 marks a value that no section has set
			int sharingOptOut = 2, targetedAdvertisingOptOut = 2, saleOptOut = 2;
			// Any exception from decoding is caught below, so a malformed string leaves the
			// opt-outs at whatever values were read before the failure. If nothing was read, they
			// stay 2 and no denial follows.
			try {
				HashMap<String, EncodableSection> sectionMap = new HashMap<String, EncodableSection>();
				{
					// Com1_2.instanceof_ replaces the empty map with the decoded sections, keyed
					// by the names that Sections.SECTION_ORDER lists.
					sectionMap = com.google.android.material.sidesheet.Com1_2.instanceof_(gpp_str);
					//collect the ids of the decoded sections
					ArrayList<Integer> ids = new ArrayList<Integer>();
					// Ids are gathered in the order of Sections.SECTION_ORDER. When two
					// sections set the same opt-out, the one later in that list wins.
					for (int i = 0; i < Sections.SECTION_ORDER.size(); i++) {
						String sectionName = (String) Sections.SECTION_ORDER.get(i);
						if (sectionMap.containsKey(sectionName)) {
							ids.add(sectionMap.get(sectionName).getId());
						}
					}
					// Maps each collected id back to its name and reads the opt-outs that each
					// section type carries. UsNat sets all three, UsCa sets sharing and sale, and
					// the six other state sections set targeted advertising and sale.
					for (int i = 0, sIdx = ids.size(); i < sIdx; i++) {
						Integer sectionId = ids.get(i);
						String sectionName2 = (String) Sections.SECTION_ID_NAME_MAP.get(sectionId);
						EncodableSection section = null;
						if (sectionMap.containsKey(sectionName2))
							section = sectionMap.get(sectionName2);
						// Each branch has its own catch, so a field that fails to read stops only
						// that section. Fields assigned earlier in that section keep their new
						// values.
						if (section instanceof UsNat) {
							try {
								UsNat tcfSection = (UsNat) section;
								List keys;
								keys = UsNatField.USNAT_CORE_SEGMENT_FIELD_NAMES;
								// The (int) cast unboxes the returned object; a value that is not
								// an Integer throws, and the catch below logs it.
								sharingOptOut = (int) tcfSection.getFieldValue("SharingOptOut");
								targetedAdvertisingOptOut = (int) tcfSection.getFieldValue("TargetedAdvertisingOptOut");
								saleOptOut = (int) tcfSection.getFieldValue("SaleOptOut");
							} catch (Exception e) {
								Log.e("QuateDex", "ConsentManager.getAnalyticsConsentMap() Error decoding GPP String", e);
							}
						} else if (section instanceof UsCa) {
							try {
								UsCa usSection = (UsCa) section;
								List keys;
								keys = UsCaField.USCA_CORE_SEGMENT_FIELD_NAMES;
								sharingOptOut = (int) usSection.getFieldValue("SharingOptOut");
								saleOptOut = (int) usSection.getFieldValue("SaleOptOut");
							} catch (Exception e) {
								Log.e("QuateDex", "ConsentManager.getAnalyticsConsentMap() Error decoding GPP String", e);
							}
						} else if (section instanceof UsFl) {
							try {
								UsFl usNatSection = (UsFl) section;
								List keys;
								keys = UsFlField.USFL_CORE_SEGMENT_FIELD_NAMES;
								targetedAdvertisingOptOut = (int) usNatSection.getFieldValue("TargetedAdvertisingOptOut");
								saleOptOut = (int) usNatSection.getFieldValue("SaleOptOut");
							} catch (Exception e) {
								Log.e("QuateDex", "ConsentManager.getAnalyticsConsentMap() Error decoding GPP String", e);
							}
						} else if (section instanceof UsMt) {
							try {
								UsMt section2 = (UsMt) section;
								List keys;
								keys = UsMtField.USMT_CORE_SEGMENT_FIELD_NAMES;
								targetedAdvertisingOptOut = (int) section2.getFieldValue("TargetedAdvertisingOptOut");
								saleOptOut = (int) section2.getFieldValue("SaleOptOut");
							} catch (Exception e) {
								Log.e("QuateDex", "ConsentManager.getAnalyticsConsentMap() Error decoding GPP String", e);
							}
						} else if (section instanceof UsUt) {
							try {
								UsUt section2 = (UsUt) section;
								List keys;
								keys = UsUtField.USUT_CORE_SEGMENT_FIELD_NAMES;
								targetedAdvertisingOptOut = (int) section2.getFieldValue("TargetedAdvertisingOptOut");
								saleOptOut = (int) section2.getFieldValue("SaleOptOut");
							} catch (Exception e) {
								Log.e("QuateDex", "ConsentManager.getAnalyticsConsentMap() Error decoding GPP String", e);
							}
						} else if (section instanceof UsVa) {
							try {
								UsVa section2 = (UsVa) section;
								List keys;
								keys = UsVaField.USVA_CORE_SEGMENT_FIELD_NAMES;
								targetedAdvertisingOptOut = (int) section2.getFieldValue("TargetedAdvertisingOptOut");
								saleOptOut = (int) section2.getFieldValue("SaleOptOut");
							} catch (Exception e) {
								Log.e("QuateDex", "ConsentManager.getAnalyticsConsentMap() Error decoding GPP String", e);
							}
						} else if (section instanceof UsCo) {
							try {
								UsCo section2 = (UsCo) section;
								List keys;
								keys = UsCoField.USCO_CORE_SEGMENT_FIELD_NAMES;
								targetedAdvertisingOptOut = (int) section2.getFieldValue("TargetedAdvertisingOptOut");
								saleOptOut = (int) section2.getFieldValue("SaleOptOut");
							} catch (Exception e) {
								Log.e("QuateDex", "ConsentManager.getAnalyticsConsentMap() Error decoding GPP String", e);
							}
						} else if (section instanceof UsCt) {
							try {
								UsCt section2 = (UsCt) section;
								List keys;
								keys = UsCtField.USCT_CORE_SEGMENT_FIELD_NAMES;
								targetedAdvertisingOptOut = (int) section2.getFieldValue("TargetedAdvertisingOptOut");
								saleOptOut = (int) section2.getFieldValue("SaleOptOut");
							} catch (Exception e) {
								Log.e("QuateDex", "ConsentManager.getAnalyticsConsentMap() Error decoding GPP String", e);
							}
						} else
							Log.e("QuateDex", "ConsentManager.getAnalyticsConsentMap() UNKNOWN section: " + section.getName());

					}
				}
			} catch (Exception e) {
				Log.e("QuateDex", "ConsentManager.getAnalyticsConsentMap() Error decoding GPP String", e);
			}

			// Any opt-out other than the unset marker 2, including 0, denies both ad-data types,
			// while ANALYTICS_STORAGE and AD_STORAGE stay granted. Example: a lone UsCa section
			// with SharingOptOut 2 and SaleOptOut 1 leaves sharing and targeted at 2, but
			// saleOptOut of 1 triggers the denial.
			if (sharingOptOut != 2
					|| targetedAdvertisingOptOut != 2
					|| saleOptOut != 2) {
				map.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, FirebaseAnalytics.ConsentStatus.DENIED);
				map.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, FirebaseAnalytics.ConsentStatus.DENIED);
			}

		}

		return map;
	}

	/**
	 * Does nothing unless the activity's PreferenceStore and SharedPreferences are both non-null.
	 * Otherwise it stamps the update time and logs a SELECT_CONTENT event only when the UMP status
	 * name differs from the stored one. It then hands the recomputed consent map to
	 * FirebaseAnalytics.setConsent.
	 */
	public static void updateConsentStatus(AdActivity act, ConsentInformation consentInformation) {
		
		PreferenceStore settings = act.getSettings();
		SharedPreferences prefs = act.prefs;
		if (settings != null && prefs != null) {
			// Stamped on every call, before checking whether anything changed.
			settings.setLong("pref_ad_consent_update_last_time", System.currentTimeMillis());
			String consentStatusName_new = "UNKNOWN";
			// The stored name defaults to "UNKNOWN", the same value the new name starts with.
			String consentStatusName = prefs.getString("pref_consent_status", consentStatusName_new);
			// Statuses other than the three listed keep the name "UNKNOWN", so a first run that
			// still reports an unknown status logs no event.
			switch (consentInformation.getConsentStatus()) {
				case ConsentInformation.ConsentStatus.OBTAINED:
					consentStatusName_new = "OBTAINED";
					break;
				case ConsentInformation.ConsentStatus.REQUIRED:
					consentStatusName_new = "REQUIRED";
					break;
				case ConsentInformation.ConsentStatus.NOT_REQUIRED:
					consentStatusName_new = "NOT_REQUIRED";
					break;
			}
			
			if (!consentStatusName.equals(consentStatusName_new)) {
				// commit writes synchronously, so the new name is stored before the event is
				// logged, and a repeated call with the same status logs nothing.
				prefs.edit().putString("pref_consent_status", consentStatusName_new).commit();
				Bundle bundle = new Bundle();
				bundle.putString(FirebaseAnalytics.Param.ITEM_ID, consentStatusName_new.toString());
				bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "privacy_policy.eu_consent");
				((AppComponent) SharedHolder.getFirst()).logEvent(bundle, FirebaseAnalytics.Event.SELECT_CONTENT);
			}
			
			// Recomputed on every call, not only when the status name changed, so a change in the
			// stored IAB keys alone still reaches setConsent.
			EnumMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consentMap = getAnalyticsConsentMap(prefs);
			// SharedHolder.getFirst() is cast to AppComponent here and for logEvent; the cast
			// throws if the first held object is of another type.
			FirebaseAnalytics analytics = ((AppComponent) SharedHolder.getFirst()).getAnalytics();

			// Each status becomes a lowercase "granted" or "denied" string under its consent
			// type's key. getAnalyticsConsentMap puts all four types before any branch, so each
			// null check below passes.
			Bundle params = new Bundle();
			FirebaseAnalytics.ConsentStatus adStorage = consentMap.get(FirebaseAnalytics.ConsentType.AD_STORAGE);
			if (adStorage != null) {
				switch (adStorage) {
					case GRANTED:
						params.putString("ad_storage", "granted");
						break;
					case DENIED:
						params.putString("ad_storage", "denied");
						break;
				}
			}

			FirebaseAnalytics.ConsentStatus analyticsStorage = consentMap.get(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE);
			if (analyticsStorage != null) {
				switch (analyticsStorage) {
					case GRANTED:
						params.putString("analytics_storage", "granted");
						break;
					case DENIED:
						params.putString("analytics_storage", "denied");
						break;
				}
			}

			FirebaseAnalytics.ConsentStatus adUserData = consentMap.get(FirebaseAnalytics.ConsentType.AD_USER_DATA);
			if (adUserData != null) {
				switch (adUserData) {
					case GRANTED:
						params.putString("ad_user_data", "granted");
						break;
					case DENIED:
						params.putString("ad_user_data", "denied");
						break;
				}
			}

			FirebaseAnalytics.ConsentStatus adPersonalization = consentMap.get(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION);
			if (adPersonalization != null) {
				switch (adPersonalization) {
					case GRANTED:
						params.putString("ad_personalization", "granted");
						break;
					case DENIED:
						params.putString("ad_personalization", "denied");
						break;
				}
			}

			// The release build reached the measurement SDK's internal setConsent(Bundle) (R8 inlined
			// FirebaseAnalytics.setConsent); the public call sets the same consent types:
			/* analytics.throws_.zzG(params); */
			analytics.setConsent(consentMap);
		}
	}

	/**
	 * Fetches the UMP ConsentInformation for the activity and returns it unchanged. The checks
	 * only log when the stored keys mix regimes: gdprApplies 1 together with GPP data, or
	 * gdprApplies 0 together with TCF purpose consents.
	 */
	public static ConsentInformation createConsentInformation(AdActivity act) {
		SharedPreferences prefs = act.prefs;

		ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(act);
		
		int isGDPR = prefs.getInt("IABTCF_gdprApplies", 0);
		String purposeConsents = prefs.getString("IABTCF_PurposeConsents", null);
		final String gpp_sid = prefs.getString("IABGPP_GppSID", null);
		final String gpp_str = prefs.getString("IABGPP_HDR_GppString", null);

		// && binds tighter than ||, so the GPP side holds when the SID is present and not "-1", or
		// when any GPP string is stored. Example: gdprApplies 1, SID null and a stored string logs
		// INVALID.
		if (isGDPR == 1
				&& (gpp_sid != null && !"-1".equals(gpp_sid) || gpp_str != null)) {
			Log.e("QuateDex", String.format("ConsentManager.createConsentInformation() INVALID"));
		} else if (isGDPR == 0 && purposeConsents != null) {
			Log.e("QuateDex", String.format("ConsentManager.createConsentInformation() INVALID"));
		}

		// Returned whether or not INVALID was logged; these checks change nothing the caller
		// receives.
		return consentInformation;
	}
}
