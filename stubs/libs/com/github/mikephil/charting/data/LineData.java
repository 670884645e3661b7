// Stand-in for MPAndroidChart's LineData (not served here): holds the one data set that the chart
// draws.
package com.github.mikephil.charting.data;

public class LineData {
    public final LineDataSet set;

    public LineData(LineDataSet set) {
        this.set = set;
    }
}
