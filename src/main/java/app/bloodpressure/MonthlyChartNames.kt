package app.bloodpressure

import androidx.lifecycle.LiveData
import app.chart.MonthlyChartAdapter
import java.lang.ref.WeakReference
import java.util.Calendar

// The blood pressure monthly page's names for the shared monthly adapter's fields.

/** The page the adapter draws for (MonthlyChartAdapter.hostRef). */
internal var MonthlyChartAdapter.fragmentRef: WeakReference<*>?
    get() = hostRef
    set(value) {
        hostRef = value
    }

/** The layout choice (MonthlyChartAdapter.monthlyType), cleared with the view as on the other monthly pages. */
internal var MonthlyChartAdapter.entries: String?
    get() = monthlyType
    set(value) {
        monthlyType = value
    }

/** The adapter's calendar (MonthlyChartAdapter.calendar), cleared with the view as on the other monthly pages. */
internal var MonthlyChartAdapter.listener: Calendar?
    get() = calendar
    set(value) {
        calendar = value
    }

/** LiveData.hasObservers under the page's name. */
internal fun LiveData<*>.hasObserversSafe(): Boolean = hasObservers()
