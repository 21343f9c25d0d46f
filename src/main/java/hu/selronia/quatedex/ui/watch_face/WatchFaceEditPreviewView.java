/*
 * Draws an editable preview of a watch face on top of an image view. onSizeChanged builds the clip
 * shape and the per-element cache. setModel supplies the elements, the value source and the layout
 * mode. onDraw then draws each element in list order, and after that the selection and object
 * outlines. Per-element results (cell bounds, resolved drawables, recoloured bitmaps and the drawn
 * area) live in entryCache and are rebuilt only when an element's hash changes. onDraw draws no
 * elements until both a model and a clip path exist, and it needs a holder in entryCache for each
 * element it draws. Touch events go to the gesture detector in gestureHelper before the default
 * handling.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.util.AttributeSet;
import android.util.Size;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.sidesheet.Com1_2;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.model.WatchFaceModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

import collection.LockMap;
import color.ColorContrast;
import app.core2.DeviceSupportBase;
import app.core2.SharedHolder;
import app.core2.WatchConstants;
import gesture.ListenerRegistry;
import graphics.DrawableBitmaps;
import preview.PreviewValues;
import androidx.appcompat.content.res.AppCompatResources;
import app.ui3.IntSelector;
import app.ui3.FontLoader;
import watchface.CharacterMap;
import watchface.WatchFaceResource;
import watchface.WatchFaceElement;
import watchface.ElementType;

/**
 * super.onDraw draws the view's own image first, and the face elements are then layered over it
 * inside the clip path.
 */
public class WatchFaceEditPreviewView extends AppCompatImageView {
    public static final int INITIAL_STATE = 0;

    /**
     * Shape of the face at the current view size. It stays null until the first onSizeChanged, and
     * while it is null onDraw draws no elements.
     */
    public Path clipPath;
    /**
     * The face shape and corner radius set the clip path, and the face resources are passed to the
     * text-bounds computation.
     */
    public final WatchConstants faceConfig;
    public final DeviceSupportBase faceResources;
    public WatchFaceModel model;
    /**
     * Passed unchanged to FontLoader.computeYPosition, which turns an element's Y value into a
     * pixel row.
     */
    public int layoutMode;
    /**
     * Source of the value each element shows (digits, text, or a hand's turn fraction), resolved
     * again on every draw.
     */
    public PreviewValues textResolver;
    /**
     * PreviewDrawables holders keyed by element. onDraw and drawImageElement fetch holders without
     * null checks, so populateCache must have run for the current model before anything is drawn.
     */
    public final LockMap entryCache = new LockMap(ElementType.values().length);
    /**
     * Elements in drawing order: later entries paint over earlier ones. setModel builds it only
     * when it is still null.
     */
    public ArrayList elements;
    /**
     * Reused for the guide lines of each selected element and reset before each use.
     */
    public final Path boundaryPath;
    public final Paint objectPaint, selectionPaint;
    /**
     * Overwritten for every character or string that is measured. The digit-extent tracking reads
     * what the last character left here, and for resource characters that is the frame height
     * above a zero baseline.
     */
    public final Rect textBounds; // used internally in onDraw
    /**
     * Each dash pattern uses the same length for the dash and the gap, so object outlines have
     * shorter dashes than selection lines.
     */
    public final float objectDashLength, selectionDashLength;
    public Size previewSize;
    /**
     * Toggled through the setters below; each one only decides whether its kind of outline is
     * drawn in onDraw.
     */
    public boolean objectBoundaries, selectionBoundaries;
    /**
     * The value of selectedElements is cast to WatchFaceSet and queried with contains to decide
     * which elements get guide lines.
     */
    public androidx.lifecycle.MutableLiveData selectedElements, highlightedElements;
    /**
     * Its detector field must be a GestureDetector, because onTouchEvent casts it.
     */
    public ListenerRegistry gestureHelper;

    public WatchFaceEditPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setLayerType(LAYER_TYPE_HARDWARE, null);
        setAdjustViewBounds(true);
        // FIT_XY stretches the base image over the whole view, matching element positions, which
        // are scaled by the view width.
        setScaleType(ScaleType.FIT_XY);
        textBounds = new Rect();
        faceConfig = SharedHolder.getInstance().getChip();
        faceResources = faceConfig.getFaceResources();
        boundaryPath = new Path();

        final float pointSize = Com1_2.this_(getContext(), 1.5f);
        objectDashLength = Com1_2.this_(getContext(), 3f);
        selectionDashLength = Com1_2.this_(getContext(), 5f);

        (objectPaint = new Paint(Paint.ANTI_ALIAS_FLAG)).setStyle(Paint.Style.STROKE);
        objectPaint.setStrokeCap(Paint.Cap.BUTT);
        objectPaint.setStrokeWidth(pointSize);
        // Dash and gap of equal length, starting at phase zero.
        objectPaint.setPathEffect(new DashPathEffect(new float[]{ objectDashLength, objectDashLength }, 0f));

