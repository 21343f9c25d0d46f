/*
 * Runnable whose run renames the current thread to a preformatted name while doWork runs, then
 * restores the old name even if doWork throws.
 */
package app.util.thread;

import java.util.Locale;

public abstract class NamedRunnable implements Runnable{
    public final String threadName;

    public NamedRunnable(String format, Object ... args){
        byte[] bytes = Util.BYTES;
        // Locale.US keeps numbers in the name independent of the device locale.
        this.threadName = String.format(Locale.US, format, args);
    }

    public abstract void doWork();

    @Override
    public final void run(){
        String oldName = Thread.currentThread().getName();
        Thread.currentThread().setName(this.threadName);
        try{
            doWork();
        }finally{
            Thread.currentThread().setName(oldName);
        }
    }
}
