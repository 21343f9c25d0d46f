/*
 * Inflates the main navigation graph through a navigator provider built by hand, then checks the
 * root id, the start destination, and that fixed numeric destination and action ids lead to the
 * expected fragment or dialog classes. The helpers assert that a lookup found something before
 * casting it. A missing id therefore fails with a message, and a destination of the wrong kind
 * fails with a ClassCastException.
 */
package hu.selronia.quatedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavAction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavInflater;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.DialogFragmentNavigator;
import androidx.navigation.fragment.FragmentNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * MainActivity's graph as the code reaches it: MainFragment is the start inside settings_graph (MainFragment
 * asks for that back-stack entry), and the destination and action ids that the code holds as numbers lead to
 * the screens their callers mean.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationGraphTest {
    @Test
    public void startAndNumericIdsResolve() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // NavInflater picks a navigator by each XML element's kind, so graph, fragment and dialog
        // navigators must all be registered before inflating, or inflation fails at the first
        // element that has none.
        NavigatorProvider provider = new NavigatorProvider();
        provider.addNavigator(new NavGraphNavigator(provider));
        provider.addNavigator(new FragmentNavigator(activity, activity.getSupportFragmentManager(), 1));
        provider.addNavigator(new DialogFragmentNavigator(activity, activity.getSupportFragmentManager()));
        NavGraph graph = new NavInflater(activity, provider).inflate(R.navigation.main_navigation);

        assertEquals(R.id.settings_graph, graph.getId());
        // The two asserts together tie the raw number that callers hold to R.id.menu_main: if
        // resource ids shift, this line fails while the next one still passes.
        assertEquals(2131362942, graph.getStartDestinationId());
        assertEquals(R.id.menu_main, graph.getStartDestinationId());
        // findNode searches the graph's destinations by id, and the helper's cast also checks that
        // the destination is a plain fragment and not a dialog.
        assertEquals("hu.selronia.quatedex.ui.main.MainFragment", fragmentClass(graph.findNode(2131362942)));
        assertEquals("hu.selronia.quatedex.ui.purchase.PurchaseFragment", fragmentClass(graph.findNode(2131362952)));
        assertEquals("hu.selronia.quatedex.ui.main.MainDiscoverBottomSheetFragment", dialogClass(graph.findNode(2131362913)));
        assertEquals("hu.selronia.quatedex.ui.main.MainMacAddressDialogFragment", dialogClass(graph.findNode(2131362914)));
        assertEquals("hu.selronia.quatedex.ui.call.CallContactsEditFragment", fragmentClass(graph.findNode(2131362936)));

        // global actions, as navigate(number) finds them from any screen
        assertEquals(2131362942, action(graph, 2131361880).getDestinationId());
        // The action's destination id is looked up again in the graph, so the check fails if an
        // action points at an id the graph does not hold.
        assertEquals("hu.selronia.quatedex.ui.app_chooser.AppChooserFragment", fragmentClass(graph.findNode(action(graph, 2131361878).getDestinationId())));
        assertEquals("hu.selronia.quatedex.ui.pulse.PulseDetailsFragment", fragmentClass(graph.findNode(action(graph, 2131361914).getDestinationId())));
        assertEquals("hu.selronia.quatedex.ui.main.BatteryDetailsFragment", fragmentClass(graph.findNode(action(graph, 2131361906).getDestinationId())));
        // the discover sheet's own action to the MAC-address dialog
        assertEquals(2131362914, graph.findNode(2131362913).getAction(2131361894).getDestinationId());
    }

    /**
     * Fails with the action's number in the message when the graph has no action of that id,
     * rather than with a null pointer on the following call.
     */
    private static NavAction action(NavGraph graph, int id) {
        NavAction action = graph.getAction(id);
        assertNotNull("action " + id, action);
        return action;
    }

    private static String fragmentClass(NavDestination destination) {
        assertNotNull(destination);
        return ((FragmentNavigator.Destination) destination).getClassName();
    }

    /**
     * Works like fragmentClass, except that the cast requires a dialog destination.
     */
    private static String dialogClass(NavDestination destination) {
        assertNotNull(destination);
        return ((DialogFragmentNavigator.Destination) destination).getClassName();
    }
}
