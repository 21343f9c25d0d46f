package hu.selronia.quatedex.ui.watch_face;

import android.content.SharedPreferences;

import java.util.stream.Collectors;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Future;

import core.AppServices;
import core.ErrorReporterProvider;
import app.core2.ExtensionFilter;
import app.ui3.FontLoader;

/**
 * Rebuilds one watch-face list from the watch face directory. Variant 0 lists .bin files into
 * customWatchFaceList under pendingTask, and any other value lists .tbwf files into
 * editorWatchFaceList under pendingCleanupTask.
 */
public final class WatchFaceListRefresher implements Runnable {

    public final WatchFaceViewModel3 viewModel;
    public final int variant;

    public WatchFaceListRefresher(WatchFaceViewModel3 viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0: {
                WatchFaceViewModel3 viewModelInstance = viewModel;

                try {
                    File watchFaceDirectory = FontLoader.getWatchFaceDirectory();
                    // The result of mkdirs is not checked. A directory that still does not exist
                    // gives a null listing below.
                    if (!watchFaceDirectory.exists()) watchFaceDirectory.mkdirs();

                    String[] fileNamesArray = watchFaceDirectory.list(new ExtensionFilter("bin"));
                    // A null listing ends the refresh quietly, without a report.
                    if (fileNamesArray == null) return;

                    // Retrieve file names from the directory
                    List<String> fileNames = Arrays.asList(fileNamesArray);

                    SharedPreferences sharedPreferences = ((AppServices) ErrorReporterProvider.getInstance()).getSharedPreferences(viewModelInstance.getApplication());
                    Set<String> favoriteSet = sharedPreferences.getStringSet("pref_key_watch_face_favorites", null);
                    // Arrays.asList gives a fixed-size list, which can be sorted in place but not
                    // grown. The order set here carries into every list built below.
                    Collections.sort(fileNames, new FavoriteFirstComparator(viewModelInstance, favoriteSet, 0)); // Sort by favorites and name

                    // Names derived from the files with the watch face extension
                    Set existingWatchfaces = (Set) Arrays.stream(watchFaceDirectory.list(new ExtensionFilter(FontLoader.watchFaceExtension)))
                            .parallel()
                            .map(new ResourceEntryFunction(2))
                            .collect(Collectors.toSet());
                    // Names left for the background task
                    List<String> filteredFileNames = fileNames.parallelStream()
                            .filter(new NotInSetPredicate(1, existingWatchfaces))
                            .collect(Collectors.toList());

                    // Initialize a list for new files
                    ArrayList<AbstractMap.SimpleEntry<String, WatchFaceFileKey>> newWatchfaces = new ArrayList<>(fileNames.size()); // Size the initial array list based on found files

                    androidx.lifecycle.MutableLiveData<ArrayList<AbstractMap.SimpleEntry<String, WatchFaceFileKey>>> watchFaceFileList = viewModelInstance.customWatchFaceList;

                    // Few names left: build the final list right away
                    if (filteredFileNames.size() < 5) {
                        Future<?> previousTask = viewModelInstance.pendingTask;
                        if (previousTask != null) previousTask.cancel(true);
                        // Process each file to create AbstractMap.SimpleEntry
                        for (String watchfaceName : fileNames) {
                            File watchfacePath = WatchFaceViewModel3.findWatchFaceFile(watchFaceDirectory, watchfaceName);
                            newWatchfaces.add(new AbstractMap.SimpleEntry<>(watchfaceName, new WatchFaceFileKey(watchfacePath)));
                        }
                        watchFaceFileList.postValue(newWatchfaces);


                    } else {
                        // Post a first list now and let ThumbnailLoader update its copy in the background
                        ArrayList<AbstractMap.SimpleEntry<String, WatchFaceFileKey>> placeholderThumbnails = new ArrayList<>(newWatchfaces.size());
                        for (String fileName : fileNames) {
                            // First entries use findFirmwareFile. ThumbnailLoader later replaces
                            // the ones named in filteredFileNames with findWatchFaceFile results.
                            File filePath = WatchFaceViewModel3.findFirmwareFile(watchFaceDirectory, fileName);
                            newWatchfaces.add(new AbstractMap.SimpleEntry<>(fileName, new WatchFaceFileKey(filePath)));
                            placeholderThumbnails.add(new AbstractMap.SimpleEntry<>(fileName, new WatchFaceFileKey(filePath)));
                        }
                        watchFaceFileList.postValue(newWatchfaces);

                        Future<?> previousTask = viewModelInstance.pendingTask;
                        if (previousTask != null) { // If a previous task exists--
                            // cancel(true) interrupts the old loader, which stops at its next
                            // check of the interrupt flag.
                            previousTask.cancel(true); // Cancel it before starting a new one
                        }

                        // Submit the new task for loading thumbnails in the background
                        viewModelInstance.pendingTask = ((AppServices) ErrorReporterProvider.getInstance()).getExecutor().submit(new ThumbnailLoader(viewModelInstance, filteredFileNames, placeholderThumbnails, watchFaceDirectory, 1));
                    }
                } catch (Exception e) {
                    // Log any exceptions that occur during the refresh process
                    ((AppServices) ErrorReporterProvider.getInstance()).report("WatchFaceViewModel.refreshWatchFaceCustom", e);
                }
            }
            break;
            default: {
                WatchFaceViewModel3 viewModelInstance = viewModel;

                try {
                    // Ensure the watch face directory exists
                    File watchFaceDirectory = FontLoader.getWatchFaceDirectory();
                    if (!watchFaceDirectory.exists()) watchFaceDirectory.mkdirs();

                    // Retrieve existing file names from the watch face directory
                    String[] fileNamesArray = watchFaceDirectory.list(new ExtensionFilter("tbwf"));
                    if (fileNamesArray == null) return; // Exit if the directory could not be listed

                    // Convert the list of file names to a List
                    List<String> fileNames = Arrays.asList(fileNamesArray);

                    SharedPreferences sharedPreferences = ((AppServices) ErrorReporterProvider.getInstance()).getSharedPreferences(viewModelInstance.getApplication());
                    Set<String> favoriteSet = sharedPreferences.getStringSet("pref_key_watch_face_favorites", null);
                    // Comparator variant 1 orders names the same way as variant 0.
                    Collections.sort(fileNames, new FavoriteFirstComparator(viewModelInstance, favoriteSet, 1));


                    // Names derived from the files with the watch face extension
                    Set existingWatchfaces = (Set) Arrays.stream(watchFaceDirectory.list(new ExtensionFilter(FontLoader.watchFaceExtension)))
                            .parallel()
                            .map(new ResourceEntryFunction(2))
                            .collect(Collectors.toSet());
                    // Names left for the background task
                    List<String> filteredFileNames = fileNames.parallelStream()
                            .filter(new NotInSetPredicate(0, existingWatchfaces))
                            .collect(Collectors.toList());

                    // Initialize a list for new files
                    ArrayList<AbstractMap.SimpleEntry<String, WatchFaceFileKey>> newWatchfaces = new ArrayList<>(fileNames.size()); // Size the initial array list based on found files

                    androidx.lifecycle.MutableLiveData<ArrayList<AbstractMap.SimpleEntry<String, WatchFaceFileKey>>> watchFaceFileList = viewModelInstance.editorWatchFaceList;
                    // Few names left: build the final list right away
                    if (filteredFileNames.size() < 5) {
                        Future<?> previousTask = viewModelInstance.pendingCleanupTask;
                        if (previousTask != null) previousTask.cancel(true);
                        // Process each file to create AbstractMap.SimpleEntry
                        for (String watchfaceName : fileNames) {
                            File watchfacePath = WatchFaceViewModel3.findWatchFaceFile(watchFaceDirectory, watchfaceName);
                            newWatchfaces.add(new AbstractMap.SimpleEntry<>(watchfaceName, new WatchFaceFileKey(watchfacePath)));
                        }
                        watchFaceFileList.postValue(newWatchfaces);
                    } else {
                        // Post a first list now and let ThumbnailLoader update its copy in the background
                        ArrayList<AbstractMap.SimpleEntry<String, WatchFaceFileKey>> placeholderThumbnails = new ArrayList<>(newWatchfaces.size());
                        for (String fileName : fileNames) {
                            File filePath = WatchFaceViewModel3.findFirmwareFile(watchFaceDirectory, fileName);
                            newWatchfaces.add(new AbstractMap.SimpleEntry<>(fileName, new WatchFaceFileKey(filePath)));
                            placeholderThumbnails.add(new AbstractMap.SimpleEntry<>(fileName, new WatchFaceFileKey(filePath)));
                        }

                        watchFaceFileList.postValue(newWatchfaces);

                        // This case uses pendingCleanupTask, so a custom-list loader held in
                        // pendingTask keeps running.
                        Future<?> previousTask = viewModelInstance.pendingCleanupTask;
                        if (previousTask != null) { // If a previous task exists--
                            previousTask.cancel(true); // Cancel it before starting a new one
                        }

                        // Submit the new task for loading thumbnails in the background
                        viewModelInstance.pendingCleanupTask = ((AppServices) ErrorReporterProvider.getInstance()).getExecutor().submit(new ThumbnailLoader(viewModelInstance, filteredFileNames, placeholderThumbnails, watchFaceDirectory, 0));
                    }
                } catch (Exception e) {
                    // Log any exceptions that occur during the refresh process
                    ((AppServices) ErrorReporterProvider.getInstance()).report("WatchFaceViewModel.refreshWatchFaceEditor", e);
                }
            }
            break;
        }

    }
}
