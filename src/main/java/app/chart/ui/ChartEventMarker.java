/*
 * Empty marker interface with no members; implementing it only tags a type.
 */
package app.chart.ui;

public interface ChartEventMarker {
}
