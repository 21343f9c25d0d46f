/*
 * Lists the given IndexedValue themes as preview rows and keeps the chosen one in
 * selectedPosition. Each bind builds a fresh Resources.Theme, applies the row's style, and loads
 * the check drawable through that theme, so the preview shows the theme's colors. A BEIGE_TEAL row
 * that is not first gets a default-theme label. The dynamic-color row gets a beta label when the
 * device supports dynamic color.
 */
package app.settings;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.ColorTheme;
import app.ui3.IndexedValue;

import checks.FeatureCheck;

import hu.selronia.quatedex.R;

public final class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * -1 means no theme is chosen yet; ThemePickerDialog sets the value from the saved theme.
     */
    public int selectedPosition = -1;
    public final IndexedValue[] themes;

    public final ThemePickerDialog dialog;

    public ThemeAdapter(ThemePickerDialog dialog, IndexedValue[] themes) {
        super();
        this.dialog = dialog;
        this.themes = themes;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_theme, parent, false);
        return new ThemeViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ThemeViewHolder) holder).check.setSelected(position == selectedPosition);
        IndexedValue theme = themes[position];
        // A new theme for each bind keeps styles applied for one row from leaking into another.
        Resources.Theme currentTheme = dialog.getResources().newTheme();
        if (theme.value != ColorTheme.DYNAMIC_COLOR) {
            // Other non-dynamic rows set the label to GONE explicitly, because a recycled holder
            // may still show an earlier row's label.
            if (position > 0 && theme.value == ColorTheme.BEIGE_TEAL) {
                ((ThemeViewHolder) holder).label.setText(dialog.getString(R.string.default_theme));
                ((ThemeViewHolder) holder).label.setVisibility(View.VISIBLE);
            } else {
                ((ThemeViewHolder) holder).label.setVisibility(View.GONE);
            }
            // theme.index is applied as a style resource; true lets its values override any
            // already set.
            currentTheme.applyStyle(theme.index, true);
        } else {
            if (FeatureCheck.isDynamicColorSupported()) {
                ((ThemeViewHolder) holder).label.setText(dialog.getString(R.string.beta));
                ((ThemeViewHolder) holder).label.setVisibility(View.VISIBLE);
                currentTheme.applyStyle(R.style.Theme_App_DynamicColor, true);
            }
        }
        // The preview drawable takes its colors from the theme built above.
        Drawable icon = currentTheme.getDrawable(R.drawable.ic_check_indeterminate);
        ((ThemeViewHolder) holder).check.setImageDrawable(icon);
    }

    @Override
    public int getItemCount() {
        return themes != null ? themes.length : 0;
    }
}
