/*
 * Holds the navigation arguments for the notification edit screen, which consist of one required
 * long: the group entity id. fromBundle copies that id from a Bundle into the map and fails fast
 * when it is absent. The getter, equals, hashCode and toString all read that single entry.
 */
package app.notification;

import android.os.Bundle;

import java.util.HashMap;

public final class NotificationEditFragmentArgs {
    public final HashMap arguments = new HashMap();

    public static NotificationEditFragmentArgs fromBundle(Bundle bundle) {
        NotificationEditFragmentArgs notificationEditFragmentArgs = new NotificationEditFragmentArgs();
        // The class loader is set before any read, so that parcelable values in the bundle can be
        // unmarshalled.
        bundle.setClassLoader(NotificationEditFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("notificationGroupEntityId")) {
            // The long from getLong is autoboxed into a Long, which the getter later unboxes.
            notificationEditFragmentArgs.arguments.put("notificationGroupEntityId", bundle.getLong("notificationGroupEntityId"));
            return notificationEditFragmentArgs;
        }
        // The argument has no default, so a bundle without the key throws here rather than
        // producing an empty holder.
        throw new IllegalArgumentException("Required argument \"notificationGroupEntityId\" is missing and does not have an android:defaultValue");
    }

    public long getNotificationGroupEntityId() {
        return ((Long) this.arguments.get("notificationGroupEntityId")).longValue();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NotificationEditFragmentArgs notificationEditFragmentArgs = (NotificationEditFragmentArgs) obj;
        // Holders built by fromBundle always contain the key, so in practice equality reduces to
        // equal ids.
        return this.arguments.containsKey("notificationGroupEntityId") == notificationEditFragmentArgs.arguments.containsKey("notificationGroupEntityId") && getNotificationGroupEntityId() == notificationEditFragmentArgs.getNotificationGroupEntityId();
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int in the same way as Long.hashCode. For example, id 5
        // gives 31 + 5 = 36.
        return 31 + (((int) (getNotificationGroupEntityId() ^ (getNotificationGroupEntityId() >>> 32))) ^ 0);
    }

    @Override
    public String toString() {
        return "NotificationEditFragmentArgs{notificationGroupEntityId=" + getNotificationGroupEntityId() + "}";
    }
}
