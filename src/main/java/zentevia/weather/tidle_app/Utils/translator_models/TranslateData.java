/*
 * Gson fills the translations list from the reply's data object.
 */
package zentevia.weather.tidle_app.Utils.translator_models;

import java.util.ArrayList;
import java.util.List;

public class TranslateData {
    public List<TranslationText> translations = new ArrayList<>();
}
