/*
 * Holds the views of an alarm editor sheet: an app bar with a toolbar, a search input, seven
 * weekday toggles, a reminder switch, a notes input and an included progress indicator, plus a
 * FilterViewModel variable. The constructor stores the views and adds alias fields for the
 * editor's own names. timeText is the same object as notesInput, and each day field is the same
 * object as the matching toggle field. Only field storage happens here, with no binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ToggleButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import alarms.FilterViewModel;

public abstract class FilterSheetBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;
    /**
     * Holds the ViewStubProxy. The constructor parameter named progressIndicator is what lands
     * here.
     */
    public final androidx.databinding.ViewStubProxy includedBinding;
    public final TextInputEditText searchInput;
    public final TextInputLayout searchLayout;
    public final AppBarLayout appBar;
    public final CoordinatorLayout coordinator;
    /**
     * Holds the included layout's binding, taken from the constructor parameter named
     * includedBinding.
     */
    public final ProgressIndicatorLayoutBinding progressIndicator;
    public final ToggleButton toggleMon;
    public final ToggleButton toggleTue;
    public final ToggleButton toggleWed;
    public final ToggleButton toggleThu;
    public final ToggleButton toggleFri;
    public final ToggleButton toggleSat;
    public final ToggleButton toggleSun;
    public final MaterialSwitch reminderSwitch;
    public final TextInputEditText notesInput;
    public final MaterialToolbar toolbar;
    public FilterViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /** The alarm editor's names: the alarm time field (the one that opens the time picker) and the weekday toggles. */
    public final TextInputEditText timeText;
    public final ToggleButton dayMon;
    public final ToggleButton dayTue;
    public final ToggleButton dayWed;
    public final ToggleButton dayThu;
    public final ToggleButton dayFri;
    public final ToggleButton daySat;
    public final ToggleButton daySun;
    public FilterSheetBinding(DataBindingComponent dataBindingComponent, View htTextView, androidx.databinding.ViewStubProxy progressIndicator,
                              TextInputEditText searchInput, TextInputLayout searchLayout,
                              AppBarLayout appBar, CoordinatorLayout coordinator,
                              ProgressIndicatorLayoutBinding includedBinding, ToggleButton toggleMon, ToggleButton toggleTue,
                              ToggleButton toggleWed, ToggleButton toggleThu, ToggleButton toggleFri,
                              ToggleButton toggleSat, ToggleButton toggleSun, MaterialSwitch reminderSwitch,
                              TextInputEditText notesInput, MaterialToolbar toolbar) {
        // The 2 reserves two observer slots for this binding's observable fields.
        super(dataBindingComponent, htTextView, 2);
        // Parameters are assigned by type, not by name, so the two names are crossed between
        // parameters and fields.
        this.includedBinding = progressIndicator;
        this.searchInput = searchInput;
        this.searchLayout = searchLayout;
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.progressIndicator = includedBinding;
        this.toggleMon = toggleMon;
        this.toggleTue = toggleTue;
        this.toggleWed = toggleWed;
        this.toggleThu = toggleThu;
        this.toggleFri = toggleFri;
        this.toggleSat = toggleSat;
        this.toggleSun = toggleSun;
        this.reminderSwitch = reminderSwitch;
        this.notesInput = notesInput;
        this.toolbar = toolbar;
        // Any text change through timeText is a change to notesInput, since both point at one
        // view.
        this.timeText = notesInput;
        // Each day field aliases the toggle of the same weekday, Monday through Sunday.
        this.dayMon = toggleMon;
        this.dayTue = toggleTue;
        this.dayWed = toggleWed;
        this.dayThu = toggleThu;
        this.dayFri = toggleFri;
        this.daySat = toggleSat;
        this.daySun = toggleSun;
    }
}
