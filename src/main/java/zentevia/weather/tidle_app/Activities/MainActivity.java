/*
 * Runs the app's one screen. onCreate builds the layout, then waits for TranslatorUtil to finish
 * before it reads the saved place, so the marker and the sea levels appear only after the words
 * are translated. loadSeaLevels fetches the series over HTTP on a worker thread and gives the same
 * JSON to the chart and then the table on the main thread. setupInterstitial reloads the series
 * for the saved place and offers a full-screen ad. refreshAd swaps in a banner. The lifecycle
 * methods pass resume, pause and destroy on to the map view.
 */
package zentevia.weather.tidle_app.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.maps.model.LatLng;

import zentevia.weather.tidle_app.Preferences.PreferencesManager;
import zentevia.weather.tidle_app.R;
import zentevia.weather.tidle_app.Utils.Constants;
import zentevia.weather.tidle_app.Utils.TranslatorUtil;
import zentevia.weather.tidle_app.Views.ChartComponent;
import zentevia.weather.tidle_app.Views.RenderCtrl;
import zentevia.weather.tidle_app.Views.TableComponent;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The one screen: shows RenderCtrl, translates the UI words, then shows the saved place and loads
 * its sea levels into the chart and the table.
 */
public class MainActivity extends Activity {
    /**
     * Assigned in onCreate before setContentView, so it already points at this activity while the
     * layout's views are built.
     */
    public static MainActivity THIS;

    public PreferencesManager preferences;

    RenderCtrl renderCtrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        THIS = this;
        preferences = new PreferencesManager(this);

        setContentView(R.layout.activity_main);
        renderCtrl = findViewById(R.id.renderCtrl);

        // The callback may come off the main thread, so the view work is posted back. When
        // getLatLng gives null, nothing is shown or fetched here.
        TranslatorUtil.Process(this, new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LatLng latLng = preferences.getLatLng();
                        if (latLng != null) {
                            renderCtrl.showLocation(latLng);
                            loadSeaLevels(latLng);
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows the sea levels of the place in the chart and the table, on the main thread; a failed
     * call leaves both as they were.
     */
    void loadSeaLevels(LatLng latLng) {
        // Precondition: latLng is non-null, because its fields are read at once. The key travels
        // in the Authorization header; the URL carries only the place and the dates.
        Request request = new Request.Builder()
                .url(Constants.GET_STORMGLASS_SEA_LEVEL_API(this, latLng.latitude, latLng.longitude))
                .addHeader("Authorization", getString(R.string.stormglass_api_key))
                .build();

        // enqueue returns at once and OkHttp calls back on its own worker thread, so neither
        // callback may touch views directly.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here because reading it is network I/O. The status is not
                // checked, so a body that is not JSON fails in the JSONObject constructor below
                // and is only printed.
                String body = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(body);
                            // The chart is filled first and the table second, from one object. An
                            // exception in the chart's showData skips the table.
                            renderCtrl.chartExtreme.showData(ChartComponent.ComponentType.EXTREME, json);
                            renderCtrl.tableExtreme.showData(TableComponent.ComponentType.TABLE_EXTREME, json);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs after a tap on the map saved a place: loads its sea levels and shows an interstitial ad
     * if one loads.
     */
    public void setupInterstitial() {
        // Needs a saved place: a null from getLatLng fails in loadSeaLevels.
        loadSeaLevels(preferences.getLatLng());

        // Only onAdLoaded is overridden, so a failed load shows nothing.
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitialAd.show(MainActivity.this);
                    }
                });
    }

    public void refreshAd(FrameLayout nativeAdPlaceholder) {
        AdView adView = new AdView(this);
        // Dropping the earlier children keeps one banner in the placeholder across repeated calls.
        nativeAdPlaceholder.removeAllViews();
        nativeAdPlaceholder.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The map view follows the activity only through these calls. It resumes after the activity
     * and is paused and destroyed before it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        renderCtrl.mapView.onResume();
    }

    @Override
    protected void onPause() {
        renderCtrl.mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        renderCtrl.mapView.onDestroy();
        super.onDestroy();
    }
}
