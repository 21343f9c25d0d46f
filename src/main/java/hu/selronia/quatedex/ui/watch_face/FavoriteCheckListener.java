/*
 * Reacts to a favorite toggle on one of three watch-face screens by updating the string set stored
 * under pref_key_watch_face_favorites and the row marker that shows it. kind picks the screen, and
 * target is cast to that screen's fragment, so the two must agree: 0 for
 * WatchFaceSettingsFragment, 1 for WatchFaceCustomFragment, any other value for
 * WatchFaceUploadFragment. Each branch reads the item the fragment has parked as pending, copies
 * the stored set, adds or removes that item's key and writes the set back. When the ready check or
 * the fragment's permission check fails, it shows a snackbar and unchecks the button instead of
 * saving.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.annotation.SuppressLint;

import com.google.android.material.button.MaterialButton;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONObject;

public final class FavoriteCheckListener implements MaterialButton.OnCheckedChangeListener {

    public final int kind;

    public final app.ads.BaseAdFragment target;

    public FavoriteCheckListener(app.ads.BaseAdFragment target, int kind) {

        this.kind = kind;

        this.target = target;
    }

    @Override
    public final void onCheckedChanged(MaterialButton materialButton, boolean z) {

        Set<String> modifiableSet;

        Set<String> str = null;
        switch (this.kind) {

            case 0:
                WatchFaceSettingsFragment t = (WatchFaceSettingsFragment) this.target;
                // 0 is View.VISIBLE: while the fragment shows its favorite button, the toggle is
                // ignored and nothing is saved.
                if (t.binding.favoriteButton.getVisibility() == 0) {
                    return;
                }
                FavoritesAdapter favorites = t.pendingItem;
                // Nothing happens unless the fragment has parked both an entry and a bound holder;
                // the entry's key is the value that gets stored.
                if (favorites != null && favorites.holder != null) {
                    // Saving needs both the global ready check and the permission from the
                    // fragment's ad manager. If either fails, the code falls through to the
                    // snackbar path below.
                    if (app.actionmode.ActionModeUtilsKt.isReady() && t.getAdManager().isFavoriteAllowed()) {
                        Set<String> stringSet = t.getPrefs().getStringSet("pref_key_watch_face_favorites", null);
                        if (stringSet != null) {
                            // the set returned by the preferences must not be modified in place
                            stringSet = new LinkedHashSet<>(stringSet);
                        }
                        // z is the new checked state. Checking adds the key and creates the set
                        // when none is stored yet; checking a key that is already stored leaves
                        // the set unchanged.
                        if (z) {
                            if (stringSet == null) {
                                stringSet = new LinkedHashSet<>();
                            }
                            stringSet.add((String) favorites.entry.getKey());
                            // getBindingAdapterPosition() is -1 once the holder is no longer
                            // bound, so the marker is only touched while the holder still shows
                            // this entry. 0 makes iconOne visible, and the shared placeholder
                            // fills it when it has no image yet.
                            if (favorites.holder.getBindingAdapterPosition() > -1) {
                                ((ImageCardViewHolder) favorites.holder).binding.iconOne.setVisibility(0);
                                if (((ImageCardViewHolder) favorites.holder).binding.iconOne.getDrawable() == null) {
                                    ((ImageCardViewHolder) favorites.holder).binding.iconOne.setImageDrawable(favorites.placeholder);
                                }
                            }

                            modifiableSet = stringSet;
                        } else if (stringSet != null) {
                            stringSet.remove(favorites.entry.getKey());
                            // str stays null when removal empties the set. For example, removing
                            // the only favorite writes null, which the preferences editor treats
                            // as removing the key. 8 (View.GONE) hides the marker.
                            if (!stringSet.isEmpty()) {
                                str = stringSet;
                            }
                            if (favorites.holder.getBindingAdapterPosition() > -1) {
                                ((ImageCardViewHolder) favorites.holder).binding.iconOne.setVisibility(8);
                            }

                            modifiableSet = str;
                        } else {
                            // Unchecking with nothing stored writes null, so the key stays absent.
                            modifiableSet = str;

                        }
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so the adapter's next bind already sees the change.
                        t.getPrefs().edit().putStringSet("pref_key_watch_face_favorites", modifiableSet).apply();

                        return;

                    }
                    try {
                        // Looks up a string resource by name at run time. Any failure, such as a
                        // missing resource or a detached view, is swallowed so that the revert
                        // below still runs.
                        @SuppressLint("DiscouragedApi") int s = t.getResources().getIdentifier(app.core2.MiBandSupport.decodeShiftedString(7, new byte[]{}), "string", t.getContext().getPackageName());
                        app.keyset.SnackbarFactory.make(t.getView(), t, s).show();

                    } catch (Exception ignore) {
                    }

                    // Unchecking keeps the button in line with the stored set, which was left
                    // unchanged.
                    materialButton.setChecked(false);

                    return;

                }

                return;

                case 1:

                    // Same flow as kind 0, but for WatchFaceCustomFragment, whose holders are
                    // WatchFaceItemViewHolder2 and whose marker is iconView.
                    WatchFaceCustomFragment n = (WatchFaceCustomFragment) this.target;
                    if (n.binding.favoriteButton.getVisibility() == 0) {

                        return;

                    }
                    FavoritesAdapter f = n.pendingItem;
                    if (f != null && f.holder != null) {
                        if (app.actionmode.ActionModeUtilsKt.isReady() && n.getAdManager().isFavoriteAllowed()) {
                            Set<String> stringSet2 = n.getPrefs().getStringSet("pref_key_watch_face_favorites", null);
                            if (stringSet2 != null) {
                                // the set returned by the preferences must not be modified in place
                                stringSet2 = new LinkedHashSet<>(stringSet2);
                            }

                            if (z) {

                                if (stringSet2 == null) {
                                    stringSet2 = new LinkedHashSet<>();

                                }
                                stringSet2.add((String) f.entry.getKey());
                                if (f.holder.getBindingAdapterPosition() > -1) {
                                    ((WatchFaceItemViewHolder2) f.holder).binding.iconView.setVisibility(0);
                                    if (((WatchFaceItemViewHolder2) f.holder).binding.iconView.getDrawable() == null) {
                                        ((WatchFaceItemViewHolder2) f.holder).binding.iconView.setImageDrawable(f.placeholder);
                                    }
                                }
                                modifiableSet = stringSet2;

                            } else if (stringSet2 != null) {

                                stringSet2.remove(f.entry.getKey());
                                if (!stringSet2.isEmpty()) {

                                    str = stringSet2;

                                }
                                if (f.holder.getBindingAdapterPosition() > -1) {

                                    ((WatchFaceItemViewHolder2) f.holder).binding.iconView.setVisibility(8);

                                }
                                modifiableSet = str;

                            } else {
                                modifiableSet = str;

                            }

                            n.getPrefs().edit().putStringSet("pref_key_watch_face_favorites", modifiableSet).apply();
                            return;

                        }

                        try {
                            @SuppressLint("DiscouragedApi") int r = n.getResources().getIdentifier(app.core2.AppGuardNames.decode("", new byte[]{}), "string", n.getContext().getPackageName());

                            app.keyset.SnackbarFactory.make(n.getView(), n, r).show();

                        } catch (Exception ignore) {

                        }
                        materialButton.setChecked(false);
                        return;

                    }
                    return;

                default:
                    // Upload items carry a JSONObject instead of a map entry, and the stored key
                    // is read from it. The permission asked is isUploadFavoriteAllowed, and the
                    // marker is the holder's checkable tile box.
                    WatchFaceUploadFragment watchFaceUploadFragment = (WatchFaceUploadFragment) this.target;
                    if (watchFaceUploadFragment.binding.favoriteButton.getVisibility() == 0) {
                        return;

                    }
                    AdapterHolder adapterHolder = watchFaceUploadFragment.pendingHolder;
                    if (adapterHolder != null && adapterHolder.holder != null) {
                        if (app.actionmode.ActionModeUtilsKt.isReady() && watchFaceUploadFragment.getAdManager().isUploadFavoriteAllowed()) {
                            Set<String> stringSet3 = watchFaceUploadFragment.getPrefs().getStringSet("pref_key_watch_face_favorites", null);
                            if (stringSet3 != null) {
                                // the set returned by the preferences must not be modified in place
                                stringSet3 = new LinkedHashSet<>(stringSet3);
                            }

                            if (z) {
                                if (stringSet3 == null) {
                                    stringSet3 = new LinkedHashSet<>();

                                }
                                String favoriteItem = ((JSONObject) adapterHolder.json).optString("", null);
                                // optString returns the null fallback when the field is missing;
                                // the copied set is then stored back unchanged and non-null.
                                if (favoriteItem != null) {
                                    stringSet3.add(favoriteItem);
                                    if (adapterHolder.holder.getBindingAdapterPosition() > -1) {
                                        ((WatchFaceDownloadViewHolder) adapterHolder.holder).binding.checkableTileBox.setChecked(true);
                                    }
                                    modifiableSet = stringSet3;
                                } else {
                                    modifiableSet = stringSet3;
                                }
                            } else if (stringSet3 != null) {
                                String favoriteItem2 = ((JSONObject) adapterHolder.json).optString("", null);
                                if (favoriteItem2 != null) {
                                    stringSet3.remove(favoriteItem2);
                                    // The same rule applies as for the other kinds: an emptied set
                                    // is written as null.
                                    if (!stringSet3.isEmpty()) {
                                        str = stringSet3;
                                    }
                                    if (adapterHolder.holder.getBindingAdapterPosition() > -1) {
                                        ((WatchFaceDownloadViewHolder) adapterHolder.holder).binding.checkableTileBox.setChecked(false);
                                    }
                                    modifiableSet = str;
                                } else {
                                    modifiableSet = stringSet3;
                                }
                            } else {
                                modifiableSet = str;
                            }

                            watchFaceUploadFragment.getPrefs().edit().putStringSet("pref_key_watch_face_favorites", modifiableSet).apply();
                            return;
                        }
                        try {
                            @SuppressLint("DiscouragedApi") int g = watchFaceUploadFragment.getResources().getIdentifier(app.core2.AppGuardNames.decode("", new byte[]{}), "string", watchFaceUploadFragment.getContext().getPackageName());
                            app.keyset.SnackbarFactory.make(watchFaceUploadFragment.getView(), watchFaceUploadFragment, g).show();

                        } catch (Exception ignore) {

                        }
                        // Reached when the ready or upload permission check fails; it reverts the
                        // toggle as the other branches do.
                        materialButton.setChecked(false);
                    }
        }
    }
}
