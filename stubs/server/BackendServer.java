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
    static final int WRONG_PASSWORD = 2;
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
    private final Map<String, Integer> teamLikes = new ConcurrentHashMap<>();
    private final Map<String, String> stravaLastTime = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> places = new ArrayList<>();
    private int nextId = 1;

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
        } else if (path.endsWith("/firmware/v2/update") || path.endsWith("/appupdate/query")) {
            return reply(NO_UPDATE, null);
        } else if (path.endsWith("/resource/updategps")) {
            return reply(OK, address() + "/files/cep_pak.bin");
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
            found.put("status", "OK");
            found.put("results", places);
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
    private Object saveAvatar(String type, byte[] body) {
        String boundary = type == null ? "" : type.substring(type.indexOf("boundary=") + 9);
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        String uid = "";
        byte[] file = new byte[0];
        for (String part : raw.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            if (head.contains("filename=")) {
                file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else if (head.contains("name=\"uid\"")) {
                uid = content.trim();
            }
        }
        avatars.put(uid + ".jpg", file);
        String url = address() + "/files/" + uid + ".jpg";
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

    /** The ranking by steps of one day (yyyyMMdd), or of all days together when day is null. */
    private List<Map<String, Object>> rank(String day) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, Map<String, double[]>> entry : days.entrySet()) {
            double step = 0, distance = 0, activeTime = 0;
            int counted = 0;
            for (Map.Entry<String, double[]> d : entry.getValue().entrySet()) {
                if (day == null || day.equals(d.getKey())) {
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
            row.put("pace", distance > 0 ? (int) (activeTime * 60 / distance) : 0);
            rows.add(row);
        }
        rows.sort(Comparator.comparingInt((Map<String, Object> row) -> (Integer) row.get("step")).reversed());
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
                created.put("type", "normal");
                created.put("number", Long.parseLong(p.getOrDefault("number", "0")));
                created.put("createrUid", Long.parseLong(uid.matches("\\d+") ? uid : "0"));
                Map<String, Object> creator = accounts.get(uid);
                created.put("createrName", creator == null ? "" : creator.get("nikeName"));
                created.put("availably", 1L);
                created.put("joinNumber", 0L);
                events.add(created);
                return reply(OK, null);
            }
            case "join":
                if (event == null) {
                    return reply(1119, null);
                }
                joined.computeIfAbsent((Long) event.get("actId"), k -> new ArrayList<>()).add(uid);
                event.put("joinNumber", (long) joined.get(event.get("actId")).size());
                return reply(OK, null);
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
                List<Map<String, Object>> users = new ArrayList<>();
                for (String member : event == null ? new ArrayList<String>() : joined.getOrDefault(event.get("actId"), new ArrayList<>())) {
                    Map<String, Object> user = accounts.get(member);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("uid", Long.parseLong(member));
                    row.put("nickname", user == null ? "" : user.get("nikeName"));
                    row.put("avatar", user == null ? "" : user.get("avatar"));
                    users.add(row);
                }
                return reply(OK, users);
            }
            case "rank":
                return reply(OK, rank(null));
            case "queryUserState": {
                Map<String, Object> state = new LinkedHashMap<>();
                state.put("actId", 0L);
                state.put("state", "no");
                return reply(OK, state);
            }
            case "liked":
            case "add":
            case "saveAuditResult":
                return reply(OK, null);
            default:
                return reply(OK, events);
        }
    }

    private Object teams(String name, Map<String, String> p) {
        String key = p.get("teamId") + "/" + p.get("actId");
        switch (name) {
            case "add":
                teamLikes.merge(key, 1, Integer::sum);
                return reply(OK, null);
            case "result": {
                List<Map<String, Object>> results = new ArrayList<>();
                for (Map<String, Object> team : teams) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("teamId", team.get("id"));
                    row.put("teamName", team.get("name"));
                    row.put("actId", Long.parseLong(p.getOrDefault("actId", "0")));
                    row.put("liked", teamLikes.getOrDefault(team.get("id") + "/" + p.get("actId"), 0));
                    row.put("rank", results.size() + 1);
                    results.add(row);
                }
                return reply(OK, results);
            }
            case "join":
            case "quitTeam":
                return reply(OK, null);
            default:
                return reply(OK, teams);
        }
    }
}
