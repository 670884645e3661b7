// Stand-in for MPAndroidChart's LineDataSet (not served here): the entries and the line's colour,
// width and fill that the chart reads. Values, circles and curves are not drawn.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {
    public enum Mode {CUBIC_BEZIER}

    public final List<Entry> entries;
    public int color;
    public float lineWidth = 1f;
    public boolean drawFilled;

    /**
     * This drops the label, which MPAndroidChart shows in the legend.
     */
    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public void setValueTextColor(int color) {
    }

    public void setMode(Mode mode) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setDrawCircles(boolean enabled) {
    }
}
