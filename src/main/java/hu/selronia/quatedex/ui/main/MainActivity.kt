/*
 * Hosts the navigation graph and manages three BottomNavigationView bars: the main bottom bar,
 * plus the secondary and tertiary bars used by the two card-settings screens. onCreate inflates
 * the binding, loads the show and hide animations and durations, and builds the set of top-level
 * destination ids. It then fills the bottom bar from stored preferences, wires it to the
 * NavController and handles the launch intent. Each destination change goes through
 * onDestinationChanged, which picks the visible bar. The show and hide helpers switch a bar's
 * items at once and post a MainActivityRunnable after the resolved duration. Most members read
 * binding with !!, so they must run between onCreate and onDestroy.
 */
package hu.selronia.quatedex.ui.main

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.ads.BillingActivity
import app.anim.AnimUtils
import app.core2.AppComponent
import app.core2.PreferenceStore
import app.core2.SharedHolder
import app.drawable.ProgressDrawable
import app.info.TypedDelegate
import app.keyset.SnackbarFactory
import app.navhost.NavigationLookup
import app.splash.SplashScreenInstaller
import app.tasks.CompleteListener
import app.ui.ActionDispatcher
import app.ui.binding.MainNavigationBinding
import app.ui2.MainActivityListener
import app.ui2.MainActivityRunnable
import app.ui2.TaskDispatcher
import app.ui2.VisibilityAnimationListener
import app.ui3.LifecycleViewObserver
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.sidesheet.Com1_2
import hu.selronia.quatedex.R
import hu.selronia.quatedex.db.AppDatabase
import hu.selronia.quatedex.db.PreferenceDatabase
import java.util.concurrent.ExecutorService

/**
 * Also registers itself with the NavController in onCreate, so every navigation step lands in
 * onDestinationChanged until onDestroy removes it.
 */
class MainActivity : BillingActivity(), NavController.OnDestinationChangedListener {
    @JvmField
    var binding: MainNavigationBinding? = null

    /**
     * Kept from the fragment lookup in onCreate and dropped in onDestroy. isTopLevelDestination
     * looks the host up again rather than reading this field.
     */
    @JvmField
    var navHostFragment: NavHostFragment? = null
    /**
     * Taken from navHostFragment in onCreate. onDestroy nulls it only after unregistering this
     * activity as a destination listener.
     */
    @JvmField
    var navController: NavController? = null
    /**
     * Built in onCreate. Its data holds the HashSet of top-level destination ids that
     * isTopLevelDestination and onDestinationChanged cast and query.
     */
    var appBarConfiguration: CompleteListener? = null

    /**
     * lateinit: reading it before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var progressDrawable: ProgressDrawable

    /**
     * Read in onStart as one of the conditions for queuing startup work on the database executor.
     */
    @JvmField
    var startupHandled: Boolean = false

    // for animations
    var showDuration: Int = 0
    /**
     * Both durations are in milliseconds and are resolved from Material motion attributes in
     * onCreate. showDuration delays the show runnables and hideDuration delays the hide runnables.
     */
    var hideDuration: Int = 0

    /**
     * The seven animations below are all created in onCreate with a VisibilityAnimationListener,
     * each with its own code. updateNavigationVisibility reads the started and ended state of
     * menuShowAnimation and menuHideAnimation.
     */
    @JvmField
    var bottomMenuShowAnimation: Animation? = null
    @JvmField
    var bottomMenuHideAnimation: Animation? = null
    @JvmField
    var menuShowAnimation: Animation? = null
    @JvmField
    var menuHideAnimation: Animation? = null
    @JvmField
    var fabHideAnimation: Animation? = null
    @JvmField
    var bottomMenuHideAnimationAlt: Animation? = null
    @JvmField
    var navBarFadeAnimation: Animation? = null

    /**
     * Detaches the toolbar's navigation click listener so the listener no longer points into the
     * given view hierarchy. Nothing happens when the view has no R.id.toolbar.
     */
    fun destroyToolbar(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.setNavigationOnClickListener(null)
    }

