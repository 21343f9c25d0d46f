/*
 * Lists purchasable products in a horizontal, one-at-a-time snapping list and launches the Google
 * Play billing flow for the product a user clicks. onViewCreated builds the list and adapter, then
 * either queries purchases right away or starts billing setup and posts a TaskDispatcher to run
 * 3000 ms later. querySkuDetails checks view state and client readiness, and hands the query
 * result to a ScheduledTask. onClick reads the clicked view's ProductDetails tag to build the flow
 * parameters. onDestroyView detaches view holders and adapter references, and onDestroy drops
 * contextHolder's fragment reference.
 */
package hu.selronia.quatedex.ui.purchase

import app.ads.BaseAdFragment
import app.ads.BillingActivity
import android.app.Activity
import android.content.pm.ApplicationInfo
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.billing2.CheckedChangeListener
import app.billing2.ItemSpacingDecoration
import app.billing2.PurchaseAdapter
import app.billing2.PurchaseResultHandler
import app.billing2.PurchaseViewHolder
import app.billing2.StartupCheckRunnable
import app.ui.binding.LoadingListBinding as CartFragmentBinding
import app.ui2.ItemDiffCallback
import app.ui2.TaskDispatcher
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.ProxyBillingActivityV2
import core.ActivityChecks
import core.AppContainer
import app.core2.AppComponent
import core.StringCodec
import androidx.window.layout.WindowMetricsCalculator
import hu.selronia.quatedex.R
import hu.selronia.quatedex.ui.PrefetchLinearLayoutManager
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import java.util.concurrent.ConcurrentHashMap
import com.android.billingclient.api.QueryPurchasesParams
import tasks.ScheduledTask
import text.ChainCleaner
import app.util.Singletons

class PurchaseFragment : BaseAdFragment(), View.OnClickListener {

    @JvmField var binding: CartFragmentBinding? = null
    @JvmField var productAdapter: PurchaseAdapter? = null
    @JvmField val productCache = ConcurrentHashMap<Any, Any>(5)

    /**
     * Cleared in onDestroy, where its weak fragment reference is emptied before the handler itself
     * is dropped.
     */
    @JvmField var contextHolder: PurchaseResultHandler? = null


    companion object {
        @JvmField
        val decodedStringOne = StringCodec.decode(1, byteArrayOf())
        @JvmField
        val decodedStringTwo = StringCodec.decode(8, byteArrayOf())

        // Decoded once when the class is loaded; the results are not kept
        init {
            val charset = StandardCharsets.UTF_8
            String(Base64.decode(byteArrayOf(), Base64.DEFAULT), charset)
            String(Base64.decode(byteArrayOf(), Base64.DEFAULT), charset)
            String(Base64.decode(byteArrayOf(), Base64.DEFAULT), charset)
        }

    }

    override fun shouldShowAds() = false
    override fun shouldShowNative() = false
    override fun shouldAutoLoad() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = CartFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.setLifecycleOwner(viewLifecycleOwner)
        // Both strings are run through ChainCleaner.fromHtml before being set, so HTML markup in
        // the resources is interpreted rather than shown as text.
        binding.emptyLabel.setText(ChainCleaner.fromHtml(getString(R.string.purchase_empty_cart_text)))
        binding.hintLabel.setText(ChainCleaner.fromHtml(getString(R.string.purchase_hint_text)))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val m = this.binding!!
        // 4 is LayoutTransition.CHANGING, so children also animate layout changes that are not
        // additions or removals. It requires contentLayout to already have a LayoutTransition;
        // otherwise this call throws.
        m.contentLayout.layoutTransition.enableTransitionType(4)

        // Throws ClassCastException if the host activity is not a BillingActivity.
        val activityRef: BillingActivity = requireActivity() as BillingActivity
        // Sets nothing up unless the billing proxy activities have their expected superclasses
        try {
            if (ProxyBillingActivity::class.java.superclass != null && Activity::class.java != ProxyBillingActivity::class.java.superclass) return
            if (ProxyBillingActivityV2::class.java.superclass != null && ComponentActivity::class.java != ProxyBillingActivityV2::class.java.superclass) return
        }
        catch (e: Exception) { return }

        val linearLayoutManager = PrefetchLinearLayoutManager(0)
        val insets = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(context!!).bounds
        // Extra layout space is the current window width in pixels (right minus left); for
        // example, bounds from 0 to 1080 give 1080.
        linearLayoutManager.extraLayoutSpace = Rect(insets.left, insets.top, insets.right, insets.bottom).width()
        m.itemList.setLayoutManager(linearLayoutManager)
        m.itemList.setHasFixedSize(false)
        m.itemList.setItemViewCacheSize(10)
        // Snaps the list so that a single item settles in view after each fling.
        PagerSnapHelper().attachToRecyclerView(m.itemList)
        m.itemList.addItemDecoration(ItemSpacingDecoration())
        val productAdapter = PurchaseAdapter(ItemDiffCallback(7))
        productAdapter.fragmentRef = WeakReference<PurchaseFragment>(this)
        // The adapter's lifecycleOwner field starts as a LiveData holding false.
        productAdapter.lifecycleOwner = MutableLiveData(java.lang.Boolean.FALSE)
        this.productAdapter = productAdapter
        // Scroll position is restored only once the adapter has items, so an empty list from a
        // slow query does not consume the saved state.
        productAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        m.itemList.setAdapter(this.productAdapter)
        m.selectAllCheckBox.setOnCheckedChangeListener(
            CheckedChangeListener(
                this,
                0
            )
        )

