package app.selection;

import app.ads.MenuCallbackSpec;

/** What an action mode's callback (MenuCallbackSpec.getSelectionHost) holds the list's selection in. */
public interface SelectionHost extends MenuCallbackSpec.Selection {
}
