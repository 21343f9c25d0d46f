package editor;

import android.view.View;

import app.ui.binding.TimePickerHelper;
import hu.selronia.quatedex.db.AlarmEntity;
import hu.selronia.quatedex.ui.alarm.AlarmEditFragment;

/** The alarm edit screen's clicks: kind 0 the toolbar's back (close), 1 the time field (time picker, request 1). */
public final class EditorClickListener implements View.OnClickListener {
    public final int kind;
    public final AlarmEditFragment fragment;

    public EditorClickListener(AlarmEditFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.confirmAndClose();
            return;
        }
        AlarmEntity alarm = (AlarmEntity) fragment.getViewModel().alarm.getValue();
        // Ignored until the alarm is loaded; the field's hint, if any, is the picker's title.
        if (alarm != null) {
            TimePickerHelper.showTimePicker(fragment.getParentFragmentManager(), fragment, 1,
                    java.util.Objects.toString(fragment.binding.notesInput.getHint(), null), alarm.getTime(), false);
        }
    }
}
