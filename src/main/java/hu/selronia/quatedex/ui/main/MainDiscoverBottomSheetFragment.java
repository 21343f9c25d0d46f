/*
 * Shows a bottom sheet that lists nearby Bluetooth devices and hands the user's pick back through
 * the navigation back stack. onViewCreated registers a receiver for device-found broadcasts,
 * starts classic discovery, expands the sheet and wires a sorted-list adapter and two buttons.
 * startScan later adds a BLE scan callback and a 2000 ms timeout task. selectDevice or the
 * saved-device button records a MAC address and name and hides the sheet. onDismiss stops the load
 * task, timeout, scanner and receiver, then writes either "mac|name" with a true flag or a false
 * flag into one back stack entry's saved state; onDestroy repeats that teardown and drops view
 * references.
 */
package hu.selronia.quatedex.ui.main;

import app.ui2.BleScanCallback;
import app.ui2.DiscoverDeviceAdapter;
import app.ui2.DiscoverItem;
import app.ui2.DiscoverSheetShowListener;
import app.ui2.DiscoverTask;
import app.ui2.DiscoverViewHolder;
import app.ui2.MacAddressObserver;
import ui.ResultRunnable;
import app.ui2.SortedItemCallback;
import app.ui2.SystemEventReceiver;
import app.ui2.TaskRunnable;

import compat.PermissionChecker;

import androidx.recyclerview.widget.DividerItemDecoration;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.sidesheet.Com1_2;

