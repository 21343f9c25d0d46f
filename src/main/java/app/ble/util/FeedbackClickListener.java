/*
 * Handles clicks on the feedback screen's buttons and picks the action by classId: 0 opens the
 * app's own store listing through a market URI, 1 writes a feedback email whose subject carries
 * app and device details, and any other value opens a fixed web page. Each branch builds an
 * implicit intent and starts it from the stored fragment. If no installed app can handle the
 * intent, the ActivityNotFoundException is reported to the app component and the click does
 * nothing more.
 */
package app.ble.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.core2.SharedHolder;
import app.core2.AppComponent;
import app.core2.WatchConstants;

import app.actionmode.ActionModeUtilsKt;

import app.text.StringUtils;

import hu.selronia.cubot.hello.HelloCubotApp;
import hu.selronia.quatedex.ui.feedback.FeedbackFragment;

import java.util.Map;

public final class FeedbackClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick, so one class can serve several buttons with one instance for
     * each id.
     */
    public final int classId;
    public final FeedbackFragment fragment;

    public FeedbackClickListener(FeedbackFragment feedbackFragment, int i) {
        this.classId = i;
        this.fragment = feedbackFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                Fragment fragment = this.fragment;
                // The listing is found by the host activity's package name, and getActivity() is
                // non-null only while the fragment is attached.
                Uri parse = Uri.parse("market://details?id=" + fragment.getActivity().getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                intent.addFlags(1350565888);
                try {
                    fragment.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    ((AppComponent) SharedHolder.getApp()).reportError("FeedbackFragment.onViewCreated() Google Play", e);
                    return;
                }
            case 1:
                FeedbackFragment feedbackFragment = this.fragment;
                Intent intent2 = new Intent("android.intent.action.SENDTO");
                intent2.addFlags(268435456);
                // ready picks the recipient address resource, the '* ' or '- ' marker, and the
                // trailing '*' on the subject.
                boolean ready = ActionModeUtilsKt.isReady();
                String details = "";
                try {
                    WatchConstants watchConstants = SharedHolder.getComponent().getWatchConstants();
                    ((HelloCubotApp) SharedHolder.getApp()).getClass();
                    String apps = "";
                    // Adds the code of each known package that has a launch intent on this device,
                    // each followed by '_'; installed codes a and b give "a_b_", which the prefix
                    // below turns into "_a_b_".
                    for (Map.Entry entry : HelloCubotApp.packageCodes.entrySet()) {
                        if (feedbackFragment.getContext().getPackageManager().getLaunchIntentForPackage((String) entry.getKey()) != null) {
                            apps = apps + ((String) entry.getValue()) + "_";
                        }
                    }
                    if (!apps.isEmpty()) {
                        apps = "_" + apps;
                    }
                    // Together with the steps below, this builds a subject tail such as " *
                    // <watchConstants>#<versionName>_C_a_b_@<manufacturer>\<model>#<sdk>*", where
                    // C or S shows the preferences' enabled flag.
                    details = new StringBuilder().append("").append(" ").append(ready ? "* " : "- ").append(watchConstants).toString();
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(details).append("#");
                    stringBuilder.append(feedbackFragment.getActivity().getPackageManager().getPackageInfo(feedbackFragment.getActivity().getPackageName(), 0).versionName).append("_");
                    stringBuilder.append(feedbackFragment.getPreferences().isEnabled() ? "C" : "S");
                    details = stringBuilder.append(apps).toString();
                    details = details + "@" + Build.MANUFACTURER + "\\" + Build.MODEL + "#" + Build.VERSION.SDK_INT;
                    if (ready) {
                        details = details + "*";
                    }
                } catch (Exception e) {
                    // keep whatever details were collected so far
                }
                // If a lookup above throws, details keeps its last completed assignment, which may
                // be empty, and the email is still sent.
                String fixMailto = "mailto:" + feedbackFragment.getString(2132017440) + "?subject=";
                intent2.setData(Uri.parse(StringUtils.createBuilder(ready
                        ? "mailto:" + feedbackFragment.getString(2132017441) + "?subject=" : fixMailto)
                        .append(Uri.encode(feedbackFragment.getString(2132017457) + details)).toString()));
                try {
                    feedbackFragment.startActivity(intent2);
                    return;
                } catch (ActivityNotFoundException e) {
                    ((AppComponent) SharedHolder.getApp()).reportError("FeedbackFragment.onViewCreated() feature_request", e);
                    return;
                }
            default:
                // Every classId other than 0 and 1 lands here.
                Uri parse2 = Uri.parse("https://code.example/watch-app-dev/watch-companion");
                Intent intent3 = new Intent("android.intent.action.VIEW", parse2);
                intent3.addFlags(1350565888);
                try {
                    this.fragment.startActivity(intent3);
                    return;
                } catch (ActivityNotFoundException e) {
                    ((AppComponent) SharedHolder.getApp()).reportError("FeedbackFragment.onViewCreated() Translation", e);
                    return;
                }
        }
    }
}
