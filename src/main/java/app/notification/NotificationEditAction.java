/*
 * Navigation directions for the edit-group action, carrying one optional long argument,
 * notificationGroupEntityId, in a map. getArguments turns the map into the Bundle that the
 * destination reads, writing -1 when the id was never set. equals, hashCode and toString all read
 * the id through its getter.
 */
package app.notification;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import hu.selronia.quatedex.R;

import java.util.HashMap;

public final class NotificationEditAction implements NavDirections {
  /**
   * Keys map to boxed values, and only notificationGroupEntityId is read.
   */
  public final HashMap arguments = new HashMap();

  @Override
  public final Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("notificationGroupEntityId")) {
      long notificationGroupEntityId = (long) arguments.get("notificationGroupEntityId");
      __result.putLong("notificationGroupEntityId", notificationGroupEntityId);
    } else {
      __result.putLong("notificationGroupEntityId", -1L);
    }
    return __result;
  }

  @Override
  public final int getActionId() {
    return R.id.action_editNotification;
  }

  public final long getNotificationGroupEntityId() {
    // Reads the stored value with no default, so unlike getArguments it needs the key to be set;
    // equals, hashCode and toString depend on it.
    return (long) arguments.get("notificationGroupEntityId");
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NotificationEditAction that = (NotificationEditAction) object;
    if (arguments.containsKey("notificationGroupEntityId") != that.arguments.containsKey("notificationGroupEntityId")) {
      return false;
    }
    if (getNotificationGroupEntityId() != that.getNotificationGroupEntityId()) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = 1;
    // Folds the 64-bit id into an int by XOR of its halves (id 5 gives 5), then mixes in the
    // action id with the factor 31.
    result = 31 * result + (int)(getNotificationGroupEntityId() ^ (getNotificationGroupEntityId() >>> 32));
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public final String toString() {
    return "ActionNavigationFragmentNotificationToNotificationEditFragment("
        + "actionId=" + getActionId() + "){"
        + "notificationGroupEntityId=" + getNotificationGroupEntityId()
        + "}";
  }
}
