// Stand-in for MPAndroidChart's YAxis (not served here); the stand-in chart draws no axes.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
