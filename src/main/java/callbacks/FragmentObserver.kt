package callbacks

/**
 * The step and sleep screens' (and their refresh listener's) name for the screen's fetch
 * registration: it asks the watch service for one data type and calls the screen back with the
 * result. The class is mainscreen.AuthResultReceiver.
 */
typealias FragmentObserver = mainscreen.AuthResultReceiver
