/*
 * Reads a text-appearance style into font, colour, size, shadow and spacing values and applies
 * them to a TextPaint. Fonts resolve in stages: tryResolveFont takes DensityHelper's returned
 * typeface and then the family named in the font XML, ensureTypeface builds a system fallback, and
 * loadFontAsync loads in the background. The loaded flag, also set by FontCallbackAdapter, ends
 * resolution.
 */
package text.font;

import relationship.model.DensityHelper;
import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import com.google.android.material.resources.TextAppearanceFontCallback;
import android.text.TextPaint;
import android.util.TypedValue;
import android.util.Xml;

import app.attrs.StyleableIds;
import styles.TextStyleableIds;

import org.xmlpull.v1.XmlPullParser;

public final class TextAppearance {
    public final String fontFamily;
    public final int fontResId;
    public final int textStyle;
    public final int typefaceIndex;
    /**
     * Set on the first cached-lookup miss, so the font XML is parsed at most once per instance.
     */
    public boolean fallbackRequested = false;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    /**
     * True once resolution has ended, whether it succeeded or not; after that tryResolveFont
     * returns true at once and loadFontAsync reports the current typeface.
     */
    public boolean loaded = false;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public Typeface typeface;
    public ColorStateList textColor;
    public float textSize;
    public String fontVariationSettings;

    public TextAppearance(Context context, int resId) {
        TypedArray array = context.obtainStyledAttributes(resId, StyleableIds.finalAttrs);
        this.textSize = array.getDimension(0, 0.0f);
        this.textColor = com.google.android.material.resources.MaterialResources.getColorStateList(context, array, 3);
        com.google.android.material.resources.MaterialResources.getColorStateList(context, array, 4);
        com.google.android.material.resources.MaterialResources.getColorStateList(context, array, 5);
        this.textStyle = array.getInt(2, 0);
        // Default 1 makes ensureTypeface fall back to sans-serif when the style names no typeface.
        this.typefaceIndex = array.getInt(1, 1);
        // Index 12 wins whenever the style sets it, else 10; the resource id and the family string
        // both come from that index.
        int index = array.hasValue(12) ? 12 : 10;
        this.fontResId = array.getResourceId(index, 0);
        this.fontFamily = array.getString(index);
        array.getBoolean(14, false);
        this.shadowColor = com.google.android.material.resources.MaterialResources.getColorStateList(context, array, 6);
        this.shadowDx = array.getFloat(7, 0.0f);
        this.shadowDy = array.getFloat(8, 0.0f);
        this.shadowRadius = array.getFloat(9, 0.0f);
        array.recycle();
        TypedArray array2 = context.obtainStyledAttributes(resId, TextStyleableIds.textAppearanceAttrs);
        // Records whether the style set letter spacing at all, so applyFontToPaint leaves the
        // paint's spacing alone rather than forcing 0.
        this.hasLetterSpacing = array2.hasValue(0);
        this.letterSpacing = array2.getFloat(0, 0.0f);
        // Read only on API 26 and later, preferring index 3 over 1; elsewhere it stays null, and
        // applyFontToPaint skips it under the same check.
        if (Build.VERSION.SDK_INT >= 26) {
            this.fontVariationSettings = array2.getString(!array2.hasValue(3) ? 1 : 3);
        }
        array2.recycle();
    }

    /**
     * Delivers a typeface to resultReceiver: at once when resolution has already ended, otherwise
     * after a background resource load through FontCallbackAdapter.
     */
    public final void loadFontAsync(Context context, TextAppearanceFontCallback resultReceiver) {
        if (!tryResolveFont(context)) {
            ensureTypeface();
        }
        int resId = this.fontResId;
        if (resId == 0) {
            this.loaded = true;
        }
        if (this.loaded) {
            resultReceiver.onFontRetrieved(this.typeface, true);
            return;
        }
        try {
            ResourcesCompat.FontCallback callback = new FontCallbackAdapter(this, resultReceiver);
            ThreadLocal threadLocal = DensityHelper.fontCache;
            // A restricted context fails at once with -4, routed through the adapter so loaded is
            // set as for a real failure.
            if (context.isRestricted()) {
                callback.onFontRetrievalFailed(-4);
            } else {
                DensityHelper.loadFontResource(context, resId, new TypedValue(), 0, callback, false, false);
            }
        } catch (Resources.NotFoundException e) {
            this.loaded = true;
            resultReceiver.onFontRetrievalFailed(1);
        } catch (Exception e2) {
            this.loaded = true;
            resultReceiver.onFontRetrievalFailed(-3);
        }
    }

