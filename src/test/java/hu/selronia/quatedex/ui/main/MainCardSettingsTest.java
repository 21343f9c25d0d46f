package hu.selronia.quatedex.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core2.AppComponent;
import app.ui2.ReorderCallback;
import app.ui2.SettingItem;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The main cards' settings, opened from the main screen's menu: reorder, hide, show and save. */
@RunWith(RobolectricTestRunner.class)
public class MainCardSettingsTest {
    /** The stored card order outlives other tests (the main step card's test sets one): each test starts from the default. */
    @org.junit.Before
    public void defaultCards() {
        AppComponent.getPreferences().setString("pref_main_cards", null);
    }

    private static MainFragmentSetting open(AppScreens screens) throws InterruptedException {
        AppComponent.getPreferences().remove("pref_main_cards"); // the default cards (the store outlives a test)
        Shadows.shadowOf(screens.activity).clickMenuItem(R.id.action_map_latest);
        ShadowLooper.idleMainLooper();
        MainFragmentSetting cards = (MainFragmentSetting) screens.top();
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> cards.adapter.getItemCount() > 0); // the list loads off the main thread
        layOut(cards.binding.itemList);
        return cards;
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
    }

    private static void save(AppScreens screens) {
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // the menu's double-click guard: a user's later tap
        Shadows.shadowOf(screens.activity).clickMenuItem(R.id.menu_save);
        ShadowLooper.idleMainLooper();
    }

    private static List<String> shown(List<SettingItem> items) {
        return items.stream().filter(item -> (Boolean) item.visible.getValue())
                .map(item -> item.kind.name()).collect(Collectors.toList());
    }

    /** Job: drag the first card below the next two, swipe the top one away, show a hidden one, save: the order is stored and the main screen comes back. */
    @Test
    public void reorderedAndHiddenCardsAreStored() throws Exception {
        AppScreens screens = new AppScreens();
        MainFragmentSetting cards = open(screens);
        RecyclerView list = cards.binding.itemList;
        List<String> expected = new ArrayList<>(shown(cards.viewModel.cards.getValue()));
        String first = expected.remove(0); // dragged at once below the next two
        expected.remove(0); // the second card, then the top one, swiped away

        ReorderCallback drag = new ReorderCallback(cards, 0);
        drag.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(2));
        drag.clearView(list, list.findViewHolderForAdapterPosition(0));
        ShadowLooper.idleMainLooper();
        layOut(list);
        drag.onSwiped(list.findViewHolderForAdapterPosition(0), 4);
        ShadowLooper.idleMainLooper();
        expected.add(1, first);
        layOut(list); // a hidden card shown again: the free default count of cards is stored too
        ((app.ui2.ReorderHolder) list.findViewHolderForAdapterPosition(expected.size())).binding.actionButton.performClick();
        ShadowLooper.idleMainLooper();
        expected.add(shown(cards.viewModel.cards.getValue()).get(expected.size()));

        save(screens);
        ShadowLooper.idleMainLooper();
        assertEquals(String.join(",", expected), AppComponent.getPreferences().getString("pref_main_cards", null));
        assertEquals(R.id.menu_main, screens.nav.getCurrentDestination().getId());
        MainFragment main = (MainFragment) screens.top(); // the main screen shows the stored cards: the swiped one is gone
        assertNull(main.batteryCard);
        assertTrue(main.trackingCard != null && main.connectionCard != null);
    }

    /**
     * Back leaves unchanged cards at once. With the cards rearranged and not saved (BackPressCallback 0) it asks
     * first: Keep editing stays, and the toolbar's Up asks again; Discard leaves with nothing stored.
     */
    @Test
    public void leavingUnsavedCardsAsksFirst() throws Exception {
        AppScreens screens = new AppScreens();
        open(screens);
        screens.activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.menu_main, screens.nav.getCurrentDestination().getId());

        MainFragmentSetting cards = open(screens);
        new ReorderCallback(cards, 0).onSwiped(cards.binding.itemList.findViewHolderForAdapterPosition(0), 4);
        ShadowLooper.idleMainLooper();
        screens.activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        hu.selronia.quatedex.ScreenSteps.asked(cards).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.navigation_fragment_main_setting, screens.nav.getCurrentDestination().getId());

        com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // the 2 s click guard
        for (int i = 0; i < cards.binding.toolbar.getChildCount(); i++) { // the Up button
            if (cards.binding.toolbar.getChildAt(i) instanceof android.widget.ImageButton) cards.binding.toolbar.getChildAt(i).performClick();
        }
        ShadowLooper.idleMainLooper();
        hu.selronia.quatedex.ScreenSteps.asked(cards).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.menu_main, screens.nav.getCurrentDestination().getId());
        assertNull(AppComponent.getPreferences().getString("pref_main_cards", null));
    }

    /** A card swiped away, then the phone turned: the screen keeps the arrangement being made (it read the stored one again). */
    @Test
    public void aRotationKeepsTheCardsBeingArranged() throws Exception {
        AppScreens screens = new AppScreens();
        MainFragmentSetting cards = open(screens);
        List<String> expected = new ArrayList<>(shown(cards.viewModel.cards.getValue()));
        expected.remove(0);
        new ReorderCallback(cards, 0).onSwiped(cards.binding.itemList.findViewHolderForAdapterPosition(0), 4);
        ShadowLooper.idleMainLooper();

        screens.lifecycle.recreate();
        androidx.fragment.app.FragmentActivity turned = (androidx.fragment.app.FragmentActivity) screens.lifecycle.get();
        MainFragmentSetting again = (MainFragmentSetting) turned.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> again.adapter.getItemCount() > 0);
        hu.selronia.quatedex.ScreenSteps.settle(); // a reload from the store would land here
        assertEquals(expected, shown(again.viewModel.cards.getValue()));
    }

    /** Showing more cards than the free default is refused: nothing is stored and the purchase screen opens. */
    @Test
    public void extraCardNeedsPurchase() throws Exception {
        AppScreens screens = new AppScreens();
        MainFragmentSetting cards = open(screens);
        List<SettingItem> items = cards.viewModel.cards.getValue();
        int hidden = shown(items).size();
        View show = ((app.ui2.ReorderHolder) cards.binding.itemList.findViewHolderForAdapterPosition(hidden)).binding.actionButton;
        assertTrue(show.isEnabled()); // a hidden card's button takes a user's tap
        show.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(hidden + 1, shown(cards.viewModel.cards.getValue()).size());

        save(screens);
        ShadowLooper.idleMainLooper();
        assertNull(AppComponent.getPreferences().getString("pref_main_cards", null));
        assertEquals(R.id.navigation_fragment_purchase, screens.nav.getCurrentDestination().getId());
    }
}
