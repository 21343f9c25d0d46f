/*
 * Holds the colour dialog's state as LiveData. modelData carries the edited watch face colour and
 * resourceListData the list of used colours, and both are filled from the navigation arguments.
 * The colour-named fields are aliases of those same two objects, not separate holders. Setting
 * color, colorList or selectedColor therefore changes modelData and notifies all of its observers.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.ads.BaseViewModel;

import java.util.ArrayList;

public class WatchFaceEditViewModel extends BaseViewModel {

    public final MutableLiveData modelData = new MutableLiveData();
    /**
     * The selected index starts at 0 before any argument is read.
     */
    public final MutableLiveData selectedIndex = new MutableLiveData(0);
    public final MutableLiveData resourceListData = new MutableLiveData();
    /** The sheet's names: colors are the used colours (resourceListData); color, colorList and selectedColor the edited one. */
    public final MutableLiveData colors = resourceListData;
    public final MutableLiveData color = modelData;
    public final MutableLiveData colorList = modelData;
    public final MutableLiveData selectedColor = modelData;
    /** Set when the used colours change in place, so their list redraws. */
    public final MutableLiveData colorsChanged = new MutableLiveData();

    public WatchFaceEditViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate(Bundle args) {

        // Only a call made while modelData is empty reads the arguments, so repeat onCreate calls
        // keep whatever was set since.
        if (modelData.getValue() == null) {
            modelData.setValue(
                    WatchFaceColorDialogArgs
                            .fromBundle(args)
                            .getWatchFaceColor());

            ArrayList ptr =
                    WatchFaceColorDialogArgs.fromBundle(args).getUsedWatchFaceColors();

            resourceListData.setValue(ptr);
        }
    }
}
