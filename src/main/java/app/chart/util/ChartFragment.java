package app.chart.util;

/**
 * ComponentProvider's name for the app object of the performance session config
 * (util.ChartFragment, which SessionConfigFactory casts the same component to).
 */
public interface ChartFragment extends util.ChartFragment {
}
