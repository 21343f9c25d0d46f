package pager

/** Links a screen's tab layout to its pager (R8 name): Material's TabLayoutMediator. */
typealias GuardLookupNames = com.google.android.material.tabs.TabLayoutMediator
