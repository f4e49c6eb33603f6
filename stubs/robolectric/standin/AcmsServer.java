package standin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the ACMS server: the HTTP API of com.melteza.sdk.APIInterface (parameters, force_update,
 * virtual_card/activate_credential, card_template, notification_history, update_device_token, status/{code}) on
 * 127.0.0.1 at a free port. It answers from what it was given: activation codes (each a card with fresh keys),
 * templates, parameters, the required app version and card state changes; it keeps the device tokens it is sent.
 * Activation answers and notification history are encrypted as the SDK decrypts them (CardKeyUtils): AES/ECB over
 * zero-padded JSON under the key of stubs/native/keys.key (the native `keys` stand-in's key), the card's BLE, NFC
 * and connect keys also under its QR key inside (the answer carries a version).
 */
public class AcmsServer {
    /** A card the server issued for an activation code; fields may be changed before the code is used. */
    public static class Card {
        public String code, cardNumber, cardType = "Wiegand", firstName = "Card", lastName, cardTemplateId;
        public String bleKey = key(), nfcKey = key(), qrKey = key(), connectKey = key(), validFrom, validTill;
        public int wiegandBits = 26;
        /** For a Biometric card: its bio types as JSON, e.g. [{"bioType":"1","amount":1}]. */
        public String bioTypes;
        /** Set when activated; state is null or Renew, Delete, Lost, Revoke (with actionTime). */
        public String hardwareId, state, actionTime;
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private final Map<String, Card> cards = new ConcurrentHashMap<>();
    private final Map<String, String[]> templates = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> parameters = new ConcurrentHashMap<>();
    private volatile String requiredVersion = "0";
    private final byte[] secret;
    private HttpServer http;

    public AcmsServer() {
        try {
            secret = Files.readAllLines(Paths.get("stubs/native/keys.key")).stream()
                    .filter(l -> !l.startsWith("#") && !l.isBlank()).findFirst().get().trim().getBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public AcmsServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/acms/", this::handle);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL the app's "ACMSServer" setting takes. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/acms/";
    }

    /**
     * Points the app at this server as the setting would after a QR scan: writes the "ACMSServer" preference
     * (pref_app, as CredentialVerification.setACMSServer does), before the SDK's first getInstance (each test's
     * fresh start, NewProcess, drops the kept one), so that it fetches parameters and sends the token here.
     */
    public void pointApp(Context context) {
        context.getSharedPreferences("pref_app", Context.MODE_PRIVATE).edit().putString("ACMSServer", url()).commit();
    }

    /** Issues an activation code: one card with a fresh number and keys, valid from yesterday for a year. */
    public Card issueCode(String code) {
        Card card = new Card();
        card.code = code;
        card.cardNumber = String.valueOf(1_000_000 + RANDOM.nextInt(60_000_000));
        card.lastName = code;
        card.validFrom = time(-86_400_000L);
        card.validTill = time(365 * 86_400_000L);
        cards.put(code, card);
        return card;
    }

    public Card card(String code) {
        return cards.get(code);
    }

    /** Marks a card Renew (with its new validTill), Delete, Lost or Revoke, now; notification_history and push tell it. */
    public void mark(Card card, String state, String validTill) {
        card.state = state;
        card.actionTime = time(1000);
        if (validTill != null) card.validTill = validTill;
    }

    /**
     * The push (FCM data) the server sends for a marked card, as MyFirebaseInstanceIDService reads it: cardDetails, a
     * JSON array of {action, actionTime, cardNumber, validTill}; the notification's title and body.
     */
    public Map<String, String> push(Card card) {
        JsonObject entry = new JsonObject();
        entry.addProperty("action", card.state);
        entry.addProperty("actionTime", card.actionTime);
        entry.addProperty("cardNumber", card.cardNumber);
        entry.addProperty("validTill", card.validTill);
        JsonArray details = new JsonArray();
        details.add(entry);
        return Map.of("cardDetails", details.toString(), "title", "Credential " + card.state,
                "body", "Card " + card.cardNumber + ": " + card.state + (card.state.equals("Renew") ? " till " + card.validTill : ""));
    }

    /** A card template the server holds: its name, background image (Base64, as the card view decodes it) and text colour. */
    public void addTemplate(String id, String name, String backgroundImage, String textColor) {
        templates.put(id, new String[]{name, backgroundImage, textColor});
    }

    /** Device tokens sent to the server, by hardware id. */
    public Map<String, String> tokens() {
        return tokens;
    }

    /** A server parameter: qrRefreshInterval, bioCodeRefreshInterval, enableAutoDetection, enableCardMode. */
    public void setParameter(String name, String value) {
        parameters.put(name, value);
    }

    public void setRequiredVersion(String version) {
        requiredVersion = version;
    }

    /** Runs the main looper until the condition holds (10 s at most), while the server answers on other threads. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (!done.getAsBoolean()) throw new AssertionError("condition not met in 10 s");
    }

    /** Dates as the SDK reads them: UTC "yyyy-MM-dd HH:mm:ss", offset by millis from now. */
    public static String time(long offsetMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    private static String key() {
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) key.append("ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789".charAt(RANDOM.nextInt(57)));
        return key.toString();
    }

    private static byte[] aes(byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        byte[] padded = new byte[(data.length + 15) / 16 * 16];
        System.arraycopy(data, 0, padded, 0, data.length);
        return cipher.doFinal(padded);
    }

    private String seal(byte[] data) throws Exception {
        return Base64.getEncoder().encodeToString(aes(data, secret));
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        int status = 200;
        try {
            String path = exchange.getRequestURI().getPath().substring("/acms/".length());
            String query = exchange.getRequestURI().getRawQuery();
            String method = exchange.getRequestMethod();
            JsonObject body = "GET".equals(method) ? null
                    : JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (path.equals("parameters") && method.equals("GET")) {
                answer.add("data", new Gson().toJsonTree(parameters));
            } else if (path.equals("force_update") && method.equals("GET")) {
                JsonObject data = new JsonObject();
                data.addProperty("androidIdAppForceUpdateVersion", requiredVersion);
                answer.add("data", data);
            } else if (path.equals("virtual_card/activate_credential") && method.equals("PATCH")) {
                activate(body, answer);
            } else if (path.equals("virtual_card/card_template") && method.equals("GET") && templates.containsKey(param(query, "id"))) {
                answer.add("data", template(param(query, "id")));
            } else if (path.equals("virtual_card/notification_history") && method.equals("GET")) {
                JsonArray list = new JsonArray();
                for (Card card : cards.values()) {
                    if (card.state != null && card.hardwareId != null && card.hardwareId.equals(param(query, "hardwareId"))) {
                        JsonObject entry = new JsonObject();
                        entry.addProperty("actionTime", card.actionTime);
                        entry.addProperty("cardNumber", card.cardNumber);
                        entry.addProperty("status", card.state);
                        entry.addProperty("validTill", card.validTill);
                        list.add(entry);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("cardDetail", list);
                answer.addProperty("data", seal(data.toString().getBytes(StandardCharsets.UTF_8)));
            } else if (path.equals("virtual_card/update_device_token") && method.equals("PUT")) {
                String hardwareId = text(body, "hardwareId"), token = text(body, "deviceToken");
                if (hardwareId.isEmpty()) answer.addProperty("code", "CMAE0510");
                else if (token.isEmpty()) answer.addProperty("code", "CMAE0283");
                else tokens.put(hardwareId, token);
            } else if (path.startsWith("virtual_card/status/") && method.equals("GET")
                    && cards.containsKey(URLDecoder.decode(path.substring(20), StandardCharsets.UTF_8))) {
                Card card = cards.get(URLDecoder.decode(path.substring(20), StandardCharsets.UTF_8));
                JsonObject data = new JsonObject();
                data.addProperty("Status", card.state != null ? card.state : card.hardwareId != null ? "Activated" : "Issued");
                answer.add("data", data);
            } else {
                status = 404;
            }
        } catch (Exception e) {
            status = 500;
            answer.addProperty("message", String.valueOf(e));
        }
        if (status == 200 && !answer.has("code")) answer.addProperty("code", "CMAI0000");
        byte[] out = status == 404 ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    /** CMAE0117 unknown code, CMAE0118 already used, CMAE0158 card expired; else the card, encrypted. */
    private void activate(JsonObject body, JsonObject answer) throws Exception {
        Card card = cards.get(text(body, "activationCode"));
        if (card == null) {
            answer.addProperty("code", "CMAE0117");
        } else if (card.hardwareId != null) {
            answer.addProperty("code", "CMAE0118");
        } else if (card.validTill != null && card.validTill.compareTo(time(0)) < 0) {
            answer.addProperty("code", "CMAE0158");
        } else {
            card.hardwareId = text(body, "hardwareId");
            byte[] qr = card.qrKey.getBytes();
            JsonObject detail = new JsonObject();
            for (String[] f : new String[][]{{"cardNumber", card.cardNumber}, {"cardType", card.cardType},
                    {"displayCardNumber", card.cardNumber}, {"firstName", card.firstName}, {"lastName", card.lastName},
                    {"validFrom", card.validFrom}, {"validTill", card.validTill}, {"cardTemplateId", card.cardTemplateId},
                    {"qrKey", seal(qr)}, {"bleKey", seal(aes(card.bleKey.getBytes(), qr))},
                    {"nfcKey", seal(aes(card.nfcKey.getBytes(), qr))}, {"connectKey", seal(aes(card.connectKey.getBytes(), qr))}}) {
                detail.addProperty(f[0], f[1]);
            }
            detail.addProperty("wiegandBits", card.wiegandBits);
            detail.addProperty("hexCardNumber", Long.toHexString(Long.parseLong(card.cardNumber)));
            if (card.bioTypes != null) detail.add("bioTypes", JsonParser.parseString(card.bioTypes));
            JsonObject data = new JsonObject();
            data.add("cardDetail", detail);
            answer.addProperty("data", seal(data.toString().getBytes(StandardCharsets.UTF_8)));
            answer.addProperty("version", "2");
        }
    }

    private JsonObject template(String id) {
        String[] t = templates.get(id);
        JsonObject template = new JsonObject(), background = new JsonObject(), elements = new JsonObject();
        template.addProperty("id", id);
        template.addProperty("templateName", t[0]);
        template.addProperty("version", "1");
        template.addProperty("textColor", t[2]);
        background.addProperty("name", t[0]);
        background.addProperty("image", t[1]);
        template.add("background", background);
        int y = 0;
        for (String name : new String[]{"name", "personnelId", "department", "designation", "personnelImage", "cardNumber"}) {
            JsonObject element = new JsonObject(), position = new JsonObject(), style = new JsonObject();
            element.addProperty("type", name.equals("personnelImage") ? "image" : "text");
            element.addProperty("label", name);
            element.addProperty("content", "");
            element.addProperty("visible", true);
            position.addProperty("x", "0");
            position.addProperty("y", String.valueOf(y += 20));
            style.addProperty("color", t[2]);
            style.addProperty("bold", false);
            element.add("position", position);
            element.add("style", style);
            elements.add(name, element);
        }
        template.add("elements", elements);
        JsonObject data = new JsonObject();
        data.add("template", template);
        return data;
    }

    private static String text(JsonObject body, String name) {
        return body == null || !body.has(name) || body.get(name).isJsonNull() ? "" : body.get(name).getAsString();
    }

    private static String param(String query, String name) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
        }
        return "";
    }
}
