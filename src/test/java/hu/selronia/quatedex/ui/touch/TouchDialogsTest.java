package hu.selronia.quatedex.ui.touch;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The touch screen's sheets: the volume step comes back from the number sheet, the ringer mode from the list sheet and shows on its card. */
@RunWith(RobolectricTestRunner.class)
public class TouchDialogsTest {
    private static DialogFragment shownSheet(TouchFunctionFragment screen, String tag) {
        ShadowLooper.idleMainLooper();
        return (DialogFragment) screen.getParentFragmentManager().findFragmentByTag(tag);
    }

    /** Closes a sheet the way its own delayed dismiss does (a short animation time later). */
    private static void settle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void volumeStepComesBackFromTheNumberSheet() throws Exception {
        AppScreens screens = new AppScreens();
        // the More sheet's touch item: nothing else opens the screen
        TouchFunctionFragment screen = (TouchFunctionFragment) screens.fromTheMoreSheet(R.id.action_lock_mode);
        screen.binding.volumeDownValueButton.performClick();
        DialogFragment sheet = shownSheet(screen, "NumberPickerSheet");

        ((NumberPicker) sheet.requireDialog().findViewById(R.id.number_picker)).setValue(7);
        sheet.requireDialog().findViewById(R.id.charts_sub_button_stick_0123).performClick();
        settle();
        assertEquals(7, screen.viewModel.musicVolumeDownValue.getValue());
    }

    @Test
    public void ringerModeComesBackFromTheListSheet() throws Exception {
        TouchFunctionFragment screen = (TouchFunctionFragment) new AppScreens().go(R.id.menu_touch_settings);
        screen.binding.muteAppButton.performClick();
        DialogFragment sheet = shownSheet(screen, "IconListDialog");

        RecyclerView list = sheet.requireDialog().findViewById(R.id.recyclerViewDialog);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        assertEquals("SILENT", screen.viewModel.muteRingerMode.getValue());
        // the mute card names the chosen mode
        assertEquals("Silent", screen.binding.backgroundInput.getText().toString());
        screen.binding.muteAppButton.performClick(); // opened again, the list selects the chosen mode
        assertEquals(1, ((app.dialog2.IconListDialog) shownSheet(screen, "IconListDialog")).adapter.selectedIndex);
    }

    /** The header's help button shows the touch tutorial: the info dialog with its message (once, for the info and help buttons tapped together). */
    @Test
    public void theHelpButtonShowsTheTouchTutorial() throws Exception {
        AppScreens screens = new AppScreens();
        TouchFunctionFragment screen = (TouchFunctionFragment) screens.go(R.id.menu_touch_settings);
        hu.selronia.quatedex.ScreenSteps.tap(screen.binding.helpButton);
        screen.binding.infoButton.performClick(); // before the dialog shows: dropped (the tutorial has no way to itself)
        ShadowLooper.idleMainLooper(); // the clock stands: the first visit's own tutorial prompt (1 s later) isn't due
        assertEquals(R.id.navigation_dialog_info, screens.nav.getCurrentDestination().getId());
        assertEquals(2132017483, screens.nav.getCurrentBackStackEntry().getArguments().getInt("message"));
    }
}
