package app.components;

import app.ads.MenuCallbackSpec;

/** The screen that an action mode's callback (MenuCallbackSpec.getContainer) tells to refresh its title. */
public interface ComponentContainer extends MenuCallbackSpec.RefreshListener {
}
