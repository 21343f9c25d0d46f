package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hu.selronia.quatedex.R;

/** activity_main inflates and binds through its generated binding, by the ids that binding's table holds. */
@RunWith(RobolectricTestRunner.class)
public class MainNavigationBindingTest {
    @Test
    public void mainLayoutBindsItsHostAndBars() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App);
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
}
