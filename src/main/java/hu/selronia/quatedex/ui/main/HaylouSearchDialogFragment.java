/*
 * Shows a watch-search dialog with a live signal-strength reading. onCreateDialog builds the
 * dialog around the inflated binding, takes the icon's AnimationDrawable and shows the empty
 * state. onResume registers a receiver for the RSSI result action and schedules pollTask after 500
 * ms. updateSignal renders rssi as a number plus one of five animation frames. release stops the
 * animation, drops pending handler work and unregisters the receiver; it runs on pause, on dismiss
 * and when the view is destroyed, so each resume registers again.
 */
package hu.selronia.quatedex.ui.main;

import app.ui2.SearchDialogTask;
import app.ui2.ClickHandler;
import callbacks.AuthResultReceiver;
import app.ui2.NoOpDialogListener;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.app.coM1_2;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.core2.AlertType;

import app.ui.binding.CardActionBinding;

import app.dialog.RoundedCornerDialog;

import hu.selronia.quatedex.MiBandIntentService;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import resources.DrawableResolver;

import compat.PermissionChecker;

public final class HaylouSearchDialogFragment extends AppCompatDialogFragment {

    public CardActionBinding binding;

    public AnimationDrawable signalAnimation;
    /**
     * 0 means no reading yet, and updateSignal then shows the empty state.
     */
    public int rssi = 0;
    public Intent resultIntent = null;
    public AuthResultReceiver rssiReceiver;
    public Handler pollHandler = null;
    public SearchDialogTask pollTask = null;
    public Handler handler = null;
    public SearchDialogTask pendingTask = null;

    /**
     * Can run more than once: every step checks its field first, and the receiver is nulled after
     * unregistering, so a later call skips it.
     */
    public void release() {
        if (signalAnimation.isRunning()) {
            signalAnimation.stop();
            signalAnimation.selectDrawable(0);
        }
        if (pollHandler != null) {
            // Passing null removes every pending callback and message, including a posted
            // pollTask.
            pollHandler.removeCallbacksAndMessages(null);
        }
        if (pollTask != null) {
            pollTask = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (pendingTask != null) {
            pendingTask = null;
        }
        if (rssiReceiver != null) {
            getContext().unregisterReceiver(rssiReceiver);
            // Clearing the weak reference stops the unregistered receiver from reaching this
            // fragment.
            final Reference fragmentRef = rssiReceiver.fragmentRef;
            if (fragmentRef != null && fragmentRef.get() != null) {
                rssiReceiver.fragmentRef.clear();
                rssiReceiver.fragmentRef = null;
            }
            rssiReceiver = null;
        }
    }

    public void updateSignal() {
        if (rssi != 0) {
            binding.icon.setEnabled(true);
            binding.title.setText(String.valueOf(rssi));
            if (binding.subtitle.getVisibility() != View.VISIBLE) {
                binding.subtitle.setVisibility(View.VISIBLE);
            }

            // Smaller magnitude means a stronger signal. -60 gives frame 0, -72 gives frame 1, -88
            // gives frame 3, and -95 or beyond gives frame 4.
            final int abs = Math.abs(rssi);

            if (abs < 68) {
                signalAnimation.selectDrawable(0);

            } else if (abs < 76) {
                signalAnimation.selectDrawable(1);

            } else if (abs < 84) {
                signalAnimation.selectDrawable(2);

            } else if (abs < 90) {
                signalAnimation.selectDrawable(3);

            } else {
                signalAnimation.selectDrawable(4);
            }

        } else {
            binding.icon.setEnabled(false);
            binding.title.setText("");
            binding.subtitle.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        final NavController navController = NavHostFragment.findNavController(this);

        final LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = (CardActionBinding) androidx.databinding.DataBindingUtil.inflate(inflater, 2131558508, null, false);
        // Bound views follow the current back-stack entry's lifecycle.
        binding.setLifecycleOwner(navController.getCurrentBackStackEntry());

        final Drawable iconAlert = DrawableResolver.getDrawable(getContext(), 2131231296);
        final RoundedCornerDialog builder = new RoundedCornerDialog(getContext(), 0);
        final coM1_2 dialogParams = (coM1_2) builder.params;
        dialogParams.super_ = getString(
                2132017410,
                getString(2132017409));
        dialogParams.finally_ = iconAlert;
        dialogParams.protected_ = binding.getRoot();
        builder.setNegativeButton(android.R.string.ok, new NoOpDialogListener(0));

        handler = new Handler();

        binding.button.setOnClickListener(new ClickHandler(this, 0));

        final Dialog dialog = builder.create();
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);

        // The cast requires the icon's drawable to be an AnimationDrawable. updateSignal and
        // release pick its frames by index.
        signalAnimation = (AnimationDrawable) binding.icon.getDrawable();
        signalAnimation.setEnterFadeDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
        signalAnimation.setExitFadeDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));

        dialog.getWindow().setWindowAnimations(2132083178);

        // rssi is still 0 here, so the dialog opens with the icon disabled, the title empty and
        // the subtitle invisible.
        updateSignal();

        return dialog;
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            binding.button.setOnClickListener(null);
        }

        // Runs while signalAnimation and the handlers are still set, because they are nulled only
        // after the super call.
        release();

        super.onDestroyView();

        signalAnimation = null;
        resultIntent = null;
        pollHandler = null;
        handler = null;
        binding = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // A selected button sends the ALERT_SEARCH_WATCH_STOP action to the service before the
        // dialog closes.
        if (binding != null && binding.button.isSelected()) {
            final Intent alertIntent = new Intent(getContext(), MiBandIntentService.class);
            alertIntent.setAction(AlertType.ALERT_SEARCH_WATCH_STOP.toString());
            MiBandIntentService.enqueueWork(getContext().getApplicationContext(), alertIntent);
        }

        release();

        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Unregistering here leaves rssiReceiver null, so the next onResume registers a fresh
        // receiver and restarts polling.
        release();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The null check keeps the same receiver from being registered twice.
        if (rssiReceiver == null) {
            rssiReceiver = new AuthResultReceiver(1);
            rssiReceiver.fragmentRef = new WeakReference<>(this);

            PermissionChecker.registerReceiver(
                    getContext(),
                    rssiReceiver,
                    new IntentFilter("com.example.app.action.READ_RSSI_RESULT"),
                    4/*RECEIVER_NOT_EXPORTED*/);

            // pollTask and pollHandler are reused when they already exist. Only the first poll is
            // scheduled here, 500 ms after resuming.
            if (isResumed()) {
                if (pollTask == null) {
                    pollTask = new SearchDialogTask(this, 1);
                }
                if (pollHandler == null) {
                    pollHandler = new Handler();
                }
                pollHandler.postDelayed(pollTask, 500L);
            }
        }
    }
}
