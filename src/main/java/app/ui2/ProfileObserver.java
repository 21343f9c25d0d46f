/*
 * Shows one profile field of UserInfoFragment per observer. The mode chosen at construction
 * decides which LiveData value it formats and which text view of the fragment's binding it writes.
 */
package app.ui2;

import android.text.format.DateFormat;
import android.widget.TextView;

import androidx.lifecycle.Observer;

public final class ProfileObserver implements Observer {
    public final UserInfoFragment fragment;
    public final int mode;

    public ProfileObserver(UserInfoFragment fragment, int integer) {
        this.mode = integer;
        this.fragment = fragment;

    }

    @Override
    public final void onChanged(Object obj) {
        UserInfoFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                String type = (String) obj;
                // Only the exact string "MALE" picks the second resource; any other value, null
                // included, picks the first.
                fragment.binding.genderText.setText(!"MALE".equals(type) ? 2132017705 : 2132017706);
                break;

            case 1:
                Long item = (Long) obj;
                // The value is taken as epoch milliseconds and formatted with the user's locale
                // date format.
                fragment.binding.birthDateText.setText(DateFormat.getDateFormat(fragment.getContext()).format(item));
                break;

            case 2:
                // Height and weight arrive as an Integer, are formatted into a string resource,
                // and are then combined with a unit string through Com1_2.implements_.
                String readRssi = fragment.getString(2132017379, (Integer) obj);
                TextView textView = fragment.binding.heightText;
                fragment.getContext();
                textView.setText(com.google.android.material.sidesheet.Com1_2.implements_(readRssi,
                        fragment.getString(2132017389)));
                break;

            case 3:
                String getRssi = fragment.getString(2132017379, (Integer) obj);
                TextView tV = fragment.binding.weightText;
                fragment.getContext();
                tV.setText(com.google.android.material.sidesheet.Com1_2.implements_(getRssi,
                        fragment.getString(2132017392)));
                break;

            default:
                String getString = (String) obj;
                // As with gender, only the exact "LEFT_WRIST" picks the second string; any other
                // value picks the first.
                fragment.binding.wristText.setText(!"LEFT_WRIST".equals(getString) ? 2132017724 : 2132017723);

        }

    }

}
