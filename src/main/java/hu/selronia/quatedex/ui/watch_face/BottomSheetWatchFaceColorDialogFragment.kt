/*
 * Lets the user edit one watch face color, held in modelData of a WatchFaceEditViewModel scoped to
 * this sheet and seeded from the fragment arguments. The picker, brightness bar, hex field,
 * clipboard buttons, black and white swatches, flip buttons, gradient buttons and a horizontal
 * list of colors all read or replace that value. When the sheet is dismissed, canDismiss writes
 * the final value into the previous back stack entry's saved state. The calling screen receives it
 * there under "watch_face_color_values_changed". onCreateView must build the view model and
 * binding before onViewCreated, canDismiss or any listener can use them.
 */
package hu.selronia.quatedex.ui.watch_face

import app.ads.BaseBottomSheetFragment
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.textview.MaterialTextView
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import app.ui.binding.WatchFaceColorSheetBinding
import hu.selronia.quatedex.R
import hu.selronia.quatedex.model.WatchFaceColor
import app.ui3.CompletePositionHelper

class BottomSheetWatchFaceColorDialogFragment : BaseBottomSheetFragment() {

    /**
     * Set in onCreateView, so canDismiss and the listeners must not run before the view exists.
     */
    lateinit var viewModel: WatchFaceEditViewModel
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    @JvmField
    var binding: WatchFaceColorSheetBinding? = null
    /**
     * Created in onViewCreated and released in onDestroyView, together with its back reference to
     * this fragment.
     */
    @JvmField
    var adapter: WatchFaceColorAdapter? = null

    /**
     * Always returns true, so dismissal is never blocked. The !! throws when there is no previous
     * back stack entry, and a null modelData value is passed on unchanged.
     */
    override fun canDismiss(): Boolean {
        val navController = NavHostFragment.findNavController(this)
        val navBackStackEntry = navController.previousBackStackEntry
        navBackStackEntry!!.savedStateHandle.set("watch_face_color_values_changed", viewModel.modelData.value)

        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoped to this sheet rather than to the caller, which is why the result travels back
        // through the saved state handle and not through a shared view model.
        viewModel = ViewModelProvider(this)[WatchFaceEditViewModel::class.java]
        binding = DataBindingUtil.inflate(inflater, R.layout.watch_face_color_sheet, container, false)
        binding!!.setLifecycleOwner(viewLifecycleOwner)
        binding!!.setViewModel(viewModel)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A local copy lets the field be checked once and then used without further null checks.
        val colorAdapter = adapter
        if (colorAdapter != null) {
            val fragmentReference = colorAdapter.fragmentReference
            if (fragmentReference != null) {
                // Clears the reference and then drops it, so a surviving adapter no longer reaches
                // the destroyed fragment.
                fragmentReference.clear()
                colorAdapter.fragmentReference = null
            }
            adapter = null
        }
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.setupView(view, savedInstanceState, null)
        // Arguments are loaded before any observer is attached below.
        viewModel.loadArguments(arguments)
        val navController = NavHostFragment.findNavController(this)
        val binding = this.binding!!

        binding.toolbar.findViewById<AppCompatImageView>(R.id.back).setImageResource(R.drawable.ic_arrow_back)
        // The title comes from the current navigation destination's label; the !! throws if no
        // destination is set.
        binding.toolbar.findViewById<MaterialTextView>(R.id.toolbar_title).text =
            navController.currentDestination!!.label
        // With hiding and dragging both off, touches inside the sheet go to the picker and list
        // instead of moving the sheet.
        behavior.isHideable = false
        behavior.isDraggable = false
        // Keeps the bottom sheet from taking over drags while one of these controls is touched
        val onTouchListener = View.OnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(event.actionMasked != MotionEvent.ACTION_UP)
            // Returning false leaves the event to the view's own handling. For example, DOWN and
            // MOVE set the disallow flag to true, and UP sets it back to false.
            false
        }
        binding.colorPickerView.setOnTouchListener(onTouchListener)
        binding.colorList.setOnTouchListener(onTouchListener)
        binding.brightnessSlideBar.setOnTouchListener(onTouchListener)
        binding.colorPanel.setOnTouchListener(onTouchListener)
        binding.valuePanel.setOnTouchListener(onTouchListener)
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // A horizontal, fixed-size list with a larger item cache and no nested scrolling, so it
        // scrolls inside the sheet on its own.
        binding.colorList.setLayoutManager(layoutManager)
        binding.colorList.setHasFixedSize(true)
        binding.colorList.setItemViewCacheSize(42)
        binding.colorList.setNestedScrollingEnabled(false)

