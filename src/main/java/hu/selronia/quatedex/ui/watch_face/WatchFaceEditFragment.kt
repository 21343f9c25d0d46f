/*
 * Edits the watch-face elements currently selected in the shared view model. It applies results
 * from picker screens (request codes 1 to 7 in onActivityResult) to the elements in the selection:
 * images, icons, font family, characters, sizes and rotation offset. Each change ends with
 * refreshList, which updates the affected rows and redraws the preview, or with invalidateAll on
 * the binding. onCreateView takes the view model from the parent WatchFaceEditMainFragment and the
 * screen constants from the device. onViewCreated then wires buttons, chips and toggle groups to
 * listener objects and observes live data. onDestroyView and onDestroy release these references in
 * turn.
 */
package hu.selronia.quatedex.ui.watch_face

import android.animation.LayoutTransition
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.BaseAdFragment
import app.snackbar.touch.ClickActionListener
import graphics.ImageFormat as AdSessionConfig
import app.core2.AppComponent as AppController
import core.ErrorReporterProvider
import app.core2.TouchEventTask
import app.core2.WatchConstants
import app.ui.binding.WatchFaceEditBinding
import hu.selronia.quatedex.R
import hu.selronia.quatedex.model.WatchFaceColor
import hu.selronia.quatedex.model.WatchFaceModel
import java.io.File
import app.quatedex.observers.FragmentChangeObserver
import preview.PreviewValues as AdSessionContext
import app.ui3.FontLoader
import watchface.SectionType as ElementSection
import watchface.ElementType
import watchface.Font
import watchface.ResourceKind
import watchface.TextElement
import watchface.WatchFaceElement
import watchface.WatchFaceElement2
import watchface.WatchFaceResource

class WatchFaceEditFragment : BaseAdFragment() {

    /**
     * Created in onCreateView and set to null at the end of onDestroyView, so every binding!!
     * access must happen while the view exists.
     */
    @JvmField
    var binding: WatchFaceEditBinding? = null
    /**
     * Shared with the parent edit fragment, so the model and the selection seen here are the same
     * ones the parent and its other pages see.
     */
    @JvmField
    var viewModel: WatchFaceViewModel4? = null
    /**
     * Only released by onDestroyView; refreshList skips row notifications while this is null but
     * still redraws the preview.
     */
    @JvmField
    var adapter: WatchFaceAdapter2? = null
    /**
     * Supplies screen size and shape for every pixel-to-fraction conversion; set to null in
     * onDestroy.
     */
    @JvmField
    var previewHelper: WatchConstants? = null
    /** The same watch constants, under the name the editor's click listener reads. */
    @JvmField
    var watchDevice: WatchConstants? = null
    /**
     * Passed to the preview view on every refreshPreview call.
     */
    @JvmField
    var touchHelper: AdSessionContext? = null
    /**
     * Observed in onViewCreated by WatchFaceStateObserver with selector 3, so setting a value on
     * it triggers that observer.
     */
    @JvmField
    var changeSignal: androidx.lifecycle.MutableLiveData<Any>? = null
    /**
     * Fallback element for the position label when the selection is empty; created as
     * TextElement(null) in onViewCreated.
     */
    @JvmField
    var selectedElement: TextElement? = null
    /**
     * Created lazily by onTouchPressed together with pendingRunnable, so whenever handler is
     * non-null pendingRunnable is too, which onDestroy relies on.
     */
    @JvmField
    var handler: Handler? = null
    @JvmField
    var pendingRunnable: TouchEventTask? = null
    /**
     * Id of the move button being pressed, reset to View.NO_ID when the press ends.
     */
    @JvmField
    var touchedViewId = 0
    /**
     * Set to 70 on every press in onTouchPressed.
     */
    @JvmField
    var touchTimeout = 0
    /**
     * Reused for each position label so no new builder is allocated on every update.
     */
    @JvmField
    var labelBuilder: StringBuilder? = null
    /**
     * Computed by FontLoader.getFromEnd in updateDialPreview and handed to the preview in
     * refreshPreview.
     */
    @JvmField
    var selectionIndex = 0
    /**
     * Configured hidden in onViewCreated and set to null in onDestroy.
     */
    @JvmField
    var badgeDrawable: com.google.android.material.badge.BadgeDrawable? = null

    override fun shouldShowAds(): Boolean = false

