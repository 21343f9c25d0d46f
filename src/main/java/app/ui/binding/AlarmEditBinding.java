/*
 * Holds the views of the reminder editor layout for Android data binding, with a view model slot
 * that drives rebinding. A generated subclass passes every view into the constructor, which stores
 * each one in a public final field, so callers reach views by field rather than by lookup. The
 * fields cover three view stubs, seven day toggles, three switches and the name, time and note
 * inputs. The start and end time rows are aliases of the note and time layouts. Setting the view
 * model through its setter invalidates all bindings, which schedules a new binding pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ToggleButton;

import com.google.android.material.materialswitch.MaterialSwitch;

import app.ui.adapters.EditViewModel;

public abstract class AlarmEditBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Fixed at 0 by the static block below.
     */
    public static final int DEFAULT_ID;

    /**
     * Wraps a ViewStub so the view it inflates later can be reached; stubEnd and stubBottom work
     * the same way.
     */
    public final androidx.databinding.ViewStubProxy stubStart;

    public final com.google.android.material.textfield.TextInputEditText nameInput;

    public final com.google.android.material.textfield.TextInputLayout nameLayout;

    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

    public final androidx.databinding.ViewStubProxy stubEnd;

    public final androidx.databinding.ViewStubProxy stubBottom;

    /**
     * The seven day toggles are filled from the constructor's seven ToggleButton arguments in
     * order, Monday first, so a caller must pass them in that order.
     */
    public final ToggleButton dayMon;

    public final ToggleButton dayTue;

    public final ToggleButton dayWed;

    public final ToggleButton dayThu;

    public final ToggleButton dayFri;

    public final ToggleButton daySat;

    public final ToggleButton daySun;

    public final MaterialSwitch remindSwitch;

    public final MaterialSwitch vibrateSwitch;

    public final com.google.android.material.textfield.TextInputEditText timeInput;

    public final com.google.android.material.textfield.TextInputLayout timeLayout;

    public final androidx.appcompat.widget.AppCompatImageView icon;

    public final com.google.android.material.textfield.TextInputEditText noteInput;

    public final com.google.android.material.textfield.TextInputLayout noteLayout;

    public final MaterialSwitch enabledSwitch;

    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    /**
     * Public and writable; assigning it directly skips the invalidateAll call that
     * setReminderViewModel makes, so that assignment requests no rebind.
     */
    public EditViewModel viewModel;

    static {
        DEFAULT_ID = 0;
    }

    /** The reminder's start and end time rows (the note and time inputs open the two pickers). */
    public final com.google.android.material.textfield.TextInputLayout startTimeInput;
    public final com.google.android.material.textfield.TextInputLayout endTimeInput;
    /**
     * Arguments map onto fields in the order the fields are declared; the two alias fields take no
     * argument of their own.
     */
    public AlarmEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, androidx.databinding.ViewStubProxy viewStubProxy, com.google.android.material.textfield.TextInputEditText textInputEditText, com.google.android.material.textfield.TextInputLayout textInputLayout,
                            androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout, androidx.databinding.ViewStubProxy viewStubProxy2, androidx.databinding.ViewStubProxy viewStubProxy3, ToggleButton toggleButton, ToggleButton toggleButton2, ToggleButton toggleButton3,
                            ToggleButton toggleButton4, ToggleButton toggleButton5, ToggleButton toggleButton6, ToggleButton toggleButton7, MaterialSwitch materialSwitch, MaterialSwitch materialSwitch2, com.google.android.material.textfield.TextInputEditText textInputEditText2,
                            com.google.android.material.textfield.TextInputLayout textInputLayout2, androidx.appcompat.widget.AppCompatImageView appCompatImageView, com.google.android.material.textfield.TextInputEditText textInputEditText3, com.google.android.material.textfield.TextInputLayout textInputLayout3, MaterialSwitch materialSwitch3,
                            com.google.android.material.appbar.MaterialToolbar materialToolbar) {
        // Passes 2 to ViewDataBinding, while the other abstract bindings here pass 0 or 1.
        super(bindingComponent, view, 2);
        this.stubStart = viewStubProxy;
        this.nameInput = textInputEditText;
        this.nameLayout = textInputLayout;
        this.coordinator = coordinatorLayout;
        this.stubEnd = viewStubProxy2;
        this.stubBottom = viewStubProxy3;
        this.dayMon = toggleButton;
        this.dayTue = toggleButton2;
        this.dayWed = toggleButton3;
        this.dayThu = toggleButton4;
        this.dayFri = toggleButton5;
        this.daySat = toggleButton6;
        this.daySun = toggleButton7;
        this.remindSwitch = materialSwitch;
        this.vibrateSwitch = materialSwitch2;
        this.timeInput = textInputEditText2;
        this.timeLayout = textInputLayout2;
        this.icon = appCompatImageView;
        this.noteInput = textInputEditText3;
        this.noteLayout = textInputLayout3;
        this.enabledSwitch = materialSwitch3;
        this.toolbar = materialToolbar;
        // Must stay after the noteLayout and timeLayout assignments, because Java rejects reading
        // a final field before it is assigned; each alias holds the same object, so startTimeInput
        // == noteLayout.
        this.startTimeInput = noteLayout;
        this.endTimeInput = timeLayout;
    }

    /** Inflates fragment_reminder_edit, the reminder editor's layout. */
    public static AlarmEditBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return (AlarmEditBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, hu.selronia.quatedex.R.layout.fragment_reminder_edit, root, attachToRoot, null);
    }

    /** The view model under the reminder editor's name; setting it binds the views again. */
    public EditViewModel getReminderViewModel() {
        return viewModel;
    }

    /**
     * invalidateAll marks every binding as dirty and requests a rebind, so the views refresh even
     * when the same model, or null, is set again.
     */
    public void setReminderViewModel(EditViewModel reminderViewModel) {
        this.viewModel = reminderViewModel;
        invalidateAll();
    }
}
