/*
 * Shows a toast with a fixed string resource, using the context of the owning phone search
 * runnable. It is meant to run on a thread that may show toasts.
 */
package app.core2;

import android.content.Context;
import android.widget.Toast;

public final class ToastRunnable implements Runnable
{
    public final int mode;
    public final PhoneSearchRunnable owner;
    
    @Override
    public final void run() {
        // Both modes show the same message, so the mode value does not change the output.
        switch (this.mode) {
            case 0: {
                final Context context = this.owner.context;
                Toast.makeText(context, (CharSequence)context.getString(2132017647), 1).show();
                return;
            }
            default: {
                final Context context = this.owner.context;
                Toast.makeText(context, (CharSequence)context.getString(2132017647), 1).show();
                return;
            }
        }
    }
    
    public ToastRunnable(final PhoneSearchRunnable owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
