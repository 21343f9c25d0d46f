package result;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import hu.selronia.quatedex.ui.touch.TouchFunctionFragment;

/**
 * A result handed back through a screen's saved state. Kind 1: the app chooser's package becomes
 * the touch screen's music app; the entry is then cleared so it is taken once.
 */
public final class SavedStateObserver implements Observer<Object> {
    public final TouchFunctionFragment fragment;
    public final MutableLiveData result;
    public final int kind;

    public SavedStateObserver(TouchFunctionFragment fragment, MutableLiveData result, int kind) {
        this.fragment = fragment;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (value == null) {
            return;
        }
        fragment.viewModel.musicApp.setValue(value);
        result.setValue(null);
    }
}
