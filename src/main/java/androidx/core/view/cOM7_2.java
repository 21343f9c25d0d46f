package androidx.core.view;

/**
 * App-side callback interface that the release build moved into this package (not a core class);
 * com.bumptech.glide.COm1_2 implements it.
 */
public interface cOM7_2 {
    void default__2();

    void throws_();
}
