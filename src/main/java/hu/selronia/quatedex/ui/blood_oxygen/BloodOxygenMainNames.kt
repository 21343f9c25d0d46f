package hu.selronia.quatedex.ui.blood_oxygen

import android.widget.ImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.chart.PulseTabsAdapter
import app.ui.binding.MainBinding
import app.ui.binding.ProgressIndicatorLayoutBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import java.lang.ref.WeakReference

// The blood oxygen screen's names for the shared main layout's views and the tab adapter's pages.

internal val MainBinding.swipeRefresh: SwipeRefreshLayout
    get() = refreshLayout

internal val MainBinding.viewPager: ViewPager2
    get() = pager

internal val MainBinding.tabLayout: TabLayout
    get() = tabs

internal val MainBinding.todayMeasureIcon: ImageView
    get() = avatarImage

internal val ProgressIndicatorLayoutBinding.statusText: MaterialTextView
    get() = titleText

internal val ProgressIndicatorLayoutBinding.statusIcon: ImageView
    get() = imageView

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
