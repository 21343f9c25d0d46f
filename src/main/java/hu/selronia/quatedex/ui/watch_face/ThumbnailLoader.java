package hu.selronia.quatedex.ui.watch_face;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * Replaces the entries of files whose key is in fileNames with a WatchFaceFileKey built from
 * findWatchFaceFile, and publishes the list as it goes. Variant 0 works with pendingCleanupTask
 * and editorWatchFaceList, and any other value works with pendingTask and customWatchFaceList.
 */
public final class ThumbnailLoader implements Runnable {
    public final int switching_field;
    public final WatchFaceViewModel3 viewModel;
    public final List<String> fileNames;
    public final ArrayList<AbstractMap.SimpleEntry<String, WatchFaceFileKey>> files;
    public final File directory;

    public ThumbnailLoader(WatchFaceViewModel3 viewModel, List<String> fileNames, ArrayList<AbstractMap.SimpleEntry<String, WatchFaceFileKey>> files, File directory, int variant) {
        this.switching_field = variant;
        this.viewModel = viewModel;
        this.fileNames = fileNames;
        this.files = files;
        this.directory = directory;
    }

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 0: {
                final WatchFaceViewModel3 viewModel = this.viewModel;
                final List<String> fileNames = this.fileNames;
                final ArrayList<AbstractMap.SimpleEntry<String, WatchFaceFileKey>> entryList = this.files;
                final File directory = this.directory;

                try {
                    long updateTimestamp = System.currentTimeMillis();
                    final long maxUpdateInterval = 1000L;
                    int modifiedCount = 0;

                    for (final String fileName : fileNames) {
                        // Stop when the thread is interrupted or the task was cancelled or replaced
                        if (Thread.currentThread().isInterrupted()) {
                            return;
                        }
                        // Work goes on only while the view model's field holds a live future. A
                        // null or cancelled one ends the pass, and the finally block still runs.
                        Future<?> task = viewModel.pendingCleanupTask;
                        if (task == null || task.isCancelled()) {
                            return;
                        }
                        // Only the first entry with a matching key is replaced. A name with no
                        // entry changes nothing and is not counted.
                        for (int i = 0, size = entryList.size(); i < size; ++i) {
                            final Map.Entry<String, WatchFaceFileKey> entry = entryList.get(i);
                            // Check if the entry's key matches the file name
                            if (entry.getKey().equals(fileName)) {
                                final File fileKey = WatchFaceViewModel3.findWatchFaceFile(directory, fileName);
                                // Each entry is swapped for a new one rather than changed in
                                // place, so copies published earlier keep their old entries.
                                entryList.set(i, new AbstractMap.SimpleEntry<>(fileName, new WatchFaceFileKey(fileKey)));
                                ++modifiedCount;
                                break;
                            }
                        }
                        // Check if we've modified enough entries and if the update interval has been reached
                        if (modifiedCount >= 2 && maxUpdateInterval + updateTimestamp < System.currentTimeMillis()) {
                            // A copy is published because entryList keeps changing while this loop
                            // runs.
                            viewModel.editorWatchFaceList.postValue(new ArrayList<>(entryList));
                            updateTimestamp = System.currentTimeMillis();
                            modifiedCount = 0;
                        }
                    }
                    // Final check to ensure that the thread wasn't interrupted
                    if (!Thread.currentThread().isInterrupted()) {
                        Future<?> task = viewModel.pendingCleanupTask;
                        if (task != null && !task.isCancelled()) {
                            // The list itself is handed over here because this task changes it no
                            // further.
                            viewModel.editorWatchFaceList.postValue(entryList);
                        }
                    }
                } catch (Exception ignored) {
                    // A failure only ends this pass
                } finally {
                    // Runs on every exit, including the early returns and a caught exception. A
                    // loader that a refresh replaced was cancelled, and so interrupted, before its
                    // successor's task was stored, and leaves that task in the field.
                    if (!Thread.currentThread().isInterrupted()) {
                        viewModel.pendingCleanupTask = null;
                    }
                }
                return;
            }
            // Same steps as case 0, but against pendingTask and customWatchFaceList.
            default: {
                final WatchFaceViewModel3 viewModelInstance = this.viewModel; // Current context
                final List<String> watchFaceNames = this.fileNames; // List of watch face names
                final ArrayList<AbstractMap.SimpleEntry<String, WatchFaceFileKey>> watchFaceList = this.files; // List of watch face entries
                final File directory2 = this.directory; // Directory to fetch file data

                try {
                    long lastUpdateTime = System.currentTimeMillis(); // Timestamp of the last update
                    long updateInterval = 1000L; // Minimum interval between updates

                    int modificationCount = 0; // Counter for batch modifications

                    for (String watchFaceName : watchFaceNames) {
                        // Terminate if the thread is interrupted or if the task is canceled
                        if (Thread.currentThread().isInterrupted()) {
                            return;
                        }
                        Future<?> task = viewModelInstance.pendingTask;
                        if (task == null || task.isCancelled()) {
                            return;
                        }

                        // Traverse through the current watch face list to find matching entries
                        for (int index = 0, listSize = watchFaceList.size(); index < listSize; index++) {
                            Map.Entry<String, WatchFaceFileKey> entry = watchFaceList.get(index);
                            if (entry.getKey().equals(watchFaceName)) { // Check if name matches
                                File watchFaceFile = WatchFaceViewModel3.findWatchFaceFile(directory2, watchFaceName);
                                watchFaceList.set(index, new AbstractMap.SimpleEntry<>(watchFaceName, new WatchFaceFileKey(watchFaceFile)));
                                modificationCount++;
                                break;
                            }
                        }

                        // Batch update based on modifications and the update interval
                        if (modificationCount >= 2 && updateInterval + lastUpdateTime < System.currentTimeMillis()) {
                            // Copied for the same reason as in case 0, since the loop keeps
                            // changing watchFaceList.
                            viewModelInstance.customWatchFaceList.postValue(new ArrayList<>(watchFaceList));
                            lastUpdateTime = System.currentTimeMillis();
                            modificationCount = 0;
                        }
                    }

                    // Final check before updating the view model
                    if (!Thread.currentThread().isInterrupted()) {
                        Future<?> task = viewModelInstance.pendingTask;
                        if (task != null && !task.isCancelled()) {
                            viewModelInstance.customWatchFaceList.postValue(watchFaceList);
                        }
                    }
                } catch (Exception ignored) {
                    // A failure only ends this pass
                } finally {
                    if (!Thread.currentThread().isInterrupted()) {
                        viewModelInstance.pendingTask = null;
                    }
                }
                return;
            }
        }
    }
}
