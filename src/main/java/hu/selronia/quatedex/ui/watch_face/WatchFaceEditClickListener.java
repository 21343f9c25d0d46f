/*
 * Handles two editor actions for the watch face resource fragment, chosen by the action code given
 * at construction. Code 0 asks for a TrueType font document and delivers the result to the
 * fragment with request code 1. Any other code opens a text editor sheet titled with the resource
 * name strings.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.dialog2.EditorBottomSheet;
import app.dialog2.TextEditorSheet;
import hu.selronia.quatedex.R;

public final class WatchFaceEditClickListener implements View.OnClickListener
{
    /**
     * 0 selects the font picker; every other value selects the name editor sheet.
     */
    public final int action;
    public final WatchFaceEditResourceFragment fragment;

    public WatchFaceEditClickListener(WatchFaceEditResourceFragment resourceFragment, int press)
    {
        action = press;
        fragment = resourceFragment;
    }

    @Override
    public void onClick(View v)
    {
        switch (action)
        {
            case 0:
            {
                String[] mimeTypes = {"font/ttf", "application/x-font-ttf"};

                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

                // An ActivityNotFoundException from either launch is passed to the app component's
                // dispatch instead of crashing the click.
                try
                {
                    PackageManager packageManager = fragment.getContext().getPackageManager();
                    // resolveActivity returns null when no installed app handles the intent, and
                    // that result decides between the direct picker and the chooser.
                    if (intent.resolveActivity(packageManager) != null) fragment.startActivityForResult(intent, 1);
                    else
                    {
                        // No app handles OPEN_DOCUMENT, fall back to a GET_CONTENT chooser
                        Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT);
                        intent2.addCategory(Intent.CATEGORY_OPENABLE);
                        intent2.setType("font/ttf");
                        intent2.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                        // The chooser path uses the same request code 1, so both launch paths
                        // reach the same result branch.
                        Intent intent3 = Intent.createChooser(intent2, null);
                        fragment.startActivityForResult(intent3, 1);
                    }
                } catch (ActivityNotFoundException exc)
                {
                    ((AppComponent) SharedHolder.getInstance()).dispatch("WatchFaceEditResourceFragment.watchFaceEditResourceFontNewButton", exc);
                }
            }
            break;
            default:
            {
                // The sheet is built and shown only when TextEditorSheet.isNotShown returns true
                // for the parent fragment manager; otherwise the tap does nothing.
                if (TextEditorSheet.isNotShown(fragment.getParentFragmentManager()))
                {
                    TextEditorSheet dialog = EditorBottomSheet.newInstance(fragment, 2, null, fragment.getString(R.string.fw_edit_resource_name), fragment.getString(R.string.fw_edit_resource_name_info), "");
                    dialog.setTitleImage(R.drawable.ic_baseline_edit_24);
                    dialog.showSafely(fragment.getParentFragmentManager());
                }
            }
        }
    }
}
