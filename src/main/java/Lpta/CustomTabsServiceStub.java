/*
 * Abstract Binder base for the service interface; defaultTransaction is always 0.
 */
package Lpta;

import android.os.Binder;

public abstract class CustomTabsServiceStub extends Binder implements ICustomTabsService
{
    public static final int defaultTransaction;
    
    static
    {
        defaultTransaction = 0;
    }
    
}
