/*
 * Two constants for whether a battery is charging or discharging.
 */
package hu.selronia.quatedex.db;

public enum ChargingState {
    CHARGING,
    DISCHARGING,
}
