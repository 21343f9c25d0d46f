package app.ui3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Size;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.core2.AppComponent;
import app.core2.WatchConstants;
import watchface.ElementType;
import watchface.ResourceKind;
import watchface.SectionType;
import watchface.Shape;
import watchface.TextElement;

/**
 * Watch-face file and font helpers merged into one class: the folder that holds the watch faces
 * (.bin files from the watch, .tbwf custom faces, and a .png thumbnail beside each), fonts, and
 * sizes in screen pixels.
 */
public final class FontLoader {

    /** Extension of custom watch faces (a zip of the editor's model). */
    public static final String EXTENSION = "tbwf";
    /** Extension of the thumbnail kept beside each watch-face file ("face.bin" -> "face.bin.png"). */
    public static final String fileExtension = "png";
    /** Key prefix of the fonts that a custom watch face carries among its resources. */
    public static final String CUSTOM_PREFIX = File.separator + "font" + File.separator;
    /** The same font key prefix, under the name the font list cuts it off by. */
    public static final String PREFIX = CUSTOM_PREFIX;
    public static final Size DEFAULT_SIZE = new Size(240, 240);
    public static final Size defaultSize = DEFAULT_SIZE;
    /** Largest dial background and element image of the editor: the watch-face canvas. */
    public static final Size watchFaceSize = DEFAULT_SIZE;
    public static final Size elementSize = DEFAULT_SIZE;
    /** Opaque black as the colour picker shows it: one step above black, so it stays pickable. */
    public static final int darkColor = Color.rgb(1, 1, 1);

    /** Thumbnails beside the watch-face files ("face.bin.png"). */
    public static final String watchFaceExtension = fileExtension;
    /** Key prefix and extension of a font inside a custom face ("/font/Clock.ttf"). */
    public static final String fontDirectory = CUSTOM_PREFIX;
    public static final String fontExtension = ".ttf";

    private static final String WATCH_FACE_DIR = "watch_face";

    private FontLoader() {
    }

    /**
     * A bundled watch face of the list, read from its asset path (WatchFaceViewModel4's reader); an
     * empty face when it can't be read, as the editor does.
     */
    public static hu.selronia.quatedex.model.WatchFaceModel load(String assetPath) {
        try (java.io.InputStream in = AppComponent.getContext().getAssets().open(assetPath)) {
            return hu.selronia.quatedex.ui.watch_face.WatchFaceViewModel4.read(in);
        } catch (IOException e) {
            ((core.ErrorReporter) core.ErrorReporterProvider.getErrorReporter()).report("WatchFaceManager.load()", e);
        }
        return new hu.selronia.quatedex.model.WatchFaceModel();
    }

    /** The folder that holds the watch faces and their thumbnails. */
    public static File getWatchFaceDir() {
        return new File(AppComponent.getContext().getFilesDir(), WATCH_FACE_DIR);
    }

    public static File getWatchFaceDirectory() {
        return getWatchFaceDir();
    }

    /** Makes the watch-face folder when the watch-face screen opens. */
    public static void initialize() {
        getWatchFaceDir().mkdirs();
    }

    /** A custom face was saved: its list entry is drawn anew. */
    public static void publishFile(File file) {
        addFile(file);
    }

