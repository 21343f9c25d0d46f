package gesture;

import android.content.Context;
import android.view.GestureDetector;

/** The same gesture holder as {@link ListenerRegistry}, under the name the editor creates it by. */
public final class GestureHelper extends ListenerRegistry {

    public GestureHelper(Context context, GestureDetector.OnGestureListener listener) {
        super(context, listener);
    }
}
