package callback

/**
 * The workout screen's name for its fetch registration (one data type fetched from the watch, the
 * result handed back to the screen). The class is mainscreen.AuthResultReceiver.
 */
typealias AuthResultReceiver = mainscreen.AuthResultReceiver
