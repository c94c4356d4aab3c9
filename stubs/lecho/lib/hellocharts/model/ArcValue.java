// Stand-in for ArcValue of the customised hellocharts fork (the served 1.5.8 lacks it): a slice of
// a pie chart, with the gap drawn after it.
package lecho.lib.hellocharts.model;

public class ArcValue extends SliceValue {

    private int arcSpacing;

    public ArcValue(float value, int color) {
        super(value, color);
    }

    public int getArcSpacing() {
        return arcSpacing;
    }

    public ArcValue setArcSpacing(int arcSpacing) {
        this.arcSpacing = arcSpacing;
        return this;
    }
}
