package tasks;

import android.util.Log;

import callbacks.Provider;
import callbacks.ResultCallback;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.protobuf.CoM1_2;
import com.google.protobuf.cOm3_2;

import components.ComponentRegistrar2;
import components.LazyValue;

import config.ConfigResult;
import config.RemoteConfigPayload;

import container.ComponentContainer;

import executors.DefaultExecutor;

import app.info.LibraryVersion;
import app.info.LibraryVersions;
import info.VersionPublisher;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import proto.ProtoMessage;

import tabs.MessageSink;
import com.google.android.material.tabs.TabLayout.Tab;

import token.AppToken;
import token.TokenResponse;
import token.TokenResult;

import transport.Transformer;

/**
 * One class serving many interfaces; type selects the behaviour where methods switch on it, while
 * apply, onFailure, handle and then(Task) ignore it.
 */
public final class MultiTaskHandler implements SuccessContinuation, Continuation, Transformer,
  ComponentRegistrar2, ResultCallback, MessageSink, OnFailureListener {
  public final int type;

  public MultiTaskHandler(int type) {
    this.type = type;
  }

  @Override
  public final Object apply(Object message) {
    // A message that is not a ProtoMessage throws ClassCastException; a null one throws
    // NullPointerException on getClass.
    cOm3_2 invalidator = (ProtoMessage) message;
    invalidator.getClass();
    try {
      // The size is computed first so the array is exact and the writer fills it in one pass.
      int writeUInt64Size = invalidator.import_(null);
      byte[] result = new byte[writeUInt64Size];
      CoM1_2 input = new CoM1_2(result, writeUInt64Size);
      invalidator.implements_(input);
      // Requires input.throw_ to equal the computed size; any gap means the output is shorter than
      // sized.
      if (writeUInt64Size - input.throw_ != 0) {
        throw new IllegalStateException("Did not write as much data as expected.");
      }
      return result;
    } catch (IOException e) {
      throw new RuntimeException("Serializing " + ProtoMessage.class.getName() + " to a byte array threw an IOException (should never happen).", e);
    }
  }

  @Override
  public final void sendMessage(Tab searchBarLayout, int elevation) {
    // Types 12 and 14 share one four-way mapping; any other type uses a two-way one. Positions
    // outside those ranges leave the tab text unchanged.
    switch (this.type) {
      case 14:
        if (elevation == 0) {
          searchBarLayout.setText(2132018056);
          return;
        } else if (elevation == 1) {
          searchBarLayout.setText(2132018058);
          return;
        } else if (elevation == 2) {
          searchBarLayout.setText(2132018057);
          return;
        } else if (elevation != 3) {
          return;
        } else {
          searchBarLayout.setText(2132018059);
          return;
        }
      case 12:
        if (elevation == 0) {
          searchBarLayout.setText(2132018056);
          return;
        } else if (elevation == 1) {
          searchBarLayout.setText(2132018058);
          return;
        } else if (elevation == 2) {
          searchBarLayout.setText(2132018057);
          return;
        } else if (elevation != 3) {
          return;
        } else {
          searchBarLayout.setText(2132018059);
          return;
        }
      default:
        if (elevation == 0) {
          searchBarLayout.setText(2132017344);
          return;
        } else if (elevation != 1) {
          return;
        } else {
          searchBarLayout.setText(2132017345);
          return;
        }
    }
  }

  @Override
  public final Object create(ComponentContainer freqs) {
    // Types 8, 9 and 10 return different shared executors; any type other than 3 returns
    // DefaultExecutor.
    switch (this.type) {
      case 3:
        {
          Set set = freqs.setOf(LibraryVersion.class);
          // Lazily creates the shared registry.
          LibraryVersions registry = LibraryVersions.instance;
          if (registry == null) {
            synchronized (LibraryVersions.class) {
              // Re-read under the class lock so two threads racing past the first check create the
              // registry once.
              registry = LibraryVersions.instance;
              if (registry == null) {
                registry = new LibraryVersions(0);
                LibraryVersions.instance = registry;
              }
            }
          }
          return new VersionPublisher(set, registry);
        }
      case 8:
        return (ScheduledExecutorService) ExecutorsRegistrar.throws_.get();
      case 9:
        return (ScheduledExecutorService) ExecutorsRegistrar.extends_.get();
      case 10:
        return (ScheduledExecutorService) ExecutorsRegistrar.default__2.get();
      default:
        {
          LazyValue backgroundLazy = ExecutorsRegistrar.throws_;
          return DefaultExecutor.INSTANCE;
        }
    }
  }

  @Override
  public final void onFailure(Exception e) {
    // Failures are only logged; nothing is rethrown.
    Log.e("FirebaseCrashlytics", "Error fetching settings.", e);
  }

  @Override
  public final void handle(Provider provider) {
    // Intentionally empty.
  }

  @Override
  public final Task then(Object o) {
    // Types 4 and 5 only cast the argument and finish with null; every other type, including 0,
    // converts a TokenResponse.
    switch (this.type) {
      case 0:
        return Tasks.forResult(AppToken.fromResponse((TokenResponse) o));
      case 4:
        {
          RemoteConfigPayload payload = (RemoteConfigPayload) o;
          return Tasks.forResult(null);
        }
      case 5:
        {
          ConfigResult result = (ConfigResult) o;
          return Tasks.forResult(null);
        }
      default:
        return Tasks.forResult(AppToken.fromResponse((TokenResponse) o));
    }
  }

  @Override
  public final Object then(Task task) {
    // A failed task becomes a successful Task carrying an error TokenResult, so downstream steps
    // always receive a result.
    if (task.isSuccessful()) {
      return Tasks.forResult(TokenResult.fromToken((AppToken) task.getResult()));
    }
    // The new exception keeps the original as its cause.
    FirebaseException e = new FirebaseException(task.getException().getMessage(), task.getException());
    return Tasks.forResult(new TokenResult("eyJlcnJvciI6IlVOS05PV05fRVJST1IifQ==", Preconditions.checkNotNull(e)));
  }
}
