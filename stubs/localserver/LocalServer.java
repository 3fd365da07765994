package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.zone.ZoneRules;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.iakovlev.timeshape.TimeZoneEngine;

/**
 * Replacement for the app's web server, which is not to be had here: one small HTTP server on
 * 127.0.0.1 that answers each request the app makes from the request itself. The request type is
 * the rt parameter, plain Base64, or the t parameter. The server time comes from the clock; forms
 * are kept, one line each, in forms.txt of the data folder, and the day a device was first seen in
 * devices.properties; the notifications put up are notifications.json of the data folder, in the
 * form the app's NotificationService reads ([] without it); report pages and sections are built
 * from the submitted data; a time zone is the civil zone of the point, by the timeshape library. Every licence,
 * subscription, purchase or expiry answer refuses: nothing is bought, no day of a licence remains.
 * The port comes from the setting app.server.port (default 8765), the data folder from
 * app.server.data (default server-data); tests may start it on port 0 and read getPort().
 */
public final class LocalServer {
    public static final String PORT_SETTING = "app.server.port";
    public static final String DATA_SETTING = "app.server.data";
    public static final int DEFAULT_PORT = 8765;
    static final String REFUSED = "REFUSED";
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static TimeZoneEngine zones;

    private final HttpServer server;
    private final File dataDir;

