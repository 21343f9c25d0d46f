/*
 * Handles view clicks for several screens, choosing by type what to do with the value and argument
 * it was built with. Type 0 does nothing. Type 1 navigates up. Type 2 opens the app chooser from
 * the touch function screen. Any other type opens the watch face color dialog from the edit
 * screen, passing it a normalized working color and a palette of colors already in use.
 */
package app.snackbar.touch;

import android.graphics.Color;
import android.util.Size;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import app.core2.ActionGlobalAppChooser;
import app.core2.AppComponent;
import app.core2.SharedHolder;
import androidx.core.graphics.ColorUtils;
// The snackbar's own action click (kind 0) is kept in a comment below.
import app.tasks.CompleteListener;
import app.ui3.FontLoader;
import app.chart.util.ChartUtils;

import hu.selronia.quatedex.model.WatchFaceColor;
import hu.selronia.quatedex.model.WatchFaceModel;
import hu.selronia.quatedex.ui.touch.TouchFunctionFragment;
import hu.selronia.quatedex.ui.watch_face.ActionWatchFaceEditToWatchFaceColorDialog;
import hu.selronia.quatedex.ui.watch_face.WatchFaceEditFragment;
import hu.selronia.quatedex.ui.watch_face.WatchFaceSet;

import watchface.TextElement;
import watchface.WatchFaceElement;

import java.util.ArrayList;
import java.util.Iterator;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Cast per type on click: the app chooser action for type 2, and the NavController for the
     * default branch.
     */
    public final Object argument;
    public final int type;
    /**
     * Cast per type on click: a NavController for type 1, a TouchFunctionFragment for type 2, and
     * a WatchFaceEditFragment for the default branch.
     */
    public final Object value;

    /**
     * Nothing checks that type and objects match here, so a mismatched pair fails only with a
     * ClassCastException when clicked.
     */
    public ClickActionListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.value = obj;
        this.argument = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.value;
        Object obj2 = this.argument;
        switch (this.type) {
            case 0:
                // Material's snackbar action click that R8 merged here; Snackbar.setAction does it.
                /*
                TransientBar adapter = (ChartAdapter) obj;
                adapter.getClass();
                ((View.OnClickListener) obj2).onClick(view);
                adapter.dispatchDismiss(1);
                */
                return;
            case 1:
                // A toolbar's navigation click: up from the current screen (obj2 holds the top-level
                // destinations, where up has no drawer to open here).
                ((NavController) obj).navigateUp();
                return;
            case 2:
                Fragment fragment = (TouchFunctionFragment) obj;
                // Two conditions must both hold. The fragment must be resumed, so a click that
                // arrives while it is paused or being left does not navigate, and Com1_2.f() must
                // return true. Otherwise the click is dropped.
                if (fragment.isResumed() && com.google.android.material.sidesheet.Com1_2.f()) {
                    ChartUtils.findNavController(fragment.getView()).navigate((ActionGlobalAppChooser) obj2);
                    return;
                }
                return;
            default:
                NavController destination = (NavController) obj2;
                WatchFaceEditFragment currentEdit = (WatchFaceEditFragment) obj;
                // Nothing happens unless Com1_2.f() returns true. Any exception thrown inside,
                // such as a missing LiveData value or a failed cast, is logged under the
                // WatchFaceEditFragment tag, and the dialog is not opened.
                if (com.google.android.material.sidesheet.Com1_2.f()) {
                    try {
                        WatchFaceColor tempColor = ((WatchFaceSet) currentEdit.viewModel.watchFaceSet.getValue()).getSharedColor().clone();
                        int[] colorValues = tempColor.getColors();
                        // Each entry is normalized in turn. Opaque black (-16777216) becomes
                        // FontLoader.darkColor, transparent 0 becomes opaque white (-1), and any
                        // alpha below 255 is raised to 255 with the RGB kept. For example,
                        // 0x80FF0000 becomes 0xFFFF0000. The black check runs first, so a
                        // translucent darkColor is still made opaque.
                        for (int i = 0; i < colorValues.length; i++) {
                            int color = colorValues[i];
                            Size size = FontLoader.defaultSize;
                            if (color == -16777216) {
                                color = FontLoader.darkColor;
                            }
                            if (color == 0) {
                                color = -1;
                            }
                            if (Color.alpha(color) != 255) {
                                color = ColorUtils.setAlphaComponent(color, 255);
                            }
                            colorValues[i] = color;
                        }
                        // The palette starts with solid black at index 0 and solid white at index
                        // 1, ahead of any element colors.
                        ArrayList arrayList = new ArrayList();
                        arrayList.add(0, WatchFaceColor.createSolid(-16777216));
                        arrayList.add(1, WatchFaceColor.createSolid(-1));
                        ArrayList<WatchFaceColor> colors = arrayList;
                        Iterator iterator = ((WatchFaceModel) currentEdit.viewModel.watchFace.getValue()).getElements().values().iterator();
                        while (iterator.hasNext()) {
                            WatchFaceElement watchFaceElement = (TextElement) iterator.next();
                            // An element adds a clone of its color only when it is visible, has a
                            // color whose first entry is not 0, and contains does not already
                            // report that color. Colors equal to black, white or an earlier
                            // element are therefore not repeated.
                            if (watchFaceElement.isVisible() && watchFaceElement.getColor() != null && watchFaceElement.getColor().getColors()[0] != 0 && !colors.contains(watchFaceElement.getColor())) {
                                colors.add(watchFaceElement.getColor().clone());
                            }
                        }
                        // The dialog receives the normalized working color together with the
                        // palette built above.
                        destination.navigate(new ActionWatchFaceEditToWatchFaceColorDialog(tempColor, colors));
                        return;
                    } catch (Exception e) {
                        ((AppComponent) SharedHolder.getComponent()).logException("WatchFaceEditFragment", e);
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
