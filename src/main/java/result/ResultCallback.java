package result;

import androidx.activity.result.ActivityResultCallback;

/**
 * An activity result's callback (the contacts editor's pick and permission results), with the result
 * handed to onResult.
 */
public interface ResultCallback extends ActivityResultCallback<Object> {

    void onResult(Object result);

    @Override
    default void onActivityResult(Object result) {
        onResult(result);
    }
}
