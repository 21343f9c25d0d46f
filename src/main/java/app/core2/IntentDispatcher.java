package app.core2;

import android.content.Intent;

/** Runs a receiver's intent elsewhere than on the receiving thread (AppComponent.dispatcher). */
public interface IntentDispatcher {
    void dispatch(Intent intent);
}
