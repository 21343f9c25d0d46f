/*
 * Shows the fonts, folders and files of the watch face model as one page inside
 * WatchFaceEditMainFragment, and shares that parent's view model. Buttons post an action into the
 * view model; an observer runs the matching click handler once and then clears the action. Picker
 * and editor results return through onActivityResult. Code 1 adds a .ttf font, 2 adds a named
 * folder, 3 replaces the image of pendingImageItem, and 4 hands a file to the editor page for
 * pendingFileItem. Each path changes the model's resources and rebuilds the affected list.
 * refreshMainEditor pushes the parent's current model into the editor page.
 */
package hu.selronia.quatedex.ui.watch_face

import app.ads.BaseAdFragment
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import core.AppServices
import core.ErrorReporter
import core.PathUtils
import app.ui.binding.TwoListBinding
import decoration.ListDivider
import files.FileNameUtils
import font.FontType
import hu.selronia.quatedex.R
import hu.selronia.quatedex.model.WatchFaceModel
import app.keyset.SnackbarFactory
import app.ui2.DispatchObserver
import app.ui3.FontLoader
import watchface.WatchFaceElement2
import watchface.ResourceKind
import watchface.SectionLabel
import watchface.WatchFaceElement
import fileio.FileBytes
import java.io.File
import java.util.Locale

