package app.bloodoxygen;

import app.ads.BaseAdFragment;

/**
 * Posted on a chart list's ad row: once the row is laid out, the list's fragment loads its native ad
 * into the row's container (kind 0, the blood oxygen chart list), unless the ad-free flag skips it.
 */
public final class ChartContainerTask implements Runnable {
    public final int kind;
    public final BloodOxygenChartAdapter adapter;
    public final BloodOxygenChartViewHolder holder;

    public ChartContainerTask(int kind, BloodOxygenChartAdapter adapter, BloodOxygenChartViewHolder holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        BaseAdFragment fragment = adapter.fragmentRef != null ? adapter.fragmentRef.get() : null;
        if (fragment == null) {
            return;
        }
        fragment.loadNativeAd(holder.chartContainer, fragment.getAdManager().isAdVisible());
    }
}
