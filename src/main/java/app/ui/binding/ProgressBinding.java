/*
 * Abstract binding that holds a progress screen's title, label, linear and circular indicators and
 * their container. Each view is stored twice, once under its layout name and once under a second
 * name. Both fields refer to the same object, so a change made through one name is seen through
 * the other.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public abstract class ProgressBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_ID;

    public final MaterialTextView progressTitle;
    public final LinearProgressIndicator linearProgress;
    public final CircularProgressIndicator earthquakeProgress;
    public final ConstraintLayout progressContainer;
    public final MaterialTextView progressLabel;
    /** The rewarded-ad dialog's names for the views above. */
    public final LinearProgressIndicator progressBar;
    public final CircularProgressIndicator spinner;
    public final MaterialTextView messageText;
    public final MaterialTextView statusText;
    public final ConstraintLayout contentView;

    static {
        DEFAULT_ID = 0;
    }

    public ProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, MaterialTextView progressTitle, LinearProgressIndicator linearProgress, CircularProgressIndicator earthquakeProgress, ConstraintLayout progressContainer, MaterialTextView progressLabel) {
        // No observable local fields are used, so the count passed up is 0.
        super(bindingComponent, root, 0);
        this.progressTitle = progressTitle;
        this.linearProgress = linearProgress;
        this.earthquakeProgress = earthquakeProgress;
        this.progressContainer = progressContainer;
        this.progressLabel = progressLabel;
        // The aliases map as follows: progressBar is linearProgress, spinner is
        // earthquakeProgress, messageText is progressTitle, statusText is progressLabel and
        // contentView is progressContainer.
        this.progressBar = linearProgress;
        this.spinner = earthquakeProgress;
        this.messageText = progressTitle;
        this.statusText = progressLabel;
        this.contentView = progressContainer;
    }
}
