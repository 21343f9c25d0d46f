package app.ui2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.core2.AppComponent;
import app.core2.PreferenceStore;

/**
 * The main-card settings list: every feature once, the stored ones first, in the stored order and
 * shown, then the others hidden. pref_main_cards holds the shown features' names comma-joined;
 * with nothing stored the default-visible features are shown, an empty value shows none.
 */
public class CardOrderViewModel extends AndroidViewModel {
    private static final Executor LOADER = Executors.newSingleThreadExecutor();

    public final MutableLiveData<List<SettingItem>> cards = new MutableLiveData<>();
    /** The same list; the card list's observer reads it under this name. */
    public final MutableLiveData<List<SettingItem>> items = cards;
    /** The same list, as the card rows read it when one is clicked. */
    public final MutableLiveData<List<SettingItem>> settingItems = cards;

    public CardOrderViewModel(@NonNull Application application) {
        super(application);
    }

    public final void loadCards() {
        LOADER.execute(() -> {
            PreferenceStore prefs = AppComponent.getPreferences();
            String stored = prefs.getString("pref_main_cards", null);
            List<SettingItem> list = new ArrayList<>();
            if (stored == null) {
                for (TrackingFeature feature : TrackingFeature.values()) {
                    if (feature.isDefaultVisible()) {
                        list.add(shown(feature));
                    }
                }
            } else if (!stored.isEmpty()) {
                for (String name : stored.split(",")) {
                    try {
                        SettingItem item = shown(TrackingFeature.valueOf(name));
                        if (!list.contains(item)) {
                            list.add(item);
                        }
                    } catch (IllegalArgumentException ignored) {
                        // A feature this version no longer has is dropped.
                    }
                }
            }
            for (TrackingFeature feature : TrackingFeature.values()) {
                SettingItem item = new SettingItem(feature);
                if (!list.contains(item)) {
                    list.add(item);
                }
            }
            cards.postValue(list);
        });
    }

    private static SettingItem shown(TrackingFeature feature) {
        SettingItem item = new SettingItem(feature);
        item.visible.postValue(Boolean.TRUE);
        return item;
    }
}
