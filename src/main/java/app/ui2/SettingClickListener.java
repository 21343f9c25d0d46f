/*
 * Opens an editor for one profile field of UserInfoFragment on click, chosen by index: 0 gender, 1
 * birthday, 2 height, 3 weight, any other value wearing place. Each path takes the field's hint
 * text and the current value from the fragment's preferences. It then builds a picker sheet or
 * date picker tagged with its own number, 2 through 6 in that order, and shows it through the
 * parent fragment manager. Each listener serves one field, since index is fixed at construction.
 */
package app.ui2;

import android.view.View;

import app.dialog2.EditorBottomSheet;
import app.dialog2.IconListDialog;
import app.dialog2.NumberPickerSheet;
import app.dialog3.DatePickerHelper;

import hu.selronia.quatedex.R;

public final class SettingClickListener implements View.OnClickListener {
    public final int index;
    public final UserInfoFragment settingsFragment;

    public SettingClickListener(UserInfoFragment userInfoFragment, int i) {
        this.index = i;
        this.settingsFragment = userInfoFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        UserInfoFragment userInfoFragment = this.settingsFragment;
        switch (i) {
            case 0:
                // The sheet opens only when isNotShown returns true for the parent fragment
                // manager; otherwise the click does nothing.
                if (EditorBottomSheet.isNotShown(userInfoFragment.getParentFragmentManager())) {
                    String charSequence = userInfoFragment.binding.genderInput.getHint().toString();
                    // Labels and stored codes pair up by position: the first label goes with
                    // "MALE", the second with "FEMALE", and the stored pref_user_gender value is
                    // passed with "MALE" as its fallback argument.
                    String[] strArr = {userInfoFragment.getString(R.string.settings_gender_male), userInfoFragment.getString(R.string.settings_gender_female)};
                    EditorBottomSheet newInstance = IconListDialog.newInstance(userInfoFragment, 2, charSequence, null, strArr, new String[]{"MALE", "FEMALE"}, userInfoFragment.getPreferences().getString("pref_user_gender", "MALE"));
                    newInstance.setTitleImage(R.drawable.tab_user_24px);
                    newInstance.showSafely(userInfoFragment.getParentFragmentManager());
                    return;
                }
                return;
            case 1:
                // Unlike the sheet paths, this one makes no isNotShown check here and hands the
                // parent fragment manager to DatePickerHelper, along with the stored
                // pref_user_birthday and a fixed fallback.
                DatePickerHelper.showDatePicker(userInfoFragment.getParentFragmentManager(), userInfoFragment, 3, userInfoFragment.binding.birthdayInput.getHint().toString(), userInfoFragment.getPreferences().getLong("pref_user_birthday", 946684800000L));
                return;
            case 2:
                if (EditorBottomSheet.isNotShown(userInfoFragment.getParentFragmentManager())) {
                    // The weight sheet passes 21 in this position, while the height sheet passes
                    // 31. Both pass 241 (the profile keeps only values inside these). Each sheet's
                    // value format appends its unit string to "%d ".
                    EditorBottomSheet newInstance2 = NumberPickerSheet.newInstance(userInfoFragment, 4, userInfoFragment.binding.heightInput.getHint().toString(), 31, 241, userInfoFragment.getPreferences().getUserHeight(), "%d " + userInfoFragment.getString(R.string.unit_cm));
                    newInstance2.setTitleImage(R.drawable.round_height_24px);
                    newInstance2.showSafely(userInfoFragment.getParentFragmentManager());
                    return;
                }
                return;
            case 3:
                if (EditorBottomSheet.isNotShown(userInfoFragment.getParentFragmentManager())) {
                    // Mirrors the height sheet with number 5, the weight icon and the kg unit.
                    EditorBottomSheet newInstance3 = NumberPickerSheet.newInstance(userInfoFragment, 5, userInfoFragment.binding.weightInput.getHint().toString(), 21, 241, userInfoFragment.getPreferences().getUserWeight(), "%d " + userInfoFragment.getString(R.string.unit_kg));
                    newInstance3.setTitleImage(R.drawable.round_monitor_weight_24px);
                    newInstance3.showSafely(userInfoFragment.getParentFragmentManager());
                    return;
                }
                return;
            default:
                if (EditorBottomSheet.isNotShown(userInfoFragment.getParentFragmentManager())) {
                    String charSequence2 = userInfoFragment.binding.wearingPlaceInput.getHint().toString();
                    String[] strArr2 = {userInfoFragment.getString(R.string.wearing_place_left_wrist), userInfoFragment.getString(R.string.wearing_place_right_wrist)};
                    // Same pairing as gender: the first label goes with "LEFT_WRIST", the second
                    // with "RIGHT_WRIST", and "LEFT_WRIST" is the fallback argument.
                    EditorBottomSheet newInstance4 = IconListDialog.newInstance(userInfoFragment, 6, charSequence2, null, strArr2, new String[]{"LEFT_WRIST", "RIGHT_WRIST"}, userInfoFragment.getPreferences().getString("pref_user_wearing_place", "LEFT_WRIST"));
                    newInstance4.setTitleImage(R.drawable.round_watch_24);
                    newInstance4.showSafely(userInfoFragment.getParentFragmentManager());
                    return;
                }
                return;
        }
    }
}
