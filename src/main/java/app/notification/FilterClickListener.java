/*
 * Undoes the removal of one text from a notification group's filter. Mode 0 puts the text back
 * into the fragment's contains list, and any other mode puts it into the not-contains list. The
 * rebuilt filter text is then written to the group entity.
 */
package app.notification;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import hu.selronia.quatedex.db.NotificationGroupEntity;

public final class FilterClickListener implements View.OnClickListener {

    public final int mode;

    public final FilterFragment owner;
    public final Snackbar dialog;
    public final String text;
    /**
     * Despite its name, this holds the group entity whose filter text is rewritten, not a view.
     */
    public final NotificationGroupEntity view;

    public FilterClickListener(
                    FilterFragment owner,
                    Snackbar dialog,
                    String text,
                    NotificationGroupEntity view,
                    int type) {
        this.mode = type;
        this.owner = owner;
        this.dialog = dialog;
        this.text = text;
        this.view = view;
    }

    // undo: puts the removed filter text back and rebuilds the filter
    @Override
    public void onClick(View it) {
        Snackbar snack;
        switch (mode) {
            case 0:
                snack = dialog;
                snack.setDuration(3);
                owner.containsList.add(text);
                // The text is built after the add, so the restored entry is part of the result.
                String s = owner.buildFilterText(true);
                view.setFilterContainsText(s);
                break;
            default:
                snack = dialog;
                snack.setDuration(3);
                owner.notContainsList.add(text);
                s = owner.buildFilterText(false);
                view.setFilterNotContainsText(s);
                break;
        }
    }
}
