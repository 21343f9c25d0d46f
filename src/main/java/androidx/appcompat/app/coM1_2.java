package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The settings of an alert dialog being built (O0.BaseBottomSheetDialog.params): throws_ is the
 * dialog's themed context, super_ the title, while_ the message, finally_ the icon (extends_ an
 * icon resource when finally_ is null), protected_ the content view, private_/abstract_ the
 * positive button's text and listener, import_/package_ the negative one's.
 */
public final class coM1_2 {

    public final Context throws_;

    public CharSequence super_;

    public CharSequence while_;

    public Drawable finally_;

    public int extends_;

    public View protected_;

    public CharSequence private_;

    public DialogInterface.OnClickListener abstract_;

    public CharSequence import_;

    public DialogInterface.OnClickListener package_;

    public CharSequence neutralText;

    public DialogInterface.OnClickListener neutralListener;

    public coM1_2(Context context) {
        this.throws_ = context;
    }
}
