package emojicallback;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;

/** Hands the result of loading the emoji font on to EmojiCompat's loader callback. */
public final class LoadCallback {
    public final EmojiCompat.MetadataRepoLoaderCallback callback;

    public LoadCallback(EmojiCompat.MetadataRepoLoaderCallback callback) {
        this.callback = callback;
    }

    public final void onSuccess(MetadataRepo metadataRepo) {
        callback.onLoaded(metadataRepo);
    }

    public final void onFailure(Throwable throwable) {
        callback.onFailed(throwable);
    }
}
