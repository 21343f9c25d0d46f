package ui.colorpicker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

// Library internals that R8 merged into this listener (the colour picker's restore of its saved
// selector, AppCompat's spinner and list/menu popups, Material's NavigationView insets): the real
// libraries in the build register their own layout listeners for these, and their obfuscated
// members have no source here, so these lines are kept as they were, out of the build.
/*
import androidx.appcompat.widget.cOm6_2;
import androidx.appcompat.widget.coM6_2;
import androidx.appcompat.widget.lpT2;

import com.google.android.material.internal.coM3_2;
import com.google.android.material.internal.com5;
import com.google.android.material.navigation.NavigationView;
import com.skydoves.colorpickerview.ColorPickerView;

import java.util.ArrayList;

import util.StringUtils;
import ui.widget.ViewAttachedHost;
import app.info.TypedDelegate;
import ui.util.AnimUtils;
import ui.popup.ListItemHolder;
import ui.popup.ListPopupHost;
import ui.popup.MenuPopupHost;
*/

/**
 * One listener type serves several targets. The mode picks the branch, and the target must be the
 * class that branch casts to, or a ClassCastException follows.
 */
public final class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  public final Object target;
  public final int mode;

  public ViewLayoutListener(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void onGlobalLayout() {
    switch (mode) {
      // Every mode below is one of those libraries' own layout listeners (see the note at the imports);
      // nothing in the app creates this class, and the lines are kept as they were:
      /*
      case 0: {
        ColorPickerView colorPickerView = (ColorPickerView) target;
        // Removed first so the restore runs on the first layout only.
        colorPickerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int i = ColorPickerView.e;
        if (colorPickerView.getParent() != null && (colorPickerView.getParent() instanceof ViewGroup)) {
          ((ViewGroup) colorPickerView.getParent()).setClipChildren(false);
        }
        if (colorPickerView.getPreferenceName() != null) {
          TypedDelegate typedDelegate = colorPickerView.d;
          typedDelegate.getClass();
          String preferenceName = colorPickerView.getPreferenceName();
          SharedPreferences sharedPreferences = (SharedPreferences) typedDelegate.delegate;
          if (preferenceName != null) {
            String preferenceName2 = colorPickerView.getPreferenceName();
            // A missing key reads as -1, so a stored -1 counts the same as no saved color.
            colorPickerView.setPureColor(sharedPreferences.getInt(preferenceName2 + "_COLOR", -1));
            // The selector defaults to the view centre: a 300x200 view gives (150, 100).
            Point point = new Point(colorPickerView.getWidth() / 2, colorPickerView.getMeasuredHeight() / 2);
            Point point2 = new Point(sharedPreferences.getInt(StringUtils.selectorKey(preferenceName2, "_SELECTOR_X"), point.x), sharedPreferences.getInt(StringUtils.selectorKey(preferenceName2, "_SELECTOR_Y"), point.y));
            colorPickerView.const_ = colorPickerView.class_ = sharedPreferences.getInt(preferenceName2 + "_COLOR", -1);
            colorPickerView.final_ = new Point(point2.x, point2.y);
            Point point3 = colorPickerView.final_;
            colorPickerView.throw_(point3.x, point3.y);
            int color = colorPickerView.getColor();
            colorPickerView.throws_(color);
            colorPickerView.extends_(colorPickerView.final_);
          }
          int savedColor = sharedPreferences.getInt(colorPickerView.getPreferenceName() + "_COLOR", -1);
          // The restore is posted to run later, and only for a color wheel drawable with a saved
          // color.
          if ((colorPickerView.native_.getDrawable() instanceof ColorWheelDrawable) && savedColor != -1) {
            colorPickerView.post(new ColorPickerRunnable(colorPickerView, savedColor, 1));
            return;
          }
          return;
        }
        // With no preference name, the color under the clamped centre point becomes the current
        // one.
        Point clampPoint = AnimUtils.clampPoint(colorPickerView, new Point(colorPickerView.getWidth() / 2, colorPickerView.getMeasuredHeight() / 2));
        int pickedColor = colorPickerView.default__2(clampPoint.x, clampPoint.y);
        colorPickerView.const_ = colorPickerView.class_ = pickedColor;
        colorPickerView.final_ = new Point(clampPoint.x, clampPoint.y);
        Point point4 = colorPickerView.final_;
        colorPickerView.throw_(point4.x, point4.y);
        int color2 = colorPickerView.getColor();
        colorPickerView.throws_(color2);
        colorPickerView.extends_(colorPickerView.final_);
        return;
      }
      case 1: {
        ViewAttachedHost viewAttachedHost = (ViewAttachedHost) target;
        // Removed before the callback so it fires once per listener.
        viewAttachedHost.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        viewAttachedHost.onAttached();
        return;
      }
      case 2: {
        coM6_2 appCompatSpinner = (coM6_2) target;
        if (!appCompatSpinner.getInternalPopup().default__2()) {
          appCompatSpinner.return_.strictfp_(appCompatSpinner.getTextDirection(), appCompatSpinner.getTextAlignment());
        }
        ViewTreeObserver viewTreeObserver = appCompatSpinner.getViewTreeObserver();
        if (viewTreeObserver != null) {
          viewTreeObserver.removeOnGlobalLayoutListener(this);
          return;
        }
        return;
      }
      case 3: {
        cOm6_2 popupWindow2 = (cOm6_2) target;
        View view = popupWindow2.s;
        popupWindow2.getClass();
        // The visible rect is written into the popup's rect; a detached or hidden anchor dismisses
        // the popup.
        if (!view.isAttachedToWindow() || !view.getGlobalVisibleRect(popupWindow2.q)) {
          popupWindow2.dismiss();
          return;
        } else {
          popupWindow2.implements_();
          popupWindow2.show();
          return;
        }
      }
      case 4: {
        NavigationView navigationView = (NavigationView) target;
        int[] location = navigationView.case_;
        // The location array is the view's own, reused on each layout.
        navigationView.getLocationOnScreen(location);
        boolean atTop = location[1] == 0;
        coM3_2 appStateHolder = navigationView.for_;
        // Padding is touched only when the at-top state flips.
        if (appStateHolder.i != atTop) {
          appStateHolder.i = atTop;
          int topPadding = (appStateHolder.const_.getChildCount() > 0 || !appStateHolder.i) ? 0 : appStateHolder.k;
          View view2 = appStateHolder.class_;
          view2.setPadding(0, topPadding, 0, view2.getPaddingBottom());
        }
        navigationView.setDrawTopInsetForeground(atTop && navigationView.this_);
        boolean isRtl = navigationView.getLayoutDirection() == 1;
        int left = location[0];
        // The left inset counts when the left edge sits at screen x 0 or the right edge does.
        navigationView.setDrawLeftInsetForeground((left == 0 || navigationView.getWidth() + left == 0) && (isRtl ? navigationView.c_4 : navigationView.b));
        Context context = navigationView.getContext();
        // Walk up the wrapper chain to find the hosting activity, if any.
        while (true) {
          if (!(context instanceof ContextWrapper)) {
            context = null;
            break;
          } else if (context instanceof Activity) {
            break;
          } else {
            context = ((ContextWrapper) context).getBaseContext();
          }
        }
        Activity activity = (Activity) context;
        if (activity != null) {
          Rect bounds = com5.while_(activity);
          // Touches the bottom when the offsets add up: bounds height 2000, view height 1800, y
          // 200.
          boolean atBottom = bounds.height() - navigationView.getHeight() == location[1];
          // A fully transparent navigation bar color turns the bottom inset off.
          boolean hasNavBarColor = Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
          navigationView.setDrawBottomInsetForeground(atBottom && hasNavBarColor && navigationView.a);
          navigationView.setDrawRightInsetForeground((bounds.width() == location[0] || bounds.width() - navigationView.getWidth() == location[0]) && (isRtl ? navigationView.b : navigationView.c_4));
          return;
        }
        return;
      }
      case 5: {
        ListPopupHost listPopupHost = (ListPopupHost) target;
        if (listPopupHost.isShowing()) {
          ArrayList arrayList = listPopupHost.items;
          // An empty list, or a first item whose flag is set, leaves the popup as it is.
          if (arrayList.size() <= 0 || ((ListItemHolder) arrayList.get(0)).lookup.j) {
            return;
          }
          View view3 = listPopupHost.anchor;
          if (view3 == null || !view3.isShown()) {
            listPopupHost.dismiss();
            return;
          }
          int size = arrayList.size();
          // Every item is shown again while the anchor stays visible.
          for (int index = 0; index < size; index++) {
            ((ListItemHolder) arrayList.get(index)).lookup.show();
          }
          return;
        }
        return;
      }
      default: {
        MenuPopupHost menuPopupHost = (MenuPopupHost) target;
        if (menuPopupHost.isShowing()) {
          lpT2 popupWindow = menuPopupHost.lookup;
          if (popupWindow.j) {
            return;
          }
          // A missing or hidden anchor dismisses the menu; otherwise it is shown again.
          View view4 = menuPopupHost.anchor;
          if (view4 == null || !view4.isShown()) {
            menuPopupHost.dismiss();
            return;
          } else {
            popupWindow.show();
            return;
          }
        }
        return;
      }
      */
    }
  }
}
