package app.bloodoxygen

import android.content.SharedPreferences
import app.ads.BaseAdFragment

/** The screen's shared preferences (BaseAdFragment.getPrefs()), under the name the pages of this package read. */
internal val BaseAdFragment.prefs: SharedPreferences
    get() = getPrefs()
