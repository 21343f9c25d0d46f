/*
 * Callback that receives a single Bundle through onBundle.
 */
package callback;

import android.os.Bundle;

public interface BundleCallback {

    void onBundle(Bundle bundle);
}
