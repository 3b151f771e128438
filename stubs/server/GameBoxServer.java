/*
 * Answers the app's HTTP calls on the loopback address from the catalogue file and from maps held
 * in memory, so accounts, tokens, comments, follows, pre-registrations and archives are lost when
 * the process ends. handle sends each GET to filler APK bytes, the placeholder image or an HTML
 * page from the file's "pages", and passes each POST body to answer under the server's lock, so
 * the shared maps and counters change one call at a time. Verification codes are printed to the
 * console and kept for sentCode rather than mailed.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's own server, which can't be had. A small HTTP server on 127.0.0.1: it
 * serves the catalogue (config, latest app version, games with their versions, the home feed and
 * its header's ads, the discover rankings, mini games, the about pages) from the data file
 * stubs/server/gamebox-data.json (every image is the placeholder stubs/server/placeholder.png),
 * and keeps what the app sends
 * (accounts with salted password hashes, the codes it "mails" for sign-up and new passwords,
 * comments, reports, feedback, pre-registrations, follows, the app's parameters) in memory.
 * Requests are POSTs of a JSON object; answers are
 * {"code": 0 or an error code, "msg": ..., "data": ...}.
 * <p>
 * Start: java -cp target/classes:FASTJSON_JARS server.GameBoxServer [port] [data file], then run
 * the app with -Dgamebox.server=http://127.0.0.1:PORT/ (HostUrl reads it).
 */
public class GameBoxServer {

    public static final String DEFAULT_DATA = "stubs/server/gamebox-data.json";
    public static final String PLACEHOLDER_IMAGE = "stubs/server/placeholder.png";
    private static final int PAGE_SIZE = 10;

    private static final int ERR_BAD_REQUEST = 400;
    private static final int ERR_NOT_SIGNED_IN = 401;
    private static final int ERR_NOT_FOUND = 404;
    private static final int ERR_ACCOUNT_TAKEN = 1001;
    private static final int ERR_WRONG_PASSWORD = 1002;
    private static final int ERR_WRONG_CODE = 1003;

    private final JSONObject data;
    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();

    // state, guarded by this
    private final Map<String, JSONObject> accounts = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<Integer, List<JSONObject>> comments = new HashMap<>();
    private final Map<Integer, Set<String>> bespeaks = new HashMap<>();
    private final Map<Integer, Set<String>> follows = new HashMap<>();
    private final Map<Integer, Integer> miniClicks = new HashMap<>();
    private final Map<String, String> inviteCodes = new HashMap<>();
    // the codes "mailed" to accounts, by "type:account" (type "register" or "password")
    private final Map<String, String> sentCodes = new HashMap<>();
    private final List<JSONObject> reports = new ArrayList<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private final Map<String, Object> params = new LinkedHashMap<>();
    private int nextUserId = 1;
    private int nextCommentId = 1;
    private final Map<String, List<JSONObject>> uploadedArchives = new HashMap<>();
    private final Map<String, List<JSONObject>> downloadedArchives = new HashMap<>();
    private int nextArchiveId = 1;

    public GameBoxServer(int port, Path dataFile) throws IOException {
        this.data = JSON.parseObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.http.createContext("/", this::handle);
        this.http.setExecutor(Executors.newFixedThreadPool(4));
        absoluteDownloadUrls(data);
    }

