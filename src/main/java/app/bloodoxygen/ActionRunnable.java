package app.bloodoxygen;

import android.graphics.Typeface;
import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.lpt8_2;

import app.ads.BaseAdFragment;
import app.bloodpressure.ContainerViewHolder;
import app.bloodpressure.EntryAdapter;
import app.call.chart.SettingsViewModel;
import app.core2.PreferenceStore;
import app.core2.TaskRunnable;
import app.dialog2.OptionViewHolder;
// Crashlytics' classes of kinds 4 to 7 (see run):
/*
import app.tasks2.TaskHolder;
import crash.CrashReporterHolder;
import crash.CrashSessionManager;
import crash.SessionState;
import crashdata.CrashEvent;
import crashdata.CrashStrings;
import crashdata.ListenerHub;
import crashstore.CacheDirs;
*/
import dalnofen.DndEditArgsTask;
import executor.DbExecutor;
import hu.selronia.quatedex.DeviceIntentService;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.SleepDao;
import hu.selronia.quatedex.db.ActivityQueryInvoker;
import hu.selronia.quatedex.db.DndEntity;
import hu.selronia.quatedex.ui.dnd.DndEditFragment;

import java.lang.ref.Reference;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;

public final class ActionRunnable implements Runnable {
    public final Object argument;
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                Reference chartFragmentRef = ((BloodOxygenChartAdapter) obj).fragmentRef;
                if (chartFragmentRef != null) {
                    BaseAdFragment chartFragment = (BaseAdFragment) chartFragmentRef.get();
                    if (chartFragment != null) {
                        boolean loadAllowed = chartFragment.getAdManager().isLoadAllowed();
                        chartFragment.loadBannerInto(((BloodOxygenChartViewHolder) this.argument).chartContainer, loadAllowed);
                    }
                }
                return;
            case 1:
                Reference entryFragmentRef = ((EntryAdapter) obj).fragmentRef;
                if (entryFragmentRef != null) {
                    BaseAdFragment adFragment = (BaseAdFragment) entryFragmentRef.get();
                    if (adFragment != null) {
                        boolean loadAllowed2 = adFragment.getAdManager().isLoadAllowed();
                        adFragment.loadBannerInto(((ContainerViewHolder) this.argument).container, loadAllowed2);
                    }
                }
                return;
            case 2:
                TextView textView = ((OptionViewHolder) obj).subtitleView;
                if (textView != null) {
                    textView.setTypeface((Typeface) this.argument);
                    return;
                }
                return;
            case 3:
                SettingsViewModel settingsViewModel = (SettingsViewModel) obj;
                settingsViewModel.getClass();
                ArrayMap obj2 = ((PreferenceStore) this.argument).putDefaults(PreferenceStore.defaults);
                settingsViewModel.contactsOrderLiveData.setValue((Boolean) obj2.get("pref_call"));
                settingsViewModel.callTextLiveData.setValue((Boolean) obj2.get("pref_call_text"));
                settingsViewModel.callVibrationTimesLiveData.setValue((Integer) obj2.get("pref_call_vibration_times"));
                settingsViewModel.callNotificationEndLiveData.setValue((Boolean) obj2.get("pref_call_notification_end"));
                settingsViewModel.callButtonRejectActionLiveData.setValue((String) obj2.get("pref_call_button_reject_action"));
                settingsViewModel.callNetTextLiveData.setValue((Boolean) obj2.get("pref_call_net_text"));
                settingsViewModel.callNetMessengerLiveData.setValue((Boolean) obj2.get("pref_call_net_messenger"));
                settingsViewModel.callNetWhatsappLiveData.setValue((Boolean) obj2.get("pref_call_net_whatsapp"));
                settingsViewModel.callNetViberLiveData.setValue((Boolean) obj2.get("pref_call_net_viber"));
                settingsViewModel.callNetSkypeLiveData.setValue((Boolean) obj2.get("pref_call_net_skype"));
                settingsViewModel.callNetTelegramLiveData.setValue((Boolean) obj2.get("pref_call_net_telegram"));
                settingsViewModel.callNetLineLiveData.setValue((Boolean) obj2.get("pref_call_net_line"));
                settingsViewModel.callKakaoTalkLiveData.setValue((Boolean) obj2.get("pref_call_kakao_talk"));
                settingsViewModel.callNetGoogleMailLiveData.setValue((Boolean) obj2.get("pref_call_net_google_mail"));
                settingsViewModel.callNetGoogleDuoLiveData.setValue((Boolean) obj2.get("pref_call_net_google_duo"));
                settingsViewModel.callNetTeamsLiveData.setValue((Boolean) obj2.get("pref_call_net_teams"));
                settingsViewModel.callNetSignalLiveData.setValue((Boolean) obj2.get("pref_call_net_signal"));
                settingsViewModel.callNetDiscordLiveData.setValue((Boolean) obj2.get("pref_call_net_discord"));
                settingsViewModel.callNetSlackLiveData.setValue((Boolean) obj2.get("pref_call_net_slack"));
                settingsViewModel.callNetNotificationEndLiveData.setValue((Boolean) obj2.get("pref_call_net_notification_end"));
                settingsViewModel.callMissedLiveData.setValue((Boolean) obj2.get("pref_call_missed"));
                settingsViewModel.callMissedAlertLiveData.setValue((String) obj2.get("pref_call_missed_alert"));
                return;
            // Kinds 4 to 7 are Crashlytics' own work (user metadata, non-fatal events) that R8 merged into
            // this class; the app runs the real library, which does it, and builds none of these kinds.
            /*
            case 4:
                ((CrashSessionManager) obj).setBooleanValue((String) this.argument, Boolean.FALSE);
                return;
            case 5:
                final CrashReporterHolder crashReporterHolder = (CrashReporterHolder) obj;
                String str = (String) this.argument;
                final lpt8_2 userMetadata = crashReporterHolder.sessionManager.userMetadata;
                userMetadata.getClass();
                String truncated = CrashStrings.truncate(1024, str);
                AtomicMarkableReference lock = (AtomicMarkableReference) userMetadata.while_;
                synchronized (lock) {
                    String current = (String) ((AtomicMarkableReference) userMetadata.while_).getReference();
                    if (truncated == null ? current == null : truncated.equals(current)) {
                        return;
                    }
                    ((AtomicMarkableReference) userMetadata.while_).set(truncated, true);
                }
                ((TaskHolder) userMetadata.default__2).executor.execute(new TaskRunnable(userMetadata, 28));
                return;
            case 6:
                CrashSessionManager crashSessionManager = ((CrashReporterHolder) obj).sessionManager;
                Thread thread = Thread.currentThread();
                crashSessionManager.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                SessionState sessionState = crashSessionManager.session;
                if (sessionState == null || !sessionState.open.get()) {
                    long timestampSeconds = currentTimeMillis / 1000L;
                    String sessionId = crashSessionManager.getSessionId();
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                    } else {
                        CrashEvent crashEvent = new CrashEvent(sessionId, timestampSeconds, Collections.EMPTY_MAP);
                        CacheDirs cacheDirs = crashSessionManager.cacheDirs;
                        cacheDirs.getClass();
                        cacheDirs.writeEvent((Throwable) this.argument, thread, "error", crashEvent, false);
                    }
                }
                return;
            case 7:
                lpt8_2 userMetadata2 = (lpt8_2) obj;
                ((ListenerHub) userMetadata2.throws_).notifyListeners((String) userMetadata2.extends_, (List) this.argument);
                return;
            */
            default:
                DndEditFragment dndEditFragment = (DndEditFragment) obj;
                DndEntity dndEntity = (DndEntity) dndEditFragment.viewModel.entityLiveData.getValue();
                if (dndEntity.isEnableBluetooth() && Build.VERSION.SDK_INT >= 33) {
                    dndEntity.setEnableBluetooth(false);
                }
                long dndId = dndEntity.getId();
                AppDatabase appDatabase = (AppDatabase) this.argument;
                if (dndId > 0L) {
                    SleepDao dndDao = appDatabase.getDndDao();
                    ActivityQueryInvoker updateQuery = new ActivityQueryInvoker(dndDao, dndEntity, 0);
                    androidx.room.util.DBUtil.performBlocking(dndDao.database, false, true, updateQuery);
                } else {
                    SleepDao dndDao = appDatabase.getDndDao();
                    ActivityQueryInvoker insertQuery = new ActivityQueryInvoker(dndDao, dndEntity, 2);
                    androidx.room.util.DBUtil.performBlocking(dndDao.database, false, true, insertQuery);
                }
                DeviceIntentService.startDndService(dndEditFragment.getContext());
                ((DbExecutor) AppDatabase.executors.dbExecutor).execute(new DndEditArgsTask(dndEditFragment, 1));
                return;
        }
    }

    // Crashlytics' constructor for kind 6 (see run):
    /*
    public ActionRunnable(CrashReporterHolder crashReporterHolder, Throwable th) {
        this.kind = 6;
        Map map = Collections.EMPTY_MAP;
        this.target = crashReporterHolder;
        this.argument = th;
    }
    */
}
