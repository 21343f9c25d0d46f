package androidx.preference;

import android.widget.CompoundButton;

/**
 * A binding's check-change callback as the data-binding compiler generates it: it reports the
 * change, tagged with its source id, to its binding when the binding takes such callbacks
 * (Listener); bindings that take none leave it unanswered. Made without a listener, it is the
 * method reference the call settings' binding hands every switch: the bound view model's
 * checkToggleCount, the messenger-call toggles' paid-option check.
 */
public final class Com1_2 implements CompoundButton.OnCheckedChangeListener {
    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton button, boolean checked);
    }

    public final Object listener;
    public final int sourceId;

    /** The bound view model, set by a binding that makes this holder without a listener. */
    public Object const_;

    public Com1_2() {
        this(null, 0);
    }

    public Com1_2(Object listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (listener instanceof Listener) {
            ((Listener) listener)._internalCallbackOnCheckedChanged(sourceId, button, checked);
        } else if (const_ instanceof app.call.chart.SettingsViewModel) {
            ((app.call.chart.SettingsViewModel) const_).checkToggleCount(button);
        }
    }
}
