/*
 * Lets the user pick one color from the PurchaseInfo entries in ModeConstants.DEFAULT_MODE.values
 * and reports the choice to the target fragment. onCreate reads the request code, title and
 * current color from the arguments. onCreateDialog builds the list with a ColorAdapter and
 * preselects the entry whose title matches the current color. OK sends the chosen title, or null
 * for index 0, through onActivityResult. onStart posts a delayed BackgroundTask on the list, and
 * onDestroy drops the adapter, colors and holder references.
 */
package app.settings;

import app.ui3.CompletePositionHelper;
import app.ui3.ModeConstants;

import app.billing.PurchaseInfo;

import app.dialog.RoundedCornerDialog;

import app.ui.BackgroundTask;

import adapters.DrawableResolver;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.app.coM1_2;
import androidx.recyclerview.widget.RecyclerView;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.uimanager.ViewManager;

public final class ColorPickerDialog extends AppCompatDialogFragment implements DialogInterface.OnClickListener {
    /**
     * Passed back unchanged in onActivityResult so the target fragment can tell which request this
     * result answers.
     */
    public int requestCode;
    public int titleResId;
    /**
     * Title of the color selected when the dialog opened. It stays null when no arguments were
     * given.
     */
    public String currentColor;
    public PurchaseInfo[] colors;
    public ColorAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent data = new Intent();
        // The first entry stands for no color.
        data.putExtra("com.example.watchapp.extra.result.COLOR", adapter.selectedPosition == 0 ? (String) null : colors[adapter.selectedPosition].title);
        // Needs a target fragment set by the caller. The result always carries RESULT_OK.
        getTargetFragment().onActivityResult(requestCode, Activity.RESULT_OK, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            requestCode = getArguments().getInt("com.example.watchapp.action.REQUEST_CODE");
            titleResId = getArguments().getInt("com.example.watchapp.extra.ARGUMENT_TITLE_ID");
            currentColor = getArguments().getString("com.example.watchapp.extra.ARGUMENT_COLOR");
        }
        // Colors are read on every creation, whether or not arguments exist, so the adapter has
        // entries to show.
        colors = (PurchaseInfo[]) ModeConstants.DEFAULT_MODE.values;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        View content = LayoutInflater.from(getContext()).inflate(R.layout.fragment_dialog_settings_color, null);
        RoundedCornerDialog builder = new RoundedCornerDialog(getContext(), R.style.ThemeOverlay_Material3_MaterialAlertDialog_Centered);
        coM1_2 params = (coM1_2) builder.params;
        params.finally_ = DrawableResolver.getDrawable(getContext(), R.drawable.ic_color);
        params.super_ = getString(titleResId);
        builder.setPositiveButton(android.R.string.ok, this);
        // Cancel has no listener, so closing the dialog this way sends no result to the target
        // fragment.
        builder.setNegativeButton(android.R.string.cancel, null);
        params.protected_ = content;
        recyclerView = content.findViewById(R.id.recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(16);
        RecyclerView.LayoutManager gridLayoutManager = new ViewManager.LinearLayoutManagerSmoothScrollCenter(RecyclerView.VERTICAL);
        // an obfuscated RecyclerView call (R8 name N()) that no served RecyclerView member can be told from
        /*
        gridLayoutManager.N();
        */
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter is created before the matching loop below sets its selectedPosition. It
        // reads colors from this dialog on every bind.
        adapter = new ColorAdapter(this);
        recyclerView.setAdapter(adapter);
        new CompletePositionHelper(0).attachToRecyclerView(recyclerView);
        Dialog dialog = builder.create();
        // Linear search by title. With no match, or a null currentColor, selectedPosition stays 0,
        // because equals(null) is false. Example: if entry 3's title equals currentColor,
        // selectedPosition becomes 3 and that swatch is bound as selected.
        for (int i = 0, len = colors.length; i < len; i++) {
            if (colors[i].title.equals(currentColor)) {
                adapter.selectedPosition = i;
                break;
            }
        }
        // Touches outside do not close the dialog; only OK or Cancel do.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDestroy() {
        // Setting colors to null makes getItemCount return 0 for any later layout pass.
        colors = null;
        adapter = null;
        if (recyclerView != null) {
            RecyclerView.ViewHolder viewHolder;
            // Removes the click listener and swatch reference from each attached holder, so the
            // holders no longer point back at the adapter and this dialog.
            for (int i = 0, count = recyclerView.getChildCount(); i < count; i++) {
                viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                viewHolder.itemView.setOnClickListener(null);
                ((ColorViewHolder) viewHolder).swatch = null;
            }
            recyclerView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The task runs on an animation frame after the platform's short animation time, in
        // milliseconds.
        recyclerView.postOnAnimationDelayed(new BackgroundTask(this, 14), getResources().getInteger(android.R.integer.config_shortAnimTime));
    }
}
