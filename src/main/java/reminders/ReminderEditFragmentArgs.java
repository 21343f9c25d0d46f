package reminders;

import android.os.Bundle;

/** Navigation arguments of the reminder editor: the reminder's id under "reminderEntityId", -1 for a new one. */
public final class ReminderEditFragmentArgs {
    public final long reminderId;

    public ReminderEditFragmentArgs(long reminderId) {
        this.reminderId = reminderId;
    }

    public static ReminderEditFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(ReminderEditFragmentArgs.class.getClassLoader());
        return new ReminderEditFragmentArgs(bundle.containsKey("reminderEntityId") ? bundle.getLong("reminderEntityId") : -1L);
    }

    public long getReminderId() {
        return reminderId;
    }
}
