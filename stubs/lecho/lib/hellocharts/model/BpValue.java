// Stand-in for BpValue of the customised hellocharts fork (the served 1.5.8 lacks it): one blood
// pressure reading, drawn as a bar from the low to the high value.
package lecho.lib.hellocharts.model;

public class BpValue {

    private int highValue;
    private int lowValue;
    private String date;

    public BpValue(int highValue, int lowValue) {
        this.highValue = highValue;
        this.lowValue = lowValue;
    }

    public int getHighValue() {
        return highValue;
    }

    public int getLowValue() {
        return lowValue;
    }

    /** "high/low", as the reading is shown. */
    public String getShowValue() {
        return highValue + "/" + lowValue;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
