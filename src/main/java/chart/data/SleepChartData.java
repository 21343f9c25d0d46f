/*
 * Holds sleep chart state in public, mutable fields: stage and summary titles, min and max values,
 * an entity list, the HashMap entitiesByMonth, weekly min, sum and average series, a SleepEntity
 * and an updateAdapter flag. Its constructors follow the other chart holders: either 5 and false
 * or the period model go to Api30Implementations. The three-argument form also keeps the
 * SleepEntity and the list it is given, without copying them.
 */
package chart.data;

import android.util.SparseLongArray;

import androidx.fragment.app.com7_2;

import base.Api30Implementations;

import hu.selronia.quatedex.db.SleepEntity;
import hu.selronia.quatedex.model.DailyPeriodModel;

import java.util.HashMap;
import java.util.List;

import watchface.PeriodModel;

public final class SleepChartData extends Api30Implementations {
    public String avgTitle;
    public boolean updateAdapter;
    public String lightTitle;
    public String maxTitle;
    public long minValue;
    public SparseLongArray weekAvgEntities;
    public HashMap entitiesByMonth;
    public SparseLongArray weekSumEntities;
    public SparseLongArray weekMinEntities;
    public String awakeTitle;
    public long maxValue;
    public String remTitle;
    public String sumTitle;
    public String deepTitle;
    public SleepEntity stageType;
    public String minTitle;
    public List entities;

    public SleepChartData() {
        super(5, false);
        this.entities = null;
        this.entitiesByMonth = null;
    }

    public SleepChartData(PeriodModel model) {
        super(model);
        this.entities = null;
        this.stageType = null;
        this.entitiesByMonth = null;
    }

    public SleepChartData(DailyPeriodModel model, SleepEntity stageType, List entities) {
        super(model);
        this.stageType = stageType;
        this.entities = entities;
        this.entitiesByMonth = null;
    }

    @Override
    public final String toString() {
        return com7_2.interface_(new StringBuilder("ChartSleepData{entities=").append(this.entities).append(", entitiesWeekMonthYear=").append(this.entitiesByMonth).append(", weekMinEntities=").append(this.weekMinEntities).append(", weekSumEntities=").append(this.weekSumEntities).append(", weekAvgEntities=").append(this.weekAvgEntities).append(", remTitle=").append((Object) this.remTitle).append(", deepTitle=").append((Object) this.deepTitle).append(", lightTitle=").append((Object) this.lightTitle).append(", awakeTitle=").append((Object) this.awakeTitle).append(", minTitle=").append((Object) this.minTitle).append(", maxTitle=").append((Object) this.maxTitle).append(", sumTitle=").append((Object) this.sumTitle).append(", avgTitle=").append((Object) this.avgTitle).append(", minValue=").append(this.minValue).append(", maxValue=").append(this.maxValue).append(", updateAdapter="), this.updateAdapter, '}');
    }
}
