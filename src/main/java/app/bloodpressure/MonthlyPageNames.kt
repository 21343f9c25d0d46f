package app.bloodpressure

import androidx.lifecycle.LiveData
import app.chart.MonthlyChartAdapter
import hu.selronia.quatedex.model.MonthlyPeriodModel
import java.lang.ref.WeakReference
import java.util.Calendar

/** A month of the blood pressure table (the monthly query's rows), under the monthly page's name. */
typealias DailyAverage = MonthlyPeriodModel

/** The monthly adapter's page reference (MonthlyChartAdapter.hostRef), under the monthly page's name. */
internal var MonthlyChartAdapter.fragmentRef: WeakReference<*>?
    get() = hostRef
    set(value) {
        hostRef = value
    }

/** The monthly adapter's chart mode (MonthlyChartAdapter.monthlyType), released with the page's view. */
internal var MonthlyChartAdapter.entries: String?
    get() = monthlyType
    set(value) {
        monthlyType = value
    }

/** The monthly adapter's start-of-today calendar (MonthlyChartAdapter.calendar), released with the page's view. */
internal var MonthlyChartAdapter.listener: Calendar?
    get() = calendar
    set(value) {
        calendar = value
    }

internal fun LiveData<*>.hasObserversSafe(): Boolean = hasObservers()

/**
 * The monthly page's empty state: with no months to show, the list is hidden and the no-data text is
 * what it announces; [emptyViewHide] shows the list again.
 */
internal fun BloodPressureChartFragment2.emptyViewShow(noDataText: String, progressVisible: Boolean) {
    val list = binding?.recyclerView ?: return
    list.visibility = if (progressVisible) android.view.View.VISIBLE else android.view.View.INVISIBLE
    list.contentDescription = noDataText
}

internal fun BloodPressureChartFragment2.emptyViewHide() {
    val list = binding?.recyclerView ?: return
    list.visibility = android.view.View.VISIBLE
    list.contentDescription = null
}
