package aux;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel helper of the custom tabs proxy.
 */
public final class CompoundButtonBindingAdapter {
    private CompoundButtonBindingAdapter() {}

    /**
     * Writes a presence flag, then the object itself when it is not null.
     */
    public static void writeTo(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