    /**
     * Rebuilds the font, folder and file lists of the resource page so resources just written into
     * the model appear there. The page is reached through the parent's pager adapter. When
     * cachedSecond is null, because that page has not been created, nothing happens. The cast
     * throws ClassCastException if this fragment is hosted by any other parent.
     */
    fun pushModelToEditors() {
        val parentFragment = parentFragment as WatchFaceEditMainFragment
        val adapter = parentFragment.pagerAdapter
        val ref = adapter!!.cachedSecond
        if (ref != null) {
            val resFrag = ref.get() as WatchFaceEditResourceFragment
            val model = parentFragment.viewModel!!.watchFaceModelLive.value
            resFrag.fontListAdapter?.buildItems(model)
            resFrag.folderListAdapter?.buildItems(model)
            resFrag.fileListAdapter?.buildItems(model)
        }
    }

    /**
     * Decodes the picked image and stores it as the element's image resource. The bitmap bytes go
     * into the model; the resource describes them. If no element is given, the method returns
     * without doing anything. elementEntry, when present, selects which section of a sectioned
     * type receives the picture.
     */
    fun applyImageFromUri(
        uri: Uri?,
        model: WatchFaceModel?,
        element: TextElement?,
        elementEntry: WatchFaceElement2?
    ) {
        if (element == null) return
        var result: com.google.android.material.bottomsheet.coM1_2? = null
        when (element.watchFaceElementType) {
            ElementType.dial -> {
                val helper = previewHelper!!
                // Dial images load at the watch-face size and may be widened. With a 400x400 base
                // size and a 480x400 screen, ratio 1.2 gives a 480x400 bitmap.
                var size = FontLoader.watchFaceSize
                // Non-round screens stretch the dial width to the screen's aspect ratio
                if (helper.getScreenShape().ordinal == 2) {
                    val ratio = helper.getScreenSize().width.toFloat() / helper.getScreenSize().height
                    size = Size(Math.round(size.width * ratio), size.height)
                }
                result = FontLoader.loadBitmap(context, uri, true, size)
            }

            else -> {
                // Every other element type loads at the fixed element size without the dial flag.
                result = FontLoader.loadBitmap(context, uri, false, FontLoader.elementSize)
            }
        }
        // A missing result or a missing super_ payload counts as a failed decode. The snackbar
        // needs the parent's root layout; if the parent or its view is null, the
        // NullPointerException is caught and logged instead of crashing.
        if ((null == result) || (null == result.super_)) {
            try {
                com.google.android.material.snackbar.Snackbar.make(parentFragment!!.view!!.findViewById<View>(R.id.rootLayout), R.string.watch_face_image_load_error, 0).show()
            } catch (exception: Exception) {
                (ErrorReporterProvider.getInstance() as AppController).logError("WatchFaceEditFragment", exception)
            }
        } else {
            // The previous icon and image are captured before being replaced so their size and
            // pivotY can be carried over below.
            val oldPosition = element.resourceIcon
            val oldVerticalPosition = element.resourceImage
            var oldDialAlignment: ElementSection? = null
            if (elementEntry != null) {
                oldDialAlignment = elementEntry.getSectionType()
            }
            // Types without a section get one resource keyed by elementKey(element, null). Width
            // and height come from the decoded size, and the scale is 1.0 for the dial and 0.15
            // otherwise.
            if (null == element.watchFaceElementType.getSection()) {
                val resource = FontLoader.elementKey(element, null)
                element.resourceImage =
                    WatchFaceResource(
                        ResourceKind.resourceImage,
                        resource,
                        AdSessionConfig.DEFAULT.toString(),
                        (result.finally_ as Size).width,
                        (result.finally_ as Size).height,
                        1,
                        if (element.watchFaceElementType == ElementType.dial) 1.0f else 0.15f
                    )
                model!!.putResource(resource, result.super_ as ByteArray)
            } else {
                // Sectioned types get a resource that points at a directory path made of the
                // kind's directory name, the type name and a separator. It also holds the number
                // of section types, so each section can have its own picture.
                element.resourceImage =
                    WatchFaceResource(
                        ResourceKind.resourceImage,
                        ResourceKind.resourceImage.getDirectoryName() + element.watchFaceElementType.name + File.separator,
                        element.watchFaceElementType.getSection().getSectionTypes().size,
                        0.15f
                    )
                // The picture goes to the section of the given entry, or to the type's first
                // section when no entry was passed, as in request code 1.
                if (oldDialAlignment != null) {
                    model!!.putResource(
                        FontLoader.elementKey(element, oldDialAlignment),
                        result.super_ as ByteArray
                    )
                } else {
                    model!!.putResource(
                        FontLoader.elementKey(element, element.watchFaceElementType.getSection().getSectionTypes()[0]),
                        result.super_ as ByteArray
                    )
                }
                // The resource is then told how many section pictures the model already holds for
                // this element.
                val existing = model.countExistingResources(element)
                element.resourceImage!!.setSections(existing)
            }
            // The close icon lets the image be removed again, and the color chip stays disabled
            // while an image is set.
            binding!!.chipImage.setCloseIconVisible(true)
            binding!!.chipColor.setEnabled(false)
            if (element.watchFaceElementType == ElementType.dial) {
                // A dial image replaces the color: the color becomes solid transparent, the chip
                // tint is cleared and bits 0x10, 0x20 and 0x40 of properties are cleared before
                // the alignment toggle and the dial preview are refreshed.
                element.color = WatchFaceColor.createSolidTransparent()
                binding!!.chipColor.setChipIconTint(ColorStateList.valueOf(0))
                element.properties = element.properties and 0x70.inv()
                updateChipSelection()
                updateDialPreview()
            } else {
                // For other types the image replaces any icon. The font is dropped only when no
                // section entry was given.
                element.resourceIcon = null
                if (null == elementEntry) {
                    element.font = null
                }
                // Size and pivotY are copied first from the old icon, then from the old image, so
                // the old image's values win when both existed.
                if (null != oldPosition) {
                    element.resourceImage!!.size = oldPosition.size
                    element.resourceImage!!.pivotY = oldPosition.pivotY
                }
                if (null != oldVerticalPosition) {
                    element.resourceImage!!.size = oldVerticalPosition.size
                    element.resourceImage!!.pivotY = oldVerticalPosition.pivotY
                }
                this.refreshList()
            }
            binding!!.invalidateAll()
        }
    }

