/*
 * Hosts a tabbed ViewPager2 of watch-face pages: two pages, or four when the connected device
 * reports full support. It wires up tabs, back handling, two floating buttons and an options menu.
 * The pager adapter holds weak references to the child page fragments and their page holders, and
 * the fragment reaches each page through them to re-layout, reload, start selection or check an
 * overlay. lockUi/unlockUi and hideHeader/showHeader are paired toggles that disable and then
 * restore swiping, the page owners, main navigation and the buttons. onActivityResult imports a
 * picked document by request code 1, 2 or 3 into FontLoader's directory, and onDestroyView undoes
 * all of this, ending with binding set to null.
 */
package hu.selronia.quatedex.ui.watch_face

import actionmode.ActionModes
import anim.AnimUtils
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui2.BackPressCallback
import app.ads.BaseAdFragment
import com.google.android.material.sidesheet.Com1_2
import com.google.android.material.snackbar.Snackbar
import app.core2.AppComponent
import app.core2.MiBandSupport
import app.core2.SharedHolder
import app.core2.UpdateCheckResult
import app.core2.UpdateType
import app.ui.binding.MainPagerBinding3
import app.chart.util.ChartUtils
import hu.selronia.quatedex.R
import hu.selronia.quatedex.ui.main.MainActivity
import mime.MimeTypes
import pager.PageChangeCallback
import app.keyset.SnackbarFactory
import app.ui3.FontLoader
import tabs.GuardLookupNames
import tabs.PageHolder
import transform.ActivityTracker
import fileio.FileBytes
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Future

class WatchFaceMainFragment : BaseAdFragment(), MenuProvider {

    /**
     * Created in onCreateView with ViewModelProvider(this), so it stays the same across
     * configuration changes; onViewCreated dereferences it with !! and relies on onCreateView
     * having run first.
     */
    @JvmField
    var viewModel: WatchFaceViewModel3? = null
    /**
     * Set in onCreateView and set back to null at the very end of onDestroyView; lockUi,
     * hideHeader and showHeader return early when it is null, so they can be called late without
     * touching a dead view.
     */
    @JvmField
    var binding: MainPagerBinding3? = null
    /**
     * Built in onViewCreated with two or four pages; besides the four fragment WeakReferences it
     * exposes viewRefA to viewRefD, whose referents are cast to PageHolder when pages are enabled
     * or disabled; set to null in onDestroyView after its references are cleared.
     */
    @JvmField
    var pagerAdapter: WatchFacePagerAdapter? = null
    /**
     * Kept so that onDestroyView can unregister the same instance that onViewCreated registered on
     * the pager.
     */
    @JvmField
    var pageChangeListener: PageChangeCallback? = null
    /**
     * The collapsing toolbar's layout height, captured by hideHeader before it starts the collapse
     * animation; it stays 0 until hideHeader first runs.
     */
    @JvmField
    var savedHeight = 0
    /**
     * The toolbar's contentScrim, cached by hideHeader just before it sets the scrim to null, so
     * the original drawable is not lost.
     */
    @JvmField
    var savedContentScrim: Drawable? = null
    /**
     * Written by hideHeader before it recolours the status bar and written back by showHeader; if
     * hideHeader has never run, it is still 0 and showHeader writes 0.
     */
    @JvmField
    var savedStatusBarColor = 0

    /**
     * Future of the background task submitted for request code 3; onDestroyView cancels it with
     * interruption and sets it to null.
     */
    @JvmField
    var importTask: Future<*>? = null
    /**
     * Holds the value that AnimUtils.showProgress returns when a request-code-3 import starts.
     */
    @JvmField
    var importStartTime: Long = 0

    /**
     * Each read calls getPrefs() again, and the getter is exposed to Java as pagePrefs; the keys
     * used here are pref_watch_face_layout and pref_key_watch_face_index_last_time.
     */
    private val prefs: android.content.SharedPreferences
        @JvmName("pagePrefs") get() = getPrefs()

    /**
     * The overrides that BaseAdFragment consults return constants: no banner ad, no native ad, and
     * automatic loading turned on.
     */
    override fun shouldShowAds() = false
    override fun shouldShowNative() = false
    override fun shouldAutoLoad() = true

