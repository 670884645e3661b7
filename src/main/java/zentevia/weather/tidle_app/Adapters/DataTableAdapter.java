/*
 * Binds the parallel time and sea-level lists held by a TableComponent to rows of a RecyclerView,
 * one row per list position. Each row shows the time text and the level rounded to two decimals.
 * For a non-zero level it also shows an icon and a translated label chosen by the sign of the
 * level.
 */
package zentevia.weather.tidle_app.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zentevia.weather.tidle_app.R;
import zentevia.weather.tidle_app.Utils.TranslatorUtil;
import zentevia.weather.tidle_app.Views.TableComponent;

import java.text.DecimalFormat;

public class DataTableAdapter extends RecyclerView.Adapter<DataTableAdapter.Holder> {

    Context context;
    TableComponent tableComponent;

    public DataTableAdapter(Context context, TableComponent tableComponent) {
        this.context = context;
        this.tableComponent = tableComponent;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.row_datatable, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        try {
            // Both lists are read at the same position, so they must stay equal in length; a
            // failed lookup is caught and printed below.
            double height = tableComponent.col2Values.get(position);

            holder.time.setText(tableComponent.col1Values.get(position));
            holder.height.setText(roundTwoDecimals(height));

            // A level of exactly zero leaves the icon and label unchanged; above zero picks high,
            // below zero picks low, e.g. -0.4 gives the low icon.
            if (height != 0) {
                holder.iv.setImageResource(height > 0 ? R.drawable.high : R.drawable.low);
                // Labels come from TranslatorUtil, which returns null until its Process call has
                // filled the map.
                holder.frequency.setText(
                        TranslatorUtil.GetTranslation(height > 0 ? TranslatorUtil.WORD_High : TranslatorUtil.WORD_Low)
                );
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Drops trailing zeros and rounds to at most two places: 1.236 gives "1.24", 2.0 gives "2".
     */
    public static String roundTwoDecimals(double d) {
        DecimalFormat twoDForm = new DecimalFormat("#.##");
        return twoDForm.format(d);
    }

    @Override
    public int getItemCount() {
        return tableComponent.col1Values.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView time, height, frequency;
        ImageView iv;

        public Holder(View itemView) {
            super(itemView);

            time = itemView.findViewById(R.id.time);
            height = itemView.findViewById(R.id.height);
            frequency = itemView.findViewById(R.id.frequency);
            iv = itemView.findViewById(R.id.iv);
        }
    }
}
