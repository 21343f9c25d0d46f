/*
 * Looks up the main cards screen's views once, by id, in a private constructor reached only
 * through inflate, and keeps them as final fields. inflate always inflates detached and adds the
 * root itself when asked, so the lookups run on a finished view tree. The device-parameters
 * variable is plain storage: executeBindings and invalidateAll do nothing, and setVariable,
 * onFieldChange and hasPendingBindings all return false.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import app.core2.WatchConstants;
import hu.selronia.quatedex.R;

/** MainFragment's screen (layout fragment_main_cards): the cards container, the device and info buttons, the version text. */
public final class MainFragmentBinding extends ViewDataBinding {
    public final ConstraintLayout cardsContainer;
    public final FloatingActionButton discoverFab;
    public final MaterialButton deviceButton;
    public final MaterialButton infoButton;
    public final MaterialTextView versionText;
    private WatchConstants deviceParameters;

    private MainFragmentBinding(View root) {
        // No binding component and zero observed fields, which is why onFieldChange never has
        // anything to react to.
        super(null, root, 0);
        cardsContainer = root.findViewById(R.id.main_cards_container);
        discoverFab = root.findViewById(R.id.main_discover_fab);
        deviceButton = root.findViewById(R.id.main_device_button);
        infoButton = root.findViewById(R.id.main_info_button);
        versionText = root.findViewById(R.id.main_version_text);
        setRootTag(root);
    }

    public static MainFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true a null parent fails at addView, so callers passing null must
        // pass false.
        View root = inflater.inflate(R.layout.fragment_main_cards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new MainFragmentBinding(root);
    }

    public WatchConstants getDeviceParameters() {
        return deviceParameters;
    }

    /**
     * Only stores the value for getDeviceParameters; no view is updated from it.
     */
    public void setDeviceParameters(WatchConstants deviceParameters) {
        this.deviceParameters = deviceParameters;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
