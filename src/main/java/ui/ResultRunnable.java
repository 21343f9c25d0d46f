package ui;

import hu.selronia.quatedex.ui.main.MainDiscoverBottomSheetFragment;

/**
 * Applies a result a little later (posted on a view). Kind 1: the discover sheet's answer from the
 * companion pairing, "mac|name" or a bare address, is taken as the chosen device while the sheet
 * still has its view.
 */
public final class ResultRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final String value;

    public ResultRunnable(int kind, Object target, String value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind != 1 || value == null) {
            return;
        }
        MainDiscoverBottomSheetFragment fragment = (MainDiscoverBottomSheetFragment) target;
        if (fragment.getView() == null) {
            return;
        }
        int bar = value.indexOf('|');
        String mac = bar < 0 ? value : value.substring(0, bar);
        String name = bar < 0 ? null : value.substring(bar + 1);
        MainDiscoverBottomSheetFragment.selectDevice(fragment, mac.isEmpty() ? null : mac,
                name == null || name.isEmpty() ? null : name);
    }
}
