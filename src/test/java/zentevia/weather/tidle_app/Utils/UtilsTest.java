/*
 * Robolectric tests of three helpers: the request URLs Constants builds for a place, the hour-axis
 * label, and TranslatorUtil's word lookup. The URL test compares whole strings, so any change to
 * parameter order or to a date range breaks it. The translation test blocks on a latch until
 * Process's callback fires, and only then checks words.
 */
package zentevia.weather.tidle_app.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standins.WebServices;
import zentevia.weather.tidle_app.R;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void requestUrlsCarryThePlaceTheKeyAndTheDays() {
        String key = context.getString(R.string.tides_api_key);
        // The builders put the current day into the URLs, so the expected strings take it from
        // LocalDate.now() too.
        LocalDate today = LocalDate.now();

        assertEquals("https://www.worldtides.info/api?heights&extremes&length=1209600&maxcalls=5&lat=1.5&lon=-2.25&key=" + key,
                Constants.GET_TIDES_URL(context, 1.5, -2.25));
        assertEquals("https://www.worldtides.info/api/v3?heights&extremes&plot&days=1&date=" + today + "&lat=1.5&lon=-2.25&key=" + key,
                Constants.GET_TIDES_TODAY_URL(context, 1.5, -2.25));
        assertEquals("https://www.worldtides.info/api/v3?heights&extremes&days=7&date=" + today + "&lat=1.5&lon=-2.25&key=" + key,
                Constants.GET_TIDES_WEEK_URL(context, 1.5, -2.25));
        assertEquals("https://api.stormglass.io/v2/tide/extremes/point?lat=1.5&lng=-2.25&start=" + today + "&end=" + today.plusDays(7),
                Constants.GET_STORMGLASS_EXTREME_API(context, 1.5, -2.25));
        assertEquals("https://api.stormglass.io/v2/tide/sea-level/point?lat=1.5&lng=-2.25&start=" + today + "&end=" + today.plusDays(10),
                Constants.GET_STORMGLASS_SEA_LEVEL_API(context, 1.5, -2.25));
        assertEquals("https://api.stormglass.io/v2/weather/point?params=airTemperature,waterTemperature,cloudCover,precipitation,visibility,windDirection,windSpeed&source=noaa&lat=1.5&lng=-2.25",
                Constants.GET_STORMGLASS_WEATHER_API(context, 1.5, -2.25));
    }

    @Test
    public void hourAxisShowsTheDayInEnglish() {
        // The zone is pinned because the label depends on it; the French default locale checks
        // that the month name stays English.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Locale.setDefault(Locale.FRENCH);

        assertEquals("20 Dec", new HourAxisValueFormatter().getFormattedValue(438000f, null));
    }

    @Test
    public void wordsAreTranslatedInOrderOrStayEnglish() throws Exception {
        // Starts the services that the translation request is sent to.
        WebServices.start();

        Locale.setDefault(Locale.FRENCH);
        process();
        // With French as the default, each key comes back as its served translation, and different
        // keys get their own answers.
        assertEquals("fr: Tide Sea-Level", TranslatorUtil.GetTranslation(TranslatorUtil.WORD_TideHeight));
        assertEquals("fr: High", TranslatorUtil.GetTranslation(TranslatorUtil.WORD_High));

        // No language, so the service answers an error.
        Locale.setDefault(Locale.ROOT);
        process();
        // After an error answer, known keys fall back to their English words, and a string that is
        // not a word key gives null.
        assertEquals("High", TranslatorUtil.GetTranslation(TranslatorUtil.WORD_High));
        assertNull(TranslatorUtil.GetTranslation("Tide"));
    }

    /**
     * The callback may fire on another thread, so the latch carries it back. The test fails if ten
     * seconds pass first.
     */
    private void process() throws InterruptedException {
        CountDownLatch completed = new CountDownLatch(1);
        TranslatorUtil.Process(context, new Runnable() {
            @Override
            public void run() {
                completed.countDown();
            }
        });
        assertTrue(completed.await(10, TimeUnit.SECONDS));
    }
}
