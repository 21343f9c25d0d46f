/*
 * Lets the user pick an app color theme and sends the theme's enum name back to the target
 * fragment. onCreateDialog builds the list from ConstantHolder.instance.values and drops the first
 * entry when dynamic color is unsupported. It preselects the theme saved under pref_theme, falling
 * back to BEIGE_TEAL. OK sends a result only when a row is selected, and Cancel sends nothing.
 * onStart posts a delayed task only when a selection exists, and onDestroy clears holder views and
 * references.
 */
package app.settings;

import app.ui3.CompletePositionHelper;
import app.ui3.ColorTheme;
import app.ui3.ConstantHolder;
import app.ui3.IndexedValue;

import app.ads.AdActivity;

import app.ui.BackgroundTask;

import adapters.DrawableResolver;
import collection.LockMap;

import checks.FeatureCheck;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.app.coM1_2;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.RoundedCornerDialog;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.uimanager.ViewManager;

import java.util.Arrays;

public final class ThemePickerDialog extends AppCompatDialogFragment implements DialogInterface.OnClickListener {
    public int requestCode;
    public RecyclerView recyclerView;
    /**
     * The IndexedValue for the saved theme. It is used only to find that theme's position in the
     * shown list.
     */
    public IndexedValue currentTheme;
    public View contentView;
    public ThemeAdapter adapter;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ThemeAdapter themeAdapter = (ThemeAdapter) recyclerView.getAdapter();
        int selectedPosition = themeAdapter.selectedPosition;
        ColorTheme theme;
        // -1 means no row is chosen; theme then stays null and no result is sent.
        if (selectedPosition != -1) {
            theme = themeAdapter.themes[selectedPosition].value;
        } else {
            theme = null;
        }
        if (theme != null) {
            // Sends the enum name, so the receiver can rebuild the value with ColorTheme.valueOf.
            String result = theme.name();
            Intent data = new Intent();
            data.putExtra("com.example.watchapp.extra.result.THEME", result);
            getTargetFragment().onActivityResult(requestCode, Activity.RESULT_OK, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, requestCode stays 0.
            requestCode = getArguments().getInt("com.example.watchapp.action.REQUEST_CODE");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_dialog_settings_theme, null);
        RoundedCornerDialog builder = new RoundedCornerDialog(getContext(), R.style.ThemeOverlay_Material3_MaterialAlertDialog_Centered);
        coM1_2 params = (coM1_2) builder.params;
        params.super_ = getString(R.string.theme);
        params.finally_ = DrawableResolver.getDrawable(getContext(), R.drawable.ic_brush);
        builder.setPositiveButton(android.R.string.ok, this);
        builder.setNegativeButton(android.R.string.cancel, null);
        params.protected_ = contentView;
        Dialog dialog = builder.create();
        // Only OK or Cancel close the dialog; touches outside it are ignored.
        dialog.setCanceledOnTouchOutside(false);
        recyclerView = contentView.findViewById(R.id.theme_recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(16);
        RecyclerView.LayoutManager layoutManager = new ViewManager.LinearLayoutManagerSmoothScrollCenter(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        new CompletePositionHelper(0).attachToRecyclerView(recyclerView);
        AdActivity activity = (AdActivity) requireActivity();
        SharedPreferences prefs = activity.prefs;
        // The full theme list, in the order shown to the user.
        IndexedValue[] constants = (IndexedValue[]) ConstantHolder.instance.values;
        // Without dynamic color support the first theme is left out.
        if (!FeatureCheck.isDynamicColorSupported()) {
            // Copies the list without index 0. For example, five constants become four, and each
            // position shifts down by one; this is why the loop below matches by value rather than
            // by index.
            constants = Arrays.copyOfRange(constants, 1, constants.length);
        }
        adapter = new ThemeAdapter(this, constants);
        recyclerView.setAdapter(adapter);
        ColorTheme savedTheme;
        try {
            // An unknown stored name makes valueOf throw IllegalArgumentException, which is caught
            // below.
            savedTheme = ColorTheme.valueOf(prefs.getString("pref_theme", ColorTheme.BEIGE_TEAL.name()));
        } catch (IllegalArgumentException e) {
            Log.e("WatchApp", ".getMiBandThemeResource() ", e);
            // BEIGE_TEAL is both the default when nothing is saved and the fallback for a name
            // that cannot be read.
            savedTheme = ColorTheme.BEIGE_TEAL;
        }
        // Maps the enum to its IndexedValue through ConstantHolder's byKey map.
        currentTheme = (IndexedValue) ((LockMap) ConstantHolder.instance.byKey).get(savedTheme);
        // Finds the saved theme in the list, which may have been shortened. Example: a theme at
        // full index 3 lands at position 2 once index 0 is dropped. With no match,
        // selectedPosition stays -1.
        for (int i = 0, len = constants.length; i < len; i++) {
            if (constants[i].value == currentTheme.value) {
                ((ThemeAdapter) recyclerView.getAdapter()).selectedPosition = i;
                break;
            }
        }
        return dialog;
    }

    @Override
    public void onDestroy() {
        RecyclerView.ViewHolder viewHolder;
        adapter = null;
        if (recyclerView != null) {
            // Clears each attached holder's label, check and click listener, so the holders drop
            // their view and adapter links.
            for (int i = 0, count = recyclerView.getChildCount(); i < count; i++) {
                viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                ((ThemeViewHolder) viewHolder).label = null;
                viewHolder.itemView.setOnClickListener(null);
                ((ThemeViewHolder) viewHolder).check = null;
            }
            recyclerView = null;
        }
        currentTheme = null;
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The delayed task is posted only when the saved theme was found in the list. It runs
        // after the platform's short animation time.
        if (((ThemeAdapter) recyclerView.getAdapter()).selectedPosition > -1) {
            recyclerView.postOnAnimationDelayed(new BackgroundTask(this, 15), getResources().getInteger(android.R.integer.config_shortAnimTime));
        }
    }
}
