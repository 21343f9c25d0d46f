/*
 * Drives a settings screen that ties recorded touch patterns to phone functions: find phone with a
 * ringtone, music control, volume up and down, mute and flashlight. onCreate resolves colors and
 * builds transition drawables, onCreateView binds the view model and layout, and onViewCreated
 * attaches observers and click listeners before loading settings. startRecording turns recognition
 * off through the intent service, registers a TouchEventReceiver that holds a weak reference back
 * here, and runs a timed progress animator; onStop and onDestroy cancel that animator and
 * unregister the receiver. triggerTouchFunction maps an incoming pattern to a preference key and
 * flashes its card, while onActivityResult writes editor results into the view model.
 */
package hu.selronia.quatedex.ui.touch

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.TransitionDrawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.com7_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import anim.AnimationHelper
import app.ads.BaseAdFragment as BaseFragment
import com.google.android.material.card.MaterialCardView
import app.core2.ActionGlobalAppChooser as AppChooserParams
import app.core2.PreferenceStore as AppPreferences
import common.Globals
import common.Logger
import common.PermissionHelper
import common.StringUtils
import androidx.core.content.ContextCompat
import app.ui.binding.SettingsBaseBinding as FragmentTouchFunctionBinding
import hu.selronia.quatedex.MiBandIntentService
import hu.selronia.quatedex.R
import hu.selronia.quatedex.db.PreferenceDatabase
import hu.selronia.quatedex.ui.main.MainActivity
import java.io.File
import java.lang.ref.WeakReference
import java.nio.file.Files
import license.LicenseChecker
import listener.AppChooserClickListener
import res.ResourceHelper
import app.quatedex.observers.FragmentChangeObserver as SavedStateObserver
import app.ui3.APIs as ThemeUtils
import quatedex.touch.settings.TouchCardTask as CardHighlightTask
import touch.HeaderClickListener
import touch.RecordingAnimatorListener
import touch.TouchClickListener
import quatedex.touch.settings.TouchDelayedTask
import touch.TouchEventReceiver
import quatedex.touch.settings.TouchSettingsViewModel as TouchFunctionViewModel
import quatedex.touch.settings.TouchSettingObserver
import widget.ViewUtils

/**
 * Serves as its own MenuProvider; onViewCreated registers it against the view lifecycle at
 * STARTED, so the menu exists only while the view is at least started.
 */
class TouchFunctionFragment : BaseFragment(), MenuProvider {

    /**
     * Assigned in onCreateView; reading it earlier, for example from onStart or onActivityResult
     * before a view exists, throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: TouchFunctionViewModel
    /**
     * Non-null only between onCreateView and onDestroyView, and the many binding!! calls below
     * rely on running inside that window.
     */
    @JvmField
    var binding: FragmentTouchFunctionBinding? = null
    /**
     * Filled from R.array.pattern_keys in onViewCreated and cleared again by promptShownReset in
     * onDestroy.
     */
    @JvmField
    var patternKeys: Array<String>? = null
    /**
     * Label array read from R.array.patterns alongside patternKeys, with the same lifetime.
     */
    @JvmField
    var patternLabels: Array<String>? = null

