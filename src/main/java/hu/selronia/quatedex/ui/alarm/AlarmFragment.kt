/*
 * Lists the device's alarms and lets the user reload them from the watch or clear them on it. On
 * start, if a device is present, supports alarms and Bluetooth is on, requestAlarmsFromService
 * registers a broadcast receiver for the two alarm-result actions and enqueues a GET_ALARM intent
 * to the service, carrying a PendingIntent the service can broadcast back. Otherwise the fragment
 * loads alarms from its view model and observes them. The new-alarm menu item opens a confirmation
 * dialog with request code 103, and a non-cancelled result sends an ALL_CLEAR_REMOVE_SET request
 * the same way. Both paths share alarmResultReceiver, which is created only while the field is
 * null and is released in onDestroyView or onDestroy.
 */
package hu.selronia.quatedex.ui.alarm

import app.ui.adapters.PagedItemAdapter
import app.ads.BaseAdFragment
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.com7_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListScreenBinding2
import app.core2.SharedHolder
import app.core2.TaskRunnable
import app.dialog3.MessageDialogFragment
import callbacks.AuthResultReceiver
import app.ui2.ClickHandler
import app.ui2.ItemDiffCallback
import hu.selronia.quatedex.MiBandIntentService
import hu.selronia.quatedex.R
import hu.selronia.quatedex.UIBroadcastReceiver
import app.keyset.SnackbarFactory
import app.notification.ItemActionHandler
import app.notification.ScrollCallback
import viewmodel.AlarmListObserver
import viewmodel.ChartAdapterHolder
import java.lang.ref.WeakReference
import java.util.Calendar

/**
 * Item swipes and drags go through an ItemTouchHelper, and the floating button uses a
 * ClickHandler; both are attached in the view callbacks and detached in onDestroyView.
 */
