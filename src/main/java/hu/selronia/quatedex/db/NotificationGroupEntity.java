/*
 * Holds one notification group's settings as a row of the hh_notification_group table, with
 * backtick-quoted column names kept as package constants for building SQL. Identity is the row id
 * alone: equals and hashCode use only id, while equalsDeep compares the settings. Group display
 * and group order are stored as enum constant names in strings. They are written through enum
 * setters or constructors and read back through valueOf-based getters. The constructor with an id
 * rebuilds a stored row from raw values; the one without builds a new group whose id stays 0 until
 * setId.
 */
package hu.selronia.quatedex.db;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so default serialization covers all of them.
 */
public class NotificationGroupEntity implements Serializable {
	/**
	 * Package-private table name, visible to classes in the same package.
	 */
	static final String TABLE_NAME = "hh_notification_group";

	/**
	 * Each column constant wraps the name in backticks so SQL reads it as an identifier even where
	 * it matches a keyword, such as filter.
	 */
	static final String NAME = '`' + "name" + '`';
	static final String MONITORING = '`' + "monitoring" + '`';
	static final String ALERT = '`' + "alert" + '`';
	static final String TEXT_APP_NAME = '`' + "text_app_name" + '`';
	static final String TEXT_NAME = '`' + "text_name" + '`';
	static final String TEXT_TITLE = '`' + "text_title" + '`';
	static final String TEXT_CONTENT = '`' + "text_content" + '`';
	static final String TEXT_BIG_CONTENT = '`' + "text_big_content" + '`';
	static final String TEXT_CONTENT_SIZE = '`' + "text_content_size" + '`';
	static final String DISPLAY_TIME = '`' + "display_time" + '`';
	static final String VIBRATION_TIMES = '`' + "vibration_times" + '`';
	static final String IMMEDIATE = '`' + "immediate" + '`';
	static final String CONNECTING = '`' + "connecting" + '`';
	static final String REMINDER = '`' + "reminder" + '`';
	static final String ONGOING = '`' + "ongoing" + '`';
	static final String SCREEN_OFF = '`' + "screen_off" + '`';
	static final String REPEAT = '`' + "repeat" + '`';
	static final String WAKELOCK = '`' + "wakelock" + '`';
	static final String GROUP_DISPLAY = '`' + "group_display" + '`';
	static final String GROUP_ORDER = '`' + "group_order" + '`';
	static final String REMOVE_DEVICE = '`' + "remove_device" + '`';
	/**
	 * This column name differs from the constant and field name, so SQL must use this constant
	 * rather than a name derived from the field.
	 */
	static final String REMOVE_WATCH = '`' + "remove_haylou" + '`';
	static final String FILTER = '`' + "filter" + '`';
	static final String FILTER_TITLE = '`' + "filter_title" + '`';
	static final String FILTER_CONTENT = '`' + "filter_content" + '`';
	static final String FILTER_REGEX = '`' + "filter_regex" + '`';
	static final String FILTER_CONTAINS_TEXT = '`' + "filter_contains_text" + '`';
	static final String FILTER_NOT_CONTAINS_TEXT = '`' + "filter_not_contains_text" + '`';
	static final String CORRECTION = '`' + "correction" + '`';
	static final String CORRECTION_TITLE = '`' + "correction_title" + '`';
	static final String CORRECTION_CONTENT = '`' + "correction_content" + '`';
	static final String CORRECTION_REGEX = '`' + "correction_regex" + '`';
	/**
	 * The order setting lives in a column whose name starts with an underscore, matching the field
	 * _order.
	 */
	static final String ORDER = '`' + "_order" + '`';
	static final String PREFIX = '`' + "prefix" +'`';
	static final String VIBRATION_INTENSITY = '`' + "vibration_intensity" +'`';
	static final String COUNTER = '`' + "counter" +'`';
	static final String PRE_SIGNAL = '`' + "pre_signal" +'`';
	static final String PRE_VIBRATION = '`' + "pre_vibration" +'`';
	static final String PRE_VIBRATION_INTENSITY = '`' + "pre_vibration_intensity" +'`';
	static final String PRE_VIBRATION_PAUSE = '`' + "pre_vibration_pause" +'`';
	static final String PRE_VIBRATION_TIMES = '`' + "pre_vibration_times" +'`';
	static final String PRE_ALERT = '`' + "pre_alert" +'`';
	static final String VIBRATION_PAUSE = '`' + "vibration_pause" +'`';