    /**
     * Order matters: setupViews and the menu provider come first; the adapter must exist before
     * restored children are re-linked and before tabs are attached; the page-change callback is
     * stored so it can be removed later. The menu provider is tied to viewLifecycleOwner at
     * STARTED, so its menu is only active while the view is at least started and is dropped with
     * the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews(view, savedInstanceState, true, -1, true)

        // Menu
        requireActivity().addMenuProvider(
            this,
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        )

        // The runnable runs on the shared executor rather than the main thread, so its work may
        // still be in progress when this method returns.
        SharedHolder.services().executor()
            .execute(WatchFaceMainRunnable(this, 0))
        // The pages' lists: the stored faces and the firmware state are read when the screen opens
        viewModel!!.loadArguments(arguments)

        // Setup ViewPager
        val adapter: WatchFacePagerAdapter = WatchFacePagerAdapter(this).apply {
            // The page count decides which tabIndex values are accepted below; for example, with
            // two pages only indices 0 and 1 are valid, and a request for tab 3 is ignored.
            pageCount = if (SharedHolder.manager().device()
                    .isFullySupported()
            )
                4
            else
                2
        }

        // Keep references to restored child fragments
        childFragmentManager.fragments.forEach { child ->
            if (child is WatchFaceUploadFragment) {
                // After recreation, the FragmentManager restores the child fragments before the
                // adapter creates new ones, so they are re-linked here by type; children of other
                // types are ignored, and if two children share a type the later one wins.
                adapter.firstFragmentRef = WeakReference(child)
            } else if (child is WatchFaceSettingsFragment) {
                adapter.secondFragmentRef = WeakReference(child)
            } else if (child is WatchFaceCustomFragment) {
                adapter.thirdFragmentRef = WeakReference(child)
            } else if (child is WatchFaceMoreToolFragment) {
                adapter.fourthFragmentRef = WeakReference(child)
            }
        }

        // Stored in the field before the pager gets the adapter, so lockUi, unlockUi and the menu
        // handlers can reach the same page references.
        pagerAdapter = adapter
        binding!!.pager.adapter = adapter

        /**
         * Cache all pages
         */
        if (binding!!.pager.getChildAt(0) is RecyclerView) {
            (binding!!.pager.getChildAt(0) as RecyclerView).setItemViewCacheSize(pagerAdapter!!.pageCount)
        }
        // The block above sizes the cache of ViewPager2's internal RecyclerView, its first child,
        // to the page count (2 or 4), so views of pages scrolled out of sight are kept rather than
        // rebound; this limit keeps one page on each side of the current one attached.
        binding!!.pager.offscreenPageLimit = 1

        binding!!.pager.setPageTransformer(ActivityTracker(18))

        // Registered as soon as it is built; it stays registered until onDestroyView removes it.
        pageChangeListener = PageChangeCallback(this, 4).apply {
            // Setup ViewPager Callback
            binding!!.pager.registerOnPageChangeCallback(this)
        }

        // Attach tabs to pager
        GuardLookupNames(
            binding!!.tabs,
            binding!!.pager,
            true,
            TabConfigurator(this, 2)
        ).attach()

        // Handle back press events
        val onBackPressedCallback: BackPressCallback = BackPressCallback(this, 5).apply {
            // Add callback
            requireActivity().onBackPressedDispatcher
                .addCallback(viewLifecycleOwner, this)
        }

        // Indexes 0 and 1 select which action each ClickListener runs; both listeners are set back
        // to null in onDestroyView.
        binding!!.fabPrimary.setOnClickListener(ClickListener(this, 0))
        binding!!.fabSecondary.setOnClickListener(ClickListener(this, 1))

        // The !! throws if the fragment was created without arguments. The class loader is set
        // before any read, so Parcelable values in the bundle are resolved through WatchFaceArgs'
        // loader.
        val arguments = this.arguments!!
        arguments.setClassLoader(WatchFaceArgs::class.java.classLoader)
        val args: WatchFaceArgs = WatchFaceArgs()
        val values = args.arguments
        // Copies label into WatchFaceArgs, falling back to the fixed constant when the key is
        // absent.
        if (arguments.containsKey("label")) {
            val currentNameToGet: Int =
                arguments.getInt("label")
            values.put("label", currentNameToGet)
        } else {
            values.put("label", 2132017633)
        }
        // A missing tabIndex becomes 0, which means stay on the first page.
        if (arguments.containsKey("tabIndex")) {
            val currentNameToGet: Int =
                arguments.getInt("tabIndex")
            values.put("tabIndex", currentNameToGet)
        } else {
            values.put("tabIndex", 0)
        }