    /**
     * Shows the position of the first selected element, or of selectedElement when the selection
     * is empty, in screen pixels. x and y are fractions of the screen. For example, x 0.5 and y
     * 0.25 on a 450x450 screen give "(225, 113)", since 112.5 rounds up.
     */
    fun updatePositionLabel() {
        val element: WatchFaceElement? =
            if ((viewModel!!.elementSetLive.value as WatchFaceSet?)!!.hasItems()) {
                (viewModel!!.elementSetLive.value as WatchFaceSet?)!!.first()
            } else {
                selectedElement
            }
        labelBuilder!!.setLength(0)
        labelBuilder!!.append("(")
        labelBuilder!!.append(Math.round(element!!.x * previewHelper!!.getScreenSize().width.toFloat()))
        labelBuilder!!.append(", ")
        labelBuilder!!.append(
            Math.round(
                element.y * previewHelper!!.getScreenSize().height.toFloat()
            )
        )
        labelBuilder!!.append(")")
        binding!!.textPosition.text = labelBuilder.toString()
    }

    /**
     * Runs only when the model and its element map exist. It recomputes selectionIndex from the
     * dial element and switches the image preview to FIT_XY. It then posts WatchFaceTask(this, 0)
     * to the main handler, so that task runs after the current call returns rather than inside it.
     */
    fun updateDialPreview() {
        if (viewModel!!.watchFaceModelLive.value != null) {
            if ((viewModel!!.watchFaceModelLive.value as WatchFaceModel?)!!.elements != null) {
                val model = viewModel!!.watchFaceModelLive.value
                val e = model!!.elements[ElementType.dial] as TextElement?
                selectionIndex = FontLoader.getFromEnd(previewHelper!!, e)
                val m = (viewModel!!.watchFaceModelLive.value as WatchFaceModel?)!!.elements[ElementType.dial] as TextElement?
                binding!!.imagePreview.setScaleType(ImageView.ScaleType.FIT_XY)
                (ErrorReporterProvider.getInstance() as AppController).mainHandler.post(WatchFaceTask(this, 0))
            }
        }
    }

    override fun shouldAutoLoad(): Boolean = false

    /**
     * Syncs the dial alignment toggle group. This only happens when the first selected element is
     * the dial.
     */
    fun updateChipSelection() {
        if ((viewModel!!.elementSetLive.value as WatchFaceSet?)!!.hasItems()) {
            if ((viewModel!!.elementSetLive.value as WatchFaceSet?)!!.first()
                    .watchFaceElementType == ElementType.dial
            ) {
                val set = viewModel!!.elementSetLive.value as WatchFaceSet?
                // Alignment flags of the first image element decide the checked button
                var flags = 0
                // Flags are read only when every selected element has the same type. Otherwise
                // they stay 0 and the toggle group is cleared.
                if (set!!.hasSameType()) {
                    if (set.hasItems()) {
                        for (item in set) {
                            val e = item as TextElement
                            if (e.watchFaceElementType.isResourceImage()) {
                                flags = e.dialAlignment
                                break
                            }
                        }
                    }
                }
                // Bits are tested in the order left, center, right, so flags 0x30 check the left
                // button.
                if (flags and 0x10 > 0) {
                    binding!!.toggleDialAlignment.check(binding!!.buttonAlignLeft.id)
                } else if (flags and 0x20 > 0) {
                    binding!!.toggleDialAlignment.check(binding!!.buttonAlignCenter.id)
                } else if (flags and 0x40 > 0) {
                    binding!!.toggleDialAlignment.check(binding!!.buttonAlignRight.id)
                } else {
                    binding!!.toggleDialAlignment.clearChecked()
                }
            }
        }
    }

