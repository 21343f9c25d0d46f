// Stand-in for firebase-perf's PerfSession (firebase-perf is not served). Performance monitoring is not rebuilt: a
// session is an id and whether it is verbose, written to and read from a Parcel.
package com.google.firebase.perf.session;

import android.os.Parcel;
import android.os.Parcelable;

public class PerfSession implements Parcelable {
    private final String sessionId;
    private boolean isGaugeAndEventCollectionEnabled;

    public PerfSession(Parcel parcel) {
        sessionId = parcel.readString();
        isGaugeAndEventCollectionEnabled = parcel.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(sessionId);
        out.writeByte((byte) (isGaugeAndEventCollectionEnabled ? 1 : 0));
    }
}
