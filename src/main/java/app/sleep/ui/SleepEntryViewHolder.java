/*
 * Row holder for a sleep entry list that keeps at most one row selected, toggled by clicks.
 * Selecting a new row takes the entity from the adapter's sorted data and stores it in the details
 * fragment's binding model. When the model then reports a selection, the chart is scrolled
 * horizontally so the entry's time sits at the centre. Clicking the selected row again clears the
 * selection, and row redraws are requested through the adapter's notifyItemChanged.
 */
package app.sleep.ui;

import android.view.View;

import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.RecyclerView;

import app.chart.ChartAdapter;

import chart.data.SleepChartData;
import watchface.PeriodModel;

import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.SleepValueEntity;
import hu.selronia.quatedex.ui.sleep.SleepDetailsFragment;

public final class SleepEntryViewHolder extends RecyclerView.ViewHolder
    implements android.view.View.OnClickListener
{

    public final ChartAdapter adapter;
    public final MaterialTextView endTimeText;
    public final MaterialTextView durationText;
    public final MaterialTextView startTimeText;

    public SleepEntryViewHolder(ChartAdapter chartadapter, View view)
    {
        super(view);
        adapter = chartadapter;
        startTimeText = (MaterialTextView)view.findViewById(R.id.startTimeText);
        endTimeText = (MaterialTextView)view.findViewById(R.id.endTimeText);
        durationText = (MaterialTextView)view.findViewById(R.id.durationText);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view)
    {
        // Only clicks on the row view itself with a valid position count;
        // getBindingAdapterPosition gives -1 while the holder is being removed or rebound.
        if(view.getId() == R.id.row_sleep_entry && getBindingAdapterPosition() > -1)
        {
            ChartAdapter chartadapter = adapter;
            if(chartadapter.selectedPosition != getBindingAdapterPosition())
            {
                // The previously selected row is refreshed first so it can redraw unselected. Then
                // selectedPosition moves, and the new row is refreshed after the branch.
                chartadapter.notifyItemChanged(chartadapter.selectedPosition);
                chartadapter.selectedPosition = getBindingAdapterPosition();
                SleepValueEntity entity = (SleepValueEntity)((SortedList)chartadapter.data).get(chartadapter.selectedPosition);
                ((SleepDetailsFragment)chartadapter.fragmentRef.get()).binding.model.setSelectedEntity(entity);
                if(((SleepDetailsFragment)chartadapter.fragmentRef.get()).binding.model.hasSelection())
                {
                    // scroll so that the selected entry sits in the middle of the visible chart
                    double d = (double)((SleepDetailsFragment)chartadapter.fragmentRef.get()).binding.chartScroll.getChildAt(0).getWidth() / (((PeriodModel)((SleepChartData)((SleepDetailsFragment)chartadapter.fragmentRef.get()).dataLiveData.getValue()).period).timeEnd - ((PeriodModel)((SleepChartData)((SleepDetailsFragment)chartadapter.fragmentRef.get()).dataLiveData.getValue()).period).timeStart);
                    long l = entity.time - ((PeriodModel)((SleepChartData)((SleepDetailsFragment)chartadapter.fragmentRef.get()).dataLiveData.getValue()).period).timeStart;
                    ((SleepDetailsFragment)chartadapter.fragmentRef.get()).binding.chartScroll.smoothScrollTo((int)(d * l) - ((SleepDetailsFragment)chartadapter.fragmentRef.get()).binding.chartScroll.getWidth() / 2, 0);
                }
            } else
            {
                chartadapter.notifyItemChanged(chartadapter.selectedPosition);
                chartadapter.selectedPosition = -1;
                ((SleepDetailsFragment)chartadapter.fragmentRef.get()).binding.model.setSelectedEntity(null);
            }
            chartadapter.notifyItemChanged(chartadapter.selectedPosition);
        }
    }
}
