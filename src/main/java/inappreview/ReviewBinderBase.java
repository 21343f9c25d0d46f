package inappreview;

import android.os.IBinder;

/** Death recipient of the bound review service: fails the pending requests when the binder dies. */
public final class ReviewBinderBase implements IBinder.DeathRecipient {
    public final ReviewServiceConnection owner;
    public final int kind;

    public ReviewBinderBase(ReviewServiceConnection owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void binderDied() {
        owner.logger.log("reportBinderDeath");
        owner.onBinderDied();
    }
}
