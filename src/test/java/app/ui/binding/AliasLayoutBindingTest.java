/*
 * Inflates three layouts by resource id through DataBindingUtil and checks that each yields a
 * binding, the first one specifically a SleepSummaryBinding. A null result would mean data binding
 * found no binding class for that layout id.
 */
package app.ui.binding;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;

import hu.selronia.quatedex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Screens that inflate a layout by its second name (values/layout_aliases.xml) get that layout's binding. */
@RunWith(RobolectricTestRunner.class)
public class AliasLayoutBindingTest {
    @Test
    public void aliasIdsBindLikeTheirLayouts() {
        // A Material3 theme is wrapped around the application so that views needing Material
        // attributes can inflate.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_Material3_DayNight));
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.sleep_summary, null, false) instanceof SleepSummaryBinding);
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.activity_sleep_details, null, false) != null);
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.main_pager, null, false) != null);
    }
}
