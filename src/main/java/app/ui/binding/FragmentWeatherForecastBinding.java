package app.ui.binding;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textview.MaterialTextView;

import app.ui3.TimeUtils;
import app.ui3.UnitFormatter;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.WeatherEntry;
import weather.api.UnitSystem;

import java.util.List;

/**
 * Binding of fragment_weather_forecast (the weather dashboard): each view the forecast page reads, found by its id,
 * and the forecast's days (the views tagged binding_1 to binding_5 in the weather card): each shows its day's date,
 * condition and highest / lowest temperature in the model's units, as the main screen's weather card dates and
 * formats its days; and the current weather's temperature in the model's units and condition (binding_6 in the
 * first row, binding_7 in the footer), with its humidity, clouds, rain and snow in the texts that the reveal's end
 * shows for them.
 */
public final class FragmentWeatherForecastBinding extends DashboardBinding {
    public long dirtyFlags;
    private final MaterialTextView[] days = new MaterialTextView[5];
    private final MaterialTextView temperature;
    private final MaterialTextView condition;

    public FragmentWeatherForecastBinding(View root) {
        super(null, root,
                new androidx.databinding.ViewStubProxy((android.view.ViewStub) root.findViewById(R.id.includedToolbar)),
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) root.findViewById(R.id.refreshLayout),
                (com.google.android.material.card.MaterialCardView) root.findViewById(R.id.summaryCard),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.summaryTitle),
                (androidx.appcompat.widget.AppCompatImageView) root.findViewById(R.id.summaryIcon),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.summaryValue),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.summaryUnit),
                (androidx.appcompat.widget.AppCompatImageView) root.findViewById(R.id.statusIcon),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.statusText),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.statusLabel),
                (androidx.appcompat.widget.AppCompatImageView) root.findViewById(R.id.trendIcon),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.trendText),
                (androidx.appcompat.widget.LinearLayoutCompat) root.findViewById(R.id.rowOne),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.rowOneTitle),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.rowOneValue),
                (androidx.appcompat.widget.AppCompatImageView) root.findViewById(R.id.rowOneIcon),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.rowOneNote),
                (androidx.appcompat.widget.AppCompatImageView) root.findViewById(R.id.rowTwoIcon),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.rowTwoTitle),
                (androidx.appcompat.widget.LinearLayoutCompat) root.findViewById(R.id.rowTwo),
                (androidx.appcompat.widget.AppCompatImageView) root.findViewById(R.id.rowThreeIcon),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.rowThreeTitle),
                (androidx.appcompat.widget.LinearLayoutCompat) root.findViewById(R.id.rowThree),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.rowThreeValue),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.rowFourTitle),
                (androidx.appcompat.widget.LinearLayoutCompat) root.findViewById(R.id.rowFour),
                (androidx.appcompat.widget.AppCompatImageView) root.findViewById(R.id.rowFourIcon),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.rowFiveTitle),
                (androidx.appcompat.widget.LinearLayoutCompat) root.findViewById(R.id.rowFive),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.rowSixTitle),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.rowSixValue),
                (androidx.appcompat.widget.LinearLayoutCompat) root.findViewById(R.id.rowSix),
                (androidx.appcompat.widget.AppCompatImageView) root.findViewById(R.id.rowSevenIcon),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.rowSevenTitle),
                (androidx.appcompat.widget.LinearLayoutCompat) root.findViewById(R.id.rowSeven),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.rowEightTitle),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.rowEightValue),
                (androidx.appcompat.widget.LinearLayoutCompat) root.findViewById(R.id.rowEight),
                (androidx.appcompat.widget.AppCompatImageView) root.findViewById(R.id.rowNineIcon),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.rowNineTitle),
                (androidx.appcompat.widget.LinearLayoutCompat) root.findViewById(R.id.rowNine),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.rowNineValue),
                (androidx.constraintlayout.widget.ConstraintLayout) root.findViewById(R.id.footer),
                (androidx.appcompat.widget.AppCompatImageButton) root.findViewById(R.id.closeButton));
        for (int i = 0; i < days.length; i++) {
            days[i] = root.findViewWithTag("binding_" + (i + 1));
        }
        temperature = root.findViewWithTag("binding_6");
        condition = root.findViewWithTag("binding_7");
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags = 1L;
        }
        return true;
    }

    /** Local field 0 is the model's forecast (the days), 1 its units, 2 its current weather. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        MutableLiveData forecastData = viewModel != null ? viewModel.forecast : null;
        MutableLiveData unitsData = viewModel != null ? viewModel.units : null;
        updateLiveDataRegistration(0, forecastData);
        updateLiveDataRegistration(1, unitsData);
        List forecast = forecastData != null ? (List) forecastData.getValue() : null;
        UnitSystem units = unitsData != null ? (UnitSystem) unitsData.getValue() : null;
        MutableLiveData currentData = viewModel != null ? viewModel.currentWeather : null;
        updateLiveDataRegistration(2, currentData);
        WeatherEntry current = currentData != null ? (WeatherEntry) currentData.getValue() : null;
        temperature.setText(current == null || units == null ? "" : UnitFormatter.format(current.temperatureCurrent, units, true));
        condition.setText(current == null ? "" : current.conditionDescription);
        android.content.Context context = getRoot().getContext();
        statusLabel.setText(current == null ? "" : context.getString(R.string.weather_humidity, current.humidity));
        summaryUnit.setText(current == null ? "" : context.getString(R.string.weather_clouds, current.cloudsAll));
        rowOneValue.setText(current == null ? "" : context.getString(R.string.weather_rain, current.rainValue, current.rainUnit));
        rowOneNote.setText(current == null ? "" : context.getString(R.string.weather_snow, current.snowValue, current.snowUnit));
        for (int i = 0; i < days.length; i++) {
            WeatherEntry day = forecast != null && i < forecast.size() ? (WeatherEntry) forecast.get(i) : null;
            days[i].setVisibility(day != null ? View.VISIBLE : View.GONE);
            days[i].setText(day == null || units == null ? "" : TextUtils.concat(TimeUtils.formatDateRange(524290, day.time, day.time),
                    "\u30fb", day.conditionDescription, "\u30fb", UnitFormatter.format(day.temperatureMax, units, true), " / ",
                    UnitFormatter.format(day.temperatureMin, units, true)));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
