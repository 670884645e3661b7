// Stand-in for MPAndroidChart's AxisBase (not served here): takes the app's axis settings; the
// stand-in chart draws no axes.
package com.github.mikephil.charting.components;

public class AxisBase {

    public void setAxisLineColor(int color) {
    }

    public void setTextColor(int color) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }
}
