/*
 * Serves several callback interfaces from one class, choosing a branch by the int passed to the
 * constructor. Tab labelling, component creation and the value-to-task continuation branch on that
 * int. Protobuf serialization, failure logging, the empty deferred handler and the task-to-result
 * continuation ignore it. The only state is the immutable type and the shared static
 * TypedDelegate.instance, which component creation fills on first use.
 */
package tasks;

import android.util.Log;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import config.ConfigResult;
import config.RemoteConfigPayload;

import app.info.LibraryVersion;
import app.info.LibraryVersions;
import app.info.TypedDelegate;

import java.io.IOException;
import java.util.Set;

import tabs.MessageSink;
import com.google.android.material.tabs.TabLayout.Tab;

import token.AppToken;
import token.TokenResponse;
import token.TokenResult;

import com.google.android.datatransport.Transformer;

public final class MultiTaskHandler implements SuccessContinuation, Continuation, Transformer,
  ComponentFactory, Deferred.DeferredHandler, MessageSink, OnFailureListener {
  /**
   * Fixed at construction, so one instance always takes the same branch in each switch.
   */
  public final int type;

  public MultiTaskHandler(int type) {
    this.type = type;
  }

  @Override
  public final Object apply(Object message) {
    // A message that is not a MessageLite throws ClassCastException; a null one throws
    // NullPointerException on getClass.
    MessageLite invalidator = (MessageLite) message;
    invalidator.getClass();
    try {
      // The buffer is sized exactly to the message, so a message that reports 5 bytes gets a
      // 5-byte array that writeTo should fill completely.
      int writeUInt64Size = invalidator.getSerializedSize();
      byte[] result = new byte[writeUInt64Size];
      CodedOutputStream input = CodedOutputStream.newInstance(result);
      // Writing more than the array holds makes CodedOutputStream throw OutOfSpaceException, an
      // IOException, which lands in the catch below.
      invalidator.writeTo(input);
      // Requires the space left to be zero; any gap means the output is shorter than
      // sized.
      if (input.spaceLeft() != 0) {
        throw new IllegalStateException("Did not write as much data as expected.");
      }
      return result;
    } catch (IOException e) {
      // apply cannot declare checked exceptions, so the IOException is rethrown unchecked with the
      // message class name for context.
      throw new RuntimeException("Serializing " + invalidator.getClass().getName() + " to a byte array threw an IOException (should never happen).", e);
    }
  }

  @Override
  public final void sendMessage(Tab searchBarLayout, int elevation) {
    // Type 14 names the blood pressure pages (day, week, year, month), 12 the blood oxygen ones
    // (year, week, month, day), any other type two; other positions leave the tab text unchanged.
    switch (this.type) {
      // For types 14 and 12, positions 0 to 3 each get one of the same four string ids, in a
      // different order per type; position 3 is handled by the final else after the != 3 check.
      case 14:
        if (elevation == 0) {
          searchBarLayout.setText(2132018056);
          return;
        } else if (elevation == 1) {
          searchBarLayout.setText(2132018058);
          return;
        } else if (elevation == 2) {
          searchBarLayout.setText(2132018059);
          return;
        } else if (elevation != 3) {
          return;
        } else {
          searchBarLayout.setText(2132018057);
          return;
        }
      case 12:
        if (elevation == 0) {
          searchBarLayout.setText(2132018059);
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
          searchBarLayout.setText(2132018056);
          return;
        }
      // Covers every type except 14 and 12 and sets text only for positions 0 and 1.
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
    // Type 3 makes the user-agent publisher over the registered library versions; the other
    // types were the served firebase-common's own executor factories (ExecutorsRegistrar), which
    // that library registers and runs itself, so no component here is made with them.
    switch (this.type) {
      case 3:
        {
          // Collects every LibraryVersion registered in the container.
          Set set = freqs.setOf(LibraryVersion.class);
          // Lazily creates the shared registry.
          TypedDelegate registry = TypedDelegate.instance;
          if (registry == null) {
            synchronized (TypedDelegate.class) {
              // Re-reads inside the lock so that two threads that both saw null do not each create
              // a registry.
              registry = TypedDelegate.instance;
              if (registry == null) {
                registry = new TypedDelegate(0);
                TypedDelegate.instance = registry;
              }
            }
          }
          return new LibraryVersions(set, registry);
        }
      default:
        // Any type but 3 has no component to build here, so the factory fails rather than
        // returning null.
        throw new IllegalArgumentException("MultiTaskHandler: no component of type " + this.type);
    }
  }

  @Override
  public final void onFailure(Exception e) {
    // Only logs; the failure is not rethrown or passed on.
    Log.e("FirebaseCrashlytics", "Error fetching settings.", e);
  }

  @Override
  public final void handle(Provider provider) {
    // Intentionally empty.
  }

  @Override
  public final Task then(Object o) {
    // Types 0 and every unlisted type do the same conversion. A non-TokenResponse argument throws
    // ClassCastException.
    switch (this.type) {
      case 0:
        return Tasks.forResult(AppToken.fromResponse((TokenResponse) o));
      case 4:
        {
          // The cast only checks the argument type; types 4 and 5 then complete with null.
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
    // The returned task is always already successful, and a failure travels inside the TokenResult
    // instead.
    if (task.isSuccessful()) {
      return Tasks.forResult(TokenResult.fromToken((AppToken) task.getResult()));
    }
    // The original exception is kept as the cause so its stack trace survives the wrap.
    FirebaseException e = new FirebaseException(task.getException().getMessage(), task.getException());
    return Tasks.forResult(new TokenResult("eyJlcnJvciI6IlVOS05PV05fRVJST1IifQ==", Preconditions.checkNotNull(e)));
  }
}
