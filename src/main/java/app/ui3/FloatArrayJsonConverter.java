package app.ui3;

import app.ui4.TaskBridge;

/**
 * A {@link com.google.gson.COM2_2} that serializes a {@code float[]} (float array)
 * into a {@link com.google.gson.cOm2_2} by converting each {@code float} element
 * into a {@link Float} wrapper object.
 */
public class FloatArrayJsonConverter implements com.google.gson.COM2_2 {


    /**
     * Serializes a {@code float[]} object into a {@link com.google.gson.cOm2_2}.
     *
     * @param src     The source {@code float[]} object to serialize.
     * @param context Not used.
     * @return A {@link com.google.gson.cOm2_2} containing the float elements of the source array.
     */
    @Override
    public final com.google.gson.COm2_2 throws_(Object src, TaskBridge context) {
        float[] floatArray = (float[]) src;
        // The array is pre-sized to the source length. A null source throws NullPointerException.
        com.google.gson.cOm2_2 jsonArray = new com.google.gson.cOm2_2(floatArray.length);
        // Elements are boxed one by one in source order, and an empty array gives an empty result.
        for (float f : floatArray) {
            Float boxed = f;
            jsonArray.class_.add(new com.google.gson.cOM2_2(boxed));
        }
        return jsonArray;
    }
}
