package app.ui4;

import android.graphics.Outline;
import android.graphics.Path;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

// Kind 1's library type (Material's shapeable-view outline path, merged in by R8), kept with it below
/*
import shape.OutlinePath;
*/

/**
 * Kind 0 expects a Chip as source; any other kind expects an OutlinePath.
 */
public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final int kind;
    public final Object source;

    public ChipOutlineProvider(Object obj, int i) {
        super();
        this.kind = i;
        this.source = obj;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        switch (this.kind) {
            case 0:
                ChipDrawable chipDrawable = (ChipDrawable) ((Chip) this.source).getChipDrawable();
                if (chipDrawable != null) {
                    chipDrawable.getOutline(outline);
                    return;
                } else {
                    // Without a drawable, alpha 0 keeps the outline from casting a shadow.
                    outline.setAlpha(0.0f);
                    return;
                }
            default:
                // Kind 1 is Material's own shapeable-view outline, which the served library draws
                // itself; the app builds no provider of this kind.
                /*
                Path path = ((OutlinePath) this.source).path;
                // An empty path leaves the outline unset.
                if (path.isEmpty()) {
                    return;
                }
                outline.setPath(path);
                */
                return;
        }
    }
}
