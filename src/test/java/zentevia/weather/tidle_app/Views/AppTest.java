/*
 * Tests the whole screen under Robolectric. Each test starts the web services, launches
 * MainActivity, and checks RenderCtrl's map, chart, table and ad slot. Sea levels arrive from a
 * network callback, so tests that need the table wait with Launcher.idleUntilShown before
 * asserting. Taps are sent with Launcher.tap on the chart and on the map's parent view.
 */
package zentevia.weather.tidle_app.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standins.Launcher;
import standins.WebServices;
import zentevia.weather.tidle_app.Activities.MainActivity;
import zentevia.weather.tidle_app.Preferences.PreferencesManager;
import zentevia.weather.tidle_app.R;
import zentevia.weather.tidle_app.Utils.TranslatorUtil;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, so every launch finds the services up.
     */
    @Before
    public void serve() throws Exception {
        WebServices.start();
    }

    private RenderCtrl launch() {
        // setup drives the activity through create, start and resume, so the map view has had its
        // lifecycle calls before RenderCtrl is read.
        return Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.renderCtrl);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    @Config(qualifiers = "fr")
    public void startShowsTheSavedPlaceItsSeaLevelsAnAdAndTranslatedWords() throws Exception {
        // The place must be saved before launch because onCreate reads it. The fr qualifier makes
        // the words come back translated.
        new PreferencesManager(context).setLatLng(new LatLng(48.4, -4.5));

        RenderCtrl renderCtrl = launch();
        // Waiting for the table is enough: the chart was filled in the same main-thread step, just
        // before it.
        Launcher.idleUntilShown(renderCtrl.tableExtreme.dataTable);

        assertEquals(48.4, renderCtrl.locationMarker.getPosition().latitude, 0);
        // Both views are filled from the same JSON, so their counts match.
        assertEquals(renderCtrl.chartExtreme.entries.size(), renderCtrl.tableExtreme.col1Values.size());
        assertEquals("Ad", ((TextView) renderCtrl.nativeAdPlaceholder.getChildAt(0)).getText().toString());
        assertTrue(text(renderCtrl.tableExtreme.dataTable.getChildAt(0), R.id.frequency).startsWith("fr: "));
    }

    @Test
    public void tableRowsShowTimeRoundedHeightAndHighOrLow() throws Exception {
        TableComponent table = launch().tableExtreme;
        // Heights round to two decimals, so 1.236 gives 1.24 and -0.5 stays -0.5. A positive
        // height reads High and a negative one Low.
        table.showData(TableComponent.ComponentType.TABLE_EXTREME, new JSONObject("{\"data\":["
                + "{\"sg\":1.236,\"time\":\"2026-12-12T05:00:00+00:00\"},"
                + "{\"sg\":-0.5,\"time\":\"2026-12-12T17:30:00+00:00\"},"
                + "{\"sg\":0,\"time\":\"2026-12-13T00:00:00+00:00\"}]}"));
        Launcher.idleUntilShown(table.dataTable);

        assertRow(table.dataTable.getChildAt(0), "12 Dec 05:00", "1.24", TranslatorUtil.GetTranslation(TranslatorUtil.WORD_High), R.drawable.high);
        assertRow(table.dataTable.getChildAt(1), "12 Dec 17:30", "-0.5", TranslatorUtil.GetTranslation(TranslatorUtil.WORD_Low), R.drawable.low);
        // A height of exactly 0 leaves the icon and the word as the row had them.
        assertRow(table.dataTable.getChildAt(2), "13 Dec 00:00", "0", "", android.R.color.darker_gray);
    }

    private static void assertRow(View row, String time, String height, String word, int icon) {
        assertEquals(time, text(row, R.id.time));
        assertEquals(height, text(row, R.id.height));
        assertEquals(word, text(row, R.id.frequency));
        // The icon is identified by the resource its drawable was created from, read through
        // Robolectric's shadow.
        assertEquals(icon, shadowOf(((ImageView) row.findViewById(R.id.iv)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tapOnAChartPointShowsItsTwelveHourTimeAndLevel() throws Exception {
        ChartComponent chart = launch().chartExtreme;
        // The entries are out of time order; a tap picks by x. 00:00 sits at the left, 15:00 at
        // the right, and 12:00 twelve of fifteen hours along, which is 0.8 of the span.
        chart.showData(ChartComponent.ComponentType.EXTREME, new JSONObject("{\"data\":["
                + "{\"sg\":0.5234,\"time\":\"2026-12-12T15:00:00+00:00\"},"
                + "{\"sg\":1,\"time\":\"2026-12-12T00:00:00+00:00\"},"
                + "{\"sg\":-0.3,\"time\":\"2026-12-12T12:00:00+00:00\"}]}"));

        View marker = chart.chartCtrl.getMarker();

        Launcher.tap(chart.chartCtrl, 1, 0.5f);
        assertEquals("Time: 3 PM", text(marker, R.id.tvTime));
        // 0.5234 shows as 0.52 and 1 as 1, so trailing zeros are dropped.
        assertEquals("Sea-Level: 0.52m", text(marker, R.id.tvValue));
        Launcher.tap(chart.chartCtrl, 0, 0.5f);
        assertEquals("Time: 12 AM", text(marker, R.id.tvTime));
        assertEquals("Sea-Level: 1m", text(marker, R.id.tvValue));
        Launcher.tap(chart.chartCtrl, 0.8f, 0.5f);
        assertEquals("Time: 12 PM", text(marker, R.id.tvTime));
    }

    @Test
    public void tapOnTheMapSavesThePlaceMovesTheMarkerAndLoadsItsSeaLevels() throws Exception {
        PreferencesManager preferences = new PreferencesManager(context);
        // Nothing saved gives null, and so do stored coordinates that do not parse as numbers.
        assertNull(preferences.getLatLng());
        context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).edit()
                .putString("latitude", "north").putString("longitude", "1").commit();
        assertNull(preferences.getLatLng());

        RenderCtrl renderCtrl = launch();
        View map = (View) renderCtrl.mapView.getParent();
        Launcher.tap(map, 0.7f, 0.3f);
        LatLng first = preferences.getLatLng();
        Launcher.idleUntilShown(renderCtrl.tableExtreme.dataTable);
        // More than 24 rows shows that a multi-day series for the tapped place reached the table.
        assertTrue(renderCtrl.tableExtreme.col1Values.size() > 24);

        Launcher.tap(map, 0.2f, 0.6f);
        LatLng second = preferences.getLatLng();
        // A second tap elsewhere replaces the saved place and moves the one marker instead of
        // adding another.
        assertNotEquals(first.longitude, second.longitude, 0);
        assertEquals(1, renderCtrl.map.markers.size());
        assertEquals(second.longitude, renderCtrl.map.markers.get(0).getPosition().longitude, 0);
    }
}
