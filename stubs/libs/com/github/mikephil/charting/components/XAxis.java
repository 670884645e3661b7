// Stand-in for MPAndroidChart's XAxis (not served here); the stand-in chart draws no axes.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {BOTTOM}

    public void setPosition(XAxisPosition position) {
    }
}
