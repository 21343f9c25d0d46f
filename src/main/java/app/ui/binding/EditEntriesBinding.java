/*
 * Exposes the views of an entry edit form: five text inputs, five buttons and a card, plus an
 * ExportViewModel slot, editModel, that nothing here assigns. The five start-date fields are
 * second names for five of the inputs, so code using either name touches the same view object.
 */
package app.ui.binding;

import android.view.View;

import app.ui.ExportViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public abstract class EditEntriesBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final TextInputEditText noteInput;

    public final TextInputEditText tagInput;

    public final MaterialButton clearButton;

    public final MaterialButton deleteButton;

    public final TextInputEditText valueInput;
    public ExportViewModel editModel;
    public final MaterialButton saveButton;

    public final TextInputEditText nameInput;
    public final MaterialButton resetButton;
    public final MaterialButton addButton;
    public final TextInputEditText extraInput;

    public final MaterialCardView cardView;

    /** The export page's start-date inputs under the names its click handler uses (the inputs above, as EntryEditBinding binds them). */
    public final TextInputEditText activityStartDate;
    public final TextInputEditText sleepStartDate;
    public final TextInputEditText pulseStartDate;
    public final TextInputEditText bloodOxygenStartDate;
    public final TextInputEditText workoutStartDate;

    static {
        DEFAULT_VALUE = 0;
    }

    public EditEntriesBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, MaterialButton saveButton, TextInputEditText nameInput, MaterialButton deleteButton, MaterialCardView cardView, TextInputEditText valueInput, MaterialButton addButton, TextInputEditText noteInput, MaterialButton clearButton, TextInputEditText tagInput, MaterialButton resetButton, TextInputEditText extraInput) {
        // Five local observable slots are reserved for the subclass's registrations.
        super(bindingComponent, view, 5);
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.deleteButton = deleteButton;
        this.cardView = cardView;
        this.valueInput = valueInput;
        this.addButton = addButton;
        this.noteInput = noteInput;
        this.clearButton = clearButton;
        this.tagInput = tagInput;
        this.resetButton = resetButton;
        this.extraInput = extraInput;
        // The mapping is nameInput to activityStartDate, tagInput to sleepStartDate, noteInput to
        // pulseStartDate, valueInput to bloodOxygenStartDate and extraInput to workoutStartDate.
        // Since all inputs share one type, a subclass passing them in another order compiles yet
        // wires both a name and its alias to the wrong view.
        this.activityStartDate = nameInput;
        this.sleepStartDate = tagInput;
        this.pulseStartDate = noteInput;
        this.bloodOxygenStartDate = valueInput;
        this.workoutStartDate = extraInput;
    }
}