        CompletePositionHelper(0).attach(binding.colorList)

        adapter = WatchFaceColorAdapter(this)
        binding.colorList.adapter = adapter
        // Each emitted list replaces the adapter's items; the safe call skips updates once the
        // adapter has been released.
        viewModel.colors.observe(viewLifecycleOwner) {
            adapter?.setItems(it as List<*>?)
        }

        // Only the Done action is consumed, after hiding the keyboard; other actions return false
        // and keep their default behavior.
        binding.hexInput.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard(textView)
                return@setOnEditorActionListener true
            }
            false
        }
        // Fetched once and captured by both clipboard buttons. The !! throws if the fragment has
        // no context.
        val clipboard = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        binding.pasteButton.setOnClickListener {
            val clip = clipboard.primaryClip
            // An absent or empty clip leaves the field unchanged; only the first item is used,
            // with surrounding whitespace trimmed.
            if (clip != null && clip.getItemCount() > 0) {
                val `val` = clip.getItemAt(0).text.toString()
                binding.hexInput.setText(`val`.trim())
            }
        }

        binding.copyButton.setOnClickListener {
            // Copies whatever the hex field currently holds, as plain text labeled "Hex Color".
            clipboard.setPrimaryClip(ClipData.newPlainText("Hex Color", binding.hexInput.text))
        }

        binding.blackColorView.setWatchFaceColor(WatchFaceColor.createSolid(Color.BLACK))
        binding.blackColorView.setOnClickListener {
            // Setting modelData also fires the observer below, which hides the keyboard.
            viewModel.modelData.value = WatchFaceColor.createSolid(Color.BLACK)
        }

        val whiteColorInteger = Color.WHITE
        binding.whiteColorView.setWatchFaceColor(WatchFaceColor.createSolid(whiteColorInteger))
        binding.whiteColorView.setOnClickListener {
            viewModel.modelData.value = WatchFaceColor.createSolid(whiteColorInteger)
        }

        binding.colorPickerView.attachBrightnessSlider(binding.brightnessSlideBar)
        // Only user-driven picker changes write "#" plus the envelope's hex code into the field,
        // so changes the code makes itself do not overwrite the typed text.
        binding.colorPickerView.setColorListener(ColorEnvelopeListener { envelope, fromUser ->
            if (fromUser) {
                binding.hexInput.setText("#" + envelope.hexCode)
            }
        })

        // Any button check change in the selector moves the picker's selector back to the center.
        binding.selector.addOnButtonCheckedListener { _, _, _ ->
            binding.colorPickerView.selectCenter()
        }

        binding.flipVerticalButton.setOnClickListener {
            // The second argument chooses the direction: true for the vertical button and false
            // for the horizontal one. The flipped result replaces the current value.
            viewModel.modelData.value = WatchFaceColor.flip(viewModel.modelData.value, true)
        }
        binding.flipHorizontalButton.setOnClickListener {
            viewModel.modelData.value = WatchFaceColor.flip(viewModel.modelData.value, false)
        }
        // The two buttons that show only for a gradient add a stop after the last and remove the selected one
        binding.firstGradientButton.setOnClickListener(WatchFaceColorClickListener(this, 2))
        binding.secondGradientButton.setOnClickListener(WatchFaceColorClickListener(this, 3))

        // Every new color value hides the soft keyboard, whatever its source.
        viewModel.modelData.observe(viewLifecycleOwner) {
            hideKeyboard(binding.hexInput)
        }
        viewModel.colorsChanged.observe(viewLifecycleOwner) {
            // Rebinds the whole list without replacing its items, for changes inside the existing
            // entries.
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Uses the given view's window token, so any view in the sheet's window can close the
     * keyboard.
     */
    private fun hideKeyboard(view: View) {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