	/**
	 * Row id. It is the only field equals and hashCode look at, and equalsDeep skips it along with
	 * _order.
	 */
	@NonNull
	private long id;

	@NonNull
	private String name;
	@NonNull
	private boolean monitoring;
	@NonNull
	private String alert;
	@NonNull
	private boolean textAppName;
	@NonNull
	private boolean textName;
	@NonNull
	private boolean textTitle;
	@NonNull
	private boolean textContent;
	@NonNull
	private boolean textBigContent;
	@NonNull
	private int textContentSize;
	@NonNull
	private int displayTime;
	@NonNull
	private int vibrationTimes;
	@NonNull
	private boolean immediate;
	@NonNull
	private boolean connecting;
	@NonNull
	private boolean reminder;
	@NonNull
	private boolean ongoing;
	@NonNull
	private boolean screenOff;
	@NonNull
	private int repeat;
	@NonNull
	private boolean wakelock;
	@NonNull
	private String groupDisplay;
	@NonNull
	private String groupOrder;
	@NonNull
	private boolean removeDevice;
	@NonNull
	private boolean removeWatch;
	@NonNull
	private boolean filter;
	@NonNull
	private boolean filterTitle;
	@NonNull
	private boolean filterContent;
	@NonNull
	private boolean filterRegex;
	private String filterContainsText;
	private String filterNotContainsText;
	@NonNull
	private boolean correction;
	@NonNull
	private boolean correctionTitle;
	@NonNull
	private boolean correctionContent;
	@NonNull
	private boolean correctionRegex;
	/**
	 * equalsDeep does not compare _order, so two groups that differ only in order still count as
	 * deep-equal.
	 */
	@NonNull
	private int _order;


	/**
	 * Two instances are equal when their ids match, whatever their settings, so a newly built
	 * group with id 0 equals every other group still at id 0.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Comparing getClass rather than using instanceof means a subclass instance never equals a
		// base instance with the same id.
		if (o == null || getClass() != o.getClass()) return false;

		NotificationGroupEntity notificationEntity = (NotificationGroupEntity) o;

		return id == notificationEntity.id;
	}

	/**
	 * Compares every setting except id and _order, so a copy stored under another id can still
	 * match; equals alone cannot tell groups with edited settings apart.
	 */
	public boolean equalsDeep(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		NotificationGroupEntity that = (NotificationGroupEntity) o;

		// Primitive fields are checked first, then strings with null-safe comparisons where two
		// nulls count as equal.
		if (monitoring != that.monitoring) return false;
		if (textAppName != that.textAppName) return false;
		if (textName != that.textName) return false;
		if (textTitle != that.textTitle) return false;
		if (textContent != that.textContent) return false;
		if (textBigContent != that.textBigContent) return false;
		if (textContentSize != that.textContentSize) return false;
		if (displayTime != that.displayTime) return false;
		if (vibrationTimes != that.vibrationTimes) return false;
		if (immediate != that.immediate) return false;
		if (connecting != that.connecting) return false;
		if (reminder != that.reminder) return false;
		if (ongoing != that.ongoing) return false;
		if (screenOff != that.screenOff) return false;
		if (repeat != that.repeat) return false;
		if (wakelock != that.wakelock) return false;
		if (removeDevice != that.removeDevice) return false;
		if (removeWatch != that.removeWatch) return false;
		if (filter != that.filter) return false;
		if (filterTitle != that.filterTitle) return false;
		if (filterContent != that.filterContent) return false;
		if (filterRegex != that.filterRegex) return false;
		if (correction != that.correction) return false;
		if (correctionTitle != that.correctionTitle) return false;
		if (correctionContent != that.correctionContent) return false;
		if (correctionRegex != that.correctionRegex) return false;
		if (name != null ? !name.equals(that.name) : that.name != null) return false;
		if (alert != null ? !alert.equals(that.alert) : that.alert != null) return false;
		if (groupDisplay != null ? !groupDisplay.equals(that.groupDisplay) : that.groupDisplay != null)
			return false;
		if (groupOrder != null ? !groupOrder.equals(that.groupOrder) : that.groupOrder != null)
			return false;
		if (filterContainsText != null ? !filterContainsText.equals(that.filterContainsText) : that.filterContainsText != null)
			return false;
		// The last check returns directly: two nulls or equal strings give true.
		return filterNotContainsText != null ? filterNotContainsText.equals(that.filterNotContainsText) : that.filterNotContainsText == null;
	}

