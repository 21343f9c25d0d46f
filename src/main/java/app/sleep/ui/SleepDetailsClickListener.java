/*
 * Forwards each click to the held details fragment's chart visibility toggle, whatever view was
 * clicked and whatever kind was given.
 */
package app.sleep.ui;

import android.view.View;

import hu.selronia.quatedex.ui.sleep.SleepDetailsFragment;

public final class SleepDetailsClickListener implements View.OnClickListener
{
    /**
     * Kept from construction; onClick does not branch on it.
     */
    public final int kind;
    public final SleepDetailsFragment fragment;

    public SleepDetailsClickListener(SleepDetailsFragment fragment, int i)
    {
        kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
       // every kind toggles the chart
       fragment.toggleChartVisibility();
    }

}
