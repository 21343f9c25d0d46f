package tracking;

import org.json.JSONObject;

import app.support.SignatureComponentHelper;
import settings.FeatureFlags;
import settings.SessionData;
import settings.Settings;
import settings.SettingsTransform;

/**
 * Kind 12: the settings used when the JSON's settings_version is not one that can be read. Every
 * value is the default: one hour's validity, 8 custom exception events per session, reports
 * collected but no ANRs or build ids, 10 on-demand uploads a minute with backoff 1.2 per 60 s.
 */
public final class ActivityTracker implements SettingsTransform {
    public final int kind;

    public ActivityTracker(int kind) {
        this.kind = kind;
    }

    @Override
    public final Settings parseSettings(SignatureComponentHelper helper, JSONObject json) {
        return new Settings(System.currentTimeMillis() + 3600 * 1000L, new SessionData(8),
                new FeatureFlags(true, false, false), 10.0, 1.2, 60);
    }
}
