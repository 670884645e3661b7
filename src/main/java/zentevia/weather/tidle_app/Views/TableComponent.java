/*
 * Fills two index-aligned lists from the tide extremes response, one of formatted times and one of
 * raw sea levels. It then hands itself to a new DataTableAdapter that renders one row per pair.
 * Each showData call replaces the lists and the adapter.
 */
package zentevia.weather.tidle_app.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zentevia.weather.tidle_app.Activities.MainActivity;
import zentevia.weather.tidle_app.Adapters.DataTableAdapter;
import zentevia.weather.tidle_app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class TableComponent extends LinearLayout {

    public enum ComponentType {TABLE_EXTREME}


    /**
     * Read by DataTableAdapter by position; both must hold the same number of items, with col1
     * setting the row count.
     */
    public LinkedList<String> col1Values = new LinkedList<>();
    public LinkedList<Double> col2Values = new LinkedList<>();

    TextView tvTitle, tvCol1, tvCol2;
    RecyclerView dataTable;

    ComponentType CURRENT_TYPE;

    public TableComponent(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.component_table, this);

        if (!isInEditMode()) {
            dataTable = view.findViewById(R.id.dataTable);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvCol1 = view.findViewById(R.id.tvCol1);
            tvCol2 = view.findViewById(R.id.tvCol2);
        }
    }

    public void showData(ComponentType type, JSONObject response) throws Exception {
        CURRENT_TYPE = type;


        col1Values = new LinkedList<>();
        col2Values = new LinkedList<>();

        SimpleDateFormat hrSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // No locale is passed, so month abbreviations follow the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM HH:mm");

        if (CURRENT_TYPE == ComponentType.TABLE_EXTREME) {
            tvTitle.setVisibility(GONE);
            tvCol1.setText("Time");

            tvTitle.setText("Tide Sea-Level");

            JSONArray arrExtreme = response.getJSONArray("data");

            for (int i = 0; i < arrExtreme.length(); i++) {
                JSONObject jsonExtreme = arrExtreme.getJSONObject(i);
                double seaLevel = jsonExtreme.getDouble("sg");
                String dt = jsonExtreme.getString("time");

                // The "T" separator is replaced so the pattern matches; trailing text after the
                // seconds is ignored.
                Date fullDate = hrSdf.parse(dt.replace("T", " "));
                // Shows day, short month and 24-hour time, so an entry at "...T15:30:00" reads as
                // its day and month followed by "15:30".
                col1Values.add(sdf.format(fullDate));
                col2Values.add(seaLevel);
            }
        }


        dataTable.setLayoutManager(new LinearLayoutManager(MainActivity.THIS));
        // A new adapter is set after the lists are filled so it reads the current data.
        dataTable.setAdapter(new DataTableAdapter(getContext(), this));
    }
}
