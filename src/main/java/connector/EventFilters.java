package connector;

import android.os.Bundle;

import com.google.firebase.analytics.connector.internal.zzd;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/** The analytics connector's checks on an event before it is logged, done by the library's own rules. */
public final class EventFilters {
    /** Origins the connector refuses: those the library's origin check does not allow. */
    public static final Set<String> reservedNames = new AbstractSet<String>() {
        @Override
        public boolean contains(Object o) {
            return o instanceof String && !zzd.zzf((String) o);
        }

        @Override
        public Iterator<String> iterator() {
            return Collections.emptyIterator();
        }

        @Override
        public int size() {
            return 0;
        }
    };

    private EventFilters() {
    }

    public static boolean hasValidParams(Bundle params, String name) {
        return zzd.zza(name, params);
    }

    public static boolean isEventAllowed(String origin, String name, Bundle params) {
        return zzd.zzb(origin, name, params);
    }
}
