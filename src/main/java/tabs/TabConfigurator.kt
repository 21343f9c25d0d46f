package tabs

/** The blood pressure screen's tab names (kind 14; blood oxygen uses 12): tasks.MultiTaskHandler, a MessageSink. */
typealias TabConfigurator = tasks.MultiTaskHandler
