package gesture;

import android.content.Context;
import android.view.GestureDetector;

/**
 * Holds the gesture detector that a view hands its touch events to, reporting to the given
 * listener; the view reads it back as {@link GestureDetector}.
 */
public class ListenerRegistry {
    public Object detector;

    public ListenerRegistry(Context context, GestureDetector.OnGestureListener listener) {
        this.detector = new GestureDetector(context, listener);
    }
}
