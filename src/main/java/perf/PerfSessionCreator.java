/*
 * Parcelable creator that rebuilds a PerfSession from a Parcel and allocates PerfSession arrays of
 * the requested size when a Parcel reads arrays.
 */
package perf;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.perf.session.PerfSession;

public final class PerfSessionCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new PerfSession(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new PerfSession[size];
    }
}
