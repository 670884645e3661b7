// Stand-in for MPAndroidChart's LineChart (not served here): draws its data set as a line in the
// view and, on a tap, hands the entry nearest the finger to the marker and draws it there. Only the
// members the app calls; no axes, legend, description, dragging or scaling.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

public class LineChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean touchEnabled;
    private MarkerView marker;
    private LineData data;
    private int highlighted = -1;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = -1;
    }

    /**
     * Draws the data at once.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /**
     * x and y in the view of each entry, the data's ranges spread over the view inside a margin.
     */
    private float[] points() {
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (Entry e : data.set.entries) {
            minX = Math.min(minX, e.getX());
            maxX = Math.max(maxX, e.getX());
            minY = Math.min(minY, e.getY());
            maxY = Math.max(maxY, e.getY());
        }
        float margin = 8 * getResources().getDisplayMetrics().density;
        float[] points = new float[data.set.entries.size() * 2];
        for (int i = 0; i < points.length; i += 2) {
            Entry e = data.set.entries.get(i / 2);
            points[i] = margin + (e.getX() - minX) / Math.max(maxX - minX, Float.MIN_VALUE) * (getWidth() - 2 * margin);
            points[i + 1] = getHeight() - margin - (e.getY() - minY) / Math.max(maxY - minY, Float.MIN_VALUE) * (getHeight() - 2 * margin);
        }
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.set.entries.isEmpty()) return;
        LineDataSet set = data.set;
        float[] points = points();

        Path line = new Path();
        line.moveTo(points[0], points[1]);
        for (int i = 2; i < points.length; i += 2) line.lineTo(points[i], points[i + 1]);

        // The fill here reuses the line colour at alpha 64, whereas MPAndroidChart fills with its
        // own fill colour, at alpha 85 by default.
        paint.setColor(set.color);
        if (set.drawFilled) {
            Path fill = new Path(line);
            fill.lineTo(points[points.length - 2], getHeight());
            fill.lineTo(points[0], getHeight());
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(64);
            canvas.drawPath(fill, paint);
            paint.setAlpha(255);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.lineWidth * getResources().getDisplayMetrics().density);
        canvas.drawPath(line, paint);

        if (highlighted >= 0 && marker != null) {
            // The marker is drawn above the point and clamped into the view. MPAndroidChart by
            // default puts the marker's top-left corner at the point and shifts it only to keep it
            // inside the chart.
            marker.draw(canvas, Math.min(points[2 * highlighted], getWidth() - marker.getWidth()),
                    Math.max(points[2 * highlighted + 1] - marker.getHeight(), 0));
        }
    }

    /**
     * A finger lifted over the chart highlights the entry nearest it along x.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || data.set.entries.isEmpty()) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float[] points = points();
            highlighted = 0;
            for (int i = 1; i < data.set.entries.size(); i++) {
                if (Math.abs(points[2 * i] - event.getX()) < Math.abs(points[2 * highlighted] - event.getX())) highlighted = i;
            }
            if (marker != null) marker.refreshContent(data.set.entries.get(highlighted), new Highlight());
            invalidate();
        }
        return true;
    }
}
