// Stand-in for the two web services the app calls, for runs and tests only: api.stormglass.io's
// sea levels and translation.googleapis.com's translations, served over HTTPS on 127.0.0.1:443.
// The names reach it through -Djdk.net.hosts.file=stubs/hosts; its key is the build's keystore,
// which the client trusts as javax.net.ssl.trustStore. TLS comes from the default provider, as the
// JDK's own cannot start beside Robolectric's Conscrypt.
package standins;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class WebServices {

    /**
     * Starts the server once per JVM; later calls do nothing.
     */
    public static synchronized void start() throws Exception {
        if (System.getProperties().putIfAbsent("standins.started", "true") != null) return;

        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/v2/tide/sea-level/point", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Only the header's presence is checked, so any key passes, unlike the real
                // service, which rejects an invalid key.
                if (exchange.getRequestHeaders().getFirst("Authorization") == null) {
                    reply(exchange, 403, Map.of("errors", Map.of("key", "API key is invalid")));
                    return;
                }
                Map<String, List<String>> query = params(exchange.getRequestURI().getRawQuery());
                double lat = Double.parseDouble(query.get("lat").get(0));
                double lng = Double.parseDouble(query.get("lng").get(0));
                LocalDateTime end = LocalDate.parse(query.get("end").get(0)).atStartOfDay();
                List<Map<String, Object>> data = new ArrayList<>();
                for (LocalDateTime time = LocalDate.parse(query.get("start").get(0)).atStartOfDay(); !time.isAfter(end); time = time.plusHours(1)) {
                    // A semidiurnal tide: a 12.42-hour wave whose phase follows the longitude and
                    // whose range grows away from the equator.
                    double hours = time.toEpochSecond(ZoneOffset.UTC) / 3600.0;
                    // Levels come from this formula, not measurements: at latitude 45 the
                    // amplitude is 0.5 + 45/90 = 1.0.
                    double level = (0.5 + Math.abs(lat) / 90) * Math.cos(2 * Math.PI * hours / 12.42 + Math.toRadians(lng));
                    data.add(Map.of("sg", Math.round(level * 1000) / 1000.0, "time", time + ":00+00:00"));
                }
                reply(exchange, 200, Map.of("data", data));
            }
        });
        server.createContext("/language/translate/v2", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, List<String>> form = params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                String source = form.getOrDefault("source", List.of("")).get(0);
                String target = form.getOrDefault("target", List.of("")).get(0);
                if (form.getOrDefault("key", List.of("")).get(0).isEmpty() || target.isEmpty()) {
                    reply(exchange, 400, Map.of("error", Map.of("code", 400, "message", "Invalid Value")));
                    return;
                }
                List<Map<String, String>> translations = new ArrayList<>();
                for (String q : form.get("q")) {
                    // Nothing is translated: each text comes back prefixed with the target code,
                    // as in "fr: Hello", and without the detectedSourceLanguage Google gives when
                    // source is omitted.
                    translations.add(Map.of("translatedText", target.equals(source) ? q : target + ": " + q));
                }
                reply(exchange, 200, Map.of("data", Map.of("translations", translations)));
            }
        });
        server.start();
    }

    /**
     * Splits a query or form body into its decoded values, a list for each name in order.
     */
    private static Map<String, List<String>> params(String encoded) {
        Map<String, List<String>> params = new HashMap<>();
        for (String pair : encoded.split("&")) {
            String[] nameValue = pair.split("=", 2);
            String name = URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8);
            if (!params.containsKey(name)) params.put(name, new ArrayList<String>());
            params.get(name).add(nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    private static void reply(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
