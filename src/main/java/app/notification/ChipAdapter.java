/*
 * Feeds a RecyclerView of icon chips from one of two hosts, chosen by mode. Mode 0 reads
 * alertItems from a NotificationSettingsFragment, and any other mode reads options from a
 * ChoiceListSheet; both are reached through the weak fragmentRef. A row is drawn selected when its
 * position equals selectedPosition, and that row also replays the one shared animator on its icon,
 * so the caller sets selectedPosition and animator and then rebinds.
 */
package app.notification;

import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.ChoiceListSheet;
import app.dialog2.IconHolder;

import java.lang.ref.WeakReference;

public final class ChipAdapter extends RecyclerView.Adapter {

    /**
     * Fixed at construction, and every method switches on it, so the host held in fragmentRef must
     * match the mode.
     */
    public final int mode;

    /**
     * Weak, so the adapter does not keep its host alive; it is read again on every count and bind.
     */
    public WeakReference fragmentRef;
    public int selectedPosition;
    public AnimatorSet animator;

    public ChipAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        switch (mode) {
            case 0:
                // Mode 0 reports zero rows while the reference is unset or its fragment has been
                // collected.
                return fragmentRef != null && fragmentRef.get() != null ?
                        ((NotificationSettingsFragment) fragmentRef.get()).alertItems.length : 0;
            default:
                return fragmentRef != null ? ((ChoiceListSheet) fragmentRef.get()).options.length : 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View result;
        switch (mode) {
            case 0:
                result = com.google.android.gms.internal.ads.cOm1_2.throw_(parent, 2131558768, parent, false);
                return new AlertViewHolder(this, result);
            default:
                View view = com.google.android.gms.internal.ads.cOm1_2.throw_(parent, 2131558442, parent, false);
                return new IconHolder(this, view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlertViewHolder handler;
        boolean isClicked;
        switch (mode) {
            case 0:
                handler = (AlertViewHolder) holder;
                // If the settings fragment is gone, the recycled row keeps whatever it showed
                // before.
                if (fragmentRef.get() != null) {
                    handler.iconView.setImageDrawable(((NotificationSettingsFragment) fragmentRef.get()).alertItems[position].icon);
                    // When the settings are disabled, every icon is drawn disabled and unselected,
                    // whatever selectedPosition holds.
                    if (((NotificationSettingsFragment) fragmentRef.get()).binding.enabled) {
                        handler.iconView.setEnabled(true);
                        isClicked = position == selectedPosition;
                        handler.iconView.setSelected(isClicked);
                        if (isClicked && animator != null) {
                            // Any exception while retargeting or starting is swallowed, so binding
                            // always finishes.
                            try {
                                // One AnimatorSet serves every row, so a running animation is
                                // ended before the set is moved to this icon; end() jumps it to
                                // its final values.
                                if (animator.isStarted()) {
                                    animator.end();
                                }
                                animator.setTarget(handler.iconView);
                                // In this mode the animation starts only after the platform's
                                // medium animation time.
                                animator.setStartDelay(
                                    ((NotificationSettingsFragment) fragmentRef.get()).getResources().getInteger(android.R.integer.config_mediumAnimTime));
                                animator.start();
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        handler.iconView.setEnabled(false);
                        handler.iconView.setSelected(false);
                    }
                }
                break;
            default:
                IconHolder imageView = (IconHolder) holder;
                imageView.iconView.setImageDrawable(((ChoiceListSheet) fragmentRef.get()).options[position].icon);
                // Builds a readable label from the option's themeInfo: for example, ALERT_X_Y
                // becomes X Y.
                imageView.iconView.setContentDescription(
                        ((ChoiceListSheet) fragmentRef.get()).options[position].themeInfo.toString()
                                .replace("ALERT_", "").replace("_", " "));
                isClicked = position == selectedPosition;
                imageView.iconView.setSelected(isClicked);
                if (isClicked && animator != null) {
                    try {
                        if (animator.isStarted()) {
                            animator.end();
                        }
                        // Same retarget-and-start steps as mode 0, but with no start delay set
                        // here.
                        animator.setTarget(imageView.iconView);
                        animator.start();
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }
}