    /**
     * The theme's colorAccent, resolved once in onCreate with 0 as the fallback value.
     */
    @JvmField
    var accentColor = 0
    /**
     * Fixed light-green color, used as the end color of backgroundToActiveDrawable.
     */
    @JvmField
    var activeColor = 0
    /**
     * Grey used to flash a triggered card and as the end color of backgroundToCardDrawable.
     */
    @JvmField
    var cardColor = 0
    /**
     * Resolved in onCreate from the theme-background preference, then colorBackground, then
     * colorPrimary; see onCreate for the order.
     */
    @JvmField
    var backgroundColor = 0
    /**
     * Each transition drawable runs from its first color to its second; all three are built in
     * onCreate and set to null in onDestroy.
     */
    @JvmField
    var accentToBackgroundDrawable: TransitionDrawable? = null
    @JvmField
    var backgroundToActiveDrawable: TransitionDrawable? = null
    /**
     * The only transition started in this class, from triggerTouchFunction, when a card is
     * highlighted.
     */
    @JvmField
    var backgroundToCardDrawable: TransitionDrawable? = null
    /**
     * Animates recordingProgress from 0 to 100 during a recording; onStop and onDestroy cancel it
     * and set it to null if it has started.
     */
    @JvmField
    var progressAnimator: ObjectAnimator? = null
    /**
     * Set true when a recording starts, and set false before the animator is cancelled so that
     * cancel callbacks already see it false.
     */
    @JvmField
    var recording = false
    /**
     * Non-null only while a recording's receiver is registered; cleared by unregisterTouchReceiver
     * or by the failure path in startRecording.
     */
    @JvmField
    var touchReceiver: TouchEventReceiver? = null
    /**
     * onStart posts its delayed prompt task only while this is false.
     */
    @JvmField
    var promptShown = false

    /**
     * This screen opts out of both ad kinds; onCreateView also sets the view model's adsAllowed to
     * false.
     */
    override fun shouldShowAds(): Boolean {
        return false
    }

    override fun shouldShowNative(): Boolean {
        return false
    }

    /**
     * Hides the recording overlay and background if a view exists, then re-enables main navigation
     * only while attached, because requireActivity throws when detached.
     */
    fun resetRecordingUi() {
        binding?.let {
            it.recordingOverlay.visibility = View.GONE
            it.recordingBackground.visibility = View.GONE
        }
        if (activity != null) {
            (requireActivity() as MainActivity).setMainNavEnabled(true)
        }
    }

    /**
     * Returns true and highlights a card when some stored pattern list contains the given pattern;
     * returns false and changes nothing otherwise. The preference map goes from key to a
     * comma-separated id string, which is tested by matchesAnyId.
     */
    fun triggerTouchFunction(pattern: Long): Boolean {
        val patterns = getAppPreferences().getTouchPatterns()
        var patternId: String? = null
        // find action that matches this pattern
        for (key in patterns.keys) {
            // The first matching key in the map's iteration order wins, so a pattern bound to two
            // keys highlights only one of them.
            if (matchesAnyId(
                patterns[key] as String?,
                listOf(pattern)
            )
            ) {
                patternId = key as String
                break
            }
        }
        // pattern 128 also counts for a function bound to pattern 512, 1024, 2048 or 4096
        if (patternId == null && pattern == 128L) {
            for (key in patterns.keys) {
                val ids = patterns[key] as String?
                if (matchesAnyId(ids, listOf(512L))
                    || matchesAnyId(
                        ids,
                        listOf(1024L)
                    )
                    || matchesAnyId(
                        ids,
                        listOf(2048L)
                    )
                    || matchesAnyId(
                        ids,
                        listOf(4096L)
                    )
                ) {
                    patternId = key as String
                    break
                }
            }
        }
        // The snackbar shows before the key is rewritten, so it appears for every match, including
        // skip and volume keys.
        if (patternId != null) {
            ViewUtils
                .make(view, R.string.toast_touch_function_activated, 0)
                .show()
            // highlight triggered function
            if ("pref_touch_music_skip_next_pattern" == patternId || "pref_touch_music_skip_previous_pattern" == patternId) {
                // Skip-next and skip-previous have no card of their own, so they highlight the
                // music card.
                patternId = "pref_touch_music_pattern"
            }
            // Volume keys are redirected to the music card only when the device model
            // supportsMusicTouch; otherwise they keep their own key and card.
            if (Globals
                    .getDevice().getModel().supportsMusicTouch() && ("pref_touch_music_volume_up_pattern" == patternId || "pref_touch_music_volume_down_pattern" == patternId)
            ) {
                patternId = "pref_touch_music_pattern"
            }
            // The card is found by tag, for example "pref_touch_music_pattern_CARD"; the layout
            // must carry a card tagged this way for every key that can reach here.
            val card = binding!!.root.findViewWithTag<MaterialCardView>(patternId + "_CARD")
            // Two CardHighlightTask objects share this card and differ only in their number: 0 is
            // posted to the scroll view right away, and 1 is posted on the card 1600 ms later.
            binding!!.scrollView.post(CardHighlightTask(this, card, 0))
            card!!.setCardBackgroundColor(cardColor)
            val transition = backgroundToCardDrawable
            // Null after onDestroy; while present it runs from background to card color over the
            // platform's medium animation time.
            if (transition != null) {
                transition.startTransition(resources.getInteger(android.R.integer.config_mediumAnimTime))
            }
            card.postDelayed(CardHighlightTask(this, card, 1), 1600L)
            return true
        }
        return false
    }

