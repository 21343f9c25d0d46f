// Stand-in for firebase-perf's PerfSession (firebase-perf is not served). Performance monitoring is not rebuilt: a
// session is an id and whether it is verbose, written to and read from a Parcel.
package com.google.firebase.perf.session;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class PerfSession implements Parcelable {
    private final String sessionId;
    private boolean isGaugeAndEventCollectionEnabled;

    public PerfSession(String sessionId) {
        this.sessionId = sessionId;
    }

    public PerfSession(Parcel parcel) {
        sessionId = parcel.readString();
        isGaugeAndEventCollectionEnabled = parcel.readByte() != 0;
    }

    public static PerfSession createWithId(String sessionId) {
        return new PerfSession(sessionId != null ? sessionId : UUID.randomUUID().toString().replace("-", ""));
    }

    public String sessionId() {
        return sessionId;
    }

    public boolean isGaugeAndEventCollectionEnabled() {
        return isGaugeAndEventCollectionEnabled;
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
