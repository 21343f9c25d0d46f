package app.ui.binding;

import settings.ListenerHolder;

/**
 * Writes a view's current value back to the holder: index 0 is title text, 1 is toggle1, 2 is
 * subtitle text, 3 is toggle2, and any other value is toggle3.
 */
public final class SettingsCheckListener implements androidx.databinding.InverseBindingListener {

    public final int index;
    public final SettingsBinding5 owner;

    public SettingsCheckListener(SettingsBinding5 binding, int index) {
        this.index = index;
        this.owner = binding;
    }

    @Override
    public final void onChange() {
        // The view is read before the holder is checked. With no holder or a null target field,
        // that value is dropped and nothing is written.
        int i = this.index;
        SettingsBinding5 b5 = this.owner;
        switch (i) {
            case 0:
                String titleStr = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(b5.titleInput);
                ListenerHolder l0 = b5.listener;
                if (l0 != null) {
                    androidx.lifecycle.LiveData n = l0.title;
                    if (n != null) {
                        ((androidx.lifecycle.MutableLiveData) n).setValue(titleStr);
                        break;
                    }
                }
                break;
            case 1:
                boolean isChecked1 = b5.toggle1.isChecked();
                ListenerHolder l1 = b5.listener;
                if (l1 != null) {
                    androidx.lifecycle.LiveData n = l1.firstToggleChecked;
                    if (n != null) {
                        ((androidx.lifecycle.MutableLiveData) n).setValue(isChecked1);
                        break;
                    }
                }
                break;
            case 2:
                String subtitleStr = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(b5.subtitleInput);
                ListenerHolder l2 = b5.listener;
                if (l2 != null) {
                    androidx.lifecycle.LiveData n = l2.subtitle;
                    if (n != null) {
                        ((androidx.lifecycle.MutableLiveData) n).setValue(subtitleStr);
                        break;
                    }
                }
                break;
            case 3:
                boolean isChecked2 = b5.toggle2.isChecked();
                ListenerHolder l3 = b5.listener;
                if (l3 != null) {
                    androidx.lifecycle.LiveData n = l3.secondToggleChecked;
                    if (n != null) {
                        ((androidx.lifecycle.MutableLiveData) n).setValue(isChecked2);
                        break;
                    }
                }
                break;
            default:
                boolean isChecked3 = b5.toggle3.isChecked();
                ListenerHolder l4 = b5.listener;
                if (l4 != null) {
                    androidx.lifecycle.LiveData n = l4.thirdToggleChecked;
                    if (n != null) {
                        ((androidx.lifecycle.MutableLiveData) n).setValue(isChecked3);
                        break;
                    }
                }
                break;
        }
    }
}
