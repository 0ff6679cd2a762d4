// STAND-IN for the game's server (not the real one): a small HTTP server on loopback that answers every
// endpoint of app/network/api with JSON in the shapes of app/response and models/vos, and serves placeholder
// pictures under /images/ (3×3 solid colour cells that follow from the file's name) and short silent audio
// under /songs/. Players, points, diamonds, play counts, point history and exchange requests live in memory,
// so each answer follows from the requests made before it. The app reaches it through the Koin property server_url.
// Use: GameServer s = GameServer.start(0); s.addPlayer(7, "Aye"); ... s.url(); s.stop();
// or java gameserver.GameServer [port].
package gameserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public final class GameServer {
    public static final String VERSION = "1.5.2";
    public static final int PAGE = 10;
    public static final int DAILY_PLAYS = 5;
    /** Reached without a bearer token: the JWT itself and the lookups the app builds without the interceptor. */
    private static final Set<String> PUBLIC = Set.of("api/jwt/token", "api/game/post", "api/player/topthree",
            "api/player/playerinfo", "api/game/jigsawgame", "api/game/luckyspin");
    private static final String[] COUNTS = {"gone_count", "gtwo_count", "spin_count", "quiz_count", "math_count", "song_count"};

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Map<Integer, Map<String, Object>> players = new LinkedHashMap<>();
    private final List<Map<String, Object>> history = new ArrayList<>();
    private final List<Map<String, Object>> rewards = new ArrayList<>();
    private final List<Map<String, Object>> transactions = new ArrayList<>();
    private final Set<String> tokens = new HashSet<>();
    private final String message = UUID.randomUUID().toString();
    private final boolean[] adActive = new boolean[5];
    private String updateStatus, updateMessage;
    private boolean songs = true;
    private int seasonToggle = 1;
    private int gifts;

    private GameServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        String[][] items = {{"mpt1000", "MPT 1000"}, {"ooredoo1000", "Ooredoo 1000"}, {"telenor1000", "Telenor 1000"}};
        for (String[] item : items) {
            rewards.add(map("reward_id", item[0], "reward_name", item[1], "reward_photo", item[0] + ".png",
                    "diamond", 500, "stock", 3, "discount_diamond", 0, "discount_percent", 0));
        }
    }

    /** Starts on 127.0.0.1 at the given port (0: any free port). */
    public static GameServer start(int port) throws IOException {
        GameServer server = new GameServer(port);
        server.http.start();
        return server;
    }

    /** Base URL with a trailing slash, the form of the server_url property. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Seeds a player with no points, no diamonds and the daily plays of each game. */
    public synchronized void addPlayer(int id, String name) {
        Map<String, Object> p = map("player_name", name, "facebook", "fb" + id, "point", 0, "diamond", 0, "player_id", id,
                "fcm_token", null, "updated_at", LocalDate.now().toString(), "imei", "", "is_ban", 0);
        for (String count : COUNTS) p.put(count, DAILY_PLAYS);
        players.put(id, p);
    }

    /** What checkupdate answers from now on (status null: "success" for VERSION, else "update"). */
    public synchronized void setUpdateStatus(String status, String updateMessage) {
        this.updateStatus = status;
        this.updateMessage = updateMessage;
    }

    /** Marks ad slot 0..4 (banner, interstitial, rewarded, native, medium rectangle) active in checkupdate. */
    public synchronized void setAdActive(int index, boolean active) {
        adActive[index] = active;
    }

    /** false: /songs/ answers 404. */
    public synchronized void setSongsAvailable(boolean available) {
        songs = available;
    }

    /** false: the season is over; the schedule's toggle is 0, so home shows the season's winners. */
    public synchronized void setSeasonRunning(boolean running) {
        seasonToggle = running ? 1 : 0;
    }

    private void handle(HttpExchange ex) throws IOException {
        // Raw target: the screens ask for "//images/x", which URI.getPath() would read as an authority.
        String path = URLDecoder.decode(ex.getRequestURI().toString().replaceFirst("[?#].*", ""), StandardCharsets.UTF_8).replaceAll("^/+", "");
        byte[] body;
        int code = 200;
        String type = "application/json";
        if (path.startsWith("images/")) {
            body = png(path.substring("images/".length()));
            type = "image/png";
        } else if (path.startsWith("songs/")) {
            body = wav();
            type = "audio/wav";
            if (!songs) code = 404;
        } else {
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            Object answer;
            synchronized (this) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                if (!PUBLIC.contains(path) && (auth == null || !tokens.contains(auth.replace("Bearer ", "")))) {
                    answer = null;
                    code = 401;
                } else {
                    answer = answer(path, p, auth);
                    if (answer == null) code = 404;
                }
            }
            body = gson.toJson(answer == null ? map("status", "fail") : answer).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String path, Map<String, String> p, String auth) {
        Map<String, Object> player = players.get(num(p, "player_id"));
        switch (path) {
            case "api/jwt/token":
                if (auth == null || !auth.matches("[0-9a-f]{64}")) return null;
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                return map("token", token);
            case "api/android/checkupdate": {
                boolean current = VERSION.equals(p.get("version"));
                String[] adTypes = {"banner", "interstitial", "rewarded", "native", "medium_rectangle"};
                List<Object> ads = new ArrayList<>();
                for (int i = 0; i < adTypes.length; i++) ads.add(map("id", i + 1, "type", adTypes[i], "active", adActive[i] ? 1 : 0, "unit_id", ""));
                return map("status", updateStatus != null ? updateStatus : current ? "success" : "update", "message", message,
                        "update_message", updateStatus != null ? updateMessage : current ? null : "Version " + VERSION + " is out.",
                        "ads", ads, "players", ranked().subList(0, Math.min(3, players.size())));
            }
            case "api/geoip/location":
                return map("country_code", "MM");
            case "api/login/facebook/imei": {
                Map<String, Object> known = null;
                for (Map<String, Object> each : players.values()) {
                    if (each.get("facebook").equals(p.get("facebook"))) known = each;
                }
                for (Map<String, Object> each : players.values()) {
                    // A device (imei) already registered to another account is refused.
                    if (each != known && !p.getOrDefault("imei", "").isEmpty() && p.get("imei").equals(each.get("imei"))) {
                        return map("message", "fail");
                    }
                }
                if (known == null) {
                    int id = players.keySet().stream().max(Integer::compare).orElse(0) + 1;
                    addPlayer(id, p.get("player_name"));
                    known = players.get(id);
                    known.put("facebook", p.get("facebook"));
                }
                known.put("fcm_token", p.get("fcm_token"));
                known.put("imei", p.getOrDefault("imei", ""));
                return map("message", "success", "player", known);
            }
            case "api/player/playerinfo":
                if (player == null) return null;
                return map("max", DAILY_PLAYS, "status", "success", "player", player, "rank", ranked().indexOf(player) + 1);
            case "api/player/topthree":
                return map("players", ranked().subList(0, Math.min(3, players.size())), "marquee", "Season " + LocalDate.now().getYear(),
                        "schedule", map("id", 1, "start_date", LocalDate.now().withDayOfMonth(1).toString(),
                                "end_date", LocalDate.now().plusMonths(1).withDayOfMonth(1).toString(), "toggle", seasonToggle,
                                "winner_title", "Winners of this season"));
            case "api/player/scoreboard": {
                List<Map<String, Object>> all = ranked();
                int start = num(p, "start");
                List<Map<String, Object>> page = page(all, start);
                return map("players", page, "winners", page, "has_more", start + page.size() < all.size(), "total", all.size(),
                        "current_page", start / PAGE + 1, "total_pages", (all.size() + PAGE - 1) / PAGE);
            }
            case "api/game/post":
                return map("post", List.of(map("id", 1, "title", "Welcome", "photo", "post1.png", "detail", "Play every day.",
                        "post_url", "https://example.org/posts/1", "updated_at", LocalDate.now().toString())));
            case "api/game/luckyspin": {
                List<Object> data = new ArrayList<>();
                for (int i = 1; i <= 12; i++) data.add(map("id", i, "value", i * 10, "type", i % 4 == 0 ? "diamond" : "point", "except", 0));
                return map("spin", map("id", 1, "spin", "spinwheel.png"), "spindata", data);
            }
            case "api/game/jigsawgame":
                return map("photo", map("id", 1, "photo", "jigsaw1.png"));
            case "api/game/memorygame": {
                List<Object> photos = new ArrayList<>();
                for (int i = 1; i <= 10; i++) photos.add(map("id", i, "photo", "memory" + i + ".png"));
                return map("photo", photos);
            }
            case "api/game/quiz/mix":
            case "api/game/quiz/song": {
                boolean song = path.endsWith("song");
                List<Object> quiz = new ArrayList<>();
                // The mix asks every second question about a picture.
                for (int i = 1; i <= 5; i++) {
                    List<Object> answers = new ArrayList<>();
                    for (int a = 0; a < 4; a++) answers.add(map("answer", String.valueOf(i + a), "is_correct", a == 0 ? 1 : 0));
                    quiz.add(map("quiz_id", i, "question", song ? "Which number is this song?" : i + " + 0 = ?",
                            "song", song ? "song" + i + ".wav" : null, "photo", !song && i % 2 == 0 ? "quiz" + i + ".png" : null,
                            "answer_list", answers));
                }
                return map("quiz", quiz, "level", 1);
            }
            case "api/game/memorygame/minuscount":
                return spend(player, "gone_count");
            case "api/game/jigsawgame/minuscount":
                return spend(player, "gtwo_count");
            case "api/game/quiz/minuscount":
                return spend(player, "quiz_count");
            case "api/game/quiz/song/minuscount":
                return spend(player, "song_count");
            case "api/game/quiz/math/minuscount":
                return spend(player, "math_count");
            case "api/game/pointincrease":
                // The free "reward" (Congratulations screens) also carries one diamond.
                return add(player, num(p, "point"), "reward".equals(p.get("status")) ? 1 : 0);
            case "api/game/luckypoint/increase":
            case "api/game/luckydiamond/increase":
                // Either slot of the lucky wheel spends the spin.
                if (player == null || (int) player.get("spin_count") <= 0) return map("status", "fail", "player", player);
                player.put("spin_count", (int) player.get("spin_count") - 1);
                return add(player, num(p, "point"), num(p, "diamond"));
            case "api/game/point/history": {
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> h : history) if (h.get("player_id").equals(num(p, "player_id"))) mine.add(0, h);
                List<Map<String, Object>> page = page(mine, num(p, "start"));
                return map("status", "success", "count", mine.size(), "history", page);
            }
            case "api/get/gift/now": {
                if (player == null) return null;
                boolean diamonds = gifts++ % 2 == 1;
                Map<String, Object> answer = add(player, diamonds ? 0 : 100, diamonds ? 5 : 0);
                answer.put("status", "Success");
                answer.put("item", map("item_name", diamonds ? "5 diamonds" : "100 points", "item_value", diamonds ? 5 : 100,
                        "item_type", diamonds ? "diamond" : "point"));
                return answer;
            }
            case "api/exchange/reward/item":
                return map("status", "success", "reward", rewards, "transaction", transactions);
            case "api/exchange/request/reward": {
                Map<String, Object> reward = null;
                for (Map<String, Object> r : rewards) if (r.get("reward_id").equals(p.get("reward_id"))) reward = r;
                if (player == null || reward == null) return null;
                int price = (int) reward.get("diamond");
                if ((int) player.get("diamond") < price || (int) reward.get("stock") <= 0) {
                    return map("status", "fail", "request", false, "transaction", reward);
                }
                player.put("diamond", (int) player.get("diamond") - price);
                reward.put("stock", (int) reward.get("stock") - 1);
                transactions.add(0, map("transaction_id", transactions.size() + 1, "reward_id", reward.get("reward_id"), "code", null,
                        "status", "pending", "is_paid", 0, "updated_at", LocalDate.now().toString(), "reward", reward, "player", player));
                return map("status", "Success", "request", true, "transaction", reward);
            }
            case "api/exchange/transaction/private": {
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> t : transactions) if (t.get("player") == player) mine.add(t);
                List<Map<String, Object>> page = page(mine, num(p, "start"));
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> t : page) {
                    Map<String, Object> item = new LinkedHashMap<>(t);
                    item.remove("player");
                    items.add(item);
                }
                return map("status", "success", "transaction", items, "count", mine.size());
            }
            case "api/exchange/transaction/cancel":
                for (Map<String, Object> t : transactions) {
                    if (t.get("transaction_id").equals(num(p, "transaction_id")) && "pending".equals(t.get("status"))) {
                        Map<String, Object> owner = cast(t.get("player"));
                        Map<String, Object> reward = cast(t.get("reward"));
                        t.put("status", "cancel");
                        owner.put("diamond", (int) owner.get("diamond") + (int) reward.get("diamond"));
                        reward.put("stock", (int) reward.get("stock") + 1);
                        return map("status", "Success");
                    }
                }
                return map("status", "fail");
            default:
                return null;
        }
    }

    /** Spends one play of a game; the reply carries the player as it stands after. */
    private Map<String, Object> spend(Map<String, Object> player, String count) {
        if (player == null) return null;
        if ((int) player.get(count) <= 0) return map("message", "fail", "player", player);
        player.put(count, (int) player.get(count) - 1);
        return map("message", "success", "player", player);
    }

    /** Adds points and diamonds, records them in the history, and answers {status, player}. */
    private Map<String, Object> add(Map<String, Object> player, int point, int diamond) {
        if (player == null) return null;
        player.put("point", (int) player.get("point") + point);
        player.put("diamond", (int) player.get("diamond") + diamond);
        history.add(map("history_id", history.size() + 1, "player_id", player.get("player_id"),
                "date", LocalDate.now().toString(), "point", point, "diamond", diamond));
        return map("status", "success", "player", player);
    }

    private List<Map<String, Object>> ranked() {
        List<Map<String, Object>> all = new ArrayList<>(players.values());
        all.sort(Comparator.comparingInt(pl -> -(int) pl.get("point")));
        return all;
    }

    private static <T> List<T> page(List<T> all, int start) {
        return new ArrayList<>(all.subList(Math.min(start, all.size()), Math.min(start + PAGE, all.size())));
    }

    private static int num(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(p.getOrDefault(key, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    /** A 96×96 PNG of 3×3 solid cells: nine hues 40° apart, the first hue and the cells' order following from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        double start = name.hashCode() * 0.6180339887;
        List<Integer> order = new ArrayList<>(List.of(0, 1, 2, 3, 4, 5, 6, 7, 8));
        Collections.shuffle(order, new Random(name.hashCode()));
        for (int x = 0; x < 96; x++)
            for (int y = 0; y < 96; y++) {
                float hue = (float) ((start + order.get(y / 32 * 3 + x / 32) / 9.0) % 1.0);
                image.setRGB(x, y, Color.HSBtoRGB(hue, 0.65f, 0.85f));
            }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Half a second of silence: 8 kHz mono 8-bit PCM WAV. */
    private static byte[] wav() {
        int samples = 4000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(samples);
        while (b.hasRemaining()) b.put((byte) 0x80);
        return b.array();
    }

    public static void main(String[] args) throws IOException {
        GameServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        server.addPlayer(1, "Player One");
        System.out.println("Game-server stand-in at " + server.url());
    }
}
