package hu.selronia.quatedex.ui.watch_face

/** A health screen's pull-to-refresh (kind 12 blood oxygen, 14 blood pressure): app.ui2.CallbackAdapter's onRefresh. */
typealias SwipeRefreshHandler = app.ui2.CallbackAdapter
