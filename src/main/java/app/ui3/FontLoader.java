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
import watchface.SectionType;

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
    /** Folder in the external cache where custom faces are zipped for export. */
    public static final String exportDirName = "export";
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

    /** The folder that holds the watch faces and their thumbnails. */
    public static File getWatchFaceDir() {
        return new File(AppComponent.getContext().getFilesDir(), WATCH_FACE_DIR);
    }

    public static File getWatchFaceDirectory() {
        return getWatchFaceDir();
    }

    /** Where the files of an undone delete go back to: the watch-face folder. */
    public static File getTempDir() {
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
     * The thumbnail of a watch-face file when one can be drawn from it; none is drawn here, so the
     * list shows the watch's shape in its place.
     */
    public static File findFirstFile(File watchFaceFile) {
        return null;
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

    /** An element's y fraction in pixels of the preview's height, under the watch-face packer's name (MiBandProtocol). */
    public static float computeFontSize(int layoutMode, float y, int width, int height) {
        return y * height;
    }
}
