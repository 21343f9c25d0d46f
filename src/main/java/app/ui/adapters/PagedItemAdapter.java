/*
 * Feeds four kinds of paged list from one adapter class: the mode fixed at construction picks how
 * rows are created and bound for reminders, alarms, do-not-disturb entries or watch-face previews.
 * onCreateViewHolder inflates a data-binding layout for the mode and gives it to a holder that
 * keeps a back reference to this adapter. onBindViewHolder and the two bind helpers read the paged
 * item and push it into the binding. They then format subtitles and titles through TimeUtils using
 * the shared calendar field. The owner must set fragmentRef and calendar before the first row is
 * created or bound, since both paths read them directly.
 */
package app.ui.adapters;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import alarm.AlarmViewHolder;
import app.ui.binding.DayToggleBinding;
import app.ui.binding.ProgressPanelBinding;
import app.ui.binding.ToggleChartBinding;
import app.ui.binding.ToggleChartBindingBase;
import app.ui.binding.ToggleRowBinding;
import app.ui.binding.ToggleRowBindingImpl;
import app.ui.binding.WatchFacePreviewBinding;
import app.core2.AppComponent;
import core.AppContainer;
import relationship.model.DensityHelper;
import dalnofen.DndItemViewHolder;
import watchface.ElementType;
import watchface.TextElement;
import preview.PreviewValues;
import strings.StringUtils;
import app.ui3.FontLoader;
import app.ui3.TimeUtils;

import hu.selronia.quatedex.db.AlarmEntity;
import hu.selronia.quatedex.db.DndEntity;
import hu.selronia.quatedex.db.ReminderEntity;
import hu.selronia.quatedex.model.WatchFaceModel;
import hu.selronia.quatedex.ui.alarm.AlarmFragment;
import hu.selronia.quatedex.ui.dnd.DndFragment;
import hu.selronia.quatedex.ui.reminder.ReminderFragment;
import hu.selronia.quatedex.ui.watch_face.WatchFaceEditNewFragment;
import hu.selronia.quatedex.ui.watch_face.WatchFaceItemViewHolder;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Map;

public final class PagedItemAdapter extends PagingDataAdapter {

    /**
     * Weak reference to the hosting fragment. Every create and bind path casts get() to the
     * fragment class of the current mode (ReminderFragment, AlarmFragment, DndFragment or
     * WatchFaceEditNewFragment), so it must point at that class and still be reachable while rows
     * are built.
     */
    public WeakReference fragmentRef;
    // A Calendar for the reminder, alarm and do-not-disturb lists, a PreviewValues for watch faces
    public Object calendar;
    // 0: reminders, 1: alarms, 2: do-not-disturb, anything else: watch faces
    public final int viewType;

    /**
     * The callback lets PagingDataAdapter diff successive PagingData so only changed rows are
     * rebound. The mode is final, so one adapter instance serves one kind of list for its whole
     * life.
     */
    public PagedItemAdapter(DiffUtil.ItemCallback callback, int mode) {
        super(callback);
        this.viewType = mode;
    }

