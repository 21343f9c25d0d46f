package titles;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import hu.selronia.quatedex.R;

/**
 * Names the tabs of a two-page screen. The only kind in use, 15, is the call screen: its settings
 * page, then the favourite contacts page.
 */
public final class TabTitleProvider implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;

    public TabTitleProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(position == 0 ? R.string.settings : R.string.call_main_tab_contacts);
    }
}
