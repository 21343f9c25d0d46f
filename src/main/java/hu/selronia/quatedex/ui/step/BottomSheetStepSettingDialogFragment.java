/*
 * Shows a bottom sheet for editing step goals and writes the accepted values back to the
 * activity's PreferenceStore. onViewCreated fills the fields from the stored settings, and the
 * distance, calorie and duration fields are used only when the shared device reports
 * supportsGoalDetails. canDismiss checks the fields in order, saves only the values that changed,
 * flags the screen below when anything changed, and then queues a SET_GOAL intent to
 * MiBandIntentService.
 */
package hu.selronia.quatedex.ui.step;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.navigation.fragment.NavHostFragment;

import util.ListenerRegistry;

import app.core2.PreferenceStore;
import app.core2.SharedHolder;

import hu.selronia.quatedex.MiBandIntentService;

import java.text.NumberFormat;
import java.util.Locale;

import app.ui.binding.CardFormBinding;

import app.ads.BaseBottomSheetFragment;
import app.ads.AdActivity;

public class BottomSheetStepSettingDialogFragment
        extends BaseBottomSheetFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is only valid while the view exists.
     */
    public CardFormBinding binding;
    /**
     * Unit read from settings in onViewCreated and used again in canDismiss to convert the typed
     * distance back to meters.
     */
    public String distanceUnit;
    /**
     * Distance text exactly as it was first shown, so canDismiss can tell an untouched field from
     * an edit.
     */
    public String lastDistanceText;


    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        binding = CardFormBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setDeviceLiftWrist(SharedHolder.getInstance().getDeviceLiftWrist());
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        binding = null;
    }

    @Override
    public final void onViewCreated(
            @NonNull View view,
            Bundle savedInstanceState) {
        setupView(view, savedInstanceState, null);
        PreferenceStore settings = ((AdActivity)requireActivity()).getSettings();

        // The step goal field is always filled, whether or not the device supports the detail
        // fields.
        binding.extraInput.setText(String.valueOf(settings.getStepGoalDefault()));

        if (SharedHolder.getInstance().getDeviceLiftWrist().supportsGoalDetails()) {
            distanceUnit = settings.getDeviceDistanceUnit();
            // Any unit other than IMPERIAL takes the METRIC branch and shows the stored value
            // unchanged as a whole number.
            switch (distanceUnit) {
                case "METRIC":
                default:
                    lastDistanceText = String.valueOf(settings.getStepGoalDistance());
                    binding.valueInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case "IMPERIAL":
                    //meters to miles
                    lastDistanceText = String.format(Locale.ENGLISH,"%.2f",(settings.getStepGoalDistance() * 0.0006213712f));
                    binding.valueInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    break;

            }
            binding.valueInput.setText(lastDistanceText);
            binding.valueLayout.setSuffixText(this.getString("METRIC".equals(distanceUnit) ? 2132017394 : 2132017395));

            binding.nameInput.setText(String.valueOf(settings.getInt("pref_step_goal_calories_value",300)));
            binding.slider.setValue(settings.getStepGoalDuration());
            binding.slider.setLabelFormatter(new ListenerRegistry(this, 12));
        }
    }

    @Override
    public final boolean canDismiss() {
        binding.extraLayout.setErrorEnabled(false);
        binding.valueLayout.setErrorEnabled(false);
        binding.nameLayout.setErrorEnabled(false);

        // Fields are checked one at a time, and the first invalid one shows an error and returns
        // false before anything is saved.
        String extra = binding.extraInput.getText().toString();
        boolean requiresUpdate = false;

        if (extra.isEmpty()) {
            binding.extraLayout.setErrorEnabled(true);
            binding.extraLayout.setError(getString(2132017996));
            return false;
        }
        // A parse failure, including overflow or non-digits, leaves 0 here, so it fails the
        // positive check with the same error as an empty field.
        int extraNumber = 0;
        try {
            extraNumber = Integer.parseInt(extra);
        } catch (Exception ignored) {
        }

        if (extraNumber <= 0) {
            binding.extraLayout.setErrorEnabled(true);
            binding.extraLayout.setError(getString(2132017996));
            return false;
        }



        if (SharedHolder.getInstance().getDeviceLiftWrist().supportsGoalDetails()) {
            String extra3 = binding.valueInput.getText().toString();
            if (extra3.isEmpty()) {
                binding.valueLayout.setErrorEnabled(true);
                binding.valueLayout.setError(getString(2132017996));
                return false;
            }
            float extra3Number = 0;
            try {
                // Parsed with English number rules to match the "%.2f" text written in
                // onViewCreated.
                extra3Number = NumberFormat.getInstance(Locale.ENGLISH)
                        .parse(extra3).floatValue();

            } catch (Exception ignored) {
            }

            if (Float.compare(extra3Number, 0) <= 0) {
                binding.valueLayout.setErrorEnabled(true);
                binding.valueLayout.setError(getString(2132017996));
                return false;
            }



            String extra4 = binding.nameInput.getText().toString();
            if (extra4.isEmpty()) {
                binding.nameLayout.setErrorEnabled(true);
                binding.nameLayout.setError(getString(2132017996));
                return false;
            }

            int extra4Number = 0;
            try {
                extra4Number = Integer.parseInt(extra4);
            } catch (Exception ignored) {
            }

            if (extra4Number <= 0) {
                binding.nameLayout.setErrorEnabled(true);
                binding.nameLayout.setError(getString(2132017996));
                return false;
            }
            // The distance is converted and saved only when its text changed, so an untouched
            // imperial value is not rounded again on every save.
            if (!lastDistanceText.equals(extra3)) {
                switch (distanceUnit) {
                    case "METRIC":
                        // stored in meters
                        break;
                    case "IMPERIAL":
                        // miles to meters
                        extra3Number = Math.round(extra3Number * 1609.344f);
                        break;
                }
                ((AdActivity)requireActivity()).getSettings().setInt("pref_step_goal_distance_value", Math.round(extra3Number));
                requiresUpdate = true;
            }

            // This compares against the stored value with the same default of 300 used to fill the
            // field.
            if (((AdActivity)requireActivity()).getSettings().getInt("pref_step_goal_calories_value",300) != extra4Number) {
                ((AdActivity)requireActivity()).getSettings().setInt("pref_step_goal_calories_value",extra4Number);
                requiresUpdate = true;
            }


            int value = (int) binding.slider.getValue();
            if (((AdActivity)requireActivity()).getSettings().getStepGoalDuration() != value) {
                ((AdActivity)requireActivity()).getSettings().setInt("pref_step_goal_duration_value",value);
                requiresUpdate = true;
            }

        }

        if (((AdActivity)requireActivity()).getSettings().getStepGoalDefault() != extraNumber) {
            ((AdActivity)requireActivity()).getSettings().setInt("pref_step_goal_default_value",extraNumber);
            requiresUpdate = true;
        }

        if (requiresUpdate){
            // Writes a flag into the previous back stack entry's SavedStateHandle so the screen
            // under the sheet can see that a goal changed.
            NavHostFragment.findNavController(this).getPreviousBackStackEntry()
                    .getSavedStateHandle().set("step_setting_goal_value_changed", true);
        }

        //UPDATE GOAL SETTING ON BAND!
        Intent booster = new Intent(getContext(), MiBandIntentService.class);
        // The goal update is queued on every successful save, even when requiresUpdate is false.
        booster.setAction("com.example.quatedex.action.SET_GOAL");
        MiBandIntentService.enqueueWork(getContext(),booster);
        return true;
    }
}
