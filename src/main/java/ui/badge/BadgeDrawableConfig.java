package ui.badge;
// Library code R8 merged in: a copy of the material library's internals (badge state, indeterminate progress animator, card view helper), whose package-private types and renamed members can't be reached from here; the served library runs its own, and the app never builds this copy, so the original lines stay unchanged in these comments.

/*
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;

import com.google.android.material.badge.BadgeState$State;
import com.google.android.material.internal.com5;
import com.google.android.material.sidesheet.Com1_2;

import java.io.IOException;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.attrs.StyleableIds;
import styles.TextStyleableIds;

*/
/**
 * Resolves badge settings in order: a value set in the source state wins, then the styled
 * attribute, then a fixed default.
 */
/*
public final class BadgeDrawableConfig {

  public final float badgeWidth;
  public final BadgeState$State badgeState = new BadgeState$State();
  public int badgeSizeStyle;
  public final float badgeMinSize;
  public final float badgeRadius;
  public final float horizontalOffsetRatio;
  public final int badgeSideMargin;
  public final float verticalOffset;
  public final int badgeBottomMargin;
  public final float horizontalOffset;
  public final int badgeGravityMode;
  public final BadgeState$State sourceState;

*/
  /**
   * True only when the source state or the text attribute gave text.
   */
  /*
  public final boolean hasText() {
    return this.badgeState.text != null;
  }


  public BadgeDrawableConfig(Context context, BadgeState$State state) {
    BadgeState$State source;
    // A null state acts as a fresh default state, so every value comes from attributes or
    // defaults.
    if (state == null) {
      source = new BadgeState$State();
    } else {
      source = state;
    }
    int badgeResId = source.badgeResId;
    AttributeSet attrs;
    int styleAttribute;
    // An id of 0 means no badge XML, so attributes come only from the theme and the default style.
    if (badgeResId != 0) {
      try {
        XmlPullParser parser = context.getResources().getXml(badgeResId);
        int type;
        // Skips leading events until the first start tag or the end of the document.
        do {
          type = parser.next();
        } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
        if (type != XmlPullParser.START_TAG) {
          throw new XmlPullParserException("No start tag found");
        }
        // The root element must be named badge; any other root fails to load.
        if (!TextUtils.equals(parser.getName(), "badge")) {
          throw new XmlPullParserException("Must have a <badge> start tag");
        }
        attrs = Xml.asAttributeSet(parser);
      } catch (XmlPullParserException | IOException e) {
        Resources.NotFoundException exception = new Resources.NotFoundException(
            "Can't load badge resource ID #0x" + Integer.toHexString(badgeResId));
        exception.initCause(e);
        throw exception;
      }
      styleAttribute = attrs.getStyleAttribute();
    } else {
      attrs = null;
      styleAttribute = 0;
    }
    // A style attribute of 0 falls back to the built-in default style.
    int defStyleRes = styleAttribute == 0 ? 2132084220 : styleAttribute;
    TypedArray array = com5.private_(context, attrs, StyleableIds.badge, 2130968681, defStyleRes);
    Resources resources = context.getResources();
    // -1 means the attribute is absent.
    badgeWidth = array.getDimensionPixelSize(5, -1);
    badgeSideMargin = context.getResources().getDimensionPixelSize(2131166101);
    badgeBottomMargin = context.getResources().getDimensionPixelSize(2131166104);
    badgeMinSize = array.getDimensionPixelSize(15, -1);
    // Missing dimensions fall back to dimension resources.
    badgeRadius = array.getDimension(13, resources.getDimension(2131165411));
    horizontalOffsetRatio = array.getDimension(18, resources.getDimension(2131165415));
    verticalOffset = array.getDimension(4, resources.getDimension(2131165411));
    horizontalOffset = array.getDimension(14, resources.getDimension(2131165415));
    // Defaults to 1 for gravity mode and 0 for size style.
    badgeGravityMode = array.getInt(25, 1);
    badgeSizeStyle = array.getInt(2, 0);

    // -2 and null mark values not set in the source state; these fall back to the styled attributes.
    this.badgeState.alpha = source.alpha == -2 ? 255 : source.alpha;
    // The number comes from the source, then the attribute, and is -1 when neither is set.
    if (source.number != -2) {
      this.badgeState.number = source.number;
    } else if (array.hasValue(24)) {
      this.badgeState.number = array.getInt(24, 0);
    } else {
      this.badgeState.number = -1;
    }
    if (source.text != null) {
      this.badgeState.text = source.text;
    } else if (array.hasValue(8)) {
      this.badgeState.text = array.getString(8);
    }
    this.badgeState.contentDescriptionForText = source.contentDescriptionForText;
    this.badgeState.contentDescriptionNumberless = source.contentDescriptionNumberless == null
        ? context.getString(2132017733) : source.contentDescriptionNumberless;
    this.badgeState.contentDescriptionQuantityStrings = source.contentDescriptionQuantityStrings == 0
        ? 2131886080 : source.contentDescriptionQuantityStrings;
    this.badgeState.contentDescriptionExceedsMaxBadgeNumberRes = source.contentDescriptionExceedsMaxBadgeNumberRes == 0
        ? 2132017749 : source.contentDescriptionExceedsMaxBadgeNumberRes;
    // Visible unless the source explicitly sets it to false.
    this.badgeState.isVisible = source.isVisible == null || source.isVisible;
    // -2 in the source means read the attribute, which itself gives -2 when absent.
    this.badgeState.maxCharacterCount = source.maxCharacterCount == -2 ? array.getInt(22, -2)
        : source.maxCharacterCount;
    this.badgeState.maxNumber = source.maxNumber == -2 ? array.getInt(23, -2) : source.maxNumber;
    this.badgeState.badgeShapeAppearanceResId = source.badgeShapeAppearanceResId == null
        ? array.getResourceId(6, 2132083345) : source.badgeShapeAppearanceResId.intValue();
    this.badgeState.badgeShapeAppearanceOverlayResId = source.badgeShapeAppearanceOverlayResId == null
        ? array.getResourceId(7, 0) : source.badgeShapeAppearanceOverlayResId.intValue();
    this.badgeState.badgeWithTextShapeAppearanceResId = source.badgeWithTextShapeAppearanceResId == null
        ? array.getResourceId(16, 2132083345) : source.badgeWithTextShapeAppearanceResId.intValue();
    this.badgeState.badgeWithTextShapeAppearanceOverlayResId = source.badgeWithTextShapeAppearanceOverlayResId == null
        ? array.getResourceId(17, 0) : source.badgeWithTextShapeAppearanceOverlayResId.intValue();
    this.badgeState.backgroundColor = source.backgroundColor == null
        ? Com1_2.if_(context, array, 1).getDefaultColor()
        : source.backgroundColor.intValue();
    this.badgeState.badgeTextAppearanceResId = source.badgeTextAppearanceResId == null
        ? array.getResourceId(9, 2132083567) : source.badgeTextAppearanceResId.intValue();
    // The text color comes from the source, then the badge attribute, then the badge's text
    // appearance.
    if (source.badgeTextColor != null) {
      this.badgeState.badgeTextColor = source.badgeTextColor;
    } else if (array.hasValue(10)) {
      this.badgeState.badgeTextColor = Com1_2.if_(context, array, 10).getDefaultColor();
    } else {
      // Take the text color from the badge's text appearance.
      int textAppearanceResId = this.badgeState.badgeTextAppearanceResId;
      TypedArray textAppearance = context.obtainStyledAttributes(textAppearanceResId, TextStyleableIds.textAppearance);
      textAppearance.getDimension(0, 0.0F);
      ColorStateList textColor = Com1_2.if_(context, textAppearance, 3);
      Com1_2.if_(context, textAppearance, 4);
      Com1_2.if_(context, textAppearance, 5);
      textAppearance.getInt(2, 0);
      textAppearance.getInt(1, 1);
      int fontIndex;
      if (textAppearance.hasValue(12)) {
        fontIndex = 12;
      } else {
        fontIndex = 10;
      }
      textAppearance.getResourceId(fontIndex, 0);
      textAppearance.getString(fontIndex);
      textAppearance.getBoolean(14, false);
      Com1_2.if_(context, textAppearance, 6);
      textAppearance.getFloat(7, 0.0F);
      textAppearance.getFloat(8, 0.0F);
      textAppearance.getFloat(9, 0.0F);
      // Each TypedArray is recycled after its last read and must not be read afterwards.
      textAppearance.recycle();
      TypedArray textAppearanceExtras = context.obtainStyledAttributes(textAppearanceResId, StyleableIds.textAppearanceExtras);
      textAppearanceExtras.hasValue(0);
      textAppearanceExtras.getFloat(0, 0.0F);
      // On API 26 and later, index 3 is read when present, otherwise index 1.
      if (Build.VERSION.SDK_INT >= 26) {
        textAppearanceExtras.getString(textAppearanceExtras.hasValue(3) ? 3 : 1);
      }
      textAppearanceExtras.recycle();
      // The text color comes from index 3 of the text appearance.
      this.badgeState.badgeTextColor = textColor.getDefaultColor();
    }
    this.badgeState.badgeGravity = source.badgeGravity == null ? array.getInt(3, 8388661)
        : source.badgeGravity.intValue();
    this.badgeState.badgeHorizontalPadding = source.badgeHorizontalPadding == null
        ? array.getDimensionPixelSize(12, resources.getDimensionPixelSize(2131166102))
        : source.badgeHorizontalPadding.intValue();
    this.badgeState.badgeVerticalPadding = source.badgeVerticalPadding == null
        ? array.getDimensionPixelSize(11, resources.getDimensionPixelSize(2131165417))
        : source.badgeVerticalPadding.intValue();
    this.badgeState.horizontalOffsetWithoutText = source.horizontalOffsetWithoutText == null
        ? array.getDimensionPixelOffset(19, 0) : source.horizontalOffsetWithoutText.intValue();
    this.badgeState.verticalOffsetWithoutText = source.verticalOffsetWithoutText == null
        ? array.getDimensionPixelOffset(26, 0) : source.verticalOffsetWithoutText.intValue();
    // With-text offsets default to the without-text offsets, so those must be set first.
    this.badgeState.horizontalOffsetWithText = source.horizontalOffsetWithText == null
        ? array.getDimensionPixelOffset(20, this.badgeState.horizontalOffsetWithoutText.intValue())
        : source.horizontalOffsetWithText.intValue();
    this.badgeState.verticalOffsetWithText = source.verticalOffsetWithText == null
        ? array.getDimensionPixelOffset(27, this.badgeState.verticalOffsetWithoutText.intValue())
        : source.verticalOffsetWithText.intValue();
    this.badgeState.largeFontVerticalOffsetAdjustment = source.largeFontVerticalOffsetAdjustment == null
        ? array.getDimensionPixelOffset(21, 0) : source.largeFontVerticalOffsetAdjustment.intValue();
    // Additional offsets have no attribute; an unset value becomes 0.
    this.badgeState.additionalHorizontalOffset = source.additionalHorizontalOffset == null ? 0
        : source.additionalHorizontalOffset.intValue();
    this.badgeState.additionalVerticalOffset = source.additionalVerticalOffset == null ? 0
        : source.additionalVerticalOffset.intValue();
    this.badgeState.autoAdjustToWithinGrandparentBounds = source.autoAdjustToWithinGrandparentBounds == null
        ? array.getBoolean(0, false) : source.autoAdjustToWithinGrandparentBounds.booleanValue();
    // Recycled only after every attribute read, since later reads from it are not allowed.
    array.recycle();
    if (source.numberLocale == null) {
      BadgeState$State badgeState = this.badgeState;
      Locale locale;
      // API 24 and later uses the format locale; older versions use the default locale.
      if (Build.VERSION.SDK_INT >= 24) {
        Locale.Category category = Locale.Category.FORMAT;
        locale = LocaleHelper.formatLocale();
      } else {
        locale = Locale.getDefault();
      }
      badgeState.numberLocale = locale;
    } else {
      this.badgeState.numberLocale = source.numberLocale;
    }
    // Keeps the caller's state or the fresh default created above.
    sourceState = source;
  }
}

  */