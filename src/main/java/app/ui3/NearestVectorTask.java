/*
 * Finds the table key whose vector lies closest, by DistanceCalculator.compute, to the vector
 * loaded for indexes[0]. The one-element arrays are shared with the task's creator: invoke fills
 * them, reports through the callback, and returns the best key.
 */
package app.ui3;

import app.callback2.Producer;
import data.VectorLoader;
import lookup.LookupTable;
import lookup.ResultSink;
import metrics.DistanceCalculator;

public final class NearestVectorTask implements Producer {
    public final double[] bestDistance;
    public final int[] bestIndex;
    public final ResultSink callback;
    public final double[] distance;
    public final int[] indexes;
    public final LookupTable table;
    public final double[][] vectors;

    public NearestVectorTask(double[][] vectors, int[] indexes, int[] bestIndex, double[] bestDistance, LookupTable table, double[] distance, ResultSink callback) {
        this.vectors = vectors;
        this.indexes = indexes;
        this.bestIndex = bestIndex;
        this.bestDistance = bestDistance;
        this.table = table;
        this.distance = distance;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int[] ids = indexes;
        vectors[0] = VectorLoader.load(ids[0]);
        bestIndex[0] = ids[0];
        // Seeding with the query's own id means that when no slot is scanned, indexes[0] is
        // reported as its own match.
        bestDistance[0] = Double.MAX_VALUE;
        LookupTable map = table;
        map.getClass();
        int[] keys = map.keys;
        Object[] values = map.values;
        long[] control = map.control;
        // Each control word covers eight one-byte slots. The final word is never scanned, and
        // fewer than two words means no scan.
        int lastGroup = control.length - 2;
        // scan every occupied slot of the table for the closest vector
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = control[group];
                if (((~(word << 7)) & word & -9187201950435737472L) != -9187201950435737472L) {
                    // This is 1 only at lastGroup: with lastGroup 1, group 0 scans slots 0 to 7
                    // and group 1 slots 8 to 14.
                    int isLastGroup = (~(group - lastGroup)) >>> 31;
                    for (int slot = 0; slot < 8 - isLastGroup; slot++) {
                        // A low byte under 128 marks an occupied slot; its key, not the slot
                        // index, is recorded.
                        if ((word & 255) < 128) {
                            int index = (group << 3) + slot;
                            int key = keys[index];
                            double[] candidate = (double[]) values[index];
                            double[][] current = vectors;
                            double compute = DistanceCalculator.compute(current[0], candidate);
                            double[] lastDistance = distance;
                            lastDistance[0] = compute;
                            // Strict comparison keeps the first of equal distances, and NaN never
                            // wins.
                            if (Double.compare(compute, bestDistance[0]) < 0) {
                                bestDistance[0] = lastDistance[0];
                                bestIndex[0] = key;
                            }
                        }
                        word >>= 8;
                    }
                    if (isLastGroup != 0) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }
        callback.onResult(indexes[0], bestIndex[0]);
        return Integer.valueOf(bestIndex[0]);
    }
}
