/*
 * Fills the chart's tap marker. The constructor finds the three text views in the inflated layout
 * once. Each refreshContent hands them, with the tapped entry, to the owning ChartComponent, and
 * the base class then lays the view out again.
 */
package zentevia.weather.tidle_app.Utils;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import zentevia.weather.tidle_app.R;
import zentevia.weather.tidle_app.Views.ChartComponent;

/**
 * Chart marker for the tapped entry; ChartComponent.fillMarker fills in its time, value and type.
 */
public class MyMarkerView extends MarkerView {
    ChartComponent chartComponent;
    TextView tvTime, tvValue, tvType;

    public MyMarkerView(Context context, int layoutResource, ChartComponent chartComponent) {
        super(context, layoutResource);
        this.chartComponent = chartComponent;

        tvTime = findViewById(R.id.tvTime);
        tvValue = findViewById(R.id.tvValue);
        tvType = findViewById(R.id.tvType);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The texts are set first so that the base call measures the marker at its new size.
        chartComponent.fillMarker(e, tvTime, tvValue, tvType);
        super.refreshContent(e, highlight);
    }
}
