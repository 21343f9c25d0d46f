/*
 * Binds the options of an editor sheet, and mode picks one row layout and holder type for the
 * whole list. The item count follows values, while rows read labels at the same position, so
 * labels must be at least as long as values. selectedIndex marks which row is drawn as selected.
 * contextRef must point to a live EditorBottomSheet whenever mode-0 rows bind, or whenever extra
 * is set, because both read its context.
 */
package app.dialog2;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.core2.AppComponent;
import app.core2.SharedHolder;
import resources.DrawableResolver;

import dispatch.DispatchTask;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public final class OptionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int mode;
    public int selectedIndex;
    public String[] labels;
    public String[] values;
    public WeakReference contextRef;
    public Serializable extra;

    public OptionListAdapter(int viewType) {
        super();
        this.mode = viewType;
    }

    @Override
    public final int getItemCount() {
        // Both modes count values the same way, and a null array gives an empty list.
        switch (mode) {
            case 0:
                return values != null ? values.length : 0;
            default:
                return values != null ? values.length : 0;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0:
                View labelView = com.google.android.gms.internal.ads.cOm1_2.throw_(parent, 2131558446, parent, false);
                return new LabelHolder(this, labelView);
            default:
                View contentView = com.google.android.gms.internal.ads.cOm1_2.throw_(parent, 2131558448, parent, false);
                return new TextHolder(this, contentView);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0:
                LabelHolder labelHolder = (LabelHolder) holder;
                // The position check skips binding when the position is negative.
                if (position > -1) {
                    labelHolder.titleView.setText(labels[position]);
                    labelHolder.rowLayout.setSelected(position == selectedIndex);
                    // The per-row work is posted to the shared handler with the holder and
                    // position, so it runs after the current bind returns.
                    if ((labelHolder.rowLayout != null) && (((EditorBottomSheet) contextRef.get()).getContext() != null)) {
                        ((AppComponent) SharedHolder.getInstance()).handler.post(new DispatchTask(this, labelHolder, position));
                    }
                }
                break;
            default:
                TextHolder textHolder = (TextHolder) holder;
                textHolder.textView.setText(labels[position]);
                textHolder.textView.setSelected(position == selectedIndex);
                // When set, extra is an int array holding one drawable resource per position,
                // drawn at the start side of the text.
                if ((int[]) extra != null) {
                    textHolder.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableResolver.getDrawable(((EditorBottomSheet) contextRef.get()).getContext(), ((int[]) extra)[position]), null, null, null);
                }
        }
    }
}
