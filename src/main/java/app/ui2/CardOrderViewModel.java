package app.ui2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.List;
import java.util.concurrent.Executor;

import app.ui.BackgroundTask;
import hu.selronia.quatedex.db.AppDatabase;

/**
 * The main-card settings list: every feature once, the stored ones first, in the stored order and
 * shown, then the others hidden. pref_main_cards holds the shown features' names comma-joined;
 * with nothing stored the default-visible features are shown, an empty value shows none.
 */
public class CardOrderViewModel extends AndroidViewModel {
    public final MutableLiveData<List<SettingItem>> cards = new MutableLiveData<>();
    /** The same list; the card list's observer reads it under this name. */
    public final MutableLiveData<List<SettingItem>> items = cards;
    /** The same list, as the card rows read it when one is clicked. */
    public final MutableLiveData<List<SettingItem>> settingItems = cards;

    public CardOrderViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The cards are read on the main thread (BackgroundTask kind 3: its shown items set their value there). Only the
     * first call reads, so a recreated view (a rotation) keeps the cards being arranged.
     */
    public final void loadCards() {
        if (cards.getValue() != null) {
            return;
        }
        ((Executor) AppDatabase.databaseSettings.first).execute(new BackgroundTask(this, 3));
    }
}
