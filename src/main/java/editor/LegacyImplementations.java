package editor;

import android.os.Bundle;

/** Navigation arguments of the alarm editor: the alarm's id under "alarmEntityId", -1 for a new one. */
public final class LegacyImplementations {
    public final long alarmId;

    public LegacyImplementations(long alarmId) {
        this.alarmId = alarmId;
    }

    public static LegacyImplementations fromBundle(Bundle bundle) {
        bundle.setClassLoader(LegacyImplementations.class.getClassLoader());
        return new LegacyImplementations(bundle.containsKey("alarmEntityId") ? bundle.getLong("alarmEntityId") : -1L);
    }

    public long getAlarmId() {
        return alarmId;
    }
}
