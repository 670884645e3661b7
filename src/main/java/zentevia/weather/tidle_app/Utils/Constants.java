/*
 * Builds the request URLs for the tide and weather services from a coordinate pair, adding the
 * current date or a date range where the endpoint takes one, and the tides API key from string
 * resources.
 */
package zentevia.weather.tidle_app.Utils;

import android.content.Context;

import zentevia.weather.tidle_app.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Constants {
    public static String GET_TIDES_URL(Context context, double lat, double lng) {
        // Coordinates are concatenated with Java's default double formatting, e.g. 51.5 becomes
        // "51.5".
        return "https://www.worldtides.info/api?heights&extremes&length=1209600&maxcalls=5&lat=" + lat + "&lon=" + lng + "&key=" + context.getString(R.string.tides_api_key);
    }

    public static String GET_TIDES_TODAY_URL(Context context, double lat, double lng) {
        // The date uses the device's default time zone, so near midnight it is the local calendar
        // day.
        String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());

        return "https://www.worldtides.info/api/v3?heights&extremes&plot&days=1&date=" + currentDate + "&lat=" + lat + "&lon=" + lng + "&key=" + context.getString(R.string.tides_api_key);
    }

    public static String GET_TIDES_WEEK_URL(Context context, double lat, double lng) {
        // Reuses the daily URL and swaps "&plot&days=1" for "&days=7", so it depends on that exact
        // substring staying in GET_TIDES_TODAY_URL.
        return GET_TIDES_TODAY_URL(context, lat, lng).replace("&plot&days=1", "&days=7");
    }

    public static String GET_STORMGLASS_EXTREME_API(Context context, double lat, double lng) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String currentDate = dateFormat.format(new Date());

        Calendar cal = Calendar.getInstance();
        // Calendar adds seven days with month and year rollover, giving an end date one week after
        // the start.
        cal.add(Calendar.DATE, 7);

        return "https://api.stormglass.io/v2/tide/extremes/point?lat=" + lat + "&lng=" + lng + "&start=" + currentDate + "&end=" + dateFormat.format(cal.getTime());
    }

    public static String GET_STORMGLASS_SEA_LEVEL_API(Context context, double lat, double lng) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String currentDate = dateFormat.format(new Date());

        Calendar cal = Calendar.getInstance();
        // Same range logic as the extremes URL but ten days long.
        cal.add(Calendar.DATE, 10);

        return "https://api.stormglass.io/v2/tide/sea-level/point?lat=" + lat + "&lng=" + lng + "&start=" + currentDate + "&end=" + dateFormat.format(cal.getTime());
    }

    public static String GET_STORMGLASS_WEATHER_API(Context context, double lat, double lng) {
        // Asks for a fixed list of weather fields from the noaa source with no date range.
        return "https://api.stormglass.io/v2/weather/point?params=airTemperature,waterTemperature,cloudCover,precipitation,visibility,windDirection,windSpeed&source=noaa&lat=" + lat + "&lng=" + lng;
    }
}
