/*
 * Three weather record kinds; the forecast query matches the text 'DAILY'.
 */
package hu.selronia.quatedex.db;

public enum WeatherType {
    CURRENT,
    FORECAST,
    DAILY
}
