package hu.selronia.quatedex.ui.weather

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.ads.BaseAdFragment
import app.quatedex.observers.FragmentChangeObserver
import app.ui.binding.MainTabsBinding
import app.ui.BackgroundTask
import app.ui2.TaskRunnable
import app.weather.ui.LocationUpdateListener
import app.weather.ui.PageChangeDispatcher
import app.weather.ui.SettingsViewModel
import app.weather.ui.SwipeRefreshFragment
import app.weather.ui.WeatherLocationFragment
import app.weather.ui.WeatherPagerAdapter
import com.google.android.material.tabs.TabLayoutMediator
import hu.selronia.quatedex.R
import hu.selronia.quatedex.weather.WeatherIntentService
import java.lang.ref.WeakReference

/**
 * The weather screen: two pages (the weather and its forecast, the location on a map) under tabs.
 * The location comes from the phone (requestLocation: the platform's location updates, with a
 * timeout after which the fused provider's last fix is used) or from the map (saveLocation); each
 * new location is stored and handed to the weather service, which fetches the weather for it and
 * sends it to the watch.
 */
class WeatherMainFragment : BaseAdFragment(), MenuProvider {
    @JvmField
    var viewModel: SettingsViewModel? = null

    @JvmField
    var pagerAdapter: WeatherPagerAdapter? = null

    @JvmField
    var locationManager: LocationManager? = null

    @JvmField
    var locationListener: LocationUpdateListener? = null

    /** A location has arrived for the running request; later ones are ignored. */
    @JvmField
    var locationPending: Boolean = false

    /** The fused provider's answer (after the timeout) has arrived. */
    @JvmField
    var locationReceived: Boolean = false

    @JvmField
    var timeoutHandler: Handler? = null

    @JvmField
    var timeoutTask: Runnable? = null

    @JvmField
    var pageCallback: PageChangeDispatcher? = null

    @JvmField
    var tabMediator: TabLayoutMediator? = null

    lateinit var binding: MainTabsBinding

    /** The weather service's result (WEATHER_REFRESH_RESULT): the pages show what it stored. */
    @JvmField
    var refreshReceiver: BroadcastReceiver? = null

