package app.ads;

import android.os.CountDownTimer;

/**
 * The countdown that RewardedAdDialogFragment starts when its dialog shows: its progress bar
 * (max 5000) runs down to empty over five seconds.
 */
public final class ChartFragment extends CountDownTimer {
    public final RewardedAdDialogFragment fragment;

    public ChartFragment(RewardedAdDialogFragment fragment) {
        super(5000, 50);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (fragment.binding != null) {
            fragment.binding.progressBar.setProgress((int) millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (fragment.binding != null) {
            fragment.binding.progressBar.setProgress(0);
        }
        fragment.timer = null;
    }
}
