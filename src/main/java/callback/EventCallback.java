/*
 * Callback that receives a named event string together with its Bundle of data.
 */
package callback;

import android.os.Bundle;

public interface EventCallback {

    void onEvent(String event, Bundle data);
}
