package hu.selronia.quatedex.ui.blood_oxygen

import android.widget.ImageView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.chart.PulseTabsAdapter
import app.ui.binding.MainBinding
import app.ui.binding.ProgressIndicatorLayoutBinding
import com.google.android.material.tabs.TabLayout
import java.lang.ref.WeakReference

// The blood oxygen screen's names for the views of fragment_main (MainBinding) and its progress area.

internal val MainBinding.todayMeasureIcon: ImageView
    get() = avatarImage

internal val MainBinding.swipeRefresh: SwipeRefreshLayout
    get() = refreshLayout

internal val MainBinding.viewPager: ViewPager2
    get() = pager

internal val MainBinding.tabLayout: TabLayout
    get() = tabs

internal val ProgressIndicatorLayoutBinding.statusIcon: ImageView
    get() = imageView

internal val ProgressIndicatorLayoutBinding.statusText: TextView
    get() = titleText

// The pager's page references by the blood oxygen pages they hold (kind 4: 0 chart, 1 history, 2 monthly, 3 normalise).

internal var PulseTabsAdapter.normalizeFragmentRef: WeakReference<*>?
    get() = fragmentRef3
    set(value) {
        fragmentRef3 = value
    }

internal var PulseTabsAdapter.listFragmentRef: WeakReference<*>?
    get() = fragmentRef1
    set(value) {
        fragmentRef1 = value
    }

internal var PulseTabsAdapter.monthlyFragmentRef: WeakReference<*>?
    get() = fragmentRef2
    set(value) {
        fragmentRef2 = value
    }

internal var PulseTabsAdapter.calendarFragmentRef: WeakReference<*>?
    get() = fragmentRef0
    set(value) {
        fragmentRef0 = value
    }
