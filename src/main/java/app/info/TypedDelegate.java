/*
 * Adapts one class to many callback and helper roles, each instance wrapping a single delegate
 * object whose expected type is chosen by the integer kind given at construction. Every interface
 * method casts delegate to the type its role needs, so a caller may invoke only the methods that
 * match the delegate it supplied; any other call fails with ClassCastException. A few methods
 * switch on kind to pick between two delegate types, such as the app-open versus native ad
 * callbacks or the coroutine versus latch completion. The int constructor builds its own delegate
 * for several kinds, while the other constructors take the delegate or derive it from their
 * argument.
 */
package app.info;

import store.StoreHolder;
import app.support.ViewModelStoreHolder;

import access.StoreAccessor;

import app.detection.ActivityDao;
import app.core2.AlertType;
import app.keyset.AppContainer;
import app.keyset.AuthKeyViewModel;
import com.google.common.reflect.TypeResolver;
import app.keyset.TypeVariableKey;
import app.process.StorageDirs;
import app.snackbar.touch.TouchListener;
import app.support.SignatureComponentHelper;
import app.ui2.DeviceOptionsFragment;

import dispatch.Api30Implementations;

import files.DirectoryConfig;

import serial.ObjectSerializer;
import serial.RolloutRegistry;

import settings.Settings;
import settings.SettingsTransform;

import provider.ClipListener;
import provider.ClipListenerApi26;
import provider.Placeholder;

import crypto.DigestFactory;
import crypto.ResultListener;

import registry.ListenerRegistry;

import com.google.common.collect.ImmutableMap;

import drawable.DrawableResolver;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;

import network2.NetworkHelper;

import kotlin.ResultKt;

import tracking.ActivityTracker;

import hu.selronia.quatedex.db.BatchDao;
import hu.selronia.quatedex.ui.main.BottomSheetBatterySettingDialogFragment;
import hu.selronia.quatedex.ui.main.MainActivity;

import kotlinx.coroutines.CancellableContinuation;

