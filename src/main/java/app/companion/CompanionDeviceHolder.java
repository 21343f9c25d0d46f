/*
 * Caches the helper's shared instance in a static field at class initialization.
 */
package app.companion;

import app.viewmodel.CompanionDeviceHelper;

public abstract class CompanionDeviceHolder
{
    public static final CompanionDeviceHelper helper = CompanionDeviceHelper.instance;
}