    /**
     * Works on any bar passed in, such as a side bar. It still returns without change when binding
     * is already null, for example after onDestroy.
     */
    fun setMenuItemsEnabled(menuView: BottomNavigationView?, enabled: Boolean) {
        if (binding == null || menuView == null) {
            return
        }
        // The enabled state is set per item, so the whole menu is walked. An empty menu makes the
        // range 0..<0, and the loop does nothing.
        for (menuIndex in 0..<menuView.menu.size()) {
            menuView.menu.getItem(menuIndex).setEnabled(enabled)
        }
    }

    /**
     * The bottom-bar counterpart of setMenuItemsEnabled. It reads the bar from binding instead of
     * taking it as a parameter.
     */
    fun setMainNavEnabled(enabled: Boolean) {
        val binding = this.binding
        if (binding == null || (binding.bottomNavigation == null)) {
            return
        }
        // Both binding!! reads here follow the null check above and run on the main thread, so
        // they see the same binding.
        for (i in 0..<this.binding!!.bottomNavigation.menu.size()) {
            this.binding!!.bottomNavigation.menu.getItem(i).setEnabled(enabled)
        }
    }

    /**
     * Returns null before onCreate and after onDestroy. onDestinationChanged applies !! to it, so
     * it relies on binding being set.
     */
    val leftNavigationView: BottomNavigationView?
        get() {
            val binding = this.binding
            if (binding != null)
                return binding.secondaryNavigation

            return null
        }

    /**
     * The tertiary bar, with the same null rule as leftNavigationView.
     */
    val rightNavigationView: BottomNavigationView?
        get() {
            val binding = this.binding
            if (binding != null)
                return binding.tertiaryNavigation

            return null
        }

    /**
     * Looks the view up again on each access. It is null when no view with R.id.container is
     * present.
     */
    val coordinatorLayout: CoordinatorLayout?
        get() = findViewById(R.id.container)

