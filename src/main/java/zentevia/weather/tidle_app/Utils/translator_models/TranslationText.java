/*
 * Holds one translated string, matched by position to a requested word.
 */
package zentevia.weather.tidle_app.Utils.translator_models;

public class TranslationText {
    public String translatedText;
}