    /**
     * The data file names the APKs and images relative to the server ("apk/...", "img/..."); the
     * app gets them as full addresses, as a real server's answers give them.
     */
    private void absoluteDownloadUrls(Object node) {
        if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            String url = object.getString("downloadUrl");
            if (url != null && url.startsWith("apk/")) {
                object.put("downloadUrl", getBaseUrl() + url);
            }
            for (Map.Entry<String, Object> entry : object.entrySet()) {
                if (entry.getValue() instanceof String && ((String) entry.getValue()).startsWith("img/")) {
                    entry.setValue(getBaseUrl() + entry.getValue());
                }
            }
            object.values().forEach(this::absoluteDownloadUrls);
        } else if (node instanceof JSONArray) {
            ((JSONArray) node).forEach(this::absoluteDownloadUrls);
        }
    }

    private static int parseInt(String query, String name) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return Integer.parseInt(pair.substring(name.length() + 1));
            }
        }
        return -1;
    }

    /**
     * An APK's bytes: 64 KiB made from its name (the same on every call), sent from the start of
     * the asked Range on, slowly enough for a download to be seen going on and to be paused.
     */
    private static void sendApk(HttpExchange exchange, String name) throws IOException {
        byte[] apk = new byte[64 * 1024];
        // The bytes are filler from java.util.Random seeded with the name's hash, not an
        // installable package as the app's own server sends; the same seed gives the same 64 KiB
        // each call, so a download resumed with "Range: bytes=8192-" gets status 206,
        // "Content-Range: bytes 8192-65535/65536" and the remaining 57344 bytes in seven 8192-byte
        // chunks. The name includes the query, so "game/download?gameId=3" differs from other
        // games.
        new java.util.Random(name.hashCode()).nextBytes(apk);
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = range == null ? 0 : Integer.parseInt(range.substring("bytes=".length(), range.indexOf('-')));
        if (from >= apk.length) {
            exchange.sendResponseHeaders(416, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        if (range != null) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (apk.length - 1) + "/" + apk.length);
        }
        exchange.sendResponseHeaders(range == null ? 200 : 206, apk.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int i = from; i < apk.length; i += 8192) {
                out.write(apk, i, Math.min(8192, apk.length - i));
                out.flush();
                Thread.sleep(20);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA);
        GameBoxServer server = new GameBoxServer(port, dataFile);
        server.start();
        System.out.println("GameBox server on " + server.getBaseUrl());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if ("GET".equals(exchange.getRequestMethod())) {
                if (path.startsWith("apk/") || path.equals("game/download")
                        && findGame(parseInt(exchange.getRequestURI().getQuery(), "gameId")) != null) {
                    sendApk(exchange, path + "?" + exchange.getRequestURI().getQuery());
                    return;
                }
                if (path.startsWith("img/")) {
                    // every image is the one plain placeholder picture
                    byte[] png = Files.readAllBytes(Paths.get(PLACEHOLDER_IMAGE));
                    exchange.getResponseHeaders().set("Content-Type", "image/png");
                    exchange.sendResponseHeaders(200, png.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(png);
                    }
                    return;
                }
                String page = data.getJSONObject("pages").getString(path);
                if (page == null) {
                    send(exchange, 404, "text/plain", "not found");
                } else {
                    send(exchange, 200, "text/html; charset=utf-8", "<html><body>" + page + "</body></html>");
                }
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain", "method not allowed");
                return;
            }
            JSONObject body;
            try {
                String text = read(exchange.getRequestBody());
                body = text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
            } catch (RuntimeException e) {
                sendJson(exchange, error(ERR_BAD_REQUEST, "body is no JSON object"));
                return;
            }
            JSONObject answer;
            synchronized (this) {
                answer = answer(path, body == null ? new JSONObject() : body);
            }
            if (answer == null) {
                send(exchange, 404, "text/plain", "no such call: " + path);
            } else {
                sendJson(exchange, answer);
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * Null for an unknown path.
     */
    private JSONObject answer(String path, JSONObject body) {
        String user = tokens.get(body.getString("token"));
        switch (path) {
            case "config":
                return ok(data.getJSONObject("config"));
            case "app/update":
                return ok(data.getJSONObject("appVersion"));
            case "params":
                params.putAll(body);
                return ok(null);
            case "invite":
                return invite(user, body);
            case "game/list":
                return gameList(user, body.getString("keyword"), body.getIntValue("page"));
            case "game/rank":
                return gameRank(user, body.getIntValue("page"));
            case "home/feed":
                return ok(page(homeFeed(user), body.getIntValue("page")));
            case "home/header":
                return ok(homeHeader());
            case "game/discover/rank":
                return ok(discoverRank(user));
            case "game/versions":
                return versions(body.getIntValue("gameId"), body.getIntValue("page"));
            case "game/editions":
                return editions(user, body.getIntValue("gameId"), body.getIntValue("page"));
            case "game/detail":
                return detailPage(user, body.getIntValue("gameId"));
            case "minigame/list":
                return ok(page(miniGames(body.getString("code")), body.getIntValue("page")));
            case "minigame/search":
                return ok(page(miniGames(body.getString("code")), 1));
            case "minigame/click":
                miniClicks.merge(body.getIntValue("id"), 1, Integer::sum);
                return ok(null);
            case "report":
                reports.add(body);
                return ok(null);
            case "share/flag":
                return shareFlag(body.getIntValue("gameId"));
            case "feedback":
                return addFeedback(user, body);
            case "billing/records":
                return billingRecords(user, body.getIntValue("page"));
            case "pay/config":
                return ok(data.getJSONObject("payConfig"));
            case "user/sendCode":
                return sendCode(body.getString("account"), body.getString("type"));
            case "user/register":
                return registerWithCode(body);
            case "user/resetPassword":
                return resetPassword(body.getString("account"), body.getString("code"), body.getString("password"));
            case "user/login":
                return login(body.getString("account"), body.getString("password"));
            case "user/info":
                return user == null ? error(ERR_NOT_SIGNED_IN, "not signed in") : ok(publicUser(accounts.get(user), null));
            case "comment/list":
                return ok(page(commentRows(body.getIntValue("gameId"), body.getString("lang")), body.getIntValue("page")));
            case "comment/star":
                return ok(commentStars(body.getIntValue("gameId")));
            case "comment/add":
                return addComment(user, body);
            case "bespeak":
            case "bespeak/cancel":
                return toggle(bespeaks, user, body.getIntValue("gameId"), "bespeak".equals(path));
            case "follow":
                return toggle(follows, user, body.getIntValue("gameId"), body.getBooleanValue("follow"));
            case "mods/recommend":
                return recommendMods(user, body.getString("packageName"), body.getIntValue("page"));
            default:
                return path.startsWith("tk/") ? tool(path, user, body) : null;
        }
    }

    /**
     * The game tool's calls: the encyclopedia's lists (from the data file's "tk"; a recipe's goods
     * ids are given as the goods), and the signed-in user's archives, kept in memory.
     */
    private JSONObject tool(String path, String user, JSONObject body) {
        JSONObject tk = data.getJSONObject("tk");
        switch (path) {
            case "tk/goods/list":
                return ok(tk.getJSONArray("goods"));
            case "tk/eggs/list":
                return ok(tk.getJSONArray("eggs"));
            case "tk/foods/list": {
                Map<String, JSONObject> goods = new HashMap<>();
                for (JSONObject item : tk.getJSONArray("goods").toJavaList(JSONObject.class)) {
                    goods.put(item.getString("id"), item);
                }
                List<JSONObject> foods = new ArrayList<>();
                for (JSONObject source : tk.getJSONArray("foods").toJavaList(JSONObject.class)) {
                    JSONObject item = new JSONObject(new LinkedHashMap<>(source));
                    item.remove("goods");
                    List<JSONObject> list = new ArrayList<>();
                    for (Object id : source.getJSONArray("goods")) {
                        if (goods.containsKey(String.valueOf(id))) {
                            list.add(goods.get(String.valueOf(id)));
                        }
                    }
                    item.put("list", list);
                    foods.add(item);
                }
                return ok(foods);
            }
            case "tk/archive/upload/list":
                return user == null ? error(ERR_NOT_SIGNED_IN, "not signed in") : ok(uploadedArchives.getOrDefault(user, new ArrayList<>()));
            case "tk/archive/down/list":
                return user == null ? error(ERR_NOT_SIGNED_IN, "not signed in") : ok(downloadedArchives.getOrDefault(user, new ArrayList<>()));
            case "tk/archive/upload": {
                if (user == null) {
                    return error(ERR_NOT_SIGNED_IN, "not signed in");
                }
                String name = body.getString("name");
                if (name == null || name.trim().isEmpty()) {
                    return error(ERR_BAD_REQUEST, "no name");
                }
                JSONObject archive = new JSONObject();
                archive.put("id", Integer.toString(nextArchiveId++));
                archive.put("name", name);
                archive.put("desc", body.getString("desc"));
                archive.put("time", System.currentTimeMillis());
                archive.put("nickName", accounts.get(user).getString("nickName"));
                archive.put("praiseNum", 0);
                uploadedArchives.computeIfAbsent(user, k -> new ArrayList<>()).add(0, archive);
                return ok(archive);
            }
            case "tk/archive/down": {
                if (user == null) {
                    return error(ERR_NOT_SIGNED_IN, "not signed in");
                }
                for (List<JSONObject> archives : uploadedArchives.values()) {
                    for (JSONObject archive : archives) {
                        if (archive.getString("id").equals(body.getString("id"))) {
                            List<JSONObject> downloaded = downloadedArchives.computeIfAbsent(user, k -> new ArrayList<>());
                            if (!downloaded.contains(archive)) {
                                downloaded.add(0, archive);
                            }
                            return ok(archive);
                        }
                    }
                }
                return error(ERR_BAD_REQUEST, "no such archive");
            }
            default:
                return null;
        }
    }

    private JSONObject invite(String user, JSONObject body) {
        String key = user != null ? user : "device:" + body.getString("deviceId");
        String code = inviteCodes.computeIfAbsent(key, k -> Integer.toString(100000 + random.nextInt(900000), 36).toUpperCase());
        JSONObject invite = new JSONObject();
        invite.put("enableFlag", data.getJSONObject("config").getBooleanValue("inviteEnabled"));
        invite.put("code", code);
        return ok(invite);
    }

    private JSONObject gameList(String user, String keyword, int page) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject game : games()) {
            if (keyword == null || keyword.isEmpty()
                    || game.getString("name").toLowerCase().contains(keyword.toLowerCase())) {
                items.add(listItem(user, game, items.size()));
            }
        }
        return ok(page(items, page));
    }

    /**
     * The mods recommended beside a game: one page of the catalogue's other games (all of them
     * when no game's package is named).
     */
    private JSONObject recommendMods(String user, String packageName, int page) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject game : games()) {
            if (packageName == null || !packageName.equals(game.getJSONObject("versionInfo").getString("packageName"))) {
                items.add(listItem(user, game, items.size()));
            }
        }
        return ok(page(items, page));
    }

    private JSONObject gameRank(String user, int page) {
        List<JSONObject> sorted = new ArrayList<>(games());
        sorted.sort((a, b) -> Float.compare(score(b), score(a)));
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject game : sorted) {
            items.add(listItem(user, game, items.size()));
        }
        return ok(page(items, page));
    }

    /**
     * The home feed's rows from the data file: a row naming "game" is that game's list item (a
     * plain game row); the ids in a row's "games" become its "gameList" (and, for the download
     * card of view type 4, its "downloadGameList" too).
     */
    private List<JSONObject> homeFeed(String user) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject source : data.getJSONArray("homeFeed").toJavaList(JSONObject.class)) {
            if (source.containsKey("game")) {
                JSONObject game = findGame(source.getIntValue("game"));
                if (game != null) {
                    rows.add(listItem(user, game, rows.size()));
                }
                continue;
            }
            JSONObject row = (JSONObject) source.clone();
            JSONArray ids = (JSONArray) row.remove("games");
            if (ids != null) {
                List<JSONObject> games = new ArrayList<>();
                for (int i = 0; i < ids.size(); i++) {
                    JSONObject game = findGame(ids.getIntValue(i));
                    if (game != null) {
                        games.add(listItem(user, game, games.size()));
                    }
                }
                row.put("gameList", games);
                if (row.getIntValue("viewType") == 4) {
                    row.put("downloadGameList", games);
                }
            }
            rows.add(row);
        }
        return rows;
    }

    /**
     * The home header's ads from the data file: "banners" for its banner, "buttons" for its icon
     * buttons.
     */
    private JSONObject homeHeader() {
        return data.getJSONObject("homeHeader");
    }

    /**
     * The discover tab's rankings (a GameDiscoverRankBean): for each list of the data file's
     * "discoverRank" (PlayMods' and Google Play's games and apps, by game id) the games' list
     * items, in that order.
     */
    private JSONObject discoverRank(String user) {
        JSONObject answer = new JSONObject();
        JSONObject source = data.getJSONObject("discoverRank");
        for (String key : source.keySet()) {
            JSONArray ids = source.getJSONArray(key);
            List<JSONObject> games = new ArrayList<>();
            for (int i = 0; i < ids.size(); i++) {
                JSONObject game = findGame(ids.getIntValue(i));
                if (game != null) {
                    games.add(listItem(user, game, games.size()));
                }
            }
            answer.put(key, games);
        }
        return answer;
    }

    private JSONObject gameDetail(String user, int gameId) {
        JSONObject game = findGame(gameId);
        return game == null ? error(ERR_NOT_FOUND, "no game " + gameId) : ok(listItem(user, game, 0));
    }

    /**
     * The detail page of a game (a GameDetailBean): the list entry with the page's tabs (the
     * details and the comments, and the editions for a game whose data lists some) and the link
     * that shares it.
     */
    private JSONObject detailPage(String user, int gameId) {
        JSONObject answer = gameDetail(user, gameId);
        JSONObject item = answer.getJSONObject("data");
        if (item == null) {
            return answer;
        }
        JSONObject tabs = new JSONObject();
        int place = 0;
        tabs.put("details", place++);
        tabs.put("mod", -1);
        tabs.put("tool", -1);
        JSONArray editions = findGame(gameId).getJSONArray("editions");
        tabs.put("edition", editions == null || editions.isEmpty() ? -1 : place++);
        tabs.put("comment", place);
        item.put("tabs", tabs);
        item.put("shareUrl", data.getJSONObject("config").getString("shareUrl") + gameId);
        return answer;
    }

    /**
     * The game's comments as rows of its comment list (CommentItemBean: the comment, its writer
     * and score), newest first; with a language, only the comments written in it.
     */
    private List<JSONObject> commentRows(int gameId, String lang) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject comment : commentsOf(gameId)) {
            if (lang != null && !lang.isEmpty() && !lang.equals(comment.getString("lang"))) {
                continue;
            }
            JSONObject writer = new JSONObject();
            writer.put("userId", comment.getString("userId"));
            writer.put("nickName", comment.getString("nickName"));
            writer.put("headIcon", "");
            JSONObject row = new JSONObject();
            row.put("comment", comment);
            row.put("user", writer);
            row.put("star", comment.getFloatValue("score"));
            rows.add(row);
        }
        return rows;
    }

    /**
     * How the game's comments scored (CommentStarBean): their count and the count of each star,
     * five stars first (a score of 0-10 gives one star per 2 points begun, at least one).
     */
    private JSONObject commentStars(int gameId) {
        int[] counts = new int[5];
        List<JSONObject> list = commentsOf(gameId);
        for (JSONObject comment : list) {
            int stars = Math.max(1, Math.min(5, (int) Math.ceil(comment.getFloatValue("score") / 2)));
            counts[5 - stars]++;
        }
        JSONObject answer = new JSONObject();
        answer.put("totalCount", list.size());
        JSONArray starCounts = new JSONArray();
        for (int count : counts) {
            starCounts.add(count);
        }
        answer.put("starCounts", starCounts);
        return answer;
    }

    /**
     * A GameInfoAndTagBean: the game with the live comment count, score and follow state, and a
     * pre-registration entry for games not out yet.
     */
    private JSONObject listItem(String user, JSONObject source, int index) {
        int id = source.getIntValue("id");
        JSONObject game = (JSONObject) source.clone();
        game.remove("released");
        game.remove("editions");
        game.put("commentCount", commentsOf(id).size());
        game.put("score", score(source));
        game.put("follow", user != null && follows.getOrDefault(id, new HashSet<>()).contains(user));
        JSONObject item = new JSONObject();
        item.put("game", game);
        item.put("index", index);
        if (!source.getBooleanValue("released")) {
            Set<String> users = bespeaks.getOrDefault(id, new HashSet<>());
            JSONObject bespeak = new JSONObject();
            bespeak.put("gameId", id);
            bespeak.put("name", source.getString("name"));
            bespeak.put("icon", source.getJSONObject("versionInfo").getString("icon"));
            bespeak.put("bespeakNum", users.size());
            bespeak.put("myStatus", user != null && users.contains(user) ? 2 : 1);
            item.put("bespeakInfo", bespeak);
        }
        return item;
    }

    /**
     * The mean of the comments' scores (0-10), or the catalogue's score while nobody has scored.
     */
    private float score(JSONObject game) {
        List<JSONObject> list = commentsOf(game.getIntValue("id"));
        if (list.isEmpty()) {
            return game.getFloatValue("score");
        }
        float sum = 0;
        for (JSONObject comment : list) {
            sum += comment.getFloatValue("score");
        }
        return Math.round(sum / list.size() * 10) / 10f;
    }

    private List<JSONObject> miniGames(String code) {
        List<JSONObject> items = new ArrayList<>();
        JSONArray all = data.getJSONArray("miniGames");
        for (int i = 0; i < all.size(); i++) {
            JSONObject mini = all.getJSONObject(i);
            if (code == null || mini.getJSONArray("codes").contains(code)) {
                JSONObject item = new JSONObject();
                item.put("id", mini.getIntValue("id"));
                item.put("name", mini.getString("name"));
                item.put("icon", mini.getString("icon"));
                item.put("clickNum", miniClicks.getOrDefault(mini.getIntValue("id"), 0));
                items.add(item);
            }
        }
        return items;
    }

    private JSONObject shareFlag(int gameId) {
        JSONObject game = findGame(gameId);
        if (game == null) {
            return error(ERR_NOT_FOUND, "no game " + gameId);
        }
        JSONObject share = new JSONObject();
        share.put("gameId", gameId);
        share.put("reportId", String.valueOf(gameId));
        share.put("title", game.getString("shareContent"));
        share.put("link", data.getJSONObject("config").getString("shareUrl") + gameId);
        share.put("imagePath", game.getString("coverImage"));
        return ok(share);
    }

    // The signed-in user's payments, from the data file's "billingRecords" (rows with a userId).
    private JSONObject billingRecords(String user, int page) {
        if (user == null) {
            return error(ERR_NOT_SIGNED_IN, "not signed in");
        }
        List<JSONObject> rows = new ArrayList<>();
        JSONArray records = data.getJSONArray("billingRecords");
        if (records != null) {
            for (JSONObject record : records.toJavaList(JSONObject.class)) {
                if (user.equals(record.getString("userId"))) {
                    rows.add(record);
                }
            }
        }
        return ok(page(rows, page));
    }

    private JSONObject addFeedback(String user, JSONObject body) {
        String content = body.getString("content");
        if (content == null || content.trim().isEmpty()) {
            return error(ERR_BAD_REQUEST, "empty feedback");
        }
        JSONObject entry = new JSONObject();
        entry.put("id", feedback.size() + 1);
        entry.put("userId", user);
        entry.put("content", content);
        entry.put("contact", body.getString("contact"));
        entry.put("images", body.getJSONArray("images"));
        entry.put("createTime", System.currentTimeMillis());
        feedback.add(entry);
        return ok(entry);
    }

    private JSONObject register(String account, String password, String nickName) {
        if (account == null || account.trim().isEmpty() || password == null || password.length() < 6) {
            return error(ERR_BAD_REQUEST, "account and a password of 6 or more characters needed");
        }
        if (accounts.containsKey(account)) {
            return error(ERR_ACCOUNT_TAKEN, "account already exists");
        }
        JSONObject record = new JSONObject();
        record.put("userId", String.valueOf(nextUserId++));
        record.put("account", account);
        record.put("nickName", nickName == null || nickName.isEmpty() ? account : nickName);
        setPassword(record, password);
        accounts.put(account, record);
        return ok(publicUser(record, newToken(account)));
    }

    private void setPassword(JSONObject record, String password) {
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        record.put("salt", Base64.getEncoder().encodeToString(salt));
        record.put("hash", hash(salt, password));
    }

    /**
     * "Mails" a new code to the account: for sign-up ("register") only to an account not taken
     * yet, for a new password ("password") only to an existing one. The stand-in's mailbox is
     * sentCode (and the console).
     */
    private JSONObject sendCode(String account, String type) {
        if (account == null || account.trim().isEmpty()) {
            return error(ERR_BAD_REQUEST, "account needed");
        }
        if ("register".equals(type) && accounts.containsKey(account)) {
            return error(ERR_ACCOUNT_TAKEN, "account already exists");
        }
        if ("password".equals(type) && !accounts.containsKey(account)) {
            return error(ERR_NOT_FOUND, "no such account");
        }
        if (!"register".equals(type) && !"password".equals(type)) {
            return error(ERR_BAD_REQUEST, "unknown code type " + type);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        sentCodes.put(type + ":" + account, code);
        // The code is not mailed: it is only kept under "type:account" for codeMatches and
        // sentCode, and printed here so it can be typed into the app.
        System.out.println("GameBox server: " + type + " code for " + account + ": " + code);
        return ok(null);
    }

    /**
     * The last code mailed to the account for the type and not used yet; null if none.
     */
    public synchronized String sentCode(String account, String type) {
        return sentCodes.get(type + ":" + account);
    }

    /**
     * What the app has reported so far (the shares among them), oldest first.
     */
    public synchronized List<JSONObject> reports() {
        return new ArrayList<>(reports);
    }

    private boolean codeMatches(String type, String account, String code) {
        return code != null && code.equals(sentCodes.get(type + ":" + account));
    }

    /**
     * Sign-up with the code mailed to the account; the code is used up once the account exists.
     */
    private JSONObject registerWithCode(JSONObject body) {
        String account = body.getString("account");
        if (!codeMatches("register", account, body.getString("code"))) {
            return error(ERR_WRONG_CODE, "wrong verification code");
        }
        JSONObject answer = register(account, body.getString("password"), body.getString("nickName"));
        if (answer.getIntValue("code") == 0) {
            sentCodes.remove("register:" + account);
            accounts.get(account).put("referralCode", body.getString("referralCode"));
        }
        return answer;
    }

    /**
     * A new password with the code mailed to the account; answers the user signed in.
     */
    private JSONObject resetPassword(String account, String code, String password) {
        JSONObject record = account == null ? null : accounts.get(account);
        if (record == null) {
            return error(ERR_NOT_FOUND, "no such account");
        }
        if (!codeMatches("password", account, code)) {
            return error(ERR_WRONG_CODE, "wrong verification code");
        }
        if (password == null || password.length() < 6) {
            return error(ERR_BAD_REQUEST, "a password of 6 or more characters needed");
        }
        sentCodes.remove("password:" + account);
        setPassword(record, password);
        return ok(publicUser(record, newToken(account)));
    }

    private JSONObject login(String account, String password) {
        JSONObject record = account == null ? null : accounts.get(account);
        if (record == null || password == null
                || !record.getString("hash").equals(hash(Base64.getDecoder().decode(record.getString("salt")), password))) {
            return error(ERR_WRONG_PASSWORD, "wrong account or password");
        }
        return ok(publicUser(record, newToken(account)));
    }

    private JSONObject addComment(String user, JSONObject body) {
        if (user == null) {
            return error(ERR_NOT_SIGNED_IN, "not signed in");
        }
        int gameId = body.getIntValue("gameId");
        String content = body.getString("content");
        if (findGame(gameId) == null) {
            return error(ERR_NOT_FOUND, "no game " + gameId);
        }
        if (content == null || content.trim().isEmpty()) {
            return error(ERR_BAD_REQUEST, "empty comment");
        }
        JSONObject record = accounts.get(user);
        JSONObject comment = new JSONObject();
        comment.put("id", nextCommentId++);
        comment.put("gameId", gameId);
        comment.put("userId", record.getString("userId"));
        comment.put("nickName", record.getString("nickName"));
        comment.put("content", content);
        comment.put("lang", body.getString("lang"));
        comment.put("score", Math.max(0f, Math.min(10f, body.getFloatValue("score"))));
        comment.put("createTime", System.currentTimeMillis());
        comments.computeIfAbsent(gameId, k -> new ArrayList<>()).add(0, comment);
        return ok(comment);
    }

    private JSONObject toggle(Map<Integer, Set<String>> table, String user, int gameId, boolean on) {
        if (user == null) {
            return error(ERR_NOT_SIGNED_IN, "not signed in");
        }
        if (findGame(gameId) == null) {
            return error(ERR_NOT_FOUND, "no game " + gameId);
        }
        Set<String> users = table.computeIfAbsent(gameId, k -> new HashSet<>());
        if (on) {
            users.add(user);
        } else {
            users.remove(user);
        }
        return ok(on);
    }

    private List<JSONObject> commentsOf(int gameId) {
        return comments.getOrDefault(gameId, new ArrayList<>());
    }

    private List<JSONObject> games() {
        return data.getJSONArray("games").toJavaList(JSONObject.class);
    }

    /**
     * A page of a game's versions, newest first: its current version, then the older ones its
     * data lists under "versions".
     */
    private JSONObject versions(int gameId, int page) {
        JSONObject game = findGame(gameId);
        if (game == null) {
            return error(ERR_NOT_FOUND, "no game " + gameId);
        }
        List<JSONObject> versions = new ArrayList<>();
        versions.add(game.getJSONObject("versionInfo"));
        JSONArray older = game.getJSONArray("versions");
        for (int i = 0; older != null && i < older.size(); i++) {
            versions.add(older.getJSONObject(i));
        }
        return ok(page(versions, page));
    }

    /**
     * A game's editions (each a GameInfoAndTagBean), in the order of the data file's "editions".
     */
    private JSONObject editions(String user, int gameId, int page) {
        JSONObject game = findGame(gameId);
        if (game == null) {
            return error(ERR_NOT_FOUND, "no game " + gameId);
        }
        List<JSONObject> items = new ArrayList<>();
        JSONArray editions = game.getJSONArray("editions");
        for (int i = 0; editions != null && i < editions.size(); i++) {
            items.add(listItem(user, editions.getJSONObject(i), i));
        }
        return ok(page(items, page));
    }

    /**
     * A game of the catalogue, or an edition that one of them lists.
     */
    private JSONObject findGame(int id) {
        for (JSONObject game : games()) {
            if (game.getIntValue("id") == id) {
                return game;
            }
            JSONArray editions = game.getJSONArray("editions");
            for (int i = 0; editions != null && i < editions.size(); i++) {
                if (editions.getJSONObject(i).getIntValue("id") == id) {
                    return editions.getJSONObject(i);
                }
            }
        }
        return null;
    }

    private String newToken(String account) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        tokens.put(token, account);
        return token;
    }

    private static JSONObject publicUser(JSONObject record, String token) {
        JSONObject user = new JSONObject();
        user.put("userId", record.getString("userId"));
        user.put("nickName", record.getString("nickName"));
        user.put("headIcon", "");
        user.put("vipFlag", false);
        user.put("subscriptionExpire", 0);
        if (token != null) {
            user.put("token", token);
        }
        return user;
    }

    private static String hash(byte[] salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt);
            return Base64.getEncoder().encodeToString(digest.digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * An ArrayDataBean: page (from 1) of the list with the counters.
     */
    private static JSONObject page(List<JSONObject> items, int page) {
        int current = Math.max(1, page);
        int totalPage = Math.max(1, (items.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int from = Math.min(items.size(), (current - 1) * PAGE_SIZE);
        int to = Math.min(items.size(), from + PAGE_SIZE);
        JSONObject result = new JSONObject();
        result.put("list", new ArrayList<>(items.subList(from, to)));
        result.put("currentPage", current);
        result.put("totalPage", totalPage);
        result.put("totalCount", items.size());
        return result;
    }

    private static JSONObject ok(Object data) {
        JSONObject answer = new JSONObject();
        answer.put("code", 0);
        answer.put("msg", "");
        answer.put("data", data);
        return answer;
    }

    private static JSONObject error(int code, String msg) {
        JSONObject answer = new JSONObject();
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void sendJson(HttpExchange exchange, JSONObject answer) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect));
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
