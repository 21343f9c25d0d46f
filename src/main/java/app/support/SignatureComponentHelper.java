package app.support;

import COm6.cOm3_2;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;

import callback.BundleCallback;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import components.ComponentRegistrar2;

import app.callback.ValueCallback;

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;

import text.SpannedText;

import app.chart.util.ChartUtils;

public class SignatureComponentHelper implements ValueCallback, ComponentRegistrar2, BundleCallback {

    @Override
    public void accept(Object value) {
        // The value must be a Throwable; any other type fails this cast with ClassCastException
        // before anything is reported.
        Throwable error = (Throwable) value;
        ChartUtils.reportUncaught(new OnErrorNotImplementedException(error));
    }

    public boolean isSpanned(CharSequence charSequence) {
        return charSequence instanceof SpannedText;
    }

    // 64 is PackageManager.GET_SIGNATURES
    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when no package with this name is installed.
        return packageManager.getPackageInfo(packageName, 64).signatures;
    }

    @Override
    public Object getComponent(cOm3_2 container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }

    @Override
    public void onBundle(Bundle bundle) {
    }
}
