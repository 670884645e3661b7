/*
 * Draws tide extremes as a smooth filled line chart inside an inflated layout. showData reads each
 * element of the response's "data" array and turns its "sg" level and "time" into a point whose X
 * is the hour of day. It also remembers the source JSON for each point. setupDataChart then styles
 * the chart, sorts the points by hour and installs them. fillMarker turns a point back into time,
 * level and type labels for the marker view, which is given this component.
 */
package zentevia.weather.tidle_app.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import zentevia.weather.tidle_app.R;
import zentevia.weather.tidle_app.Utils.MyMarkerView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChartComponent extends LinearLayout {

    public enum ComponentType {EXTREME}

    LineChart chartCtrl;
    TextView tvTitle;

    List<Entry> entries = new ArrayList<>();
    /**
     * Keyed by the Entry instance created in showData, so fillMarker can recover the JSON object,
     * including its "type", behind a point.
     */
    HashMap<Entry, JSONObject> entriesData = new HashMap<>();

    ComponentType CURRENT_TYPE;

    public ChartComponent(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.component_chart, this);

        // In the layout editor preview the child views are not looked up and stay null.
        if (!isInEditMode()) {
            chartCtrl = view.findViewById(R.id.chartCtrl);
            tvTitle = view.findViewById(R.id.tvTitle);
        }
    }

    public void showData(ComponentType type, JSONObject response) throws Exception {

        CURRENT_TYPE = type;

        // Fresh collections per call, so a new response replaces the earlier points instead of
        // adding to them.
        entries = new LinkedList<>();
        entriesData = new HashMap<>();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

        if (CURRENT_TYPE == ComponentType.EXTREME) {
            tvTitle.setText("Tides Sea-Level");

            JSONArray arrExtreme = response.getJSONArray("data");

            for (int i = 0; i < arrExtreme.length(); i++) {
                JSONObject jsonExtreme = arrExtreme.getJSONObject(i);
                double seaLevel = jsonExtreme.getDouble("sg");
                String dt = jsonExtreme.getString("time");
                // Replacing "T" lets the pattern match, and parse ignores trailing text such as an
                // offset. Parsing and getHours both use the default time zone, so
                // "...T15:00:00+00:00" gives X = 15.
                Entry entry = new Entry(simpleDateFormat.parse(dt.replace("T", " ")).getHours(), (float) seaLevel);
                entries.add(entry);
                entriesData.put(entry, jsonExtreme);
            }
        }
        setupDataChart();
    }

    public void fillMarker(Entry entry, TextView tvTime, TextView tvValue, TextView tvType) {
        try {
            DecimalFormat twoDForm = new DecimalFormat("#.##");

            JSONObject jsonExtreme = entriesData.get(entry);

            if (CURRENT_TYPE == ComponentType.EXTREME) {
                tvTime.setText("Time: " + convertHourToAmPmFormat((int) entry.getX()));
                tvValue.setText("Sea-Level: " + twoDForm.format(entry.getY()) + "m");
                // A point with no stored JSON makes this throw; the time and level are already set
                // when the catch runs.
                tvType.setText("Type: " + jsonExtreme.getString("type"));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private String convertHourToAmPmFormat(int hh){
        // Maps 0 to "12 AM", 9 to "9 AM", 12 to "12 PM" and 15 to "3 PM".
        if (hh > 12) {return (hh - 12) +" PM";} else if (hh == 0) {return "12 AM";} else if (hh == 12) {return "12 PM";} else {return hh + " AM";}
    }

    private void setupDataChart() {
        chartCtrl.getDescription().setEnabled(false);
        chartCtrl.setTouchEnabled(true);
        chartCtrl.setDragEnabled(true);
        chartCtrl.setScaleEnabled(true);
        chartCtrl.setDrawGridBackground(false);

        // The marker view receives this component together with the marker_template layout.
        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.marker_template, this);
        chartCtrl.setMarker(mv); // Set the marker to the chartCtrl

        XAxis xAxis = chartCtrl.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(getResources().getColor(R.color.black));
        xAxis.setTextColor(getResources().getColor(R.color.black));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);

        YAxis leftAxis = chartCtrl.getAxisLeft();
        leftAxis.setAxisLineColor(getResources().getColor(R.color.black));
        leftAxis.setTextColor(getResources().getColor(R.color.black));

        YAxis rightAxis = chartCtrl.getAxisRight();
        rightAxis.setAxisLineColor(getResources().getColor(R.color.black));
        rightAxis.setTextColor(getResources().getColor(R.color.black));


        // Orders points by hour so the line runs left to right; the sort is stable, so equal hours
        // keep their parse order.
        Collections.sort(entries, new Comparator<Entry>() {
            @Override
            public int compare(Entry o1, Entry o2) {
                return Float.valueOf(o1.getX()).compareTo(o2.getX());
            }
        });


        LineDataSet set = new LineDataSet(entries, "");

        set.setColor(getResources().getColor(R.color.black));
        set.setLineWidth(2f);
        set.setValueTextColor(getResources().getColor(R.color.black));
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setDrawFilled(true);
        // Values and circles are hidden, so exact numbers appear only through the marker.
        set.setDrawValues(false);
        set.setDrawCircles(false);

        LineData data = new LineData(set);
        chartCtrl.setData(data);
        chartCtrl.invalidate();
        // Redraws with the new data, then animates the X axis over 750 ms.
        chartCtrl.animateX(750);
        chartCtrl.getLegend().setEnabled(false);
    }
}
