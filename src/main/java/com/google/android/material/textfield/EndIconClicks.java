package com.google.android.material.textfield;

import android.view.View;

/**
 * A click on a text field's end icon, handed to the icon's delegate (clear text, dropdown,
 * password toggle) as the text field itself does: the delegates are package-private in the
 * material library, so code outside this package reaches them here.
 */
public final class EndIconClicks {
    private EndIconClicks() {
    }

    public static void click(Object delegate, View view) {
        View.OnClickListener listener = ((EndIconDelegate) delegate).getOnIconClickListener();
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
