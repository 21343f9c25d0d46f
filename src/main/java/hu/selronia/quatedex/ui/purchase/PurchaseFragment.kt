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
import androidx.lifecycle.coM6_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.cOM6_2
import app.billing2.CheckedChangeListener
import app.billing2.ItemSpacingDecoration
import app.billing2.PurchaseAdapter
import app.billing2.PurchaseResultHandler
import app.billing2.PurchaseViewHolder
import app.billing2.StartupCheckRunnable
import binding.CartFragmentBinding
import app.ui2.ItemDiffCallback
import app.ui2.TaskDispatcher
import com.android.billingclient.api.CoM1_2
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.ProxyBillingActivityV2
import com.android.billingclient.api.com4_2
import com.google.android.gms.internal.play_billing.zzbe
import com.google.android.gms.internal.play_billing.zzco
import com.google.common.collect.lPt1
import core.ActivityChecks
import core.AppContainer
import core.MainApplication
import core.StringCodec
import app.ui3.DispatchHolder
import display.Api30Implementations
import app.display.DefaultHolder
import app.display.ObserverRegistry
import network.ConnectivityMonitor
import hu.selronia.quatedex.R
import hu.selronia.quatedex.ui.PrefetchLinearLayoutManager
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import java.util.concurrent.ConcurrentHashMap
import query.TaggedLogger
import app.support.SignatureComponentHelper
import tasks.ScheduledTask
import text.ChainCleaner
import app.util.Singletons

class PurchaseFragment : BaseAdFragment(), View.OnClickListener {

    @JvmField var binding: CartFragmentBinding? = null
    @JvmField var productAdapter: PurchaseAdapter? = null
    @JvmField val productCache = ConcurrentHashMap<Any, Any>(5)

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
        binding.emptyLabel.setText(ChainCleaner.fromHtml(getString(R.string.purchase_empty_cart_text)))
        binding.hintLabel.setText(ChainCleaner.fromHtml(getString(R.string.purchase_hint_text)))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val m = this.binding!!
        m.contentLayout.layoutTransition.enableTransitionType(4)

        val activityRef: BillingActivity = requireActivity() as BillingActivity
        // Sets nothing up unless the billing proxy activities have their expected superclasses
        try {
            if (ProxyBillingActivity::class.java.superclass != null && Activity::class.java != ProxyBillingActivity::class.java.superclass) return
            if (ProxyBillingActivityV2::class.java.superclass != null && ComponentActivity::class.java != ProxyBillingActivityV2::class.java.superclass) return
        }
        catch (e: Exception) { return }

        val linearLayoutManager = PrefetchLinearLayoutManager(0)
        val gridConfig = Singletons.container
        val defaultHolder = if (Build.VERSION.SDK_INT >= 34) ObserverRegistry.instance
            else if (Build.VERSION.SDK_INT >= 30) Api30Implementations.instance
            else DefaultHolder.instance
        val insets = defaultHolder.computeMetrics(context!!, gridConfig.store).bounds
        linearLayoutManager.extraLayoutSpace = Rect(insets.left, insets.top, insets.right, insets.bottom).width()
        m.itemList.setLayoutManager(linearLayoutManager)
        m.itemList.setHasFixedSize(false)
        m.itemList.setItemViewCacheSize(10)
        cOM6_2(0).throws_(m.itemList)
        m.itemList.package_(ItemSpacingDecoration())
        val productAdapter = PurchaseAdapter(ItemDiffCallback(7))
        productAdapter.fragmentRef = WeakReference<PurchaseFragment>(this)
        productAdapter.lifecycleOwner = coM6_2(java.lang.Boolean.FALSE)
        this.productAdapter = productAdapter
        productAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        m.itemList.setAdapter(this.productAdapter)
        m.selectAllCheckBox.setOnCheckedChangeListener(
            CheckedChangeListener(
                this,
                0
            )
        )

        val billingClient = activityRef.billingClient
        if (billingClient != null && billingClient.isReady()) {
            querySkuDetails(activityRef)
        }
        else {
            activityRef.startBillingConnection()
            (AppContainer.getApplication() as MainApplication).workHandler.postDelayed(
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
                    for (i in 0 until cartContent.childCount) {
                        val holder2 = m.itemList.c(m.itemList.getChildAt(i))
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

    override fun onStart(owner: LifecycleOwner) {
        (AppContainer.getApplication() as MainApplication).mainHandler.post(StartupCheckRunnable(this, 0))
    }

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
            val taggedLogger = TaggedLogger()
            taggedLogger.productType = "inapp"
            billingClient.throw_(taggedLogger.build(), ScheduledTask(3, this, activityRef))
        }
        catch (e: Exception) {
            m.progressIndicator.setVisibility(View.GONE)
            m.statusLabel.setVisibility(View.VISIBLE)
            (AppContainer.getApplication() as MainApplication).logError("PurchaseFragment.querySkuDetailsAsync()", e)
        }
    }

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
                BillingActivity.lastCheckTime = 0L
                val details = vr as ProductDetails

                val detailsBuilder = DispatchHolder(20, false)
                detailsBuilder.primary = details
                if (details.throws_() != null) {
                    val token = details.throws_()!!.default__2
                    if (token != null) {
                        detailsBuilder.secondary = token
                    }
                }
                zzbe.zzc(
                    detailsBuilder.primary as ProductDetails?,
                    "ProductDetails is required for constructing ProductDetailsParams."
                )
                if ((detailsBuilder.primary as ProductDetails).private_ != null) {
                    zzbe.zzc(
                        detailsBuilder.secondary as String?,
                        "offerToken is required for constructing ProductDetailsParams for subscriptions."
                    )
                }
                val details2 = CoM1_2(detailsBuilder)
                val productParams = lPt1.const_
                val params = arrayOf<Any>(details2)
                ChainCleaner.checkNotNullElements(1, params)
                val details3 = lPt1.continue_(1, params)

                val builder = ArrayList(details3)

                val isEmpty = builder.isEmpty()
                if (isEmpty) {
                    throw IllegalArgumentException("Details of the products must be provided.")
                }
                builder.forEach(
                    com4_2()
                )
                val billingFlowParams = ConnectivityMonitor()
                billingFlowParams.connected =
                    !isEmpty && !(builder[0] as CoM1_2).throws_.default__2.optString("packageName").isEmpty()
                val isNullOrEmpty = TextUtils.isEmpty(null as String?) && TextUtils.isEmpty(null as String?)
                val isNullOrEmpty2 = TextUtils.isEmpty(null as String?)
                if (!isNullOrEmpty && !isNullOrEmpty2) {
                    throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                }
                val updateParams = SignatureComponentHelper()
                billingFlowParams.state = updateParams
                billingFlowParams.networkCallback = ArrayList<Any>()
                billingFlowParams.holder = zzco.zzk(builder)
                billingBound.launchBillingFlow(activityRef, billingFlowParams)
            }
        }
    }
}
