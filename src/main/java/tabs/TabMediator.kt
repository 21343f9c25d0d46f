package tabs

/** Links a TabLayout to a ViewPager2 (Material's TabLayoutMediator), under the names the screens import. */
typealias TabMediator = com.google.android.material.tabs.TabLayoutMediator

typealias GuardLookupNames = com.google.android.material.tabs.TabLayoutMediator
