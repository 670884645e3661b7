/*
 * Saves one map location to the app's private shared preferences as two decimal strings and reads
 * it back as a LatLng, returning null when nothing usable is stored.
 */
package zentevia.weather.tidle_app.Preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.maps.model.LatLng;

import zentevia.weather.tidle_app.R;

public class PreferencesManager {
    Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor prefEdit;
    LatLng latLng;

    private final String LATITUDE = "latitude";
    private final String LONGITUDE = "longitude";


    public PreferencesManager(Context context) {
        this.context = context;
        // The preferences file is named by the app_name string resource, so every instance shares
        // the same stored values.
        preferences = context.getSharedPreferences(context.getResources().
                getString(R.string.app_name), Context.MODE_PRIVATE);
        prefEdit = preferences.edit();
    }

    public LatLng getLatLng() {
        latLng = null;
        try {
            // A missing key hands null to parseDouble, which throws, as does unparsable text;
            // either way the catch leaves latLng null.
            double latitude = Double.parseDouble(preferences.getString(LATITUDE, null));
            double longitude = Double.parseDouble(preferences.getString(LONGITUDE, null));
            latLng = new LatLng(latitude, longitude);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return latLng;
        }
    }

    public void setLatLng(LatLng latLng) {
        prefEdit.putString(LATITUDE, String.valueOf(latLng.latitude));
        prefEdit.putString(LONGITUDE, String.valueOf(latLng.longitude));
        // commit writes both keys synchronously in one step, so latitude and longitude change
        // together.
        prefEdit.commit();
    }

}