    override fun shouldShowNative(): Boolean = false
    override fun shouldShowAds(): Boolean = false
    override fun shouldAutoLoad(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this)[SettingsViewModel::class.java]
        // reads the stored settings and, with location auto-update on, the stored weather for the pages
        viewModel!!.loadArguments(arguments)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_weather_main, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        val adapter = WeatherPagerAdapter(this)
        pagerAdapter = adapter
        binding.pager.adapter = adapter
        val mediator = TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.text = getString(if (position == 0) R.string.weather else R.string.weather_tab_location)
        }
        mediator.attach()
        tabMediator = mediator
        val callback = PageChangeDispatcher(this, 0)
        pageCallback = callback
        binding.pager.registerOnPageChangeCallback(callback)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews(view, savedInstanceState, true, -1, true)
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.STARTED)
        // The weather settings sheet reports a change of units through this entry's saved state.
        NavHostFragment.findNavController(this).getBackStackEntry(R.id.menu_weather).savedStateHandle
            ?.getLiveData<Boolean>(KEY_SETTINGS_CHANGED)?.let {
                it.observe(viewLifecycleOwner, FragmentChangeObserver(this, it, 3))
            }
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                onRefreshResult(intent.getIntExtra("com.example.bandapp.extra.WEATHER_REFRESH_RESULT", 0))
            }
        }
        refreshReceiver = receiver
        ContextCompat.registerReceiver(requireContext(), receiver,
            IntentFilter("com.example.bandapp.action.WEATHER_REFRESH_RESULT"), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /** A refresh has ended: the forecast page stops its spinner; new weather is read again and the map follows it. */
    fun onRefreshResult(result: Int) {
        for (page in childFragmentManager.fragments) {
            if (page is SwipeRefreshFragment) {
                page.hideRefreshIndicator()
            }
        }
        if (result == 1) {
            BackgroundTask(this, 22).run()
            (pagerAdapter?.locationFragmentRef?.get() as WeatherLocationFragment?)?.updateLocation()
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_weather_main, menu)
    }

    /** The settings item opens the weather settings sheet. */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId != R.id.action_settings) {
            return false
        }
        if (com.google.android.material.sidesheet.Com1_2.f()) {
            NavHostFragment.findNavController(this).navigate(R.id.navigation_bottom_sheet_weather_setting)
        }
        return true
    }

    /** Asks the phone for its location, if the user has granted it; the answer goes to updateWeather. */
    fun requestLocation() {
        val context = requireContext()
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), REQUEST_LOCATION)
            return
        }
        stopLocationUpdates()
        locationPending = false
        locationReceived = false
        val manager = context.getSystemService(LocationManager::class.java) ?: return
        locationManager = manager
        val listener = LocationUpdateListener()
        listener.fragmentRef = WeakReference(this)
        locationListener = listener
        val provider = if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER
        try {
            manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper())
        } catch (e: IllegalArgumentException) {
            // No such provider on this phone: the timeout below asks the fused provider instead.
        }
        val handler = Handler(Looper.getMainLooper())
        val task = TaskRunnable(this, 7)
        timeoutHandler = handler
        timeoutTask = task
        handler.postDelayed(task, LOCATION_TIMEOUT_MS)
    }

    /** The freshest fix the phone had when the request timed out; none leaves the weather as it is. */
    fun updateLocation(location: Location?) {
        if (location != null) {
            updateWeather(location)
        }
    }

    fun updateWeather(location: Location) {
        saveLocation(location.latitude, location.longitude)
    }

    /** Stores the location and asks the weather service for its weather (with a message on the result). */
    fun saveLocation(latitude: Double, longitude: Double) {
        val preferences = getPreferences()
        preferences.setFloat("pref_weather_latitude", latitude.toFloat())
        preferences.setFloat("pref_weather_longitude", longitude.toFloat())
        val intent = Intent(requireContext(), WeatherIntentService::class.java)
        intent.action = "com.example.bandapp.action.WEATHER_GPS"
        intent.putExtra("com.example.bandapp.extra.WEATHER_GPS_LATITUDE", latitude)
        intent.putExtra("com.example.bandapp.extra.WEATHER_GPS_LONGITUDE", longitude)
        intent.putExtra("com.example.bandapp.extra.WEATHER_SHOW_WEATHER_MESSAGE", true)
        WeatherIntentService.enqueue(requireContext(), intent)
    }

    /**
     * Shows the weather in the units the settings now hold; the wind speed follows the same unit system (units). The
     * model's windUnit holds the weather city's name (loadSettings), which the location page and its map read as text.
     */
    fun applyUnits(temperatureUnit: Any?, @Suppress("UNUSED_PARAMETER") speedUnit: Any?) {
        viewModel?.units?.value = temperatureUnit
    }

    fun stopLocationUpdates() {
        val manager = locationManager
        val listener = locationListener
        if (manager != null && listener != null) {
            manager.removeUpdates(listener)
        }
        locationListener = null
        timeoutHandler?.removeCallbacksAndMessages(null)
        timeoutHandler = null
        timeoutTask = null
    }

    override fun onDestroyView() {
        stopLocationUpdates()
        refreshReceiver?.let { requireContext().unregisterReceiver(it) }
        refreshReceiver = null
        pageCallback?.let { binding.pager.unregisterOnPageChangeCallback(it) }
        pageCallback = null
        tabMediator?.detach()
        tabMediator = null
        binding.pager.adapter = null
        pagerAdapter = null
        super.onDestroyView()
    }

    companion object {
        const val REQUEST_LOCATION = 31
        const val LOCATION_TIMEOUT_MS = 10_000L
        const val KEY_SETTINGS_CHANGED = "weather_setting_values_changed"
    }
}
