/*
 * Inflates each listed layout by raw id with a plain LayoutInflater and checks that the root
 * carries the expected tag. It then builds the binding class by reflection on the root view and
 * checks that DataBindingUtil finds that same binding attached. Each table row ties a layout id to
 * its root tag and binding class, and the ids are used exactly as given.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hu.selronia.quatedex.R;

/** Layouts inflate and bind through the binding the mapper builds for them, by the ids of each binding's table. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {
    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App);

    @Test
    public void screenLayoutsBindThroughTheirBindings() throws Exception {
        // Each row holds the layout resource id, the expected root view tag, and a binding class
        // with a public constructor that takes the root View.
        Object[][] screens = {
                {2131558438, "layout/ad_rewarded_interstitial_0", LoadingIndicatorBinding.class},
                {2131558493, "layout/fragment_alarm_0", ToolbarListBinding.class},
                {2131558495, "layout/fragment_app_chooser_0", SearchFragmentBinding.class},
                {2131558534, "layout/fragment_purchase_0", DetailBinding.class},
                {2131558535, "layout/fragment_reminder_0", ToolbarCollapsingBinding.class},
                {2131558537, "layout/fragment_settings_0", AppBarBinding.class},
                {2131558543, "layout/fragment_touch_control_0", EditFormBinding3.class},
                {2131558545, "layout/fragment_touch_main_0", MainPagerBinding2.class},
                {2131558546, "layout/fragment_touch_settings_0", EditFormBinding.class},
                {2131558769, "layout/row_dnd_0", ToggleRowBindingImpl.class},
                {2131558508, "layout/fragment_device_search_dialog_0", ItemActionBinding.class},
                {2131558532, "layout/fragment_privacy_policy_main_0", CollapsingHeaderBinding.class},
        };
        for (Object[] screen : screens) {
            View root = LayoutInflater.from(context).inflate((Integer) screen[0], null, false);
            // The tag on the root is what ties the view to its layout's binding; a different tag
            // fails here, before any binding is built.
            assertEquals(screen[1], root.getTag());
            // Constructing the binding must register it on the root, which is why getBinding has
            // to return this same instance.
            ViewDataBinding binding = (ViewDataBinding) ((Class<?>) screen[2]).getConstructor(View.class).newInstance(root);
            // The row's tag serves as the failure message, naming the layout that broke.
            assertSame(screen[1].toString(), binding, DataBindingUtil.getBinding(root));
            // Running the pending bindings checks that the binding's expressions evaluate on a
            // freshly inflated view without throwing.
            binding.executePendingBindings();
        }
    }
}