    /**
     * The call order matters here. The splash installer runs before super.onCreate and
     * setContentView, and populateMenu fills the bar before setupWithNavController wires it. The
     * destination listener is added once the bar exists, because the first callback already reads
     * binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            SplashScreenInstaller(
                this
            )
        else
            TypedDelegate(
                this, 14
            )).install()
        // Runs after the splash installer, as required by the order described above.
        super.onCreate(savedInstanceState)
        val binding = MainNavigationBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        // The insets listener and the lifecycle observer are attached only in landscape. In
        // portrait the root keeps the default inset handling.
        if (binding.root.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewCompat.setOnApplyWindowInsetsListener(
                binding.root, ActionDispatcher
                    (24)
            )
            lifecycle.addObserver(
                LifecycleViewObserver(
                    lifecycle, binding.root, 2
                )
            )
        }

        // If the theme does not define the attribute, the fallback is used: 500 ms for showing and
        // 200 ms for hiding.
        showDuration = AnimUtils.resolveDuration(
            this, com.google.android.material.R.attr.motionDurationLong2, 500
        )
        hideDuration = AnimUtils.resolveDuration(
            this, com.google.android.material.R.attr.motionDurationShort4, 200
        )
        // The first three animations are loaded from the grow-in resource and the last four from
        // the shrink-out resource. Each call to loadAnimation returns a separate instance, so
        // every listener code is bound to its own animation object.
        bottomMenuShowAnimation =
            AnimationUtils.loadAnimation(this, R.anim.abc_grow_fade_in_from_bottom).apply {
                setAnimationListener(
                    VisibilityAnimationListener
                        (
                        this@MainActivity, 0
                    )
                )
            }
        bottomMenuHideAnimationAlt =
            AnimationUtils.loadAnimation(this, R.anim.abc_grow_fade_in_from_bottom).apply {
                setAnimationListener(
                    VisibilityAnimationListener
                        (
                        this@MainActivity, 1
                    )
                )
            }
        navBarFadeAnimation =
            AnimationUtils.loadAnimation(this, R.anim.abc_grow_fade_in_from_bottom).apply {
                setAnimationListener(
                    VisibilityAnimationListener
                        (
                        this@MainActivity, 2
                    )
                )
            }

        menuShowAnimation =
            AnimationUtils.loadAnimation(this, R.anim.abc_shrink_fade_out_from_bottom).apply {
                setAnimationListener(
                    VisibilityAnimationListener
                        (
                        this@MainActivity, 3
                    )
                )
            }
        menuHideAnimation =
            AnimationUtils.loadAnimation(this, R.anim.abc_shrink_fade_out_from_bottom).apply {
                setAnimationListener(
                    VisibilityAnimationListener
                        (
                        this@MainActivity, 4
                    )
                )
            }
        fabHideAnimation =
            AnimationUtils.loadAnimation(this, R.anim.abc_shrink_fade_out_from_bottom).apply {
                setAnimationListener(
                    VisibilityAnimationListener
                        (
                        this@MainActivity, 6
                    )
                )
            }
        bottomMenuHideAnimation =
            AnimationUtils.loadAnimation(this, R.anim.abc_shrink_fade_out_from_bottom).apply {
                setAnimationListener(
                    VisibilityAnimationListener
                        (
                        this@MainActivity, 5
                    )
                )
            }

        // A progress of 1f is set at creation, so the drawable starts at its full value.
        progressDrawable = ProgressDrawable(this).apply {
            setProgress(1f)
        }
        // The colour comes from the theme's colorPrimary. If the attribute does not resolve, 0 is
        // the fallback.
        val color = SnackbarFactory.resolveColor(
            this,
            androidx.appcompat.R.attr.colorPrimary,
            0
        )
        progressDrawable.setTint(color)
        // Apply the colour to the paint and redraw only when it changed
        val paint = progressDrawable.paint
        if (color != paint.color) {
            paint.color = color
            progressDrawable.invalidateSelf()
        }

        // The cast fails with ClassCastException if the fragment at R.id.nav_host_fragment is not
        // a NavHostFragment. A missing fragment makes the non-null cast fail as well.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        this.navHostFragment = navHostFragment
        navController = navHostFragment.navController

        // Destinations in this list count as top level. On them onDestinationChanged shows the
        // bottom bar and hides both side bars.
        val topLevelDestinations = intArrayOf(
            R.id.menu_main,
            R.id.menu_dnd_schedule,
            R.id.menu_alarm_list,
            R.id.menu_user_activity_settings,
            R.id.menu_activity_settings,
            R.id.menu_sleep_settings,
            R.id.menu_pulse_settings,
            R.id.menu_app_settings,
            R.id.menu_about,
            R.id.menu_find_device,
            R.id.menu_apps_list,
            R.id.menu_notify_list,
            R.id.menu_dnd_settings,
            R.id.menu_workout_list,
            R.id.menu_weather,
            R.id.menu_watch_face_list,
            R.id.menu_touch_settings,
            R.id.menu_touch_additional,
            R.id.menu_battery_settings,
            R.id.menu_simple_card_list,
            R.id.menu_complex_card_settings,
            R.id.menu_session_card_list
        )

        // The ids are copied into a HashSet so that the contains checks in onDestinationChanged
        // and isTopLevelDestination are constant-time lookups. A duplicate id would simply
        // collapse into one entry.
        val topLevelDestinationsSet = HashSet<Int>()
        for (i in topLevelDestinations.indices) {
            topLevelDestinationsSet.add(topLevelDestinations[i])
        }

        // Keeps the set as its data. Every later top-level check casts that data back to HashSet.
        appBarConfiguration = CompleteListener(
            9,
            topLevelDestinationsSet,
            MainActivityListener(this)
        )

        // Runs before setupWithNavController, so the preference-chosen items are already in the
        // menu when the bar is bound to the controller.
        populateMenu()

        // NavigationUI selects the destination whose id matches a tapped item. This is why the ids
        // that populateMenu adds are navigation destination ids.
        NavigationUI.setupWithNavController(
            binding.bottomNavigation, navController!!
        )

        // Set after setupWithNavController, so tapping the item that is already selected goes to
        // MainActivityListener instead of navigating again.
        binding.bottomNavigation.setOnItemReselectedListener(MainActivityListener(this))

        // Registering at this point also delivers the current destination to onDestinationChanged,
        // so the bars get their first state here.
        navController!!.addOnDestinationChangedListener(this)

        // Handles the intent that started the activity. Intents that arrive later go through
        // onNewIntent.
        handleIntent(intent)
    }

    /**
     * Tries three sources in turn and uses the first one that has a current destination: this
     * activity's navController, then the controller of the host's primary navigation fragment,
     * then the controller found from binding.container. The id it finds is checked against the
     * top-level set.
     */
    fun isTopLevelDestination(): Boolean {
        val currentDestination = navController!!.currentDestination
        if (currentDestination != null) {
            return (appBarConfiguration!!.data as HashSet<*>).contains(currentDestination.id)
        }
        val hostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val hostDestination = NavHostFragment.findNavController(
            hostFragment.childFragmentManager.primaryNavigationFragment!!
        ).currentDestination
        if (hostDestination != null) {
            return (appBarConfiguration!!.data as HashSet<*>).contains(hostDestination.id)
        }
        val viewDestinationId =
            NavigationLookup.findNavController(binding!!.container).currentDestination!!.id
        return (appBarConfiguration!!.data as HashSet<*>).contains(viewDestinationId)
    }

