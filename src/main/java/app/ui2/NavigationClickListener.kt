/*
 * Sends the clicked view's NavController to one destination, chosen by the integer given at
 * construction and found through ChartUtils.findNavController. Values 0 to 8 navigate only when
 * Com1_2.f() returns true. Any other value goes to the stats destination with no such check.
 */
package app.ui2

import android.os.Bundle
import android.view.View
import app.chart.util.ChartUtils
import com.google.android.material.sidesheet.Com1_2
import hu.selronia.quatedex.R

/**
 * clickType is fixed for the listener's lifetime, so one instance serves one destination.
 */
class NavigationClickListener(val clickType: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                if (Com1_2.f()) ChartUtils.findNavController(view).navigate(R.id.logFragment, null, null, null)
            }

            1 -> {
                if (Com1_2.f()) ChartUtils.findNavController(view).navigate(R.id.stepsFragment, null, null, null)
            }

            // Types 2 and 6 both open healthFragment.
            2 -> {
                if (Com1_2.f()) ChartUtils.findNavController(view).navigate(R.id.healthFragment, null, null, null)
            }

            // Types 3 and 4 navigate by action id and pass an empty Bundle instead of null.
            3 -> {
                if (Com1_2.f()) {
                    ChartUtils.findNavController(view)
                        .navigate(R.id.action_mainFragment_to_faqFragment, Bundle(), null, null)
                }
            }

            4 -> {
                if (Com1_2.f()) {
                    ChartUtils.findNavController(view)
                        .navigate(R.id.action_mainFragment_to_contributorFragment, Bundle(), null, null)
                }
            }

            5 -> {
                if (Com1_2.f()) ChartUtils.findNavController(view).navigate(R.id.eegFragment, null, null, null)
            }

            6 -> {
                if (Com1_2.f()) ChartUtils.findNavController(view).navigate(R.id.healthFragment, null, null, null)
            }

            7 -> {
                if (Com1_2.f()) ChartUtils.findNavController(view).navigate(R.id.tasksFragment, null, null, null)
            }

            8 -> {
                if (Com1_2.f()) ChartUtils.findNavController(view).navigate(R.id.timeTrackerFragment, null, null, null)
            }

            else -> {
                // Any value outside 0 to 8, for example -1 or 9, lands here unconditionally.
                ChartUtils.findNavController(view).navigate(R.id.statsFragment, null, null, null)
                return
            }
        }
    }
}
