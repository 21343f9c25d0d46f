/*
 * Binder service interface; its DESCRIPTOR, built by replacing '$' with '.', is the token the
 * proxy writes.
 */
package Lpta;

import android.os.IInterface;

public interface ICustomTabsService extends IInterface
{
    String DESCRIPTOR = "android$support$customtabs$ICustomTabsService".replace('$', '.');
}
