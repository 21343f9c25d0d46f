package app.callback;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import app.ui.binding.SettingsBinding3;
import hu.selronia.quatedex.ui.watch_face.WatchFaceViewModel;

/**
 * Kind 6: the watch-face settings sheet's upload-method toggle group pushes the id of its checked
 * button into the view model's uploadMethodId; without a view model the change is dropped.
 */
public final class ChainCleaner implements InverseBindingListener {
    public final Object owner;
    public final int kind;

    public ChainCleaner(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChange() {
        SettingsBinding3 binding = (SettingsBinding3) owner;
        int checkedButtonId = binding.toggleGroup.getCheckedButtonId();
        WatchFaceViewModel viewModel = binding.viewModelRef;
        if (viewModel != null) {
            MutableLiveData uploadMethodId = viewModel.uploadMethodId;
            if (uploadMethodId != null) {
                uploadMethodId.setValue(checkedButtonId);
            }
        }
    }
}
