/*
 * LiveData observer that saves a changed start time into the preference key selected by index.
 * Index 0 maps to sleep, 1 to pulse, 2 to blood oxygen and 3 to workout, and any other index to
 * activity. This numbering differs from ExportQueryCallable's kinds, so the two must be matched by
 * meaning, not by number. A write happens only while the owner's view model reports isEnabled().
 */
package app.ui;

import androidx.lifecycle.Observer;

public final class ExportTimeListener implements Observer
{
    public final int index;

    public final ExportSettings settings;

    public ExportTimeListener(ExportSettings settings, int index)
    {
        this.index    = index;
        this.settings = settings;
    }

    @Override
    public final void onChanged(Object input)
    {
        int  index;
        Long time;

        index = this.index;
        time  = (Long) input;

        switch (index)
        {
        default:
            ExportSettings settings;

            settings = this.settings;

            // While loading is TRUE, values that ExportViewModel.restoreState pushes into the
            // LiveData reach this observer but are not saved back into the same keys they came
            // from.
            if (settings.viewModel.isEnabled())
            {
                settings.getPreferences().setLong("pref_export_activity_time_start", time);
            }

            return;
        case 1:
            ExportSettings settings1;

            settings1 = this.settings;

            if (settings1.viewModel.isEnabled())
            {
                settings1.getPreferences().setLong("pref_export_pulse_time_start", time);
            }

            return;
        case 2:
            ExportSettings settings2;

            settings2 = this.settings;

            if (settings2.viewModel.isEnabled())
            {
                settings2.getPreferences().setLong("pref_export_blood_oxygen_time_start", time);
            }

            return;
        case 3:
            ExportSettings settings3;

            settings3 = this.settings;

            if (settings3.viewModel.isEnabled())
            {
                settings3.getPreferences().setLong("pref_export_workout_time_start", time);
            }

            return;
        case 0:
            ExportSettings settings4;

            settings4 = this.settings;

            if (settings4.viewModel.isEnabled())
            {
                settings4.getPreferences().setLong("pref_export_sleep_time_start", time);
            }

            return;
        }
    }
}
