package hu.selronia.quatedex.ui.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.AppComponent;

import com.google.android.material.textfield.TextInputEditText;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.ScreenSteps;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.ContactEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The favourite contacts editor: a row's name and number are edited in the two-field input sheet; rows are removed and moved by touch. */
@RunWith(RobolectricTestRunner.class)
public class CallContactsEditorTest {
    @After
    public void removeTheStoredContacts() {
        ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM hh_contact");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void editedContactComesBackFromTheInputSheet() throws Exception {
        ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper().getWritableDatabase()
                .execSQL("INSERT INTO hh_contact (name, phone_number, lookup_key, _order) VALUES (?, ?, NULL, 0)",
                        new Object[] {"Anna", "+3611111"});
        AppScreens app = new AppScreens();
        app.go(R.id.menu_call_settings);
        CallContactsEditFragment screen = (CallContactsEditFragment) app.go(R.id.navigation_call_history);
        RecyclerView list = screen.binder.timelineRecyclerView;
        ScreenSteps.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1); // loaded in the background
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();

        DialogFragment sheet = (DialogFragment) screen.getParentFragmentManager().findFragmentByTag("EditorBottomSheet");
        ((TextInputEditText) sheet.requireDialog().findViewById(R.id.editTextFirst)).setText("Anna B");
        ((TextInputEditText) sheet.requireDialog().findViewById(R.id.editTextSecond)).setText("+3622222");
        sheet.requireDialog().findViewById(R.id.charts_sub_button_stick_0123).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ContactEntity edited = ((List<ContactEntity>) screen.viewModel.state.getValue()).get(0);
        assertEquals("Anna B", edited.getName());
        assertEquals("+3622222", edited.getPhoneNumber());
        // the list shows the edit (the new entity keeps the row's id: the list's diff compares the contents)
        ScreenSteps.waitFor(() -> firstRowShown(list).equals("Anna B|+3622222"));
        assertEquals("Anna B|+3622222", firstRowShown(list));
    }

    /** The name and number that the list's first row shows. */
    private static String firstRowShown(RecyclerView list) {
        AppScreens.drawRows(list);
        app.ui.binding.StatCardBindingBase row =
                ((app.call.chart.ContactEditorHolder) list.findViewHolderForAdapterPosition(0)).viewModel;
        return row.primaryText.getText() + "|" + row.secondaryText.getText();
    }

    /** A row swiped aside leaves the list, a row held and dragged below the next one moves there; saving stores that order. */
    @Test
    public void aSwipedContactGoesADraggedOneMovesAndTheSaveStoresTheNewOrder() throws Exception {
        CallContactsEditFragment screen = openWithThreeContacts();
        RecyclerView list = screen.binder.timelineRecyclerView;
        float h = list.getChildAt(0).getHeight();

        long down = SystemClock.uptimeMillis(); // Béla's row, swiped to the right
        touch(list, down, MotionEvent.ACTION_DOWN, 10, 1.5f * h);
        for (int i = 1; i <= 10; i++) touch(list, down, MotionEvent.ACTION_MOVE, 10 + i * 40, 1.5f * h);
        touch(list, down, MotionEvent.ACTION_UP, 410, 1.5f * h);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppScreens.drawRows(list);
        down = SystemClock.uptimeMillis(); // Anna's row, held, then dragged below Cecil's
        touch(list, down, MotionEvent.ACTION_DOWN, 20, h / 2);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int i = 1; i <= 10; i++) touch(list, down, MotionEvent.ACTION_MOVE, 20, h / 2 + i * h * 0.13f);
        touch(list, down, MotionEvent.ACTION_UP, 20, 1.8f * h);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        List<String> expected = Arrays.asList("Cecil", "Anna");
        assertEquals(expected, saveAndReadTheStoredOrder(screen, expected));
    }

    /** A row held and dragged at once past the next two lands below both, as the list shows it; saving stores that order. */
    @Test
    public void aRowDraggedTwoPlacesAtOnceLandsBelowBoth() throws Exception {
        CallContactsEditFragment screen = openWithThreeContacts();
        RecyclerView list = screen.binder.timelineRecyclerView;
        float h = list.getChildAt(0).getHeight();
        long down = SystemClock.uptimeMillis(); // Anna's row, held, then dragged below Cecil's in one stroke
        touch(list, down, MotionEvent.ACTION_DOWN, 20, h / 2);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touch(list, down, MotionEvent.ACTION_MOVE, 20, h);
        touch(list, down, MotionEvent.ACTION_MOVE, 20, 2.7f * h);
        touch(list, down, MotionEvent.ACTION_UP, 20, 2.7f * h);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        List<String> expected = Arrays.asList("Béla", "Cecil", "Anna");
        assertEquals(expected, saveAndReadTheStoredOrder(screen, expected));
    }

    /** Contacts saved as the editor is left still go to the watch once they are stored. */
    @Test
    public void contactsSavedAsTheEditorIsLeftGoToTheWatch() throws Exception {
        CallContactsEditFragment screen = openWithThreeContacts();
        java.util.concurrent.CountDownLatch diskBusy = new java.util.concurrent.CountDownLatch(1);
        ((java.util.concurrent.ExecutorService) hu.selronia.quatedex.db.AppDatabase.executors.diskIO).execute(() -> {
            try { diskBusy.await(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        }); // the store waits until the editor is gone
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // MainActivity takes no tap for two seconds after a destination change
        assertTrue(org.robolectric.Shadows.shadowOf(screen.requireActivity()).clickMenuItem(R.id.menu_call_contacts_save));
        androidx.navigation.fragment.NavHostFragment.findNavController(screen).navigateUp();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the editor's exit animation ends
        diskBusy.countDown();
        ScreenSteps.waitFor(() -> ScreenSteps.sentToService("com.example.quatedex.action.SET_CONTACTS") != null);
        assertTrue(ScreenSteps.sentToService("com.example.quatedex.action.SET_CONTACTS") != null);
    }

    /** A row swiped aside in the search results removes that contact, not the one at its place in the whole list; the undo puts it back. */
    @Test
    public void aContactSwipedInTheSearchIsTheOneRemovedAndItsUndoPutsItBack() throws Exception {
        CallContactsEditFragment screen = openWithThreeContacts();
        RecyclerView list = screen.binder.timelineRecyclerView;
        ScreenSteps.tap(screen.binder.searchBar);
        screen.mSearchView.setQuery("cec", false);
        ScreenSteps.waitFor(() -> list.getAdapter().getItemCount() == 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the filtered list's animations end
        long down = SystemClock.uptimeMillis(); // Cecil's row, the only one shown, swiped to the right
        touch(list, down, MotionEvent.ACTION_DOWN, 10, 20);
        for (int i = 1; i <= 10; i++) touch(list, down, MotionEvent.ACTION_MOVE, 10 + i * 40, 20);
        touch(list, down, MotionEvent.ACTION_UP, 410, 20);
        ScreenSteps.waitFor(() -> shownNames(screen).size() == 2);
        assertEquals(Arrays.asList("Anna", "Béla"), shownNames(screen));

        hu.selronia.quatedex.HealthPages.undo(list.getRootView());
        ScreenSteps.waitFor(() -> shownNames(screen).size() == 3);
        assertEquals(Arrays.asList("Anna", "Béla", "Cecil"), shownNames(screen));
    }

    /**
     * Two contacts picked and not yet saved (neither has an id yet): the one swiped aside in the search results is the
     * one removed.
     */
    @Test
    public void anUnsavedContactSwipedInTheSearchIsTheOneRemoved() throws Exception {
        AppScreens app = new AppScreens();
        app.go(R.id.menu_call_settings);
        CallContactsEditFragment screen = CallContactsPickTest.addAContact(app, true);
        org.robolectric.shadows.ShadowActivity activity = org.robolectric.Shadows.shadowOf(app.activity);
        CallContactsPickTest.pickPhoneRow(activity, "8"); // a number with no name
        CallContactsPickTest.grantAsked(activity);
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        ScreenSteps.tap(screen.binder.fab);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        CallContactsPickTest.grantAsked(activity);
        CallContactsPickTest.pickPhoneRow(activity, "7"); // Kovács Anna
        RecyclerView list = screen.binder.timelineRecyclerView;
        ScreenSteps.tap(screen.binder.searchBar);
        screen.mSearchView.setQuery("anna", false);
        ScreenSteps.waitFor(() -> list.getAdapter().getItemCount() == 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        long down = SystemClock.uptimeMillis(); // Anna's row, the only one shown, swiped to the right
        touch(list, down, MotionEvent.ACTION_DOWN, 10, 20);
        for (int i = 1; i <= 10; i++) touch(list, down, MotionEvent.ACTION_MOVE, 10 + i * 40, 20);
        touch(list, down, MotionEvent.ACTION_UP, 410, 20);
        ScreenSteps.waitFor(() -> shownNames(screen).size() == 1);
        assertEquals(Arrays.asList(screen.getString(R.string.text_00aa)), shownNames(screen));
    }

    @SuppressWarnings("unchecked")
    private static List<String> shownNames(CallContactsEditFragment screen) {
        List<String> names = new ArrayList<>();
        for (ContactEntity contact : (List<ContactEntity>) screen.viewModel.state.getValue()) names.add(contact.getName());
        return names;
    }

    /** The search shows the contacts whose name or number holds its text; closed, it shows them all again. */
    @Test
    @SuppressWarnings("unchecked")
    public void theSearchShowsTheMatchingContacts() throws Exception {
        CallContactsEditFragment screen = openWithThreeContacts();
        RecyclerView list = screen.binder.timelineRecyclerView;
        ScreenSteps.tap(screen.binder.searchBar);
        ShadowLooper.idleMainLooper();
        screen.mSearchView.setQuery("cec", false);
        ScreenSteps.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Cecil", ((List<ContactEntity>) ((app.call.chart.SearchableContactAdapter) list.getAdapter()).getCurrentList()).get(0).getName());
        screen.requireActivity().getOnBackPressedDispatcher().onBackPressed(); // the phone's back closes the search
        ScreenSteps.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(screen.mSearchView.isIconified());
        androidx.navigation.NavController nav = androidx.navigation.fragment.NavHostFragment.findNavController(screen);
        screen.requireActivity().getOnBackPressedDispatcher().onBackPressed(); // nothing changed: back leaves without asking
        ScreenSteps.waitFor(100, () -> nav.getCurrentDestination().getId() != R.id.navigation_fragment_call_contacts_edit);
        assertEquals(R.id.menu_call_settings, nav.getCurrentDestination().getId());
    }

    /** The add button stretches out while the list is dragged and shrinks once it rests. */
    @Test
    public void theAddButtonShrinksOnceTheDraggedListRests() throws Exception {
        CallContactsEditFragment screen = openWithThreeContacts();
        RecyclerView list = screen.binder.timelineRecyclerView;
        long down = SystemClock.uptimeMillis(); // a quick stroke down the list, no row held
        touch(list, down, MotionEvent.ACTION_DOWN, 20, 10);
        for (int i = 1; i <= 5; i++) touch(list, down, MotionEvent.ACTION_MOVE, 20, 10 + i * 30);
        assertTrue(screen.binder.fab.isExtended());
        touch(list, down, MotionEvent.ACTION_UP, 20, 160);
        ScreenSteps.waitFor(500, () -> !screen.binder.fab.isExtended());
        assertFalse(screen.binder.fab.isExtended());
    }

    /**
     * The editor's toolbar and add button can be read and touched (nothing above them takes the screen's height); its
     * items show once each: the toolbar's settings and save, the search bar's search.
     */
    @Test
    public void theToolbarAndTheAddButtonCanBeReached() throws Exception {
        CallContactsEditFragment screen = openWithThreeContacts();
        assertTrue(AppScreens.reachable(screen.requireView().findViewById(R.id.toolbar)));
        assertTrue(AppScreens.reachable(screen.binder.fab));
        assertEquals(Arrays.asList(R.id.menu_settings, R.id.menu_call_contacts_save, R.id.menu_search), AppScreens.shownMenuItems(screen.requireView()));
    }

    /** Stores Anna, Béla and Cecil, opens the editor from the calls screen and lays out its three rows once they have come in. */
    private static CallContactsEditFragment openWithThreeContacts() throws Exception {
        ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper().getWritableDatabase()
                .execSQL("INSERT INTO hh_contact (name, phone_number, lookup_key, _order) VALUES (?, ?, NULL, 0), (?, ?, NULL, 1), (?, ?, NULL, 2)",
                        new Object[] {"Anna", "+3611111", "Béla", "+3622222", "Cecil", "+3633333"});
        AppScreens app = new AppScreens();
        app.go(R.id.menu_call_settings);
        CallContactsEditFragment screen = (CallContactsEditFragment) app.go(R.id.navigation_call_history);
        RecyclerView list = screen.binder.timelineRecyclerView;
        ScreenSteps.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3); // loaded in the background
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the rows' add animations end
        AppScreens.drawRows(list);
        return screen;
    }

    /** Taps the editor's save and gives the stored names in their order, once they are as expected (or after 30 s). */
    private static List<String> saveAndReadTheStoredOrder(CallContactsEditFragment screen, List<String> expected) throws Exception {
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // MainActivity takes no tap for two seconds after a destination change
        assertTrue(org.robolectric.Shadows.shadowOf(screen.requireActivity()).clickMenuItem(R.id.menu_call_contacts_save));
        ScreenSteps.waitFor(() -> storedNames().equals(expected)); // stored in the background
        return storedNames();
    }

    private static List<String> storedNames() {
        List<String> stored = new ArrayList<>();
        try (Cursor rows = ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper()
                .getReadableDatabase().query("SELECT name FROM hh_contact ORDER BY _order")) {
            while (rows.moveToNext()) stored.add(rows.getString(0));
        }
        return stored;
    }

    private static void touch(View list, long downTime, int action, float x, float y) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        AppScreens.drawRows(list); // the window lays the list out at no height here, so it is laid out as a screen would
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }
}
