package hu.selronia.quatedex.ui.watch_face;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Holds the checked style option (a button id) of the watch-face style toggle. */
public class WatchFaceStyleViewModel extends ViewModel {
    public final MutableLiveData styleOption = new MutableLiveData();
}