import android.content.ClipData;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContentInfo;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.appcompat.view.menu.BaseMenuPresenter;
import androidx.appcompat.widget.Com3_2;
import androidx.appcompat.widget.coM7_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.CoM1_2;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.Com2_2;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.google.ads.mediation.pangle.renderer.PangleAppOpenAd;
import com.google.ads.mediation.pangle.renderer.PangleNativeAd;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.slider.LabelFormatter;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Collections;
import java.util.Objects;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public class TypedDelegate implements LabelFormatter, PAGAppOpenAdInteractionListener, PAGNativeAdInteractionListener, Api30Implementations, StorageDirs, OnCompleteListener, ResultListener, MenuPresenter.Callback, coM7_2, Com3_2, OnApplyWindowInsetsListener, CoM1_2, Com2_2 {
    public static volatile TypedDelegate instance;
    public static TypedDelegate defaultInstance;
    // selects which of the shared behaviours this instance takes
    public final int kind;
    /**
     * The object every role method casts and works on. Its runtime type must match the cast used
     * by whichever methods are called for this kind.
     */
    public Object delegate;

    /**
     * Stores the caller's delegate as given and does no checks. The pairing of kind and delegate
     * type is the caller's responsibility.
     */
    public TypedDelegate(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Wraps a non-hierarchical CollectionInfo under kind 12. The selection mode is passed through
     * unchanged.
     */
    public static TypedDelegate ofCollectionInfo(int rowCount, int columnCount, int selectionMode) {
        return new TypedDelegate(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode), 12);
    }

    private final void reset() {
    }

    /**
     * Directory getters read DirectoryConfig fields directly, so they return whatever the config
     * holds, including null.
     */
    @Override
    public final File backupDir() {
        return ((DirectoryConfig) this.delegate).backupDir;
    }

    /**
     * Forwards the algorithm name to DigestFactory.getDigest with a null second argument.
     * NoSuchAlgorithmException and NoSuchPaddingException propagate unchanged to the caller.
     */
    @Override
    public final Object getCachedValue(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return ((DigestFactory) this.delegate).getDigest(algorithm, null);
    }

    @Override
    public final void break_(int i, float f) {
    }

    public final boolean performAction(int viewId, int action, Bundle arguments) {
        return false;
    }

    @Override
    public final File cacheDir() {
        return ((DirectoryConfig) this.delegate).cacheDir;
    }

    /**
     * Issues a zero-velocity fling on the wrapped NestedScrollView. private_ calls this just
     * before its real fling.
     */
    @Override
    public final void class_() {
        ((NestedScrollView) this.delegate).fling(0);
    }

    /**
     * Returns screen bounds as JSON, with width and height passed in the right and bottom slots.
     * For example, a 200 by 80 view at screen position (10, 40) gives left 10, top 40, right 200,
     * bottom 80.
     */
    public final JSONObject getViewBounds(View v) {
        int right = 0;
        int bottom = 0;
        int left = 0;
        int top = 0;
        // A null view leaves all four values at 0, so the JSON then describes an empty box at the
        // origin.
        if (v != null) {
            right = v.getWidth();
            bottom = v.getHeight();
            // The delegate is the int[2] built for kind 16. It is overwritten on every call rather
            // than allocated per call.
            int[] loc = (int[]) this.delegate;
            v.getLocationOnScreen(loc);
            left = loc[0];
            top = loc[1];
        }
        return ActivityDao.boundsJson(left, top, right, bottom);
    }

    @Override
    public final String getFormattedValue(float f) {
        // Kind 2 formats with the battery bottom sheet's resources; every other kind uses the
        // device options fragment. Each path reads its own quantity-string resource.
        switch (this.kind) {
            case 2:
                BottomSheetBatterySettingDialogFragment bottomSheetBatterySettingDialogFragment = (BottomSheetBatterySettingDialogFragment) this.delegate;
                // The float is truncated, not rounded. For example, 2.9 becomes 2, which both
                // selects the plural form and fills the count in the text.
                int i = (int) f;
                return bottomSheetBatterySettingDialogFragment.getResources().getQuantityString(2131886081, i, Integer.valueOf(i));
            default:
                DeviceOptionsFragment deviceOptionsFragment = (DeviceOptionsFragment) this.delegate;
                int i2 = (int) f;
                return deviceOptionsFragment.getResources().getQuantityString(2131886082, i2, Integer.valueOf(i2));
        }
    }

    @Override
    public final File externalDir() {
        return ((DirectoryConfig) this.delegate).externalDir;
    }

    /**
     * Resolves a type variable against the ImmutableMap held in delegate, falling back to the
     * variable's declared bounds when the map has no entry.
     */
    public final Type resolveTypeVariable(TypeVariable typeVariable, TypeResolver typeResolver) {
        TypeVariableKey typeVariableKey = new TypeVariableKey(typeVariable);
        Type type = (Type) ((ImmutableMap) this.delegate).get(typeVariableKey);
        // A mapped type is itself resolved through a fresh ListenerRegistry, so entries that refer
        // to other variables are followed further.
        if (type != null) {
            return new ListenerRegistry(typeResolver, 20).resolve(type);
        }
        Type[] bounds = typeVariable.getBounds();
        // A variable with no bounds cannot change, so it is returned as is.
        if (bounds.length == 0) {
            return typeVariable;
        }
        Type[] bounds2 = new ListenerRegistry(typeResolver, 20).resolveAll(bounds);
        // A new parameterized variable is built whenever AppContainer.enabled is false, or when
        // resolving changed any bound. The original variable is returned only when enabled is true
        // and every bound came back equal.
        if (!AppContainer.enabled || !Arrays.equals(bounds, bounds2)) {
            return AuthKeyViewModel.newParameterized(typeVariable.getGenericDeclaration(), typeVariable.getName(), bounds2);
        }
        return typeVariable;
    }

    @Override
    public final File tempDir() {
        return ((DirectoryConfig) this.delegate).tempDir;
    }

    public final Placeholder getPlaceholder(int id) {
        return null;
    }

    @Override
    public final ClipData finally_() {
        return ((ContentInfo) this.delegate).getClip();
    }

    /**
     * Switches the activity's theme only if the attribute resolves and names a real resource. A
     * resourceId of 0 means no resource is attached.
     */
    public final void applyThemeAttribute(Resources.Theme theme, TypedValue typedValue) {
        if (theme.resolveAttribute(2130969700, typedValue, true) && typedValue.resourceId != 0) {
            ((MainActivity) this.delegate).setTheme(typedValue.resourceId);
        }
    }

    @Override
    public final void implements_(int i) {
    }

    @Override
    public final ViewModelStoreHolder storage() {
        // Returns null when DirectoryConfig has no completeListener. Otherwise it returns the
        // accessor's store, cast to StoreHolder.
        StoreAccessor storeAccessor = ((DirectoryConfig) this.delegate).completeListener;
        if (storeAccessor != null) {
            return (StoreHolder) storeAccessor.store;
        }
        return null;
    }

    @Override
    public final int instanceof_() {
        return ((ContentInfo) this.delegate).getSource();
    }

    @Override
    public final ContentInfo interface_() {
        return (ContentInfo) this.delegate;
    }

    /**
     * Writes obj through an ObjectSerializer configured from the RolloutRegistry's indent,
     * newline, separator and escape mode, and returns the collected text.
     */
    public final String serializeToString(Object obj) {
        StringWriter stringWriter = new StringWriter();
        // An IOException ends the attempt without rethrowing, and the text written up to that
        // point is returned.
        try {
            RolloutRegistry rolloutRegistry = (RolloutRegistry) this.delegate;
            ObjectSerializer objectSerializer = new ObjectSerializer(stringWriter, rolloutRegistry.indent, rolloutRegistry.newline, rolloutRegistry.separator, rolloutRegistry.escapeMode);
            objectSerializer.serialize(obj);
            objectSerializer.finish();
            objectSerializer.out.flush();
        } catch (IOException unused) {
        }
        return stringWriter.toString();
    }

    /**
     * Sets the view to GONE only while it is attached to a parent. The TouchListener's state is
     * reset to 0 in every case.
     */
    public final void hideView(View view) {
        if (view.getParent() != null) {
            view.setVisibility(8);
        }
        ((TouchListener) this.delegate).setState(0);
    }

    @Override
    public final void onAdClicked() {
        // Kind 4 relays clicks to the app-open ad's mediation callback; any other kind treats
        // delegate as the native ad. Both skip reporting while the callback is null.
        switch (this.kind) {
            case 4: {
                MediationAdCallback callback = ((PangleAppOpenAd) this.delegate).throw_;
                if (callback != null) {
                    callback.reportAdClicked();
                }
                return;
            }
            default: {
                MediationAdCallback callback = ((PangleNativeAd) this.delegate).throw_;
                if (callback != null) {
                    callback.reportAdClicked();
                }
                return;
            }
        }
    }

    @Override
    public final void onAdDismissed() {
        // Only the app-open ad (kind 4) reports a close. Native ads ignore dismissal.
        switch (this.kind) {
            case 4: {
                MediationAdCallback callback = ((PangleAppOpenAd) this.delegate).throw_;
                if (callback != null) {
                    callback.onAdClosed();
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onAdShowed() {
        // App-open ads report both opened and impression, in that order. Native ads report only
        // the impression.
        switch (this.kind) {
            case 4: {
                PangleAppOpenAd appOpenAd = (PangleAppOpenAd) this.delegate;
                MediationAdCallback callback = appOpenAd.throw_;
                if (callback != null) {
                    callback.onAdOpened();
                    appOpenAd.throw_.reportAdImpression();
                }
                return;
            }
            default: {
                MediationAdCallback callback = ((PangleNativeAd) this.delegate).throw_;
                if (callback != null) {
                    callback.reportAdImpression();
                }
                return;
            }
        }
    }

    /**
     * Picks the settings transform by version: 3 uses NetworkHelper(13), and any other value logs
     * an error and uses ActivityTracker(12). The chosen transform then parses the JSON with the
     * SignatureComponentHelper held in delegate.
     */
    public final Settings parseSettings(JSONObject jSONObject) throws JSONException {
        SettingsTransform activityTracker;
        // getInt throws JSONException when settings_version is missing or not numeric, so no
        // transform is chosen in that case.
        int version = jSONObject.getInt("settings_version");
        if (version != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + version + ". Using default settings values.", null);
            activityTracker = new ActivityTracker(12);
        } else {
            activityTracker = new NetworkHelper(13);
        }
        return activityTracker.parseSettings((SignatureComponentHelper) this.delegate, jSONObject);
    }

    @Override
    public final void onComplete(Task task) {
        // Kind 10 bridges a finished Task into a suspended coroutine; every other kind just
        // releases one count of the CountDownLatch.
        switch (this.kind) {
            case 10:
                Exception exception = task.getException();
                CancellableContinuation continuation = (CancellableContinuation) this.delegate;
                // An exception resumes the continuation with a failure, a cancelled task cancels
                // it, and a successful task resumes it with the result. The exception is checked
                // first, so a failed task is never reported as cancelled.
                if (exception == null) {
                    if (task.isCanceled()) {
                        continuation.cancel(null);
                    } else {
                        continuation.resumeWith(task.getResult());
                    }
                } else {
                    continuation.resumeWith(ResultKt.createFailure(exception));
                }
                return;
            default:
                ((CountDownLatch) this.delegate).countDown();
                return;
        }
    }

    @Override
    public final void package_(int i) {
    }

    /**
     * A velocity of 0 does nothing and returns false. Otherwise class_ runs first, then the real
     * fling. For example, 1200.7 flings at 1200, since the cast truncates.
     */
    @Override
    public final boolean private_(float f) {
        if (f == 0.0f) {
            return false;
        }
        class_();
        ((NestedScrollView) this.delegate).fling((int) f);
        return true;
    }

    @Override
    public final File logDir() {
        // Reads through completeListener, the same accessor storage() checks for null.
        return (File) ((DirectoryConfig) this.delegate).completeListener.logDir;
    }

    public final Placeholder getNullSession(int id) {
        return null;
    }

    /**
     * The lock guards only the creation of the unmodifiable view. The returned set is a view
     * backed by the live HashSet, so later additions show through it.
     */
    public final Set getUnmodifiableSet() {
        Set unmodifiableSet;
        synchronized (((HashSet) this.delegate)) {
            unmodifiableSet = Collections.unmodifiableSet((HashSet) this.delegate);
        }
        return unmodifiableSet;
    }

    @Override
    public final File dataDir() {
        return ((DirectoryConfig) this.delegate).dataDir;
    }

    /**
     * Resolves several theme attributes on the activity's current theme into one shared
     * TypedValue.
     */
    public final void applyTheme() {
        TypedValue typedValue = new TypedValue();
        MainActivity mainActivity = (MainActivity) this.delegate;
        Resources.Theme theme = mainActivity.getTheme();
        theme.resolveAttribute(2130970171, typedValue, true);
        // The drawable style is applied only when this attribute resolves, using the resource it
        // names.
        if (theme.resolveAttribute(2130970169, typedValue, true)) {
            DrawableResolver.applyStyle(mainActivity, typedValue.resourceId);
        }
        theme.resolveAttribute(2130969833, typedValue, true);
        // Delegates the final theme switch to applyThemeAttribute, which resolves its own
        // attribute into the same TypedValue.
        applyThemeAttribute(theme, typedValue);
    }

    /**
     * Stores new insets in the CoordinatorLayout, then offers them to each child's Behavior until
     * one consumes them.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.delegate;
        // Insets equal to the last ones seen skip all work, including the layout request.
        if (!Objects.equals(coordinatorLayout.getLastWindowInsets(), windowInsetsCompat)) {
            setLibraryField(coordinatorLayout, CoordinatorLayout.class, "mLastInsets", windowInsetsCompat);
            // A top system inset above 0 turns on drawing of the status bar background. For
            // example, a top inset of 63 sets it true, and a top inset of 0 sets it false.
            boolean hasTopInset = windowInsetsCompat.getSystemWindowInsetTop() > 0;
            setLibraryField(coordinatorLayout, CoordinatorLayout.class, "mDrawStatusBarBackground", hasTopInset);
            // Drawing is disabled only when there is neither a status bar background nor a view
            // background.
            coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);
            WindowInsetsCompat insetsData = windowInsetsCompat;
            // Children are visited in index order, and each Behavior receives the insets left by
            // the previous one.
            if (!insetsData.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                int index = 0;
                while (true) {
                    if (index >= childCount) {
                        break;
                    }
                    View childAt = coordinatorLayout.getChildAt(index);
                    CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) childAt.getLayoutParams()).getBehavior();
                    // Only children that fit system windows and have a Behavior take part. The
                    // loop stops at the first consumed result.
                    if (childAt.getFitsSystemWindows() && behavior != null) {
                        insetsData = behavior.onApplyWindowInsets(coordinatorLayout, childAt, insetsData);
                        if (insetsData.isConsumed()) {
                            break;
                        }
                    }
                    index++;
                }
            }
            coordinatorLayout.requestLayout();
        }
        // The caller always gets back the insets it passed in, not what the children's behaviors
        // returned.
        return windowInsetsCompat;
    }

    /**
     * Maps a profile install result code to its name, logs the failure codes, and stores the code
     * as the broadcast receiver's result.
     */
    @Override
    public final void logInstallResult(int code, Serializable data) {
        String str;
        switch (code) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            // Codes 9 and anything outside 1 to 8, 10 and 11 get an empty name. The position of
            // default among the cases does not change which case matches.
            default:
                str = "";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Codes 6, 7 and 8 are logged with data cast to Throwable. The result code is set for
        // every code, logged or not.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", str, (Throwable) data);
        }
        ((ProfileInstallReceiver) this.delegate).setResultCode(code);
    }

    /**
     * Returns the negated scaled vertical scroll factor for the scroll view's context.
     */
    @Override
    public final float synchronized_() {
        return -androidx.core.view.ViewConfigurationCompat.getScaledVerticalScrollFactor(android.view.ViewConfiguration.get(((NestedScrollView) this.delegate).getContext()), ((NestedScrollView) this.delegate).getContext());
    }

    /**
     * Records which submenu opened and passes the event to the presenter's own callback.
     */
    @Override
    public final boolean onOpenSubMenu(MenuBuilder menu) {
        BaseMenuPresenter presenter = (BaseMenuPresenter) this.delegate;
        // The presenter's own root menu is not treated as a submenu, so false is returned with
        // nothing recorded.
        if (menu == getLibraryField(presenter, BaseMenuPresenter.class, "mMenu")) {
            return false;
        }
        // The field is looked up on the presenter's runtime class. The cast assumes any other menu
        // passed here is a SubMenuBuilder.
        setLibraryField(presenter, presenter.getClass(), "mOpenSubMenuId", ((SubMenuBuilder) menu).getItem().getItemId());
        MenuPresenter.Callback callback = presenter.getCallback();
        if (callback != null) {
            return callback.onOpenSubMenu(menu);
        }
        return false;
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allClosing) {
        // Closing a submenu closes its root menu as well, before the presenter's callback hears of
        // the close.
        if (menu instanceof SubMenuBuilder) {
            menu.getRootMenu().close(false);
        }
        MenuPresenter.Callback callback = ((BaseMenuPresenter) this.delegate).getCallback();
        if (callback != null) {
            callback.onCloseMenu(menu, allClosing);
        }
    }

    @Override
    public final String toString() {
        // Kind 27 prints the wrapped ContentInfo inside ContentInfoCompat braces; other kinds fall
        // back to Object.toString.
        switch (this.kind) {
            case 27:
                return "ContentInfoCompat{" + ((ContentInfo) this.delegate) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public final int volatile_() {
        return ((ContentInfo) this.delegate).getFlags();
    }

    public TypedDelegate(Context context) {
        // Kind 20 holds the app's shared preferences file, named after the package and opened in
        // mode 0.
        this.kind = 20;
        this.delegate = context.getSharedPreferences(context.getPackageName(), 0);
    }

    public TypedDelegate(ContentInfo info) {
        // Kind 27 is the ContentInfo wrapper used by the clip, source, flags and toString methods.
        // A null info throws NullPointerException before any field is set.
        this.kind = 27;
        Objects.requireNonNull(info);
        this.delegate = info;
    }

    public TypedDelegate(int kind) {
        this.kind = kind;
        // Each case picks the delegate its kind's methods expect. Kind 7 starts with a null
        // delegate.
        switch (kind) {
            case 7:
                this.delegate = null;
                return;
            case 13:
                // API 26 and above gets the ClipListenerApi26 variant. Both variants receive this
                // instance.
                if (Build.VERSION.SDK_INT >= 26) {
                    this.delegate = new ClipListenerApi26(this);
                    return;
                } else {
                    this.delegate = new ClipListener(this);
                    return;
                }
            case 16:
                // The reusable location buffer that getViewBounds fills.
                this.delegate = new int[2];
                return;
            case 17:
                // An empty map, so resolveTypeVariable always falls back to the variable's bounds
                // for this kind.
                this.delegate = ImmutableMap.of();
                return;
            case 18:
                // Maps each AlertType to the package names of apps that count as that source.
                // Capacity 30 holds the 23 entries without regrowing.
                ArrayMap arrayMap = new ArrayMap(30);
                this.delegate = arrayMap;
                arrayMap.put(AlertType.ALERT_MESSAGE, Arrays.asList("com.android.messaging", "com.android.mms", "com.google.android.apps.messaging", "com.samsung.android.messaging").toArray(new String[0]));
                arrayMap.put(AlertType.ALERT_EMAIL, Arrays.asList("com.android.email", "com.google.android.gm", "com.google.android.apps.inbox", "com.microsoft.office.outlook", "com.samsung.android.email.provider").toArray(new String[0]));
                arrayMap.put(AlertType.ALERT_CALENDAR, Arrays.asList("com.android.calendar", "com.google.android.calendar", "com.xiaomi.calendar").toArray(new String[0]));
                arrayMap.put(AlertType.ALERT_FACEBOOK, Arrays.asList("com.facebook.katana", "com.facebook.lite", "com.facebook.Mentions").toArray(new String[0]));
                arrayMap.put(AlertType.ALERT_MESSENGER, Arrays.asList("com.facebook.orca", "com.facebook.mlite").toArray(new String[0]));
                arrayMap.put(AlertType.ALERT_INSTAGRAM, Arrays.asList("com.instagram.android").toArray(new String[0]));
                arrayMap.put(AlertType.ALERT_YOUTUBE, Arrays.asList("com.google.android.youtube", "com.google.android.youtube.tv", "com.google.android.apps.youtube.kids", "com.google.android.youtube.tvkids").toArray(new String[0]));
                arrayMap.put(AlertType.ALERT_TWITTER, Arrays.asList("com.twitter.android").toArray(new String[0]));
                arrayMap.put(AlertType.ALERT_WHATSAPP, Arrays.asList("com.whatsapp", "com.whatsapp.w4b").toArray(new String[0]));
                arrayMap.put(AlertType.ALERT_SKYPE, Arrays.asList("com.skype.rover", "com.skype.raider", "com.skype.insiders", "com.microsoft.office.lync15").toArray(new String[0]));
                arrayMap.put(AlertType.ALERT_VIBER, Arrays.asList("com.viber.voip", "com.viber.wink").toArray(new String[0]));
                arrayMap.put(AlertType.ALERT_HANGOUTS, Arrays.asList("com.google.android.talk").toArray(new String[0]));
                arrayMap.put(AlertType.ALERT_LINE, Arrays.asList("jp.naver.line.android", "jp.naver.linecamera.android", "com.linecorp.linelite", "com.linecorp.lineat.android").toArray(new String[0]));
                arrayMap.put(AlertType.ALERT_KAKAOTALK, Arrays.asList("com.kakao.talk").toArray(new String[0]));
                arrayMap.put(AlertType.ALERT_WECHAT, Arrays.asList("com.tencent.mm").toArray(new String[0]));
                arrayMap.put(AlertType.ALERT_SNAPCHAT, Arrays.asList("com.snapchat.android").toArray(new String[0]));
                arrayMap.put(AlertType.ALERT_QQ, Arrays.asList("com.tencent.mobileqq", "com.tencent.mobileqqi", "com.tencent.minihd.qq", "com.tencent.qqlite").toArray(new String[0]));
                arrayMap.put(AlertType.ALERT_VK, Arrays.asList("com.vkontakte.android").toArray(new String[0]));
                arrayMap.put(AlertType.ALERT_TELEGRAM, Arrays.asList("org.telegram.messenger", "org.thunderdog.challegram").toArray(new String[0]));
                arrayMap.put(AlertType.ALERT_LINKED_IN, Arrays.asList("com.linkedin.android").toArray(new String[0]));
                arrayMap.put(AlertType.ALERT_FLICKR, Arrays.asList("com.flickr.android").toArray(new String[0]));
                arrayMap.put(AlertType.ALERT_TUMBLR, Arrays.asList("com.tumblr").toArray(new String[0]));
                arrayMap.put(AlertType.ALERT_PRINTEST, Arrays.asList("com.pinterest", "com.pinterest.twa").toArray(new String[0]));
                return;
            default:
                // Unlisted kinds get an empty HashSet, which getUnmodifiableSet exposes.
                this.delegate = new HashSet();
                return;
        }
    }
    /**
     * Kind 14 is the splash screen installer below Android 12: the activity leaves its splash
     * theme for the theme that postSplashScreenTheme names (app.splash.SplashScreenInstaller does
     * the same from S on).
     */
    public void install() {
        app.splash.SplashScreenInstaller.applyPostSplashTheme((android.app.Activity) this.delegate);
    }

    // StorageDirs reads the same directories under these names.
    @Override
    public final File directory() {
        return tempDir();
    }

    @Override
    public final File file() {
        return logDir();
    }

    @Override
    public final File dataFile() {
        return dataDir();
    }

    // The menu and insets roles are the libraries' own listeners merged into this class; they
    // reach the private state those listeners keep in their views.
    private static Object getLibraryField(Object target, Class<?> owner, String name) {
        // setAccessible is needed because the fields are private. A missing field or a refused
        // access turns into an unchecked IllegalStateException.
        try {
            java.lang.reflect.Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A boolean value is boxed on the way in, and Field.set unboxes it when the target field is
     * primitive.
     */
    private static void setLibraryField(Object target, Class<?> owner, String name, Object value) {
        try {
            java.lang.reflect.Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
