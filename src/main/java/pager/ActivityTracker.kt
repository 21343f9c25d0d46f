package pager

/** The pagers' page transition, under the name PulseMainFragment imports. */
typealias ActivityTracker = transformer.ZoomOutPageTransformer
