package receiver;

import listener.AnalyticsEventListener;

/** Receives the analytics events that crash reporting itself logged (origin "clx"). */
public interface ClxEventReceiver extends AnalyticsEventListener {
}