	public String getAlert() {
		return alert;
	}

	public int getDisplayTime() {
		return displayTime;
	}

	public String getFilterContainsText() {
		return filterContainsText;
	}

	public String getFilterNotContainsText() {
		return filterNotContainsText;
	}

	public String getGroupDisplay() {
		return groupDisplay;
	}

	public NotificationGroupEntity.GroupDisplay getGroupDisplayEnum() {
		// Enum.valueOf throws IllegalArgumentException when the stored string is not a
		// GroupDisplay name, and NullPointerException when it is null.
		return NotificationGroupEntity.GroupDisplay.valueOf(groupDisplay);
	}

	public String getGroupOrder() {
		return groupOrder;
	}

	public NotificationGroupEntity.GroupOrder getGroupOrderEnum() {
		// Same lookup for GroupOrder, with the same exceptions on unknown or null strings.
		return NotificationGroupEntity.GroupOrder.valueOf(groupOrder);
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the _order field; the getter and setter names drop the underscore.
	 */
	public int getOrder() {
		return _order;
	}

	public int getRepeat() {
		return repeat;
	}

	public int getTextContentSize() {
		return textContentSize;
	}

	public int getVibrationTimes() {
		return vibrationTimes;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into 32 bits by XORing its high half into the low half: id 5 hashes
		// to 5, and id 1L<<32 hashes to 1. It depends only on id, matching equals.
		return (int) (id ^ (id >>> 32));
	}

	public boolean isConnecting() {
		return connecting;
	}

	public boolean isCorrection() {
		return correction;
	}

	public boolean isCorrectionContent() {
		return correctionContent;
	}

	public boolean isCorrectionRegex() {
		return correctionRegex;
	}

	public boolean isCorrectionTitle() {
		return correctionTitle;
	}

	public boolean isFilter() {
		return filter;
	}

	public boolean isFilterContent() {
		return filterContent;
	}

	public boolean isFilterRegex() {
		return filterRegex;
	}

	public boolean isFilterTitle() {
		return filterTitle;
	}

	public boolean isImmediate() {
		return immediate;
	}

	public boolean isMonitoring() {
		return monitoring;
	}

	public boolean isOngoing() {
		return ongoing;
	}

	public boolean isReminder() {
		return reminder;
	}

	public boolean isRemoveDevice() {
		return removeDevice;
	}

	public boolean isRemoveWatch() {
		return removeWatch;
	}

	public boolean isScreenOff() {
		return screenOff;
	}

	public boolean isTextAppName() {
		return textAppName;
	}

	public boolean isTextBigContent() {
		return textBigContent;
	}

	public boolean isTextContent() {
		return textContent;
	}

	public boolean isTextName() {
		return textName;
	}

	public boolean isTextTitle() {
		return textTitle;
	}

	public boolean isWakelock() {
		return wakelock;
	}

	public void setAlert(String alert) {
		this.alert = alert;
	}

	public void setConnecting(boolean connecting) {
		this.connecting = connecting;
	}

	public void setCorrection(boolean correction) {
		this.correction = correction;
	}

	public void setCorrectionContent(boolean correctionContent) {
		this.correctionContent = correctionContent;
	}

	public void setCorrectionRegex(boolean correctionRegex) {
		this.correctionRegex = correctionRegex;
	}

	public void setCorrectionTitle(boolean correctionTitle) {
		this.correctionTitle = correctionTitle;
	}

	public void setDisplayTime(int displayTime) {
		this.displayTime = displayTime;
	}

	public void setFilter(boolean filter) {
		this.filter = filter;
	}

	public void setFilterContainsText(String filterContainsText) {
		this.filterContainsText = filterContainsText;
	}

	public void setFilterContent(boolean filterContent) {
		this.filterContent = filterContent;
	}

	public void setFilterNotContainsText(String filterNotContainsText) {
		this.filterNotContainsText = filterNotContainsText;
	}

	public void setFilterRegex(boolean filterRegex) {
		this.filterRegex = filterRegex;
	}

	public void setFilterTitle(boolean filterTitle) {
		this.filterTitle = filterTitle;
	}

	/**
	 * Stores the constant's name, so a null argument throws NullPointerException.
	 */
	public void setGroupDisplay(NotificationGroupEntity.GroupDisplay groupDisplay) {
		this.groupDisplay = groupDisplay.name();
	}

	/**
	 * Stores the constant's name; null throws NullPointerException.
	 */
	public void setGroupOrder(NotificationGroupEntity.GroupOrder groupOrder) {
		this.groupOrder = groupOrder.name();
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setImmediate(boolean immediate) {
		this.immediate = immediate;
	}

	public void setMonitoring(boolean monitoring) {
		this.monitoring = monitoring;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOngoing(boolean ongoing) {
		this.ongoing = ongoing;
	}

	/**
	 * Takes a byte, so this setter can only store -128 to 127, while both constructors accept any
	 * int order.
	 */
	public void setOrder(byte order) {
		this._order = order;
	}

	public void setReminder(boolean reminder) {
		this.reminder = reminder;
	}

	public void setRemoveDevice(boolean removeDevice) {
		this.removeDevice = removeDevice;
	}

	public void setRemoveWatch(boolean removeWatch) {
		this.removeWatch = removeWatch;
	}

	public void setRepeat(int repeat) {
		this.repeat = repeat;
	}

	public void setScreenOff(boolean screenOff) {
		this.screenOff = screenOff;
	}

	public void setTextAppName(boolean textAppName) {
		this.textAppName = textAppName;
	}

	public void setTextBigContent(boolean textBigContent) {
		this.textBigContent = textBigContent;
	}

	public void setTextContent(boolean textContent) {
		this.textContent = textContent;
	}

	public void setTextContentSize(int textContentSize) {
		this.textContentSize = textContentSize;
	}

	public void setTextName(boolean textName) {
		this.textName = textName;
	}

	public void setTextTitle(boolean textTitle) {
		this.textTitle = textTitle;
	}

	public void setVibrationTimes(int vibrationTimes) {
		this.vibrationTimes = vibrationTimes;
	}

	public void setWakelock(boolean wakelock) {
		this.wakelock = wakelock;
	}

	@Override
	public String toString() {
		// Prints every field in declaration order through %s, so null strings appear as null, and
		// the string fields are wrapped in single quotes.
		return String.format("NotificationGroupEntity{id=%s, name='%s', monitoring=%s, alert='%s', textAppName=%s, textName=%s, textTitle=%s, textContent=%s, textBigContent=%s, textContentSlice=%s, displayTime=%s, vibrationTimes=%s, immediate=%s, connecting=%s, reminder=%s, ongoing=%s, screenOff=%s, repeat=%s, wakelock=%s, groupDisplay=%s, groupOrder=%s, removeDevice=%s, removeWatch%s, filter=%s, filterTitle=%s, filterContent=%s, filterRegex=%s, filterContainsText='%s', filterNotContainsText='%s', correction=%s, correctionTitle=%s, correctionContent=%s, correctionRegex=%s, _order=%s}", id, name, monitoring, alert, textAppName, textName, textTitle, textContent, textBigContent, textContentSize, displayTime, vibrationTimes, immediate, connecting, reminder, ongoing, screenOff, repeat, wakelock, groupDisplay, groupOrder, removeDevice, removeWatch, filter, filterTitle, filterContent, filterRegex, filterContainsText, filterNotContainsText, correction, correctionTitle, correctionContent, correctionRegex, _order);
	}

	/**
	 * The String overloads store the value unchecked. A string that is not a GroupDisplay name is
	 * accepted here and only fails later in getGroupDisplayEnum.
	 */
	public void setGroupDisplay(String groupDisplay) {
		this.groupDisplay = groupDisplay;
	}

	/**
	 * Likewise unchecked; a bad string only fails in getGroupOrderEnum.
	 */
	public void setGroupOrder(String groupOrder) {
		this.groupOrder = groupOrder;
	}

	/**
	 * Constant names are what gets stored, so renaming one makes valueOf fail for rows already
	 * holding the old name.
	 */
	public enum GroupDisplay {
		AUTO,
		ALL,
		LATEST,
	}

	/**
	 * Stored by name like GroupDisplay; NORMAL and REVERSE are the only strings valueOf accepts.
	 */
	public enum GroupOrder {
		NORMAL,
		REVERSE,
	}

	/**
	 * Rebuilds a group with a known id from raw values. groupDisplay and groupOrder are taken as
	 * strings without checking them against the enums.
	 */
	public NotificationGroupEntity(long id, String name, boolean monitoring, String alert, boolean textAppName, boolean textName, boolean textTitle, boolean textContent, boolean textBigContent, int textContentSize, int displayTime, int vibrationTimes, boolean immediate, boolean connecting, boolean reminder, boolean ongoing, boolean screenOff, int repeat, boolean wakelock, String groupDisplay, String groupOrder, boolean removeDevice, boolean removeWatch, boolean filter, boolean filterTitle, boolean filterContent, boolean filterRegex, String filterContainsText, String filterNotContainsText, boolean correction, boolean correctionTitle, boolean correctionContent, boolean correctionRegex, int order) {
		this.id = id;
		this.name = name;
		this.monitoring = monitoring;
		this.alert = alert;
		this.textAppName = textAppName;
		this.textName = textName;
		this.textTitle = textTitle;
		this.textContent = textContent;
		this.textBigContent = textBigContent;
		this.textContentSize = textContentSize;
		this.displayTime = displayTime;
		this.vibrationTimes = vibrationTimes;
		this.immediate = immediate;
		this.connecting = connecting;
		this.reminder = reminder;
		this.ongoing = ongoing;
		this.screenOff = screenOff;
		this.repeat = repeat;
		this.wakelock = wakelock;
		this.groupDisplay = groupDisplay;
		this.groupOrder = groupOrder;
		this.removeDevice = removeDevice;
		this.removeWatch = removeWatch;
		this.filter = filter;
		this.filterTitle = filterTitle;
		this.filterContent = filterContent;
		this.filterRegex = filterRegex;
		this.filterContainsText = filterContainsText;
		this.filterNotContainsText = filterNotContainsText;
		this.correction = correction;
		this.correctionTitle = correctionTitle;
		this.correctionContent = correctionContent;
		this.correctionRegex = correctionRegex;
		this._order = order;
	}

	/**
	 * Builds a group without an id, leaving id at 0 until setId is called. The enum arguments are
	 * converted with name(), so null for either throws NullPointerException partway through
	 * construction.
	 */
	public NotificationGroupEntity(String name, boolean monitoring, String alert, boolean textAppName, boolean textName, boolean textTitle, boolean textContent, boolean textBigContent, int textContentSize, int displayTime, int vibrationTimes, boolean immediate, boolean connecting, boolean reminder, boolean ongoing, boolean screenOff, int repeat, boolean wakelock, NotificationGroupEntity.GroupDisplay groupDisplay, NotificationGroupEntity.GroupOrder groupOrder, boolean removeDevice, boolean removeWatch, boolean filter, boolean filterTitle, boolean filterContent, boolean filterRegex, String filterContainsText, String filterNotContainsText, boolean correction, boolean correctionTitle, boolean correctionContent, boolean correctionRegex, int order) {
		this.name = name;
		this.monitoring = monitoring;
		this.alert = alert;
		this.textAppName = textAppName;
		this.textName = textName;
		this.textTitle = textTitle;
		this.textContent = textContent;
		this.textBigContent = textBigContent;
		this.textContentSize = textContentSize;
		this.displayTime = displayTime;
		this.vibrationTimes = vibrationTimes;
		this.immediate = immediate;
		this.connecting = connecting;
		this.reminder = reminder;
		this.ongoing = ongoing;
		this.screenOff = screenOff;
		this.repeat = repeat;
		this.wakelock = wakelock;
		this.groupDisplay = groupDisplay.name();
		this.groupOrder = groupOrder.name();
		this.removeDevice = removeDevice;
		this.removeWatch = removeWatch;
		this.filter = filter;
		this.filterTitle = filterTitle;
		this.filterContent = filterContent;
		this.filterRegex = filterRegex;
		this.filterContainsText = filterContainsText;
		this.filterNotContainsText = filterNotContainsText;
		this.correction = correction;
		this.correctionTitle = correctionTitle;
		this.correctionContent = correctionContent;
		this.correctionRegex = correctionRegex;
		this._order = order;
	}

}
