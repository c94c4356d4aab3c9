// Stand-in for the maker's backend (a server that can't be had): a small HTTP server on this
// machine that answers the calls of ZallelinApi from what the app sends it. It keeps accounts,
// verification codes, profiles and avatars, SOS contacts, uploaded data, events, teams and likes
// in memory, checks the signature NetWorkUtil.addSHA1 adds, and computes the rankings and growth
// records from the uploads. Run it with `java server.BackendServer [port]`; NetWorkUtil sends the
// app's requests here when the system property zallelin.server names it.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {

    static final int OK = 1;
    static final int WRONG_PASSWORD = 1013;
    static final int USER_MISSING = 1012;
    static final int PHONE_EXISTS = 1015;
    static final int BAD_SIGNATURE = 1500;
    static final int WRONG_CODE = 1368;
    /** queryDeviceVersion's code for "a newer firmware is out". */
    static final int NEW_FIRMWARE = 1052;
    static final int NO_UPDATE = 1051;

    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String APP_SECRET = "YOUR_APP_SECRET";

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> accounts = new ConcurrentHashMap<>();
    private final Map<String, byte[]> avatars = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> contacts = new ArrayList<>();
    /** uid -> day (yyyyMMdd) -> {step, distance, activeTime} */
    private final Map<String, Map<String, double[]>> days = new ConcurrentHashMap<>();
    private final List<JsonObject> uploads = new ArrayList<>();
    private final List<Map<String, Object>> events = new ArrayList<>();
    private final Map<Long, List<String>> joined = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> teams = new ArrayList<>();
    /** team id/act id -> the users who like the team in the event */
    private final Map<String, java.util.Set<String>> teamLikes = new ConcurrentHashMap<>();
    /** team id -> uid -> nickname, as the members joined */
    private final Map<Long, Map<String, String>> teamMembers = new ConcurrentHashMap<>();
    /** requests to join an event, each the event with the applicant */
    private final List<Map<String, Object>> audits = new ArrayList<>();
    /** the newest app: version, address, notes */
    private String[] newestApp = {"1.1.9", "", ""};
    /** the newest firmware: version, address; none at first */
    private Map<String, Object> newestFirmware;
    private final Map<String, String> stravaLastTime = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> places = new ArrayList<>();
    private int nextId = 1;
    private static final java.text.SimpleDateFormat NOW = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);

    public BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        Map<String, Object> team = new LinkedHashMap<>();
        team.put("id", 1L);
        team.put("name", "Morning Runners");
        team.put("nickname", "captain");
        team.put("tag", "run");
        team.put("liveness", 0);
        teams.add(team);
        teamMembers.put(1L, new ConcurrentHashMap<>());
        // The teams' contest, a month from now on; a member meets its standard with 3 km in a day.
        Map<String, Object> pk = new LinkedHashMap<>();
        pk.put("actId", (long) nextId++);
        pk.put("title", "Team PK");
        pk.put("type", "pk");
        pk.put("start", NOW.format(new java.util.Date()));
        pk.put("end", NOW.format(new java.util.Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000)));
        pk.put("number", 0L);
        pk.put("joinNumber", 0L);
        pk.put("availably", 1L);
        pk.put("createrUid", 0L);
        pk.put("standard", 3.0);
        events.add(pk);
        Map<String, Object> park = new LinkedHashMap<>();
        park.put("name", "City Park");
        park.put("vicinity", "1 Park Road");
        places.add(park);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** The address the app is pointed at: http://127.0.0.1:port */
    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Puts out a new firmware of the watch, which the check with the watch's version offers to older ones. */
    public void publishFirmware(String version) {
        newestFirmware = new LinkedHashMap<>();
        newestFirmware.put("version", version);
        newestFirmware.put("url", keepFile("JC1810_" + version + ".zip", "firmware".getBytes(StandardCharsets.UTF_8)));
    }

    /** Puts out a new version of the app, which the update check offers to older ones. */
    public void publishApp(String version, String url, String content) {
        newestApp = new String[]{version, url, content};
    }

    private Map<String, Object> appUpdate() {
        Map<String, Object> update = new LinkedHashMap<>();
        update.put("version", newestApp[0]);
        update.put("url", newestApp[1]);
        update.put("content", newestApp[2]);
        return update;
    }

    /** Whether a dotted version is above another, number by number. */
    private static boolean newer(String version, String than) {
        String[] a = version.split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].replaceAll("\\D", "0")) : 0;
            int y = i < b.length && !b[i].isEmpty() ? Integer.parseInt(b[i].replaceAll("\\D", "0")) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    /** Whether an upload of this data type came in. */
    public boolean received(String dataType) {
        return uploads.stream().anyMatch(upload -> upload.has("dataType") && dataType.equals(upload.get("dataType").getAsString()));
    }

    /** The verification code last sent to a phone or an e-mail address. */
    public String codeFor(String account) {
        return codes.get(account);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.start();
        System.out.println("backend stand-in on " + server.address());
    }

    // ---- plumbing ----

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new TreeMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException e) {
                params.put(key, value);
            }
        }
        return params;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static String sha1(Map<String, String> params) {
        StringBuilder joined = new StringBuilder();
        for (String value : new TreeMap<>(params).values()) {
            joined.append(value);
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(joined.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The signature of addSHA1: the hash of every field and the secret, without the sign itself. */
    private static boolean signed(Map<String, String> params) {
        String sign = params.get("sign");
        if (sign == null || !APP_KEY.equals(params.get("appkey"))) {
            return false;
        }
        Map<String, String> fields = new TreeMap<>(params);
        fields.remove("sign");
        fields.put("secret", APP_SECRET);
        return sign.equals(sha1(fields));
    }

    private Map<String, Object> reply(int code, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msgCode", code);
        reply.put("msgInfo", code == OK ? "ok" : "error " + code);
        reply.put("data", data);
        return reply;
    }

    private void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            byte[] body = read(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String text = new String(body, StandardCharsets.UTF_8);
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parse(text));
            }
            if (path.startsWith("/files/")) {
                byte[] file = avatars.get(path.substring("/files/".length()));
                send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file, "image/jpeg");
                return;
            }
            Object answer;
            synchronized (this) {
                answer = route(path, params, type, body, text);
            }
            send(exchange, 200, gson.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json");
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static boolean signedPath(String path) {
        return path.contains("/intlsso/user/") || path.contains("/intlsso/sms/");
    }

    private Object route(String path, Map<String, String> p, String type, byte[] body, String text) {
        if (signedPath(path) && !signed(p)) {
            return reply(BAD_SIGNATURE, null);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.contains("/sms/")) {
            return sendCode(p);
        } else if (path.endsWith("/user/register")) {
            return register(p);
        } else if (path.endsWith("/user/login") || path.endsWith("/user/loginAuth")) {
            return login(p);
        } else if (path.endsWith("/user/retrieve")) {
            return retrieve(p);
        } else if (path.endsWith("/userInfo/query")) {
            Map<String, Object> account = accounts.get(p.get("uid"));
            return account == null ? reply(USER_MISSING, null) : reply(OK, profile(account));
        } else if (path.endsWith("/userInfo/save")) {
            return saveProfile(p);
        } else if (path.endsWith("/userInfo/avatar")) {
            return saveAvatar(type, body);
        } else if (path.contains("/sos/")) {
            return sos(name, p);
        } else if (path.endsWith("/data/save") || path.endsWith("/data/saveGps")) {
            return upload(new JsonParser().parse(text).getAsJsonObject());
        } else if (path.endsWith("/rank/activity/day")) {
            return reply(OK, rank(digits(p.get("day"))));
        } else if (path.endsWith("/rank/activity/month")) {
            return reply(OK, rank(null));
        } else if (path.endsWith("/firmware/v2/update")) {
            // The app sends the watch's version without its dots.
            return newestFirmware != null && newer(String.valueOf(newestFirmware.get("version")).replace(".", ""), p.getOrDefault("version", ""))
                    ? reply(NEW_FIRMWARE, newestFirmware) : reply(NO_UPDATE, null);
        } else if (path.endsWith("/appupdate/query")) {
            return newer(newestApp[0], p.getOrDefault("version", "")) ? reply(NEW_FIRMWARE, appUpdate()) : reply(NO_UPDATE, null);
        } else if (path.endsWith("/resource/updategps")) {
            return reply(OK, address() + "/files/cep_pak.bin");
        } else if (path.endsWith("/activites/uploadPoster")) {
            return reply(OK, keepFile("poster" + nextId++ + ".jpg", parts(type, body).get("file")));
        } else if (path.contains("/activites/") || path.endsWith("/queryBanner")) {
            return events(name, p);
        } else if (path.contains("/team/")) {
            return teams(name, p);
        } else if (path.contains("/growth/")) {
            return growth(name, p);
        } else if (path.contains("/strava/")) {
            if (name.startsWith("save")) {
                stravaLastTime.put(String.valueOf(p.get("uid")), String.valueOf(p.get("time")));
            }
            return reply(OK, stravaLastTime.get(String.valueOf(p.get("uid"))));
        } else if (path.contains("/maps/api/")) {
            Map<String, Object> found = new LinkedHashMap<>();
            // The status is "OK" even when the result list is empty, while Google's Geocoding and
            // Places web services answer "ZERO_RESULTS" when nothing matches.
            found.put("status", "OK");
            found.put("results", path.contains("/geocode/") ? geocode(p.getOrDefault("address", "")) : places);
            return found;
        }
        // Logs, feedback, third-party accounts and push registration are kept and acknowledged.
        uploads.add(gson.toJsonTree(p).getAsJsonObject());
        return reply(OK, null);
    }

    // ---- accounts ----

    private static String account(Map<String, String> p) {
        return p.get("phone") != null ? p.get("phone") : p.get("userEmail");
    }

    private Object sendCode(Map<String, String> p) {
        String account = account(p);
        if (account == null || account.isEmpty()) {
            return reply(1224, null);
        }
        // The code is only stored, for register, retrieve and codeFor to read; nothing is sent to
        // the phone or e-mail address here, while the real service delivers the code to the user.
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(account, code);
        return reply(OK, null);
    }

    private Map<String, Object> find(String account) {
        for (Map<String, Object> user : accounts.values()) {
            if (account.equals(user.get("account"))) {
                return user;
            }
        }
        return null;
    }

    private Object register(Map<String, String> p) {
        String account = account(p);
        if (account == null || p.get("userpwd") == null) {
            return reply(WRONG_PASSWORD, null);
        }
        if (!String.valueOf(p.get("smsCode")).equals(codes.get(account))) {
            return reply(WRONG_CODE, null);
        }
        if (find(account) != null) {
            return reply(PHONE_EXISTS, null);
        }
        Map<String, Object> user = new LinkedHashMap<>();
        String uid = String.valueOf(100000 + nextId++);
        user.put("uid", uid);
        user.put("account", account);
        user.put("userpwd", p.get("userpwd"));
        user.put("nikeName", "");
        user.put("gender", "male");
        user.put("birthday", "1990-01-01");
        user.put("stature", 170);
        user.put("weight", 65);
        user.put("avatar", "");
        accounts.put(uid, user);
        codes.remove(account);
        return reply(OK, null);
    }

    private Object login(Map<String, String> p) {
        String account = account(p);
        Map<String, Object> user = account == null ? null : find(account);
        if (user == null) {
            return reply(USER_MISSING, null);
        }
        if (!user.get("userpwd").equals(p.get("userpwd"))) {
            return reply(WRONG_PASSWORD, null);
        }
        return reply(OK, user.get("uid"));
    }

    private Object retrieve(Map<String, String> p) {
        String account = account(p);
        Map<String, Object> user = account == null ? null : find(account);
        if (user == null) {
            return reply(USER_MISSING, null);
        }
        if (!String.valueOf(p.get("smsCode")).equals(codes.get(account))) {
            return reply(WRONG_CODE, null);
        }
        user.put("userpwd", p.get("userpwd"));
        return reply(OK, null);
    }

    private static Map<String, Object> profile(Map<String, Object> user) {
        Map<String, Object> profile = new LinkedHashMap<>(user);
        profile.remove("userpwd");
        profile.remove("account");
        return profile;
    }

    private Object saveProfile(Map<String, String> p) {
        Map<String, Object> user = accounts.get(p.get("uid"));
        if (user == null) {
            return reply(USER_MISSING, null);
        }
        if (p.containsKey("nickname")) {
            user.put("nikeName", p.get("nickname"));
        }
        for (String field : new String[]{"birthday", "gender"}) {
            if (p.containsKey(field)) {
                user.put(field, p.get(field));
            }
        }
        for (String field : new String[]{"stature", "weight"}) {
            if (p.containsKey(field)) {
                user.put(field, (int) Double.parseDouble(p.get(field)));
            }
        }
        return reply(OK, null);
    }

    /** A multipart upload: the file part's bytes, kept under the uid part's value. */
    /** A multipart body's parts by name; the file's content under "file". */
    private static Map<String, byte[]> parts(String type, byte[] body) {
        String boundary = type == null ? "" : type.substring(type.indexOf("boundary=") + 9);
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        for (String part : raw.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            int name = head.indexOf("name=\"") + 6;
            parts.put(head.contains("filename=") ? "file" : head.substring(name, head.indexOf('"', name)),
                    content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    /** Keeps an uploaded image and answers the address it is served at. */
    private String keepFile(String fileName, byte[] file) {
        avatars.put(fileName, file == null ? new byte[0] : file);
        return address() + "/files/" + fileName;
    }

    private Object saveAvatar(String type, byte[] body) {
        Map<String, byte[]> parts = parts(type, body);
        String uid = parts.containsKey("uid") ? new String(parts.get("uid"), StandardCharsets.ISO_8859_1).trim() : "";
        String url = keepFile(uid + ".jpg", parts.get("file"));
        Map<String, Object> user = accounts.get(uid);
        if (user != null) {
            user.put("avatar", url);
        }
        return reply(OK, url);
    }

    // ---- SOS contacts ----

    private Object sos(String name, Map<String, String> p) {
        switch (name) {
            case "add": {
                Map<String, Object> contact = new LinkedHashMap<>();
                contact.put("id", nextId++);
                contact.put("uid", p.get("uid"));
                contact.put("phone", p.get("phone"));
                contact.put("remake", p.get("remake") != null ? p.get("remake") : p.get("uname"));
                contacts.add(contact);
                break;
            }
            case "update":
                for (Map<String, Object> contact : contacts) {
                    if (String.valueOf(contact.get("id")).equals(p.get("id"))) {
                        contact.put("phone", p.get("phone"));
                        contact.put("remake", p.get("remake") != null ? p.get("remake") : p.get("uname"));
                    }
                }
                break;
            case "delete":
                contacts.removeIf(contact -> String.valueOf(contact.get("id")).equals(p.get("id")));
                break;
            default:
                break;
        }
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> contact : contacts) {
            if (p.get("uid") == null || String.valueOf(contact.get("uid")).equals(p.get("uid"))) {
                mine.add(contact);
            }
        }
        return reply(OK, mine);
    }

    /** The known places whose name or address holds the text, as the geocoder lists them. */
    private List<Map<String, Object>> geocode(String text) {
        // This searches only the places list, with a case-insensitive substring match on name and
        // vicinity, while Google's Geocoding API resolves any address. Its results also lack the
        // geometry field that Google's results always carry.
        List<Map<String, Object>> results = new ArrayList<>();
        for (Map<String, Object> place : places) {
            String name = String.valueOf(place.get("name"));
            String address = String.valueOf(place.get("vicinity"));
            if ((name + " " + address).toLowerCase().contains(text.toLowerCase())) {
                Map<String, Object> component = new LinkedHashMap<>();
                component.put("long_name", name);
                component.put("short_name", name);
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("address_components", java.util.Collections.singletonList(component));
                result.put("formatted_address", address);
                results.add(result);
            }
        }
        return results;
    }

    // ---- uploads, rankings, growth ----

    private static String digits(String date) {
        return date == null ? null : date.replaceAll("\\D", "");
    }

    /** Keeps an upload; a day's totals (dataType totalSportData) count for the rankings. */
    private Object upload(JsonObject upload) {
        uploads.add(upload);
        String uid = upload.has("uid") ? upload.get("uid").getAsString() : "";
        if (upload.has("dataType") && "totalSportData".equals(upload.get("dataType").getAsString())) {
            Map<String, double[]> mine = days.computeIfAbsent(uid, k -> new TreeMap<>());
            for (JsonElement element : upload.getAsJsonArray("dataTotal")) {
                JsonObject day = element.getAsJsonObject();
                JsonArray detail = day.getAsJsonArray("dataDetail");
                double step = Double.parseDouble(detail.get(0).getAsString());
                double activeTime = Double.parseDouble(detail.get(1).getAsString());
                double distance = Double.parseDouble(detail.get(2).getAsString());
                mine.put(digits(day.get("time").getAsString()), new double[]{step, distance, activeTime});
            }
        }
        return reply(OK, null);
    }

    /** The ranking by distance of one day (yyyyMMdd), or of all days together when day is null. */
    private List<Map<String, Object>> rank(String day) {
        return rank(day, null);
    }

    /** With an event, the ranking of its members by their days from its start to its end. */
    private List<Map<String, Object>> rank(String day, Map<String, Object> event) {
        List<Map<String, Object>> rows = new ArrayList<>();
        String from = event == null ? "" : digits(String.valueOf(event.get("start"))).substring(0, 8);
        String to = event == null ? "" : digits(String.valueOf(event.get("end"))).substring(0, 8);
        for (Map.Entry<String, Map<String, double[]>> entry : days.entrySet()) {
            if (event != null && !members(event).contains(entry.getKey())) {
                continue;
            }
            double step = 0, distance = 0, activeTime = 0;
            int counted = 0;
            for (Map.Entry<String, double[]> d : entry.getValue().entrySet()) {
                if ((day == null || day.equals(d.getKey()))
                        && (event == null || d.getKey().compareTo(from) >= 0 && d.getKey().compareTo(to) <= 0)) {
                    step += d.getValue()[0];
                    distance += d.getValue()[1];
                    activeTime += d.getValue()[2];
                    counted++;
                }
            }
            if (counted == 0) {
                continue;
            }
            Map<String, Object> user = accounts.get(entry.getKey());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uid", Long.parseLong(entry.getKey().isEmpty() ? "0" : entry.getKey()));
            row.put("nickname", user == null ? "" : user.get("nikeName"));
            row.put("step", (int) step);
            row.put("distance", distance);
            row.put("activeTime", (int) activeTime);
            row.put("days", counted);
            // The pace a km as the app reads it: minutes, and the seconds times 256 (5'43" is 5 + 43 * 256).
            int pace = distance > 0 ? (int) (activeTime * 60 / distance) : 0;
            row.put("pace", pace / 60 + pace % 60 * 256);
            rows.add(row);
        }
        rows.sort(Comparator.comparingDouble((Map<String, Object> row) -> (Double) row.get("distance")).reversed());
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("rank", i + 1);
        }
        return rows;
    }

    private Object growth(String name, Map<String, String> p) {
        Map<String, double[]> mine = days.getOrDefault(String.valueOf(p.get("uid")), new HashMap<>());
        double mileage = 0, duration = 0;
        for (double[] day : mine.values()) {
            mileage += day[1];
            duration += day[2];
        }
        if ("queryGrade".equals(name)) {
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("start", mine.isEmpty() ? "" : mine.keySet().iterator().next());
            record.put("days", mine.size());
            record.put("mileage", mileage);
            record.put("duration", duration);
            record.put("halfMarathon", 0);
            record.put("marathon", 0);
            record.put("grade", new LinkedHashMap<>());
            return reply(OK, record);
        }
        List<Map<String, Object>> records = new ArrayList<>();
        for (Map.Entry<String, double[]> day : mine.entrySet()) {
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("day", day.getKey());
            record.put("distance", day.getValue()[1]);
            record.put("heartRate", 0);
            record.put("pace", day.getValue()[1] > 0 ? (int) (day.getValue()[2] * 60 / day.getValue()[1]) : 0);
            record.put("stride", 0);
            records.add(record);
        }
        return reply(OK, records);
    }

    // ---- events and teams ----

    private Map<String, Object> event(Map<String, String> p) {
        for (Map<String, Object> event : events) {
            if (String.valueOf(event.get("actId")).equals(p.get("actId"))) {
                return event;
            }
        }
        return null;
    }

    /** An event's initiator and the users who joined it. */
    private List<String> members(Map<String, Object> event) {
        List<String> members = new ArrayList<>();
        if (event != null) {
            members.add(String.valueOf(event.get("createrUid")));
            members.addAll(joined.getOrDefault(event.get("actId"), new ArrayList<>()));
        }
        return members;
    }

    private String nickname(String uid) {
        Map<String, Object> user = accounts.get(uid);
        return user == null ? "" : String.valueOf(user.get("nikeName"));
    }

    private Object events(String name, Map<String, String> p) {
        Map<String, Object> event = event(p);
        String uid = String.valueOf(p.get("uid"));
        switch (name) {
            case "create": {
                Map<String, Object> created = new LinkedHashMap<>();
                created.put("actId", (long) nextId++);
                for (String field : new String[]{"title", "start", "end", "signupTime", "address", "sportType", "imgUrl", "detail"}) {
                    created.put(field, p.get(field));
                }
                created.put("type", "act");
                created.put("number", Long.parseLong(p.getOrDefault("number", "0")));
                created.put("createrUid", Long.parseLong(uid.matches("\\d+") ? uid : "0"));
                Map<String, Object> creator = accounts.get(uid);
                created.put("createrName", creator == null ? "" : creator.get("nikeName"));
                created.put("availably", 1L);
                created.put("joinNumber", 0L);
                events.add(created);
                return reply(OK, null);
            }
            case "join": {
                if (event == null) {
                    return reply(1119, null);
                }
                List<String> members = joined.computeIfAbsent((Long) event.get("actId"), k -> new ArrayList<>());
                long number = (Long) event.get("number");
                if (digits(String.valueOf(event.get("end"))).compareTo(digits(NOW.format(new java.util.Date()))) < 0) {
                    return reply(7304, null);
                } else if (members.contains(uid) || uid.equals(String.valueOf(event.get("createrUid")))) {
                    return reply(7305, null);
                } else if (number > 0 && members.size() >= number) {
                    return reply(7303, null);
                }
                members.add(uid);
                event.put("joinNumber", (long) members.size());
                Map<String, Object> audit = new LinkedHashMap<>(event);
                audit.put("applyUid", Long.parseLong(uid.matches("\\d+") ? uid : "0"));
                audit.put("nickname", nickname(uid));
                audit.put("state", 0L);
                audits.add(audit);
                return reply(7302, null);
            }
            case "quit":
            case "delete":
                if (event != null) {
                    List<String> members = joined.getOrDefault(event.get("actId"), new ArrayList<>());
                    members.remove(uid);
                    event.put("joinNumber", (long) members.size());
                    if ("delete".equals(name)) {
                        events.remove(event);
                    }
                }
                return reply(OK, null);
            case "queryJoinUser": {
                // The initiator first, then the members in the order they joined.
                List<Map<String, Object>> users = new ArrayList<>();
                for (String member : members(event)) {
                    Map<String, Object> user = accounts.get(member);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("uid", Long.parseLong(member));
                    row.put("nickname", nickname(member));
                    row.put("avatar", user == null ? "" : user.get("avatar"));
                    row.put("tag", users.isEmpty() ? "\u53d1\u8d77\u8005" : "member");
                    users.add(row);
                }
                return reply(OK, users);
            }
            case "rank":
                return reply(OK, rank(null, event));
            case "queryUserState": {
                List<Long> mine = new ArrayList<>();
                for (Map<String, Object> each : events) {
                    if (members(each).contains(uid)) {
                        mine.add((Long) each.get("actId"));
                    }
                }
                long team = 0;
                for (Map.Entry<Long, Map<String, String>> entry : teamMembers.entrySet()) {
                    if (entry.getValue().containsKey(uid)) {
                        team = entry.getKey();
                    }
                }
                Map<String, Object> state = new LinkedHashMap<>();
                state.put("teamId", team);
                // A team's member is in the teams' contest.
                long contest = 0;
                for (Map<String, Object> each : events) {
                    if (team != 0 && "pk".equals(each.get("type"))) {
                        contest = (Long) each.get("actId");
                    }
                }
                state.put("pkActId", contest);
                state.put("actIds", mine);
                state.put("actState", mine.isEmpty() ? "no" : "yes");
                state.put("pkState", team == 0 ? "no" : "yes");
                return reply(OK, state);
            }
            case "queryAuditAll": {
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> audit : audits) {
                    if (uid.equals(String.valueOf(audit.get("createrUid")))) {
                        mine.add(audit);
                    }
                }
                return reply(OK, mine);
            }
            case "queryBanner": {
                // The teams' events, in the language asked, each page its poster.
                List<Map<String, Object>> banners = new ArrayList<>();
                for (Map<String, Object> each : events) {
                    if (!"pk".equals(each.get("type"))) {
                        continue;
                    }
                    Map<String, Object> banner = new LinkedHashMap<>(each);
                    banner.put("language", p.getOrDefault("language", "en"));
                    banner.put("url", each.get("imgUrl"));
                    banners.add(banner);
                }
                return reply(OK, banners);
            }
            case "saveAuditResult": {
                // The initiator approves (1) or refuses (3) a request; a refused applicant leaves the event.
                for (Map<String, Object> audit : audits) {
                    if (uid.equals(String.valueOf(audit.get("createrUid"))) && event != null
                            && event.get("actId").equals(audit.get("actId"))
                            && String.valueOf(audit.get("applyUid")).equals(p.get("applyUid"))) {
                        audit.put("state", Long.parseLong(p.get("state")));
                    }
                }
                if ("3".equals(p.get("state")) && event != null) {
                    List<String> members = joined.getOrDefault(event.get("actId"), new ArrayList<>());
                    members.remove(p.get("applyUid"));
                    event.put("joinNumber", (long) members.size());
                }
                return reply(OK, null);
            }
            case "queryAll": {
                // Each event with the user's state in it: 1 joined, 3 refused.
                List<Map<String, Object>> listed = new ArrayList<>();
                for (Map<String, Object> each : events) {
                    Map<String, Object> row = new LinkedHashMap<>(each);
                    long state = joined.getOrDefault(each.get("actId"), new ArrayList<>()).contains(uid) ? 1 : 0;
                    for (Map<String, Object> audit : audits) {
                        if (state == 0 && audit.get("actId").equals(each.get("actId"))
                                && uid.equals(String.valueOf(audit.get("applyUid"))) && Long.valueOf(3).equals(audit.get("state"))) {
                            state = 3;
                        }
                    }
                    row.put("state", state);
                    listed.add(row);
                }
                return reply(OK, listed);
            }
            case "liked":
            case "add":
                return reply(OK, null);
            default:
                return reply(OK, events);
        }
    }

    private Object teams(String name, Map<String, String> p) {
        String key = p.get("teamId") + "/" + p.get("actId");
        switch (name) {
            case "add": {
                // A like, or the same request again taking it back.
                java.util.Set<String> likers = teamLikes.computeIfAbsent(key, k -> ConcurrentHashMap.newKeySet());
                if (!likers.remove(String.valueOf(p.get("uid")))) {
                    likers.add(String.valueOf(p.get("uid")));
                }
                return reply(OK, null);
            }
            case "result": {
                List<Map<String, Object>> results = new ArrayList<>();
                for (Map<String, Object> team : teams) {
                    results.add(teamResult(team, event(p), p));
                }
                results.sort(Comparator.comparingDouble((Map<String, Object> row) -> Double.parseDouble((String) row.get("avgDistance"))).reversed());
                for (int i = 0; i < results.size(); i++) {
                    results.get(i).put("rank", i + 1);
                }
                return reply(OK, results);
            }
            case "join": {
                // The app reads the outcome from the text: success, failure, or already in a team.
                Map<String, Object> reply = reply(OK, null);
                String uid = String.valueOf(p.get("uid"));
                Map<String, String> members = teamMembers.get(Long.parseLong(p.getOrDefault("teamId", "0").replaceAll("\\D", "0")));
                if (members == null) {
                    reply.put("msgInfo", "\u5931\u8d25");
                } else if (teamMembers.values().stream().anyMatch(team -> team.containsKey(uid))) {
                    reply.put("msgInfo", "\u5df2\u52a0\u5165");
                } else {
                    members.put(uid, p.getOrDefault("nickname", nickname(uid)));
                    reply.put("msgInfo", "\u6210\u529f");
                }
                return reply;
            }
            case "quitTeam":
                for (Map<String, String> members : teamMembers.values()) {
                    members.remove(String.valueOf(p.get("uid")));
                }
                return reply(OK, null);
            case "queryMember": {
                // The team's members, each with the team and the likes the team had in the event.
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> team : teams) {
                    if (String.valueOf(team.get("id")).equals(p.get("teamId"))) {
                        for (String nickname : teamMembers.get(team.get("id")).values()) {
                            Map<String, Object> row = new LinkedHashMap<>(team);
                            row.put("nickname", nickname);
                            row.put("liveness", teamLikes.getOrDefault(key, new java.util.HashSet<>()).size());
                            rows.add(row);
                        }
                    }
                }
                return reply(OK, rows);
            }
            default:
                return reply(OK, teams);
        }
    }

    /**
     * A team's figures in the contest, from its members' days uploaded within the contest's dates:
     * averages a member-day (km, seconds, steps), steps a minute, the pace of all of it (minutes in
     * the low byte, seconds above) and of the fastest day (seconds a km), and the members who met
     * the contest's standard on a day.
     */
    private Map<String, Object> teamResult(Map<String, Object> team, Map<String, Object> event, Map<String, String> p) {
        String from = event == null ? "" : digits(String.valueOf(event.get("start"))).substring(0, 8);
        String to = event == null ? "~" : digits(String.valueOf(event.get("end"))).substring(0, 8);
        double standard = event == null ? 0 : ((Number) event.getOrDefault("standard", 0)).doubleValue();
        double step = 0, km = 0, seconds = 0;
        int counted = 0, met = 0, fastest = 0;
        for (String uid : teamMembers.get(team.get("id")).keySet()) {
            boolean reached = false;
            for (Map.Entry<String, double[]> day : days.getOrDefault(uid, new TreeMap<>()).entrySet()) {
                if (day.getKey().compareTo(from) < 0 || day.getKey().compareTo(to) > 0) {
                    continue;
                }
                double[] d = day.getValue();
                step += d[0];
                km += d[1];
                seconds += d[2] * 60;
                counted++;
                if (d[1] > 0 && (fastest == 0 || d[2] * 60 / d[1] < fastest)) {
                    fastest = (int) (d[2] * 60 / d[1]);
                }
                reached |= standard > 0 && d[1] >= standard;
            }
            met += reached ? 1 : 0;
        }
        int pace = km > 0 ? (int) (seconds / km) : 0;
        java.util.Set<String> likers = teamLikes.getOrDefault(team.get("id") + "/" + p.get("actId"), new java.util.HashSet<>());
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("teamId", team.get("id"));
        row.put("teamName", team.get("name"));
        row.put("actId", Long.parseLong(p.getOrDefault("actId", "0")));
        row.put("atcName", event == null ? "" : event.get("title"));
        row.put("avgDistance", String.format(java.util.Locale.US, "%.2f", counted == 0 ? 0 : km / counted));
        row.put("avgDuration", String.valueOf(counted == 0 ? 0 : (long) (seconds / counted)));
        row.put("avgStep", String.valueOf(counted == 0 ? 0 : (long) (step / counted)));
        row.put("avgStride", String.valueOf(seconds > 0 ? (long) (step * 60 / seconds) : 0));
        row.put("avgPace", String.valueOf(pace / 60 + 256 * (pace % 60)));
        row.put("fastestPace", String.valueOf(fastest));
        row.put("standard", String.valueOf(met));
        row.put("liked", likers.size());
        row.put("likedStatus", likers.contains(String.valueOf(p.get("uid"))) ? 1 : 0);
        return row;
    }
}
