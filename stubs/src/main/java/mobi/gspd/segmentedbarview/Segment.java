// Stand-in for SegmentedBarView's Segment: a value range with a text and a colour; not the
// vendor's code.
package mobi.gspd.segmentedbarview;

public class Segment {

    final float minValue;
    final float maxValue;
    final String descriptionText;
    final int color;

    public Segment(float minValue, float maxValue, String descriptionText, int color) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.descriptionText = descriptionText;
        this.color = color;
    }
}