    /**
     * Example: the battery-alarm action arrives while the battery-alarm screen is already shown.
     * The id check fails, so nothing is posted.
     */
    fun handleIntent(intent: Intent) {
        val intentAction = intent.action

        // For the two custom actions, the runnable is posted on the bottom bar with a 1000 ms
        // delay. It runs on the main thread after that delay, provided the destination was not
        // already current when the intent was handled.
        if ("com.example.watch.action.BATTERY_ALARM_SETTING" == intentAction) {
            if (navController!!.currentDestination!!.id != R.id.menu_battery_alarm_settings) {
                binding!!.bottomNavigation.postDelayed(
                    MainActivityRunnable
                        (
                        this, 7
                    ), 1000
                )
            }
        } else if ("com.example.watch.action.REMINDER_SETTING" == intentAction) {
            if (navController!!.currentDestination!!.id != R.id.menu_notify_settings) {
                binding!!.bottomNavigation.postDelayed(
                    MainActivityRunnable
                        (
                        this, 8
                    ), 1000
                )
            }
        } else if (Intent.ACTION_SEND == intentAction ||
            Intent.ACTION_SEND_MULTIPLE == intentAction ||
            Intent.ACTION_VIEW == intentAction
        ) {
            (SharedHolder.getInstance() as AppComponent).handler
                .post(TaskDispatcher(1, this, intent))
        }
    }

