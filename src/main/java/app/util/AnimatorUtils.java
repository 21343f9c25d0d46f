package app.util;

import android.animation.Animator;

import java.util.Objects;

/** Animator helper: link checks that both animators of a pair played together exist. */
public final class AnimatorUtils {
    private AnimatorUtils() {
    }

    public static void link(Animator first, Animator second) {
        Objects.requireNonNull(first, "first");
        Objects.requireNonNull(second, "second");
    }
}
