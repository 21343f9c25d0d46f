/*
 * Keeps a permission chip, held in a lazily inflated view stub, in step with whether a permission
 * is still missing, by re-checking at lifecycle callbacks of the observed owner. The caller
 * assigns the reference fields after construction. Mode picks the permission source type
 * (AlarmManager for 0, NotificationHelper otherwise), the chip id and which callback re-checks.
 * onCreate inflates the stub and attaches the chip's click listener; onStart (mode 0) or onResume
 * (other modes) later shows or hides the inflated root, and onDestroy drops every reference. The
 * chip is shown only while the permission is missing and the switch allows it, or when no switch
 * is referenced.
 */
package app.ui3;

import android.app.AlarmManager;
import android.view.View;

import androidx.databinding.ViewStubProxy;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.chip.Chip;
import com.google.android.material.materialswitch.MaterialSwitch;

import hu.selronia.quatedex.R;

import java.lang.ref.WeakReference;

import notification.NotificationHelper;

/**
 * Shows or hides a permission chip depending on whether the permission is granted
 * (exact alarms in mode 0, the {@link NotificationHelper} check otherwise) and on the
 * state of the related switch.
 */
public final class ChipVisibilityObserver implements DefaultLifecycleObserver {

    /**
     * Selects the permission check, chip id and listener code: 0 is the exact-alarm variant and
     * any other value is the notification variant, with no range check.
     */
    public final int mode;
    /**
     * Raw weak references to the fragment, the ViewStubProxy and the MaterialSwitch, cast at each
     * use; the referents may be collected between callbacks, so each use re-reads them through
     * get().
     */
    public WeakReference fragmentRef;
    public WeakReference stubRef;
    public WeakReference switchRef;
    /**
     * An AlarmManager in mode 0 and a NotificationHelper otherwise; an object of the other type
     * fails with ClassCastException at the first permission check.
     */
    public Object permissionSource;

    /**
     * Only mode is set here; the other fields stay null until the caller assigns them, and with
     * them null every callback does nothing beyond its null checks.
     */
    public ChipVisibilityObserver(int i) {
        this.mode = i;
    }