        // A client that is already connected is queried at once. Otherwise billing setup is
        // started and the TaskDispatcher holding this fragment and the activity runs on the main
        // handler after 3000 ms.
        val billingClient = activityRef.billingClient
        if (billingClient != null && billingClient.isReady()) {
            querySkuDetails(activityRef)
        }
        else {
            activityRef.setupBilling()
            (AppContainer.getApplication() as AppComponent).mainHandler.postDelayed(
                TaskDispatcher(
                    14,
                    this,
                    activityRef
                ), 3000L
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (this.productAdapter != null) {
            val m = this.binding
            if (m != null) {
                val cartContent = m.itemList
                if (cartContent != null) {
                    // Only currently attached children are visited; their holders lose their
                    // binding so they no longer point at views of the destroyed hierarchy.
                    for (i in 0 until cartContent.childCount) {
                        val holder2 = m.itemList.getChildViewHolder(m.itemList.getChildAt(i))
                        if (holder2 is PurchaseViewHolder) {
                            holder2.binding = null
                        }
                    }
                    m.itemList.setAdapter(null)
                }
            }
            val productAdapter = this.productAdapter!!
            if (productAdapter.fragmentRef != null) {
                productAdapter.fragmentRef!!.clear()
                productAdapter.fragmentRef = null
            }
            if (productAdapter.lifecycleOwner != null) {
                productAdapter.lifecycleOwner = null
            }
            this.productAdapter = null
        }
        binding = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (contextHolder != null) {
            val handler: PurchaseResultHandler = this.contextHolder!!
            if (handler.fragmentRef != null) {
                handler.fragmentRef!!.clear()
                handler.fragmentRef = null
            }

            this.contextHolder = null
        }
    }

    /**
     * Posted rather than run directly, so StartupCheckRunnable runs after the current start
     * dispatch, and again on every start.
     */
    override fun onStart(owner: LifecycleOwner) {
        (AppContainer.getApplication() as AppComponent).mainHandler.post(StartupCheckRunnable(this, 0))
    }

    /**
     * Can be reached after a delay, so it returns silently when the view is gone, the fragment is
     * not added or is being removed, or the binding is null. If the client is missing or not
     * ready, or the query throws, the spinner is swapped for the status label. Otherwise in-app
     * purchases are queried and the results go to ScheduledTask.
     */
    fun querySkuDetails(activityRef: BillingActivity) {
        val m = this.binding
        if (view == null || !isAdded || isRemoving || m == null) {
            return
        }
        val billingClient = activityRef.billingClient
        if (billingClient == null || !billingClient.isReady()) {
            m.progressIndicator.setVisibility(View.GONE)
            m.statusLabel.setVisibility(View.VISIBLE)
            return
        }
        try {
            val taggedLogger = QueryPurchasesParams.newBuilder()
            taggedLogger.setProductType("inapp")
            billingClient.queryPurchasesAsync(taggedLogger.build(), ScheduledTask(3, this, activityRef))
        }
        catch (e: Exception) {
            m.progressIndicator.setVisibility(View.GONE)
            m.statusLabel.setVisibility(View.VISIBLE)
            (AppContainer.getApplication() as AppComponent).logError("PurchaseFragment.querySkuDetailsAsync()", e)
        }
    }

    /**
     * Requires an active activity, a ready billing client and a true Com1_2.f(); a click on a view
     * without a tag does nothing. A non-null tag that is not ProductDetails would throw at the
     * cast below.
     */
    override fun onClick(view: View) {
        if (!ActivityChecks.isActive(requireActivity()))
            return
        val activityRef: BillingActivity = requireActivity() as BillingActivity

        val billingBound = activityRef.billingClient
        if (billingBound != null
            && billingBound.isReady()
            && com.google.android.material.sidesheet.Com1_2.f()) {

            val vr = view.tag
            if (vr != null) {
                // On debuggable builds, calls an activity method looked up by name
                try {
                    if ((this.activity!!.packageManager.getApplicationInfo(this.activity!!.packageName, 0).flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        activity!!.javaClass.getMethod(StringCodec.decode(4, byteArrayOf())).invoke(this.activity)
                    }
                }
                catch (e: Exception) {}
                // BillingActivity's shared lastCheckTime is reset to 0 before each billing flow is
                // launched.
                BillingActivity.lastCheckTime = 0L
                val details = vr as ProductDetails

                // The product's one-time offer token is taken with it (setProductDetails).
                val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()
                val billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams)).build()
                // Only the launch result comes back from this call; the purchase outcome is
                // delivered to the billing client's purchases-updated listener.
                billingBound.launchBillingFlow(activityRef, billingFlowParams)
            }
        }
    }
}
