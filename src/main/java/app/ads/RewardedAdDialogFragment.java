/*
 * Modal dialog that loads and shows a rewarded interstitial and reports the outcome to its target
 * fragment through onActivityResult. newInstance puts request code 104 in both the arguments and
 * the target. loadAd swaps the progress layout for a spinner and starts a load handled by
 * RewardedLoadCallback. On dismiss, the flags decide the result code: cancelled gives 0, otherwise
 * rewarded gives 1, otherwise -1.
 */
package app.ads;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.coM1_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import app.core2.AppComponent;
import app.core2.AppGuardNames;
import app.core2.Logger2;
import app.core2.SharedHolder;
import app.dialog.RoundedCornerDialog;
import resources.DrawableResolver;
import app.ui.binding.ProgressBinding;

public final class RewardedAdDialogFragment extends androidx.appcompat.app.AppCompatDialogFragment {

    /**
     * Exists from onCreateDialog until onDestroyView; loadAd writes to it, so it must be called in
     * between.
     */
    public ProgressBinding binding;
    /**
     * Set only by onCancel. onDismiss checks it before rewarded, so a cancel outranks a reward.
     */
    public boolean cancelled = false;
    /**
     * Created by DialogShowListener mode 0 when the dialog shows.
     */
    public ChartFragment timer;
    /**
     * Set by RewardedLoadCallback on success and cleared on failure; while it is non-null, loadAd
     * makes no new request.
     */
    public RewardedInterstitialAd rewardedAd;
    /**
     * Set only by handleReward(null).
     */
    public boolean rewarded = false;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // The result of super is discarded; the dialog comes from the RoundedCornerDialog builder
        // below.
        super.onCreateDialog(bundle);
        androidx.navigation.NavController navController = NavHostFragment.findNavController(this);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        this.binding = (ProgressBinding) androidx.databinding.DataBindingUtil.inflate(inflater, 2131558438, null, false);
        // findNavController throws unless this fragment sits under a NavHostFragment.
        this.binding.setLifecycleOwner(navController.getCurrentBackStackEntry());
        // Max and progress are both 5000, so the bar starts full.
        this.binding.progressBar.setMax(5000);
        this.binding.progressBar.setProgress(5000);
        RoundedCornerDialog builder = new RoundedCornerDialog(getContext(), 0);
        // Both texts are looked up by name as string resources in the app's package, using names
        // from AppGuardNames.resolve.
        int RewardedAdTitleId = getResources().getIdentifier(AppGuardNames.resolve("", new byte[] {}), "string", getContext().getPackageName());
        // The resolved texts, the binding's content view and drawable 2131231004 are written
        // straight into the builder's params fields.
        coM1_2 p = (coM1_2) builder.alertParams;
        p.super_ = p.throws_.getText(RewardedAdTitleId);
        int RewardedAdCancelId = getResources().getIdentifier(AppGuardNames.resolve("", new byte[] {}), "string", getContext().getPackageName());
        p.while_ = p.throws_.getText(RewardedAdCancelId);
        p.protected_ = this.binding.contentView;
        p.finally_ = DrawableResolver.getDrawable(getContext(), 2131231004);
        // The only button uses the platform cancel label and cancels, so it goes through onCancel
        // and sets cancelled.
        builder.setPositiveButton(android.R.string.cancel, new CancelClickListener());
        Dialog dialog = builder.create();
        // Touching outside does not close the dialog, but back still cancels because the fragment
        // is cancelable.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(true);
        dialog.setOnShowListener(new DialogShowListener(this, 0));
        dialog.getWindow().setWindowAnimations(2132083177);
        return dialog;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The timer is stopped here so it cannot keep running once the binding is released.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        this.binding = null;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        // Without a target no result is sent. Example: a cancel sends request 104 with result 0; a
        // reward sends 1; any other close sends -1.
        if (getTargetFragment() != null) {
            if (this.cancelled) {
                getTargetFragment().onActivityResult(getArguments().getInt("com.example.app.action.REQUEST_CODE"), 0, null);
            } else if (this.rewarded) {
                getTargetFragment().onActivityResult(getArguments().getInt("com.example.app.action.REQUEST_CODE"), 1, null);
            } else {
                getTargetFragment().onActivityResult(getArguments().getInt("com.example.app.action.REQUEST_CODE"), -1, null);
            }
        }
        super.onDismiss(dialogInterface);
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Dialog.cancel calls this before dismissing, so onDismiss already sees cancelled as true.
        this.cancelled = true;
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    public static RewardedAdDialogFragment newInstance(Fragment fragment) {
        RewardedAdDialogFragment rewardedAdDialog = new RewardedAdDialogFragment();
        Bundle bundle = new Bundle();
        // The same code, 104, is stored in the arguments and used as the target request code, and
        // onDismiss reads it back from the arguments.
        bundle.putInt("com.example.app.action.REQUEST_CODE", 104);
        rewardedAdDialog.setArguments(bundle);
        rewardedAdDialog.setTargetFragment(fragment, 104);
        return rewardedAdDialog;
    }

    public static boolean notShowing(FragmentManager fragmentManager) {
        // Uses the same tag as showDialog, so this is true only when no dialog with that tag is in
        // the manager.
        return fragmentManager.findFragmentByTag(RewardedAdDialogFragment.class.getSimpleName()) == null;
    }

    public final void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, RewardedAdDialogFragment.class.getSimpleName());
    }

    /** notShowing and showDialog under the upload screen's names. */
    public static boolean canShow(FragmentManager fragmentManager) {
        return notShowing(fragmentManager);
    }

    public final void show(FragmentManager fragmentManager) {
        showDialog(fragmentManager);
    }

    /**
     * Does nothing when the host AdActivity's canLoadAds is false or monitoring is enabled. A
     * missing context or an ad that is already loaded goes straight to handleReward(null).
     */
    public final void loadAd(int id, boolean isMonitoringEnabled) {
        if (((AdActivity) requireActivity()).canLoadAds.get() && !isMonitoringEnabled) {
            this.binding.messageText.setVisibility(4);
            this.binding.statusText.setVisibility(4);
            this.binding.progressBar.setVisibility(4);
            // 4 is INVISIBLE, which keeps the layout space, and 0 is VISIBLE for the spinner.
            this.binding.spinner.setVisibility(0);
            if (getContext() != null && this.rewardedAd == null) {
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                getContext();
                AdActivity.setAdMuted(false);
                // id is a string resource used as the unit id; the callback compares it against
                // its fallback unit and the loaded ad's id.
                RewardedInterstitialAd.load(getContext(), getString(id), adRequestBuilder.build(), new RewardedLoadCallback(this, id));
                return;
            }
            handleReward(null);
        }
    }

    /**
     * A non-null item dismisses without setting rewarded. A null item sets rewarded and then
     * dismisses only if the dialog is showing; a failure to dismiss is logged under the tag plus
     * ".onAdRewarded".
     */
    public final void handleReward(RewardItem rewardItem) {
        if (rewardItem != null) {
            dismiss();
            return;
        }
        this.rewarded = true;
        if (getDialog() != null && getDialog().isShowing()) {
            try {
                dismiss();
            } catch (Exception ex) {
                Logger2 logger = SharedHolder.getInstance();
                String s = getTag() + ".onAdRewarded";
                ((AppComponent) logger).logError(s, ex);
            }
        }
    }
}
