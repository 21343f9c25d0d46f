package app.scheduler;

import app.core2.AppComponent;
import app.core2.IntegrityTask;
import app.core2.SharedHolder;

/**
 * Work the app posts to its own handlers. Kind 10 (posted to the background handler when the ad
 * activity starts): the install's integrity checks run (IntegrityTask kinds 0 to 3). Kinds 4, 6, 7
 * and 8 (posted some seconds after a check found a tampered or debugged install): the app ends, as
 * AppComponent.shutdown answers its integrity checks.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;

    public BackgroundTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        AppComponent app = SharedHolder.getFirst();
        if (kind == 10) {
            for (int check = 0; check < 4; check++) {
                new IntegrityTask(app, check).run();
            }
            return;
        }
        app.shutdown("integrity check failed", null);
    }
}
