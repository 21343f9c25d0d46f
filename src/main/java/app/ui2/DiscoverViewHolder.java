/*
 * Holds the views of one row in the device discovery list and handles taps on it. The constructor
 * looks up each child view by resource id and registers this holder as the click listener of both
 * the row and its play button. onClick then splits on the clicked view's id. A row tap passes the
 * bound item's address and name to the fragment held by the adapter's reference. A play-button tap
 * opens the link stored in the button's tag, and an ActivityNotFoundException is logged instead of
 * thrown.
 */
package app.ui2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

import app.core2.AppComponent;
import app.core2.SharedHolder;
import hu.selronia.quatedex.ui.main.MainDiscoverBottomSheetFragment;

public final class DiscoverViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final DiscoverDeviceAdapter adapter;
    public MaterialTextView titleText;
    public MaterialTextView detailText;
    public MaterialTextView dateText;
    public MaterialTextView ratingText;
    public AppCompatCheckedTextView checkBox;
    public MaterialDivider divider;
    public View playButton;
    public MaterialTextView footerText;

    public DiscoverViewHolder(DiscoverDeviceAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleText = (MaterialTextView) view.findViewById(2131362524);
        this.detailText = (MaterialTextView) view.findViewById(2131362517);
        this.ratingText = (MaterialTextView) view.findViewById(2131362518);
        this.dateText = (MaterialTextView) view.findViewById(2131362521);
        this.checkBox = (AppCompatCheckedTextView) view.findViewById(2131362530);
        this.divider = (MaterialDivider) view.findViewById(2131362296);
        this.playButton = view.findViewById(2131362526);
        this.footerText = (MaterialTextView) view.findViewById(2131362527);

        // Both listeners point at this one object, so onClick has to tell the two sources apart by
        // view id.
        this.playButton.setOnClickListener(this);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        DiscoverDeviceAdapter adapter = this.adapter;
        if (viewId != 2131362526) {
            // getBindingAdapterPosition returns -1 while the row has no bound position, for
            // example during removal, and this check keeps adapter.items.get from getting that
            // index.
            if (this.getBindingAdapterPosition() > -1) {
                DiscoverItem bindingAdapterPosition = (DiscoverItem) adapter.items.get(this.getBindingAdapterPosition());
                // Items whose type reports unavailable are skipped, so tapping them does nothing.
                if (bindingAdapterPosition.miBandType.isAvailable()) {
                    MainDiscoverBottomSheetFragment.selectDevice((MainDiscoverBottomSheetFragment) adapter.fragmentRef.get(), bindingAdapterPosition.address, bindingAdapterPosition.name);
                }
            }
        } else {
            // The play button opens the link stored in the view's tag
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse((String) view.getTag()));
            intent.addFlags(1350565888);
            // Only ActivityNotFoundException is caught, and it goes to the app component's error
            // log, so a device with no app for the link does not crash here.
            try {
                MainDiscoverBottomSheetFragment fragment = (MainDiscoverBottomSheetFragment) adapter.fragmentRef.get();
                fragment.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ((AppComponent) SharedHolder.getComponent()).logError("MainDiscoverBottomSheetFragment Google Play", e);
            }
        }
    }
}
