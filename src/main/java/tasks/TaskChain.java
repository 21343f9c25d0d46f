package tasks;
// Library code R8 merged in: an app-integrity token provider of the Firebase libraries (the served libraries have their own; its component, settings and provider types are not in the tree); the app never builds it, so the original lines stay unchanged in these comments.

/*
import callbacks.Provider;

import chart.ChartFragment;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import container.ComponentContainer;

import hu.selronia.quatedex.ui.watch_face.TaskContinuation;

import java.util.concurrent.Executor;

import providers.TokenProvider;

import settings.FetchSettings;

public final class TaskChain implements TokenProvider {
  public final ComponentContainer wrapper;
  public final Task task;
  public final FetchSettings counter;
  public final Executor backgroundExecutor;
  public final Executor lightweightExecutor;

  public TaskChain(
      ChartFragment component, Provider handle, Executor exec, Executor executor2, Executor exec2) {
    // A null component throws NullPointerException here, before any executor is used.
    this.wrapper = new ComponentContainer(Preconditions.checkNotNull(component));
    this.backgroundExecutor = exec;
    this.lightweightExecutor = exec2;
    this.counter = new FetchSettings(1);
    // Any supplied value is rejected.
    if (handle.get() != null) {
      handle.get().getClass();
      throw new ClassCastException();
    }
    TaskCompletionSource tcs = new TaskCompletionSource<>();
    // The job starts once per instance on executor2 and completes tcs.
    executor2.execute(new com.applovin.impl.adview.COm1_2(19, component, tcs));
    this.task = tcs.getTask();
  }

  @Override
  public final Task getToken() {
    TaskContinuation accessoryView = new TaskContinuation(this, 3);
    Task ifAbsent = this.task;
    // Every call chains onto that single task; type 0 maps the TokenResponse to an AppToken, both
    // steps on backgroundExecutor.
    return ifAbsent.onSuccessTask(this.backgroundExecutor, accessoryView)
        .onSuccessTask(this.backgroundExecutor, new MultiTaskHandler(0));
  }
}

*/