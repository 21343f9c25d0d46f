package app.functions;

// Firebase Functions' own classes, merged in by R8: the library (firebase-functions) is not served, the app
// calls none of it and registers no functions component, so these lines stay as they were, out of the build.
/*
import android.content.Intent;

import com.google.android.gms.security.ProviderInstaller;

public final class ProviderInstallCallback
    implements ProviderInstaller.ProviderInstallListener {
  @Override
  public void onProviderInstalled() {
    FunctionsInstance.resultSource.setResult(null);
  }

  @Override
  public void onProviderInstallFailed(int errorCode, Intent intent) {
    // Failure also completes the result with null, so waiters proceed exactly as on success.
    FunctionsInstance.resultSource.setResult(null);
  }
}

*/
/** Name kept (see the note above). */
public final class ProviderInstallCallback {
}
