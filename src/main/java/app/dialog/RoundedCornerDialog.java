package app.dialog;

import O0.BaseBottomSheetDialog;

import P.AttributeResolver;

import D.ThemedContextFactory;

import app.attrs.StyleableIds;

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

import androidx.appcompat.app.coM1_2;
import androidx.appcompat.app.com2;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.internal.com5;

import z.AbsoluteCornerSize;
import z.MaterialShapeDrawable;
import z.ShapeAppearanceBuilder;

public final class RoundedCornerDialog extends BaseBottomSheetDialog {
    public final MaterialShapeDrawable backgroundShape;
    public final Rect contentInsets;

    public RoundedCornerDialog(Context context, int themeResId) {
        TypedValue resolveTypedValue = AttributeResolver.resolveTypedValue(context, 2130969479);
        int themeOverlay;
        if (resolveTypedValue == null) {
            themeOverlay = 0;
        } else {
            themeOverlay = resolveTypedValue.data;
        }
        Context createThemedContext = ThemedContextFactory.createThemedContext(2130968628, 2132083196, context, null, new int[0]);
        if (themeOverlay != 0) {
            createThemedContext = new ContextThemeWrapper(createThemedContext, themeOverlay);
        }
        if (themeResId == 0) {
            TypedValue resolveTypedValue2 = AttributeResolver.resolveTypedValue(context, 2130969479);
            themeResId = resolveTypedValue2 != null ? resolveTypedValue2.data : 0;
        }
        super(createThemedContext, themeResId);
        coM1_2 alertParams = (coM1_2) this.alert;
        Context context2 = alertParams.throws_;
        Resources.Theme theme = context2.getTheme();
        int[] iArr = StyleableIds.dialogAttrs;
        com5.throws_(context2, null, 2130968628, 2132083196);
        com5.default__2(context2, null, iArr, 2130968628, 2132083196, new int[0]);
        TypedArray obtainStyledAttributes = context2.obtainStyledAttributes(null, iArr, 2130968628, 2132083196);
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(2, context2.getResources().getDimensionPixelSize(2131166098));
        int dimensionPixelSize2 = obtainStyledAttributes.getDimensionPixelSize(3, context2.getResources().getDimensionPixelSize(2131166099));
        int dimensionPixelSize3 = obtainStyledAttributes.getDimensionPixelSize(1, context2.getResources().getDimensionPixelSize(2131166097));
        int dimensionPixelSize4 = obtainStyledAttributes.getDimensionPixelSize(0, context2.getResources().getDimensionPixelSize(2131166096));
        obtainStyledAttributes.recycle();
        int layoutDirection = context2.getResources().getConfiguration().getLayoutDirection();
        int left = layoutDirection == 1 ? dimensionPixelSize3 : dimensionPixelSize;
        if (layoutDirection == 1) {
            dimensionPixelSize3 = dimensionPixelSize;
        }
        this.contentInsets = new Rect(left, dimensionPixelSize2, dimensionPixelSize3, dimensionPixelSize4);
        int resolveColor = AttributeResolver.resolveColor(context2, 2130968908, RoundedCornerDialog.class.getCanonicalName());
        TypedArray obtainStyledAttributes2 = context2.obtainStyledAttributes(null, iArr, 2130968628, 2132083196);
        int color = obtainStyledAttributes2.getColor(4, resolveColor);
        obtainStyledAttributes2.recycle();
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(context2, null, 2130968628, 2132083196);
        materialShapeDrawable.initializeElevationOverlay(context2);
        materialShapeDrawable.setFillColor(ColorStateList.valueOf(color));
        if (Build.VERSION.SDK_INT >= 28) {
            TypedValue typedValue = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, typedValue, true);
            float dimension = typedValue.getDimension(alertParams.throws_.getResources().getDisplayMetrics());
            if (typedValue.type == 5 && dimension >= 0.0f) {
                ShapeAppearanceBuilder builder = materialShapeDrawable.drawableState.shapeAppearanceModel.toBuilder();
                builder.topLeftCorner = new AbsoluteCornerSize(dimension);
                builder.topRightCorner = new AbsoluteCornerSize(dimension);
                builder.bottomRightCorner = new AbsoluteCornerSize(dimension);
                builder.bottomLeftCorner = new AbsoluteCornerSize(dimension);
                materialShapeDrawable.setShapeAppearanceModel(builder.build());
            }
        }
        this.backgroundShape = materialShapeDrawable;
    }

    @Override
    public final com2 create() {
        com2 create = super.create();
        Window window = create.getWindow();
        View decorView = window.getDecorView();
        MaterialShapeDrawable materialShapeDrawable = this.backgroundShape;
        if (materialShapeDrawable != null) {
            materialShapeDrawable.setElevation(decorView.getElevation());
        }
        Rect rect = this.contentInsets;
        window.setBackgroundDrawable(new InsetDrawable(materialShapeDrawable, rect.left, rect.top, rect.right, rect.bottom));
        decorView.setOnTouchListener(new OutsideTouchListener(create, rect));
        return create;
    }

    @Override
    public final void setButton(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        super.setButton(null, null);
    }

    public final void setPositiveButton(int i, DialogInterface.OnClickListener onClickListener) {
        coM1_2 alertParams = (coM1_2) this.alert;
        alertParams.private_ = alertParams.throws_.getText(i);
        alertParams.abstract_ = onClickListener;
    }

    public final void setNegativeButton(int i, DialogInterface.OnClickListener onClickListener) {
        coM1_2 alertParams = (coM1_2) this.alert;
        alertParams.import_ = alertParams.throws_.getText(i);
        alertParams.package_ = onClickListener;
    }
}
