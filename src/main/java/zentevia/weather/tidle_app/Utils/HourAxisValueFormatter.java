package zentevia.weather.tidle_app.Utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Axis values are read as hours since the Unix epoch and shown as a day and month, for example
 * 438000 hours gives "20 Dec" (UTC).
 */
public class HourAxisValueFormatter implements IAxisValueFormatter {
    private DateFormat mDateFormat = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
    private Date mDate = new Date();

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return getHour((long) value);
    }

    /**
     * Reuses one Date and one formatter, so an instance must not be shared across threads.
     */
    private String getHour(long timestamp) {
        try {
            mDate.setTime(timestamp * 1000 * 60 * 60);
            return mDateFormat.format(mDate);
        } catch (Exception ex) {
            // Fall through to the placeholder label
        }
        return "xx";
    }
}
