/*
 * Handles activity results for the contacts-editing fragment, branching on type. Type 1 takes a
 * picked contact Uri, reads its number and name parts from the contacts provider, and builds the
 * name in the preferred order. It then replaces or appends that contact in a copy of the
 * fragment's list and saves it with a delayed ContactsSaveTask. Any other type takes a permission
 * result and either launches the contact picker or shows a snackbar naming the missing permission.
 * extends_ posts a ContactsSyncTask that refreshes the adapter.
 */
package app.call.chart;

import app.keyset.SnackbarFactory;
import com.google.android.material.snackbar.Snackbar;
import app.ui3.ClickListener;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

// lPT4, an obfuscated appcompat listener (extends_) that no served class matches, is left out:
/*
import androidx.appcompat.widget.lPT4;
*/

import app.core2.AppComponent;
import app.core2.SharedHolder;

import hu.selronia.quatedex.db.ContactEntity;
import hu.selronia.quatedex.ui.call.CallContactsEditFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import result.ResultCallback;

/*
public final class ContactPickerCallback implements lPT4, ResultCallback
*/
public final class ContactPickerCallback implements ResultCallback
{
    /**
     * 1 means onResult gets a Uri; any other value means it gets a Boolean grant result.
     */
    public final int type;
    public final CallContactsEditFragment fragment;

    public ContactPickerCallback(final CallContactsEditFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }
    
