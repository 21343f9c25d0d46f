/*
 * Gives each UnitSystem constant a fixed switch code by its ordinal: METRIC 1, IMPERIAL 2, KELVIN
 * 3, and 0 for any other constant.
 */
package app.weather.ui;

import weather.api.UnitSystem;

// Switch-case lookup table for WeatherUnit values.
public abstract class UnitMapping {
    public static final int[] $SwitchMap$app$weather$model$WeatherUnit = new int[UnitSystem.values().length];

    static {
        // A constant absent at run time throws NoSuchFieldError; catching it leaves that slot at
        // 0.
        try {
            $SwitchMap$app$weather$model$WeatherUnit[UnitSystem.METRIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$weather$model$WeatherUnit[UnitSystem.IMPERIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$weather$model$WeatherUnit[UnitSystem.KELVIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
