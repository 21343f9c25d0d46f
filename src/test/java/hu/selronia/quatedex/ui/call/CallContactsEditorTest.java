package hu.selronia.quatedex.ui.call;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.AppComponent;

import com.google.android.material.textfield.TextInputEditText;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.ContactEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The favourite contacts editor: a row's name and number are edited in the two-field input sheet. */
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
        for (int i = 0; i < 50 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 1); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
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
    }
}