    public LocalServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        dataDir.mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        LocalServer server = new LocalServer(Integer.getInteger(PORT_SETTING, DEFAULT_PORT),
                new File(System.getProperty(DATA_SETTING, "server-data"))).start();
        System.out.println("Serving the app on http://127.0.0.1:" + server.getPort() + "/");
    }

    public LocalServer start() {
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String query = exchange.getRequestURI().getRawQuery();
            Map<String, String> params = params(query);
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("getPoruthamReport.php") && params.containsKey("input")) {
                String id = params.get("id");
                if (id == null) {
                    id = "M" + System.currentTimeMillis();
                    exchange.getResponseHeaders().set("Location", path + "?" + query + "&id=" + id + "#" + id);
                    send(exchange, 302, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "text/html; charset=utf-8", compatibilityPage(id, params.get("input")));
                }
                return;
            }
            if (path.endsWith("get-sample-pdf.php")) {
                send(exchange, 200, "application/pdf", samplePdf(params.getOrDefault("t", ""), params.getOrDefault("l", "")));
                return;
            }
            String type = path.endsWith("/timezone/json") ? "TIMEZONE" : requestType(params);
            if (type.isEmpty() && exchange.getRequestMethod().equals("POST")) {
                type = "ENQUIRY";
            }
            String text;
            switch (type) {
            case "SERVER-TIME":
                text = now();
                break;
            case "SERVER-INFO":
                text = serverInfo(params.getOrDefault("device_id", ""));
                break;
            case "APPEXPIRY":
                text = "{\"remaining\":0,\"notifyBefore\":3}";
                break;
            case "CHECK-SUBSCRIBE":
            case "CHECK-PREM-HORO-EXISTS":
                text = "FALSE";
                break;
            case "SUBSCRIBE":
            case "PREM-SUBSCRIBE":
            case "RESUBSCRIBE":
            case "RE-PREM-SUBSCRIBE":
            case "GENERATE":
            case "PROCESS":
            case "REGENERATE":
                text = REFUSED;
                break;
            case "GP-BTN-TEXTS":
                text = "{\"buy_horoscope\":\"Buy the full horoscope (%s)\",\"buy_premium_sub\":\"Premium subscription (%s)\","
                        + "\"buy_poruthamrep\":\"Buy the full matching report (%s)\"," + PRICES + "}";
                break;
            case "GP-BTN-CAPTS":
                text = "{\"buy_standard_sub\":{\"title\":\"30 days subscription - %s\",\"features\":"
                        + "[\"Every chart and table\",\"No daily time limit\"]},"
                        + "\"buy_premium_sub\":{\"title\":\"Premium subscription - %s\",\"features\":"
                        + "[\"Everything in the standard subscription\",\"The full horoscope report\"]},"
                        + "\"buy_standard_sub_inr\":\"INR 499\",\"buy_standard_sub_usd\":\"USD 7.99\"," + PRICES + "}";
                break;
            case "NOTF":
                text = notifications();
                break;
            case "UPD-EMAIL":
            case "SUPREQ":
            case "RATE-FEEDBACK":
            case "INSTALL-REFERRER":
                keepForm(type, query, body);
                text = "DONE";
                break;
            case "ENQUIRY":
                keepForm(type, query, body);
                text = "SUCCESS";
                break;
            case "FREE-HORO":
                text = freeHoroscope(body);
                break;
            // This branch answers in the form of Google's Time Zone API, but unlike that service
            // it checks no API key and ignores the optional language parameter. It reads only
            // location and timestamp.
            case "TIMEZONE":
                text = timeZone(params.getOrDefault("location", ""), params.getOrDefault("timestamp", ""));
                break;
            default:
                send(exchange, 404, "text/plain", ("UNKNOWN REQUEST " + type).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            send(exchange, 500, "text/plain", ("ERROR " + e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final String PRICES = "\"buy_horoscope_inr\":\"INR 250\",\"buy_horoscope_usd\":\"USD 4.99\","
            + "\"buy_premium_sub_inr\":\"INR 999\",\"buy_premium_sub_usd\":\"USD 14.99\","
            + "\"buy_porutham_inr\":\"INR 150\",\"buy_porutham_usd\":\"USD 2.99\"";

    /** The notifications the operator has put up in the data folder; none without the file. */
    private String notifications() throws IOException {
        File file = new File(dataDir, "notifications.json");
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "[]";
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    /** The query's parameters; a "?" before the first key, as in "??t=", belongs to the separator. */
    static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<String, String>();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = (eq < 0 ? pair : pair.substring(0, eq)).replaceFirst("^\\?+", "");
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (IllegalArgumentException | IOException notEncoded) {
                // a user's value that was sent as it is
            }
            params.put(key, value);
        }
        return params;
    }

    /** The rt value decoded from Base64 (a space from a "+" turned back), else the t value. */
    static String requestType(Map<String, String> params) {
        String rt = params.get("rt");
        if (rt != null) {
            try {
                String type = new String(Base64.getDecoder().decode(rt.trim().replace(' ', '+')), StandardCharsets.UTF_8);
                if (type.matches("[A-Z-]+")) {
                    return type;
                }
            } catch (IllegalArgumentException notBase64) {
                // a type sent as it is
            }
            return rt;
        }
        return params.getOrDefault("t", "");
    }

    private static String now() {
        return new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH).format(new Date());
    }

    /** The device's state: its trial started on the day it was first seen, and it has no subscription. */
    private synchronized String serverInfo(String deviceId) throws IOException {
        File file = new File(dataDir, "devices.properties");
        Properties devices = new Properties();
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                devices.load(in);
            }
        }
        String now = now();
        String installed = devices.getProperty(deviceId);
        if (installed == null) {
            installed = now;
            devices.setProperty(deviceId, installed);
            try (OutputStream out = new FileOutputStream(file)) {
                devices.store(out, "first request of each device");
            }
        }
        return "{\"current_server_date\":\"" + now + "\",\"last_server_date\":\"" + now + "\",\"installed_date\":\""
                + installed + "\",\"subscribed\":0,\"daily_quota_in_seconds\":1800,"
                + "\"total_offline_quota_in_seconds\":36000,\"trial_period_in_days\":15,\"offline_expired\":\"false\","
                + "\"mode\":\"TRIAL\",\"account_id\":\"" + json(deviceId) + "\",\"valid_days\":15,\"total_days\":30,"
                + "\"daily_limit_in_seconds\":1800}";
    }

    private synchronized void keepForm(String type, String query, String body) throws IOException {
        try (Writer out = new FileWriter(new File(dataDir, "forms.txt"), StandardCharsets.UTF_8, true)) {
            out.write(now() + "\t" + type + "\t" + (query == null ? "" : query) + "\t"
                    + body.replace("\r", "").replace("\n", "\\n") + "\n");
        }
    }

    /** The free report of the birth data posted as JSON: its id and its sections' markup. */
    private static String freeHoroscope(String request) {
        String name = field(request, "name");
        String dob = field(request, "dob");
        String weekday = "";
        try {
            weekday = new SimpleDateFormat("EEEE", Locale.ENGLISH)
                    .format(new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).parse(dob));
        } catch (ParseException noDate) {
            // the section then names no day
        }
        String details = "<p><b>" + escape(name) + "</b> (" + escape(field(request, "gender")) + "), born on " + escape(dob)
                + " at " + escape(field(request, "tob")) + " in " + escape(field(request, "placeName")) + " ("
                + escape(field(request, "latitude")) + ", " + escape(field(request, "longitude")) + ", time zone "
                + escape(field(request, "timeZone")) + ").</p>";
        String markup = section("S1", "Birth details", details, details,
                item("Name: " + name) + item("Date of birth: " + dob) + item("Time of birth: " + field(request, "tob")))
                + section("S2", "Day of birth", "<p>" + escape(name) + " was born on a " + weekday + ".</p>",
                        "<p>" + escape(name) + " was born on a " + weekday + ".</p>", "")
                + section("S3A", "Career and finance", "<p>The full report reads the career and finances of "
                        + escape(name) + " from this chart.</p>", "", "");
        return "{\"horoscopeId\":\"H" + System.currentTimeMillis() + "\",\"data\":\"" + json(markup) + "\"}";
    }

    private static String section(String id, String title, String preview, String content, String items) {
        return "<section><id>" + id + "</id><title>" + title + "</title><preview>" + escape(preview)
                + "</preview><content>" + escape(content) + "</content><items>" + items + "</items></section>";
    }

    private static String item(String title) {
        return "<item><title>" + title.replaceAll("[<>]", "") + "</title><value></value></item>";
    }

    private static byte[] compatibilityPage(String id, String input) {
        return ("<html><body><h2>Marriage compatibility report</h2><p>Reference Id: " + escape(id)
                + "</p><p>Details given: " + escape(input) + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** The raw offset of the mean time zone of the longitude, to the half hour. */
    private static String timeZone(String location, String timestamp) {
        String[] point = location.split(",");
        double latitude, longitude;
        try {
            latitude = Double.parseDouble(point[0].trim());
            longitude = Double.parseDouble(point[1].trim());
        } catch (RuntimeException noPoint) {
            return "{\"status\":\"INVALID_REQUEST\"}";
        }
        Instant at;
        try {
            at = Instant.ofEpochSecond(Long.parseLong(timestamp.trim()));
        } catch (RuntimeException noNumber) {
            // A missing or non-numeric timestamp falls back to the current instant here. Google's
            // service requires a timestamp and answers INVALID_REQUEST without one.
            at = Instant.now();
        }
        Optional<ZoneId> zone = zoneAt(latitude, longitude);
        if (!zone.isPresent())
            return "{\"status\":\"ZERO_RESULTS\"}";
        ZoneRules rules = zone.get().getRules();
        // An OK answer here holds only status, rawOffset and dstOffset. Google's service also
        // returns timeZoneId and timeZoneName, so a caller that reads either field finds nothing.
        return "{\"status\":\"OK\",\"rawOffset\":" + rules.getStandardOffset(at).getTotalSeconds()
                + ",\"dstOffset\":" + rules.getDaylightSavings(at).getSeconds() + "}";
    }

    /** The time zone of a point, from timeshape's engine, built at the first request (it takes a while). */
    private static synchronized Optional<ZoneId> zoneAt(double latitude, double longitude) {
        if (zones == null)
            zones = TimeZoneEngine.initialize();
        return zones.query(latitude, longitude);
    }

    /** A one-page PDF that names the sample asked for. */
    private static byte[] samplePdf(String type, String language) {
        String stream = "BT /F1 16 Tf 72 740 Td 24 TL (Sample " + ("por".equals(type) ? "marriage matching" : "horoscope")
                + " report) Tj T* (Language: " + language.replaceAll("[^A-Za-z0-9 -]", "") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 4 0 R >> >> "
                    + "/Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ENGLISH, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1)
                .append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A string or number field of a flat JSON object, or "". */
    private static String field(String json, String key) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[-0-9.]+)")
                .matcher(json);
        if (!m.find()) {
            return "";
        }
        if (m.group(2) == null) {
            return m.group(1);
        }
        Matcher esc = Pattern.compile("\\\\(u[0-9a-fA-F]{4}|.)").matcher(m.group(2));
        StringBuffer text = new StringBuffer();
        while (esc.find()) {
            String e = esc.group(1);
            char c = e.length() == 5 ? (char) Integer.parseInt(e.substring(1), 16)
                    : e.equals("n") ? '\n' : e.equals("t") ? '\t' : e.charAt(0);
            esc.appendReplacement(text, Matcher.quoteReplacement(String.valueOf(c)));
        }
        esc.appendTail(text);
        return text.toString();
    }

    /** Entity-escapes the markup characters, as the report's texts are written. */
    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String json(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < ' ') {
                out.append(String.format(Locale.ENGLISH, "\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