        (selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG)).setStyle(Paint.Style.STROKE);
        selectionPaint.setStrokeCap(Paint.Cap.BUTT);
        selectionPaint.setStrokeWidth(pointSize);
        selectionPaint.setPathEffect(new DashPathEffect(new float[]{ selectionDashLength, selectionDashLength }, 0f));
    }

    /**
     * Draws one image-based element, either its icon resource or its image resource, recolouring
     * and rotating it as its type and colour need, and then records the drawn box in the holder's
     * area. Hidden elements, and elements with neither resource, draw nothing and leave their area
     * unchanged.
     */
    public final void drawImageElement(final Canvas canvas, final WatchFaceElement element) {
        final WatchConstants watchFace = faceConfig;
        if (!element.isVisible()) {
            return;
        }

        // Prefer the element image over the resource image
        WatchFaceResource drawable = element.getResourceIcon();
        if (drawable == null) {
            drawable = element.getResourceImage();
        }
        if (drawable == null) {
            return;
        }
        // Assumes populateCache created a holder for this element; if there is none, the next line
        // fails.
        final PreviewDrawables holder = (PreviewDrawables) entryCache.get(element);
        // Cache key combining the chosen resource's hash with the element's base hash. When it
        // differs from the stored key, the drawable is reloaded, the bounds are recomputed and any
        // recoloured bitmap is dropped.
        final int level = drawable.hashCode() + element.computeBaseHash();
        if (holder.level != level) {
            Drawable resolved = null;
            if (element.getResourceIcon() != null) {
                resolved = FontLoader.loadElementDrawable(getContext(), watchFace, element);
                if (resolved != null) {
                    // Cell for the drawable at the current preview size. The drawable is centred
                    // inside it below, and its width and height also size the recorded area.
                    holder.bounds.set(FontLoader.computeBounds(element, previewSize, resolved));
                    if (resolved instanceof AnimationDrawable) {
                        AnimationDrawable animationDrawable = (AnimationDrawable) resolved;
                        // Animated icons are previewed as one frame taken from the animation
                        // rather than being animated.
                        resolved = FontLoader.extractCurrentFrame(resolved);
                        if (resolved instanceof LayerDrawable) {
                            LayerDrawable layerDrawable = (LayerDrawable) resolved;
                            for (int i = 0; i < layerDrawable.getNumberOfLayers(); ++i) {
                                final Drawable layerDrawable1 = layerDrawable.getDrawable(i);
                                // Sets each layer's level as a share of 10000 taken at the middle
                                // frame, using integer steps. With 5 frames: round(2.5)=3,
                                // 3*100=300, 300/4=75, 75*10000/100=7500. GradientDrawable layers
                                // are then set to alpha 122 of 255.
                                layerDrawable1.setLevel((int) (((Math.round(animationDrawable.getNumberOfFrames() / 2.0f)) * 100) / Math.max(1, animationDrawable.getNumberOfFrames() - 1) * 10000 / 100));
                                if (layerDrawable1 instanceof GradientDrawable) {
                                    ((GradientDrawable) layerDrawable1).setAlpha(122);
                                } else if (layerDrawable1 instanceof RotateDrawable) {
                                }
                            }
                        }
                    }
                }
            } else if (element.getResourceImage() != null) {
                // Image resources are also resolved against the model, and unlike icons they are
                // never recoloured below.
                resolved = FontLoader.loadResourceDrawable(getContext(), watchFace, model, element);
                if (resolved != null) {
                    holder.bounds.set(FontLoader.computeBounds(element, previewSize, resolved));
                    if (resolved instanceof AnimationDrawable) {
                        resolved = FontLoader.extractCurrentFrame(resolved);
                    }
                }
            }
            // Store the new key and drawable. A bitmap recoloured for the old drawable is recycled
            // and cleared, so the gradient is applied again to the new one.
            holder.level = level;
            holder.drawable = resolved;
            if (holder.bitmap != null) {
                holder.bitmap.recycle();
            }
            holder.bitmap = null;
        }

        final Rect origBounds = holder.bounds;
        Drawable targetDrawable = holder.drawable;
        Bitmap bitmap = holder.bitmap;
        if (targetDrawable != null) {
            // Fits the drawable into a square whose side is the resource's size fraction of the
            // view width. At width 400 and size 0.25 the side is 100: a 200x100 image (aspect 2)
            // gets 100x50, and a 100x200 image (aspect 0.5) gets 50x100.
            final float size = getWidth() * drawable.getSize();
            final float aspectRatio = (float) targetDrawable.getIntrinsicWidth() / (float) targetDrawable.getIntrinsicHeight();
            final int dw, dh;
            if (Float.compare(aspectRatio, 1f) >= 0) {
                dw = Math.round(size);
                dh = Math.round(size / aspectRatio);
            } else {
                dw = Math.round(size * aspectRatio);
                dh = Math.round(size);
            }

            float x; float y;
            // Non-rotating elements start at their X fraction of the width. Their Y comes from
            // computeYPosition for the current layout mode.
            if (!element.getWatchFaceElementType().isRotate()) {
                x = getWidth() * element.getX();
                y = FontLoader.computeYPosition(layoutMode, element.getY(), getWidth(), getHeight());
            } else {
                // Rotating elements are centred horizontally and placed so that their bottom edge
                // sits computeOffsetY pixels above the view's vertical centre.
                x = (getWidth() - dw) / 2.0f;
                y = (getHeight() / 2.0f) - dh - FontLoader.computeOffsetY(getWidth(), element);
            }
            // Centres the fitted size inside the cached cell. For a 120-wide cell and dw 100, the
            // left edge is x + 10.
            final float left = ((origBounds.width() - dw) / 2.0f) + x;
            final float top = ((origBounds.height() - dh) / 2.0f) + y;
            targetDrawable.setBounds(Math.round(left), Math.round(top), Math.round(left) + dw, Math.round(top) + dh);
            // Only icon resources take the element colour. A gradient name with no matching case
            // leaves the drawable as loaded.
            if (element.getResourceIcon() != null) {
                switch (element.getColor().getGradient()) {
                    case "linear_vertical":
                        // Runs once per cache key. The recoloured bitmap becomes holder.drawable
                        // and holder.bitmap, so later frames reach this case with bitmap set and
                        // reuse it.
                        if (bitmap == null) {
                            // Recolour the drawable's pixels with the gradient, keeping their alpha
                            bitmap = DrawableBitmaps.toBitmap(targetDrawable, targetDrawable.getBounds().width(), targetDrawable.getBounds().height());
                            final Canvas canvas1 = new Canvas(bitmap);

                            // Top-to-bottom gradient over the bitmap's full height. Colours beyond
                            // the last stop are clamped.
                            final Shader gradientShader = new LinearGradient(
                                    0f, 0f,
                                    0f, bitmap.getHeight(),
                                    element.getColor().getColors(),
                                    element.getColor().getPositions(),
                                    Shader.TileMode.CLAMP
                            );

                            final Paint currentPaint = holder.paint;
                            currentPaint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
                            currentPaint.setShader(gradientShader);
                            canvas1.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), currentPaint);
                            final Drawable bitmapDrawable = new BitmapDrawable(getContext().getResources(), bitmap);
                            // The bitmap drawable takes the same bounds, so the recoloured copy
                            // lands exactly where the source drawable would have been.
                            bitmapDrawable.setBounds(targetDrawable.getBounds());
                            holder.bitmap = bitmap;
                            holder.drawable = bitmapDrawable;
                            targetDrawable = bitmapDrawable;
                        }
                        break;
                    case "linear_horizontal":
                        if (bitmap == null) {
                            // Same recolouring as the vertical case, with the gradient running
                            // left to right across the bitmap width.
                            bitmap = DrawableBitmaps.toBitmap(targetDrawable, targetDrawable.getBounds().width(), targetDrawable.getBounds().height());
                            final Canvas canvas1 = new Canvas(bitmap);

                            final Shader gradientShader = new LinearGradient(
                                    0f, 0f,
                                    bitmap.getWidth(), 0f,
                                    element.getColor().getColors(),
                                    element.getColor().getPositions(),
                                    Shader.TileMode.CLAMP
                            );

                            final Paint currentPaint = holder.paint;
                            currentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                            currentPaint.setShader(gradientShader);
                            canvas1.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), currentPaint);
                            final Drawable bitmapDrawable = new BitmapDrawable(getContext().getResources(), bitmap);
                            bitmapDrawable.setBounds(targetDrawable.getBounds());
                            holder.bitmap = bitmap;
                            holder.drawable = bitmapDrawable;
                            targetDrawable = bitmapDrawable;
                        }
                        break;
                    case "radial":
                        if (bitmap == null) {
                            bitmap = DrawableBitmaps.toBitmap(targetDrawable, targetDrawable.getBounds().width(), targetDrawable.getBounds().height());
                            final Canvas backgroundChunk1 = new Canvas(bitmap);

                            // Centred on the bitmap, with a radius of half its shorter side. For a
                            // 100x50 bitmap the radius is 25, and pixels farther out get the last
                            // colour.
                            final Shader gradientShader = new RadialGradient(
                                    bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f,
                                    Math.min(bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f),
                                    element.getColor().getColors(),
                                    element.getColor().getPositions(),
                                    Shader.TileMode.CLAMP
                            );

                            final Paint currentPaint = holder.paint;
                            currentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                            currentPaint.setShader(gradientShader);
                            backgroundChunk1.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), currentPaint);
                            final Drawable bitmapDrawable = new BitmapDrawable(getContext().getResources(), bitmap);
                            bitmapDrawable.setBounds(targetDrawable.getBounds());
                            holder.bitmap = bitmap;
                            holder.drawable = bitmapDrawable;
                            targetDrawable = bitmapDrawable;
                        }
                        break;
                    case "solid":
                        // A transparent first colour means the drawable keeps its own colours; any
                        // other colour tints the whole drawable.
                        if (element.getColor().getColors()[0] != Color.TRANSPARENT) {
                            targetDrawable.setTint(element.getColor().getColors()[0]);
                        }
                        break;
                }
            }
            // A new RotateDrawable is built on every frame around the cached drawable, so the
            // angle follows the current value without touching the cache.
            if (element.getWatchFaceElementType().isRotate()) {
                final Rect originalBounds = new Rect(targetDrawable.getBounds());
                final RotateDrawable rotateDrawable = new RotateDrawable();
                rotateDrawable.setDrawable(targetDrawable);
                rotateDrawable.setBounds(originalBounds);
                // The resolved text is a fraction of a full turn: "0.25" gives 90 degrees. Text
                // that is not a number makes parseFloat throw NumberFormatException.
                final float angle = Float.parseFloat(FontLoader.resolveText(textResolver, element)) * 360.0F;
                rotateDrawable.setFromDegrees(angle);
                rotateDrawable.setToDegrees(angle);
                rotateDrawable.setPivotXRelative(true);
                rotateDrawable.setPivotYRelative(true);
                rotateDrawable.setPivotX(0.5f);
                // Pivot Y is a fraction of the drawable height below its top. When dh equals size,
                // top + (offset/size + 1) * size lands exactly on the view centre, so the hand
                // turns about the centre of the face.
                rotateDrawable.setPivotY((FontLoader.computeOffsetY(getWidth(), element) / size) + 1.0f);
                // From and to degrees are equal, so the level only has to be in range. 10000 is
                // the maximum, and it gives exactly that fixed angle.
                rotateDrawable.setLevel(10000);
                targetDrawable = rotateDrawable;
            }
            if (!element.getWatchFaceElementType().isRotate()) {
                targetDrawable.draw(canvas);
            } else {
                // Property bit 0b100 asks for a hand shadow drawn over the hand.
                if ((element.getProperties() & 0b100) > 0) {
                    // Hand shadow
                    final Drawable shadowDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.ic_hand_shadow);
                    // Gradient hands tint the shadow with their last colour, and solid hands with
                    // their only colour. A transparent choice leaves the shadow's own tint.
                    switch (element.getColor().getGradient()) {
                        case "linear_horizontal":
                        case "linear_vertical":
                            final int shadowFixColor = element.getColor().getColors()[element.getColor().getColors().length - 1];
                            if (shadowFixColor != Color.TRANSPARENT) {
                                shadowDrawable.setTint(shadowFixColor);
                            }
                            break;
                        case "radial":
                            final int shadowFixColor1 = element.getColor().getColors()[element.getColor().getColors().length - 1];
                            if (shadowFixColor1 != Color.TRANSPARENT) {
                                shadowDrawable.setTint(shadowFixColor1);
                            }
                            break;
                        case "solid":
                            final int shadowFixColor2 = element.getColor().getColors()[0];
                            if (shadowFixColor2 != Color.TRANSPARENT) {
                                shadowDrawable.setTint(shadowFixColor2);
                            }
                            break;
                    }
                    // Shadow size is derived from the hand's drawn width, and the shadow square is
                    // centred on the view, where the hand's pivot lies.
                    final int iconSize = FontLoader.computeIconSize(element, targetDrawable.getBounds().width());
                    // Centred on the view
                    x = (getWidth() - iconSize) / 2.0f;
                    y = (getHeight() - iconSize) / 2.0f;
                    final int l = Math.round(x);
                    final int t = Math.round(y);
                    final float iconExtent = iconSize;
                    shadowDrawable.setBounds(
                            l,
                            t,
                            Math.round(x + iconExtent),
                            Math.round(iconExtent + y)
                    );
                    // The hand is drawn first, so the shadow lands on top of it.
                    targetDrawable.draw(canvas);
                    shadowDrawable.draw(canvas);
                } else {
                    targetDrawable.draw(canvas);
                }
            }
            // Records a box the size of the cached cell at the computed origin. Rotating elements
            // are skipped when outlines are drawn, so this box is only outlined for non-rotating
            // images.
            holder.area.set(x, y, origBounds.width() + x, origBounds.height() + y);
        }
    }

    /**
     * Chooses outline colours that are readable against the dial's first colour. Each colour taken
     * from Com1_2 is kept when its contrast ratio with the dial is above 2.0. Otherwise it is
     * blended 10% at a time toward black on dials of brightness 0.5 or more, or toward white on
     * darker dials, until the ratio reaches 2.0. With no model, or a false flag, both paints keep
     * their previous colours.
     */
    private void setPaintBoundaries(final boolean b) {
        if (model == null || !b) {
            return;
        }

        int currentPaintColor = Com1_2.public_(getContext());
        // The model must hold an element under ElementType.dial, and that element's first colour
        // is the backdrop being compared.
        final int dialColor = ((WatchFaceElement) model.getElements().get(ElementType.dial)).getColor().getColors()[0];
        // Any translucent dial colour, even alpha 254, is treated as opaque black for the contrast
        // test.
        final int dialColorCorrected = Color.alpha(dialColor) == 255 ? dialColor : Color.BLACK;
        if (ColorContrast.contrast(currentPaintColor, dialColorCorrected) > 2.0) {
            selectionPaint.setColor(currentPaintColor);
        } else {
            if (FontLoader.brightness(dialColorCorrected) >= 0.5) {
                while (ColorContrast.contrast(currentPaintColor, dialColorCorrected) < 2.0) {
                    currentPaintColor = ColorContrast.blend(0.1f, currentPaintColor, Color.BLACK);
                }
            } else {
                while (ColorContrast.contrast(currentPaintColor, dialColorCorrected) < 2.0) {
                    currentPaintColor = ColorContrast.blend(0.1f, currentPaintColor, Color.WHITE);
                }
            }
            selectionPaint.setColor(currentPaintColor);
        }

        // Same contrast rule as above, applied to the colour for the dashed object outlines.
        int objectPaintColor = Com1_2.return_(getContext());
        if (ColorContrast.contrast(objectPaintColor, dialColorCorrected) > 2.0) {
            objectPaint.setColor(objectPaintColor);
        } else {
            if (FontLoader.brightness(dialColorCorrected) >= 0.5) {
                while (ColorContrast.contrast(objectPaintColor, dialColorCorrected) < 2.0) {
                    objectPaintColor = ColorContrast.blend(0.1f, objectPaintColor, Color.BLACK);
                }
            } else {
                while (ColorContrast.contrast(objectPaintColor, dialColorCorrected) < 2.0) {
                    objectPaintColor = ColorContrast.blend(0.1f, objectPaintColor, Color.WHITE);
                }
            }
            objectPaint.setColor(objectPaintColor);
        }
    }

    @SuppressWarnings("unchecked")
    public final void populateCache(final WatchFaceModel model) {
        for (final WatchFaceElement element: (Collection<WatchFaceElement>) (Collection) model.getElements().values()) {
            final PreviewDrawables holder = new PreviewDrawables();
            holder.paint = FontLoader.createTextPaint();
            holder.resourceSpec = new SharedHolder();
            holder.bounds = new Rect();
            holder.area = new RectF();
            entryCache.put(element, holder);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (model == null || clipPath == null) {
            return;
        }

        // Everything drawn after this point, outlines included, is cut to the face shape.
        canvas.clipPath(clipPath, Region.Op.INTERSECT);

        int index = 0;
        final ArrayList<WatchFaceElement> items = elements;
        for (int len = items.size(); index < len; ++index) {
            final WatchFaceElement item = items.get(index);
            // Preview and dial entries are not drawn in this loop.
            switch (item.getWatchFaceElementType()) {
                case preview:
                case dial:
                    break;
                // Hands and the listed resource types always take the image path, whatever their
                // font settings.
                case secondHand:
                case minuteHand:
                case hourHand:

                case weatherResource:
                case batteryResource:
                case stepResource:
                case calorieResource:
                case distanceResource:
                case heartRateResource:
                case connectionResource:
                case stepGoalProgressResource:
                    drawImageElement(canvas, item);
                    break;
                default:
                    // Other types are drawn as text only when the type supports fonts or resource
                    // characters and the element has one of them set. Otherwise they fall through
                    // to the image path.
                    if ((item.getWatchFaceElementType().isFont() ||
                            item.getWatchFaceElementType().isResourceCharacter()) &&
                            (item.getFont() != null || item.getResourceCharacter() != null)) {
                        // Text drawn with a font or with resource characters
                        if (!item.getWatchFaceElementType().isText()) {
                            // One character at a time, each in a cell as wide as the element bounds
                            if (!item.isVisible()) {
                                // Hidden elements draw nothing and keep the area from their last
                                // visible draw.
                                break;
                            }
                            final PreviewDrawables holder = (PreviewDrawables) entryCache.get(item);
                            // The cell bounds are cached per base hash. The displayed value is
                            // resolved again every frame, so a change of value alone does not
                            // recompute the cell.
                            if (holder.level != item.computeBaseHash()) {
                                final Rect rect = FontLoader.computeTextBounds(holder.paint, holder.resourceSpec, textResolver, model, item, previewSize, faceResources);
                                holder.bounds.set(rect);
                                holder.level = item.computeBaseHash();
                            }
                            final Rect bounds = holder.bounds;
                            final String value = FontLoader.resolveText(textResolver, item);
                            final float x = getWidth() * item.getX();
                            final float y = FontLoader.computeYPosition(layoutMode, item.getY(), getWidth(), getHeight());
                            final float offsetX;
                            // Bit 0x20 centres the run of cells on x, and bit 64 right-aligns it.
                            // For "12:30" with 20-pixel cells the run is 100 wide, giving offsets
                            // of -50 and -100. The gap term is multiplied by zero, so the cells
                            // touch.
                            if ((item.getAlignment() & 0x20) > 0) {
                                offsetX = ((value.length() - 1) * 0.0f + value.length() * bounds.width()) * -1.0f / 2.0f;
                            } else if ((item.getAlignment() & 64) > 0) {
                                offsetX = ((value.length() - 1) * 0.0f + value.length() * bounds.width()) * -1.0f;
                            } else {
                                offsetX = 0.0f;
                            }
                            float verticalBoundary = 0.0f;
                            float bottomRight = 0.0f;
                            float nextOffset = 0.0f;
                            // Walks the value one UTF-16 char at a time. Each char sits in its own
                            // cell, whether or not it is drawn.
                            for (int k = 0; k < value.length(); ++k) {
                                Paint paint = holder.paint;
                                final String substring = value.substring(k, k + 1);
                                // Left edge of cell k, relative to the run start. After the loop
                                // it holds the last cell's offset, which sets the area's right
                                // edge.
                                nextOffset = k * 0.0f + bounds.width() * k;
                                if (item.getFont() != null) {
                                    paint.getTextBounds(substring, 0, substring.length(), textBounds);
                                    // Flagged special characters are shrunk by 10% steps until
                                    // they fit the cell: a size of 40 becomes 36, then 32.4, and
                                    // so on. A copy of the paint is used, so holder.paint keeps
                                    // its size for the other characters.
                                    if (item.isFlagged() && FontLoader.specialCharacters.contains(substring)) {
                                        paint = new Paint(paint);
                                        while (textBounds.width() > bounds.width() || textBounds.height() > bounds.height()) {
                                            paint.setTextSize(paint.getTextSize() - paint.getTextSize() * 0.1f);
                                            paint.getTextBounds(substring, 0, 1, textBounds);
                                        }
                                        // Forcing the ink width to the cell width makes the
                                        // centring term zero, so the glyph's ink starts at the
                                        // cell's left edge.
                                        textBounds.right = bounds.width() + textBounds.left;
                                    }
                                    // In suffix-only mode, only characters in specialCharacters
                                    // are drawn, but every cell still advances and still counts
                                    // toward the area.
                                    if (!item.isPreviewDrawOnlySuffix() || FontLoader.specialCharacters.contains(substring)) {
                                        switch (item.getColor().getGradient()) {
                                            case "linear_vertical": {
                                                // Vertical gradient from y down to the baseline at y
                                                // - bounds.top, so every character shares the same
                                                // colour ramp.
                                                final float local2 = y - bounds.top;
                                                final int[] colors = item.getColor().getColors();
                                                final float[] positions = item.getColor().getPositions();
                                                final Shader.TileMode tile = Shader.TileMode.CLAMP;
                                                final Shader shader = new LinearGradient(0f, y, 0f, local2, colors, positions, tile);
                                                paint.setShader(shader);
                                                break;
                                            }
                                            case "linear_horizontal": {
                                                // Horizontal gradient spanning only the current
                                                // cell, so each character repeats the full ramp.
                                                final float local1 = offsetX + x + nextOffset;
                                                final float local3 = local1 + bounds.width();
                                                final int[] colors = item.getColor().getColors();
                                                final float[] positions = item.getColor().getPositions();
                                                final Shader.TileMode tile = Shader.TileMode.CLAMP;
                                                final Shader shader = new LinearGradient(local1, 0f, local3, 0f, colors, positions, tile);
                                                paint.setShader(shader);
                                                break;
                                            }
                                            case "radial": {
                                                // Radial gradient centred in the current cell. Its
                                                // radius is the smaller of half the cell width and
                                                // half of -bounds.top.
                                                final float centerX = bounds.width() / 2.0f + (offsetX + x + nextOffset);
                                                final float centerY = y - bounds.top / 2.0f;
                                                final float radius = Math.min(bounds.width() / 2.0f, -bounds.top / 2.0f);
                                                final int[] colors = item.getColor().getColors();
                                                final float[] positions = item.getColor().getPositions();
                                                final Shader.TileMode tile = Shader.TileMode.CLAMP;
                                                final Shader shader = new RadialGradient(centerX, centerY, radius, colors, positions, tile);
                                                paint.setShader(shader);
                                                break;
                                            }
                                            case "solid":
                                                // The shader is cleared because holder.paint keeps
                                                // whatever shader an earlier draw set, and the solid
                                                // colour would not show through it.
                                                paint.setColor(item.getColor().getColors()[0]);
                                                paint.setShader(null);
                                                break;
                                        }
                                        // The x position centres the glyph's ink in its cell. The
                                        // baseline y - bounds.top puts the top of the cached
                                        // bounds at y.
                                        canvas.drawText(substring, (bounds.width() - textBounds.width()) / 2.0f + (offsetX + x) - textBounds.left + nextOffset, y - bounds.top, paint);
                                    }
                                } else if (item.getResourceCharacter() != null) {
                                    final SharedHolder spec = holder.resourceSpec;
                                    // The resource spec pairs a CharacterMap with an
                                    // AnimationDrawable whose frames follow that map's order. A
                                    // character that is not in the map gets no frame and leaves
                                    // its cell empty.
                                    final int frameIndex = ((CharacterMap) spec.first).indexOf(substring);
                                    final Drawable frame;
                                    if (frameIndex > -1) {
                                        frame = ((AnimationDrawable) spec.second).getFrame(frameIndex);
                                    } else {
                                        frame = null;
                                    }
                                    // Only bitmap frames are drawn. Each one is fitted into a
                                    // square of the resource's size fraction of the view width, in
                                    // the same way as image elements.
                                    if (frame instanceof BitmapDrawable) {
                                        final float size2 = item.getResourceCharacter().getSize() * getWidth();
                                        final float aspectRatio2 = (float) frame.getIntrinsicWidth() / (float) frame.getIntrinsicHeight();
                                        final int dw2;
                                        final int dh2;
                                        if (Float.compare(aspectRatio2, 1.0f) >= 0) {
                                            dw2 = Math.round(size2);
                                            dh2 = Math.round(size2 / aspectRatio2);
                                        } else {
                                            dw2 = Math.round(size2 * aspectRatio2);
                                            dh2 = Math.round(size2);
                                        }
                                        final int l2 = Math.round((bounds.width() - dw2) / 2.0f + (offsetX + x) + nextOffset);
                                        // The frame is centred horizontally in its cell and
                                        // vertically in the cell height measured from y.
                                        final int t2 = Math.round((bounds.height() - dh2) / 2.0f + y);
                                        frame.setBounds(l2, t2, l2 + dw2, t2 + dh2);
                                        if (!item.isPreviewDrawOnlySuffix() || FontLoader.specialCharacters.contains(substring)) {
                                            frame.draw(canvas);
                                        }
                                        // Frames have no font metrics, so the frame height is
                                        // recorded as ink above a zero baseline for the
                                        // digit-extent tracking below.
                                        textBounds.top = dh2 * -1;
                                        textBounds.bottom = 0;
                                    }
                                }
                                // For number-only types, the top-most ink top and the bottom-most
                                // ink bottom among the digits are collected. Both start at 0, the
                                // baseline.
                                if (item.getWatchFaceElementType().isUiOnlyNumbers() && Character.isDigit(substring.charAt(0))) {
                                    if (textBounds.top < verticalBoundary) {
                                        verticalBoundary = textBounds.top;
                                    }
                                    if (textBounds.bottom > bottomRight) {
                                        bottomRight = textBounds.bottom;
                                    }
                                }
                            }
                            final float areaLeft = offsetX + x;
                            if (item.getWatchFaceElementType().isUiOnlyNumbers()) {
                                final float digitTop = y + verticalBoundary;
                                // Number-only areas hug the digits vertically, from the baseline
                                // plus the highest digit top down to the baseline plus the lowest
                                // digit bottom. Horizontally they span from the run start to the
                                // end of the last cell. An empty value leaves the area one cell
                                // wide.
                                holder.area.set(areaLeft, digitTop - bounds.top, areaLeft + nextOffset + bounds.width(), Math.abs(verticalBoundary) + (digitTop - bounds.top) + bottomRight);
                            } else {
                                // Other areas cover every cell at full cell height from y.
                                holder.area.set(areaLeft, y, areaLeft + nextOffset + bounds.width(), bounds.height() + y);
                            }
                        } else {
                            if (!item.isVisible()) {
                                break;
                            }
                            // Text types draw the whole resolved string in a single drawText call.
                            final PreviewDrawables holder = (PreviewDrawables) entryCache.get(item);
                            if (holder.level != item.computeBaseHash()) {
                                // No resource spec is passed, because text types always draw with
                                // the font.
                                final Rect rect = FontLoader.computeTextBounds(holder.paint, null, textResolver, model, item, previewSize, faceResources);
                                holder.bounds.set(rect);
                                holder.level = item.computeBaseHash();
                            }
                            float offsetX = 0.0f;
                            final Rect bounds = holder.bounds;
                            final Paint paint = holder.paint;
                            final String template = FontLoader.resolveText(textResolver, item);
                            paint.getTextBounds(template, 0, template.length(), textBounds);
                            final float totalWidth = getWidth() * item.getX();
                            final float y = FontLoader.computeYPosition(layoutMode, item.getY(), getWidth(), getHeight());
                            // Aligns the measured ink inside the cached cell. With a cell 120 wide
                            // and ink 80 wide, centring shifts the text by 20 and right-aligning
                            // by 40.
                            if ((item.getAlignment() & 0x20) > 0) {
                                offsetX = (bounds.width() - textBounds.width()) / 2.0f;
                            } else if ((item.getAlignment() & 64) > 0) {
                                offsetX = bounds.width() - textBounds.width();
                            }
                            final float offsetX2 = offsetX + totalWidth;
                            switch (item.getColor().getGradient()) {
                                case "linear_vertical":
                                    // Vertical gradient from the top of the ink, at baseline +
                                    // textBounds.top, down to the baseline.
                                    final int bottom = bounds.top;
                                    final float local1 = y - (bottom - textBounds.top);
                                    final float local2 = y - bottom;
                                    final int[] colors = item.getColor().getColors();
                                    final float[] positions = item.getColor().getPositions();
                                    final Shader.TileMode tile = Shader.TileMode.CLAMP;
                                    final Shader shader = new LinearGradient(0f, local1, 0f, local2, colors, positions, tile);
                                    paint.setShader(shader);
                                    break;
                                case "linear_horizontal":
                                    // Horizontal gradient across the ink width only, starting
                                    // where the aligned text starts.
                                    float local3 = offsetX2 + textBounds.width();
                                    final int[] colors1 = item.getColor().getColors();
                                    final float[] positions1 = item.getColor().getPositions();
                                    final Shader.TileMode tile1 = Shader.TileMode.CLAMP;
                                    final Shader shader1 = new LinearGradient(offsetX2, 0f, local3, 0f, colors1, positions1, tile1);
                                    paint.setShader(shader1);
                                    break;
                                case "radial":
                                    // Centred on the ink horizontally and halfway up from the
                                    // baseline vertically. The radius is the smaller of half the
                                    // ink width and half the ink height above the baseline.
                                    float centerX = (textBounds.width() / 2.0f) + offsetX2;
                                    final float centerY = (textBounds.top / 2.0f) + (y - bounds.top);
                                    final float radius;
                                    radius = Math.min(textBounds.width() / 2.0f, -textBounds.top / 2.0f);
                                    final int[] colors2 = item.getColor().getColors();
                                    final float[] positions2 = item.getColor().getPositions();
                                    final Shader.TileMode tile2 = Shader.TileMode.CLAMP;
                                    final Shader shader2 = new RadialGradient(centerX, centerY, radius, colors2, positions2, tile2);
                                    paint.setShader(shader2);
                                    break;
                                case "solid":
                                    // The shader is cleared so that a gradient from an earlier
                                    // draw does not override the solid colour.
                                    paint.setColor(item.getColor().getColors()[0]);
                                    paint.setShader(null);
                                    break;
                            }
                            // Subtracting textBounds.left puts the ink, not the glyph origin, at
                            // the aligned position.
                            canvas.drawText(template, offsetX + totalWidth - textBounds.left, y - bounds.top, paint);
                            // The area is the cached cell at the element's x, without the
                            // alignment shift applied to the text.
                            holder.area.set(totalWidth, y, bounds.width() + totalWidth, bounds.height() + y);
                        }
                    } else {
                        drawImageElement(canvas, item);
                    }
                    break;
            }
        }

        // Draw item boundaries
        int i = 0;
        final ArrayList<WatchFaceElement> elements1 = elements;
        // Outline pass. Selected elements get guide lines; when object outlines are on, other
        // elements get a dashed box.
        for (int j = elements1.size(); i < j; ++i) {
            final WatchFaceElement item = elements1.get(i);
            if (item == null) {
                continue;
            }
            if (!item.isVisible()) {
                continue;
            }
            final PreviewDrawables holder = (PreviewDrawables) entryCache.get(item);
            // Rotating elements never get outlines.
            if (item.getWatchFaceElementType().isRotate()) {
                continue;
            }
            // Selection guides are lines that run across the whole canvas along each edge of the
            // element's area.
            if (selectionBoundaries && selectedElements != null && ((WatchFaceSet) selectedElements.getValue()).contains(item)) {
                boundaryPath.reset();
                // Left
                boundaryPath.moveTo(holder.area.left, 0);
                boundaryPath.lineTo(holder.area.left, canvas.getHeight());
                // Right
                boundaryPath.moveTo(holder.area.right, 0);
                boundaryPath.lineTo(holder.area.right, canvas.getHeight());
                // Top
                boundaryPath.moveTo(0, holder.area.top);
                boundaryPath.lineTo(canvas.getWidth(), holder.area.top);
                // Bottom
                boundaryPath.moveTo(0, holder.area.bottom);
                boundaryPath.lineTo(canvas.getWidth(), holder.area.bottom);
                canvas.drawPath(boundaryPath, selectionPaint);
            } else if (objectBoundaries) {
                // Unselected elements, or any element while selection guides are off, get a dashed
                // rectangle around their area when object outlines are on.
                canvas.drawRect(holder.area, objectPaint);
            }
        }
    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        previewSize = new Size(getWidth(), getHeight());
        clipPath = new Path();
        // One radius serves both shapes: it is rounded up for the round clip and rounded down for
        // the corner radii of the rectangle clip.
        final float radius = FontLoader.computeCornerRadius(faceConfig, new Size(getWidth(), getHeight()));
        switch (faceConfig.getShape()) {
            case round:
                clipPath.addCircle(getWidth() / 2.0f, getHeight() / 2.0f, (float) Math.ceil(radius), Path.Direction.CW);
                break;
            case rectangle:
                clipPath.addRoundRect(
                        0f, 0f,
                        getWidth(), getHeight(),
                        (float) Math.floor(radius), (float) Math.floor(radius),
                        Path.Direction.CW);
                break;
            case square:
                clipPath.addRect(0f, 0f, getWidth(), getHeight(), Path.Direction.CW);
                break;
        }

        if (model != null) {
            // Cached bounds and drawables were computed for the old preview size, so the holders
            // are replaced and every element is recomputed on the next draw.
            entryCache.clear();
            populateCache(model);
        }
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        if (gestureHelper != null &&
            ((GestureDetector) gestureHelper.detector).onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Recolours the outline paints only when outlines are being turned on, then requests a redraw.
     */
    public void setObjectBoundaries(final boolean objectBoundaries) {
        this.objectBoundaries = objectBoundaries;
        setPaintBoundaries(objectBoundaries);
        invalidate();
    }

    /**
     * Same flow as setObjectBoundaries, for the selection guide lines.
     */
    public void setSelectionBoundaries(final boolean selectionBoundaries) {
        this.selectionBoundaries = selectionBoundaries;
        setPaintBoundaries(selectionBoundaries);
        invalidate();
    }

    @SuppressWarnings("unchecked")
    public final void setModel(final WatchFaceModel model, final PreviewValues textResolver, final int layoutMode) {
        if (model == null) {
            return;
        }

        this.model = model;
        this.textResolver = textResolver;
        this.layoutMode = layoutMode;

        // The sorted element list is built only on the first call. Later calls keep the existing
        // list and its order.
        if (elements == null) {
            final Collection<WatchFaceElement> collection = (Collection) model.getElements().values();
            // Sorted by the key that IntSelector(2) extracts, which sets the drawing order in
            // onDraw.
            Collections.sort(elements = new ArrayList<>(collection), Comparator.comparingInt(new IntSelector(2)));
        }

        // Before the first layout, previewSize is null and onSizeChanged fills the cache instead.
        // An existing cache is left as it is.
        if (previewSize != null && entryCache.isEmpty()) {
            populateCache(model);
        }

        invalidate();
    }
}
