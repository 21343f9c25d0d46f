package androidx.appcompat.widget;

/**
 * The phone's music state as the watch sees it: the active media session's controller and
 * transport controls (null when no session is active) and whether it is playing.
 */
public final class LPt6 {
    /** Whether a media controller was found. */
    public boolean throws_;
    /** The active android.media.session.MediaController, or null. */
    public Object extends_;
    /** Its MediaController.TransportControls, or null. */
    public Object finally_;
    /** Whether music is playing. */
    public boolean default__2;
}
