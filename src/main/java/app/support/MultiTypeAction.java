/*
 * Bundles many unrelated callback and factory interfaces into one class, where a fixed kind number
 * chosen by the constructor decides what create() and toString() return. Most callbacks do nothing
 * or return null. The working parts are the window-insets padding listener, a SHA-256
 * digest-holder factory and a continuation that always succeeds.
 */
package app.support;

import verification.AppContainer;
import verification.EventLogger;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.internal.ViewUtils;

import digest.DigestHolder;

import app.callback.VoidCallback;

import keys.DigestUpdater;

import listener.ActionListener;

import pool.DigestFactory;

import source.ActionSource;

import app.viewmodel.CompanionDeviceHelper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

public final class MultiTypeAction implements VoidCallback, ActionListener, EventLogger, DigestUpdater, ViewUtils.OnApplyWindowInsetsListener, SuccessContinuation, DigestFactory {
    /**
     * Set once by the constructor that runs: the given int, 6 for the ActionSource form or 3 for
     * the JSON form.
     */
    public final int kind;

    public MultiTypeAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object create() {
        // Kind 5 builds an AppContainer named "IntegrityService"; every other kind, including 0, 3
        // and 6, gets a new CompanionDeviceHelper on each call.
        switch (this.kind) {
            case 5:
                return new AppContainer("IntegrityService");
            default:
                return new CompanionDeviceHelper();
        }
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public void logEvent(long time, String message) {
    }

    @Override
    public void run() {
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return "EmptyAction";
            default:
                return super.toString();
        }
    }

    // Grows the initial padding by the insets; start and end swap sides in RTL layouts.
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        padding.bottom += insets.getSystemWindowInsetBottom();
        // 1 is View.LAYOUT_DIRECTION_RTL. With left inset 0, right inset 48 and start padding 16,
        // LTR keeps start at 16 and adds 48 to end, while RTL makes start 64.
        boolean rtl = view.getLayoutDirection() == 1;
        int left = insets.getSystemWindowInsetLeft();
        int right = insets.getSystemWindowInsetRight();
        padding.start += rtl ? right : left;
        padding.end += rtl ? left : right;
        view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom);
        return insets;
    }

    public MultiTypeAction(ActionSource actionSource) {
        this.kind = 6;
    }

    @Override
    public void handleError() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public byte[] getSalt() {
        return null;
    }

    @Override
    public void updateDigest(byte[] bytes, Object value, MessageDigest digest) {
    }

    @Override
    public Object createDigestHolder() {
        try {
            // SHA-256 is required on every Java platform, so the catch only turns the checked
            // exception into an unchecked one; each holder gets its own MessageDigest.
            return new DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Task then(Object value) {
        // Ignores its input and returns an already completed task holding true.
        return Tasks.forResult(Boolean.TRUE);
    }

    public MultiTypeAction(JSONObject json) {
        this.kind = 3;
        // The opt getters give defaults such as "" or 0 for missing keys instead of throwing, and
        // no result is kept.
        json.optString("billingPeriod");
        json.optString("priceCurrencyCode");
        json.optString("formattedPrice");
        json.optLong("priceAmountMicros");
        json.optInt("recurrenceMode");
        json.optInt("billingCycleCount");
    }
}
