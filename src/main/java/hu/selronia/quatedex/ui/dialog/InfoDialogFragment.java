/*
 * Shows an info dialog whose text comes from the string resource id passed as the "message"
 * argument. onCreate parses the argument into dialogArgs, and onCreateDialog builds the text from
 * it. It removes the sections tagged for other device types, fills in placeholders and renders the
 * result as HTML with inline images. It then shows that text under a title, a tinted icon and a
 * single OK button. onDestroy releases the arguments.
 */
package hu.selronia.quatedex.ui.dialog;

import app.ui2.NoOpDialogListener;

import compat.Api24Implementations;

import app.keyset.SnackbarFactory;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.android.material.sidesheet.Com1_2;

import app.core2.SharedHolder;
import app.core2.AppGuardNames;
import app.core2.WatchConstants;
import core.DeviceLookup;
import core.OptionSource;

import hu.selronia.cubot.hello.HelloCubotApp;
import hu.selronia.quatedex.R;

import app.dialog.RoundedCornerDialog;

import app.dialog3.InfoImageGetter;
import app.dialog3.InfoDialogFragmentArgs;

public final class InfoDialogFragment extends androidx.appcompat.app.AppCompatDialogFragment {

	/**
	 * Filled in onCreate, read in onCreateDialog and set to null in onDestroy.
	 */
	public InfoDialogFragmentArgs dialogArgs;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle arguments = this.requireArguments();
		InfoDialogFragmentArgs args = new InfoDialogFragmentArgs();
		arguments.setClassLoader(InfoDialogFragmentArgs.class.getClassLoader());
		if (!arguments.containsKey("message")) {
			throw new IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue");
		}
		// An id of 0 later yields an empty message.
		int messageId = arguments.getInt("message");
		args.arguments.put("message", messageId);
		dialogArgs = args;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		super.onCreateDialog(savedInstanceState);

		int iconOffset = Com1_2.return_(this.getContext());
		int color = SnackbarFactory.resolveAttrColor(this.getContext(), R.attr.app_color_contrast, 0);
		WatchConstants device = SharedHolder.getBandManager().getDeviceType();
		Html.ImageGetter imageGetter = new InfoImageGetter(this, iconOffset);
		String message = this.dialogArgs.getMessage() != 0 ? this.getString(this.dialogArgs.getMessage()) : "";
		int selectedDevice = DeviceLookup.value;
		HelloCubotApp device2 = (HelloCubotApp) SharedHolder.getApp();

		Context context = this.getContext();
		//drop the sections written for other device types
		for (OptionSource dev : OptionSource.values()) {
			if (dev != device) {
				String key = dev.getKey();
				// For key k this matches "<k>…</k>"; the negative lookahead stops at the first
				// closing tag, so "a<k>b</k>c<k>d</k>" becomes "ac" rather than losing the c.
				// Because "." skips line breaks, a section spanning lines is left in place.
				String regex = "<" + key + ">((?!</" + key + ">).)*</" + key + ">";
				message = message.replaceAll(regex, "");
			}
		}
		// replaceAll treats "$" and "\" in the replacement values as group references and escapes.
		String formatted = message.replaceAll("<app_name/>", context.getString(R.string.app_name)).replaceAll("<device_type/>", device.toString()).replaceAll("<app_official/>", AppGuardNames.getOfficialLabel(context));
		// mutate() keeps the tint from changing other users of the same drawable.
		Drawable icon = resources.DrawableResolver.resolve(this.getActivity(), R.drawable.ic_info_white).mutate();
		icon.setTint(color);
		RoundedCornerDialog builder = new RoundedCornerDialog(this.getContext(), 0);

		String s = this.getString(R.string.info);
		// The title, HTML message and icon are written straight into the builder's params fields.
		androidx.appcompat.app.coM1_2 alertController = (androidx.appcompat.app.coM1_2) builder.params;
		alertController.super_ = s;
		// Below API 24 the three-argument Html.fromHtml is used with no tag handler.
		alertController.while_ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Api24Implementations.fromHtml(formatted, imageGetter) : Html.fromHtml(formatted, imageGetter, null);
		alertController.finally_ = icon;
		builder.setNegativeButton(android.R.string.ok, new NoOpDialogListener(2));

		Dialog dialog = builder.create();
		// The dialog closes only through its button or back, not by a touch outside.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		this.dialogArgs = null;
	}
}