    /**
     * Every result except RESULT_CANCELED is handled; request codes 1, 2, 3 and 4 each write a
     * different view-model field.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_CANCELED != resultCode) {
            when (requestCode) {
                2 -> {
                    // The extra goes to muteRingerMode unparsed; here data is assumed non-null.
                    val packageName =
                        data!!.getStringExtra("com.example.watchapp.extra.RESULT_BOTTOM_EDITOR_VALUE")
                    viewModel.muteRingerMode.value = packageName
                }
                UPDATE_VALUE_MUSIC_VOLUME_UP -> {
                    val value =
                        data!!.getStringExtra("com.example.watchapp.extra.RESULT_BOTTOM_EDITOR_VALUE")
                    // The editor returns a string; Integer.valueOf throws on a null or non-numeric
                    // value, and that throw is not caught here.
                    viewModel.musicVolumeUpValue.value = Integer.valueOf(value)
                }
                UPDATE_VALUE_MUSIC_VOLUME_DOWN -> {
                    val value =
                        data!!.getStringExtra("com.example.watchapp.extra.RESULT_BOTTOM_EDITOR_VALUE")
                    viewModel.musicVolumeDownValue.value = Integer.valueOf(value)
                }
                // Only this branch checks data for null. The ringtone picker's
                // EXTRA_RINGTONE_PICKED_URI is preferred, and the intent's data URI is the
                // fallback.
                1 -> if (data != null) {
                    val pickedRingtoneUri =
                        data.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
                    val actualPickedRingtoneUri = pickedRingtoneUri ?: data.data
                    actualPickedRingtoneUri?.let { copyRingtone(it) }
                }
            }
        }
    }

    /**
     * Copies the chosen audio into app storage and stores its file URI in searchPhoneRingtone. Any
     * failure is logged, and the view model keeps its old value.
     */
    private fun copyRingtone(uri: Uri) {
        try {
            // The cursor and the input stream are both closed by use; a null cursor just leaves
            // lastPathSegment as the name.
            activity!!.contentResolver.query(uri, null, null, null, null, null).use { finalCursor ->
                context!!.contentResolver.openInputStream(uri).use { fis ->
                    var fileTitle: String? = uri.lastPathSegment
                    // The DISPLAY_NAME column is used only when it holds at least one
                    // non-whitespace character; for example, "  " keeps lastPathSegment, while
                    // "alarm.mp3" replaces it.
                    if (finalCursor != null && finalCursor.moveToFirst()) {
                        val colIndex: Int = finalCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (colIndex > -1) {
                            val s: String? = finalCursor.getString(colIndex)
                            if (s != null) {
                                var i = 0
                                // Steps by code point, so a surrogate pair advances i by 2 rather
                                // than 1.
                                while (i < s.length) {
                                    val cp = s.codePointAt(i)
                                    if (!Character.isWhitespace(cp)) {
                                        fileTitle = s
                                        break
                                    }
                                    i += Character.charCount(cp)
                                }
                            }
                        }
                    }
                    // An app-specific folder, Ringtones/FindMyPhone; getExternalFilesDir returns
                    // null when that storage is unavailable, and dir!! then throws into the catch
                    // below.
                    val dir = Globals
                        .getContext().getExternalFilesDir(
                            Environment.DIRECTORY_RINGTONES
                                    + File.separator + "FindMyPhone"
                        )
                    // Earlier files are deleted first, because Files.copy without options throws
                    // FileAlreadyExistsException if the target exists, so a repeated pick of the
                    // same name would fail.
                    if (dir!!.exists()) {
                        val files = dir.listFiles()
                        if (files != null && files.isNotEmpty()) {
                            for (f in files) {
                                try {
                                    f.delete()
                                } catch (ignored: Exception) {
                                }
                            }
                        }
                    }
                    // only the last name segment is used, so the copy stays in the ringtone folder
                    val tmpRingtone = File(dir, File(fileTitle!!).name)
                    Files.copy(fis, tmpRingtone.toPath())
                    // The stored value is a file: URI string pointing at the copy, not the
                    // picker's content URI.
                    viewModel.searchPhoneRingtone.value = tmpRingtone.toURI().toString()
                }
            }
        } catch (x: Exception) {
            val quatedexLog =
                Globals.getLogger() as Logger
            quatedexLog.error("TouchFunctionFragment.onActivityResult()", x)
        }
    }