    @Override
    public final void onResult(final Object o) {
        switch (this.type) {
            case 1: {
                final Uri uri = (Uri) o;
                // The preference and the resource fallbacks are read before the null check, so a
                // null Uri still reads them but changes nothing.
                final String nameOrder = this.fragment.getPreferences().getString("pref_call_contacts_name_order", "DEFAULT");
                String name = this.fragment.getString(2132017322);
                final String defaultNumber = this.fragment.getString(2132017323);
                if (uri == null) {
                    return;
                }
                // Only the first row of the picked phone data is used; a null or empty cursor
                // leaves the list untouched.
                try (Cursor cursor = this.fragment.getContext().getContentResolver().query(uri, new String[] { "contact_id", "raw_contact_id", "data1", "data4" }, null, null, null)) {
                    if (cursor == null || !cursor.moveToFirst()) {
                        return;
                    }
                    // Prefer the normalized number, then the number as entered
                    String number = cursor.getString(cursor.getColumnIndex("data4"));
                    if (isBlank(number)) {
                        number = cursor.getString(cursor.getColumnIndex("data1"));
                    }
                    // For example, a null data4 and a whitespace-only data1 both count as blank,
                    // so the resource default number is used.
                    if (isBlank(number)) {
                        number = defaultNumber;
                    }
                    // Both ids are used to find the structured-name row of the raw contact that
                    // owns the picked number.
                    final int contactId = cursor.getInt(cursor.getColumnIndex("contact_id"));
                    final int rawContactId = cursor.getInt(cursor.getColumnIndex("raw_contact_id"));
                    final ContentResolver contentResolver = this.fragment.getContext().getContentResolver();
                    String givenName;
                    String familyName;
                    String lookupKey;
                    // On the name row, data1 is the display name, data2 the given name and data3
                    // the family name, per ContactsContract; lookup is the contact's lookup key.
                    try (Cursor nameCursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, new String[] { "display_name", "data1", "data3", "data2", "lookup" }, "contact_id  =  ?  AND mimetype = ? AND raw_contact_id = ?", new String[] { String.valueOf(contactId), "vnd.android.cursor.item/name", String.valueOf(rawContactId) }, null)) {
                        if (nameCursor != null && nameCursor.moveToFirst()) {
                            name = nameCursor.getString(nameCursor.getColumnIndex("display_name"));
                            if (isBlank(name)) {
                                name = nameCursor.getString(nameCursor.getColumnIndex("data1"));
                            }
                            givenName = nameCursor.getString(nameCursor.getColumnIndex("data2"));
                            familyName = nameCursor.getString(nameCursor.getColumnIndex("data3"));
                            lookupKey = nameCursor.getString(nameCursor.getColumnIndex("lookup"));
                        }
                        else {
                            // Without a name row the parts are empty, so neither ordering case
                            // changes the fallback name, and no lookup key is stored.
                            givenName = "";
                            familyName = "";
                            lookupKey = null;
                        }
                    }
                    // Build the name in the order chosen in the preferences; DEFAULT keeps the display name
                    switch (nameOrder) {
                        // For example, given "Ada" and family "Lovelace" give "Ada Lovelace",
                        // family only gives "Lovelace", and given only gives "Ada"; if both are
                        // blank the display name stays.
                        case "FIRST_NAME":
                            if (isBlank(givenName)) {
                                // A whitespace-only given name is reset to "" so it does not lead
                                // the joined name.
                                givenName = "";
                            }
                            if (!isBlank(familyName)) {
                                name = givenName + (isBlank(givenName) ? "" : " ") + familyName;
                            }
                            else if (!isBlank(givenName)) {
                                name = givenName;
                            }
                            break;
                        // This mirrors FIRST_NAME with family first, so "Ada" and "Lovelace" give
                        // "Lovelace Ada".
                        case "LAST_NAME":
                            if (isBlank(familyName)) {
                                familyName = "";
                            }
                            if (!isBlank(givenName)) {
                                name = familyName + (isBlank(familyName) ? "" : " ") + givenName;
                            }
                            else if (!isBlank(familyName)) {
                                name = familyName;
                            }
                            break;
                        default:
                            break;
                    }
                    // The contact is only stored while the view exists and the list state has a
                    // value; otherwise the pick is dropped.
                    if (this.fragment.binder != null && this.fragment.viewModel.state.getValue() != null) {
                        // The list is copied so the LiveData's current value is not changed in
                        // place.
                        final ArrayList list = new ArrayList<>((Collection) this.fragment.viewModel.state.getValue());
                        for (int i = 0; i < list.size(); ++i) {
                            final ContactEntity contactEntity = (ContactEntity) list.get(i);
                            // The number is matched by exact string equality, so differently
                            // formatted forms of one number count as different contacts.
                            if (contactEntity.getPhoneNumber().equals(number)) {
                                list.remove(i);
                                // The first match is replaced at the same index, keeping its id
                                // and order and refreshing the name and lookup key; the save runs
                                // in mode 0.
                                list.add(i, new ContactEntity(contactEntity.getId(), name, number, lookupKey, contactEntity.getOrder()));
                                final View root = this.fragment.binder.getRoot();
                                // The save is posted on the root view after the platform's short
                                // animation duration.
                                root.postDelayed(new ContactsSaveTask(this.fragment, list, 0), root.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime));
                                return;
                            }
                        }
                        // A new contact gets the old list size as its order, so with 3 contacts it
                        // gets 3; the save runs in mode 2.
                        list.add(new ContactEntity(name, number, lookupKey, ((List) this.fragment.viewModel.state.getValue()).size()));
                        final View root = this.fragment.binder.getRoot();
                        root.postDelayed(new ContactsSaveTask(this.fragment, list, 2), root.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime));
                    }
                }
                return;
            }
            default: {
                // A granted permission opens the contact picker; a launch failure is logged, not
                // thrown.
                if ((Boolean) o) {
                    try {
                        ((androidx.activity.result.ActivityResultLauncher) this.fragment.getMContactAPKId()).launch(null);
                    }
                    catch (Exception ex) {
                        ((AppComponent) SharedHolder.getInstance()).logException("CallContactsEditFragment.pickPhoneContactLauncher", ex);
                    }
                    return;
                }
                // A denied permission leads to a snackbar on the fragment's coordinator view.
                final View coordinator = this.fragment.binder.coordinator;
                final String permission = "android.permission.READ_CONTACTS";
                String label = null;
                try {
                    // The readable label comes first from the permission's label resource, then
                    // from loadLabel, then from its name. Any exception is logged and leaves label
                    // null.
                    label = coordinator.getContext().getResources().getString(coordinator.getContext().getPackageManager().getPermissionInfo("android.permission.READ_CONTACTS", 128).labelRes);
                    if (label == null || label.isEmpty()) {
                        label = coordinator.getContext().getPackageManager().getPermissionInfo("android.permission.READ_CONTACTS", 128).loadLabel(coordinator.getContext().getPackageManager()).toString();
                    }
                    if (label == null) {
                        label = coordinator.getContext().getPackageManager().getPermissionInfo("android.permission.READ_CONTACTS", 128).name;
                    }
                }
                catch (Exception ex) {
                    ((AppComponent) SharedHolder.getInstance()).logException("makeMissingPermission", ex);
                }
                // If no label was found, the raw permission string is shown instead.
                final String permissionLabel = label != null ? label : permission;
                final Snackbar snackbar = Snackbar.make(coordinator, coordinator.getContext().getString(2132017669, permissionLabel), 0);
                snackbar.setAction(2132017244, new ClickListener(1, coordinator));
                SnackbarFactory.style(snackbar);
                snackbar.show();
                return;
            }
        }
    }
    
    /*
    @Override
    */
    public final void extends_() {
        // The refresh runs on the search view's next animation frame, via ContactsSyncTask type 0.
        this.fragment.mSearchView.postOnAnimation(new ContactsSyncTask(this.fragment, 0));
    }

    // True for null or text made only of whitespace code points
    private static boolean isBlank(final String s) {
        // Null, "" and text made only of whitespace such as spaces or tabs all count as blank.
        if (s == null) {
            return true;
        }
        int index = 0;
        while (index < s.length()) {
            final int codePoint = s.codePointAt(index);
            if (!Character.isWhitespace(codePoint)) {
                return false;
            }
            // Stepping by charCount moves over a surrogate pair as one code point.
            index += Character.charCount(codePoint);
        }
        return true;
    }
}
