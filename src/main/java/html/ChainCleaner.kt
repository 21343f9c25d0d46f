package html

/** String-resource HTML as styled text, under the name the watch-face "more" page imports. */
typealias ChainCleaner = text.ChainCleaner
