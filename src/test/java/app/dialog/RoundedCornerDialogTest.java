package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.drawable.InsetDrawable;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The app's alert builder shows its params and hands the pressed button back. */
@RunWith(RobolectricTestRunner.class)
public class RoundedCornerDialogTest {

    private AppCompatActivity themed() {
        org.robolectric.android.controller.ActivityController<AppCompatActivity> controller =
                Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.google.android.material.R.style.Theme_Material3_DayNight);
        return controller.setup().get();
    }

    @Test
    public void showsParamsAndReportsTheButtonPressed() {
        AppCompatActivity activity = themed();
        List<Integer> pressed = new ArrayList<>();
        DialogInterface.OnClickListener listener = (dialog, which) -> pressed.add(which);

        RoundedCornerDialog builder = new RoundedCornerDialog(activity, 0);
        builder.params.super_ = "Title";
        builder.params.while_ = "Message";
        builder.setPositiveButton(android.R.string.ok, listener);
        builder.setNegativeButton(android.R.string.cancel, listener);
        AlertDialog dialog = builder.create();
        dialog.show();
        ShadowLooper.idleMainLooper();

        assertEquals("Message", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(dialog.getWindow().getDecorView().getBackground() instanceof InsetDrawable);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(DialogInterface.BUTTON_NEGATIVE), pressed);
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void setButtonShowsTheNeutralButtonAndReportsItsPress() {
        AppCompatActivity activity = themed();
        List<Integer> pressed = new ArrayList<>();
        RoundedCornerDialog builder = new RoundedCornerDialog(activity, 0);
        builder.setButton("Later", (dialog, which) -> pressed.add(which));
        AlertDialog dialog = builder.create();
        dialog.show();
        ShadowLooper.idleMainLooper();

        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(DialogInterface.BUTTON_NEUTRAL), pressed);
    }
}
