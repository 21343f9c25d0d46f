package app.billing2;

import android.widget.CompoundButton;

import androidx.core.view.COm4;

import com.google.android.material.chip.Chip;

import hu.selronia.quatedex.ui.purchase.PurchaseFragment;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                ((PurchaseFragment) this.target).productAdapter.lifecycleOwner.setValue(isChecked);
                return;
            default:
                // Chip's own checked-state relay to its ChipGroup (library code that R8 merged into
                // this class; the app builds none of it, Chip keeps its own):
                /*
                Chip chip = (Chip) this.target;
                com.google.android.material.internal.COM1_2 checkedListener = chip.new_;
                if (checkedListener != null) {
                    com.google.android.material.internal.Com1_2 group = (com.google.android.material.internal.Com1_2) ((COm4) checkedListener).const_;
                    if (isChecked ? group.throws_(chip) : group.super_(chip, group.super_)) {
                        group.finally_();
                    }
                }
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.for_;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                    return;
                }
                */
                return;
        }
    }
}
