/*
 * Thread factory that gives every new thread the same name, namePrefix, plus the daemon flag
 * chosen at construction; daemon threads do not keep the JVM alive.
 */
package app.util.thread;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory2 implements ThreadFactory{
    public final String namePrefix;
    public final boolean daemon;

    public NamedThreadFactory2(String namePrefix,boolean daemon){
        this.namePrefix=namePrefix;
        this.daemon=daemon;
    }

    @Override
    public Thread newThread(Runnable runnable){
        Thread newThread=new Thread(runnable,this.namePrefix);
        newThread.setDaemon(this.daemon);
        return newThread;
    }
}
