package app.bloodpressure

import chart.data.ChartItem
import java.lang.ref.WeakReference

/** The adapter's page reference (PeriodAdapter.fragment), under the name the chart and history pages use. */
internal var PeriodAdapter.fragmentRef: WeakReference<*>?
    get() = fragment
    set(value) {
        fragment = value
    }

/** The adapter's chart settings (PeriodAdapter.chartParams), under the pages' name. */
internal var PeriodAdapter.parameter: ChartItem?
    get() = chartParams
    set(value) {
        chartParams = value
    }
