package app.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.function.Consumer;

/**
 * A small holder shared by several callers: kind says what it is used for, data holds its value
 * (for example the set of top-level destinations, or the list that add() fills) and target the
 * object it acts on.
 */
public final class CompleteListener implements OnCompleteListener {
    public final int kind;
    public Object data;
    public Object target;

    public CompleteListener(int kind, Object data, Object target) {
        this.kind = kind;
        this.data = data;
        this.target = target;
    }

    /** Appends an item to the list held in data. */
    public void add(Object item) {
        ((List<Object>) data).add(item);
    }

    /** Kind 17 (a review request's task): tells the connection in data that the source in target is done. */
    @Override
    public void onComplete(Task task) {
        if (kind == 17 && data instanceof Consumer) {
            ((Consumer<Object>) data).accept(target);
        }
    }
}
