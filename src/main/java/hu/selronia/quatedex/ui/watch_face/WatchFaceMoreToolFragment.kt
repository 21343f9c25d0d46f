/*
 * Shows an information card for the current watch device inside the watch face tools. When a
 * device is selected, the card holds a link built from the device descriptor's anchor. A
 * device-specific details text is shown when a string resource named after the device's resource
 * key exists. Both texts pass through ChainCleaner and share one ClickableLinkMovementMethod so
 * their links can be clicked. The binding is set from onCreateView to onDestroyView.
 */
package hu.selronia.quatedex.ui.watch_face

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ads.BaseAdFragment
import com.google.android.material.card.MaterialCardView
import core.ErrorReporterProvider
import databinding.ItemCardBinding
import hu.selronia.quatedex.R
import html.ChainCleaner
import app.ui2.ClickDispatcher
import text.ClickableLinkMovementMethod

class WatchFaceMoreToolFragment : BaseAdFragment() {
    @JvmField
    var binding: ItemCardBinding? = null

    override fun shouldAutoLoad(): Boolean {
        return false
    }

    override fun shouldShowAds(): Boolean {
        return false
    }

    override fun shouldShowNative(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        if ((parentFragment as WatchFaceMainFragment?)!!.viewModel == null) {
            val parentViewModel = ViewModelProvider(parentFragment!!)[WatchFaceViewModel::class.java]
        }
        binding = ItemCardBinding.inflate(inflater, container, false)
        binding!!.setLifecycleOwner(viewLifecycleOwner)
        binding!!.setWatchDevice(ErrorReporterProvider.getDeviceManager().getCurrentDevice())
        // Removing the layout transition stops the ad container card from animating when its
        // children change.
        val backgroundView = binding!!.root.findViewById<View>(R.id.ad_container)
        if (backgroundView != null) {
            (backgroundView as MaterialCardView).setLayoutTransition(null)
        }
        return binding!!.root
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.setupViewsNoTransition(view, savedInstanceState)

        ErrorReporterProvider.getErrorReporter()!!

        // Without a current device the link card keeps its layout visibility and no link is built.
        if (ErrorReporterProvider.getDeviceManager().getCurrentDevice() != null) {
            binding!!.cardView.visibility = View.VISIBLE
            ErrorReporterProvider.getErrorReporter()!!
            // The first format argument fills both the link target base and the visible link text;
            // the second becomes the page anchor taken from the device descriptor.
            binding!!.titleText.text = ChainCleaner.clean(
                String.format(
                    "<a href='%1\$s/page/watch-faces#%2\$s'>%1\$s</a>",
                    "https://watch-faces.example", ErrorReporterProvider.getDeviceManager().getCurrentDevice()
                        .getDescriptor().getAnchor()
                )
            )
            // One shared movement method instance is created lazily and reused for both text
            // views.
            if (ClickableLinkMovementMethod.instance == null) {
                ClickableLinkMovementMethod.instance = ClickableLinkMovementMethod()
            }
            binding!!.titleText.setMovementMethod(ClickableLinkMovementMethod.instance)
        }

        val resources = this.resources
        val currentDevice = ErrorReporterProvider.getDeviceManager().getCurrentDevice()
        // getIdentifier returns 0 when no string with that name exists, so a device without a
        // matching "watch_face_more_tool_" string keeps the details card hidden.
        val resId = if (currentDevice == null) 0 else resources.getIdentifier(
            "watch_face_more_tool_" +
                    currentDevice
                        .getResourceKey(), "string", context!!
                .packageName
        )
        if (resId != 0) {
            binding!!.detailsCard.visibility = View.VISIBLE
            binding!!.detailsText.text = ChainCleaner.clean(resources.getString(resId))
            if (ClickableLinkMovementMethod.instance == null) {
                ClickableLinkMovementMethod.instance = ClickableLinkMovementMethod()
            }
            binding!!.detailsText.setMovementMethod(ClickableLinkMovementMethod.instance)
        }

        // The close button's click is handled by ClickDispatcher, which is given this fragment.
        binding!!.closeButton.setOnClickListener(ClickDispatcher(this, 13))
    }
}
