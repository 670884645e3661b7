/*
 * Top-level reply shape; Gson maps the JSON "data" object into its field.
 */
package zentevia.weather.tidle_app.Utils.translator_models;

public class TranslateResponse {
    public TranslateData data;
}
