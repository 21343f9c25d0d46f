package edit;

import android.text.Editable;
import android.text.SpannableStringBuilder;

import androidx.emoji2.text.SpannableBuilder;

/**
 * The Editable factory of emoji-aware text fields: where the platform's DynamicLayout change
 * watcher class is known, its Editables let that watcher see emoji spans change together; else
 * the plain platform Editable. One shared instance, made under lock.
 */
public final class ChangeWatcherFactory extends Editable.Factory {
    public static final Object lock = new Object();
    public static volatile Editable.Factory factory;
    public static Class<?> changeWatcherClass;

    @Override
    public Editable newEditable(CharSequence source) {
        if (changeWatcherClass != null) {
            return SpannableBuilder.create(changeWatcherClass, source);
        }
        return new SpannableStringBuilder(source);
    }
}
