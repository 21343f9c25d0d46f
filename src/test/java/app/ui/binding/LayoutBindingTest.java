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
    public void mainLayoutBindsItsHostAndBars() {
        View root = LayoutInflater.from(context).inflate(2131558430, null, false);
        assertEquals("layout/activity_main_0", root.getTag());

        MainNavigationBinding2 binding = new MainNavigationBinding2(root);

        assertSame(root, binding.getRoot());
        assertSame(binding, DataBindingUtil.getBinding(root));
        assertEquals(R.id.nav_host_fragment, binding.container.getId());
        assertEquals(2131362893, binding.container.getId());
        assertSame(root.findViewById(2131362895), binding.bottomNavigation);
        assertSame(root.findViewById(2131362896), binding.secondaryNavigation);
        assertSame(root.findViewById(2131362898), binding.tertiaryNavigation);
    }

    @Test
    public void screenLayoutsBindThroughTheirBindings() throws Exception {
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
        };
        for (Object[] screen : screens) {
            View root = LayoutInflater.from(context).inflate((Integer) screen[0], null, false);
            assertEquals(screen[1], root.getTag());
            ViewDataBinding binding = (ViewDataBinding) ((Class<?>) screen[2]).getConstructor(View.class).newInstance(root);
            assertSame(screen[1].toString(), binding, DataBindingUtil.getBinding(root));
            binding.executePendingBindings();
        }
    }
}
