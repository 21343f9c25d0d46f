package hu.selronia.quatedex.ui.watch_face;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import hu.selronia.quatedex.R;

/**
 * The watch-face screen's buttons: kind 0 opens the templates a new custom face starts from; kind 1 imports a
 * file into the current page (a watch face on the watch's faces page, request 1; a custom face on
 * the custom faces page, request 3), a purchased option as the menu's Import item.
 */
public final class ClickListener implements View.OnClickListener {
    public final WatchFaceMainFragment owner;
    public final int kind;

    public ClickListener(WatchFaceMainFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (!com.google.android.material.sidesheet.Com1_2.f() || owner.isOverlayVisible()) {
            return;
        }
        if (kind == 0) {
            NavHostFragment.findNavController(owner).navigate(R.id.watchFaceEditNewFragment, new Bundle());
            return;
        }
        if (!owner.getAdManager().isUnlocked()) {
            return;
        }
        int requestCode = owner.binding != null && owner.binding.pager.getCurrentItem() == 2 ? 3 : 1;
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        try {
            owner.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            owner.startActivityForResult(Intent.createChooser(intent, null), requestCode);
        }
    }
}
