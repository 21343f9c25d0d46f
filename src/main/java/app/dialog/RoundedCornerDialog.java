/*
 * Builds alert dialogs whose window background is a Material shape drawable inset from the window
 * edges. The constructor reads four inset sizes and a fill color from the themed context, swaps
 * left and right for one layout direction, and on API 28 and up rounds all corners with the
 * platform dialog radius. create() then installs the inset background, copies the decor view's
 * elevation onto the shape, and attaches OutsideTouchListener with the same insets. Both static
 * helpers run before super so the base class gets the themed context and theme id.
 */
package app.dialog;

import O0.BaseBottomSheetDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.coM1_2;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public final class RoundedCornerDialog extends BaseBottomSheetDialog {
    /**
     * Built once in the constructor and used as the window background in every create() call.
     */
    public final MaterialShapeDrawable backgroundShape;
    /**
     * Insets already resolved for layout direction. The same Rect sizes the background and the
     * listener's touch area, so the two always match.
     */
    public final Rect contentInsets;

    public RoundedCornerDialog(Context context, int themeResId) {
        super(createThemedContext(context), dialogTheme(context, themeResId));
        coM1_2 alertParams = this.params;
        Context context2 = alertParams.throws_;
        Resources.Theme theme = context2.getTheme();
        int[] iArr = com.google.android.material.R.styleable.MaterialAlertDialog;
        // Each of the four reads falls back to a dimension resource when the style gives no value.
        TypedArray obtainStyledAttributes = ThemeEnforcement.obtainStyledAttributes(context2, null, iArr, 2130968628, 2132083196);
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(2, context2.getResources().getDimensionPixelSize(2131166098));
        int dimensionPixelSize2 = obtainStyledAttributes.getDimensionPixelSize(3, context2.getResources().getDimensionPixelSize(2131166099));
        int dimensionPixelSize3 = obtainStyledAttributes.getDimensionPixelSize(1, context2.getResources().getDimensionPixelSize(2131166097));
        int dimensionPixelSize4 = obtainStyledAttributes.getDimensionPixelSize(0, context2.getResources().getDimensionPixelSize(2131166096));
        obtainStyledAttributes.recycle();
        int layoutDirection = context2.getResources().getConfiguration().getLayoutDirection();
        // When layoutDirection is 1, the values at indices 1 and 2 swap sides. Example: index 2 =
        // 16 and index 1 = 24 gives left 24 and right 16. Otherwise left is 16 and right is 24.
        int left = layoutDirection == 1 ? dimensionPixelSize3 : dimensionPixelSize;
        if (layoutDirection == 1) {
            dimensionPixelSize3 = dimensionPixelSize;
        }
        this.contentInsets = new Rect(left, dimensionPixelSize2, dimensionPixelSize3, dimensionPixelSize4);
        // MaterialColors.getColor throws if the attribute can't be resolved, and the class name
        // labels that error.
        int resolveColor = MaterialColors.getColor(context2, 2130968908, RoundedCornerDialog.class.getCanonicalName());
        // This is a plain style read, not ThemeEnforcement, used only for index 4. Its default is
        // the color resolved above.
        TypedArray obtainStyledAttributes2 = context2.obtainStyledAttributes(null, iArr, 2130968628, 2132083196);
        int color = obtainStyledAttributes2.getColor(4, resolveColor);
        obtainStyledAttributes2.recycle();
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(context2, null, 2130968628, 2132083196);
        // Needed so the elevation set in create() can tint the fill.
        materialShapeDrawable.initializeElevationOverlay(context2);
        materialShapeDrawable.setFillColor(ColorStateList.valueOf(color));
        if (Build.VERSION.SDK_INT >= 28) {
            TypedValue typedValue = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, typedValue, true);
            float dimension = typedValue.getDimension(alertParams.throws_.getResources().getDisplayMetrics());
            // The radius is applied only when the value has type code 5 and is not negative.
            // Otherwise the shape keeps its styled corners.
            if (typedValue.type == 5 && dimension >= 0.0f) {
                // The builder copies the current model, so only the four corner sizes change, all
                // to the same absolute value.
                ShapeAppearanceModel.Builder builder = materialShapeDrawable.getShapeAppearanceModel().toBuilder();
                builder.setTopLeftCornerSize(new AbsoluteCornerSize(dimension));
                builder.setTopRightCornerSize(new AbsoluteCornerSize(dimension));
                builder.setBottomRightCornerSize(new AbsoluteCornerSize(dimension));
                builder.setBottomLeftCornerSize(new AbsoluteCornerSize(dimension));
                materialShapeDrawable.setShapeAppearanceModel(builder.build());
            }
        }
        this.backgroundShape = materialShapeDrawable;
    }

    private static Context createThemedContext(Context context) {
        // A null result or data of 0 means no extra wrapper is added. The Material overlay is
        // always applied.
        TypedValue resolveTypedValue = MaterialAttributes.resolve(context, 2130969479);
        int themeOverlay;
        if (resolveTypedValue == null) {
            themeOverlay = 0;
        } else {
            themeOverlay = resolveTypedValue.data;
        }
        Context createThemedContext = MaterialThemeOverlay.wrap(context, null, 2130968628, 2132083196, new int[0]);
        if (themeOverlay != 0) {
            createThemedContext = new ContextThemeWrapper(createThemedContext, themeOverlay);
        }
        return createThemedContext;
    }

    /**
     * The attribute is consulted only when the caller passes 0, and is resolved against the
     * unwrapped context. If nothing resolves, 0 is returned.
     */
    private static int dialogTheme(Context context, int themeResId) {
        if (themeResId == 0) {
            TypedValue resolveTypedValue2 = MaterialAttributes.resolve(context, 2130969479);
            themeResId = resolveTypedValue2 != null ? resolveTypedValue2.data : 0;
        }
        return themeResId;
    }

    @Override
    public final AlertDialog create() {
        // The window exists only after super.create(), so all window and decor setup must follow
        // it.
        AlertDialog create = super.create();
        Window window = create.getWindow();
        View decorView = window.getDecorView();
        MaterialShapeDrawable materialShapeDrawable = this.backgroundShape;
        if (materialShapeDrawable != null) {
            materialShapeDrawable.setElevation(decorView.getElevation());
        }
        Rect rect = this.contentInsets;
        // The insets leave a transparent margin between the window edges and the shape.
        window.setBackgroundDrawable(new InsetDrawable(materialShapeDrawable, rect.left, rect.top, rect.right, rect.bottom));
        // The listener gets the created dialog, not this builder, so forwarded events reach the
        // shown dialog.
        decorView.setOnTouchListener(new OutsideTouchListener(create, rect));
        return create;
    }

    @Override
    public final void setButton(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        super.setButton(charSequence, onClickListener);
    }

    public final void setPositiveButton(int i, DialogInterface.OnClickListener onClickListener) {
        coM1_2 alertParams = this.params;
        // The text is looked up from the resource id through the params' context at call time.
        // Calling this again overwrites both the text and the listener.
        alertParams.private_ = alertParams.throws_.getText(i);
        alertParams.abstract_ = onClickListener;
    }

    public final void setNegativeButton(int i, DialogInterface.OnClickListener onClickListener) {
        coM1_2 alertParams = this.params;
        // This mirrors setPositiveButton but stores into import_ and package_.
        alertParams.import_ = alertParams.throws_.getText(i);
        alertParams.package_ = onClickListener;
    }
}
