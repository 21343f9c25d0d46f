package app.viewmodel;

import app.companion.CompanionDeviceCallback;

import app.core2.AppComponent;
import app.core2.BluetoothHelper;
import app.core2.SharedHolder;

/* only the library roles kept in comments below use this:
import text.StringMatcher;
*/

/* only the library roles kept in comments below use this:
import state.AppStateHolder;
*/

import android.app.Activity;
import android.bluetooth.le.ScanFilter;
import android.companion.AssociationRequest;
import android.companion.BluetoothLeDeviceFilter;
import android.companion.CompanionDeviceManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.util.SparseIntArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.com7_2;

/* only the library roles kept in comments below use this:
import steps.StepSummaryObserver;
*/

/* only the library roles kept in comments below use this:
import charts.ChartSource;
*/

import com.google.android.gms.internal.play_billing.zzlk;
import com.google.firebase.components.ComponentRegistrar;

import hu.selronia.quatedex.AndroidBroadcastReceiver;
import hu.selronia.quatedex.db.BatchDao;
import hu.selronia.quatedex.ui.companion_device.CompanionDeviceActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/* only the library roles kept in comments below use this:
import input.EditableInputConnection;
*/

/* only the library roles kept in comments below use this:
import card.CardMath;
import card.CardViewApi;
import card.InsetParams;
*/

/* only the library roles kept in comments below use this:
import spans.SpanWrapper;
*/

/* only the library roles kept in comments below use this:
import components.ComponentDescriptor;
*/

/* only the library roles kept in comments below use this:
import factories.WrappedFactory;
*/

public class CompanionDeviceHelper implements mapping.Mapper, legacy.LegacyImplementations, registry.RegistrarHandler {
    /**
     * True unless the name ends with ".class".
     */
    // Library code R8 merged in (a class-file name check of a resource lister); its types are not in the tree, kept as it was:
    /*
    public static final boolean isNotClassFile(AppStateHolder appStateHolder) {
        AppStateHolder holder = okio.internal.cOM1_2.extends_;
        return !StringMatcher.endsWith(appStateHolder.getName(), ".class", true);
    }
    */

    /**
     * Deletes around a collapsed cursor only when the range touches a SpanWrapper span, widened to
     * cover whole spans. Returns false for null text, negative lengths, a non-collapsed selection,
     * or no overlapping span.
     */
    // Library code R8 merged in (emoji2's delete of whole emoji spans in an input connection), kept as it was:
    /*
    public static boolean deleteSpannedText(EditableInputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        int end;
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                if (inCodePoints) {
                    // Step back over beforeLength code points; a broken surrogate pair gives -1
                    int remaining = Math.max(beforeLength, 0);
                    int length = editable.length();
                    int start = -1;
                    // A cursor outside the text leaves start at -1, which aborts the delete.
                    if (selectionStart >= 0 && length >= selectionStart && remaining >= 0) {
                        int index = selectionStart;
                        boolean lowSurrogatePending = false;
                        while (true) {
                            if (remaining == 0) {
                                start = index;
                                break;
                            }
                            index--;
                            if (index < 0) {
                                // Reaching the text start is accepted unless a low surrogate still
                                // lacks its high half.
                                start = lowSurrogatePending ? -1 : 0;
                                break;
                            }
                            char charAt = editable.charAt(index);
                            if (lowSurrogatePending) {
                                if (!Character.isHighSurrogate(charAt)) {
                                    // A low surrogate without a preceding high surrogate leaves
                                    // start at -1.
                                    break;
                                }
                                remaining--;
                                lowSurrogatePending = false;
                            } else if (!Character.isSurrogate(charAt)) {
                                remaining--;
                            } else if (Character.isHighSurrogate(charAt)) {
                                // A high surrogate met first has no low half after it, so the pair
                                // is broken.
                                break;
                            } else {
                                // Count a low surrogate only once its high half has been consumed.
                                lowSurrogatePending = true;
                            }
                        }
                    }
                    selectionStart = start;
                    // Step forward over afterLength code points in the same way
                    int max2 = Math.max(afterLength, 0);
                    length = editable.length();
                    end = -1;
                    if (selectionEnd >= 0 && length >= selectionEnd && max2 >= 0) {
                        boolean highSurrogatePending = false;
                        while (true) {
                            if (max2 == 0) {
                                end = selectionEnd;
                                break;
                            }
                            if (selectionEnd >= length) {
                                // Running out of text in the middle of a pair leaves end at -1.
                                if (!highSurrogatePending) {
                                    end = length;
                                }
                                break;
                            }
                            char charAt2 = editable.charAt(selectionEnd);
                            if (highSurrogatePending) {
                                if (!Character.isLowSurrogate(charAt2)) {
                                    break;
                                }
                                max2--;
                                selectionEnd++;
                                highSurrogatePending = false;
                            } else if (!Character.isSurrogate(charAt2)) {
                                max2--;
                                selectionEnd++;
                            } else if (Character.isLowSurrogate(charAt2)) {
                                break;
                            } else {
                                // The high surrogate is counted only when its low half follows.
                                selectionEnd++;
                                highSurrogatePending = true;
                            }
                        }
                    }
                    // Any broken surrogate pair aborts the whole call without deleting.
                    if (selectionStart == -1 || end == -1) {
                        return false;
                    }
                } else {
                    // Code-unit mode clamps to the text bounds instead of failing; a cursor at 3
                    // with beforeLength 5 gives start 0.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                // With no overlapping span, nothing is deleted.
                SpanWrapper[] spanWrapperArr = editable.getSpans(selectionStart, end, SpanWrapper.class);
                if (spanWrapperArr != null && spanWrapperArr.length > 0) {
                    for (SpanWrapper spanWrapper : spanWrapperArr) {
                        // Widens the range so no span is cut partway: a range of 4..6 overlapping
                        // a span at 2..8 deletes 2..8.
                        selectionStart = Math.min(editable.getSpanStart(spanWrapper), selectionStart);
                        end = Math.max(editable.getSpanEnd(spanWrapper), end);
                    }
                    // The batch edit makes the input connection see the deletion as a single
                    // change.
                    inputConnection.beginBatchEdit();
                    // Clamps again because span bounds can lie outside the range computed above.
                    editable.delete(Math.max(selectionStart, 0), Math.min(end, editable.length()));
                    inputConnection.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }
    */

