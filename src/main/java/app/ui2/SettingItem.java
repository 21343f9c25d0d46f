package app.ui2;

import androidx.lifecycle.MutableLiveData;

/**
 * One card of the main screen in the card settings list: the feature it shows and whether it is
 * shown. Two items are equal when they show the same feature.
 */
public final class SettingItem {
    public final TrackingFeature kind;
    public final MutableLiveData visible = new MutableLiveData(Boolean.FALSE);

    public SettingItem(TrackingFeature kind) {
        this.kind = kind;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SettingItem && ((SettingItem) other).kind == kind;
    }

    @Override
    public int hashCode() {
        return kind.hashCode();
    }
}
