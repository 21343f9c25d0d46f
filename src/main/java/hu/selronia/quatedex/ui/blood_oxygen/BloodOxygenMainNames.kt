package hu.selronia.quatedex.ui.blood_oxygen

import app.chart.PulseTabsAdapter
import java.lang.ref.WeakReference

// The blood oxygen screen's names for the tab adapter's pages.

/** The normalise page (page 3 of the blood oxygen pager, kind 4). */
internal var PulseTabsAdapter.normalizeFragmentRef: WeakReference<*>?
    get() = fragmentRef3
    set(value) {
        fragmentRef3 = value
    }

/** The list page (page 1). */
internal var PulseTabsAdapter.listFragmentRef: WeakReference<*>?
    get() = fragmentRef1
    set(value) {
        fragmentRef1 = value
    }

/** The monthly page (page 2). */
internal var PulseTabsAdapter.monthlyFragmentRef: WeakReference<*>?
    get() = fragmentRef2
    set(value) {
        fragmentRef2 = value
    }

/** The chart page (page 0 of the blood oxygen pager, kind 4). */
internal var PulseTabsAdapter.calendarFragmentRef: WeakReference<*>?
    get() = fragmentRef0
    set(value) {
        fragmentRef0 = value
    }
