package measure

/** A measuring screen's session with the watch service (fetch by data type, result to the screen): mainscreen.AuthResultReceiver. */
typealias AuthResultReceiver = mainscreen.AuthResultReceiver
