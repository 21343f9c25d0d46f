/*
 * Holds the views of a panel of two battery detail charts inside a horizontal scroller, a header
 * text, a button, a list, a coordinator container and a stub that can be inflated later. The
 * constructor stores each view once and then assigns it again to extra fields, so different
 * screens can read the same instances by their own names. Nothing is observed, so this binding has
 * no dirty state of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.ui.main.BatteryDetailsChartsView;

/**
 * Panel with two battery detail charts, a header, a list and a button.
 */
public abstract class ChartsPanelBinding extends androidx.databinding.ViewDataBinding {

  public final MaterialButton chartsSubButton;

  public final BatteryDetailsChartsView batteryChartFirst;

  public final HorizontalScrollView scroll;
  /** The same scroller, as the details screens and their centring task read it. */
  public final HorizontalScrollView chartScroll;

  public final MaterialTextView chartsHeader;

  public final BatteryDetailsChartsView batteryChartSecond;

  public final RecyclerView chartsSubButtonStick;

  public final LinearLayoutCompat content;

  public final CoordinatorLayout sheetChartContainer;

  /**
   * The proxy holds a ViewStub whose layout is inflated only on demand. Until then, its binding
   * and inflated view are absent.
   */
  public final androidx.databinding.ViewStubProxy chartsLayout;

  public static final int VIEW_ID_LABEL = 0;

  /** The battery details screen's names: the legend chart and the wide chart, the period header, the
   * chart button and the sample list. */
  public final BatteryDetailsChartsView legendChart;
  public final BatteryDetailsChartsView batteryChart;
  public final BatteryDetailsChartsView chartsView;
  public final BatteryDetailsChartsView detailsChart;
  public final BatteryDetailsChartsView chartView;
  public final MaterialTextView periodText;
  public final MaterialButton showChartButton;
  public final RecyclerView recyclerView;
  public final RecyclerView batteryList;
  public ChartsPanelBinding(androidx.databinding.DataBindingComponent bindingComponent,
                            View root,
                            androidx.databinding.ViewStubProxy chartsLayout,
                            MaterialButton chartsSubButton,
                            MaterialTextView chartsHeader,
                            BatteryDetailsChartsView batteryChartFirst, BatteryDetailsChartsView batteryChartSecond, HorizontalScrollView scroll, RecyclerView chartsSubButtonStick, CoordinatorLayout sheetChartContainer, LinearLayoutCompat content) {
    // Zero local observable fields: this panel registers no LiveData or observables.
    super(bindingComponent, root, 0);
    this.chartsLayout = chartsLayout;
    this.chartsSubButton = chartsSubButton;
    this.chartsHeader = chartsHeader;
    this.batteryChartFirst = batteryChartFirst;
    this.batteryChartSecond = batteryChartSecond;
    this.scroll = scroll;
    // This is the same instance as scroll. Scrolling or centring through either name moves one
    // view.
    this.chartScroll = scroll;
    this.chartsSubButtonStick = chartsSubButtonStick;
    this.sheetChartContainer = sheetChartContainer;
    this.content = content;
    // The alias fields that follow point to the same views. legendChart and chartsView are the
    // first chart; batteryChart, detailsChart and chartView are the second.
    this.legendChart = batteryChartFirst;
    this.batteryChart = batteryChartSecond;
    this.chartsView = batteryChartFirst;
    this.detailsChart = batteryChartSecond;
    this.chartView = batteryChartSecond;
    this.periodText = chartsHeader;
    this.showChartButton = chartsSubButton;
    // recyclerView and batteryList are both the chartsSubButtonStick list, and periodText and
    // showChartButton are the header and button.
    this.recyclerView = chartsSubButtonStick;
    this.batteryList = chartsSubButtonStick;
  }

}
