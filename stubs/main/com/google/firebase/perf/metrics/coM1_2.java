// Stand-in for firebase-perf's frame counts of a screen (firebase-perf is not served): total, slow and frozen frames.
package com.google.firebase.perf.metrics;

public final class coM1_2 {
    public final int totalFrames;
    public final int slowFrames;
    public final int frozenFrames;

    public coM1_2(int totalFrames, int slowFrames, int frozenFrames) {
        this.totalFrames = totalFrames;
        this.slowFrames = slowFrames;
        this.frozenFrames = frozenFrames;
    }
}
