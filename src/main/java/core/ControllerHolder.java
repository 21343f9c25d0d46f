package core;

import crashreport.CrashController;

/** Hands the crash controller to the work that runs once the crash settings are known. */
public final class ControllerHolder {
    public final CrashController controller;

    public ControllerHolder(CrashController controller) {
        this.controller = controller;
    }
}