import app.core2.SharedHolder;
import app.core2.AppComponent;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public final class MainDiscoverBottomSheetFragment extends BottomSheetDialogFragment
    implements View.OnClickListener
{

  /**
   * Leads to the manual MAC address navigation in onClick; assigned in onViewCreated and cleared
   * in onDestroy.
   */
  public AppCompatImageButton manualEntryButton;
  public boolean needsRescan;
  /**
   * Starts true, so a dismissal without any choice reports a false result; only recording a MAC
   * address sets it to false.
   */
  public boolean noDeviceSelected = true;
  /**
   * onDismiss joins selectedMacAddress and this field with "|", writing a null as an empty string.
   */
  public String selectedDeviceName;
  public String selectedMacAddress;
  public BottomSheetBehavior sheetBehavior;
  public AppCompatImageButton savedDeviceButton;
  /**
   * Created empty in onViewCreated; being a concurrent map, it can be read and written from
   * threads other than the main one.
   */
  public ConcurrentHashMap seenDevices;
  /**
   * Stays null until startScan creates it; onDismiss and onDestroy remove its callbacks and null
   * it, so a later startScan can post a fresh timeout.
   */
  public Handler timeoutHandler;
  public TaskRunnable stopDiscoveryTask;
  public DiscoverDeviceAdapter deviceAdapter;
  public RecyclerView deviceList;
  /**
   * Cancelled with interruption allowed and dropped in both onDismiss and onDestroy.
   */
  public DiscoverTask loadTask;
  public BleScanCallback bluetoothScanner;
  public SystemEventReceiver deviceReceiver;

  /**
   * A null MAC leaves the fragment untouched. A non-null one records the pair, name possibly null,
   * and hides the sheet (state 5 is STATE_HIDDEN) so that onDismiss can publish it.
   */
  public static void selectDevice(MainDiscoverBottomSheetFragment fragment, String mac, String name) {
    if (mac != null) {
      fragment.noDeviceSelected = false;
      fragment.selectedMacAddress = mac;
      fragment.selectedDeviceName = name;
      BottomSheetBehavior behavior = fragment.sheetBehavior;
      if (behavior != null) {
        behavior.setState(5);
      }
    }
  }

  /**
   * Each call builds a new BleScanCallback for the given address; the receiver and stop task are
   * created only when missing, so repeated calls reuse them.
   */
  public final void startScan(BluetoothManager manager, BluetoothAdapter adapter, String deviceAddress) {
    this.bluetoothScanner = new BleScanCallback(this, manager, adapter, deviceAddress);
    if (this.deviceReceiver == null) {
      this.deviceReceiver = new SystemEventReceiver(0);
      // The null check keeps a single receiver registered, which matters because onDismiss and
      // onDestroy unregister only the one this field holds.
      PermissionChecker.registerReceiver(this.getContext(), this.deviceReceiver, new IntentFilter("android.bluetooth.device.action.FOUND"), 4);
    }

    if (this.stopDiscoveryTask == null) {
      this.stopDiscoveryTask = new TaskRunnable(this, 1);
    }

    // The 2000 ms timeout is only posted when no handler exists yet, so a repeated scan does not
    // restart the countdown. It redraws the list on the main thread: the load calls this from its background thread.
    if (this.timeoutHandler == null) {
      this.timeoutHandler = new Handler(android.os.Looper.getMainLooper());
      this.timeoutHandler.postDelayed(this.stopDiscoveryTask, 2000L);
    }

  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 1 with RESULT_OK (-1) is handled; the result string is applied after the
    // medium animation time, and nothing is posted when the list is already gone.
    if (requestCode == 1) {
      if (resultCode == -1) {
        String result = data.getStringExtra("hu.selronia.quatedex.extra.RESULT_MAC_ADDRESS_DEVICE_NAME");
        RecyclerView list = this.deviceList;
        if (list != null) {
          list.postDelayed(new ResultRunnable(1, this, result), this.getResources().getInteger(android.R.integer.config_mediumAnimTime));
        }
      }

    }
  }

  @Override
  public final void onClick(View view) {
    int id = view.getId();
    // The two ids are the buttons wired in onViewCreated: 2131362522 is savedDeviceButton and
    // 2131362523 is manualEntryButton.
    if (id != 2131362522) {
      // Manual entry navigates only when Com1_2.f() returns true and the current destination is
      // not 2131362914; a navigation failure is logged instead of thrown.
      if (id == 2131362523 && Com1_2.f()) {
        NavController navController = NavHostFragment.findNavController(this);
        if (navController.getCurrentDestination().getId() != 2131362914) {
          Bundle args = new Bundle();
          try {
            navController.navigate(2131361894, args, null, null);
          } catch (Exception e) {
            ((AppComponent)SharedHolder.getComponent()).logError("MainDiscoverBottomSheetFragment.onClick() navigate MAC address dialog", e);
          }
        }

      }
    } else {
      // A null or empty stored MAC leaves the selection unset, yet the sheet is still hidden, so
      // onDismiss then reports false.
      String savedMac = SharedHolder.getSettings().macAddress;
      if (savedMac != null && !savedMac.isEmpty()) {
        this.noDeviceSelected = false;
        this.selectedMacAddress = savedMac;
        this.selectedDeviceName = ((AppComponent)SharedHolder.getComponent()).getDeviceInfo().getDeviceName();
      }

      BottomSheetBehavior behavior = this.sheetBehavior;
      if (behavior != null) {
        behavior.setState(5);
      }
    }

  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(2131558521, container);
  }

  @Override
  public final void onDestroy() {
    // The scan teardown below matches onDismiss and each step is null-guarded, so when onDismiss
    // has already run these steps do nothing.
    AsyncTask task = this.loadTask;
    if (task != null) {
      task.cancel(true);
      this.loadTask = null;
    }

    Handler handler = this.timeoutHandler;
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
      this.timeoutHandler = null;
    }

    if (this.stopDiscoveryTask != null) {
      this.stopDiscoveryTask = null;
    }

    BleScanCallback scanner = this.bluetoothScanner;
    if (scanner != null) {
      scanner.stopScanning();
      this.bluetoothScanner = null;
    }

    if (this.deviceReceiver != null) {
      this.getContext().unregisterReceiver(this.deviceReceiver);
      this.deviceReceiver = null;
    }

    DiscoverDeviceAdapter adapter = this.deviceAdapter;
    if (adapter != null) {
      // Clearing the adapter's weak reference and its sorted list leaves nothing held by the
      // adapter pointing back at this fragment.
      Reference fragmentRef = adapter.fragmentRef;
      if (fragmentRef != null) {
        fragmentRef.clear();
        adapter.fragmentRef = null;
      }

      adapter.items.clear();
      adapter.items = null;
      this.deviceAdapter = null;
    }

    // savedDeviceButton, manualEntryButton and seenDevices are assigned in onViewCreated and
    // dereferenced here without a check, so this method expects onViewCreated to have run.
    this.sheetBehavior = null;
    this.savedDeviceButton.setOnClickListener(null);
    this.savedDeviceButton = null;
    this.manualEntryButton.setOnClickListener(null);
    this.manualEntryButton = null;
    ViewGroup listGroup = this.deviceList;
    if (listGroup != null) {
      // Only children currently attached to the list are visited; nulling the holder fields drops
      // the holders' references to their item views.
      int childCount = listGroup.getChildCount();

      for(int i = 0; i < childCount; ++i) {
        RecyclerView list = this.deviceList;
        DiscoverViewHolder holder = (DiscoverViewHolder) list.getChildViewHolder(list.getChildAt(i));
        holder.titleText = null;
        holder.detailText = null;
        holder.ratingText = null;
        holder.dateText = null;
        holder.checkBox = null;
        holder.divider = null;
        holder.playButton = null;
        holder.footerText = null;
      }

      this.deviceList = null;
    }

    this.seenDevices.clear();
    this.seenDevices = null;
    super.onDestroy();
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    // Each scan source is stopped and its field nulled before the result is written, so the later
    // onDestroy pass skips them.
    AsyncTask task = this.loadTask;
    if (task != null) {
      task.cancel(true);
      this.loadTask = null;
    }

    Handler handler = this.timeoutHandler;
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
      this.timeoutHandler = null;
    }

    if (this.stopDiscoveryTask != null) {
      this.stopDiscoveryTask = null;
    }

    BleScanCallback scanner = this.bluetoothScanner;
    if (scanner != null) {
      scanner.stopScanning();
      this.bluetoothScanner = null;
    }

    if (this.deviceReceiver != null) {
      this.getContext().unregisterReceiver(this.deviceReceiver);
      this.deviceReceiver = null;
    }

    NavController navController = NavHostFragment.findNavController(this);
    // With a selection, a MAC of m and a null name become the string "m|" plus a true flag;
    // without one, the string key is removed and the flag set to false, so a pair from an earlier
    // dismissal is not left behind.
    if (!this.noDeviceSelected) {
      SavedStateHandle savedStateHandle = navController.getBackStackEntry(2131362942).getSavedStateHandle();
      StringBuilder builder = new StringBuilder();
      String value = this.selectedMacAddress;
      if (value == null) {
        value = "";
      }

      builder = builder.append(value).append("|");
      value = this.selectedDeviceName;
      if (value == null) {
        value = "";
      }

      savedStateHandle.set("hu.selronia.quatedex.extra.RESULT_MAC_ADDRESS_DEVICE_NAME", builder.append(value).toString());
      navController.getBackStackEntry(2131362942).getSavedStateHandle().set("hu.selronia.quatedex.extra.RESULT", Boolean.TRUE);
    } else {
      navController.getBackStackEntry(2131362942).getSavedStateHandle().remove("hu.selronia.quatedex.extra.RESULT_MAC_ADDRESS_DEVICE_NAME");
      navController.getBackStackEntry(2131362942).getSavedStateHandle().set("hu.selronia.quatedex.extra.RESULT", Boolean.FALSE);
    }

    super.onDismiss(dialog);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ((TextView)this.getView().findViewById(2131362531)).setText(this.getString(2132017645, this.getString(2132017409)));
    Context context = this.getContext();
    // needsRescan is true when the stored discovery time is more than 7 days (604,800,000 ms) old;
    // with nothing stored, the default 0 gives 604,800,000 < now, so true.
    long lastDiscoverTime = PreferenceManager.getDefaultSharedPreferences(context).getLong("pref_discover_last_time", 0L);
    this.needsRescan = TimeUnit.DAYS.toMillis(7L) + lastDiscoverTime < System.currentTimeMillis();
    this.seenDevices = new ConcurrentHashMap();

    // Registering the receiver and starting classic discovery share one try, so a failure in
    // either is logged and the sheet is still built.
    try {
      if (this.deviceReceiver == null) {
        this.deviceReceiver = new SystemEventReceiver(0);
        PermissionChecker.registerReceiver(this.getContext(), this.deviceReceiver, new IntentFilter("android.bluetooth.device.action.FOUND"), 2);
      }

      ((AppComponent)SharedHolder.getComponent()).getBluetoothManager().getAdapter().startDiscovery();
    } catch (Exception e) {
      ((AppComponent)SharedHolder.getComponent()).logError("MainDiscoverBottomSheetFragment BluetoothManager.startDiscovery()", e);
    }

    this.getDialog().setOnShowListener(new DiscoverSheetShowListener(this));
    ((BottomSheetDialog)this.getDialog()).setCanceledOnTouchOutside(false);
    // Content height is the decor view height minus the height of view 2131362007, e.g. 2000 - 150
    // = 1850 px; a view not yet laid out reports 0, leaving the full decor height.
    int anchorHeight = this.getActivity().findViewById(2131362007).getHeight();
    RelativeLayout content = (RelativeLayout)this.getView().findViewById(2131362520);
    ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
    layoutParams.height = this.getActivity().getWindow().getDecorView().getHeight() - anchorHeight;
    content.setLayoutParams(layoutParams);

    try {
      // BottomSheetBehavior.from throws when the parent has no such behavior; the fallback's
      // result is null-checked below.
      this.sheetBehavior = BottomSheetBehavior.from((View)this.getView().getParent());
    } catch (Exception e) {
      this.sheetBehavior = Com1_2.const_(this.getView());
    }

    BottomSheetBehavior behavior = this.sheetBehavior;
    if (behavior != null) {
      // Skipping the collapsed state and allowing hiding lets the sheet open fully (state 3 is
      // STATE_EXPANDED) and lets setState(5) elsewhere take it straight to hidden.
      behavior.setSkipCollapsed(true);
      behavior.setHideable(true);
      this.sheetBehavior.setState(3);
    }

    this.deviceList = (RecyclerView)this.getView().findViewById(2131362528);
    this.getContext();
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    this.deviceList.setLayoutManager(layoutManager);
    this.deviceList.setHasFixedSize(true);
    this.deviceList.setItemViewCacheSize(20);
    Context decorationContext = this.getContext();
    int orientation = layoutManager.getOrientation();
    DividerItemDecoration divider = new DividerItemDecoration(decorationContext, orientation);
    this.deviceList.addItemDecoration(divider);
    // The adapter is created inline and passed to the list's callback; it then receives the list
    // and a weak reference to this fragment, both of which onDestroy clears.
    SortedList items = new SortedList(DiscoverItem.class, new SortedItemCallback((DiscoverDeviceAdapter)(this.deviceAdapter = new DiscoverDeviceAdapter()), 1));
    ((DiscoverDeviceAdapter)this.deviceAdapter).items = items;
    ((DiscoverDeviceAdapter)this.deviceAdapter).fragmentRef = new WeakReference(this);
    this.deviceList.setAdapter(this.deviceAdapter);
    this.savedDeviceButton = (AppCompatImageButton)this.getView().findViewById(2131362522);
    this.savedDeviceButton.setOnClickListener(this);
    this.manualEntryButton = (AppCompatImageButton)this.getView().findViewById(2131362523);
    this.manualEntryButton.setOnClickListener(this);
    // The observer is tied to the view lifecycle, so it stops receiving the result flag of back
    // stack entry 2131362913 once the view is destroyed.
    NavBackStackEntry entry = NavHostFragment.findNavController(this).getBackStackEntry(2131362913);
    MutableLiveData resultData = entry.getSavedStateHandle().getLiveData("hu.selronia.quatedex.extra.RESULT");
    resultData.observe(this.getViewLifecycleOwner(), new MacAddressObserver(this, resultData, entry));
  }

}
