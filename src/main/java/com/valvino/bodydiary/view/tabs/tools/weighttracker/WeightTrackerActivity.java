package com.valvino.bodydiary.view.tabs.tools.weighttracker;

/**
 * The weight tracker tool: progress cards from the measurements.
 */
public class WeightTrackerActivity {

    /** Stored by name: renaming a constant loses saved values. */
    public enum ShapeType {
        CIRCLE, SQUARE, STAR, STAR_10P
    }

    /** Stored by name: renaming a constant loses saved values. */
    public enum DataType {
        WEIGHT, DIFF, BOTH
    }
}
