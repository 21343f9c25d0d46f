package touch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.ui.binding.SettingsBaseBinding;
import hu.selronia.quatedex.ui.touch.TouchFunctionFragment;

/**
 * The end of a touch pattern recording (kind 0). A recording that ran its full time stores the
 * collected touch events, comma separated, as the pattern of the function whose record button was
 * pressed (view); the receiver goes, the screen's recording views go and the watch's touch
 * recognition is switched on again. A recording stopped with the screen (recording already false)
 * stores nothing, but the recording views go and recognition is switched on again all the same.
 */
public final class RecordingAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final TouchFunctionFragment fragment;
    public final View view;

    public RecordingAnimatorListener(int kind, TouchFunctionFragment fragment, View view) {
        this.kind = kind;
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        TouchFunctionFragment f = fragment;
        if (!f.recording) {
            f.resetRecordingUi();
            f.startTouchService();
            return;
        }
        f.recording = false;
        TouchEventReceiver receiver = f.touchReceiver;
        String pattern = receiver != null && receiver.events != null && !receiver.events.isEmpty()
                ? TextUtils.join(",", receiver.events) : null;
        f.stopRecording();
        f.resetRecordingUi();
        f.startTouchService();
        SettingsBaseBinding b = f.binding;
        if (pattern == null || b == null) {
            return;
        }
        MutableLiveData target = view == b.mutePatternButton ? f.viewModel.mutePattern
                : view == b.flashlightPatternButton ? f.viewModel.flashlightPattern
                : view == b.musicPatternButton ? f.viewModel.musicPattern
                : view == b.volumeUpPatternButton ? f.viewModel.musicVolumeUpPattern
                : view == b.volumeDownPatternButton ? f.viewModel.musicVolumeDownPattern
                : null;
        if (target != null) {
            target.setValue(pattern);
        }
    }
}
