/*
 * Lists in-app products on the purchase screen. Each row is a data-bound card that shows either an
 * owned state or a price with a buy button. Rows are created and bound only while the weakly held
 * PurchaseFragment exists. That fragment supplies the lifecycle owner, the owned-products cache
 * and the click handler for buying. Only products whose id is in the app's known product id list
 * are bound.
 */
package app.billing2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.SharedHolder;
import app.ui.binding.ChipItemBinding;
import app.ui.binding.ChipItemBindingImpl;

import com.android.billingclient.api.ProductDetails;

import hu.selronia.cubot.hello.HelloCubotApp;
import hu.selronia.quatedex.ui.purchase.PurchaseFragment;

import java.util.Arrays;
import java.util.stream.Stream;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

public final class PurchaseAdapter extends ListAdapter {
    /**
     * Held weakly so the adapter does not keep a destroyed fragment alive. It must be set before
     * rows are created, because onCreateViewHolder dereferences it.
     */
    public WeakReference fragmentRef;
    /**
     * Every row binding gets this as its observed value; CheckedChangeListener writes the checked
     * state into it.
     */
    public androidx.lifecycle.MutableLiveData lifecycleOwner;

    /**
     * Left empty because RecyclerView calls the payload overload below, which this class
     * overrides, so all binding happens there.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PurchaseViewHolder purchaseViewHolder = (PurchaseViewHolder) viewHolder;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // DataBindingUtil.inflate, which the release build had inlined (its default component and mapper):
        /*
        int initFlag = ChipItemBinding.initFlag;
        DataBinderMapperImpl mapper = androidx.databinding.cOM1_2.throws_;
        */
        ChipItemBinding chipItemBinding = (ChipItemBinding) androidx.databinding.DataBindingUtil.inflate(inflater, 2131558780, viewGroup, false);
        // Ties the row's LiveData observation to the fragment's view lifecycle, so bindings stop
        // observing when that view is destroyed.
        chipItemBinding.setLifecycleOwner(((PurchaseFragment) this.fragmentRef.get()).getViewLifecycleOwner());
        PurchaseViewHolder purchaseViewHolder = new PurchaseViewHolder(chipItemBinding.getRoot());
        purchaseViewHolder.binding = chipItemBinding;
        return purchaseViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        PurchaseViewHolder purchaseViewHolder2 = (PurchaseViewHolder) viewHolder;
        if (this.fragmentRef.get() != null) {
            ProductDetails productDetails = (ProductDetails) getItem(i);
            // The fragment is reached again through the adapter that owns the holder; a holder no
            // longer attached to an adapter gives null and is skipped.
            PurchaseAdapter purchaseAdapter = (PurchaseAdapter) purchaseViewHolder2.getBindingAdapter();
            if (purchaseAdapter != null) {
                Reference reference = purchaseAdapter.fragmentRef;
                if (reference != null) {
                    PurchaseFragment purchaseFragment = (PurchaseFragment) reference.get();
                    if (purchaseFragment != null) {
                        SharedHolder.getApp();
                        Stream stream = Arrays.stream(HelloCubotApp.productIds);
                        String productId = productDetails.getProductId();
                        // A product whose id is not in the known list leaves the row as it was.
                        if (stream.anyMatch(new ItemMatcher(productId, 0))) {
                            ChipItemBindingImpl chipItemBindingImpl = (ChipItemBindingImpl) purchaseViewHolder2.binding;
                            chipItemBindingImpl.productDetails = productDetails;
                            synchronized (chipItemBindingImpl) {
                                // Setting the dirty bit, notifying and invalidating all make the
                                // next executePendingBindings rebind with the new product.
                                chipItemBindingImpl.mDirtyFlags |= 2L;
                            }
                            chipItemBindingImpl.notifyPropertyChanged(21);
                            chipItemBindingImpl.invalidateAll();
                            purchaseViewHolder2.binding.setObservedValue(((PurchaseAdapter) purchaseViewHolder2.getBindingAdapter()).lifecycleOwner);
                            // Owned state comes from the fragment's cache; a product missing from
                            // it counts as not owned.
                            if ((Boolean) ((PurchaseFragment) purchaseAdapter.fragmentRef.get()).productCache.getOrDefault(productDetails.getProductId(), Boolean.FALSE)) {
                                purchaseViewHolder2.binding.rootCard.setChecked(true);
                                purchaseViewHolder2.binding.checkedText.setChecked(true);
                                purchaseViewHolder2.binding.statusChip.setVisibility(8);
                                // Clearing the tag and listener stops a recycled owned row from
                                // starting a purchase.
                                purchaseViewHolder2.binding.actionButton.setTag(null);
                                purchaseViewHolder2.binding.actionButton.setOnClickListener(null);
                                purchaseViewHolder2.binding.actionButton.setVisibility(8);
                            } else {
                                purchaseViewHolder2.binding.rootCard.setChecked(false);
                                purchaseViewHolder2.binding.checkedText.setChecked(false);
                                purchaseViewHolder2.binding.statusChip.setVisibility(0);
                                // The tag carries the product, so the fragment's click handler
                                // knows which product to buy.
                                purchaseViewHolder2.binding.actionButton.setTag(productDetails);
                                purchaseViewHolder2.binding.actionButton.setOnClickListener(purchaseFragment);
                                purchaseViewHolder2.binding.actionButton.setVisibility(0);
                                // The status text is a string resource filled with the one-time
                                // offer's formatted price.
                                purchaseViewHolder2.binding.statusChip.setText(purchaseFragment.getString(2132017989, productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice()));
                            }
                            // Applies the pending binding changes now, so the row is correct
                            // before it is drawn.
                            purchaseViewHolder2.binding.executePendingBindings();
                        }
                    }
                }
            }
        }
    }

    public PurchaseAdapter(androidx.recyclerview.widget.DiffUtil.ItemCallback callback) {
        super(callback);
    }
}
