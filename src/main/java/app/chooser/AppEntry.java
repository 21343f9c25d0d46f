/*
 * Holds one installed app's info, package name and display label. The selected flag starts true
 * and tells whether the row can be picked.
 */
package app.chooser;

import android.content.pm.ApplicationInfo;

public final class AppEntry {
    public final ApplicationInfo applicationInfo;
    public final String label;
    public final String packageName;
    public boolean selected;

    public AppEntry(ApplicationInfo applicationInfo, String packageName, String label) {
        this.applicationInfo = applicationInfo;
        this.packageName = packageName;
        this.label = label;
        this.selected = true;
    }
}
