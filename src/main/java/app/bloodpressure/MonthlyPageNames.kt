package app.bloodpressure

import hu.selronia.quatedex.model.MonthlyPeriodModel

/** A month of the blood pressure table (the monthly query's rows), under the monthly page's name. */
typealias DailyAverage = MonthlyPeriodModel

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
