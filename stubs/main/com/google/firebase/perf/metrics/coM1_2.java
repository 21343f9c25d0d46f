// Stand-in for firebase-perf's frame counts of a screen (firebase-perf is not served): total, slow and frozen frames,
// which nothing here reads, so it keeps none.
package com.google.firebase.perf.metrics;

public final class coM1_2 {
    public coM1_2(int totalFrames, int slowFrames, int frozenFrames) {
    }
}
