package transform

/** The pagers' page transition, under the name the watch-face screen imports. */
typealias ActivityTracker = transformer.ZoomOutPageTransformer