    /**
     * The menu is cleared and re-inflated first, so calling this again never stacks items. Up to
     * two items are then added from pref_menu_item_2 and pref_menu_item_3 (NOTIFICATION and CALL
     * while unset, as the More sheet leaves them out). An unknown value adds nothing.
     * Capability-gated entries add nothing when the device lacks the capability.
     */
    fun populateMenu() {
        // Clearing before inflating restores the base items from R.menu.menu_layout, so a second
        // call starts from the same base menu.
        binding!!.bottomNavigation.menu.clear()
        binding!!.bottomNavigation.inflateMenu(R.menu.menu_layout)

        // The read is synchronized on the preference store instance, so it does not interleave
        // with other code that locks the same object.
        val preferenceStore = (SharedHolder.getInstance() as AppComponent).getPreferenceStore()
        val menuItemKeys = app.core2.PrefKeys.MENU_DEFAULTS
        val results = synchronized(preferenceStore) {
            PreferenceDatabase.getStringPreferences(menuItemKeys)
        }
        val preferences = arrayOf(
            results["pref_menu_item_2"] as String?,
            results["pref_menu_item_3"] as String?
        )

        // Item order is id + 1. Example: the value of pref_menu_item_2 is added with order 1 and
        // the value of pref_menu_item_3 with order 2.
        for (id in 0..1) {
            val preference = preferences[id]

            when (preference) {
                "CALL" -> binding!!.bottomNavigation.menu.add(
                    Menu.NONE, R
                        .id.menu_call_settings, id + 1, R.string.menu_item_call
                )
                    .setIcon(R.drawable.ic_phone_24p)

                "ACTIVITY" -> binding!!.bottomNavigation.menu.add(
                    Menu.NONE, R
                        .id.menu_activity_settings, id + 1,
                    R.string.menu_item_activity
                ).setIcon(R.drawable.ic_chartline_24p)

                "PULSE" -> binding!!.bottomNavigation.menu.add(
                    Menu.NONE, R
                        .id.menu_pulse_settings, id + 1, R.string.menu_item_pulse
                ).setIcon(R.drawable.ic_heart_24p)

                "SLEEP" -> binding!!.bottomNavigation.menu.add(
                    Menu.NONE, R
                        .id.menu_sleep_settings, id + 1, R.string.menu_item_sleep
                ).setIcon(R.drawable.ic_moon_24p)

                "REMINDER" -> binding!!.bottomNavigation.menu.add(
                    Menu.NONE, R
                        .id.menu_notify_settings, id + 1, R.string.menu_item_reminder
                ).setIcon(R.drawable.ic_clock_24p)

                "DND" -> binding!!.bottomNavigation.menu.add(
                    Menu.NONE, R
                        .id.menu_dnd_settings, id + 1, R.string.menu_item_dnd
                ).setIcon(R.drawable.ic_bell_24p)

                "ALARM" -> {
                    // Only devices that report at least one alarm get the item. With an alarm
                    // count of 0 the slot stays empty.
                    if (SharedHolder.getDevice()
                            .getCapabilities().getAlarmCount() > 0
                    ) {
                        binding!!.bottomNavigation.menu.add(
                            Menu.NONE, R
                                .id.menu_alarm_settings, id + 1,
                            R
                                .string.menu_item_alarm
                        ).setIcon(R.drawable.ic_alarm_24p)
                    }
                }

                "NOTIFICATION" -> binding!!.bottomNavigation.menu.add(
                    Menu.NONE, R
                        .id.menu_apps_settings, id + 1, R.string.menu_item_notification
                ).setIcon(R.drawable.ic_message_24p)

                "WORKOUT" -> {
                    if (SharedHolder.getDevice()
                            .getCapabilities().supportsWorkout()
                    ) {
                        binding!!.bottomNavigation.menu.add(
                            Menu.NONE, R
                                .id.menu_workout_settings, id + 1,
                            R
                                .string.menu_item_workout
                        ).setIcon(R.drawable.ic_target_24p)
                    }
                }

                "WATCH_FACE" -> {
                    if (SharedHolder.getDevice()
                            .getCapabilities().supportsWatchFace()
                    ) {
                        binding!!.bottomNavigation.menu.add(
                            Menu.NONE, R
                                .id.menu_watch_face_settings, id + 1,
                            R
                                .string.menu_item_watch_face
                        ).setIcon(R.drawable.ic_palette_24p)
                    }
                }

                "TOUCH" -> {
                    // This item is gated by the boolean from catch_ rather than by the device
                    // capabilities that the other gated items use.
                    if (com.google.android.gms.internal.ads.cOm1_2.catch_()) {
                        binding!!.bottomNavigation.menu.add(
                            Menu.NONE, R
                                .id.menu_touch_settings, id + 1, R.string.menu_item_touch
                        ).setIcon(R.drawable.ic_watch_touch_24p)
                    }
                }

                "WEATHER" -> {
                    if (SharedHolder.getDevice()
                            .getCapabilities().supportsWeather()
                    ) {
                        binding!!.bottomNavigation.menu.add(
                            Menu.NONE, R
                                .id.menu_weather, id + 1, R.string.menu_item_weather
                        ).setIcon(R.drawable.ic_sun_24p)
                    }
                }

                "BLOOD_PRESSURE" -> {
                    if (SharedHolder.getDevice()
                            .getCapabilities().supportsBloodPressure()
                    ) {
                        binding!!.bottomNavigation.menu.add(
                            Menu.NONE, R
                                .id.menu_blood_pressure_settings, id + 1,
                            R.string.menu_item_blood_pressure
                        ).setIcon(R.drawable.ic_heart_24p_outline)
                    }
                }

                "BLOOD_OXYGEN" -> {
                    if (SharedHolder.getDevice().getCapabilities()
                            .supportsBloodOxygen()
                    ) {
                        binding!!.bottomNavigation.menu.add(
                            Menu.NONE, R
                                .id.menu_blood_oxygen_settings, id + 1,
                            R.string.menu_item_blood_oxygen
                        ).setIcon(R.drawable.ic_data_25p)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * super.onDestroy runs first. The listeners are cleared next, and the shared references are
     * nulled last.
     */
    override fun onDestroy() {
        super.onDestroy()

        // Unregistering first means the controller cannot call onDestinationChanged after binding
        // is set to null below.
        val navController = this.navController
        if (navController != null) {
            navController.removeOnDestinationChangedListener(this)
            this.navController = null
        }
        // For each of the three bars, both the selected and reselected listeners are cleared, so
        // no bar keeps a listener that refers to this activity.
        binding!!.bottomNavigation?.let {
            it.setOnItemSelectedListener(null)
            binding!!.bottomNavigation.setOnItemReselectedListener(null)
        }
        binding!!.secondaryNavigation?.let {
            it.setOnItemSelectedListener(null)
            binding!!.secondaryNavigation.setOnItemReselectedListener(null)
        }
        binding!!.tertiaryNavigation?.let {
            it.setOnItemSelectedListener(null)
            binding!!.tertiaryNavigation.setOnItemReselectedListener(null)
        }

        // The animations and other shared references are dropped after the listeners, and binding
        // is cleared last, because the lines above still read it.
        navHostFragment = null
        appBarConfiguration = null
        bottomMenuShowAnimation = null
        menuHideAnimation = null
        menuShowAnimation = null
        bottomMenuHideAnimationAlt = null
        navBarFadeAnimation = null
        fabHideAnimation = null
        bottomMenuHideAnimation = null
        binding = null
    }

    /**
     * The new intent goes through handleIntent in the same way as the launch intent in onCreate.
     */
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // Startup work is queued only when catch_ returns false, startupHandled is still false and
        // the current destination is menu_main.
        if (!com.google.android.gms.internal.ads.cOm1_2.catch_()) {
            if (!startupHandled &&
                navController!!.currentDestination != null &&
                navController!!.currentDestination!!.id == R.id.menu_main
            ) {
                // The runnable runs on the Room database's query executor, off the main thread.
                AppDatabase.getInstance(SharedHolder.getInstance() as AppComponent)
                    .queryExecutor.execute(MainActivityRunnable(this, 6))
            }
        }
    }

    /**
     * Returns early when the bar is already hidden, so repeated calls do not post a second
     * runnable.
     */
    fun hideNavigationView(menuView: BottomNavigationView) {
        if (menuView.visibility != View.VISIBLE) {
            return
        }

        // The items are disabled right away, before the delayed runnable is posted, so they stop
        // responding to taps while the bar is still on screen.
        setMenuItemsEnabled(menuView, false)

        // The bar is matched by identity to choose the runnable code. The secondary bar uses 11
        // and the tertiary bar uses 0.
        when (menuView) {
            binding!!.secondaryNavigation -> binding!!.secondaryNavigation.postOnAnimationDelayed(
                MainActivityRunnable
                    (
                    this, 11
                ), hideDuration.toLong()
            )

            binding!!.tertiaryNavigation -> binding!!.tertiaryNavigation.postOnAnimationDelayed(
                MainActivityRunnable
                    (
                    this, 0
                ), hideDuration.toLong()
            )
        }
    }

    /**
     * Uses the same visibility guard and item disabling as hideBottomBar, but posts a different
     * runnable code after hideDuration.
     */
    fun hideNavigationBar() {
        if (binding!!.bottomNavigation.visibility != View.VISIBLE) {
            return
        }

        setMainNavEnabled(false)

        binding!!.bottomNavigation.postOnAnimationDelayed(
            MainActivityRunnable
                (
                this, 3
            ), hideDuration.toLong()
        )
    }

    /**
     * Called by onDestinationChanged before a card-settings side bar is shown in place of the
     * bottom bar.
     */
    fun hideBottomBar() {
        if (binding!!.bottomNavigation.visibility != View.VISIBLE) {
            return
        }

        setMainNavEnabled(false)

        binding!!.bottomNavigation.postOnAnimationDelayed(
            MainActivityRunnable
                (
                this, 1
            ), hideDuration.toLong()
        )
    }

    /**
     * Dialog destinations leave all bars as they are. For a top-level destination, both side bars
     * are hidden and the bottom bar is shown with its matching item checked. The two card-settings
     * destinations swap the bottom bar for the secondary or tertiary bar. Any other destination
     * hides the bottom bar and the side bars.
     */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arg: Bundle?) {
        // Runs before the dialog check, so it is called for dialog destinations too.
        Com1_2.f()
        // A dialog destination returns early, leaving every bar as it was.
        if ("dialog" == destination.navigatorName) {
            return
        }

        // Both side bars are hidden only if they are visible. The visibility check here and the
        // one inside hideNavigationView keep the call from being posted twice.
        if ((appBarConfiguration!!.data as HashSet<*>).contains(destination.id)) {
            if (leftNavigationView!!.visibility == View.VISIBLE) {
                hideNavigationView(leftNavigationView!!)
            }
            if (rightNavigationView!!.visibility == View.VISIBLE) {
                hideNavigationView(rightNavigationView!!)
            }

            // Walks from the destination up through its parent graphs until a bottom-bar item has
            // the same id. Example: a destination with no item of its own, nested in a graph whose
            // id is a menu item, is matched through that graph.
            var currentDestination: NavDestination? = destination
            var item: MenuItem?
            do {
                item = binding!!.bottomNavigation.menu.findItem(currentDestination!!.id)
                if (item != null) {
                    break
                } else {
                    currentDestination = currentDestination.parent
                }
            } while (currentDestination != null)

            // When the walk reaches the root with no match, the item with id
            // R.id.menu_user_activity_settings is checked instead, if the menu contains one.
            if (item == null) {
                // No matching item in the bar: check the default one
                item = binding!!.bottomNavigation.menu.findItem(R.id.menu_user_activity_settings)
                if (item != null) {
                    item.setChecked(true)
                }
            }

            updateNavigationVisibility()
        } else {
            // Each card-settings destination replaces the bottom bar with its own side bar: the
            // secondary bar for simple cards and the tertiary bar for session cards.
            if (destination.id == R.id.menu_simple_card_settings) {
                hideBottomBar()
                showNavigationView(binding!!.secondaryNavigation)
            } else if (destination.id == R.id.menu_session_card_settings) {
                hideBottomBar()
                showNavigationView(binding!!.tertiaryNavigation)
            } else {
                // Any other non-top-level destination hides all three bars, using
                // hideNavigationBar's runnable code for the bottom bar.
                hideNavigationBar()
                hideNavigationView(leftNavigationView!!)
                hideNavigationView(rightNavigationView!!)
            }
        }
    }

    /**
     * The mirror of hideNavigationView. It returns early when the bar is already visible, enables
     * the items first and posts code 9 or 10 after showDuration.
     */
    fun showNavigationView(menuView: BottomNavigationView) {
        if (menuView.visibility == View.VISIBLE) {
            return
        }

        setMenuItemsEnabled(menuView, true)

        when (menuView) {
            binding!!.secondaryNavigation -> binding!!.secondaryNavigation.postOnAnimationDelayed(
                MainActivityRunnable
                    (
                    this, 9
                ), showDuration.toLong()
            )

            binding!!.tertiaryNavigation -> binding!!.tertiaryNavigation.postOnAnimationDelayed(
                MainActivityRunnable
                    (
                    this, 10
                ), showDuration.toLong()
            )
        }
    }

    /**
     * Called for top-level destinations. It can restore the bottom bar even while a hide or show
     * animation is still running on it.
     */
    fun updateNavigationVisibility() {
        // The method skips only when the bar is visible and neither menu animation is mid-run.
        // Example: the bar is visible but menuHideAnimation has started and not ended. That makes
        // the condition false, so the items are re-enabled and the show runnable is posted.
        val skipAnimation = (binding!!.bottomNavigation.visibility == View.VISIBLE) &&
                (!menuHideAnimation!!.hasStarted() || menuHideAnimation!!.hasEnded()) &&
                (!menuShowAnimation!!.hasStarted() || menuShowAnimation!!.hasEnded())
        if (skipAnimation) {
            return
        }

        // The items are re-enabled before the delayed show, matching the order used in the hide
        // helpers.
        setMainNavEnabled(true)

        binding!!.bottomNavigation.postOnAnimationDelayed(
            MainActivityRunnable
                (
                this, 4
            ), showDuration.toLong()
        )
    }

    /**
     * Holds a single constant, 0.
     */
    companion object {
        const val ZERO_VALUE: Int = 0
    }
}
