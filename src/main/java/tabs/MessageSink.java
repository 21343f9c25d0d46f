package tabs;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Sets up the tab at a position (its text) when a tab layout is linked to its pager.
 */
public interface MessageSink extends TabLayoutMediator.TabConfigurationStrategy {
    void sendMessage(TabLayout.Tab tab, int position);

    @Override
    default void onConfigureTab(TabLayout.Tab tab, int position) {
        sendMessage(tab, position);
    }
}
