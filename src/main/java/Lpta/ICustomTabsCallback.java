/*
 * Binder callback interface whose DESCRIPTOR is built by replacing '$' with '.'.
 */
package Lpta;

import android.os.IInterface;

public interface ICustomTabsCallback extends IInterface
{       
    String DESCRIPTOR = "android$support$customtabs$ICustomTabsCallback".replace('$', '.');
}
