/*
 * Groups small helpers behind three callback and factory interfaces. accept forwards an error to
 * RxJava's global handler, isSpanned tests for styled text and getSignatures reads an installed
 * package's signing certificates. The component factory returns null, and the bundle callback does
 * nothing.
 */
package app.support;

import com.google.firebase.components.ComponentContainer;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;

import callback.BundleCallback;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import com.google.firebase.components.ComponentFactory;

import app.callback.ValueCallback;

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;

import android.text.Spanned;

import app.chart.util.ChartUtils;

public class SignatureComponentHelper implements ValueCallback, ComponentFactory, BundleCallback {

    @Override
    public void accept(Object value) {
        // A value that is not a Throwable fails here with ClassCastException before reaching
        // RxJavaPlugins.
        Throwable error = (Throwable) value;
        io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(new OnErrorNotImplementedException(error));
    }

    public boolean isSpanned(CharSequence charSequence) {
        // A null argument gives false, since instanceof is false for null.
        return charSequence instanceof Spanned;
    }

    // 64 is PackageManager.GET_SIGNATURES
    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        // A package that is not installed raises NameNotFoundException, which this method passes
        // on to the caller.
        return packageManager.getPackageInfo(packageName, 64).signatures;
    }

    @Override
    public Object create(ComponentContainer container) {
        // The analytics connector's own registrar lambda, merged here by R8; Firebase registers
        // and runs its own, so this copy makes none.
        /*
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
        */
        return null;
    }

    @Override
    public void onBundle(Bundle bundle) {
    }
}
