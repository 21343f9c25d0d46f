/*
 * Binder callback interface whose DESCRIPTOR is built by replacing '$' with '.'.
 */
package Lpta;

import android.os.IInterface;

public interface IEngagementSignalsCallback extends IInterface
{
    String DESCRIPTOR = "android$support$customtabs$IEngagementSignalsCallback".replace('$', '.');
}