    /** The app's preference store, under this screen's name. */
    fun getAppPreferences(): AppPreferences = getPreferences()

    /**
     * Clears only the pattern arrays; promptShown is left as it is.
     */
    private fun promptShownReset() {
        patternLabels = null
        patternKeys = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The colors are resolved against the fragment's context, so onCreate needs it attached.
        accentColor = ViewUtils.resolveAttr(context, androidx.appcompat.R.attr.colorAccent, 0)
        activeColor = Globals
            .getContext().resources.getColor(R.color.lightGreenA200, context!!.theme)
        cardColor = Globals
            .getContext().resources.getColor(R.color.material_grey_400, context!!.theme)

        // The order is the preference value resolved by ThemeUtils, then the theme's
        // colorBackground; a result of 0 falls through to colorPrimary below. For example, with
        // the preference unset and colorBackground resolving to 0, backgroundColor becomes
        // colorPrimary.
        backgroundColor = getPreferences().getString("pref_theme_window_background", null)?.let {
            ThemeUtils.resolveThemeId(
                it
            )
        } ?: ViewUtils.resolveAttr(
            context, android.R.attr.colorBackground, 0
        )
        if (backgroundColor == 0)
            backgroundColor = ViewUtils.resolveAttr(
                context,
                androidx.appcompat.R.attr.colorPrimary,
                0
            )
        // Built once per fragment instance from these resolved colors, so a theme change takes
        // effect only when the fragment is recreated.
        accentToBackgroundDrawable =
            TransitionDrawable(arrayOf(ColorDrawable(accentColor), ColorDrawable(backgroundColor)))
        backgroundToActiveDrawable =
            TransitionDrawable(arrayOf(ColorDrawable(backgroundColor), ColorDrawable(activeColor)))
        backgroundToCardDrawable =
            TransitionDrawable(arrayOf(ColorDrawable(backgroundColor), ColorDrawable(cardColor)))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Scoped to this fragment's own ViewModelStore, so the view model outlives view recreation
        // but not the fragment.
        val viewModelProvider = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )
        viewModel = viewModelProvider.get(
            TouchFunctionViewModel::class.java
        )

