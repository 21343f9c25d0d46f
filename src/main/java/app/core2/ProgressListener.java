/*
 * Callback for an operation's enable state, failure, progress, result and current step.
 */
package app.core2;

public interface ProgressListener
{
    void onEnabledChanged(boolean p0);
    
    void onFailed(final int p0);
    
    void onProgressUpdate(final int p0);
    
    void onResult(final int p0);
    
    void onStepChanged(final int p0);
}
