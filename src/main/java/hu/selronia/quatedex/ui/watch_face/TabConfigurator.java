package hu.selronia.quatedex.ui.watch_face;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.lang.ref.WeakReference;

import hu.selronia.quatedex.R;
import tabs.PageHolder;

/**
 * Names the tabs of the watch-face screen (kind 2): upload, the watch's faces, custom faces and
 * more tools; each tab's view is kept on the pager adapter so the screen can turn it off.
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final WatchFaceMainFragment owner;

    public TabConfigurator(WatchFaceMainFragment owner, int kind) {
        this.owner = owner;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        WatchFacePagerAdapter adapter = owner.pagerAdapter;
        WeakReference<PageHolder> holder = new WeakReference<>(new PageHolder(tab.view));
        switch (position) {
            case 0:
                tab.setText(R.string.watch_face_tab_upload);
                if (adapter != null) adapter.viewRefA = holder;
                break;
            case 1:
                tab.setText(R.string.watch_face_tab_watch);
                if (adapter != null) adapter.viewRefB = holder;
                break;
            case 2:
                tab.setText(R.string.watch_face_tab_custom);
                if (adapter != null) adapter.viewRefC = holder;
                break;
            default:
                tab.setText(R.string.watch_face_tab_more);
                if (adapter != null) adapter.viewRefD = holder;
                break;
        }
    }
}
