/*
 * One Observer class serves four screens: kind picks the branch and fixes how the fragment,
 * payload and secondary fields are cast. Kind 0 and every kind above 2 map an observed value to
 * its display label by finding the value's index in the payload array and writing the label at the
 * same index of secondary. Kind 1 turns a chosen channel into a new package group row, logs an
 * analytics event and queues the insert on the database executor. Kind 2 waits for a true value,
 * stops observing, then posts a runnable built from the ad view and request builder.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.ads.BaseAdFragment;
import app.call.chart.CallSettingsFragment;
import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.ui3.TransitionLayoutAnimator;
import hu.selronia.quatedex.db.NotificationDatabase;
import hu.selronia.quatedex.db.PackageGroupItem;
import hu.selronia.quatedex.ui.notifications.NotificationFragment;

import java.util.concurrent.ExecutorService;

public final class LiveDataObserver implements androidx.lifecycle.Observer<Object> {
    public final int kind;
    public final BaseAdFragment fragment;
    /**
     * For the label kinds, payload and secondary are parallel String arrays: payload[i] is a
     * stored value and secondary[i] is its label, so secondary must be at least as long as
     * payload.
     */
    public final Object payload;
    public final Object secondary;

    public LiveDataObserver(BaseAdFragment fragment, Object payload, Object secondary, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.payload = payload;
        this.secondary = secondary;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                String string2 = (String) value;
                DeviceOptionsFragment f = (DeviceOptionsFragment) this.fragment;
                f.getClass();
                // Show the label that belongs to the selected value
                int index = 0;
                // This is a linear search that leaves index at -1 when nothing matches. For
                // example, payload {"a","b"} with value "b" stops at index 1 and shows
                // secondary[1]. A null value matches nothing.
                while (true) {
                    String[] strings = (String[]) this.payload;
                    if (index >= strings.length) {
                        index = -1;
                        break;
                    }
                    if (strings[index].equals(string2)) {
                        break;
                    }
                    ++index;
                }
                // With no match the text field keeps whatever it showed before.
                if (index > -1) {
                    f.binding.xAxis.setText(((String[]) this.secondary)[index]);
                    return;
                }
                return;
            case 1:
                String channel = (String) value;
                NotificationFragment f2 = (NotificationFragment) this.fragment;
                // A null value is ignored, so no row is built and no event is logged.
                if (channel != null) {
                    // The saved state entry must hold a decimal integer string, because
                    // Integer.parseInt throws on null or non-numeric text. The parsed int is
                    // widened to long for the row id.
                    long resultId = Integer.parseInt((String) ((androidx.navigation.NavController) this.payload).getCurrentBackStackEntry().getSavedStateHandle().get("APP_CHOOSER_RESULT_PRIMARY_KEY"));
                    PackageGroupItem item = new PackageGroupItem(resultId, channel);
                    Bundle params = new Bundle();
                    params.putString("item_id", "package: " + channel);
                    params.putString("content_type", "notification.add.entry");
                    ((AppComponent) SharedHolder.getComponent()).logEvent(params,"select_content");
                    // The insert runs on the io executor. setValue is then called on secondary
                    // with null at once, without waiting for the insert.
                    NotificationDatabase database = ((AppComponent) SharedHolder.getComponent()).getNotificationDatabase() ;
                    database.getClass();
                    ((ExecutorService) NotificationDatabase.databaseSettings.second).execute(
                            new TaskRunnable2(f2, database, item, 4));
                    ((androidx.lifecycle.MutableLiveData) this.secondary).setValue(null);
                    return;
                }
                return;
            case 2:
                Boolean aBoolean = (Boolean) value;
                BaseAdFragment fragment = this.fragment;
                fragment.getClass();
                // The banner step needs a true value, an existing banner view, and a fragment that
                // is still added and not being removed. Removing the observers first means later
                // true values cannot schedule the runnable again.
                if (aBoolean && fragment.bannerAdView != null && fragment.isAdded() && !fragment.isRemoving()) {
                    fragment.viewLifecycleObserver.removeObservers(fragment.getViewLifecycleOwner());
                    final com.applovin.impl.sdk.network.Com1_2 runnable = new com.applovin.impl.sdk.network.Com1_2(fragment, (AdView) this.payload, (AdRequest.Builder) this.secondary, 16);
                    final View view = fragment.getView();
                    TransitionLayoutAnimator tracker = fragment.pageTracker;
                    // The delay is 700 ms when a tracker exists and is not yet prepared. When the
                    // tracker is null or already prepared, the delay is 0 ms.
                    view.postDelayed(runnable, !(tracker == null || tracker.prepared) ? 700 : 0);
                    return;
                }
                return;
            default:
                String priority2 = (String) value;
                CallSettingsFragment f3 = (CallSettingsFragment) this.fragment;
                f3.getClass();
                // The first matching value wins. If nothing matches, the loop ends without
                // changing the text.
                for (int i = 0; i < ((String[]) this.payload).length; ++i) {
                    if (((String[]) this.payload)[i].equals(priority2)) {
                        f3.binding.originView.setText(((String[]) this.secondary)[i]);
                        return;
                    }
                }
                break;
        }
    }
}
