package com.google.android.material.bottomsheet;

/**
 * A small holder that the compiler merged from two classes: a decoded watch-face image (size,
 * flag, frame count or angle, bytes) and the settle tracker of a bottom sheet (flag, target state,
 * behaviour). Each user reads only its own fields.
 */
public class coM1_2 {
    /** The image size (android.util.Size). */
    public Object finally_;
    public boolean extends_;
    public int default__2;
    /** The image bytes, or the bottom sheet's behaviour. */
    public Object super_;

    public coM1_2() {
    }

    public coM1_2(android.util.Size size, int frames, byte[] bytes) {
        this.finally_ = size;
        this.default__2 = frames;
        this.super_ = bytes;
    }
}
