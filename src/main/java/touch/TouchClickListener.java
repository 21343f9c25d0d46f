package touch;

import android.content.Intent;
import android.media.RingtoneManager;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.dialog2.IconListDialog;
import app.dialog2.NumberPickerSheet;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.touch.TouchFunctionFragment;

/**
 * The touch screen's buttons. Record buttons (kinds 0, 3, 6, 9, 10: volume down, mute,
 * flashlight, music, volume up) record a new pattern; clear buttons (2, 5, 7, 12) remove that
 * function's pattern; the volume steps (1 down, 11 up) are picked with a number sheet (requests 4
 * and 3); the mute function's ringer mode (4) with a list sheet (request 2); the phone-search
 * ringtone (8) with the system ringtone picker (request 1).
 */
public final class TouchClickListener implements View.OnClickListener {
    public final TouchFunctionFragment fragment;
    public final int kind;

    public TouchClickListener(TouchFunctionFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        TouchFunctionFragment f = fragment;
        switch (kind) {
            case 0:
            case 3:
            case 6:
            case 9:
            case 10:
                f.startRecording(view);
                return;
            case 2:
                clear(f.viewModel.musicVolumeDownPattern);
                return;
            case 5:
                clear(f.viewModel.mutePattern);
                return;
            case 7:
                clear(f.viewModel.flashlightPattern);
                return;
            case 12:
                clear(f.viewModel.musicVolumeUpPattern);
                return;
            case 1:
                pickVolumeStep(4, String.valueOf(f.binding.volumeDownLabel.getText()), f.viewModel.musicVolumeDownValue);
                return;
            case 11:
                pickVolumeStep(3, String.valueOf(f.binding.volumeUpLabel.getText()), f.viewModel.musicVolumeUpValue);
                return;
            case 4: {
                // The generic list sheet (titles and values); MapListDialog is the watch-face font list, whose rows
                // are "group|name" pairs with a font preview.
                IconListDialog.newInstance(f, 2, String.valueOf(f.binding.muteLabel.getText()), null,
                        new String[]{f.getString(R.string.touch_ringer_mode_vibrate), f.getString(R.string.label_silent)},
                        new String[]{"VIBRATE", "SILENT"}, (String) f.viewModel.muteRingerMode.getValue())
                        .show(f.getParentFragmentManager(), IconListDialog.class.getSimpleName());
                return;
            }
            default: {
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
                f.startActivityForResult(intent, 1);
            }
        }
    }

    private static void clear(MutableLiveData pattern) {
        pattern.setValue(null);
    }

    /** Volume steps 1 to 10, starting at the stored one. */
    private void pickVolumeStep(int requestCode, String title, MutableLiveData value) {
        Object current = value.getValue();
        NumberPickerSheet.newInstance(fragment, requestCode, title, 1, 10, current instanceof Integer ? (Integer) current : 2, null)
                .show(fragment.getParentFragmentManager(), NumberPickerSheet.class.getSimpleName());
    }
}
