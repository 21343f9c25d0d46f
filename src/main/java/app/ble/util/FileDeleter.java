/*
 * A Consumer that deletes each File it is given; the boolean result of delete is ignored, so a
 * failed delete goes unnoticed.
 */
package app.ble.util;

import java.io.File;
import java.util.function.Consumer;

public final class FileDeleter implements Consumer {
    @Override
    public final void accept(Object obj) {
        ((File) obj).delete();
    }

    public final Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
