/*
 * Serves two RecyclerView lists, and every method switches on the final viewType to decide how to
 * cast the untyped fields. For corrections, data is a SortedList of NotificationCorrection, and
 * binding reads the fragment's selected group to decide whether rows are editable. For icons,
 * drawableIds is an int array and animator an AnimatorSet. refreshItems copies the real correction
 * rows back into the view model list.
 */
package app.notification;

import android.animation.AnimatorSet;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.fragment.app.Fragment;

import app.dialog2.IconListSheet;
import app.dialog2.IconViewHolder;

import resources.DrawableResolver;

import hu.selronia.quatedex.db.NotificationCorrection;
import hu.selronia.quatedex.db.NotificationGroupEntity;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * One adapter serves two lists, chosen by viewType. Type 0 shows the corrections of a
 * CorrectionFragment held in data. Any other type shows the icons in drawableIds for an
 * IconListSheet. So data holds the correction list in type 0 and the sheet's icon values otherwise
 * (animator holds the selection animator),
 * and fragmentRef must point to the matching fragment.
 */
public final class ItemListAdapter extends RecyclerView.Adapter {

    public WeakReference<Fragment> fragmentRef;

    /**
     * Index of the highlighted icon. Only that row gets setSelected(true) and the animator, and a
     * value outside the range, such as -1, highlights nothing.
     */
    public int selectedIndex;

    public final int viewType;

    /**
     * Declared Cloneable so it can hold an int[], and it is only ever read as an int array.
     */
    public Cloneable drawableIds;

    public Object data;

    /** The icon sheet's selection animator (IconListSheet sets and ends it). */
    public Object animator;

    public ItemListAdapter(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Clears and refills the same List object held by the view model's items, in the SortedList's
     * order, skipping the id -1 placeholder. For example, rows with ids 5, 9 and -1 leave [5, 9].
     * No new LiveData value is set.
     */
    public void refreshItems() {
        List items = (List) ((CorrectionFragment) fragmentRef.get()).viewModel.items.getValue();
        if (items != null) {
            items.clear();
        }
        List correctionList = (List) ((CorrectionFragment) fragmentRef.get()).viewModel.items.getValue();
        SortedList result = (SortedList) this.data;
        for (int i = 0; i < result.size(); i++) {
            NotificationCorrection correction = (NotificationCorrection) result.get(i);
            if (correction.id != -1L) {
                correctionList.add(correction);
            }
        }
    }

    @Override
    public final int getItemCount() {
        // A null SortedList or null array gives 0 rows, so the list shows empty until they are
        // set.
        switch (viewType) {
            case 0:
                SortedList data = (SortedList) this.data;
                if (data != null) {
                    return data.size();
                }
                break;
            default:
                int[] ids = (int[]) drawableIds;
                if (ids != null) {
                    return ids.length;
                }
                break;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewType) {
            case 0: {
                EditRowHolder holder = (EditRowHolder) viewHolder;
                NotificationGroupEntity group = (NotificationGroupEntity) ((CorrectionFragment) fragmentRef.get())
                        .viewModel.selectedGroup.getValue();
                // rows can only be edited while monitoring with corrections turned on
                boolean editable = group.isMonitoring() && group.isCorrection();
                // setBackground(null) removes the edit text's default underline, so the fields
                // render without it.
                holder.nameInput.setEnabled(editable);
                holder.nameInput.setBackground(null);
                AppCompatEditText replacementInput = holder.noteInput;
                replacementInput.setEnabled(editable);
                replacementInput.setBackground(null);
                holder.editButton.setEnabled(editable);
                holder.testButton.setEnabled(editable);
                NotificationCorrection correction = (NotificationCorrection) ((SortedList) this.data).get(position);
                holder.nameInput.setText(correction.find);
                replacementInput.setText(correction.replace);
                View confirmButton = holder.saveButton;
                // an id of -1 marks the empty row for adding a new correction
                if (correction.id == -1L) {
                    // The placeholder row shows only the edit button, and a saved row shows only
                    // the test button. The save button starts hidden in both cases.
                    confirmButton.setVisibility(View.INVISIBLE);
                    holder.testButton.setVisibility(View.INVISIBLE);
                    holder.editButton.setVisibility(View.VISIBLE);
                    // The hint is only set when none is present, so a recycled holder keeps an
                    // existing hint.
                    if (replacementInput.getHint() == null) {
                        replacementInput.setHint(((CorrectionFragment) fragmentRef.get()).getString(2132017821));
                    }
                } else {
                    // A saved row with empty replacement text drops the hint left from a
                    // placeholder binding.
                    if (replacementInput.getText().toString().isEmpty()) {
                        replacementInput.setHint(null);
                    }
                    holder.editButton.setVisibility(View.INVISIBLE);
                    confirmButton.setVisibility(View.INVISIBLE);
                    holder.testButton.setVisibility(View.VISIBLE);
                }
                return;
            }
            default: {
                IconViewHolder holder = (IconViewHolder) viewHolder;
                Drawable drawable = DrawableResolver.resolve(((IconListSheet) fragmentRef.get()).getContext(),
                        ((int[]) drawableIds)[position]);
                holder.iconView.setImageDrawable(drawable);
                boolean selected = position == selectedIndex;
                holder.iconView.setSelected(selected);
                // The single shared AnimatorSet is ended if it is running, then retargeted to this
                // holder's view and restarted. Any exception is swallowed so binding still
                // finishes.
                if (selected) {
                    AnimatorSet animator = (AnimatorSet) this.animator;
                    if (animator != null) {
                        try {
                            if (animator.isStarted()) {
                                animator.end();
                            }
                            animator.setTarget(holder.iconView);
                            animator.start();
                        } catch (Exception e) {
                        }
                    }
                }
                // Each layer of each LayerDrawable frame gets a level from its frame index, and
                // gradient layers get alpha 122 before the animation starts. With 5 frames, frame
                // 2 gives 2*100/4 = 50, then 50*10000/100 = 5000.
                if (drawable instanceof AnimationDrawable) {
                    AnimationDrawable animation = (AnimationDrawable) drawable;
                    for (int frameIndex = 0; frameIndex < animation.getNumberOfFrames(); frameIndex++) {
                        if (animation.getFrame(frameIndex) instanceof LayerDrawable) {
                            LayerDrawable frame = (LayerDrawable) animation.getFrame(frameIndex);
                            for (int layerIndex = 0; layerIndex < frame.getNumberOfLayers(); layerIndex++) {
                                Drawable layer = frame.getDrawable(layerIndex);
                                // spread the levels of the frames evenly over 0..10000
                                layer.setLevel(frameIndex * 100 / (animation.getNumberOfFrames() - 1) * 10000 / 100);
                                if (layer instanceof GradientDrawable) {
                                    ((GradientDrawable) layer).setAlpha(122);
                                } else {
                                    boolean rotating = layer instanceof RotateDrawable;
                                }
                            }
                        }
                    }
                    animation.start();
                }
                return;
            }
        }
    }

    /**
     * The holder kind depends on the final viewType field, not on the i argument, so one adapter
     * instance only creates one kind.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        switch (viewType) {
            case 0: {
                View view = com.google.android.gms.internal.ads.cOm1_2.throw_(parent, 2131558773, parent, false);
                return new EditRowHolder(this, view);
            }
            default: {
                View view = com.google.android.gms.internal.ads.cOm1_2.throw_(parent, 2131558444, parent, false);
                return new IconViewHolder(this, view);
            }
        }
    }
}
