package app.call.chart;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.ads.BaseViewModel;
import app.core2.AppComponent;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;

public class ContactSortViewModel extends BaseViewModel {

    public final MutableLiveData<String> nameOrderLiveData = new MutableLiveData<>();

    public final MutableLiveData sortLiveData = new MutableLiveData();

    /** The sort toggle's checked id under the name the toggle binding's listener writes. */
    public final MutableLiveData sortLabel = sortLiveData;
    /** The name order under the name the sort sheet's toggle observer sets. */
    public final MutableLiveData nameOrder = nameOrderLiveData;

    public ContactSortViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public final void loadData(Bundle wearableData) {
        PreferenceStore preferenceStore = ((AppComponent) SharedHolder.getInstance()).getPreferences();
        // A missing preference falls back to "DEFAULT".
        nameOrderLiveData.setValue(preferenceStore.getString("pref_call_contacts_name_order", "DEFAULT"));
        // The name order is set first and then read back to choose the sort id. Any value other
        // than LAST_NAME or FIRST_NAME, including DEFAULT, maps to the default id.
        switch ((String) nameOrderLiveData.getValue()) {
            case "LAST_NAME":
                sortLiveData.setValue(2131362125);
                break;
            case "FIRST_NAME":
                sortLiveData.setValue(2131362123);
                break;
            default:
                sortLiveData.setValue(2131362122);
                break;
        }
    }

    /** Checks the button of a name order that was picked (LAST_NAME, FIRST_NAME, else the default one). */
    public final void showNameOrder(Object nameOrder) {
        int buttonId = "LAST_NAME".equals(nameOrder) ? 2131362125
                : "FIRST_NAME".equals(nameOrder) ? 2131362123 : 2131362122;
        if (!Integer.valueOf(buttonId).equals(sortLiveData.getValue())) {
            sortLiveData.setValue(buttonId);
        }
    }
}
