package listener;

import android.os.Bundle;

/** Receives an analytics event by name with its parameters. */
public interface AnalyticsEventListener {
    void onEvent(String name, Bundle params);
}