        // A non-zero target is applied only when it is in range. With four pages, tabIndex 3
        // passes (3 >= 3); with two pages, it fails (1 < 3) and nothing happens.
        val target = args.tabIndex
        if (target != 0) {
            if (pagerAdapter!!.pageCount - 1 >= target) {
                // Clearing the bundle means a recreated fragment finds no tabIndex, defaults to 0
                // and does not jump again; label is cleared as well.
                arguments.clear()
                // The switch is posted with a 2000 ms delay rather than done at once, so the page
                // change happens after the pager has been laid out and populated.
                binding!!.pager.postDelayed(
                    FragmentUpdateTask(
                        this,
                        target,
                        1
                    ), 2000
                )
            }
        }

    }

    /**
     * Returns the stored time in milliseconds; when nothing is stored yet, the current time is
     * returned, so callers get "now" instead of 0.
     */
    fun getLastIndexTime(): Long {
        return prefs.getLong(
            "pref_key_watch_face_index_last_time",
            System.currentTimeMillis()
        )
    }

    /**
     * Only the exact value COLUMNS_3 gives 3; a missing key, COLUMNS_2 or any other string gives
     * 2.
     */
    fun getColumnCount(): Int {
        return when (prefs.getString(
            "pref_watch_face_layout",
            "COLUMNS_2"
        )) {
            "COLUMNS_3" -> 3
            else -> 2
        }
    }

    /**
     * The name is joined to FontLoader's directory and accepted only if its canonical parent
     * equals that directory. For example, face.bin passes, while ../face.bin or sub/face.bin
     * resolve to another parent and throw IOException. The callers in onActivityResult catch this
     * and show the generic error snackbar.
     */
    private fun resolveImportFile(fileName: String): File {
        val base = File(FontLoader.getDirectory(), ".").canonicalFile
        val file = File(FontLoader.getDirectory(), fileName)
        if (file.canonicalFile.parentFile != base) {
            throw IOException("Invalid file name")
        }
        return file
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Created before the binding is inflated, so it already exists when onViewCreated calls
        // loadArguments.
        viewModel = ViewModelProvider(this)[WatchFaceViewModel3::class.java]

        // attachToRoot is false because the fragment machinery adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate<MainPagerBinding3>(
            inflater,
            R.layout.main_pager_3,
            container,
            false,
            null
        ).apply {
            // Specify the current activity as the lifecycle owner
            lifecycleOwner = viewLifecycleOwner
        }

        // The !! is not null here because the binding was assigned on the line above.
        return binding!!.root
    }

    /**
     * showHeader(true) has to run while binding is still set, because it returns early once
     * binding is null; it only restores the saved status-bar colour. unlockUi then clears the
     * window flags and re-enables main navigation before the view goes away.
     */
    override fun onDestroyView() {
        showHeader(true)

        unlockUi()

        // Cancel import task
        if (importTask != null) {
            // cancel(true) interrupts the import thread if it is already running; the field is
            // then cleared so it is not cancelled a second time.
            importTask!!.cancel(true);
            importTask = null
        }

        // Remove callback
        if (binding != null) {
            // Removes the callback that was registered in onViewCreated, then drops the field so a
            // second call finds nothing left to remove.
            pageChangeListener?.let {
                binding!!.pager.unregisterOnPageChangeCallback(it)
                pageChangeListener = null
            }

            // Removing the click listeners means the buttons stop holding listeners built with
            // this fragment.
            binding!!.fabPrimary.setOnClickListener(null)
            binding!!.fabSecondary.setOnClickListener(null)
        }

        // Called after the listeners are removed but before the adapter references and the binding
        // are cleared; the binding is still used below.
        super.onDestroyView()

        // Clear WeakReferences if adapter exists
        pagerAdapter?.let { adapter ->
            adapter.firstFragmentRef?.clear()
            // Each WeakReference is cleared and set to null, so no page can be reached through the
            // adapter after the view is gone.
            adapter.firstFragmentRef = null
            adapter.secondFragmentRef?.clear()
            adapter.secondFragmentRef = null
            adapter.thirdFragmentRef?.clear()
            adapter.thirdFragmentRef = null
            adapter.fourthFragmentRef?.clear()
            adapter.fourthFragmentRef = null

            // Dropping the field makes later calls that use pagerAdapter?.let, such as
            // isOverlayVisible, do nothing.
            pagerAdapter = null
        }

        // Clear adapter reference
        binding!!.pager.adapter = null

        // From here on, lockUi, hideHeader and showHeader return at once.
        binding = null
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Inflate the menu, this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.watch_face_main, menu)
    }

    /**
     * The layout item's icon and title follow the stored preference; a value other than the two
     * known ones leaves the item as it was inflated. The column handlers call
     * invalidateOptionsMenu so that this runs again after a change.
     */
    override fun onPrepareMenu(menu: Menu) {
        val item = menu.findItem(R.id.menu_watch_face_layout)
        if (item != null) {
            when (prefs.getString(
                "pref_watch_face_layout",
                "COLUMNS_2"
            )) {
                "COLUMNS_2" -> {
                    item.setIcon(R.drawable.ic_table_x2)

                    item.title = getString(R.string.menu_watch_face_layout_columns_2)
                }

                "COLUMNS_3" -> {
                    item.setIcon(R.drawable.ic_table_x3)

                    item.title = getString(R.string.menu_watch_face_layout_columns_3)
                }
            }
        }
    }

    override fun onMenuClosed(menu: Menu) {
    }

    /**
     * Returning true marks the item as handled. unlocked is read once from adManager and decides
     * whether the column and import items work or only show a message.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        val unlocked = adManager.isUnlocked()
        when (menuItem.itemId) {
            // Runs only when the Com1_2.f() check passes; otherwise it returns false and the item
            // is left unhandled.
            R.id.action_settings -> {
                if (Com1_2.f()) {
                    try {
                        val navController = NavHostFragment.findNavController(this)
                        // It first goes to nav_settings unless the current destination is already
                        // that screen or the seekbar preference dialog, then always navigates the
                        // global action as well. A null currentDestination throws, and the catch
                        // below logs the exception and returns false.
                        if (navController.currentDestination!!.id != R.id.nav_settings && navController.currentDestination!!.id != R.id.dialog_seekbar_preference_settings) {
                            navController.navigate(R.id.nav_settings, null, null, null)
                        }

                        navController.navigate(
                            R.id.action_global_nav_settings,
                            Bundle(),
                            null,
                            null
                        )

                        return true
                    } catch (e: Exception) {
                        Log.e(
                            "",
                            "WatchFaceMainFragment.onOptionsItemSelected() ",
                            e
                        )
                        return false
                    }
                }

                return false
            }
            // While a page overlay is visible, the item is left unhandled. When unlocked, the
            // choice is saved, the menu is rebuilt, and the first three pages re-apply their
            // layout; the fourth page is not asked.
            R.id.menu_watch_face_layout_columns_2 -> {
                if (isOverlayVisible()) {
                    return false
                }
                // The preference is written with apply(), so it is saved in the background while
                // getColumnCount already returns the new value in memory.
                if (unlocked) {
                    prefs.edit()
                        .putString(
                            "pref_watch_face_layout",
                            "COLUMNS_2"
                        )
                        .apply()

                    requireActivity().invalidateOptionsMenu()

                    pagerAdapter?.let { adapter ->
                        adapter.firstFragmentRef?.get()?.applyLayout()
                        adapter.secondFragmentRef?.get()?.applyLayout()
                        adapter.thirdFragmentRef?.get()?.applyLayout()
                    }

                    return true
                } else {
                    // When locked, a snackbar is shown with a string resource looked up by a name
                    // built at run time. getIdentifier returns 0 when no such string exists, and
                    // any exception is swallowed. The item counts as handled either way.
                    try {
                        SnackbarFactory.makeMessage(
                            resources.getIdentifier(
                                MiBandSupport.decodeShiftedString(
                                    7,
                                    byteArrayOf()
                                ), "string", requireContext().packageName
                            ), view
                        ).show()

                        return true
                    } catch (ignored: Exception) {
                    }
                }

                return true
            }
            // Mirrors the two-column branch, storing COLUMNS_3 instead.
            R.id.menu_watch_face_layout_columns_3 -> {
                if (isOverlayVisible()) {
                    return false
                }
                if (unlocked) {
                    prefs.edit()
                        .putString(
                            "pref_watch_face_layout",
                            "COLUMNS_3"
                        )
                        .apply()

                    requireActivity().invalidateOptionsMenu()

                    pagerAdapter?.let { adapter ->
                        adapter.firstFragmentRef?.get()?.applyLayout()
                        adapter.secondFragmentRef?.get()?.applyLayout()
                        adapter.thirdFragmentRef?.get()?.applyLayout()
                    }

                    return true
                } else {
                    try {
                        SnackbarFactory.makeMessage(
                            resources.getIdentifier(
                                MiBandSupport.decodeShiftedString(
                                    7,
                                    byteArrayOf()
                                ), "string", requireContext().packageName
                            ), view
                        ).show()

                        return true
                    } catch (ignored: Exception) {
                    }
                }

                return true
            }
            // The import needs the Com1_2.f() check to pass, no visible overlay, and the unlocked
            // flag. When locked, it shows the same message as the column items but returns false.
            R.id.menu_import_file -> {
                if (!Com1_2.f()) {
                    return false
                }
                if (isOverlayVisible()) {
                    return false
                }

                if (!unlocked) {
                    try {
                        SnackbarFactory.makeMessage(
                            resources.getIdentifier(
                                MiBandSupport.decodeShiftedString(
                                    7,
                                    byteArrayOf()
                                ), "string", requireContext().packageName
                            ), view
                        ).show()

                        return false
                    } catch (ignored: Exception) {
                        return false
                    }
                }

                // Debuggable builds: call an activity method looked up by its encoded name
                try {
                    // The check reads FLAG_DEBUGGABLE from the app's own ApplicationInfo, so
                    // release builds skip the reflective call; any failure to find or invoke the
                    // method is ignored.
                    if ((requireActivity().packageManager.getApplicationInfo(
                            requireActivity().packageName,
                            0
                        ).flags
                                and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    ) {
                        val method = requireActivity().javaClass.getMethod(MiBandSupport.decodeShiftedString(6, byteArrayOf()))
                        method.invoke(requireActivity())
                    }
                } catch (ignored: Exception) {
                }

                // The picker opens only on pages 1 and 2; on the other pages nothing opens, but
                // the item still counts as handled.
                if (binding!!.pager.currentItem == 1 || binding!!.pager.currentItem == 2) {
                    Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                        addCategory(Intent.CATEGORY_OPENABLE)
                        this.type = "*/*"
                        putExtra(Intent.EXTRA_MIME_TYPES, arrayOf(MimeTypes.importType.toString()))
                    }.also { intent ->
                        try {
                            // Request code 3 routes the picked document to the
                            // FontLoader.EXTENSION branch of onActivityResult; if no activity
                            // handles the intent directly, the same intent is sent again wrapped
                            // in a chooser.
                            startActivityForResult(intent, 3);
                        } catch (ignored: ActivityNotFoundException) {
                            startActivityForResult(Intent.createChooser(intent, null), 3)
                        }
                    }
                }

                return true
            }
            // Selection mode starts on the fragment of the current page: page 1 uses the second
            // fragment and page 2 the third. The !! chain needs that page to be linked and still
            // alive; other pages return true without doing anything.
            R.id.menu_item_selection -> {
                if (!Com1_2.f()) {
                    return false
                }
                if (isOverlayVisible()) {
                    return false
                }

                when (binding!!.pager.currentItem) {
                    1 -> {
                        ActionModes.startSelectionMode(
                            pagerAdapter!!.secondFragmentRef!!.get()!!,
                            requireActivity()
                        )
                        return true
                    }
                    2 -> {
                        ActionModes.startSelectionMode(
                            pagerAdapter!!.thirdFragmentRef!!.get()!!,
                            requireActivity()
                        )
                        return true
                    }
                }

                return true
            }
        }

        return false
    }

    /**
     * It keeps the screen on, stops swiping, disables each page owner that is still reachable and
     * disables main navigation. It needs pagerAdapter to be set whenever binding is, and the host
     * activity to be a MainActivity, because of the cast. unlockUi undoes each of these steps.
     */
    fun lockUi() {
        if (binding == null) {
            return
        }

        // Keep screen on
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Disable swipe
        binding!!.pager.isUserInputEnabled = false

        // disable page owners
        if (pagerAdapter!!.viewRefA != null && pagerAdapter!!.viewRefA!!.get() != null) {
            val callback = (pagerAdapter!!.viewRefA!!.get() as PageHolder)
            callback.owner.setEnabled(false)
        }

        if (pagerAdapter!!.viewRefB != null && pagerAdapter!!.viewRefB!!.get() != null) {
            val callback = (pagerAdapter!!.viewRefB!!.get() as PageHolder)
            callback.owner.setEnabled(false)
        }

        if (pagerAdapter!!.viewRefC != null && pagerAdapter!!.viewRefC!!.get() != null) {
            val callback = (pagerAdapter!!.viewRefC!!.get() as PageHolder)
            callback.owner.setEnabled(false)
        }

        if (pagerAdapter!!.viewRefD != null && pagerAdapter!!.viewRefD!!.get() != null) {
            val callback = (pagerAdapter!!.viewRefD!!.get() as PageHolder)
            callback.owner.setEnabled(false)
        }

        // disable main navigation
        (requireActivity() as MainActivity).setMainNavEnabled(false)

        // The buttons are hidden only while the view exists and the fragment is added and not
        // being removed.
        if (view != null) {
            if (isAdded && !isRemoving) {
                binding!!.fabPrimary.hide()
                binding!!.fabSecondary.hide()
            }
        }
    }

    /**
     * Also called from onDestroyView, so each step checks for an activity or binding first.
     * FLAG_KEEP_SCREEN_ON and FLAG_NOT_TOUCHABLE are cleared in one call; clearing a flag that is
     * not set leaves it unset.
     */
    fun unlockUi() {
        // Restore Screen flags
        if (activity != null) {
            (requireActivity() as Activity).window.clearFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        }

        // Restore swipe
        if (binding != null) {
            // Everything from here on needs binding, and it also dereferences pagerAdapter with
            // !!, which is still set when onDestroyView calls this.
            binding!!.pager.isUserInputEnabled = true

            // restore page owners
            if (pagerAdapter!!.viewRefA != null && pagerAdapter!!.viewRefA!!.get() != null) {
                val callback = (pagerAdapter!!.viewRefA!!.get() as PageHolder)
                callback.owner.setEnabled(true)
            }

            if (pagerAdapter!!.viewRefB != null && pagerAdapter!!.viewRefB!!.get() != null) {
                val callback = (pagerAdapter!!.viewRefB!!.get() as PageHolder)
                callback.owner.setEnabled(true)
            }

            if (pagerAdapter!!.viewRefC != null && pagerAdapter!!.viewRefC!!.get() != null) {
                val callback = (pagerAdapter!!.viewRefC!!.get() as PageHolder)
                callback.owner.setEnabled(true)
            }

            if (pagerAdapter!!.viewRefD != null && pagerAdapter!!.viewRefD!!.get() != null) {
                val callback = (pagerAdapter!!.viewRefD!!.get() as PageHolder)
                callback.owner.setEnabled(true)
            }

            // restore main navigation
            (requireActivity() as MainActivity).setMainNavEnabled(true)

            // The buttons come back according to the current page: page 1 shows only the secondary
            // button, page 2 shows both, and pages 0 and 3 show neither.
            if (view != null) {
                if (isAdded && !isRemoving) {
                    if (binding != null) {
                        if (binding!!.pager.currentItem == 1) {
                            binding!!.fabSecondary.show()
                        } else if (binding!!.pager.currentItem == 2) {
                            binding!!.fabPrimary.show()
                            binding!!.fabSecondary.show()
                        }
                    }
                }
            }
        }
    }

    /**
     * It looks at the first three pages only. A page whose fragment was collected or has no view
     * is skipped, and the first overlayLayout found VISIBLE returns true. Each page layout must
     * contain overlayLayout, because the result is used as a non-null View.
     */
    fun isOverlayVisible(): Boolean {
        pagerAdapter?.let { adapter ->
            adapter.firstFragmentRef?.get()?.view?.let {
                val overlay: View = it.findViewById(R.id.overlayLayout)
                if (overlay.visibility == View.VISIBLE) {
                    return true
                }
            }

            adapter.secondFragmentRef?.get()?.view?.let {
                val overlay: View = it.findViewById(R.id.overlayLayout)
                if (overlay.visibility == View.VISIBLE) {
                    return true
                }
            }

            adapter.thirdFragmentRef?.get()?.view?.let {
                val overlay: View = it.findViewById(R.id.overlayLayout)
                if (overlay.visibility == View.VISIBLE) {
                    return true
                }
            }
        }

        return false
    }

    /** Back without the overlay: up to the previous screen. */
    fun handleBack() {
        // navigateUp returns false when there is no earlier destination; the result is ignored
        // here.
        NavHostFragment.findNavController(this).navigateUp()
    }

    /**
     * The current status-bar colour is saved before it is replaced with the theme's colorPrimary,
     * so showHeader can put it back. The scrim and the height are cached before the scrim is
     * removed.
     */
    fun hideHeader() {
        if (binding == null) {
            return
        }

        savedStatusBarColor = requireActivity().window.statusBarColor

        requireActivity().window.statusBarColor = SnackbarFactory.resolveColor(
            R.attr.colorPrimary,
            binding!!.root
        )

        // Animate CollapsingToolbarLayout,
        // cache contentScrim before remove
        savedContentScrim = binding!!.collapsingToolbar.contentScrim
        savedHeight = binding!!.collapsingToolbar.layoutParams.height

        binding!!.collapsingToolbar.contentScrim = null
        binding!!.collapsingToolbar.setScrimsShown(false, false)
        // Scale, position and alpha are reset to the fully shown state, so the collapse always
        // runs from 1 to 0, even if an earlier animation was cut short.
        binding!!.collapsingToolbar.scaleY = 1f
        binding!!.collapsingToolbar.y = 0f
        binding!!.collapsingToolbar.alpha = 1f
        // Duration and interpolator come from the theme's emphasized-accelerate motion attributes
        // through AnimUtils; the listener and update listener are built with mode 0, while
        // showHeader uses mode 1.
        binding!!.collapsingToolbar.animate()
            .scaleY(0f)
            .alpha(0f)
            .setDuration(
                AnimUtils.resolveDuration(
                    context,
                    R.attr.motionEasingEmphasizedAccelerateDuration,
                    200
                ).toLong()
            )
            .setInterpolator(
                AnimUtils.resolveInterpolator(
                    context,
                    R.attr.motionEasingEmphasizedAccelerateInterpolator,
                    null
                )
            )
            .setListener(ToolbarAnimationListener(this, 0)).setUpdateListener(
                WatchFaceHeightAnimator(this, 0)
            )

        // Disable swipe
        binding!!.pager.isUserInputEnabled = false

        // disable page owners
        if (pagerAdapter!!.viewRefA != null && pagerAdapter!!.viewRefA!!.get() != null) {
            val callback = (pagerAdapter!!.viewRefA!!.get() as PageHolder)
            callback.owner.setEnabled(false)
        }
        if (pagerAdapter!!.viewRefB != null && pagerAdapter!!.viewRefB!!.get() != null) {
            val callback = (pagerAdapter!!.viewRefB!!.get() as PageHolder)
            callback.owner.setEnabled(false)
        }
        if (pagerAdapter!!.viewRefC != null && pagerAdapter!!.viewRefC!!.get() != null) {
            val callback = (pagerAdapter!!.viewRefC!!.get() as PageHolder)
            callback.owner.setEnabled(false)
        }
        if (pagerAdapter!!.viewRefD != null && pagerAdapter!!.viewRefD!!.get() != null) {
            val callback = (pagerAdapter!!.viewRefD!!.get() as PageHolder)
            callback.owner.setEnabled(false)
        }

        // disable main bottom navigation
        (requireActivity() as MainActivity).hideNavigationBar()

        // Unlike lockUi, the buttons are hidden here without checking isAdded or isRemoving.
        binding!!.fabPrimary.hide()
        binding!!.fabSecondary.hide()
    }

    /**
     * With skipAnimation true, only the status-bar colour is restored; onDestroyView uses it that
     * way. With false, the toolbar is animated back in and swiping, page owners and navigation are
     * re-enabled.
     */
    fun showHeader(skipAnimation: Boolean) {
        if (binding == null) {
            return
        }

        if (!skipAnimation) {
            // The app bar is expanded without its own animation, so only the toolbar's scale and
            // alpha animate.
            binding!!.appBar.setExpanded(true, false)

            // Animate CollapsingToolbarLayout,
            binding!!.collapsingToolbar.scaleY = 0f
            binding!!.collapsingToolbar.y = 0f
            binding!!.collapsingToolbar.alpha = 0f
            binding!!.collapsingToolbar.animate()
                .scaleY(1f)
                .alpha(1f)
                .setDuration(
                    AnimUtils.resolveDuration(
                        context,
                        R.attr.motionEasingEmphasizedDecelerateDuration,
                        25
                    ).toLong()
                )
                .setInterpolator(
                    AnimUtils.resolveInterpolator(
                        context,
                        R.attr.motionEasingEmphasizedDecelerateInterpolator,
                        null
                    )
                )
                .setListener(ToolbarAnimationListener(this, 1))
                .setUpdateListener(WatchFaceHeightAnimator(this, 1))

            // Enable swipe
            binding!!.pager.isUserInputEnabled = true

            // restore page owners
            if (pagerAdapter!!.viewRefA != null && pagerAdapter!!.viewRefA!!.get() != null) {
                val callback = (pagerAdapter!!.viewRefA!!.get() as PageHolder)
                callback.owner.setEnabled(true)
            }
            if (pagerAdapter!!.viewRefB != null && pagerAdapter!!.viewRefB!!.get() != null) {
                val callback = (pagerAdapter!!.viewRefB!!.get() as PageHolder)
                callback.owner.setEnabled(true)
            }
            if (pagerAdapter!!.viewRefC != null && pagerAdapter!!.viewRefC!!.get() != null) {
                val callback = (pagerAdapter!!.viewRefC!!.get() as PageHolder)
                callback.owner.setEnabled(true)
            }
            if (pagerAdapter!!.viewRefD != null && pagerAdapter!!.viewRefD!!.get() != null) {
                val callback = (pagerAdapter!!.viewRefD!!.get() as PageHolder)
                callback.owner.setEnabled(true)
            }

            // restore main bottom navigation
            (requireActivity() as MainActivity).updateNavigationVisibility()

            if (view != null) {
                // The runnable is posted 600 ms later on the animation timeline, and only while
                // the fragment still has a view.
                requireView().postOnAnimationDelayed(
                    WatchFaceMainRunnable(
                        this,
                        2
                    ),
                    600
                )
            }
        }

        // Runs in both modes and writes the colour saved by hideHeader.
        requireActivity().window.statusBarColor = savedStatusBarColor
    }

    /**
     * A cancelled picker returns at once. Any other result code goes on to the request-code
     * branch, and every failure inside a branch shows the same generic error snackbar.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }

        when (requestCode) {
            // Request code 1 accepts a .bin file under 5 MiB that the device validator reports as
            // VALID for UpdateType.WATCH_FACE. The file is then written to FontLoader's directory
            // and registered, and the second page reloads.
            1 -> {
                if (intent != null) {
                    val uri: Uri? = intent.data
                    try {
                        requireActivity().contentResolver.query(
                            uri!!,
                            null,
                            null,
                            null,
                            null,
                            null
                        ).use { cursor ->
                            requireActivity().contentResolver.openInputStream(uri).use {
                                // With no cursor or no first row, the method returns without any
                                // message; use closes the cursor and the stream on every path.
                                val fileName = if (cursor != null && cursor.moveToFirst()) {
                                    // If the provider has no DISPLAY_NAME column, getColumnIndex
                                    // returns -1, getString throws, and the catch shows the
                                    // general error.
                                    cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                                } else {
                                    return
                                }

                                if ("bin" == ChartUtils.getFileExtension(fileName)) {
                                    // The stream's available() value is passed to readFully as the
                                    // length to read.
                                    val bytes = FileBytes.readFully(it!!, it.available().toLong())
                                    // The limit is 5 × 1024 × 1024 = 5,242,880 bytes; a file of
                                    // exactly that size is rejected as too large.
                                    if (bytes.size < 1024 * 1024 * 5) {

                                        if (SharedHolder
                                                .manager()
                                                .device()
                                                .validator()
                                                .validate(
                                                    UpdateType.WATCH_FACE,
                                                    bytes
                                                ) == UpdateCheckResult.VALID
                                        ) {
                                            // A name that resolves outside the directory throws
                                            // here, before anything is written.
                                            val targetFile = resolveImportFile(fileName)

                                            ChartUtils.writeFileBytes(
                                                bytes,
                                                targetFile
                                            )

                                            FontLoader.addFile(
                                                targetFile
                                            )

                                            // Reload list
                                            pagerAdapter?.secondFragmentRef?.get()?.reload()
                                        } else {
                                            // INVALID
                                            SnackbarFactory.make(
                                                view,
                                                R.string.error_general,
                                                Snackbar.LENGTH_LONG
                                            )
                                                .show()
                                        }
                                    } else {
                                        // FILE TO LARGE
                                        SnackbarFactory.make(
                                            view,
                                            R.string.error_general,
                                            Snackbar.LENGTH_LONG
                                        )
                                            .show()
                                    }
                                } else {
                                    // INVALID FORMAT
                                    SnackbarFactory.make(
                                        view,
                                        R.string.error_general,
                                        Snackbar.LENGTH_LONG
                                    )
                                        .show()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // GENERAL ERROR
                        SnackbarFactory.make(
                            view,
                            R.string.error_general,
                            Snackbar.LENGTH_LONG
                        )
                            .show()
                        (SharedHolder.component() as AppComponent).logError(
                            "WatchFaceMainFragment",
                            e
                        )
                    }
                }
            }

            // Request code 2 accepts only names for which getFileExtension returns an empty
            // string, under 12 MiB (12,582,912 bytes). No validator is called, and the third page
            // reloads.
            2 -> {
                if (intent != null) {
                    val uri: Uri? = intent.data
                    try {
                        requireActivity().contentResolver.query(
                            uri!!,
                            null,
                            null,
                            null,
                            null,
                            null
                        ).use { cursor ->
                            requireActivity().contentResolver.openInputStream(uri).use { it ->
                                val fileName = if (cursor != null && cursor.moveToFirst()) {
                                    cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                                } else {
                                    return
                                }

                                if (ChartUtils.getFileExtension(fileName) == "") {
                                    val bytes = FileBytes.readFully(it!!, it.available().toLong())
                                    if (bytes.size < 1024 * 1024 * 12) {

                                        // The same directory check as for request code 1 applies
                                        // before writing.
                                        val targetFile = resolveImportFile(fileName)

                                        ChartUtils.writeFileBytes(
                                            bytes,
                                            targetFile
                                        )

                                        FontLoader.addFile(targetFile)

                                        // Reload list
                                        pagerAdapter?.thirdFragmentRef?.get()?.reload()
                                    } else {
                                        // FILE TO LARGE
                                        SnackbarFactory.make(
                                            view,
                                            R.string.error_general,
                                            Snackbar.LENGTH_LONG
                                        )
                                            .show()
                                    }
                                } else {
                                    // INVALID FORMAT
                                    SnackbarFactory.make(
                                        view,
                                        R.string.error_general,
                                        Snackbar.LENGTH_LONG
                                    )
                                        .show()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // GENERAL ERROR
                        SnackbarFactory.make(
                            view,
                            R.string.error_general,
                            Snackbar.LENGTH_LONG
                        )
                            .show()
                        (SharedHolder.component() as AppComponent).logError(
                            "WatchFaceMainFragment",
                            e
                        )
                    }
                }
            }

            // Request code 3 needs the FontLoader.EXTENSION extension. It resets the progress
            // indicator to 0 in determinate mode, shows progress, and submits the task built with
            // this fragment, the uri, the name and 9 to the component's executor. The returned
            // Future is kept so onDestroyView can cancel it.
            3 -> {
                if (intent != null) {
                    val uri: Uri? = intent.data
                    try {
                        requireActivity().contentResolver.query(
                            uri!!,
                            null,
                            null,
                            null,
                            null,
                            null
                        ).use { cursor ->
                            val fileName = if (cursor != null && cursor.moveToFirst()) {
                                cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                            } else {
                                // No row means no name, so the method returns and nothing is
                                // shown.
                                return
                            }

                            // Only the name is checked here; the cursor closes when this block
                            // ends, and the task gets the uri so it can open the content itself.
                            if (ChartUtils.getFileExtension(fileName) == FontLoader.EXTENSION) {
                                binding?.let {
                                    it.tabContent.progressIndicator.setProgressCompat(0, false)
                                    it.tabContent.progressIndicator.setIndeterminate(false)
                                }

                                importStartTime = AnimUtils.showProgress(
                                    this,
                                    R.drawable.ic_outline_image_24,
                                    R.string.import_file_description
                                )

                                // The field is overwritten without cancelling an earlier import
                                // that may still be running.
                                importTask =
                                    (SharedHolder.component() as AppComponent).executor()
                                        .submit(
                                            com.applovin.impl.sdk.network.Com1_2(
                                                this,
                                                uri,
                                                fileName,
                                                9
                                            )
                                        )
                            } else {
                                /**
                                 * INVALID FORMAT
                                 */
                                SnackbarFactory.make(
                                    view,
                                    R.string.error_general,
                                    Snackbar.LENGTH_LONG
                                )
                                    .show()
                            }
                        }
                    } catch(e: Exception) {
                        /**
                         * GENERAL ERROR
                         */
                        SnackbarFactory.make(
                            view,
                            R.string.error_general,
                            Snackbar.LENGTH_LONG
                        )
                            .show()
                        (SharedHolder.component() as AppComponent).logError(
                            "WatchFaceMainFragment",
                            e
                        )
                    }
                }
            }
        }
    }

}
