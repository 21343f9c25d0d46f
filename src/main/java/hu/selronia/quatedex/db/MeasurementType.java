/*
 * Declares HEART_RATE as the single measurement type constant.
 */
package hu.selronia.quatedex.db;

public enum MeasurementType {
  HEART_RATE,
}