    /**
     * Runs the full check and is the only callback that inflates the stub and wires the chip's
     * click listener. onResume and onStart only toggle the visibility of the stub's root.
     */
    @Override
    public void onCreate(LifecycleOwner owner) {
        // The two branches mirror each other and differ in the permission check, the chip id
        // looked up after inflation, the listener code and the extra switch-visibility test in the
        // default branch.
        switch (this.mode) {
            case 0:
                // Only the fragment reference is checked, and stubRef, its referent and
                // permissionSource are then dereferenced directly, so they must be set whenever
                // the fragment reference is.
                if (fragmentRef != null && fragmentRef.get() != null) {
                    Fragment fragment = (Fragment) this.fragmentRef.get();
                    if (!((AlarmManager) permissionSource).canScheduleExactAlarms()) {
                        // Inflation happens once: after it, isInflated() is true, so later
                        // onCreate calls take the else branch and only adjust visibility.
                        if (!((ViewStubProxy) stubRef.get()).isInflated()) {
                            Chip chipPermActionsSchedule = (Chip) (((ViewStubProxy) stubRef.get()).getViewStub().inflate().findViewById(R.id.schedule_alarm));
                            // After inflating, the root is hidden when the switch is off, so the
                            // chip shows only with the switch on. Without a switch reference, the
                            // inflated view keeps its layout visibility.
                            if (switchRef != null && switchRef.get() != null && !((MaterialSwitch) switchRef.get()).isChecked()) {
                                ((ViewStubProxy) stubRef.get()).getRoot().setVisibility(View.GONE);
                            }
                            // The listener gets the fragment and code 1; the notification branch
                            // passes code 2 instead.
                            chipPermActionsSchedule.setOnClickListener(new FragmentActionListener(fragment, 1));
                        } else {
                            // On an already inflated stub this branch only ever sets VISIBLE; with
                            // the switch off, the root keeps whatever visibility it had.
                            if (switchRef != null && switchRef.get() != null) {
                                if (((MaterialSwitch) switchRef.get()).isChecked()) {
                                    ((ViewStubProxy) stubRef.get()).getRoot().setVisibility(View.VISIBLE);
                                }
                            } else {
                                ((ViewStubProxy) stubRef.get()).getRoot().setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // With the permission granted, the root is hidden only when isInflated() is
                        // true. The stub is never inflated just to be hidden.
                        if (((ViewStubProxy) stubRef.get()).isInflated()) {
                            ((ViewStubProxy) stubRef.get()).getRoot().setVisibility(View.GONE);
                        }
                    }
                }
                break;
            default:
                if (fragmentRef != null && fragmentRef.get() != null) {
                    Fragment fragment = (Fragment) this.fragmentRef.get();
                    if (!((NotificationHelper) permissionSource).hasPermission()) {
                        if (!((ViewStubProxy) stubRef.get()).isInflated()) {
                            Chip chipPermActionsNotifications = (Chip) (((ViewStubProxy) stubRef.get()).getViewStub().inflate().findViewById(R.id.notification_permission));
                            // Unlike mode 0, the notification chip is also hidden when the switch
                            // is checked but not VISIBLE; for example, checked true with
                            // visibility GONE makes the second operand true and hides the root.
                            if (switchRef != null && switchRef.get() != null && (!((MaterialSwitch) switchRef.get()).isChecked() || ((MaterialSwitch) switchRef.get()).getVisibility() != View.VISIBLE)) {
                                ((ViewStubProxy) stubRef.get()).getRoot().setVisibility(View.GONE);
                            }
                            chipPermActionsNotifications.setOnClickListener(new FragmentActionListener(fragment, 2));
                        } else {
                            if (switchRef != null && switchRef.get() != null) {
                                // Showing needs both conditions, checked and VISIBLE; if either
                                // fails, nothing changes.
                                if (((MaterialSwitch) switchRef.get()).isChecked() && ((MaterialSwitch) switchRef.get()).getVisibility() == View.VISIBLE) {
                                    ((ViewStubProxy) stubRef.get()).getRoot().setVisibility(View.VISIBLE);
                                }
                            } else {
                                ((ViewStubProxy) stubRef.get()).getRoot().setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (((ViewStubProxy) stubRef.get()).isInflated()) {
                            ((ViewStubProxy) stubRef.get()).getRoot().setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Both branches do the same work: each reference is cleared and then nulled, so after
        // onDestroy every other callback falls through its null checks until new references are
        // assigned.
        switch (this.mode) {
            case 0:
                if (fragmentRef != null) {
                    fragmentRef.clear();
                    fragmentRef = null;
                }
                if (stubRef != null) {
                    stubRef.clear();
                    stubRef = null;
                }
                if (switchRef != null) {
                    switchRef.clear();
                    switchRef = null;
                }
                // permissionSource is a strong field, so nulling it here is what releases the
                // source object.
                if (permissionSource != null) {
                    permissionSource = null;
                }
                break;
            default:
                if (fragmentRef != null) {
                    fragmentRef.clear();
                    fragmentRef = null;
                }
                if (stubRef != null) {
                    stubRef.clear();
                    stubRef = null;
                }
                if (switchRef != null) {
                    switchRef.clear();
                    switchRef = null;
                }
                if (permissionSource != null) {
                    permissionSource = null;
                }
                break;
        }
    }

    /**
     * Only the notification mode re-evaluates here. It never inflates, so before the first onCreate
     * call a missing permission changes nothing.
     */
    @Override
    public void onResume(LifecycleOwner owner) {
        switch (this.mode) {
            case 0:
                break;
            default:
                // Unlike onCreate, this also requires the stub reference and its referent, so a
                // collected stub proxy is skipped instead of dereferenced.
                if (fragmentRef != null && fragmentRef.get() != null && stubRef != null && stubRef.get() != null) {
                    if (!((NotificationHelper) permissionSource).hasPermission()) {
                        if (((ViewStubProxy) stubRef.get()).isInflated()) {
                            if (switchRef != null && switchRef.get() != null) {
                                if (((MaterialSwitch) switchRef.get()).isChecked() && ((MaterialSwitch) switchRef.get()).getVisibility() == View.VISIBLE) {
                                    ((ViewStubProxy) stubRef.get()).getRoot().setVisibility(View.VISIBLE);
                                }
                            } else {
                                ((ViewStubProxy) stubRef.get()).getRoot().setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (((ViewStubProxy) stubRef.get()).isInflated()) {
                            ((ViewStubProxy) stubRef.get()).getRoot().setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Only mode 0 re-checks the exact-alarm permission here, with the same show and hide rules as
     * onCreate but without inflating.
     */
    @Override
    public void onStart(LifecycleOwner owner) {
        switch (this.mode) {
            case 0:
                if (fragmentRef != null && fragmentRef.get() != null && stubRef != null && stubRef.get() != null) {
                    // onStart runs each time the owner starts again, so a permission change while
                    // it was stopped is picked up here.
                    if (!((AlarmManager) permissionSource).canScheduleExactAlarms()) {
                        if (((ViewStubProxy) stubRef.get()).isInflated()) {
                            if (switchRef != null && switchRef.get() != null) {
                                if (((MaterialSwitch) switchRef.get()).isChecked()) {
                                    ((ViewStubProxy) stubRef.get()).getRoot().setVisibility(View.VISIBLE);
                                }
                            } else {
                                ((ViewStubProxy) stubRef.get()).getRoot().setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (((ViewStubProxy) stubRef.get()).isInflated()) {
                            ((ViewStubProxy) stubRef.get()).getRoot().setVisibility(View.GONE);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        // No work in either mode; only cases 0 and 1 are listed, so other modes match no case and
        // also do nothing.
        switch (this.mode) {
            case 0:
                break;
            case 1:
                break;
        }
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        // Also empty: pausing leaves the chip's visibility as it was.
        switch (this.mode) {
            case 0:
                break;
            case 1:
                break;
        }
    }
}
