package listener;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import alarms.FilterViewModel;
import app.ui.binding.SettingsBinding;
import hu.selronia.quatedex.db.AlarmEntity;

/**
 * Kind 7: the alarm editor's name field writes its text into the alarm being edited (in place, as
 * the weekday toggles do); without a view model or alarm the text is dropped.
 */
public final class BindingListener implements InverseBindingListener {
    public final Object owner;
    public final int kind;

    public BindingListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChange() {
        SettingsBinding binding = (SettingsBinding) owner;
        String name = TextViewBindingAdapter.getTextString(binding.searchInput);
        FilterViewModel viewModel = binding.viewModel;
        if (viewModel != null) {
            MutableLiveData alarm = viewModel.alarm;
            if (alarm != null && alarm.getValue() != null) {
                ((AlarmEntity) alarm.getValue()).setName(name);
            }
        }
    }
}