    /**
     * Handles results of the picker screens. A result code of 0, which is
     * Activity.RESULT_CANCELED, leaves everything unchanged. Codes 2 to 7 read their input from
     * the same string extra and dereference data with !!.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (0 == resultCode) {
            return
        }
        when (requestCode) {
            // Image pick. When data is null no image is applied, but the resource page lists are
            // still rebuilt. A null entry makes sectioned types store the picture under their
            // first section.
            1 -> {
                if (data != null) {
                    applyImageFromUri(
                        data.data,
                        viewModel!!.watchFaceModelLive.value as WatchFaceModel?,
                        (viewModel!!.elementSetLive.value as WatchFaceSet?)!!.first(),
                        null
                    )
                }
                pushModelToEditors()
            }

            2 -> {
                // The extra must parse as an Int resource id; toInt throws NumberFormatException
                // otherwise.
                val resId = data!!.getStringExtra("com.example.watchapp.extra.RESULT_BOTTOM_EDITOR_VALUE")!!
                    .toInt()
                val m = FontLoader.loadIcon(context, resId)
                // The icon is applied only when it loaded and the selection is non-empty;
                // otherwise the same load-error snackbar as for images is shown.
                if ((m != null) && (viewModel!!.elementSetLive.value as WatchFaceSet?)!!.hasItems()) {
                    val model = viewModel!!.watchFaceModelLive.value
                    val element = (viewModel!!.elementSetLive.value as WatchFaceSet?)!!.first()
                    val oldPosition =
                        element.resourceIcon
                    val oldVerticalPosition =
                        element.resourceImage
                    val iconName = FontLoader.iconResourceName(context, element, resId)
                    // Only the first selected element gets the icon. Its scale is 0.07 for
                    // non-rotating types and 0.15 for rotating ones, before the old size and
                    // pivotY are copied over.
                    element.resourceIcon =
                        WatchFaceResource(
                            ResourceKind.resourceIcon,
                            iconName,
                            m.default__2,
                            if (!element.watchFaceElementType.isRotate()) 0.07f else 0.15f
                        )
                    // As in applyImageFromUri, the old icon's values are applied first and the old
                    // image's values last, so the image's values win.
                    if (oldPosition != null) {
                        element.resourceIcon!!.size =
                            oldPosition.size
                        element.resourceIcon!!.pivotY =
                            oldPosition.pivotY
                    }
                    if (oldVerticalPosition != null) {
                        element.resourceIcon!!.size =
                            oldVerticalPosition.size
                        element.resourceIcon!!.pivotY =
                            oldVerticalPosition.pivotY
                    }
                    refreshList()
                    binding!!.invalidateAll()
                } else {
                    try {
                        com.google.android.material.snackbar.Snackbar.make(
                            parentFragment!!.view!!.findViewById<View>(R.id.rootLayout),
                            R.string.watch_face_image_load_error,
                            0
                        ).show()
                    } catch (exception: Exception) {
                        (ErrorReporterProvider.getInstance() as AppController).logError(
                            "WatchFaceEditFragment",
                            exception
                        )
                    }
                }
            }

            // Font family pick. An empty or missing name changes nothing. Each font-capable
            // selected element loses its character resource. It then either keeps its font with
            // the new family or gets a new Font, sized like the dropped character resource or at
            // 0.15.
            3 -> {
                val name = data!!.getStringExtra("com.example.watchapp.extra.RESULT_BOTTOM_EDITOR_VALUE")
                if ((null != name) && name.isNotEmpty()) {
                    for (element in (viewModel!!.elementSetLive.value as WatchFaceSet?)!!) {
                        if (element.watchFaceElementType.isFont()) {
                            val resource = element.resourceCharacter
                            element.resourceCharacter = null
                            if (null != element.font) {
                                element.font!!.setFamily(name)
                            } else {
                                element.font =
                                    Font(
                                        name,
                                        if (null != resource) resource.size else 0.15f
                                    )
                            }
                        }
                    }
                    refreshList()
                    binding!!.invalidateAll()
                }
            }

            // Character set pick, the reverse of case 3. The font is dropped. The new character
            // resource takes the old font size, else the old character size, else 0.15. It then
            // counts how many section resources already exist in the model.
            4 -> {
                val chars = data!!.getStringExtra("com.example.watchapp.extra.RESULT_BOTTOM_EDITOR_VALUE")
                if ((null != chars) && chars.isNotEmpty()) {
                    for (element in (viewModel!!.elementSetLive.value as WatchFaceSet?)!!) {
                        if (element.watchFaceElementType.isResourceCharacter()) {
                            val font = element.font
                            element.font = null
                            val resourceCharacter = element.resourceCharacter
                            element.resourceCharacter =
                                WatchFaceResource(
                                    ResourceKind.resourceCharacter,
                                    chars,
                                    0,
                                    if (null != font) font.size else if (null != resourceCharacter) resourceCharacter.size else 0.15f
                                )
                            element.resourceCharacter!!.setSections(
                                (viewModel!!.watchFaceModelLive.value as WatchFaceModel?)!!
                                    .countExistingResources(element)
                            )
                        }
                    }
                    refreshList()
                    binding!!.invalidateAll()
                }
            }

            // Font size entered in pixels is stored as a fraction of screen width: 45 px on a 450
            // px wide screen gives 0.1. It is written to both font and character resources of
            // every selected text element. The chip then shows the shared value converted back to
            // pixels.
            5 -> {
                val size = data!!.getStringExtra("com.example.watchapp.extra.RESULT_BOTTOM_EDITOR_VALUE")
                if ((null != size) && size.isNotEmpty()) {
                    val relativeFontSize = Integer.parseInt(size).toFloat() / previewHelper!!.getScreenSize().width
                    for (element in (viewModel!!.elementSetLive.value as WatchFaceSet?)!!) {
                        if (element.watchFaceElementType.isFont() || element.watchFaceElementType.isResourceCharacter()) {
                            if (null != element.font) {
                                element.font!!.size = relativeFontSize
                            }
                            if (null != element.resourceCharacter) {
                                element.resourceCharacter!!.size = relativeFontSize
                            }
                        }
                    }
                    refreshList()
                    binding!!.chipFontSize.text = (
                            FontLoader.toPixels(
                                previewHelper!!.getScreenSize(),
                                (viewModel!!.elementSetLive.value as WatchFaceSet?)!!.getSharedFloat()
                            )
                                .toString())
                }
            }

            // Same pixel-to-fraction conversion as case 5, applied to the icon and image resources
            // that exist. The chip shows the set's other shared value in pixels.
            6 -> {
                val size = data!!.getStringExtra("com.example.watchapp.extra.RESULT_BOTTOM_EDITOR_VALUE")
                if ((null != size) && size.isNotEmpty()) {
                    val iconSize = Integer.parseInt(size).toFloat() / previewHelper!!.getScreenSize().width
                    for (element in (viewModel!!.elementSetLive.value as WatchFaceSet?)!!) {
                        if (element.watchFaceElementType.isResourceIcon()) {
                            if (null != element.resourceIcon) {
                                element.resourceIcon!!.size = iconSize
                            }
                        }
                        if (element.watchFaceElementType.isResourceImage()) {
                            if (null != element.resourceImage) {
                                element.resourceImage!!.size = iconSize
                            }
                        }
                    }
                    refreshList()
                    binding!!.chipIconSize.text =
                        (FontLoader.toPixels(
                            previewHelper!!.getScreenSize(),
                            (viewModel!!.elementSetLive.value as WatchFaceSet?)!!.getOtherFloat()
                        ).toString())
                }
            }

            7 -> {
                val expand = data!!.getStringExtra("com.example.watchapp.extra.RESULT_BOTTOM_EDITOR_VALUE")
                if ((null != expand) && expand.isNotEmpty()) {
                    // The entered pixels are shifted back by the default 0.15 inset
                    val inset = FontLoader.toPixels(
                        previewHelper!!.getScreenSize(),
                        0.15f
                    ) * -1
                    // With a 400 px wide screen, toPixels returning 60 for 0.15 and an entry of
                    // 100, x = (100 - 60) / 400 = 0.1. This value becomes pivotY of the icon and
                    // image on each selected rotating element.
                    val x =
                        (Integer.parseInt(expand) + inset).toFloat() / previewHelper!!.getScreenSize().width
                    for (element in (viewModel!!.elementSetLive.value as WatchFaceSet?)!!) {
                        if (element.watchFaceElementType.isRotate()) {
                            if (null != element.resourceIcon) {
                                element.resourceIcon!!.pivotY = x
                            }
                            if (null != element.resourceImage) {
                                element.resourceImage!!.pivotY = x
                            }
                        }
                    }
                    refreshList()
                    binding!!.chipOffset.text = (
                            FontLoader.toPixels(
                                previewHelper!!.getScreenSize(),
                                x
                            ).toString())
                }
            }
        }
    }

    /**
     * The view model from the parent is preferred. The fallback asks ViewModelProvider scoped to
     * the parent fragment, so it resolves to the parent's instance rather than a new one owned by
     * this fragment. The binding gets the view lifecycle owner so its live data bindings stop with
     * the view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel = (parentFragment as WatchFaceEditMainFragment).viewModel
        if (null == viewModel) {
            viewModel = ViewModelProvider(parentFragment!!)[WatchFaceViewModel4::class.java]
        }
        previewHelper = ErrorReporterProvider.getDevice().getWatchConstants()
        watchDevice = previewHelper
        touchHelper = AdSessionContext()
        labelBuilder = StringBuilder()
        binding = WatchFaceEditBinding.inflate(inflater, container, false)
        binding!!.setLifecycleOwner(viewLifecycleOwner)
        binding!!.setViewModel(viewModel)
        binding!!.setWatchFaceModel(previewHelper)
        return binding!!.root
    }

    /**
     * Removes the pending touch task before dropping the handler, so a posted run cannot reach
     * this fragment afterwards. It then clears the helpers created for the view.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        if (null != handler) {
            handler!!.removeCallbacks(pendingRunnable!!)
            handler = null
        }
        if (null != pendingRunnable) {
            pendingRunnable = null
        }
        previewHelper = null
        touchHelper = null
        changeSignal = null
        selectedElement = null
        labelBuilder = null
        badgeDrawable = null
    }

    /**
     * Detaches every listener set in onViewCreated, because each one holds this fragment. It then
     * unhooks the adapter from the recycler and clears the adapter's reference to the fragment and
     * its model list. super.onDestroyView runs before the binding is set to null, because the code
     * above still reads the binding.
     */
    override fun onDestroyView() {
        binding?.apply {
            buttonMoveUp.setOnClickListener(null)
            buttonMoveUp.setOnLongClickListener(null)
            buttonMoveUp.setOnTouchListener(null)
            buttonMoveLeft.setOnClickListener(null)
            buttonMoveLeft.setOnLongClickListener(null)
            buttonMoveLeft.setOnTouchListener(null)
            buttonMoveRight.setOnClickListener(null)
            buttonMoveRight.setOnLongClickListener(null)
            buttonMoveRight.setOnTouchListener(null)
            buttonMoveDown.setOnClickListener(null)
            buttonMoveDown.setOnLongClickListener(null)
            buttonMoveDown.setOnTouchListener(null)
            toggleMoveMode.clearOnButtonCheckedListeners()
            chipImage.setOnClickListener(null)
            chipColor.setOnClickListener(null)
            chipImage.setOnCloseIconClickListener(null)
            chipIcon.setOnClickListener(null)
            chipFont.setOnClickListener(null)
            chipCharacters.setOnClickListener(null)
            chipFontSize.setOnClickListener(null)
            chipIconSize.setOnClickListener(null)
            chipMore.setOnClickListener(null)
            toggleDialAlignment.clearOnButtonCheckedListeners()
            toggleTextAlignment.clearOnButtonCheckedListeners()
            toggleFontStyle.clearOnButtonCheckedListeners()
            toggleColorType.clearOnButtonCheckedListeners()
            toggleLayerOrder.clearOnButtonCheckedListeners()
            toggleVisibilityMode.clearOnButtonCheckedListeners()
            toggleImageScale.clearOnButtonCheckedListeners()
        }
        if (null != adapter) {
            binding!!.recyclerElements.adapter = null
            val listAdapter = adapter!!
            val reference = listAdapter.mFragment
            if (reference != null) {
                reference.clear()
                listAdapter.mFragment = null
            }
            listAdapter.mModelList!!.clear()
            listAdapter.mModelList = null
            adapter = null
        }
        super.onDestroyView()
        binding = null
    }

