package app.ui3;

import app.ui4.TaskBridge;
import com.google.gson.COM2_2;
import com.google.gson.COm2_2;
import com.google.gson.cOM2_2;
import com.google.gson.cOm2_2;

public class IntArrayAdapter implements COM2_2 {
    @Override
    public final COm2_2 throws_(Object src, TaskBridge context) {
        int[] intArray = (int[]) src;
        // The array is sized up front to the input length. An empty int array yields an empty JSON
        // array.
        cOm2_2 jsonArray = new cOm2_2(intArray.length);
        for (int value : intArray) {
            Integer boxed = value;
            jsonArray.class_.add(new cOM2_2(boxed));
        }
        return jsonArray;
    }
}