class WatchFaceEditResourceFragment : BaseAdFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, which uses it before clearing it.
     */
    @JvmField
    var binding: TwoListBinding? = null
    /**
     * Normally the parent's view model, so this page edits the same model as the other editor
     * pages.
     */
    @JvmField
    var viewModel: WatchFaceViewModel4? = null
    /**
     * The three list adapters are created by the modelData observer and released in onDestroyView.
     */
    @JvmField
    var fontListAdapter: WatchFaceAdapter? = null
    @JvmField
    var folderListAdapter: WatchFaceAdapter? = null
    @JvmField
    var fileListAdapter: WatchFaceEditAdapter? = null

    /**
     * Must be set before a request code 4 result arrives; otherwise that result is ignored.
     */
    @JvmField
    var pendingFileItem: WatchFaceElement2? = null
    /**
     * Must be set before a request code 3 result arrives; its resourceName is where the chosen
     * image is stored.
     */
    @JvmField
    var pendingImageItem: SectionLabel? = null
    /**
     * This page shows no banner or native ads and does not auto-load them.
     */
    override fun shouldShowAds(): Boolean {
        return false
    }

    override fun shouldShowNative(): Boolean {
        return false
    }

    override fun shouldAutoLoad(): Boolean {
        return false
    }


    /**
     * A canceled result is ignored. Each request code below reads its own kind of returned data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_CANCELED) {
            when (requestCode) {
                1 -> if (data != null) {
                    val uri = data.data
                    try {
                        // The cursor and the stream are both closed by use. A null cursor or an
                        // empty cursor adds nothing and shows no message.
                        activity!!.contentResolver.query(uri!!, null, null, null, null, null).use {
                            requireActivity().contentResolver.openInputStream(uri).use { inputStream ->
                                if (it != null) {
                                    if (it.moveToFirst()) {
                                        // Taking the File name keeps only the last path segment of
                                        // the display name.
                                        var name = File(it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))).name
                                        // The extension check ignores case, so "Clock.TTF" passes
                                        // this test; any other extension shows the font type
                                        // error.
                                        if (FileNameUtils.getExtension(name).uppercase(Locale.ENGLISH) == FontType.TTF.extension.uppercase(Locale.ENGLISH)) {
                                            // Store the font under the lower-case extension
                                            if (FileNameUtils.getExtension(name) != FontType.TTF.extension) {
                                                // e.g. "Clock.TTF" becomes "Clock" +
                                                // FontLoader.fontExtension.
                                                name = PathUtils.removeExtension(name) + FontLoader.fontExtension
                                            }

                                            // Fonts must be smaller than 12 MB
                                            val fontBytes = FileBytes.readFully(inputStream!!, inputStream.available().toLong())
                                            // A font at or above the limit shows the same font
                                            // type error as a wrong extension.
                                            if (fontBytes.size < 12582912) {

                                                // The font is written to the cache and loaded as a
                                                // Typeface before it reaches the model. If any step
                                                // throws, the catch below shows the error, and the
                                                // model is left unchanged.
                                                name = FontLoader.fontDirectory + name
                                                Typeface.createFromFile(FontLoader.writeCacheFile(context, name, fontBytes))
                                                val modelData = viewModel!!.modelData.value
                                                // The font is stored under its directory-prefixed
                                                // name, and only the font list is rebuilt.
                                                modelData!!.putResource(name, fontBytes)
                                                fontListAdapter!!.buildItems(modelData)
                                            } else {
                                                // Messages need a parent fragment whose view
                                                // contains R.id.coordinator.
                                                SnackbarFactory.make(parentFragment!!.view!!.findViewById<View>(R.id.coordinator),
                                                    R.string.error_font_type,
                                                    Snackbar.LENGTH_LONG).show()
                                            }
                                        } else {
                                            SnackbarFactory.make(parentFragment!!.view!!.findViewById<View>(R.id.coordinator),
                                                R.string.error_font_type,
                                                Snackbar.LENGTH_LONG).show()
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        SnackbarFactory.make(parentFragment!!.view!!.findViewById<View>(R.id.coordinator),
                            R.string.error_font_type,
                            Snackbar.LENGTH_LONG).show()
                        (AppServices.getErrorReporter() as ErrorReporter).reportError("WatchFaceEditResourceFragment", e)
                    }
                }

                2 -> {
                    // This code expects the editor to return a name; a missing extra makes a !!
                    // throw outside any try.
                    val name =
                        data!!.getStringExtra("com.example.watchapp.extra.RESULT_BOTTOM_EDITOR_VALUE")
                    // Folder names may only contain letters, digits, spaces, '_' and '-'
                    if (!Regex("[^\\p{L}\\p{Nd} _-]").containsMatchIn(name!!)) {
                        val modelData = viewModel!!.modelData.value
                        // A folder is a resource key of the form directory name + name +
                        // separator, with a null value; an existing identical key is refused as a
                        // duplicate.
                        if (!modelData!!.resourceNames.contains(ResourceKind.resourceCharacter.directoryName + name + File.separator)) {
                            modelData.putResource(
                                ResourceKind.resourceCharacter.directoryName + name +
                                    File.separator, null
                            )
                            folderListAdapter!!.buildItems(modelData)
                        } else {
                            try {
                                SnackbarFactory.make(parentFragment!!.view!!.findViewById<View>(R.id.coordinator),
                                    R.string.error_file_name_unique,
                                    Snackbar.LENGTH_LONG).show()
                            } catch (e: Exception) {
                                (AppServices.getErrorReporter() as ErrorReporter).reportError("WatchFaceEditResourceFragment", e)
                            }
                        }
                    } else {
                        // Names with disallowed characters get the same uniqueness message as
                        // duplicates.
                        try {
                            SnackbarFactory.make(parentFragment!!.view!!.findViewById<View>(R.id.coordinator),
                                R.string.error_file_name_unique,
                                Snackbar.LENGTH_LONG).show()
                        } catch (e: Exception) {
                            (AppServices.getErrorReporter() as ErrorReporter).reportError("WatchFaceEditResourceFragment", e)
                        }
                    }
                }


                // Runs only when an image target is pending and data came back; otherwise nothing
                // happens.
                3 -> if (pendingImageItem != null && data != null) {
                    val uri = data.data
                    val modelData = viewModel!!.modelData.value
                    val deviceLiftWrist = binding!!.deviceLiftWrist

                    // The image is loaded at FontLoader.elementSize. A missing result or missing
                    // bytes shows the image type error.
                    val bitmapResult = FontLoader.loadBitmap(context, uri, false, FontLoader.elementSize)
                    if (bitmapResult != null && bitmapResult.super_ as ByteArray? != null) {
                        modelData!!.putResource(
                            pendingImageItem!!.resourceName,
                            bitmapResult.super_ as ByteArray
                        )
                        folderListAdapter!!.buildItems(modelData)


                        // Built in the same key form as folders, from the sanitized resource name,
                        // so it can match the resource of an element's resourceImage.
                        val path = ResourceKind.resourceCharacter.directoryName +
                            PathUtils.sanitize(pendingImageItem!!.resourceName) + File.separator
                        // Re-index the elements that use the replaced image
                        for (entry in modelData.elements.values as Collection<watchface.TextElement>) {
                            // Only elements whose image resource is exactly this folder get their
                            // sections recomputed from countExistingResources.
                            if (entry.resourceImage != null && path == entry.resourceImage!!.resource) {
                                val index =
                                    modelData.countExistingResources(entry)
                                entry.resourceImage!!.setSections(index)
                            }
                        }
                    } else {
                        try {
                            SnackbarFactory.make(parentFragment!!.view!!.findViewById<View>(R.id.coordinator),
                                R.string.error_image_type,
                                Snackbar.LENGTH_LONG).show()
                        } catch (e: Exception) {
                            (AppServices.getErrorReporter() as ErrorReporter).reportError("WatchFaceEditResourceFragment", e)
                        }
                    }
                }

                // The image itself is applied by the editor page. The file list is rebuilt even
                // when no data came back.
                4 -> if (pendingFileItem != null) {
                    val modelData: WatchFaceModel? = viewModel!!.modelData.value
                    if (data != null) {
                        val uri = data.data
                        // The cast throws unless the parent is WatchFaceEditMainFragment.
                        val parent = parentFragment as WatchFaceEditMainFragment
                        val element = pendingFileItem!!.watchFaceElement
                        val fileItem = pendingFileItem
                        val fragmentRef = parent.pagerAdapter!!.cachedFirst
                        // If the editor page is not cached in the pager, the file is not applied,
                        // but the list is still rebuilt.
                        if (fragmentRef != null) {
                            (fragmentRef.get() as WatchFaceEditFragment).applyImageFromUri(uri, modelData, element, fileItem)
                        }
                    }
                    fileListAdapter!!.buildItems(modelData)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Takes the parent's view model. Only if the parent has none yet does it fetch one from
        // the parent's view model store, so both still share it.
        viewModel = (parentFragment as WatchFaceEditMainFragment).viewModel

        if (viewModel == null) {
            val viewModelStoreOwner: ViewModelStoreOwner = parentFragment!!
            viewModel =
                ViewModelProvider(viewModelStoreOwner)[WatchFaceViewModel4::class.java]
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.watch_face_res_list, container, false)
        binding!!.setLifecycleOwner(viewLifecycleOwner)
        // Passes the app-wide lift-wrist device state into the layout.
        binding!!.setDeviceLiftWrist(AppServices.getInstance().deviceLiftWrist)
        return binding!!.root
    }

    /**
     * Removes the button listeners, then detaches each adapter from its list, clears its reference
     * back to this fragment and drops it. All of this happens before binding is cleared, because
     * those steps still need binding.
     */
    override fun onDestroyView() {
        if (binding != null) {
            binding!!.addFontButton.setOnClickListener(null)
            binding!!.addFolderButton.setOnClickListener(null)
        }
        if (fontListAdapter != null) {
            binding!!.fontList.adapter = null
            val adapter = fontListAdapter!!
            val fragmentReference = adapter.fragmentRef
            if (fragmentReference != null) {
                fragmentReference.clear()
                adapter.fragmentRef = null
            }
            fontListAdapter = null
        }
        if (folderListAdapter != null) {
            binding!!.folderList.adapter = null
            val adapter = folderListAdapter!!
            val fragmentReference = adapter.fragmentRef
            if (fragmentReference != null) {
                fragmentReference.clear()
                adapter.fragmentRef = null
            }
            folderListAdapter = null
        }
        if (fileListAdapter != null) {
            binding!!.fileList.adapter = null
            val adapter = fileListAdapter!!
            val fragmentReference = adapter.fragmentRef
            if (fragmentReference != null) {
                fragmentReference.clear()
                adapter.fragmentRef = null
            }
            fileListAdapter = null
        }
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.setupViewsNoTransition(view, savedInstanceState)

        val layoutManager0 = LinearLayoutManager(activity)
        binding!!.fontList.layoutManager = layoutManager0
        binding!!.fontList.setHasFixedSize(false)
        val dividerItemDecoration = ListDivider(context, layoutManager0.orientation)
        binding!!.fontList.addItemDecoration(dividerItemDecoration)
        binding!!.addFontButton.text = com.google.android.material.sidesheet.Com1_2.transient_(context, getString(R.string.export_filter_tag, ".ttf"),
            ".ttf")
        binding!!.addFontButton.setOnClickListener {
            viewModel!!.action.value = WatchFaceViewModel4.ACTION_OPEN_FONT
        }

        val layoutManager1 = LinearLayoutManager(activity)
        binding!!.folderList.layoutManager = layoutManager1
        binding!!.folderList.setHasFixedSize(false)

        binding!!.addFolderButton.setOnClickListener {
            viewModel!!.action.value = WatchFaceViewModel4.ACTION_NEW_FOLDER
        }

        // The page runs the action its buttons post (1: pick a .ttf font, 2: name a new folder), once.
        viewModel!!.action.observe(viewLifecycleOwner) { action ->
            when (action) {
                // Both actions pass the page's root view to the click handler.
                WatchFaceViewModel4.ACTION_OPEN_FONT -> WatchFaceEditClickListener(this, 0).onClick(view)
                WatchFaceViewModel4.ACTION_NEW_FOLDER -> WatchFaceEditClickListener(this, 1).onClick(view)
                else -> return@observe
            }
            // Resetting to null stops LiveData from replaying the action to a new observer, such
            // as after the view is recreated. A null or unknown action returns early and is left
            // as is.
            viewModel!!.action.value = null
        }

        val layoutManager2 = LinearLayoutManager(activity)
        binding!!.fileList.layoutManager = layoutManager2
        binding!!.fileList.setHasFixedSize(false)

        // The model's observer (DispatchObserver kind 15) creates the three lists' adapters and sets them.
        viewModel!!.modelData.observe(viewLifecycleOwner, DispatchObserver(this, 15))
        // Rebuilds every adapter that already exists whenever the model changes; adapters not yet
        // created are skipped.
        viewModel!!.modelData.observe(viewLifecycleOwner) { modelData ->
            fontListAdapter?.buildItems(modelData)
            folderListAdapter?.buildItems(modelData)
            fileListAdapter?.buildItems(modelData)
        }
    }

    companion object {
        @JvmStatic
        fun refreshMainEditor(fragment: WatchFaceEditResourceFragment) {
            val parent = fragment.parentFragment as WatchFaceEditMainFragment
            val fragmentRef = parent.pagerAdapter!!.cachedFirst
            if (fragmentRef != null) {
                val editor = fragmentRef.get() as WatchFaceEditFragment
                val newModelData = parent.viewModel!!.modelData.value
                editor.adapter!!.submitModel(newModelData)
                editor.refreshList()
                editor.pushModelToEditors()
                editor.binding!!.invalidateAll()
            }
        }
    }
}
