package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app chooser's action bar (kind 21) keeps its bottom margin above the keyboard or the system bars; the default kind follows only the side bars. */
@RunWith(RobolectricTestRunner.class)
public class ActionDispatcherInsetsTest {

    private static View barWithMargins() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View bar = new View(parent.getContext());
        parent.addView(bar, new FrameLayout.LayoutParams(10, 10));
        return bar;
    }

    private static WindowInsetsCompat insets(int barsBottom, int imeBottom, boolean imeVisible) {
        return new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout(),
                        Insets.of(3, 0, 4, barsBottom))
                .setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, imeBottom))
                .setVisible(WindowInsetsCompat.Type.ime(), imeVisible)
                .build();
    }

    @Test
    public void bottomMarginFollowsKeyboardWhenShownElseSystemBars() {
        ActionDispatcher dispatcher = new ActionDispatcher(21);
        View bar = barWithMargins();
        WindowInsetsCompat typing = insets(24, 300, true);
        assertSame(typing, dispatcher.onApplyWindowInsets(bar, typing));
        assertEquals(300, ((ViewGroup.MarginLayoutParams) bar.getLayoutParams()).bottomMargin);
        dispatcher.onApplyWindowInsets(bar, insets(24, 0, false));
        assertEquals(24, ((ViewGroup.MarginLayoutParams) bar.getLayoutParams()).bottomMargin);

        View other = barWithMargins();
        new ActionDispatcher(0).onApplyWindowInsets(other, insets(24, 0, false));
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) other.getLayoutParams();
        assertEquals(3, params.leftMargin);
        assertEquals(4, params.rightMargin);
        assertEquals(0, params.bottomMargin);
    }
}
