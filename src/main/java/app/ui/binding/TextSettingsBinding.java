/*
 * Abstract binding for a notification text-settings screen with text inputs, checkboxes, a switch,
 * labels and an item list. The constructor captures every view, and the concrete subclass
 * implements the setters that feed models, string arrays and a checked state into the mutable
 * fields. Passing 1 to ViewDataBinding reserves one observed-field slot for that subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.WatchConstants;
import app.notification.NotificationEditViewModel;
import app.model.TextSettingsModel;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for the notification text settings layout. View references are final and fixed at
 * construction. The model fields, the three string arrays and enabled are mutable and start
 * as null. The abstract setters below assign some of them.
 */
public abstract class TextSettingsBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;

    /**
     * Title, appName, body, reminder, hint and extra each come as a TextInputEditText and
     * TextInputLayout pair.
     */
    public final TextInputEditText appNameInput;
    public final TextInputLayout appNameLayout;
    public final MaterialCheckBox appNameCheckBox;
    public final TextInputEditText bodyInput;
    public final TextInputLayout bodyLayout;

    public final MaterialCheckBox bigContentCheckBox;

    public final MaterialCheckBox connectingCheckBox;

    public final androidx.databinding.ViewStubProxy contentRoot;

    public final TextInputLayout extraLayout;
    public final TextInputEditText extraInput;

    public final MaterialCheckBox footerCheckBoxB;

    public final MaterialCheckBox footerCheckBoxA;
    public final TextInputEditText hintInput;
    public final TextInputLayout hintLayout;
    public final MaterialCheckBox extraCheckBox;
    public final MaterialCheckBox enabledCheckBox;
    public final MaterialSwitch monitoringSwitch;
    public final MaterialCheckBox noticeCheckBox;
    public final MaterialTextView noticeLabel;
    public final MaterialCheckBox optionCheckBox;
    /**
     * FormInverseListener reads this on each toggle. While it is null, checkbox and switch
     * changes are dropped rather than stored.
     */
    public NotificationEditViewModel settingsModel;
    /**
     * Its type is WatchConstants, which setConfig also takes, while setViewModel takes
     * NotificationEditViewModel, the type of settingsModel.
     */
    public WatchConstants viewModel;
    public final RecyclerView itemList;
    public TextSettingsModel textModel;
    public final NestedScrollView scrollView;
    public final MaterialCheckBox titleCheckBox;

    public TextSettingsModel titleModel;
    /**
     * None of the three string arrays is assigned in this class, so each stays null until subclass
     * code sets it.
     */
    public String[] titles;
    public final MaterialTextView titleLabel;
    public final TextInputEditText titleInput;
    public final TextInputLayout titleLayout;
    public String[] labels;
    public String[] summaries;
    /**
     * Boxed Boolean, so besides true and false it can be null, which is also its starting value.
     */
    public Boolean enabled;
    public final MaterialCheckBox reminderCheckBox;
    public final TextInputLayout reminderLayout;
    public final MaterialTextView subtitleLabel;
    public final TextInputEditText reminderInput;

    static {
        DEFAULT_VALUE = 0;
    }

    /** The item list under the notification settings screen's name. */
    public final RecyclerView recyclerView;
    /**
     * The itemList argument is stored in both itemList and recyclerView, so the two fields always
     * refer to the same RecyclerView.
     */
    public TextSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, androidx.databinding.ViewStubProxy contentRoot, NestedScrollView scrollView, MaterialTextView titleLabel, MaterialCheckBox connectingCheckBox, MaterialTextView subtitleLabel, TextInputEditText titleInput, TextInputLayout titleLayout, TextInputLayout appNameLayout, TextInputEditText appNameInput, TextInputEditText bodyInput, TextInputLayout bodyLayout, TextInputEditText reminderInput, TextInputLayout reminderLayout, MaterialCheckBox enabledCheckBox, MaterialSwitch monitoringSwitch, MaterialCheckBox optionCheckBox, RecyclerView itemList, MaterialCheckBox reminderCheckBox, TextInputEditText hintInput, TextInputLayout hintLayout, MaterialCheckBox noticeCheckBox, MaterialTextView noticeLabel, MaterialCheckBox appNameCheckBox, MaterialCheckBox extraCheckBox, MaterialCheckBox bigContentCheckBox, TextInputEditText extraInput, TextInputLayout extraLayout, MaterialCheckBox footerCheckBoxA, MaterialCheckBox titleCheckBox, MaterialCheckBox footerCheckBoxB) {
        // One local field slot is reserved, unlike ListToolbarBinding, which reserves none.
        super(bindingComponent, view, 1);
        this.contentRoot = contentRoot;
        this.scrollView = scrollView;
        this.titleLabel = titleLabel;
        this.connectingCheckBox = connectingCheckBox;
        this.subtitleLabel = subtitleLabel;
        this.titleInput = titleInput;
        this.titleLayout = titleLayout;
        this.appNameLayout = appNameLayout;
        this.appNameInput = appNameInput;
        this.bodyInput = bodyInput;
        this.bodyLayout = bodyLayout;
        this.reminderInput = reminderInput;
        this.reminderLayout = reminderLayout;
        this.enabledCheckBox = enabledCheckBox;
        this.monitoringSwitch = monitoringSwitch;
        this.optionCheckBox = optionCheckBox;
        this.itemList = itemList;
        this.reminderCheckBox = reminderCheckBox;
        this.hintInput = hintInput;
        this.hintLayout = hintLayout;
        this.noticeCheckBox = noticeCheckBox;
        this.noticeLabel = noticeLabel;
        this.appNameCheckBox = appNameCheckBox;
        this.extraCheckBox = extraCheckBox;
        this.bigContentCheckBox = bigContentCheckBox;
        this.extraInput = extraInput;
        this.extraLayout = extraLayout;
        this.footerCheckBoxA = footerCheckBoxA;
        this.titleCheckBox = titleCheckBox;
        this.footerCheckBoxB = footerCheckBoxB;
        this.recyclerView = itemList;
    }

    /**
     * This class never calls any of the abstract setters; the subclass decides which field each
     * value lands in and whether a rebind follows.
     */
    public abstract void setTextModel(TextSettingsModel textSettingsModel);

    public abstract void setLabels(String[] strArr);

    public abstract void setSummaries(String[] strArr);

    public abstract void setTitles(String[] strArr);

    /**
     * Takes WatchConstants, the same type as the viewModel field.
     */
    public abstract void setConfig(WatchConstants watchConstants);

    public abstract void setCheckedState(Boolean checkedState);

    /**
     * Takes TextSettingsModel, the type shared by the textModel and titleModel fields.
     */
    public abstract void setDisplayTimeModel(TextSettingsModel displayTimeModel);

    /**
     * Despite its name, this takes NotificationEditViewModel, the type of settingsModel and not of
     * the field named viewModel.
     */
    public abstract void setViewModel(NotificationEditViewModel viewModel);
}