    /**
     * Does nothing without a fragment or context. When resetBond is set, sends setBonded false for
     * the current device before launching. The result returns to the fragment with request code
     * 110.
     */
    public static void startCompanionDeviceActivity(Fragment fragment, boolean resetBond) {
        if (fragment != null && fragment.getContext() != null) {
            if (resetBond) {
                AndroidBroadcastReceiver.sendSetBonded(SharedHolder.getDevice(), false);
            }
            Intent intent = new Intent(fragment.getContext(), CompanionDeviceActivity.class);
            HashMap map = com7_2.synchronized_("macAddress", SharedHolder.getSettings().macAddress);
            Bundle bundle = new Bundle();
            if (map.containsKey("macAddress")) {
                bundle.putString("macAddress", (String) map.get("macAddress"));
            }
            intent.putExtras(bundle);
            fragment.startActivityForResult(intent, 110);
        }
    }

    /**
     * Returns true only when disassociation ran without throwing. Below API 26 or with a null
     * address, returns false. Failures are logged, not rethrown.
     */
    public static boolean disassociateDevice(Context context, String deviceAddress) {
        if (Build.VERSION.SDK_INT >= 26 && deviceAddress != null) {
            try {
                CompanionDeviceManager companionDeviceManager = (CompanionDeviceManager) context.getSystemService("companiondevice");
                if (Build.VERSION.SDK_INT >= 26) {
                    context.getPackageManager().hasSystemFeature("android.software.companion_device_setup");
                }
                // Presence observation exists only from API 31, so it is stopped only there, while
                // the association it needs still stands.
                if (Build.VERSION.SDK_INT >= 31) {
                    companionDeviceManager.stopObservingDevicePresence(deviceAddress);
                }
                companionDeviceManager.disassociate(deviceAddress);
                return true;
            } catch (Exception e) {
                ((AppComponent) SharedHolder.getErrorLogger()).logError("CompanionDeviceHelper.disassociate()", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Always returns null.
     */
    public SparseIntArray[] getActivitySparseArrays(Activity activity) {
        return null;
    }

    // Library code R8 merged in (a Play Billing internal mapping), kept as it was:
    /*
    @Override
    public Object apply(Object obj) {
        // Input must be a zzlk; any other type throws ClassCastException.
        return ((zzlk) obj).zzh();
    }
    */

    /**
     * Always returns null.
     */
    public SparseIntArray[] getSparseArrays() {
        return null;
    }

    // Roles R8 merged in whose interfaces are not in the tree (nothing in the app calls them), kept as they were:
    /*
    @Override
    public File getFile(ChartSource chartSource) {
        return null;
    }
    */

    /*
    @Override
    public Object create() {
        // Returns a new observer on every call.
        return new StepSummaryObserver();
    }
    */

    /**
     * Always returns null.
     */
    public SparseIntArray[] getEmptySparseArrays() {
        return null;
    }

    /**
     * Descriptors with a name get their factory wrapped, keeping every other field. Unnamed ones
     * pass through unchanged, and the order is preserved.
     */
    // Library code R8 merged in (Firebase components' registrar processing), kept as it was:
    /*
    public List processComponents(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        for (ComponentDescriptor componentDescriptor : componentRegistrar.getComponents()) {
            String name = componentDescriptor.name;
            if (name != null) {
                WrappedFactory factory = new WrappedFactory(16, name, componentDescriptor);
                int type = componentDescriptor.type;
                Set events = componentDescriptor.events;
                Set interfaces = componentDescriptor.interfaces;
                Set dependencies = componentDescriptor.dependencies;
                int instantiation = componentDescriptor.instantiation;
                componentDescriptor = new ComponentDescriptor(name, interfaces, dependencies, instantiation, type, factory, events);
            }
            arrayList.add(componentDescriptor);
        }
        return arrayList;
    }
    */

    // Library code R8 merged in (CardView's padding update), kept as it was:
    /*
    public void updateCardPadding(SharedHolder sharedHolder, float padding) {
        InsetParams insetParams = (InsetParams) ((Drawable) sharedHolder.first);
        CardViewApi cardViewApi = (CardViewApi) sharedHolder.second;
        boolean useCompatPadding = cardViewApi.getUseCompatPadding();
        boolean preventCornerOverlap = cardViewApi.getPreventCornerOverlap();
        // Only touches the drawable when a value changed, so redundant invalidations are skipped.
        if (padding != insetParams.padding || insetParams.useCompatPadding != useCompatPadding || insetParams.preventCornerOverlap != preventCornerOverlap) {
            insetParams.padding = padding;
            insetParams.useCompatPadding = useCompatPadding;
            insetParams.preventCornerOverlap = preventCornerOverlap;
            insetParams.updateBounds(null);
            insetParams.invalidateSelf();
        }
        // Without compat padding the card takes no insets at all.
        if (!cardViewApi.getUseCompatPadding()) {
            sharedHolder.setInsets(0, 0, 0, 0);
            return;
        }
        InsetParams insetParams2 = (InsetParams) ((Drawable) sharedHolder.first);
        float currentPadding = insetParams2.padding;
        float radius = insetParams2.radius;
        // Rounds up so fractional padding never clips content: 4.2 becomes 5.
        int hPadding = (int) Math.ceil(CardMath.horizontalPadding(currentPadding, radius, cardViewApi.getPreventCornerOverlap()));
        int vPadding = (int) Math.ceil(CardMath.verticalPadding(currentPadding, radius, cardViewApi.getPreventCornerOverlap()));
        sharedHolder.setInsets(hPadding, vPadding, hPadding, vPadding);
    }
    */

    public void onActivityCreated(Activity activity) {
    }

    /** The shared helper the companion-device screen asks for the association (CompanionDeviceHolder holds the same). */
    public static final CompanionDeviceHelper instance = new CompanionDeviceHelper();

    public void startAssociation(CompanionDeviceActivity companionDeviceActivity, String deviceAddress) {
        associateDevice(companionDeviceActivity, deviceAddress);
    }

    /**
     * Requests association with the one device matching the address. Does nothing below API 26 or
     * with a null address, and failures are only logged.
     */
    public void associateDevice(CompanionDeviceActivity companionDeviceActivity, String deviceAddress) {
        // A weak reference keeps the pending callback from holding the activity alive.
        WeakReference weakReference = new WeakReference(companionDeviceActivity);
        if (Build.VERSION.SDK_INT >= 26 && deviceAddress != null) {
            try {
                boolean hasSystemFeature = Build.VERSION.SDK_INT >= 26 ? companionDeviceActivity.getPackageManager().hasSystemFeature("android.software.companion_device_setup") : false;
                CompanionDeviceManager companionDeviceManager = (CompanionDeviceManager) companionDeviceActivity.getSystemService("companiondevice");
                BluetoothHelper.initDeviceFilterApi();
                BluetoothLeDeviceFilter filter = BluetoothHelper.newLeDeviceFilterBuilder().setScanFilter(new ScanFilter.Builder().setDeviceAddress(deviceAddress).build()).build();
                BluetoothHelper.initAssociationApi();
                AssociationRequest.Builder builder = BluetoothHelper.configureRequest(BluetoothHelper.newAssociationBuilder().addDeviceFilter(filter));
                // The extra builder step is applied only on API 31+ and when the companion setup
                // feature is present.
                if (Build.VERSION.SDK_INT >= 31 && hasSystemFeature) {
                    builder.setDeviceProfile(AssociationRequest.DEVICE_PROFILE_WATCH);
                }
                AssociationRequest request = builder.build();
                CompanionDeviceCallback companionDeviceCallback = new CompanionDeviceCallback(this, weakReference);
                BluetoothHelper.associate(companionDeviceManager, request, companionDeviceCallback);
            } catch (Exception e) {
                ((AppComponent) SharedHolder.getErrorLogger()).logError("CompanionDeviceHelper.associate()", e);
            }
        }
    }

    // A role R8 merged in whose interface is not in the tree (nothing in the app calls it), kept as it was:
    /*
    @Override
    public void handle(ChartSource chartSource, BatchDao batchDao) {
    }
    */
}
