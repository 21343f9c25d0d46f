/*
 * Final class that declares no fields or methods.
 */
package chart.data;

public final class ChartConstants {}
