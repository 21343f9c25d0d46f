package emoji;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import emojicallback.LoadCallback;
import fonts.FontRequestResult;

/**
 * Loads the emoji font from a downloadable-font provider for EmojiCompat (TaskRunnable kind 7
 * builds the metadata from it). initCallback is read and cleared under lock.
 */
public final class EmojiCompatLoader {
    public final Object lock = new Object();
    public final Context context;
    public final FontRequest request;
    public LoadCallback initCallback;

    public EmojiCompatLoader(Context context, FontRequest request) {
        this.context = context.getApplicationContext();
        this.request = request;
    }

    /** The first font the provider answers; throws when the provider itself fails. */
    public final FontRequestResult fetchFonts() {
        FontsContractCompat.FontFamilyResult result;
        try {
            result = FontsContractCompat.fetchFonts(context, null, request);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("provider not found", e);
        }
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return new FontRequestResult(fonts[0]);
    }

    /** Called once the result went out: the callback is dropped, so it is told only once. */
    public final void notifyLoaded() {
        synchronized (lock) {
            initCallback = null;
        }
    }
}
