package app.functions;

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
