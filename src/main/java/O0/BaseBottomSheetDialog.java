package O0;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.coM1_2;

/**
 * An alert dialog builder whose settings stand open in params (title, icon, message, view,
 * buttons); create() builds the AlertDialog from them.
 */
public class BaseBottomSheetDialog {

    public final coM1_2 params;

    /** The same params, under the name RewardedAdDialogFragment reads them by. */
    public final coM1_2 alertParams;

    private final int themeResId;

    public BaseBottomSheetDialog(Context context, int themeResId) {
        this.themeResId = themeResId;
        // The builder resolves the dialog theme (themeResId, or the context's alertDialogTheme for 0).
        this.params = new coM1_2(new AlertDialog.Builder(context, themeResId).getContext());
        this.alertParams = this.params;
    }

    public void setButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.neutralText = text;
        params.neutralListener = listener;
    }

    public void setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        params.private_ = params.throws_.getText(textId);
        params.abstract_ = listener;
    }

    public void setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        params.import_ = params.throws_.getText(textId);
        params.package_ = listener;
    }

    public AlertDialog create() {
        coM1_2 p = params;
        AlertDialog.Builder builder = new AlertDialog.Builder(p.throws_, themeResId);
        builder.setTitle(p.super_);
        builder.setMessage(p.while_);
        if (p.finally_ != null) {
            builder.setIcon(p.finally_);
        } else if (p.extends_ != 0) {
            builder.setIcon(p.extends_);
        }
        if (p.protected_ != null) {
            builder.setView(p.protected_);
        }
        if (p.private_ != null) {
            builder.setPositiveButton(p.private_, p.abstract_);
        }
        if (p.import_ != null) {
            builder.setNegativeButton(p.import_, p.package_);
        }
        if (p.neutralText != null) {
            builder.setNeutralButton(p.neutralText, p.neutralListener);
        }
        return builder.create();
    }
}