    /** Writes a file of a custom face (a font) to the cache folder under its key, for Typeface. */
    public static File writeCacheFile(Context context, String key, byte[] bytes) throws IOException {
        File file = new File(context.getCacheDir(), key);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    public static File getDirectory() {
        return getWatchFaceDir();
    }

    public static File getFontDirectory() {
        return getWatchFaceDir();
    }

    /**
     * Called once a watch-face file was written (imported or received): its old thumbnail is
     * dropped, so the list draws it anew from the new file.
     */
    public static void addFile(File file) {
        new File(file.getParentFile(), file.getName() + "." + fileExtension).delete();
    }

    /**
     * Writes the thumbnail of a custom face (a .tbwf file) beside it ("face.tbwf.png"): the face's
     * dial as the editor shows it, at the watch-face canvas size. Null for any other file, or when
     * the face can't be read; the list then shows the watch's shape in its place.
     */
    public static File findFirstFile(File watchFaceFile) {
        if (!watchFaceFile.getName().endsWith("." + EXTENSION) || !watchFaceFile.isFile()) {
            return null;
        }
        File thumbnail = new File(watchFaceFile.getParentFile(), watchFaceFile.getName() + "." + fileExtension);
        try (java.io.InputStream in = new java.io.FileInputStream(watchFaceFile); FileOutputStream out = new FileOutputStream(thumbnail)) {
            android.graphics.drawable.Drawable preview = createPreview(AppComponent.getContext(), hu.selronia.quatedex.ui.watch_face.WatchFaceViewModel4.read(in));
            (preview instanceof android.graphics.drawable.BitmapDrawable
                    ? android.graphics.Bitmap.createScaledBitmap(((android.graphics.drawable.BitmapDrawable) preview).getBitmap(), watchFaceSize.getWidth(), watchFaceSize.getHeight(), true)
                    : graphics.DrawableBitmaps.toBitmap(preview, watchFaceSize.getWidth(), watchFaceSize.getHeight())).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException | RuntimeException e) {
            thumbnail.delete();
            return null;
        }
        return thumbnail;
    }

    public static void registerFont(File file) {
        addFile(file);
    }

    /**
     * Key of one section's image inside a resource folder of a custom face: the folder key
     * ("/resourceCharacter/digits/") and the section's constant name ("_0", "_slash", ...), which
     * stays a plain file name even for sections whose id is a path character.
     */
    public static String sectionResourceKey(String folderKey, SectionType sectionType) {
        return folderKey + sectionType.name();
    }

    /** fraction of the screen width, in whole pixels (0.05 of 240 gives 12). */
    public static int toPixels(Size screenSize, float fraction) {
        return Math.round(screenSize.getWidth() * fraction);
    }

    /**
     * An image picked by the user, as PNG bytes with their size: stretched to size when fill is
     * set (a dial background), else scaled down to fit in it. Null when the uri holds no image.
     */
    public static com.google.android.material.bottomsheet.coM1_2 loadBitmap(Context context, android.net.Uri uri, boolean fill, Size size) {
        android.graphics.Bitmap bitmap;
        try (java.io.InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = android.graphics.BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int width = size.getWidth();
        int height = size.getHeight();
        if (!fill) {
            float scale = Math.min(1f, Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
            width = Math.max(1, Math.round(bitmap.getWidth() * scale));
            height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        }
        android.graphics.Bitmap scaled = android.graphics.Bitmap.createScaledBitmap(bitmap, width, height, true);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        scaled.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return new com.google.android.material.bottomsheet.coM1_2(new Size(width, height), 1, out.toByteArray());
    }

    public static Paint createTextPaint() {
        return new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * The typeface of a font family name, or of a font file's bytes when given (written to the
     * cache folder first, since a typeface is made from a file).
     */
    public static Typeface createTypeface(String name, byte[] bytes) {
        if (bytes == null) {
            return Typeface.create(name, Typeface.NORMAL);
        }
        Context context = AppComponent.getContext();
        File file = new File(context.getCacheDir(), new File(name).getName());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            return Typeface.DEFAULT;
        }
        return Typeface.createFromFile(file);
    }

    /**
     * Key of an element's image among a custom face's resources: one file per type
     * ("/resourceImage/dial.png"), or, for a type with sections, one file per section in the type's
     * folder ("/resourceImage/weekDay/" + "monday").
     */
    public static String elementKey(TextElement element, SectionType sectionType) {
        String name = element.getWatchFaceElementType().name();
        if (sectionType == null) {
            return ResourceKind.resourceImage.getDirectoryName() + name + "." + fileExtension;
        }
        return sectionResourceKey(ResourceKind.resourceImage.getDirectoryName() + name + File.separator, sectionType);
    }

    /**
     * How the preview places the dial: on a rectangular screen the dial's alignment bits (0x10 left,
     * 0x20 centre, 0x40 right), else 0 (a round or square dial fills the preview).
     */
    public static int getFromEnd(WatchConstants constants, TextElement dial) {
        if (dial == null || constants.getScreenShape() != Shape.rectangle) {
            return ElementType.PROPERTY_UNDEFINED;
        }
        return dial.getDialAlignment();
    }

    /**
     * A bundled icon picked in the editor: its size and, for an animated icon, its frame count
     * (1 for a still one). Null when the id names no drawable.
     */
    public static com.google.android.material.bottomsheet.coM1_2 loadIcon(Context context, int resId) {
        android.graphics.drawable.Drawable drawable;
        try {
            drawable = androidx.core.content.ContextCompat.getDrawable(context, resId);
        } catch (RuntimeException e) {
            return null;
        }
        if (drawable == null) {
            return null;
        }
        int frames = drawable instanceof android.graphics.drawable.AnimationDrawable
                ? Math.max(1, ((android.graphics.drawable.AnimationDrawable) drawable).getNumberOfFrames()) : 1;
        return new com.google.android.material.bottomsheet.coM1_2(
                new Size(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()), frames, null);
    }

    /** Key of a bundled icon on an element: the icon folder and the drawable's resource name. */
    public static String iconResourceName(Context context, TextElement element, int resId) {
        return ResourceKind.resourceIcon.getDirectoryName() + context.getResources().getResourceEntryName(resId);
    }

    /** The bundled icon that an element's icon key names (see iconResourceName), or null. */
    public static android.graphics.drawable.Drawable createElementDrawable(Context context, WatchConstants constants, TextElement element) {
        if (element.getResourceIcon() == null || element.getResourceIcon().getResource() == null) {
            return null;
        }
        String name = new File(element.getResourceIcon().getResource()).getName();
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id != 0 ? androidx.core.content.ContextCompat.getDrawable(context, id) : null;
    }

    /**
     * An element's image from the face's resources: the one file of a type without sections, or
     * one frame per section image present (an animation, since the watch shows one at a time).
     * Null when the face holds none.
     */
    public static android.graphics.drawable.Drawable createResourceDrawable(Context context, WatchConstants constants,
            hu.selronia.quatedex.model.WatchFaceModel model, TextElement element) {
        if (model == null || element.getResourceImage() == null) {
            return null;
        }
        if (element.getWatchFaceElementType().getSection() == null) {
            return decodeDrawable(context, model.getResource(element.getResourceImage().getResource()));
        }
        android.graphics.drawable.AnimationDrawable frames = new android.graphics.drawable.AnimationDrawable();
        for (SectionType section : element.getWatchFaceElementType().getSection().getSectionTypes()) {
            android.graphics.drawable.Drawable frame = decodeDrawable(context, model.getResource(elementKey(element, section)));
            if (frame != null) {
                frames.addFrame(frame, 1000);
            }
        }
        return frames.getNumberOfFrames() > 0 ? frames : null;
    }

    /**
     * An option list's preview of one glyph set of a custom face (DispatchTask kind 6): the images
     * that the face holds for the group's sections under folderKey, one frame each, so that the
     * row runs through them; an animation without frames when the face holds none.
     */
    public static hu.selronia.quatedex.ui.watch_face.PreviewDrawables loadPreview(Context context,
            hu.selronia.quatedex.model.WatchFaceModel model, String folderKey, watchface.SectionGroup group) {
        android.graphics.drawable.AnimationDrawable frames = new android.graphics.drawable.AnimationDrawable();
        for (SectionType section : group.getSectionTypes()) {
            android.graphics.drawable.Drawable frame = decodeDrawable(context, model.getResource(sectionResourceKey(folderKey, section)));
            if (frame != null) {
                frames.addFrame(frame, 1000);
            }
        }
        hu.selronia.quatedex.ui.watch_face.PreviewDrawables preview = new hu.selronia.quatedex.ui.watch_face.PreviewDrawables();
        preview.drawable = frames;
        return preview;
    }

    private static android.graphics.drawable.Drawable decodeDrawable(Context context, byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap != null ? new android.graphics.drawable.BitmapDrawable(context.getResources(), bitmap) : null;
    }

    /** A row's image when its slot names no file: the element's image from the face, else its bundled icon. */
    public static android.graphics.drawable.Drawable buildPreviewDrawable(Context context, WatchConstants constants,
            hu.selronia.quatedex.model.WatchFaceModel model, TextElement element) {
        android.graphics.drawable.Drawable drawable = createResourceDrawable(context, constants, model, element);
        return drawable != null ? drawable : createElementDrawable(context, constants, element);
    }

    /** An animation's first frame (a still image for a list row); any other drawable as it is. */
    public static android.graphics.drawable.Drawable firstFrame(android.graphics.drawable.Drawable drawable) {
        if (drawable instanceof android.graphics.drawable.AnimationDrawable
                && ((android.graphics.drawable.AnimationDrawable) drawable).getNumberOfFrames() > 0) {
            return ((android.graphics.drawable.AnimationDrawable) drawable).getFrame(0);
        }
        return drawable;
    }

    /**
     * The face's dial as the editor shows it under its elements: the dial's image when the face
     * holds one, else its first colour, at the watch-face canvas size.
     */
    public static android.graphics.drawable.Drawable createPreview(Context context, hu.selronia.quatedex.model.WatchFaceModel model) {
        TextElement dial = model.getElements().get(ElementType.dial);
        if (dial != null && dial.getResourceImage() != null) {
            android.graphics.drawable.Drawable image = decodeDrawable(context, model.getResource(dial.getResourceImage().getResource()));
            if (image != null) {
                return image;
            }
        }
        int[] colors = dial != null ? dial.getColor().getColors() : null;
        android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
        shape.setColor(colors != null && colors.length > 0 ? colors[0] : Color.BLACK);
        shape.setSize(watchFaceSize.getWidth(), watchFaceSize.getHeight());
        return shape;
    }

    // ---- The editor's preview (WatchFaceEditPreviewView) ----

    /** Characters that a face draws from its own glyph set even when only the suffix is shown. */
    public static final java.util.Set<String> specialCharacters = new java.util.HashSet<>(java.util.Arrays.asList(
            ",", ".", ":", "-", "/", "%", "°", "C", "F"));

    /** An element's bundled icon (its icon key names a drawable of the app). */
    public static android.graphics.drawable.Drawable loadElementDrawable(Context context, WatchConstants constants, watchface.WatchFaceElement element) {
        return createElementDrawable(context, constants, (TextElement) element);
    }

    /** An element's own image from the face's resources. */
    public static android.graphics.drawable.Drawable loadResourceDrawable(Context context, WatchConstants constants,
            hu.selronia.quatedex.model.WatchFaceModel model, watchface.WatchFaceElement element) {
        return createResourceDrawable(context, constants, model, (TextElement) element);
    }

    /** The frame an animation shows now; any other drawable as it is. */
    public static android.graphics.drawable.Drawable extractCurrentFrame(android.graphics.drawable.Drawable drawable) {
        if (drawable instanceof android.graphics.drawable.AnimationDrawable) {
            android.graphics.drawable.Drawable current = drawable.getCurrent();
            return current != null ? current : firstFrame(drawable);
        }
        return drawable;
    }

    /**
     * Where an image element lies in a preview of the given size: its icon's (else its image's)
     * size is a fraction of the width and sets the longer side, at the element's x/y fractions.
     */
    public static android.graphics.Rect computeBounds(watchface.WatchFaceElement element, Size previewSize, android.graphics.drawable.Drawable drawable) {
        TextElement text = (TextElement) element;
        watchface.WatchFaceResource resource = text.getResourceIcon() != null ? text.getResourceIcon() : text.getResourceImage();
        float size = previewSize.getWidth() * (resource != null ? resource.getSize() : 1f);
        float ratio = drawable.getIntrinsicHeight() > 0 ? (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight() : 1f;
        int w = Math.round(ratio >= 1f ? size : size * ratio);
        int h = Math.round(ratio >= 1f ? size / ratio : size);
        int x = Math.round(previewSize.getWidth() * element.getX());
        int y = Math.round(previewSize.getHeight() * element.getY());
        return new android.graphics.Rect(x, y, x + w, y + h);
    }

    /** An element's y fraction in pixels of the preview's height. */
    public static float computeYPosition(int layoutMode, float y, int width, int height) {
        return y * height;
    }

    /** An element's y fraction in pixels, under the watch-face packer's name (MiBandProtocol). */
    public static float computeFontSize(int layoutMode, float y, int width, int height) {
        return computeYPosition(layoutMode, y, width, height);
    }

    /**
     * The text an element shows now (resolveText): the packer moves a centred or right-aligned
     * element left by its length in character cells (MiBandProtocol.buildWatchFaceCompact).
     */
    public static String getFontPath(config.WatchFaceConfig config, TextElement element) {
        return resolveText(new preview.PreviewValues(), element);
    }

    /** A hand's pivot offset (its icon's, else its image's) in pixels of the preview's width. */
    public static float computeOffsetY(int width, watchface.WatchFaceElement element) {
        TextElement text = (TextElement) element;
        watchface.WatchFaceResource resource = text.getResourceIcon() != null ? text.getResourceIcon() : text.getResourceImage();
        return resource != null ? resource.getPivotY() * width : 0f;
    }

    /** Size of a hand's shadow: as wide as the hand is drawn. */
    public static int computeIconSize(watchface.WatchFaceElement element, int drawnWidth) {
        return drawnWidth;
    }

    /** Perceived brightness of a colour, 0 (black) to 1 (white). */
    public static double brightness(int color) {
        return (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255.0;
    }

    /**
     * The text an element shows in the preview at the preview's moment: time and date fields,
     * sample values for the sensors, and for a hand its turn as a fraction of a full circle.
     */
    public static String resolveText(preview.PreviewValues values, watchface.WatchFaceElement element) {
        java.util.Calendar time = values != null ? values.time : java.util.Calendar.getInstance();
        int hour = time.get(java.util.Calendar.HOUR_OF_DAY);
        int minute = time.get(java.util.Calendar.MINUTE);
        int second = time.get(java.util.Calendar.SECOND);
        switch (element.getWatchFaceElementType()) {
            case hour: return String.format(java.util.Locale.ROOT, "%02d", hour);
            case minute: return String.format(java.util.Locale.ROOT, "%02d", minute);
            case second: return String.format(java.util.Locale.ROOT, "%02d", second);
            case timeSeparator: return ":";
            case hourHand: return String.valueOf(((hour % 12) + minute / 60f) / 12f);
            case minuteHand: return String.valueOf((minute + second / 60f) / 60f);
            case secondHand: return String.valueOf(second / 60f);
            case year: return String.valueOf(time.get(java.util.Calendar.YEAR));
            case month: return String.format(java.util.Locale.ROOT, "%02d", time.get(java.util.Calendar.MONTH) + 1);
            case day: return String.format(java.util.Locale.ROOT, "%02d", time.get(java.util.Calendar.DAY_OF_MONTH));
            case yearSeparator:
            case dateSeparator: return values != null ? (String) values.texts.customReferenceData : "/";
            case dayOfWeek: {
                // the face locale's names (Sunday first) in the text style, tested as the editor's buttons read it back
                int style = element.getTextStyle();
                Object names = values == null ? null : (style & 4) > 0 ? values.texts.partner : (style & 1) == 0 && (style & 2) > 0 ? values.texts.verificationScripts : values.texts.webView;
                return names != null ? ((String[]) names)[time.get(java.util.Calendar.DAY_OF_WEEK) - 1] : time.getDisplayName(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.SHORT, java.util.Locale.getDefault());
            }
            case battery: return "85";
            case batteryPercentSign: return "%";
            case weatherTemperature: return "21";
            case weatherTemperatureUnitSign: return values == null ? "°C" : (String) ((element.getTextStyle() & 4) > 0 ? values.texts.creativeType : values.texts.injectedResources);
            case step: return "8024";
            case calorie: return "312";
            case distance: return "5" + (values != null ? values.texts.getDecimalSeparator2() : ".") + "6";
            case heartRate: return "72";
            default: return "";
        }
    }

    /**
     * Sets the paint up for an element's text and measures it. A text element (isText) gets the
     * box of its whole text; a digit element gets one character cell, as wide as its widest glyph.
     * With resource characters the cell is a glyph image's size, and spec receives the glyph set:
     * first the CharacterMap of the characters the face has, second their frames.
     */
    public static android.graphics.Rect computeTextBounds(Paint paint, app.core2.SharedHolder spec, preview.PreviewValues values,
            hu.selronia.quatedex.model.WatchFaceModel model, watchface.WatchFaceElement element, Size previewSize, app.core2.DeviceSupportBase resources) {
        TextElement text = (TextElement) element;
        android.graphics.Rect bounds = new android.graphics.Rect();
        if (text.getFont() != null) {
            watchface.Font font = text.getFont();
            // a font the face carries is named by its resource key ("/font/Name.ttf"), as the font list sets it
            paint.setTypeface(createTypeface(font.getFamily(), model != null ? model.getResource(font.getFamily()) : null));
            paint.setTextSize(font.getSize() * previewSize.getWidth());
            if (element.getWatchFaceElementType().isText()) {
                String value = resolveText(values, element);
                paint.getTextBounds(value, 0, value.length(), bounds);
                bounds.offsetTo(0, bounds.top);
                return bounds;
            }
            android.graphics.Rect glyph = new android.graphics.Rect();
            for (char c = '0'; c <= '9'; c++) {
                paint.getTextBounds(String.valueOf(c), 0, 1, glyph);
                bounds.union(0, glyph.top, glyph.width(), glyph.bottom);
            }
            return bounds;
        }
        if (text.getResourceCharacter() != null && model != null) {
            watchface.CharacterMap characters = new watchface.CharacterMap();
            android.graphics.drawable.AnimationDrawable frames = new android.graphics.drawable.AnimationDrawable();
            int width = 0;
            int height = 0;
            for (SectionType section : watchface.SectionGroup.characterSection.getSectionTypes()) {
                byte[] bytes = model.getResource(sectionResourceKey(text.getResourceCharacter().getResource(), section));
                android.graphics.Bitmap bitmap = bytes != null ? android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
                if (bitmap != null) {
                    characters.add(section.getId());
                    frames.addFrame(new android.graphics.drawable.BitmapDrawable(AppComponent.getContext().getResources(), bitmap), 1000);
                    width = Math.max(width, bitmap.getWidth());
                    height = Math.max(height, bitmap.getHeight());
                }
            }
            if (spec != null) {
                spec.first = characters;
                spec.second = frames;
            }
            float size = text.getResourceCharacter().getSize() * previewSize.getWidth();
            if (width > 0 && height > 0) {
                float ratio = (float) width / height;
                bounds.set(0, 0, Math.round(ratio >= 1f ? size : size * ratio), Math.round(ratio >= 1f ? size / ratio : size));
            }
        }
        return bounds;
    }

    /** Corner radius of the preview's clip: a circle for a round watch, square corners otherwise. */
    public static float computeCornerRadius(WatchConstants constants, Size size) {
        if (constants == null || constants.getScreenShape() == Shape.round) {
            return Math.min(size.getWidth(), size.getHeight()) / 2f;
        }
        return constants.getScreenShape() == Shape.rectangle ? Math.min(size.getWidth(), size.getHeight()) * 0.1f : 0f;
    }

    /** The bundled icon an element shows (its icon key names the drawable), 0 when it has none. */
    public static int getSelectedShape(Context context, TextElement element) {
        if (element == null || element.getResourceIcon() == null || element.getResourceIcon().getResource() == null) {
            return 0;
        }
        String name = new File(element.getResourceIcon().getResource()).getName();
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
