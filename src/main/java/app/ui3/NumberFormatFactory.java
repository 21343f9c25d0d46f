package app.ui3;

import java.util.HashMap;

import app.core2.AlertType;
import hu.selronia.quatedex.R;

/**
 * Icon tables by kind. Kind 0: the icon of each alert type (icons), calls and watch search with
 * their own icons, messages and calendar with theirs, every app alert with the notification icon.
 */
public final class NumberFormatFactory {

    public final int kind;

    public final HashMap icons = new HashMap();

    public NumberFormatFactory(int kind) {
        this.kind = kind;
        if (kind == 0) {
            for (AlertType type : AlertType.values()) {
                int icon;
                switch (type) {
                    case ALERT_CALL_TEXT:
                    case ALERT_CALL_TEXT_STOP:
                        icon = R.drawable.g_ic_call;
                        break;
                    case ALERT_SEARCH_WATCH:
                    case ALERT_SEARCH_WATCH_STOP:
                        icon = R.drawable.round_watch_24;
                        break;
                    case ALERT_MESSAGE:
                    case ALERT_EMAIL:
                        icon = R.drawable.ic_message_24p;
                        break;
                    case ALERT_CALENDAR:
                        icon = R.drawable.ic_baseline_calendar_today_24;
                        break;
                    default:
                        icon = R.drawable.ic_notification;
                        break;
                }
                icons.put(type, icon);
            }
        }
    }
}
