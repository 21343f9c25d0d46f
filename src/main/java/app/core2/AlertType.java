package app.core2;

/**
 * Alert kinds that a notification group or a phone event asks the watch to show. Each name is also
 * an intent action of MiBandIntentService and the name of the {@link WatchCommand} that shows it.
 */
public enum AlertType {
    ALERT_CALL_TEXT,
    ALERT_CALL_TEXT_STOP,
    ALERT_SEARCH_WATCH,
    ALERT_SEARCH_WATCH_STOP,
    ALERT_MESSAGE,
    ALERT_EMAIL,
    ALERT_WHATSAPP,
    ALERT_WECHAT,
    ALERT_FACEBOOK,
    ALERT_TWITTER,
    ALERT_QQ,
    ALERT_INSTAGRAM,
    ALERT_LINKED_IN,
    ALERT_CALENDAR,
    ALERT_MESSENGER,
    ALERT_VIBER,
    ALERT_LINE,
    ALERT_KAKAOTALK,
    ALERT_SKYPE,
    ALERT_VK,
    ALERT_TELEGRAM,
    ALERT_YOUTUBE,
    ALERT_SNAPCHAT,
    ALERT_HANGOUTS,
    ALERT_FLICKR,
    ALERT_TUMBLR,
    ALERT_PRINTEST,
    ALERT_APP,
    ALERT_DEFAULT
}
