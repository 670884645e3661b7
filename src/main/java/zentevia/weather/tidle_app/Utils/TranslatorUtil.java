/*
 * Keeps a table of fixed English UI words and their translations into the device language. Process
 * seeds each word as its own translation. It then sends all the words in one form POST to the
 * Google Cloud Translation endpoint on a background thread and writes the returned texts back by
 * position. GetTranslation reads the table. Lookups return null until Process has run, and the
 * callback runs when the worker finishes, whether or not the request succeeded.
 */
package zentevia.weather.tidle_app.Utils;

import android.content.Context;

import com.google.gson.Gson;

import zentevia.weather.tidle_app.R;
import zentevia.weather.tidle_app.Utils.translator_models.TranslateResponse;

import java.util.LinkedHashMap;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TranslatorUtil {

    public static String WORD_SearchYourLocation = "Search your location";
    public static String WORD_SearchLocation = "Search Location";
    public static String WORD_TideHeight = "Tide Sea-Level";
    public static String WORD_Time = "Time";
    public static String WORD_High = "High";
    public static String WORD_Low = "Low";
    public static String WORD_ForToday = "For Today";
    public static String WORD_ForWeek = "For Week";
    public static String WORD_SelectHeightMeasurementUnit = "Select Height Measurement Unit";
    public static String WORD_Meter = "Meter (m)";
    public static String WORD_Centimeter = "Centimeter (cm)";
    public static String WORD_Foot = "Foot (ft)";

    /**
     * Insertion order matters: it fixes the order of the q parameters sent and the order used to
     * match translations in the reply.
     */
    private static LinkedHashMap<String, String> WORD_TRANSLATION = new LinkedHashMap<>();

    public static String GetTranslation(String word) {
        // Returns null for any word not put into the map by Process.
        return WORD_TRANSLATION.get(word);
    }

    public static void Process(Context context, Runnable onCompleted) {
        WORD_TRANSLATION.put(WORD_TideHeight, "");
        WORD_TRANSLATION.put(WORD_Time, "");
        WORD_TRANSLATION.put(WORD_SearchYourLocation, "");
        WORD_TRANSLATION.put(WORD_SearchLocation, "");
        WORD_TRANSLATION.put(WORD_SelectHeightMeasurementUnit, "");
        WORD_TRANSLATION.put(WORD_Meter, "");
        WORD_TRANSLATION.put(WORD_Centimeter, "");
        WORD_TRANSLATION.put(WORD_Foot, "");
        WORD_TRANSLATION.put(WORD_ForToday, "");
        WORD_TRANSLATION.put(WORD_ForWeek, "");
        WORD_TRANSLATION.put(WORD_High, "");
        WORD_TRANSLATION.put(WORD_Low, "");

        // Replacing values of existing keys does not change the map's structure, so this loop is
        // allowed while iterating and keeps the order; the English text stays in place if
        // translation fails.
        for (String key : WORD_TRANSLATION.keySet()) {
            WORD_TRANSLATION.put(key, key);
        }

        // The blocking network call runs off the main thread, where Android would reject it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient().newBuilder().build();
                    MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded");

                    String postData = "";
                    for (String text : WORD_TRANSLATION.keySet()) {
                        // The first word gets "q=" and later ones "&q=", e.g. "q=Tide
                        // Sea-Level&q=Time&...".
                        postData += postData.isEmpty() ? "q=" + text : "&q=" + text;
                    }

                    // The target is the default locale's language code, such as "fr" for a French
                    // locale.
                    postData += "&source=en&target=" + Locale.getDefault().getLanguage() + "&key=" + context.getString(R.string.translation_api_key);

                    RequestBody body = RequestBody.create(mediaType, postData);
                    Request request = new Request.Builder()
                            .url("https://translation.googleapis.com/language/translate/v2")
                            .method("POST", body)
                            .addHeader("Content-Type", "application/x-www-form-urlencoded")
                            .build();
                    Response response = client.newCall(request).execute();

                    String pResponse = response.body().string();

                    TranslateResponse translated = new Gson().fromJson(pResponse, TranslateResponse.class);
                    if (translated != null && translated.data != null && translated.data.translations != null) {
                        int index = 0;
                        for (String key : WORD_TRANSLATION.keySet()) {
                            // Each translation is assigned to the key at the same position in
                            // iteration order.
                            WORD_TRANSLATION.put(key, translated.data.translations.get(index).translatedText);
                            index += 1;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // Runs on the worker thread, not the UI thread, after success or any caught
                    // error.
                    onCompleted.run();
                }
            }
        }).start();
    }


}
