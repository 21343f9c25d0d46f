package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import dalnofen.DndEditViewModel;
import hu.selronia.quatedex.R;

/**
 * The views of fragment_dnd_edit (the do-not-disturb schedule editor) and its view model. The views
 * come in the order the mapper passes them; the screen, the binding and its listeners name some of
 * them differently, and each of those names holds the same view.
 */
public abstract class FragmentDndEditBinding extends ViewDataBinding {

    public final ViewStubProxy stubProxy;
    public final TextInputEditText nameInput;
    public final TextInputEditText nameEdit;
    public final TextInputLayout textInputLayoutDescription;
    public final CoordinatorLayout coordinatorLayout;
    public final AppBarLayout appBarLayout;
    public final MaterialSwitch bluetoothSwitch;
    public final MaterialSwitch switch1;
    public final MaterialSwitch enableBluetooth;
    public final MaterialSwitch callSwitch;
    public final MaterialSwitch switch2;
    public final MaterialSwitch callCheck;
    public final MaterialSwitch notificationSwitch;
    public final MaterialSwitch switch3;
    public final MaterialTextView optionsLabel;
    public final MaterialTextView statusText;
    public final MaterialTextView layoutEnableBluetooth;
    public final ViewStubProxy secondStubProxy;
    public final ToggleButton chipSun;
    public final ToggleButton chipMon;
    public final ToggleButton chipTue;
    public final ToggleButton chipWed;
    public final ToggleButton chipThu;
    public final ToggleButton chipFri;
    public final ToggleButton chipSat;
    public final ToggleButton daySun;
    public final ToggleButton dayMon;
    public final ToggleButton dayTue;
    public final ToggleButton dayWed;
    public final ToggleButton dayThu;
    public final ToggleButton dayFri;
    public final ToggleButton daySat;
    public final MaterialSwitch enabledSwitch;
    public final MaterialSwitch switch4;
    public final MaterialSwitch enabledCheck;
    public final TextInputEditText timeEnd;
    public final TextInputLayout timeEndLayout;
    public final TextInputEditText timeStart;
    public final TextInputLayout timeStartLayout;
    public final MaterialToolbar toolbar;

    public DndEditViewModel viewModel;

    public FragmentDndEditBinding(DataBindingComponent bindingComponent, View root, ViewStubProxy adStub,
                                  TextInputEditText nameInput, TextInputLayout nameLayout, CoordinatorLayout rootLayout,
                                  MaterialDivider divider, MaterialSwitch bluetoothSwitch, MaterialSwitch callSwitch,
                                  MaterialSwitch notificationSwitch, MaterialTextView optionsLabel, ViewStubProxy bannerStub,
                                  ToggleButton day1, ToggleButton day2, ToggleButton day3, ToggleButton day4,
                                  ToggleButton day5, ToggleButton day6, ToggleButton day7, MaterialSwitch enabledSwitch,
                                  TextInputEditText timeEnd, TextInputLayout timeEndLayout, TextInputEditText timeStart,
                                  TextInputLayout timeStartLayout, MaterialToolbar toolbar) {
        super(bindingComponent, root, 1);
        this.stubProxy = adStub;
        this.nameInput = this.nameEdit = nameInput;
        this.textInputLayoutDescription = nameLayout;
        this.coordinatorLayout = rootLayout;
        this.appBarLayout = root.findViewById(R.id.app_bar_layout);
        this.bluetoothSwitch = this.enableBluetooth = this.switch1 = bluetoothSwitch;
        this.callSwitch = this.callCheck = this.switch2 = callSwitch;
        this.notificationSwitch = this.switch3 = notificationSwitch;
        this.optionsLabel = this.layoutEnableBluetooth = this.statusText = optionsLabel;
        this.secondStubProxy = bannerStub;
        // The day fields name the buttons by position, as the alarm and reminder editors' bindings
        // do and as the weekday binder takes them (dayMon first); the chips in a Sunday-first week.
        this.chipSun = this.dayMon = day1;
        this.chipMon = this.dayTue = day2;
        this.chipTue = this.dayWed = day3;
        this.chipWed = this.dayThu = day4;
        this.chipThu = this.dayFri = day5;
        this.chipFri = this.daySat = day6;
        this.chipSat = this.daySun = day7;
        this.enabledSwitch = this.enabledCheck = this.switch4 = enabledSwitch;
        this.timeEnd = timeEnd;
        this.timeEndLayout = timeEndLayout;
        this.timeStart = timeStart;
        this.timeStartLayout = timeStartLayout;
        this.toolbar = toolbar;
    }

    public static FragmentDndEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (FragmentDndEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dnd_edit, root, attachToRoot, null);
    }
}
