/*
 * Builds one filter chip for a notification record and inserts it at a given index into the chip
 * group of the holder's notification view. The constructor captures every input, and run reads
 * them once. If the view holder has no binding, run adds nothing.
 */
package app.notification;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.chip.Chip;

import app.chart.ActionClickListener;
import app.snackbar.touch.AdSessionConfig;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.NotificationGroupEntity;
import hu.selronia.quatedex.db.PackageGroupItem;

public final class ChipAdder implements Runnable {

	public final AdSessionConfig holder;
	public final Context context;
	public final PackageGroupItem notificationRecord;
	public final Drawable icon;
	public final String label;
	public final NotificationGroupEntity entry;
	public final int position;

	public ChipAdder(AdSessionConfig fragmentViewHolder, Context context, PackageGroupItem notificationRecord, Drawable icon, String label, NotificationGroupEntity notificationGroupEntry, int position) {
		this.holder = fragmentViewHolder;
		this.context = context;
		this.notificationRecord = notificationRecord;
		this.icon = icon;
		this.label = label;
		this.entry = notificationGroupEntry;
		this.position = position;
	}

	@Override
	public final void run() {
		final NotificationViewHolder viewHolder = ((NotificationViewHolder) this.holder.viewHolder);
		// Without a binding there is no chip group to add to, so no chip is built.
		if (viewHolder.binding != null) {
			Chip filterChip = (Chip) View.inflate(this.context, R.layout.filter_chip_item, null);
			// Tagging the chip with its record lets later code that walks the chip group map each
			// chip back to its record.
			filterChip.setTag(this.notificationRecord);
			filterChip.setClickable(false);
			// Clearing the tint keeps the icon drawable's own colours.
			filterChip.setChipIconTint(null);
			filterChip.setChipIconSize(com.google.android.material.sidesheet.Com1_2.this_(this.context, 22.0F));
			filterChip.setChipIcon(this.icon);
			filterChip.setText(this.label);
			// The chip body is not clickable, so the close icon is its only action; it hands the
			// holder and this record to ActionClickListener.
			filterChip.setOnCloseIconClickListener(new ActionClickListener(this.holder, this.notificationRecord));
			this.entry.isMonitoring();
			// addView accepts -1 (end) or any index from 0 up to the current child count for
			// position.
			viewHolder.binding.chipGroup.addView(filterChip, this.position);
		}
	}

}
