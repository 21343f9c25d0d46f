package hu.selronia.quatedex;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** Starts the app from its launch intent and moves through MainActivity's NavController as the screens do. */
public final class AppScreens {
    public final FragmentActivity activity;
    public final NavController nav;
    /** The activity's lifecycle, as the system drives it. */
    public final org.robolectric.android.controller.ActivityController<? extends Activity> lifecycle;

    @SuppressWarnings("unchecked")
    public AppScreens() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        lifecycle = Robolectric.buildActivity(launcher, launch).setup();
        activity = (FragmentActivity) lifecycle.get();
        ShadowLooper.idleMainLooper();
        nav = host().getNavController();
        // The start-up check, which onStart queues on the database's thread until the ads SDK is set up, opens the welcome
        // dialog over the main screen when no steps are stored: it runs to its end here and the dialog is closed, as a
        // first start's user closes it, so that no late dialog comes between a test's first steps.
        try {
            ScreenSteps.settle();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (nav.getCurrentDestination().getId() == R.id.navigation_dialog_welcome) {
            nav.popBackStack();
            ShadowLooper.idleMainLooper();
        }
    }

    private NavHostFragment host() {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /** Navigates by a destination or action id and returns the screen (or sheet) that is then on top. */
    public Fragment go(int id) {
        nav.navigate(id);
        ShadowLooper.idleMainLooper();
        return top();
    }

    /** Opens a screen by its item in the bottom bar's "more" sheet and returns it. */
    public Fragment fromTheMoreSheet(int item) {
        hu.selronia.quatedex.ui.BottomSheetMenuMoreDialogFragment more =
                (hu.selronia.quatedex.ui.BottomSheetMenuMoreDialogFragment) go(R.id.menu_user_activity_settings);
        more.navigationView.getMenu().performIdentifierAction(item, 0);
        ShadowLooper.idleMainLooper();
        return top();
    }

    /** Turns the phone (the activity is recreated) and returns the screens and sheets then in the new activity's host, the top last. */
    public List<Fragment> turned() {
        lifecycle.recreate();
        ShadowLooper.idleMainLooper();
        return ((FragmentActivity) lifecycle.get()).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getFragments();
    }

    public Fragment top() {
        List<Fragment> fragments = host().getChildFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    /** The ids of the menu items that the bars under root show, bar by bar in the layout's order. */
    public static List<Integer> shownMenuItems(View root) {
        List<Integer> ids = new java.util.ArrayList<>();
        if (root instanceof androidx.appcompat.widget.ActionMenuView) {
            android.view.Menu menu = ((androidx.appcompat.widget.ActionMenuView) root).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).isVisible()) ids.add(menu.getItem(i).getItemId());
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) ids.addAll(shownMenuItems(((ViewGroup) root).getChildAt(i)));
        }
        return ids;
    }

    /**
     * Whether a user can read and touch the whole view: once its scrolling parents have scrolled to it, it has a size
     * and no parent cuts any of it off.
     */
    public static boolean reachable(View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ShadowLooper.idleMainLooper();
        android.graphics.Rect shown = new android.graphics.Rect();
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(shown)
                && shown.width() == view.getWidth() && shown.height() == view.getHeight();
    }

    /** The view's rectangle on the screen. */
    public static android.graphics.Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** The first list in a view's tree, or null. */
    public static RecyclerView list(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Lays a page's lists out as a screen would, so that their rows bind; gives the rows drawn. */
    public static int drawRows(View view) {
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 480, 800);
            return ((RecyclerView) view).getChildCount();
        }
        int rows = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rows += drawRows(((ViewGroup) view).getChildAt(i));
            }
        }
        return rows;
    }
}
