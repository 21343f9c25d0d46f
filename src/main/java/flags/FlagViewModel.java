package flags;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** One on/off setting that a toggle button edits through its binding. */
public class FlagViewModel extends ViewModel {
    public final MutableLiveData<Boolean> flag = new MutableLiveData<>();

    public void setFlag(boolean checked) {
        flag.setValue(checked);
    }
}
