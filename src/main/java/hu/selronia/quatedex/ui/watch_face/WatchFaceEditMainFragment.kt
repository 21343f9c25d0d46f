/*
 * Runs the watch face editor screen: a pager of edit pages, a toolbar menu, and the save and leave
 * flows. The view model is created in onCreateView and filled from the fragment arguments in
 * onStart. The done action checks the name, drops font and resource references the model can no
 * longer resolve, writes the model as JSON plus its resource bytes into a zip archive, publishes
 * the file, and closes the editor. Back, up and the toolbar navigation go through
 * checkUnsavedChanges. It either pops the back stack or asks for confirmation. The binding is only
 * set from onCreateView to onDestroyView, and every `!!` on it relies on that window.
 */
package hu.selronia.quatedex.ui.watch_face

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.ui.ExportPagerAdapter
import app.ads.BaseAdFragment
import app.weather.ui.PageChangeDispatcher as PageChangeCallback
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import app.core2.AppGuardNames
import core.ErrorReporter
import core.ErrorReporterProvider
import app.ui.binding.WatchFacePagerBinding
import app.dialog3.ConfirmDialogFragment
import app.billing2.ItemMatcher
import hu.selronia.quatedex.R
import hu.selronia.quatedex.model.WatchFaceModel
import app.ui2.ClickHandler
import app.ui3.FloatArrayJsonConverter
import app.ui3.FloatTypeAdapter
import app.ui3.IntArrayAdapter
import app.ui3.IntegerJsonConverter
import app.ui3.MapConverter
import app.ui3.SetAdapterFactory
import app.ui3.ValueTypeAdapter
import app.ui3.FontLoader
import transformer.ZoomOutPageTransformer as Transactions
import util.StringUtils
import watchface.FontFamily
import watchface.TextElement
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.lang.ref.WeakReference
import java.util.Objects
import java.util.zip.Deflater
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class WatchFaceEditMainFragment : BaseAdFragment(), MenuProvider {
    /**
     * Set in onCreateView and nulled in onDestroyView, so menu and click callbacks must only run
     * while the view exists.
     */
    @JvmField
    var binding: WatchFacePagerBinding? = null
    /**
     * Scoped to this fragment through ViewModelProvider(this). It survives view re-creation, but
     * it must be assigned before onStart or the menu callbacks read it.
     */
    lateinit var viewModel: WatchFaceViewModel4
    @JvmField
    var pagerAdapter: ExportPagerAdapter? = null
    /**
     * Registered on the pager in onViewCreated and unregistered in onDestroyView, because it is
     * built with a reference to this fragment.
     */
    @JvmField
    var pageChangeCallback: PageChangeCallback? = null
    /**
     * When true, onPrepareMenu empties the whole menu instead of updating items.
     */
    @JvmField
    var menuHidden = false

    override fun shouldShowAds(): Boolean {
        return false
    }

    override fun shouldShowNative(): Boolean {
        return false
    }

    override fun shouldAutoLoad(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this)[WatchFaceViewModel4::class.java]
        binding = WatchFacePagerBinding.inflate(inflater, container, false)
        // Using the view lifecycle owner lets LiveData bound in the layout stop updating once the
        // view is destroyed, even though the view model lives on.
        binding!!.setLifecycleOwner(viewLifecycleOwner)
        binding!!.setViewModel(viewModel)
        binding!!.setWatchDevice(ErrorReporterProvider.getDeviceManager().getCurrentDevice())

        com.google.android.material.sidesheet.Com1_2.u(
            lifecycle, binding!!.root
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (binding != null) {
            // The callback is removed before the binding is dropped; otherwise the pager would
            // keep a callback that still points at this fragment.
            if (pageChangeCallback != null) {
                binding!!.pager.unregisterOnPageChangeCallback(pageChangeCallback!!)
                pageChangeCallback = null
            }
        }
        binding = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // WeakReference.clear only forgets the page; the page fragments themselves stay owned by
        // the child fragment manager.
        if (pagerAdapter != null) {
            if (pagerAdapter!!.cachedFirst != null) {
                pagerAdapter!!.cachedFirst!!.clear()
                pagerAdapter!!.cachedFirst = null
            }

            if (pagerAdapter!!.cachedSecond != null) {
                pagerAdapter!!.cachedSecond!!.clear()
                pagerAdapter!!.cachedSecond = null
            }

            pagerAdapter = null
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // Reloads from the arguments every time this is called, so it depends on viewModel having
        // been set in onCreateView.
        viewModel.loadFromArguments(arguments)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.setupViews(view, savedInstanceState, true, -1, true)
        val activity = requireActivity()
        (activity as androidx.appcompat.app.AppCompatActivity).supportActionBar!!.hide()
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    checkUnsavedChanges()
                }
            }

        // Tied to the view lifecycle, so the callback is removed with the view and a later view
        // registers a fresh one.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, callback
        )
        binding!!.toolbar.setNavigationOnClickListener(ClickHandler(this, 19))
        // The menu is shown only while the view is at least STARTED and is removed automatically
        // when the view is destroyed.
        requireActivity().addMenuProvider(
            this, viewLifecycleOwner,
            Lifecycle.State.STARTED
        )
        com.google.android.material.sidesheet.Com1_2.o(
            lifecycle, binding!!.searchField
        )
        pagerAdapter = ExportPagerAdapter(this, 3)
        // Reattach the pages the child fragment manager has restored
        for (f in getChildFragmentManager().getFragments()) {
            if (f is WatchFaceEditFragment) {
                // A weak reference keeps the adapter from holding a page alive after the manager
                // drops it; a later fragment of the same type overwrites an earlier one.
                pagerAdapter!!.cachedFirst = WeakReference(f)
            } else if (f is WatchFaceEditResourceFragment) {
                pagerAdapter!!.cachedSecond = WeakReference(f)
            }
        }
        binding!!.pager.setAdapter(pagerAdapter)
        // A limit of 2 keeps up to two pages on each side of the current one attached, so unseen
        // pages keep their views and edits.
        binding!!.pager.setOffscreenPageLimit(2)
        binding!!.pager.setPageTransformer(Transactions(18))
        pageChangeCallback = PageChangeCallback(this, 3)
        binding!!.pager.registerOnPageChangeCallback(pageChangeCallback!!)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.watch_face_edit_menu, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
        // The menu is cleared on every prepare pass while the flag is set, so turning it off only
        // takes effect after the next invalidation.
        if (menuHidden) {
            menu.clear()
            return
        }
        val zoomItem = menu.findItem(R.id.action_zoom_level)
        // The zoom item follows the current page: page 0 offers zoom out, page 1 offers zoom in,
        // and any other page keeps whatever the item last showed.
        when (binding!!.pager.getCurrentItem()) {
            0 -> {
                zoomItem.setIcon(R.drawable.baseline_zoom_out_24)
                zoomItem.setTitle(R.string.action_zoom_out)
            }

            1 -> {
                zoomItem.setIcon(R.drawable.baseline_zoom_in_24)
                zoomItem.setTitle(R.string.action_zoom_in)
            }
        }
        // `!!` makes this throw if previewEnabled has no value yet; the toggle handlers below set
        // it and then invalidate the menu to rerun this method.
        val previewEnabled: Boolean = viewModel.previewEnabled.value!!
        val previewItem = menu.findItem(R.id.action_preview)
        if (previewEnabled) {
            previewItem.setIcon(R.drawable.baseline_close_24)
            previewItem.setTitle(R.string.action_close_preview)
        } else {
            previewItem.setIcon(R.drawable.baseline_open_in_full_24)
            previewItem.setTitle(R.string.action_open_preview)
        }
    }

    override fun onMenuClosed(menu: Menu) {
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        val id = menuItem.itemId
        // Up navigation is treated exactly like back and is reported as handled.
        if (id == android.R.id.home) {
            checkUnsavedChanges()
            return true
        } else if (id == R.id.action_watch_face_done) {
            (getActivity()!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                getView()!!.windowToken, 0
            )
            val searchLayout = binding!!.searchLayout
            // The keyboard was hidden just above so the field error is visible. An empty name
            // shows the error, focuses the field and returns without saving or closing; a valid
            // name clears any earlier error.
            if (viewModel.nameText.value!!.isEmpty()) {
                searchLayout.setErrorEnabled(true)
                searchLayout.setError(getString(R.string.error_watch_face_name_empty))
                searchLayout.requestFocus()
                return true
            } else {
                searchLayout.setErrorEnabled(false)
                searchLayout.setError(null)
            }
            // With no loaded model nothing is written, but the editor still closes at closeEditor
            // below.
            val model: WatchFaceModel? = viewModel.currentModel.value
            if (model != null) {
                val name: String = viewModel.nameText.value!!
                val defaultWatchFaceSize: Size = FontLoader.defaultSize
                val selectedChip = ErrorReporterProvider.getDeviceManager().getCurrentDevice()
                if (selectedChip != null) {
                    val selectedSize = selectedChip.getScreenSize()
                    // The 1.0f factor forces float division. For example, a 390 by 450 screen
                    // gives about 0.867, while integer division would give 0.
                    val ar = (1.0f * selectedSize.getWidth()) / selectedSize.getHeight()
                    model.setAspectRatio(ar)
                    model.setCaseShape(selectedChip.getCaseShape())
                }

                // Drop references to fonts and resources the model no longer provides
                val iterator = model.getElements().entries.iterator()
                while (iterator.hasNext()) {
                    // Every element value is cast to TextElement, so any other element type throws
                    // a ClassCastException before anything is saved.
                    val entry = iterator.next() as MutableMap.MutableEntry<*, *>
                    val element = entry.value as TextElement
                    // A family is kept if it is a built-in FontFamily or a resource in the model.
                    // Otherwise it is reset to sans serif regular, so the saved file never names a
                    // font it cannot load.
                    if (element.font != null && element.font!!.family != null) {
                        val customFontName = element.font!!.family
                        if (FontFamily.findByFamilyName(customFontName!!) == null && !model.hasResource(
                                customFontName
                            )
                        ) {
                            element.font!!.setFamily(FontFamily.SANS_SERIF_REGULAR.getFamilyName())
                        }
                    }
                    // A character resource with no name is dropped. Types without a section need
                    // an exact resource key. Sectioned types search the resource keys with
                    // ItemMatcher, and any first match keeps the reference.
                    if (element.resourceCharacter != null) {
                        val fontName = element.resourceCharacter!!.resource
                        if (fontName == null) {
                            element.resourceCharacter = null
                        } else {
                            if (element.watchFaceElementType.section == null) {
                                if (!model.hasResource(fontName)) {
                                    element.resourceCharacter = null
                                }
                            } else {
                                val fontFamily = model.getResourcesView()
                                    .keys
                                    .stream()
                                    .filter(
                                        ItemMatcher(
                                            fontName,
                                            1
                                        )
                                    )
                                    .findFirst()
                                if (!fontFamily.isPresent) {
                                    element.resourceCharacter = null
                                }
                            }
                        }
                    }
                    // Same pruning as for character resources, but image references are matched
                    // with a different ItemMatcher argument.
                    if (element.resourceImage != null) {
                        val imageName = element.resourceImage!!.resource
                        if (imageName == null) {
                            element.resourceImage = null
                        } else {
                            if (element.watchFaceElementType.section == null) {
                                if (!model.hasResource(imageName)) {
                                    element.resourceImage = null
                                }
                            } else {
                                val resourceImage = model.getResourcesView()
                                    .keys
                                    .stream()
                                    .filter(
                                        ItemMatcher(
                                            imageName,
                                            2
                                        )
                                    )
                                    .findFirst()
                                if (!resourceImage.isPresent) {
                                    element.resourceImage = null
                                }
                            }
                        }
                    }
                }

                var result = false
                // The name gets the ".tbwf" extension through appendExtension, and
                // FileOutputStream replaces any existing file at that path.
                val watchFaceFile = File(
                    FontLoader.getWatchFaceDir(),
                    StringUtils.appendExtension(name, ".tbwf")
                )
                try {
                    // The nested use blocks close the writer, the zip stream and the file stream
                    // in reverse order, even when writing throws.
                    FileOutputStream(watchFaceFile).use { outputStream ->
                        ZipOutputStream(AppGuardNames.wrap(outputStream)).use { zipOutputStream ->
                            OutputStreamWriter(zipOutputStream).use { writer ->
                                val metaData: JsonObject = JsonObject()
                                // The same version and api metadata goes both into the archive
                                // comment and into the comment of the JSON entry.
                                metaData.add("version", JsonPrimitive(model.getVersion()))
                                metaData.addProperty("api", "TiBoWatchFace")
                                // The level applies to entries started afterwards, so it has to be
                                // set before the first putNextEntry.
                                zipOutputStream.setLevel(Deflater.BEST_COMPRESSION)
                                zipOutputStream.setComment(metaData.toString())

                                val builder: GsonBuilder = GsonBuilder()
                                builder.setFieldNamingPolicy(com.google.gson.FieldNamingPolicy.IDENTITY)
                                // Only fields marked with @Expose are serialized, and IDENTITY
                                // keeps the Java field names unchanged as JSON keys.
                                builder.excludeFieldsWithoutExposeAnnotation()
                                // registerTypeAdapter matches these exact types only, not
                                // subclasses, which is why the boxed Int and Float classes are
                                // named explicitly.
                                val gson: Gson = builder
                                    .registerTypeAdapter(MutableMap::class.java, MapConverter())
                                    .registerTypeAdapter(MutableSet::class.java, SetAdapterFactory())
                                    .registerTypeAdapter(
                                        Int::class.javaObjectType,
                                        IntegerJsonConverter()
                                    ).registerTypeAdapter(
                                        Float::class.javaObjectType,
                                        FloatTypeAdapter()
                                    ).registerTypeAdapter(
                                        IntArray::class.java,
                                        IntArrayAdapter()
                                    ).registerTypeAdapter(
                                        FloatArray::class.java,
                                        FloatArrayJsonConverter()
                                    ).registerTypeAdapter(
                                        FontFamily::class.java,
                                        ValueTypeAdapter()
                                    )
                                    .create()

                                // The model JSON is the first entry of the archive, ahead of every
                                // resource entry.
                                val entry = ZipEntry("QuateDexFe.json")
                                entry.setComment(metaData.toString())
                                zipOutputStream.putNextEntry(entry)
                                gson.toJson(model, model.javaClass, gson.newJsonWriter(writer))
                                // The writer buffers characters; flushing before closeEntry makes
                                // sure all the JSON lands in this entry and not in the next one.
                                writer.flush()
                                zipOutputStream.closeEntry()

                                val iterator = model.getResourcesView().entries.iterator()
                                while (iterator.hasNext()) {
                                    val entry = iterator.next()
                                    // Null or empty resource byte arrays are skipped, so no
                                    // zero-length entries are written. Each remaining key becomes
                                    // an entry name.
                                    if (entry.value == null || (entry.value as ByteArray).size <= 0) {
                                        continue
                                    }
                                    zipOutputStream.putNextEntry(ZipEntry(entry.key as String))
                                    zipOutputStream.write(entry.value as ByteArray)
                                    zipOutputStream.closeEntry()
                                }

                                zipOutputStream.flush()
                                // finish writes the zip central directory; the file stream is
                                // flushed after that.
                                zipOutputStream.finish()
                                outputStream.flush()
                            }
                        }
                    }

                    // Reached only when the writing and every close succeeded, so a failed close
                    // also counts as a failed save.
                    result = true
                } catch (e: Exception) {
                    (ErrorReporterProvider.getErrorReporter() as ErrorReporter)
                        .report(
                            "WatchFaceManager.saveWatchFaceModel()",
                            e
                        )

                    // After any failure the error is reported and the partial archive is deleted,
                    // so no truncated file is left behind.
                    if (watchFaceFile.exists()) {
                        watchFaceFile.delete()
                    }
                }
                if (result) {
                    // Publishing happens only after a complete save and uses the same path the
                    // archive was written to.
                    FontLoader.publishFile(
                        File(
                            FontLoader.getWatchFaceDir(),
                            StringUtils.appendExtension(name, ".tbwf")
                        )
                    )
                }
            }

            // The editor closes after a save attempt whether it succeeded or not; only an empty
            // name keeps the screen open.
            closeEditor()
            return true
        } else if (id == R.id.action_zoom) {
            // Zoom reaches the first page through its weak reference and does nothing if that page
            // is gone.
            if (pagerAdapter!!.cachedFirst != null) {
                if (pagerAdapter!!.cachedFirst!!.get() != null) {
                    val panelFragment = pagerAdapter!!.cachedFirst!!.get() as WatchFaceEditFragment
                    panelFragment.applyZoomLevel(false)
                }
            }
            return true
        } else if (id == R.id.action_preview_enable) {
            // The menu is invalidated so onPrepareMenu swaps the preview icon and title to match
            // the new value.
            viewModel.previewEnabled.setValue(true)
            requireActivity().invalidateOptionsMenu()
            return true
        } else if (id == R.id.action_preview_disable) {
            viewModel.previewEnabled.setValue(false)
            requireActivity().invalidateOptionsMenu()
            return true
        } else if (id == R.id.action_zoom_level) {
            // Cycles the pager: page 0 goes to 1, and page 1 or higher goes back to 0, so this
            // item only switches between the first two pages.
            var pages = binding!!.pager.getCurrentItem() + 1
            if (pages >= 2) {
                pages = 0
            }
            binding!!.pager.setCurrentItem(pages)
            return false
        }
        return false
    }

    /** Leaves the editor: its destination is taken off the navigation back stack. */
    fun closeEditor() {
        androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack()
    }

    /**
     * Returns true when the editor closes at once and false when the confirmation dialog is used
     * instead. Without a model it simply closes.
     */
    fun checkUnsavedChanges(): Boolean {
        var isSaved = false
        val model: WatchFaceModel? = viewModel.currentModel.value
        if (model == null) {
            closeEditor()
            isSaved = true
        } else {
            isSaved = true
            val watchName = viewModel.originalName.value
            val watchFileName = viewModel.originalFileName.value
            val newName = viewModel.nameText.value!!

            // A change is assumed when an original name exists and differs from the new name, or
            // when the normalized original file name differs from the new name. The model is
            // compared only if neither holds.
            if (watchName != null && AppGuardNames.normalize(File(watchName).name) != newName || watchFileName != null && AppGuardNames.normalize(
                    watchFileName
                ) != newName
            ) {
                isSaved = false
            }

            if (isSaved) {
                val newWatchFaceModel = viewModel.buildModel()
                // Reached only when the names match; the result then depends on WatchFaceModel
                // equality between the loaded model and a freshly built one.
                isSaved = model == newWatchFaceModel
            }

            if (!isSaved) {
                // The dialog is only shown when it is not already showing, so repeated back
                // presses do not stack dialogs.
                if (ConfirmDialogFragment.isNotShown(getParentFragmentManager())) {
                    val confirmFragment = ConfirmDialogFragment.newInstance(this)
                    confirmFragment.showDialog(getParentFragmentManager())
                }
            } else {
                closeEditor()
            }
        }
        return isSaved
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a canceled result is acted on, and only for request code 103 does it close the
        // editor; every other result is ignored.
        if (resultCode != Activity.RESULT_CANCELED) return

        if (requestCode == 103) {
            closeEditor()
        }
    }
}