        viewModel.adsAllowed.value = false
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_touch_function, container, false, null)
        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.viewModel = viewModel
        ResourceHelper.update(resources)

        // Another destination can return a chosen package under this key on this entry's
        // SavedStateHandle; the observer is tied to the view lifecycle.
        val navController = NavHostFragment.findNavController(this)
        val defaultMusicApp = navController.currentBackStackEntry!!.savedStateHandle
            .getLiveData<String>("APP_CHOOSER_RESULT_PACKAGE")
        defaultMusicApp.observe(viewLifecycleOwner, SavedStateObserver(this, defaultMusicApp, 1))
        // Hands the device's model to the layout through the state extension defined at the bottom
        // of this file.
        binding!!.state = Globals
            .getDevice().getModel()
        // The start compound drawable of mutePatternButton must be an AnimationDrawable; fade
        // durations smooth its frame changes.
        val drawable: DrawableContainer = binding!!.mutePatternButton.getCompoundDrawablesRelative()[0] as AnimationDrawable
        drawable.setEnterFadeDuration(resources.getInteger(android.R.integer.config_mediumAnimTime))
        drawable.setExitFadeDuration(resources.getInteger(android.R.integer.config_mediumAnimTime))
        return binding!!.root
    }

    /**
     * Runs the same animator and receiver cleanup as onStop, and additionally re-enables
     * navigation, clears the pattern arrays and drops the transition drawables.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        (requireActivity() as MainActivity).setMainNavEnabled(true)
        promptShownReset()
        // recording is set false before cancel(), so listeners fired by the cancel see the stopped
        // state.
        if (progressAnimator?.isStarted == true) {
            recording = false
            progressAnimator!!.cancel()
            progressAnimator = null
        }
        unregisterTouchReceiver()
        accentToBackgroundDrawable = null
        backgroundToActiveDrawable = null
        backgroundToCardDrawable = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here on binding is null, so delayed tasks that reach binding!! after the view is
        // gone would throw.
        binding = null
    }

    override fun onStart(owner: LifecycleOwner) {
        // The values are cast as Boolean, so loadSettings must have filled both enabled flags
        // before the fragment starts. The prompt task is posted only when no function is enabled
        // or patterned and it has not been shown yet.
        if (!promptShown && !(viewModel.searchPhoneEnabled.value as Boolean)
            && !(viewModel.musicEnabled.value as Boolean)
            && null == viewModel.musicVolumeUpPattern.value
            && null == viewModel.musicVolumeDownPattern.value
            && null == viewModel.mutePattern.value
            && null == viewModel.flashlightPattern.value
        ) {
            // view!! requires the view to exist; the task gets this fragment and the number 0.
            view!!.postDelayed(TouchDelayedTask(this, 0), 1000L)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Leaving the screen aborts a recording in progress: the progress animator stops and no
        // more touch events are collected.
        if (progressAnimator?.isStarted == true) {
            recording = false
            progressAnimator!!.cancel()
            progressAnimator = null
        }
        unregisterTouchReceiver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying the provider to viewLifecycleOwner removes the menu when the view is destroyed, so
        // it is not added twice on recreation.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.STARTED)
        // Each listener and observer below gets this fragment plus a number, and the numbers
        // differ within each class, so every control gets its own instance.
        binding!!.infoButton.setOnClickListener(HeaderClickListener(this, 0))
        binding!!.helpButton.setOnClickListener(HeaderClickListener(this, 1))

        // - search phone
        viewModel.searchPhoneRingtoneOption
            .observe(viewLifecycleOwner, TouchSettingObserver(this, 0))
        viewModel.searchPhoneRingtone
            .observe(viewLifecycleOwner, TouchSettingObserver(this, 1))
        viewModel.searchPhoneEnabled
            .observe(viewLifecycleOwner, TouchSettingObserver(this, 5))
        viewModel.searchPhonePattern
            .observe(viewLifecycleOwner, TouchSettingObserver(this, 6))
        // TouchClickListener numbers run 0 to 12 across the buttons, and TouchSettingObserver
        // numbers run 0 to 15 across the LiveData fields.
        binding!!.searchPhoneRingtoneButton.setOnClickListener(TouchClickListener(this, 8))

        // - music
        viewModel.searchPhoneVibrate.observe(viewLifecycleOwner, TouchSettingObserver(this, 7))
        viewModel.musicEnabled.observe(viewLifecycleOwner, TouchSettingObserver(this, 8))
        viewModel.musicPattern.observe(viewLifecycleOwner, TouchSettingObserver(this, 9))
        viewModel.musicFlag.observe(viewLifecycleOwner, TouchSettingObserver(this, 10))
        viewModel.musicApp.observe(viewLifecycleOwner, TouchSettingObserver(this, 11))
        // Options for the app chooser; its result comes back through the
        // APP_CHOOSER_RESULT_PACKAGE key observed in onCreateView.
        val params = AppChooserParams(
            "MUSIC", null, true
        )
        binding!!.musicAppButton.setOnClickListener(AppChooserClickListener(2, this, params))
        binding!!.musicPatternButton.setOnClickListener(TouchClickListener(this, 9))

        // - volume up
        viewModel.musicVolumeUpPattern
            .observe(viewLifecycleOwner, TouchSettingObserver(this, 12))
        viewModel.musicVolumeUpValue
            .observe(viewLifecycleOwner, TouchSettingObserver(this, 13))
        binding!!.volumeUpPatternButton.setOnClickListener(TouchClickListener(this, 10))
        binding!!.volumeUpValueButton.setOnClickListener(TouchClickListener(this, 11))
        binding!!.volumeUpClearButton.setOnClickListener(TouchClickListener(this, 12))

        // - volume down
        viewModel.musicVolumeDownPattern
            .observe(viewLifecycleOwner, TouchSettingObserver(this, 14))
        viewModel.musicVolumeDownValue
            .observe(viewLifecycleOwner, TouchSettingObserver(this, 15))
        binding!!.volumeDownPatternButton.setOnClickListener(TouchClickListener(this, 0))
        binding!!.volumeDownValueButton.setOnClickListener(TouchClickListener(this, 1))
        binding!!.volumeDownClearButton.setOnClickListener(TouchClickListener(this, 2))

        // Loaded here rather than in onCreate, so they are refilled each time the view is
        // recreated.
        patternLabels = resources.getStringArray(R.array.patterns)
        patternKeys = resources.getStringArray(R.array.pattern_keys)

        // - mute
        viewModel.mutePattern
            .observe(viewLifecycleOwner, TouchSettingObserver(this, 2))
        viewModel.muteRingerMode
            .observe(viewLifecycleOwner, TouchSettingObserver(this, 3))
        binding!!.mutePatternButton.setOnClickListener(TouchClickListener(this, 3))
        binding!!.muteAppButton.setOnClickListener(TouchClickListener(this, 4))
        binding!!.muteClearButton.setOnClickListener(TouchClickListener(this, 5))

        // - flashlight
        viewModel.flashlightPattern
            .observe(viewLifecycleOwner, TouchSettingObserver(this, 4))
        binding!!.flashlightPatternButton.setOnClickListener(TouchClickListener(this, 6))
        binding!!.flashlightClearButton.setOnClickListener(TouchClickListener(this, 7))
        // Called last, so every observer is already attached when the loaded values arrive.
        viewModel.loadSettings()
    }

    /**
     * Does nothing when the permission check fails. Otherwise a recording starts only if touch is
     * unlocked and licensed, or if fewer than two functions have patterns.
     */
    fun startRecording(view: View?) {
        if (PermissionHelper.checkPermissions(requireActivity(), null)) {
            // && binds tighter than ||, so an unlicensed user with one pattern set still passes,
            // because hasFewTouchPatterns returns true for a count of 1.
            if (getAppPreferences().isTouchUnlocked() && LicenseChecker.isLicensed() || hasFewTouchPatterns(
                    getAppPreferences()
                )
            ) {
                try {
                    val mdServiceIntent = Intent(context, MiBandIntentService::class.java)

                    // touch recognition is switched off while a new pattern is recorded
                    mdServiceIntent.action =
                        "com.example.quatedex.action.NOTIFICATION_TOUCH_DISABLE_RECOGNITION"
                    // The intent service is asked to stop recognizing touches, so a recorded
                    // pattern does not also fire a function.
                    MiBandIntentService.enqueueWork(context, mdServiceIntent)

                    binding!!.recordButton.setValues(null)
                    binding!!.recordingBackground.setBackgroundColor(backgroundColor)
                    resetBackground()
                    binding!!.recordingProgress.progress = 0
                    binding!!.recordingProgress.visibility = View.VISIBLE
                    progressAnimator = ObjectAnimator.ofInt(
                        binding!!.recordingProgress,
                        "progress", 0, 100
                    )
                    recording = true

                    // The receiver holds only a WeakReference to this fragment, so a registered
                    // receiver does not keep a destroyed fragment reachable.
                    val receiver = TouchEventReceiver()
                    receiver.events = ArrayList()
                    receiver.fragmentRef = WeakReference(this)
                    touchReceiver = receiver
                    // The flag value 4 is ContextCompat.RECEIVER_NOT_EXPORTED, so only broadcasts
                    // from this app reach the receiver.
                    ContextCompat.registerReceiver(context!!, touchReceiver,
                        IntentFilter("hu.selronia.quatedex.action.MI_BAND_TOUCH_EVENT"), 4)
                    // With autoCancel set, starting this animator cancels any other ObjectAnimator
                    // already running on the same target and property.
                    progressAnimator!!.setAutoCancel(true)
                    // The recording window comes from preferences in milliseconds; the default
                    // 20000 gives a 20-second recording.
                    progressAnimator!!.duration =
                        getAppPreferences().getLong("pref_touch_recognition_time", 20000L)
                    AnimationHelper.setUp(progressAnimator)
                    progressAnimator!!.addListener(RecordingAnimatorListener(
                        0, this, view))
                    progressAnimator!!.start()
                    ViewUtils
                        .makeText(
                            this.view, getString(
                                R.string.label_touch_notification_received,
                                Globals.getDevice().getModel()
                            ),
                            8000
                        )
                        .show()
                    return
                } catch (exception: Exception) {
                    (Globals.getLogger() as Logger).error(
                        "TouchControlFragment.record()", exception
                    )
                    // Undoes the partial start: hides the overlay, unregisters any receiver and
                    // breaks its fragment link, then turns recognition back on through
                    // startTouchService.
                    resetRecordingUi()
                    val receiver = touchReceiver
                    if (receiver != null) {
                        context!!.unregisterReceiver(receiver)
                        val reference = receiver.fragmentRef
                        if (reference != null) {
                            reference.clear()
                            receiver.fragmentRef = null
                        }
                        receiver.events.clear()
                        touchReceiver = null
                    }
                    startTouchService()
                    ViewUtils
                        .make(this.view, R.string.snackbar_operation_failed, 0)
                        .show()
                    return
                }
            }
            // Reached only when permissions pass but the unlock and license test fails, because
            // both branches above return. The message is looked up by resource name, and any
            // failure to build it is ignored.
            try {
                val identifier = resources.getIdentifier(StringUtils.decode(5,
                    byteArrayOf(114, 106, 120, 120, 102, 108, 106, 100, 121, 116, 122, 104, 109, 100, 107, 119, 106,
                        106, 100, 117, 102, 121, 121, 106, 119, 115, 120)), "string", context!!.packageName)
                ViewUtils.makeWithText(this.view, getString(identifier, 2))
                    .show()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Sends the action that turns touch recognition back on, falling back to the application
     * context when the fragment is detached.
     */
    fun startTouchService() {
        val mdServiceIntent = com7_2
            .default__2(context ?: Globals
                .getContext().applicationContext, MiBandIntentService::class.java,
                "com.example.quatedex.action.NOTIFICATION_TOUCH_ON")
        MiBandIntentService.enqueueWork(context ?: Globals.getContext().applicationContext, mdServiceIntent)
    }

    override fun shouldAutoLoad(): Boolean {
        return false
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_touch_control_fragment, menu)
    }

    /**
     * Both items are handled only when the Com1_2.f() call returns true; otherwise the method
     * returns false and leaves the item to other handlers.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        if (com.google.android.material.sidesheet.Com1_2.f() && item != null) {
            val itemId = item.itemId
            val controller = NavHostFragment.findNavController(this)
            if (itemId == R.id.menu_invert_enable) {
                val bundle = Bundle()
                controller.navigate(R.id.nav_settings_unlock, bundle, null, null)
                return true
            }
            if (itemId == R.id.menu_invert_disable) {
                // The message entry is copied as an int into the bundle passed to the tutorial
                // destination.
                val args = HashMap<String, Any>()
                args["message"] = 2132017483
                val bundle = Bundle()
                if (args.containsKey("message")) {
                    bundle.putInt("message", args["message"] as Int)
                }
                controller.navigate(R.id.nav_show_touch_tutorial, bundle, null, null)
                return true
            }
        }
        return false
    }

    override fun onMenuClosed(menu: Menu) {}
    override fun onPrepareMenu(menu: Menu) {}
    /** Ends a recording's event collection (the receiver goes). */
    fun stopRecording() = unregisterTouchReceiver()

    /**
     * Does nothing without a receiver; otherwise it unregisters the receiver, breaks its weak link
     * to this fragment, clears and drops its event list, and forgets it.
     */
    private fun unregisterTouchReceiver() {
        val receiver = touchReceiver ?: return
        context!!.unregisterReceiver(receiver)
        val reference = receiver.fragmentRef
        if (reference != null) {
            reference.clear()
            receiver.fragmentRef = null
        }
        receiver.events.clear()
        receiver.events = null
        val remaining = receiver.fragmentRef
        if (remaining != null && remaining.get() != null) {
            receiver.fragmentRef.clear()
            receiver.fragmentRef = null
        }
        touchReceiver = null
    }

    /**
     * Recomputes the background the way onCreate does but without the colorPrimary fallback, so a
     * result of 0 leaves the recording background unchanged.
     */
    fun resetBackground() {
        val context = context
        val backgroundColor = getPreferences().getString("pref_theme_window_background", null)?.let {
            ThemeUtils.resolveThemeId(
                it
            )
        } ?: ViewUtils.resolveAttr(
            context, android.R.attr.colorBackground, 0
        )
        if (backgroundColor != 0) {
            binding!!.recordingBackground.setBackgroundColor(backgroundColor)
        }
        // The app bar expands with animation, and TouchDelayedTask 1 follows after the platform's
        // short animation time.
        binding!!.appBar.setExpanded(true, true)
        binding!!.appBar.postDelayed(
            TouchDelayedTask(
                this, 1),
            resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        )
    }

    companion object {
        private const val UPDATE_VALUE_MUSIC_VOLUME_UP = 3
        private const val UPDATE_VALUE_MUSIC_VOLUME_DOWN = 4

        /**
         * Returns false for null; otherwise splits on commas and drops trailing empty parts, so
         * "512,128," becomes ["512","128"] before StringUtils.containsAny compares them with ids.
         */
        @JvmStatic
        fun matchesAnyId(
            s: String?,
            ids: List<*>
        ): Boolean {
            return (s != null
                    && StringUtils
                .containsAny(
                    s.split(",".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray(),
                    ids))
        }

        // true while fewer than two of these touch functions have a pattern assigned
        @JvmStatic
        fun hasFewTouchPatterns(
            info: AppPreferences
        ): Boolean {
            val keys = AppPreferences.PATTERN_KEYS
            // The database query runs while holding the lock on the preference object passed in.
            val map = synchronized(info) {
                PreferenceDatabase.hasPreferences(keys)
            }
            // The map must have an entry for all six keys, because a missing one fails the cast to
            // Boolean.
            val a = booleanArrayOf(
                map["pref_touch_search_phone_pattern"] as Boolean,
                map["pref_touch_music_pattern"] as Boolean,
                map["pref_touch_music_volume_up_pattern"] as Boolean,
                map["pref_touch_music_volume_down_pattern"] as Boolean,
                map["pref_touch_mute_toggle_pattern"] as Boolean,
                map["pref_touch_flashlight_pattern"] as Boolean
            )
            var n = 0
            for (i in 0 until 6) n += if (a[i]) 1 else 0
            // For example, search phone and mute set gives n = 2, so the result is false; zero or
            // one set gives true.
            return n < 2
        }
    }
}

// The binding's names for the recording overlay (the dimming view) and the watch model it shows.
private val FragmentTouchFunctionBinding.recordingOverlay get() = anchorView
/**
 * Maps state onto the binding's viewState, which is set with the device model in onCreateView.
 */
private var FragmentTouchFunctionBinding.state: app.core2.WatchConstants?
    get() = viewState
    set(value) = setViewState(value)