class AlarmFragment :
        BaseAdFragment(),
        MenuProvider {

    @JvmField
    var viewModel: ChartAdapterHolder? = null
    @JvmField
    var binding: ListScreenBinding2? = null

    @JvmField
    var adapter: PagedItemAdapter? = null

    /**
     * The view model outlives configuration changes, so this stays false after the first load and
     * the Bluetooth warning in requestAlarmsFromService appears only on the first launch.
     */
    var firstLaunch = false

    /**
     * One receiver serves both the GET and SET result broadcasts; a non-null value means it is
     * already registered with the context.
     */
    @JvmField
    var alarmResultReceiver: AuthResultReceiver? = null

    var itemTouchHelper: ItemTouchHelper? = null

    override fun shouldAutoLoad(): Boolean {
        return true
    }

    override fun shouldShowAds(): Boolean {
        return false
    }

    override fun shouldShowNative(): Boolean {
        return false
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The view model is scoped to this fragment, so its alarms data survives view recreation.
        viewModel = ViewModelProvider(this)[ChartAdapterHolder::class.java]
        // No alarm data loaded yet means this is the first launch
        firstLaunch = viewModel!!.alarms == null

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate<ListScreenBinding2>(inflater, R.layout.list_screen_layout_3, container, false, null) as ListScreenBinding2
        binding!!.setLifecycleOwner(viewLifecycleOwner)
        binding!!.extendedFab.setOnClickListener(ClickHandler(this, 20))
        return binding!!.root
    }

    /**
     * When the watch request is sent, the list is filled later from the result broadcast plus a
     * task posted 200 ms after; otherwise stored alarms are loaded and observed directly.
     */
    override fun onStart(owner: LifecycleOwner) {

        if (requestAlarmsFromService()) {
            view!!.postDelayed(TaskRunnable(this, 12), 200L)
        } else {
            viewModel!!.loadAlarms()
            // Observe only once
            if (!viewModel!!.alarms!!.hasObservers()) {
                viewModel!!.alarms!!.observe(
                        viewLifecycleOwner,
                        AlarmListObserver(this, 0)
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews(view, savedInstanceState, true, -1, true)
        // Binding the provider to the view lifecycle at STARTED shows the menu items only while
        // the view is started and removes them when the view is destroyed.
        requireActivity().addMenuProvider(
                this,
                viewLifecycleOwner, Lifecycle.State.STARTED
        )

        val manager: RecyclerView.LayoutManager = LinearLayoutManager(activity)
        binding!!.recyclerView.setLayoutManager(manager)
        binding!!.recyclerView.setPreserveFocusAfterLayout(true)
        binding!!.recyclerView.setItemViewCacheSize(10)
        // Fixed size tells the RecyclerView that adapter changes never change its own size, which
        // avoids a full relayout on each update.
        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.addOnScrollListener(
                ScrollCallback(this, 5)
        )
        adapter = PagedItemAdapter(ItemDiffCallback(29), 1)
        adapter!!.fragmentRef = WeakReference(this)
        adapter!!.calendar = Calendar.getInstance()
        // Saved scroll state is held back until the adapter has items, so a restore that happens
        // before the alarms arrive is not lost.
        adapter!!.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        binding!!.recyclerView.setAdapter(adapter)

        // Item touch handling
        val itemHelper = ItemActionHandler(
                this,
                2
        )
        itemTouchHelper = ItemTouchHelper(itemHelper)
        itemTouchHelper!!.attachToRecyclerView(binding!!.recyclerView)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.place_menu, menu)
    }

    override fun onPrepareMenu(menu: Menu) {

    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        val id: Int = menuItem.getItemId()
        if (id == R.id.action_new_alarm) {
            val fm: FragmentManager = getParentFragmentManager()
            // The tag lookup keeps repeated taps from stacking a second confirmation dialog.
            if (fm.findFragmentByTag(
                        MessageDialogFragment::class.java
                                .getSimpleName()
                    ) == null) {
                val message: String = getString(
                        R.string.sync_alarms_info,
                        SharedHolder.getCurrent()?.getDevice()
                )
                val dialog = MessageDialogFragment()
                val bundle = Bundle()
                // Request code 103 is matched again in onActivityResult, and the target fragment
                // makes the dialog deliver its result to this fragment.
                bundle.putInt("com.example.app.action.REQUEST_CODE", 103)
                bundle.putCharSequence("com.example.app.extra.ARGUMENT_TEXT", message)
                bundle.putSerializable("com.example.app.extra.ARGUMENT_UNIQUE_ID", null)
                dialog.setArguments(bundle)
                dialog.setTargetFragment(this, 103)
                dialog.show(
                        getParentFragmentManager(), MessageDialogFragment::class.java
                            .getSimpleName()
                )
            }
            return true
        } else if (id == R.id.action_settings) {
            val navController: NavController = NavHostFragment.findNavController(this)
            val arguments = HashMap<String, Any>()
            arguments["message"] = R.string.hourly_alarm_notice
            val bundle = Bundle()
            // The map is filled just above, so this branch always runs and the settings screen
            // always gets the hourly alarm notice string id.
            if (arguments.containsKey("message")) {
                bundle.putInt("message", arguments["message"] as Int)
            }
            navController.navigate(
                    R.id.nav_app_settings,
                    bundle,
                    null,
                    null
            )
            return true
        }
        return false
    }

    override fun onMenuClosed(menu: Menu) {

    }

    /**
     * Only a non-cancelled result with code 103 continues, and only when SnackbarFactory.isReady
     * reports true for this fragment; any other combination is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Clear all alarms set on the watch
        if (resultCode != Activity.RESULT_CANCELED) {
            if (requestCode == 103
                    && SnackbarFactory.isReady(this)
            ) {
                val alarmResultReceiver = alarmResultReceiver
                if (alarmResultReceiver == null) {
                    this.alarmResultReceiver = AuthResultReceiver(this)
                    val intentFilter =
                            IntentFilter("com.example.quatedex.action.SET_ALARM_RESULT")
                    intentFilter.addAction("com.example.quatedex.action.GET_ALARM_RESULT")
                    // RECEIVER_NOT_EXPORTED lets only broadcasts from this app reach the receiver.
                    ContextCompat.registerReceiver(
                            context!!, this.alarmResultReceiver, intentFilter,
                            ContextCompat.RECEIVER_NOT_EXPORTED
                    )
                }
                val context: Context = context!!
                val intent = com7_2.default__2(
                        context, MiBandIntentService::class.java,
                        "com.example.quatedex.action.SET_ALARM"
                )
                // Restricting the intent to this package keeps it inside the app.
                intent.setPackage(context.getPackageName())
                intent.putExtra(
                        "com.example.quatedex.extra.SET_ALARM_ACTION",
                        "ALL_CLEAR_REMOVE_SET"
                )
                val myIntent = Intent("com.example.quatedex.action.SET_ALARM_RESULT")
                myIntent.setPackage(context.getPackageName())
                intent.putExtra(
                        "com.example.quatedex.extra.PENDING_INTENT",
                        PendingIntent.getBroadcast(
                                context, 0,
                                myIntent, (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT)
                        )
                )
                MiBandIntentService.enqueue(context, intent)
            }
        }
    }

    /**
     * Releases the receiver if onDestroyView has not already done so. The field is nulled
     * afterwards, so it is never unregistered twice.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        if (alarmResultReceiver != null) {
            context!!.unregisterReceiver(alarmResultReceiver)
            val receiver = alarmResultReceiver!!
            val reference = receiver.fragmentRef
            // Clearing the receiver's weak reference stops a late broadcast from reaching this
            // fragment.
            if (reference != null && reference.get() != null) {
                receiver.fragmentRef!!.clear()
                receiver.fragmentRef = null
            }
            alarmResultReceiver = null
        }
    }

    /**
     * Listeners, the touch helper and the adapter are detached while the binding still exists. The
     * binding is cleared only after super.onDestroyView.
     */
    override fun onDestroyView() {
        if (binding != null) {
            binding!!.extendedFab.setOnClickListener(null)
        }
        if (itemTouchHelper != null) {
            itemTouchHelper!!.attachToRecyclerView(null)
            itemTouchHelper = null
        }
        if (adapter != null) {
            binding!!.recyclerView.setAdapter(null)
            val itemAdapter = adapter!!
            // fragmentRef is set in onViewCreated whenever the adapter exists, so the non-null
            // assertion holds here.
            itemAdapter.fragmentRef!!.clear()
            itemAdapter.fragmentRef = null
            itemAdapter.calendar = null
            adapter = null
        }
        if (alarmResultReceiver != null) {
            context!!.unregisterReceiver(alarmResultReceiver)
            val receiver = alarmResultReceiver!!
            val reference = receiver.fragmentRef
            if (reference != null && reference.get() != null) {
                receiver.fragmentRef!!.clear()
                receiver.fragmentRef = null
            }
            alarmResultReceiver = null
        }
        super.onDestroyView()
        binding = null
    }

    /*
	 * Asks the watch for its alarms; returns true when the request was sent
	 */
    fun requestAlarmsFromService(): Boolean {
        // Returns false without sending anything when there is no current device, when it lacks
        // alarm support, or when Bluetooth is off.
        if (SharedHolder.getCurrent() != null && SharedHolder.getCurrent()!!.getDevice().isAlarmSupported()) {
            if (UIBroadcastReceiver.isBluetoothOn()) {
                val alarmResultReceiver = alarmResultReceiver
                if (alarmResultReceiver == null) {
                    this.alarmResultReceiver = AuthResultReceiver(this)
                    val intentFilter =
                            IntentFilter("com.example.quatedex.action.SET_ALARM_RESULT")
                    intentFilter.addAction("com.example.quatedex.action.GET_ALARM_RESULT")
                    ContextCompat.registerReceiver(
                            context!!, this.alarmResultReceiver, intentFilter,
                            ContextCompat.RECEIVER_NOT_EXPORTED
                    )
                }

                val context: Context = context!!
                // The intent targets the service with the GET_ALARM action; the reply comes back
                // through the GET_ALARM_RESULT PendingIntent attached below.
                val intent = com7_2.default__2(
                        context, MiBandIntentService::class.java,
                        "com.example.quatedex.action.GET_ALARM"
                )
                intent.setPackage(context.getPackageName())
                val myIntent = Intent("com.example.quatedex.action.GET_ALARM_RESULT")
                myIntent.setPackage(context.getPackageName())
                intent.putExtra(
                        "com.example.quatedex.extra.PENDING_INTENT",
                        PendingIntent.getBroadcast(
                                context, 0,
                                myIntent, (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT)
                        )
                )
                MiBandIntentService.enqueue(context, intent)
                return true
            } else if (firstLaunch) {
                SnackbarFactory.make(
                        view,
                        getString(R.string.warning_bluetooth_is_not_enabled), 0
                )
                        .show()
            }
        }
        return false
    }
}