    /**
     * Applies the stored zoom first, then wires all input. The color editor signals through the
     * parent back-stack entry's saved-state key, which is observed here with the view lifecycle so
     * the observer stops when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewsNoTransition(view, savedInstanceState)
        applyZoomLevel(true)
        val controller = NavHostFragment.findNavController(this)
        val m7 = controller.getBackStackEntry(R.id.watchFaceEditMainFragment).savedStateHandle.getLiveData<Boolean?>("watch_face_color_values_changed")
        m7.observe(viewLifecycleOwner, FragmentChangeObserver(this, m7, 5))
        changeSignal = androidx.lifecycle.MutableLiveData()
        selectedElement = TextElement(null)
        val layout = LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false)
        binding!!.recyclerElements.setLayoutManager(layout)
        binding!!.recyclerElements.setHasFixedSize(false)
        // The item view cache matches the number of element types, so a row per type can stay
        // cached without rebinding.
        binding!!.recyclerElements.setItemViewCacheSize(ElementType.values().size)
        val o = LayoutTransition()
        // CHANGING transitions animate size changes of the content layout when rows or controls
        // appear or disappear.
        o.enableTransitionType(LayoutTransition.CHANGING)
        binding!!.layoutContent!!.setLayoutTransition(o)
        val onTouch = androidx.appcompat.widget.LPt2(this, 2)
        // Each move button gets a click handler, a long-click handler and the one shared touch
        // listener. Each handler is given this fragment and its own integer.
        binding!!.buttonMoveUp.setOnClickListener(ClickHandler(this, 2))
        binding!!.buttonMoveUp.setOnLongClickListener(LongClickHandler(this, 0))
        binding!!.buttonMoveUp.setOnTouchListener(onTouch)
        binding!!.buttonMoveLeft.setOnClickListener(ClickHandler(this, 4))
        binding!!.buttonMoveLeft.setOnLongClickListener(LongClickHandler(this, 1))
        binding!!.buttonMoveLeft.setOnTouchListener(onTouch)
        binding!!.buttonMoveRight.setOnClickListener(ClickHandler(this, 5))
        binding!!.buttonMoveRight.setOnLongClickListener(LongClickHandler(this, 2))
        binding!!.buttonMoveRight.setOnTouchListener(onTouch)
        binding!!.buttonMoveDown.setOnClickListener(ClickHandler(this, 6))
        binding!!.buttonMoveDown.setOnLongClickListener(LongClickHandler(this, 3))
        binding!!.buttonMoveDown.setOnTouchListener(onTouch)
        binding!!.toggleMoveMode.addOnButtonCheckedListener(WatchFaceStateObserver(this, 7))
        binding!!.chipColor.setOnClickListener(ClickActionListener(3, this, controller))
        binding!!.chipColor.setOnCloseIconClickListener(ClickHandler(this, 7))
        binding!!.chipImage.setOnClickListener(ClickHandler(this, 8))
        binding!!.chipImage.setOnCloseIconClickListener(ClickHandler(this, 9))
        binding!!.chipIcon.setOnClickListener(ClickHandler(this, 10))
        binding!!.chipFont.setOnClickListener(ClickHandler(this, 11))
        binding!!.chipCharacters.setOnClickListener(ClickHandler(this, 12))
        binding!!.chipFontSize.setOnClickListener(ClickHandler(this, 13))
        binding!!.chipIconSize.setOnClickListener(ClickHandler(this, 0))
        // Hidden badge, at most three characters, top-end with 16dp offsets
        badgeDrawable =
            com.google.android.material.badge.BadgeDrawable.create(requireContext())
        badgeDrawable!!.setVisible(false)
        badgeDrawable!!.number = 0
        badgeDrawable!!.maxCharacterCount = 3
        badgeDrawable!!.badgeGravity = Gravity.TOP or Gravity.END
        val verticalOffset =
            com.google.android.material.sidesheet.Com1_2.this_(requireContext(), 16f).toInt()
        badgeDrawable!!.verticalOffsetWithoutText = verticalOffset
        badgeDrawable!!.verticalOffsetWithText = verticalOffset
        val horizontalOffset =
            com.google.android.material.sidesheet.Com1_2.this_(requireContext(), 16f).toInt()
        badgeDrawable!!.horizontalOffsetWithoutText = horizontalOffset
        badgeDrawable!!.horizontalOffsetWithText = horizontalOffset
        binding!!.chipMore.setOnClickListener(ClickHandler(this, 1))
        binding!!.toggleDialAlignment.addOnButtonCheckedListener(WatchFaceStateObserver(this, 0))
        binding!!.toggleFontStyle.addOnButtonCheckedListener(WatchFaceStateObserver(this, 1))
        binding!!.toggleTextAlignment.addOnButtonCheckedListener(WatchFaceStateObserver(this, 2))
        binding!!.toggleColorType.addOnButtonCheckedListener(WatchFaceStateObserver(this, 3))
        binding!!.toggleLayerOrder.addOnButtonCheckedListener(WatchFaceStateObserver(this, 4))
        binding!!.toggleVisibilityMode.addOnButtonCheckedListener(WatchFaceStateObserver(this, 5))
        binding!!.toggleImageScale.addOnButtonCheckedListener(WatchFaceStateObserver(this, 6))
        binding!!.chipOffset.setOnClickListener(ClickHandler(this, 3))
        // The model, the selection, the device type and changeSignal each get a
        // WatchFaceStateObserver tied to the view lifecycle, so none of them fires after
        // onDestroyView.
        viewModel!!.watchFaceModelLive.observe(viewLifecycleOwner, WatchFaceStateObserver(this, 0))
        viewModel!!.elementSetLive.observe(viewLifecycleOwner, WatchFaceStateObserver(this, 1))
        viewModel!!.deviceTypeLive.observe(viewLifecycleOwner, WatchFaceStateObserver(this, 2))
        changeSignal!!.observe(viewLifecycleOwner, WatchFaceStateObserver(this, 3))
    }

    /**
     * Hands the model, touchHelper and current selectionIndex to the preview view. It does nothing
     * until the model and its element map exist.
     */
    fun refreshPreview() {
        if (viewModel!!.watchFaceModelLive.value != null) {
            if ((viewModel!!.watchFaceModelLive.value as WatchFaceModel?)!!.elements != null) {
                binding!!.watchFacePreview.setModel(
                    viewModel!!.watchFaceModelLive.value as WatchFaceModel?,
                    touchHelper,
                    selectionIndex
                )
            }
        }
    }

