/*
 * Sorts watch face file names so that names in a favorites set come before all others, with the
 * view model's collator deciding the rest. The variant fixed at construction picks a switch
 * branch, and both branches shown run the same steps.
 */
package hu.selronia.quatedex.ui.watch_face;

import java.util.Comparator;
import java.util.Set;

public final class FavoriteFirstComparator implements Comparator<String> {
    public final int variant;
    public final Set<String> favorites;
    public final WatchFaceViewModel3 viewModel;

    public FavoriteFirstComparator(WatchFaceViewModel3 viewModel, Set<String> favorites, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.favorites = favorites;
    }

    // Favorites come first, names within each group are ordered by the view model's collator
    @Override  // java.util.Comparator
    public final int compare(String str, String str2) {
        switch (this.variant) {
            case 0: {
                Set<String> favoriteSet = this.favorites;

                // A null favorites set flags no name, so every pair falls through to the collator.
                int fileNameFound = (favoriteSet != null && favoriteSet.contains(str)) ? 1 : 0;
                int fileName2Found = (favoriteSet != null && favoriteSet.contains(str2)) ? 1 : 0;

                // Example: favorites {"b"}, compare("a", "b") gives flags 0 and 1, which differ,
                // so it returns 1 and "b" sorts ahead of "a".
                if (fileNameFound != fileName2Found) {
                    return fileNameFound != 0 ? -1 : 1;
                }

                // Reached only when both names are favorites or neither is.
                return this.viewModel.collator.compare(str, str2);
            }
            default: {
                Set<String> favoriteSet = this.favorites;

                int fileNameFound = (favoriteSet != null && favoriteSet.contains(str)) ? 1 : 0;
                int fileName2Found = (favoriteSet != null && favoriteSet.contains(str2)) ? 1 : 0;

                if (fileNameFound != fileName2Found) {
                    return fileNameFound != 0 ? -1 : 1;
                }

                return this.viewModel.collator.compare(str, str2);
            }
        }
    }
}