    /**
     * Returns true when a typeface is settled: already loaded, returned by
     * DensityHelper.loadFontResource called with no callback, or built from the font XML's family
     * name. A false result leaves typeface unchanged.
     */
    public final boolean tryResolveFont(Context context) {
        if (this.loaded) {
            return true;
        }
        int resId = this.fontResId;
        if (resId != 0) {
            ThreadLocal threadLocal = DensityHelper.fontCache;
            Typeface cachedFont = context.isRestricted() ? null : DensityHelper.loadFontResource(context, resId, new TypedValue(), 0, null, false, true);
            if (cachedFont != null) {
                this.typeface = cachedFont;
                this.loaded = true;
                return true;
            }
            // Only the first miss parses the XML; later misses fall through to return false.
            if (!this.fallbackRequested) {
                this.fallbackRequested = true;
                int resId2 = this.fontResId;
                Resources res2 = context.getResources();
                String familyName = null;
                // Fall back to the family name declared in the font XML resource
                if (resId2 != 0 && res2.getResourceTypeName(resId2).equals("font")) {
                    try {
                        XmlPullParser xml = res2.getXml(resId2);
                        // Steps through parser events until END_DOCUMENT (1), stopping at the
                        // first START_TAG (2) named font-family and reading index 7 of FontFamily.
                        while (xml.getEventType() != 1) {
                            if (xml.getEventType() == 2 && xml.getName().equals("font-family")) {
                                TypedArray familyAttrs = res2.obtainAttributes(Xml.asAttributeSet(xml), androidx.core.R.styleable.FontFamily);
                                String name = familyAttrs.getString(7);
                                familyAttrs.recycle();
                                familyName = name;
                                break;
                            }
                            xml.next();
                        }
                    } catch (Throwable th) {
                        familyName = null;
                    }
                }
                if (familyName != null) {
                    // A result equal to Typeface.DEFAULT counts as no match; any other family is
                    // recreated with textStyle.
                    Typeface family = Typeface.create(familyName, 0);
                    cachedFont = (family == Typeface.DEFAULT) ? null : Typeface.create(family, this.textStyle);
                } else {
                    cachedFont = null;
                }
            }
            if (cachedFont != null) {
                this.typeface = cachedFont;
                this.loaded = true;
                return true;
            }
        }
        return false;
    }

    public final void applyTextAppearance(Context context, TextPaint textPaint, TextAppearanceFontCallback resultReceiver) {
        applyFontAsync(context, textPaint, resultReceiver);
        ColorStateList colorStateList = this.textColor;
        // Uses the list's colour for the paint's drawableState, or its default; with no list it
        // uses the fixed value -16777216.
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor()) : -16777216);
        ColorStateList colorStateList2 = this.shadowColor;
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, colorStateList2 != null ? colorStateList2.getColorForState(textPaint.drawableState, colorStateList2.getDefaultColor()) : 0);
    }

    public final void applyFontAsync(Context context, TextPaint paint, TextAppearanceFontCallback callback) {
        if (tryResolveFont(context) && this.loaded && this.typeface != null) {
            applyFontToPaint(context, paint, this.typeface);
            return;
        }
        // Otherwise the paint gets a system fallback now, and PaintFontReceiver reapplies the real
        // font to this paint when the load ends.
        ensureTypeface();
        applyFontToPaint(context, paint, this.typeface);
        loadFontAsync(context, new PaintFontReceiver(this, context, paint, callback));
    }

    public final void applyFontToPaint(Context context, TextPaint paint, Typeface movementMethod) {
        Typeface typeface;
        // Material may return a copy adjusted for the configuration's font weight; a null result
        // keeps the given typeface.
        Typeface localeTypeface = com.google.android.material.resources.TypefaceUtils.maybeCopyWithFontWeightAdjustment(context.getResources().getConfiguration(), movementMethod);
        if (localeTypeface != null) {
            typeface = localeTypeface;
        } else {
            typeface = movementMethod;
        }
        paint.setTypeface(typeface);
        // Only the style bits the typeface lacks are faked. For example, textStyle 3 (bold italic)
        // on a plain typeface (style 0) gives need 3, so fake bold and a -0.25 skew; on a bold
        // typeface (style 1) need is 2, so only the skew is applied.
        int need = this.textStyle & (~typeface.getStyle());
        paint.setFakeBoldText((need & 1) != 0);
        paint.setTextSkewX((need & 2) != 0 ? -0.25f : 0.0f);
        paint.setTextSize(this.textSize);
        if (Build.VERSION.SDK_INT >= 26) {
            paint.setFontVariationSettings(this.fontVariationSettings);
        }
        if (this.hasLetterSpacing) {
            paint.setLetterSpacing(this.letterSpacing);
        }
    }

    public final void ensureTypeface() {
        int style = this.textStyle;
        if (this.typeface == null && this.fontFamily != null) {
            this.typeface = Typeface.create(this.fontFamily, style);
        }
        // With no family typeface, typefaceIndex picks the base: 1 sans-serif, 2 serif, 3
        // monospace, anything else DEFAULT. The base is then restyled, so a style with no typeface
        // attribute and textStyle 1 ends as bold sans-serif.
        if (this.typeface == null) {
            switch (this.typefaceIndex) {
                case 1:
                    this.typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    this.typeface = Typeface.SERIF;
                    break;
                case 3:
                    this.typeface = Typeface.MONOSPACE;
                    break;
                default:
                    this.typeface = Typeface.DEFAULT;
                    break;
            }
            this.typeface = Typeface.create(this.typeface, style);
        }
    }
}
