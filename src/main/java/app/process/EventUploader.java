package app.process;
// Library code R8 merged in: the crash reporter's rollouts upload (the served library has its own; its rollout, encoder and worker types are not in the tree); the app never builds it, so the original lines stay unchanged in these comments.

/*
import androidx.appcompat.widget.lpt8_2;

import app.collections.CollectionUtils;
import app.encoding.ObjectEncoder;
import app.metadata.RolloutEntry;
import app.metadata.RolloutEntryBase;
import app.rollout.RolloutAssignment;
import app.rollout.RolloutAssignmentBase;
import app.rollout.RolloutsState;
import app.rolloutlist.RolloutList;
import app.tasks2.TaskHolder;
import app.workers.BackgroundWorkers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class EventUploader {
    public final lpt8_2 host;

    public EventUploader(lpt8_2 host) {
        this.host = host;
    }

*/
    /**
     * Builds one entry per assignment and stages the whole batch. The list is drained and sent to
     * a background task only when stage accepts it.
     */
    /*
    public final void uploadPending(RolloutsState state) {
        lpt8_2 h = host;
        HashSet assignments = state.rolloutAssignments;
        ArrayList entries = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(assignments, 10));
        for (RolloutAssignmentBase base : (HashSet<RolloutAssignmentBase>) assignments) {
            RolloutAssignment a = (RolloutAssignment) base;
            String rolloutId = a.rolloutId;
            String parameterKey = a.parameterKey;
            String parameterValue = a.parameterValue;
            String variantId = a.variantId;
            long templateVersion = a.templateVersion;
            ObjectEncoder encoder = RolloutEntryBase.encoder;
            // values are capped at 256 characters
            if (parameterValue.length() > 256) {
                // A null parameterValue throws on the length check above; values of 256 characters
                // or fewer pass unchanged.
                parameterValue = parameterValue.substring(0, 256);
            }
            entries.add(new RolloutEntry(rolloutId, parameterKey, parameterValue, variantId, templateVersion));
        }

        // Staging, draining and submitting happen under the list's lock, so concurrent callers
        // cannot interleave between stage and drain.
        synchronized ((RolloutList) h.throw_) {
            if (((RolloutList) h.throw_).stage(entries)) {
                // When stage returns false, nothing is drained or submitted.
                List drain = ((RolloutList) h.throw_).drain();
                ((BackgroundWorkers) h.default__2).scheduler.submit(new TaskHolder(7, h, drain));
                return;
            }
        }
    }
}

    */