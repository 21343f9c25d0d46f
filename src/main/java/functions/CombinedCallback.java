package functions;

import android.database.Cursor;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Two callbacks under one name. Made with the auth task, the context provider and the app-check
 * task, it builds the call context once both tasks succeeded. Made with an event store, a map and
 * a metrics builder (kind 6), it reads the log_event_dropped rows of a cursor into the builder,
 * one LogSourceMetrics per log source, and builds the client metrics; the time window, the global
 * metrics and the app namespace come from the store's own (private) members.
 */
public final class CombinedCallback implements SuccessContinuation<Void, Object>, Function<Cursor, Object> {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public CombinedCallback(Task<?> authTask, FunctionsClient.ContextProvider contextProvider, Task<?> appCheckTask) {
        this(authTask, contextProvider, appCheckTask, 0);
    }

    public CombinedCallback(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Task<Object> then(Void unused) {
        Object authToken = ((Task<?>) first).getResult();
        Object appCheckToken = ((Task<?>) third).getResult();
        return Tasks.forResult(new FunctionsClient.CallContext(authToken, appCheckToken));
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Cursor cursor) {
        Object eventStore = first;
        Map<String, List<LogEventDropped>> droppedBySource = (Map<String, List<LogEventDropped>>) second;
        ClientMetrics.Builder builder = (ClientMetrics.Builder) third;
        while (cursor.moveToNext()) {
            String logSource = cursor.getString(0);
            LogEventDropped.Reason reason = (LogEventDropped.Reason) invoke(eventStore, "convertToReason", int.class, cursor.getInt(1));
            long count = cursor.getLong(2);
            List<LogEventDropped> dropped = droppedBySource.get(logSource);
            if (dropped == null) {
                dropped = new ArrayList<>();
                droppedBySource.put(logSource, dropped);
            }
            dropped.add(LogEventDropped.newBuilder().setReason(reason).setEventsDroppedCount(count).build());
        }
        for (Map.Entry<String, List<LogEventDropped>> entry : droppedBySource.entrySet()) {
            builder.addLogSourceMetrics(LogSourceMetrics.newBuilder().setLogSource(entry.getKey())
                    .setLogEventDroppedList(entry.getValue()).build());
        }
        builder.setWindow((com.google.android.datatransport.runtime.firebase.transport.TimeWindow) invoke(eventStore, "getTimeWindow", null, null));
        builder.setGlobalMetrics((com.google.android.datatransport.runtime.firebase.transport.GlobalMetrics) invoke(eventStore, "getGlobalMetrics", null, null));
        builder.setAppNamespace((String) ((javax.inject.Provider<?>) field(eventStore, "packageName")).get());
        return builder.build();
    }

    private static Object invoke(Object target, String name, Class<?> parameterType, Object argument) {
        try {
            Method method = parameterType == null ? target.getClass().getDeclaredMethod(name)
                    : target.getClass().getDeclaredMethod(name, parameterType);
            method.setAccessible(true);
            return parameterType == null ? method.invoke(target) : method.invoke(target, argument);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }

    private static Object field(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }
}
