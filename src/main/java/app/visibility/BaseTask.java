/*
 * Base for AsyncTask jobs that delivers a String result on the UI thread, then lets an optional
 * TaggedHolder clear its tertiary slot and start its next task.
 */
package app.visibility;

import app.keyset.TaggedHolder;
import app.ui3.DispatchHolder;

import android.os.AsyncTask;

public abstract class BaseTask extends AsyncTask {
    public TaggedHolder fileHandle;
    public final DispatchHolder holder;

    public BaseTask(DispatchHolder holder) {
        this.holder = holder;
    }

    public void onPostExecute(Object result) {
        // The cast requires doInBackground to return a String or null, and anything else throws
        // ClassCastException.
        deliverResult((String) result);
    }

    public void deliverResult(String result) {
        TaggedHolder taggedHolder = this.fileHandle;
        // Without an attached holder, delivering a result chains nothing.
        if (taggedHolder != null) {
            taggedHolder.tertiary = null;
            taggedHolder.runNextTask();
        }
    }
}