    /**
     * Binds one alarm row. It stores the entity in the binding, sets alpha from screen density and
     * writes a subtitle of time and name. It then styles the seven weekday toggles and sets the
     * title to when the alarm next goes off. The holder must be an AlarmViewHolder and the item an
     * AlarmEntity for the casts to succeed.
     */
    private final void bindAlarm(RecyclerView.ViewHolder holder, int position) {
        AlarmViewHolder alarmHolder = (AlarmViewHolder) holder;
        AlarmEntity alarm = (AlarmEntity) getItem(position);

        ToggleChartBinding binding = (ToggleChartBinding) alarmHolder.binding;
        binding.toggleState = alarm;
        // The dirty flag is set while holding the binding's monitor, then notifyPropertyChanged
        // and invalidateAll schedule a rebind. executePendingBindings at the end of the method
        // runs it before returning, so a recycled row does not show the previous item's values.
        synchronized (binding) {
            binding.dirtyFlags |= 2L;
        }
        binding.notifyPropertyChanged(1);
        binding.invalidateAll();

        // Alpha comes from DensityHelper applied to the fragment's resources, so the fragment must
        // be attached for getContext() to return a context.
        alarmHolder.binding.setAlpha(DensityHelper.getDensity(((AlarmFragment) alarmHolder.adapter.fragmentRef.get()).getContext().getResources()));
        String timeFormatted = TimeUtils.formatTime(TimeUtils.atTimeOfDay((Calendar) alarmHolder.adapter.calendar, alarm.getTime()));
        SpannableString subtitle = new SpannableString(StringUtils.separate(timeFormatted, "  ").append(alarm.getName()).toString());
        // The span starts at the end of the time text and runs to the end of the string, so the
        // time stays full size and what follows it, including the name, shrinks to 80 percent.
        // With a five-character time such as 07:30 the span covers index 5 to the end.
        subtitle.setSpan(new RelativeSizeSpan(0.8f), timeFormatted.length(), subtitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        alarmHolder.binding.subtitle.setText(subtitle);

        // Each toggle gets a background built from the fragment's context before
        // bindWeekDayToggles sets its state, and each of the seven calls goes through fragmentRef
        // again.
        alarmHolder.binding.firstToggle.setBackgroundDrawable(com.google.android.material.sidesheet.Com1_2.final_(((AlarmFragment) alarmHolder.adapter.fragmentRef.get()).getContext()));
        alarmHolder.binding.secondToggle.setBackgroundDrawable(com.google.android.material.sidesheet.Com1_2.final_(((AlarmFragment) alarmHolder.adapter.fragmentRef.get()).getContext()));
        alarmHolder.binding.thirdToggle.setBackgroundDrawable(com.google.android.material.sidesheet.Com1_2.final_(((AlarmFragment) alarmHolder.adapter.fragmentRef.get()).getContext()));
        alarmHolder.binding.fourthToggle.setBackgroundDrawable(com.google.android.material.sidesheet.Com1_2.final_(((AlarmFragment) alarmHolder.adapter.fragmentRef.get()).getContext()));
        alarmHolder.binding.fifthToggle.setBackgroundDrawable(com.google.android.material.sidesheet.Com1_2.final_(((AlarmFragment) alarmHolder.adapter.fragmentRef.get()).getContext()));
        alarmHolder.binding.sixthToggle.setBackgroundDrawable(com.google.android.material.sidesheet.Com1_2.final_(((AlarmFragment) alarmHolder.adapter.fragmentRef.get()).getContext()));
        alarmHolder.binding.seventhToggle.setBackgroundDrawable(com.google.android.material.sidesheet.Com1_2.final_(((AlarmFragment) alarmHolder.adapter.fragmentRef.get()).getContext()));

        // Toggles are passed first to seventh with the day flags in Sunday-to-Saturday order,
        // while nextActiveTime below takes the flags Monday first, so the two orders must not be
        // swapped.
        TimeUtils.bindWeekDayToggles(alarmHolder.binding.firstToggle,
                alarmHolder.binding.secondToggle,
                alarmHolder.binding.thirdToggle,
                alarmHolder.binding.fourthToggle,
                alarmHolder.binding.fifthToggle,
                alarmHolder.binding.sixthToggle,
                alarmHolder.binding.seventhToggle,
                (Calendar) alarmHolder.adapter.calendar,
                alarm.isDaySunday(),
                alarm.isDayMonday(),
                alarm.isDayTuesday(),
                alarm.isDayWednesday(),
                alarm.isDayThursday(),
                alarm.isDayFriday(),
                alarm.isDaySaturday());

        if (alarm.isEnabled()) {
            // For an enabled alarm the next time comes from the calendar, the time of day and the
            // day flags. A time on today's date shows only the relative span; any other time also
            // shows the date in parentheses.
            long time = TimeUtils.nextActiveTime((Calendar) alarmHolder.adapter.calendar,
                    alarm.getTime(),
                    alarm.isDayMonday(),
                    alarm.isDayTuesday(),
                    alarm.isDayWednesday(),
                    alarm.isDayThursday(),
                    alarm.isDayFriday(),
                    alarm.isDaySaturday(),
                    alarm.isDaySunday());
            if (DateUtils.isToday(time)) {
                alarmHolder.binding.title.setText(DateUtils.getRelativeTimeSpanString(time));
            } else {
                // The same instant is passed as both start and end, so formatDateRange renders one
                // moment rather than a span.
                alarmHolder.binding.title.setText(DateUtils.getRelativeTimeSpanString(time) + " (" + TimeUtils.formatDateRange(524306, time, time) + ")");
            }
        } else {
            // A disabled alarm clears the title, so a recycled row does not keep an earlier item's
            // text.
            alarmHolder.binding.title.setText(null);
        }
        alarmHolder.binding.executePendingBindings();
    }

    /**
     * Binds one do-not-disturb row in the same steps as bindAlarm. The subtitle shows a start–end
     * range, and the title is based on the start of the entry's next active range. The entity goes
     * into the binding's viewModel with dirty bit 2 and property id 7.
     */
    private final void bindDnd(RecyclerView.ViewHolder holder, int position) {
        DndItemViewHolder dndHolder = (DndItemViewHolder) holder;
        DndEntity dnd = (DndEntity) getItem(position);

        ToggleRowBindingImpl binding = (ToggleRowBindingImpl) dndHolder.binding;
        binding.viewModel = dnd;
        synchronized (binding) {
            binding.mDirtyFlags |= 2L;
        }
        binding.notifyPropertyChanged(7);
        binding.invalidateAll();

        dndHolder.binding.setAlpha(DensityHelper.getDensity(((DndFragment) dndHolder.adapter.fragmentRef.get()).getContext().getResources()));
        // Both ends are placed on the shared calendar and formatted the same way before
        // formatRange joins them around an en dash.
        String timeRange = StringUtils.formatRange(
                TimeUtils.formatTime(TimeUtils.atTimeOfDay((Calendar) dndHolder.adapter.calendar, dnd.getTimeStart())),
                "–",
                TimeUtils.formatTime(TimeUtils.atTimeOfDay((Calendar) dndHolder.adapter.calendar, dnd.getTimeEnd())));
        SpannableString subtitle = new SpannableString(StringUtils.separate(timeRange, "  ").append(dnd.getName()).toString());
        // As in bindAlarm, the span starts after the range text, so only the part after it,
        // including the name, is shrunk.
        subtitle.setSpan(new RelativeSizeSpan(0.8f), timeRange.length(), subtitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dndHolder.binding.subtitle.setText(subtitle);

        dndHolder.binding.firstToggle.setBackgroundDrawable(com.google.android.material.sidesheet.Com1_2.final_(((DndFragment)dndHolder.adapter.fragmentRef.get()).getContext()));
        dndHolder.binding.secondToggle.setBackgroundDrawable(com.google.android.material.sidesheet.Com1_2.final_(((DndFragment)dndHolder.adapter.fragmentRef.get()).getContext()));
        dndHolder.binding.thirdToggle.setBackgroundDrawable(com.google.android.material.sidesheet.Com1_2.final_(((DndFragment)dndHolder.adapter.fragmentRef.get()).getContext()));
        dndHolder.binding.fourthToggle.setBackgroundDrawable(com.google.android.material.sidesheet.Com1_2.final_(((DndFragment)dndHolder.adapter.fragmentRef.get()).getContext()));
        dndHolder.binding.fifthToggle.setBackgroundDrawable(com.google.android.material.sidesheet.Com1_2.final_(((DndFragment)dndHolder.adapter.fragmentRef.get()).getContext()));
        dndHolder.binding.sixthToggle.setBackgroundDrawable(com.google.android.material.sidesheet.Com1_2.final_(((DndFragment)dndHolder.adapter.fragmentRef.get()).getContext()));
        dndHolder.binding.seventhToggle.setBackgroundDrawable(com.google.android.material.sidesheet.Com1_2.final_(((DndFragment)dndHolder.adapter.fragmentRef.get()).getContext()));

        TimeUtils.bindWeekDayToggles(dndHolder.binding.firstToggle,
                dndHolder.binding.secondToggle,
                dndHolder.binding.thirdToggle,
                dndHolder.binding.fourthToggle,
                dndHolder.binding.fifthToggle,
                dndHolder.binding.sixthToggle,
                dndHolder.binding.seventhToggle,
                (Calendar) dndHolder.adapter.calendar,
                dnd.isDaySunday(),
                dnd.isDayMonday(),
                dnd.isDayTuesday(),
                dnd.isDayWednesday(),
                dnd.isDayThursday(),
                dnd.isDayFriday(),
                dnd.isDaySaturday());

        // Day flags go Monday first here, unlike bindWeekDayToggles above.
        if (dnd.isEnabled()) {
            // Only the first element of the returned array is used here, as the instant shown in
            // the title.
            long[] range = TimeUtils.getActiveRange(
                    (Calendar) dndHolder.adapter.calendar,
                    dnd.getTimeStart(),
                    dnd.getTimeEnd(),
                    dnd.isDayMonday(),
                    dnd.isDayTuesday(),
                    dnd.isDayWednesday(),
                    dnd.isDayThursday(),
                    dnd.isDayFriday(),
                    dnd.isDaySaturday(),
                    dnd.isDaySunday());
            
            // Same title rule as bindAlarm, applied to range[0]: relative span alone for today,
            // otherwise with the date added in parentheses.
            if (DateUtils.isToday(range[0])) {
                dndHolder.binding.title.setText(DateUtils.getRelativeTimeSpanString(range[0]));
            } else {
                dndHolder.binding.title.setText(DateUtils.getRelativeTimeSpanString(range[0]) + " (" + TimeUtils.formatDateRange(524306, range[0], range[0]) + ")");
            }
        } else {
            dndHolder.binding.title.setText(null);
        }
        dndHolder.binding.executePendingBindings();
    }

    /**
     * Returns 0 for every position in every mode, so all rows of one list use a single view type
     * and share one recycled pool; the case labels change nothing.
     */
    @Override
    public final int getItemViewType(int position) {
        switch (this.viewType) {
            case 0:
            case 1:
            case 2:
            default:
                return 0;
        }
    }

    /**
     * Dispatches on the adapter's mode rather than on the holder. Reminders are bound inline,
     * alarms and do-not-disturb entries go to the helpers above, and every other mode is bound as
     * a watch-face preview.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0: {
                ChartAdapterHolder reminderHolder = (ChartAdapterHolder) holder;
                ReminderEntity reminder = (ReminderEntity) this.getItem(position);

                // The reminder goes in as the binding's preferences with dirty bit 1 and property
                // id 1. The rebind this schedules runs at executePendingBindings at the end of
                // this case.
                ProgressPanelBinding binding = (ProgressPanelBinding) reminderHolder.binding;
                binding.preferences = reminder;
                synchronized (binding) {
                    binding.dirtyFlags |= 0x1L;
                }
                binding.notifyPropertyChanged(1);
                binding.invalidateAll();

                reminderHolder.binding.setAlpha(DensityHelper.getDensity(((ReminderFragment) reminderHolder.adapter.fragmentRef.get()).getContext().getResources()));
                SpannableString subtitle = null;
                // With an end time the subtitle leads with the start–end range, otherwise with the
                // start time alone. In both cases the span begins after that leading text, and
                // 0x21 is the same exclusive-exclusive flag the helpers use.
                if (reminder.hasEndTime()) {
                    String timeline = StringUtils.formatRange(
                            TimeUtils.formatTime(TimeUtils.atTimeOfDay((Calendar) reminderHolder.adapter.calendar, reminder.getStartTime())),
                            "–",
                            TimeUtils.formatTime(TimeUtils.atTimeOfDay((Calendar) reminderHolder.adapter.calendar, reminder.getEndTime())));
                    subtitle = new SpannableString(StringUtils.separate(timeline, "  ").append(reminder.getTitle()).toString());
                    subtitle.setSpan(new RelativeSizeSpan(0.8f), timeline.length(), subtitle.length(), 0x21);
                } else {
                    String start = TimeUtils.formatTime(TimeUtils.atTimeOfDay((Calendar) reminderHolder.adapter.calendar, reminder.getStartTime()));
                    subtitle = new SpannableString(StringUtils.separate(start, "  ").append(reminder.getTitle()).toString());
                    subtitle.setSpan(new RelativeSizeSpan(0.8f), start.length(), subtitle.length(), 0x21);
                }
                reminderHolder.binding.subtitle.setText(subtitle);

                // Toggle backgrounds and day bindings follow the same steps as the alarm and
                // do-not-disturb rows, with the day flags again in Sunday-first order.
                reminderHolder.binding.firstToggle.setBackgroundDrawable(com.google.android.material.sidesheet.Com1_2.final_(((ReminderFragment) reminderHolder.adapter.fragmentRef.get()).getContext()));
                reminderHolder.binding.secondToggle.setBackgroundDrawable(com.google.android.material.sidesheet.Com1_2.final_(((ReminderFragment) reminderHolder.adapter.fragmentRef.get()).getContext()));
                reminderHolder.binding.thirdToggle.setBackgroundDrawable(com.google.android.material.sidesheet.Com1_2.final_(((ReminderFragment) reminderHolder.adapter.fragmentRef.get()).getContext()));
                reminderHolder.binding.fourthToggle.setBackgroundDrawable(com.google.android.material.sidesheet.Com1_2.final_(((ReminderFragment) reminderHolder.adapter.fragmentRef.get()).getContext()));
                reminderHolder.binding.fifthToggle.setBackgroundDrawable(com.google.android.material.sidesheet.Com1_2.final_(((ReminderFragment) reminderHolder.adapter.fragmentRef.get()).getContext()));
                reminderHolder.binding.sixthToggle.setBackgroundDrawable(com.google.android.material.sidesheet.Com1_2.final_(((ReminderFragment) reminderHolder.adapter.fragmentRef.get()).getContext()));
                reminderHolder.binding.seventhToggle.setBackgroundDrawable(com.google.android.material.sidesheet.Com1_2.final_(((ReminderFragment) reminderHolder.adapter.fragmentRef.get()).getContext()));

                TimeUtils.bindWeekDayToggles(reminderHolder.binding.firstToggle,
                        reminderHolder.binding.secondToggle,
                        reminderHolder.binding.thirdToggle,
                        reminderHolder.binding.fourthToggle,
                        reminderHolder.binding.fifthToggle,
                        reminderHolder.binding.sixthToggle,
                        reminderHolder.binding.seventhToggle,
                        (Calendar) reminderHolder.adapter.calendar,
                        reminder.isDaySunday(),
                        reminder.isDayMonday(),
                        reminder.isDayTuesday(),
                        reminder.isDayWednesday(),
                        reminder.isDayThursday(),
                        reminder.isDayFriday(),
                        reminder.isDaySaturday());
                if (reminder.isEnabled()) {
                    // Unlike the alarm and do-not-disturb rows, the next time also depends on the
                    // end time and the interval, with the day flags passed Monday first.
                    long time = TimeUtils.nextTriggerTime((Calendar) reminderHolder.adapter.calendar,
                            reminder.getStartTime(),
                            reminder.getEndTime(),
                            reminder.getInterval(),
                            reminder.isDayMonday(),
                            reminder.isDayTuesday(),
                            reminder.isDayWednesday(),
                            reminder.isDayThursday(),
                            reminder.isDayFriday(),
                            reminder.isDaySaturday(),
                            reminder.isDaySunday());

                    // Only a non-negative result is treated as a time; otherwise the title is
                    // cleared.
                    if (time > -1L) {
                        if (DateUtils.isToday(time)) {
                            reminderHolder.binding.title.setText(DateUtils.getRelativeTimeSpanString(time));
                        } else {
                            reminderHolder.binding.title.setText(DateUtils.getRelativeTimeSpanString(time) + " (" + TimeUtils.formatDateRange(524306, time, time) + ")");
                        }
                    } else {
                        reminderHolder.binding.title.setText(null);
                    }
                } else {
                    // A disabled reminder clears the title without computing a time.
                    reminderHolder.binding.title.setText(null);
                }
                reminderHolder.binding.executePendingBindings();
                break;
            }
            case 1: {
                this.bindAlarm(holder, position);
                break;
            }
            case 2: {
                this.bindDnd(holder, position);
                break;
            }
            default: {
                // Watch-face mode expects a WatchFaceItemViewHolder and an item that is a map
                // entry whose value is a WatchFaceModel.
                WatchFaceItemViewHolder watchFaceHolder = (WatchFaceItemViewHolder) holder;
                Map.Entry item = (Map.Entry) this.getItem(position);

                WatchFacePreviewBinding binding = watchFaceHolder.binding;
                // getItem can return null for a position whose page has not loaded yet when
                // placeholders are enabled. Such a row, or one whose model has no elements, skips
                // the preview setup and only flushes pending bindings.
                if (item != null && item.getValue() != null && ((WatchFaceModel) item.getValue()).getElements() != null) {
                    // The dial element must be a TextElement. How the preview places it comes from
                    // the watchFaceInfo that onCreateViewHolder set on this binding.
                    TextElement textElement = (TextElement) ((WatchFaceModel) item.getValue()).getElements().get(ElementType.dial);
                    int fontPosition = FontLoader.getFromEnd(binding.watchFaceInfo, textElement);
                    WatchFaceModel value = (WatchFaceModel) item.getValue();
                    // The calendar field is cast to PreviewValues, so in this mode it must hold
                    // one. Further work for the item is then handed to the app executor instead of
                    // running inside the bind call.
                    binding.previewView.setModel(value, (PreviewValues) watchFaceHolder.owner.calendar, fontPosition);
                    ((AppComponent) AppContainer.getComponent()).getExecutor().execute(new com.applovin.impl.adview.COm1_2(14, watchFaceHolder, item));
                }
                binding.executePendingBindings();
            }
        }
    }

    /**
     * Builds a holder for the current mode. The parameter viewType shadows the field: the switch
     * reads this.viewType, while each branch tests the parameter against -9999. That value picks a
     * plain layout wrapped in ItemViewHolder with its container looked up, and any other value
     * inflates the mode's data-binding layout.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0: {
                RecyclerView.ViewHolder reminderHolder;
                if (viewType == -9999) {
                    // The layout is inflated without attaching it to the parent, as RecyclerView
                    // requires, and is made visible before its container view is stored.
                    View view = LayoutInflater.from(parent.getContext()).inflate(2131558432, parent, false);
                    view.setVisibility(View.VISIBLE);
                    ItemViewHolder impl = new ItemViewHolder(view);
                    reminderHolder = impl;
                    impl.container = (ViewGroup) view.findViewById(2131361956);
                } else {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    DayToggleBinding binding = (DayToggleBinding) DataBindingUtil.inflate(inflater, 2131558781, parent, false, null);
                    // The binding observes LiveData only while the fragment's view lifecycle is
                    // active. The holder receives this adapter so its bind code can reach
                    // fragmentRef and calendar.
                    binding.setLifecycleOwner(((ReminderFragment) fragmentRef.get()).getViewLifecycleOwner());
                    reminderHolder = new ChartAdapterHolder(this, binding);
                }
                return reminderHolder;
            }
            case 1: {
                RecyclerView.ViewHolder alarmHolder;
                if (viewType == -9999) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(2131558432, parent, false);
                    view.setVisibility(View.VISIBLE);
                    ItemViewHolder impl = new ItemViewHolder(view);
                    alarmHolder = impl;
                    impl.container = (ViewGroup) view.findViewById(2131361956);
                } else {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    ToggleChartBindingBase binding = (ToggleChartBindingBase) DataBindingUtil.inflate(inflater, 2131558751, parent, false, null);
                    binding.setLifecycleOwner(((AlarmFragment) fragmentRef.get()).getViewLifecycleOwner());
                    alarmHolder = new AlarmViewHolder(this, binding);
                }
                return alarmHolder;
            }
            case 2: {
                RecyclerView.ViewHolder dndHolder;
                if (viewType == -9999) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(2131558432, parent, false);
                    view.setVisibility(View.VISIBLE);
                    ItemViewHolder impl = new ItemViewHolder(view);
                    dndHolder = impl;
                    impl.container = (ViewGroup) view.findViewById(2131361956);
                } else {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    ToggleRowBinding binding = (ToggleRowBinding) DataBindingUtil.inflate(inflater, 2131558769, parent, false, null);
                    binding.setLifecycleOwner(((DndFragment) fragmentRef.get()).getViewLifecycleOwner());
                    dndHolder = new DndItemViewHolder(this, binding);
                }
                return dndHolder;
            }
            default: {
                RecyclerView.ViewHolder watchHolder;
                if (viewType == -9999) {
                    // Watch faces use their own layout and container id here. The container gets a
                    // margin read from a dimension resource on its left, top and right sides, with
                    // none at the bottom.
                    View view = LayoutInflater.from(parent.getContext()).inflate(2131558436, parent, false);
                    view.setVisibility(View.VISIBLE);
                    ItemViewHolder impl = new ItemViewHolder(view);
                    watchHolder = impl;
                    impl.container = (ViewGroup) view.findViewById(2131361968);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) impl.container.getLayoutParams();
                    int margin = (int) ((WatchFaceEditNewFragment) fragmentRef.get()).getResources().getDimension(2131166013);
                    params.setMargins(margin, margin, margin, 0);
                    impl.container.setLayoutParams(params);
                } else {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    WatchFacePreviewBinding binding = (WatchFacePreviewBinding) DataBindingUtil.inflate(inflater, 2131558797, parent, false, null);
                    binding.setLifecycleOwner(((WatchFaceEditNewFragment) this.fragmentRef.get()).getViewLifecycleOwner());
                    // The capabilities object stored here is what onBindViewHolder later passes to
                    // FontLoader.getFromEnd, so it is set once per holder rather than on each
                    // bind. Dirty bit 2 and property id 0x1f mark it for the next binding pass.
                    binding.watchFaceInfo = AppContainer.getComponent().getCapabilities();
                    synchronized (binding) {
                        binding.dirtyFlags |= 0x2L;
                    }
                    binding.notifyPropertyChanged(0x1f);
                    binding.invalidateAll();
                    watchHolder = new WatchFaceItemViewHolder(this, binding);
                }
                return watchHolder;
            }
        }
    }
}
