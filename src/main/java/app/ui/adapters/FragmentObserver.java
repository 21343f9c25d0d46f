/*
 * One Observer class serves both the reminder list and the reminder editor, and mode picks its
 * work. Mode 6, built with the editor, fills the editor from a loaded reminder, and a null
 * reminder finishes editing. Mode 0, built with the list fragment, reacts to each change by
 * creating a Pager and observing its PagingData with a new mode-1 observer on the fragment's view
 * lifecycle. Any other mode passes each PagingData it receives to the fragment's adapter. Modes 0
 * and 1 thus chain from the first observed list to the paged rows on screen.
 */
package app.ui.adapters;

import androidx.lifecycle.Observer;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import sources.ReminderSourceProvider;

import hu.selronia.quatedex.ui.reminder.ReminderFragment;
import hu.selronia.quatedex.ui.reminder.ReminderEditFragment;
import hu.selronia.quatedex.db.ReminderEntity;
import app.ui3.TimeUtils;

import java.util.List;

public final class FragmentObserver implements Observer {
    public final int mode;
    public final ReminderFragment fragment;
    /** The reminder editor, for mode 6. */
    public final ReminderEditFragment editFragment;

    public FragmentObserver(ReminderFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.editFragment = null;
    }

    public FragmentObserver(ReminderEditFragment editFragment, int mode) {
        this.mode = mode;
        this.fragment = null;
        this.editFragment = editFragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.mode) {
            case 6: {
                // The reminder editor's loaded reminder: its times and week days are shown (the
                // days of the one the view model holds); none closes the editor.
                ReminderEditFragment frag = this.editFragment;
                ReminderEntity reminder = (ReminderEntity) value;
                if (reminder == null) {
                    frag.finishEditing();
                    break;
                }
                frag.binding.noteInput.setText(TimeUtils.formatTime(TimeUtils.atTimeOfDay(null, reminder.getStartTime())));
                frag.binding.timeInput.setText(TimeUtils.formatTime(TimeUtils.atTimeOfDay(null, reminder.getEndTime())));
                // The day toggles read the view model's reminder rather than the observed value,
                // so that reminder must be non-null here.
                ReminderEntity held = (ReminderEntity) frag.viewModel.reminderLive.getValue();
                // bindWeekDayToggles takes the seven day flags Sunday first.
                TimeUtils.bindWeekDayToggles(frag.binding.dayMon, frag.binding.dayTue, frag.binding.dayWed, frag.binding.dayThu,
                        frag.binding.dayFri, frag.binding.daySat, frag.binding.daySun, frag.calendar, held.isDaySunday(),
                        held.isDayMonday(), held.isDayTuesday(), held.isDayWednesday(), held.isDayThursday(), held.isDayFriday(),
                        held.isDaySaturday());
                break;
            }
            case 0: {
                List list = (List) value;
                ReminderFragment frag = this.fragment;
                // Pages of 3 items, a prefetch distance of 2, no placeholders and a first load of
                // 6 items. Each emission of the observed list builds and observes a new Pager.
                PagingConfig pagingConfig = new PagingConfig(3, 2, false, 6);
                ReminderSourceProvider sourceProvider = new ReminderSourceProvider(frag, 7);
                PagingLiveData.getLiveData(new Pager(pagingConfig, sourceProvider))
                        .observe(frag.getViewLifecycleOwner(), new FragmentObserver(frag, 1));
                break;
            }
            default: {
                PagingData data = (PagingData) value;
                ReminderFragment frag = this.fragment;
                // submitData runs on the view lifecycle, so paging work stops when the fragment's
                // view is destroyed.
                frag.adapter.submitData(frag.getViewLifecycleOwner().getLifecycle(), data);
            }
        }
    }
}
