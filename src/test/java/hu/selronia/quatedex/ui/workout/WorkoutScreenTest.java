package hu.selronia.quatedex.ui.workout;

import static org.junit.Assert.assertTrue;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Workouts: the list screen opens from the app's start, then its heart-rate limits sheet. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutScreenTest {
    @Test
    public void opensFromTheStartAndItsHeartRateSheet() throws Exception {
        AppScreens app = new AppScreens();
        assertTrue(app.go(R.id.menu_workout_settings) instanceof WorkoutMainFragment);
        assertTrue(app.go(R.id.action_workout_main_dest_to_settings_dest) instanceof BottomSheetWorkoutSettingDialogFragment);
    }
}
