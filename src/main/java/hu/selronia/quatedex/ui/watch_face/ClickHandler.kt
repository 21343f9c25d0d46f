package hu.selronia.quatedex.ui.watch_face

/** The watch-face editor's click listener (kinds 0 to 13), under the name the edit fragment uses. */
typealias ClickHandler = WatchFaceEditClickListener2
