package app.weather.ui;

import app.weather.model.WeatherUnit;

// Switch-case lookup table for WeatherUnit values.
public abstract class UnitMapping {
    public static final int[] $SwitchMap$app$weather$model$WeatherUnit = new int[WeatherUnit.values().length];

    static {
        try {
            $SwitchMap$app$weather$model$WeatherUnit[WeatherUnit.METRIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$weather$model$WeatherUnit[WeatherUnit.IMPERIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$weather$model$WeatherUnit[WeatherUnit.KELVIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