    /**
     * When the selection allows per-item notification, only the rows of selected elements are
     * rebound, found by their index in the adapter's list. Otherwise the whole list is rebound.
     * The preview is redrawn in both cases, even without an adapter.
     */
    fun refreshList() {
        if (null != adapter) {
            if ((viewModel!!.elementSetLive.value as WatchFaceSet?)!!.canNotifyItems()) {
                for (item in (viewModel!!.elementSetLive.value as WatchFaceSet?)!!) {
                    val e = item as TextElement
                    adapter!!.notifyItemChanged(adapter!!.mModelList!!.indexOf(e))
                }
            } else {
                adapter!!.notifyDataSetChanged()
            }
        }
        this.refreshPreview()
    }

    /**
     * With initialSize true, the stored zoom is applied only when it differs from the 0.5 default.
     * Otherwise each call steps the preview width: 0.7 becomes 0.75, and a width above 0.75 resets
     * to 0.5. Below 0.7 the move buttons lie in a row, otherwise in a column. The result is saved
     * each time, and beginDelayedTransition runs before setLayoutParams so the resize animates.
     */
    fun applyZoomLevel(initialSize: Boolean) {
        val recommendedSize = getPrefs().getFloat("pref_watch_face_zoom_level", 0.5f)
        val parent = binding!!.layoutContent
        val params = binding!!.imagePreview.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
        // Each step grows the preview by 0.05 and wraps back to 0.5 past 0.75
        if (initialSize) {
            if (recommendedSize != 0.5f) {
                params.matchConstraintPercentWidth = recommendedSize
            }
        } else if (params.matchConstraintPercentWidth <= 0.75f) {
            params.matchConstraintPercentWidth = params.matchConstraintPercentWidth + 0.05f
        } else {
            params.matchConstraintPercentWidth = 0.5f
        }
        if (params.matchConstraintPercentWidth < 0.7f) {
            binding!!.toggleMoveMode.orientation = LinearLayout.HORIZONTAL
            binding!!.toggleMoveMode.requestLayout()
        } else {
            binding!!.toggleMoveMode.orientation = LinearLayout.VERTICAL
            binding!!.toggleMoveMode.requestLayout()
        }
        getPrefs().edit()
            .putFloat("pref_watch_face_zoom_level", params.matchConstraintPercentWidth)
            .apply()

        androidx.transition.TransitionManager.beginDelayedTransition(parent!!, null)
        binding!!.imagePreview.setLayoutParams(params)
    }

    /**
     * Creates the handler and task on first use, records the pressed button and a timeout of 70,
     * then runs the task once on the calling thread. On release the id is reset only after that
     * run, so the task still sees which button was released.
     */
    fun onTouchPressed(view: View, isPressed: Boolean) {
        if (null == handler) {
            handler = Handler()
        }
        if (null == pendingRunnable) {
            pendingRunnable = TouchEventTask(this, 1)
        }
        touchedViewId = view.id
        touchTimeout = 70
        pendingRunnable!!.run()
        if (!isPressed) {
            touchedViewId = View.NO_ID
        }
    }

    override fun shouldShowNative(): Boolean = false
}
