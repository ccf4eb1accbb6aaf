// Stand-in for the app's PHP backend: a small JDK HttpServer that serves POST
// /app/three/<path>.php for every path the app calls, reads JSON bodies whatever the
// Content-Type, and keeps users, channels and videos in memory, loaded from a seed JSON file.
// The sign-up code it would have mailed is printed to the console instead.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves the app's calls from memory: start reads the seed file into a Seed with Gson and binds an
 * HttpServer on the loopback address, and handle passes each request body to route, keyed by the
 * path after PREFIX. Route runs under this instance's lock, so users, channels, videos, nextId and
 * each user's cursor change one request at a time. A method other than POST gets 405, an unknown
 * path 404, and any RuntimeException, such as a body that is not a JSON object, 400. Each reply is
 * a JSON object with status success or failed and a message.
 */
public class StubBackend {
    public static final String PREFIX = "/app/three/";

    static class User {
        String id, firstName, lastName, email, password, phone, fbId, googleId, code, bonusDay;
        int points, subsPoints;
        boolean verified;
        Set<String> subscribed = new HashSet<>();
        Map<String, Integer> subsPerDay = new HashMap<>();
        int cursor;
    }

    static class Channel {
        String id, owner, title, url, img, active;
        int total, done;
    }

    static class Video {
        String id, owner, title, duration;
        int currentView, totalView;
    }

    static class Seed {
        int startPoints, subscribePoints, dailyRequired, dailyBonus;
        List<User> users = new ArrayList<>();
        List<Channel> channels = new ArrayList<>();
        List<Video> videos = new ArrayList<>();
    }

    private final Seed data;
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    private StubBackend(Seed data, HttpServer server) {
        this.data = data;
        this.server = server;
    }

    /**
     * Starts the stand-in on 127.0.0.1 (port 0 picks a free one) with the state of the seed file.
     */
    public static StubBackend start(int port, Path seed) throws IOException {
        Seed data;
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, Seed.class);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final StubBackend backend = new StubBackend(data, server);
        server.createContext(PREFIX, backend::handle);
        server.start();
        return backend;
    }

    /** The base URL the app takes as its "api.base_url" setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        int code = 200;
        try {
            String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
            if (!"POST".equals(exchange.getRequestMethod())) {
                code = 405;
                reply = fail("POST only");
            } else {
                JsonObject body;
                try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                    body = new JsonParser().parse(reader).getAsJsonObject();
                }
                synchronized (this) {
                    reply = route(path, body);
                }
                if (reply == null) {
                    code = 404;
                    reply = fail("No such path: " + path);
                }
            }
        } catch (RuntimeException e) {
            code = 400;
            reply = fail("Bad request: " + e.getMessage());
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject route(String path, JsonObject body) {
        switch (path) {
            case "register.php":
                return body.has("ver") ? verify(body) : register(body);
            case "login.php":
                return login(body);
            case "fblogin.php":
                return socialLogin(body, false);
            case "login_google.php":
                return socialLogin(body, true);
            case "forgotpass.php":
                return forgotPassword(body);
            case "changepassword.php":
                return changePassword(body);
            case "dashboard.php":
                return dashboard(body);
            case "earnsub.php":
                return earnSub(body);
            case "yt_sub_add.php":
                return confirmSub(body);
            case "daily_bonus.php":
                return dailyBonus(body);
            case "mysitessub.php":
                return mySitesSub(body);
            case "mysitesview.php":
                return mySitesView(body);
            case "active.php":
                return active(body);
            case "delete.php":
                return delete(body);
            case "edit.php":
                return edit(body);
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ accounts

    private JsonObject register(JsonObject body) {
        String email = str(body, "email");
        if (email.isEmpty() || str(body, "pass").isEmpty()) {
            return fail("Email and password are required");
        }
        User user = userByEmail(email);
        if (user != null && user.verified) {
            return fail("This email is already registered");
        }
        if (user == null) {
            user = new User();
            user.id = String.valueOf(nextId++);
            data.users.add(user);
        }
        user.firstName = str(body, "firstName");
        user.lastName = str(body, "lastName");
        user.email = email;
        user.password = str(body, "pass");
        user.phone = str(body, "phone");
        user.points = data.startPoints;
        user.code = String.format("%06d", random.nextInt(1000000));
        System.out.println("register: mail to " + email + ": your code is " + user.code);
        JsonObject reply = ok("A code has been sent to " + email);
        reply.addProperty("id", user.id);
        return reply;
    }

    private JsonObject verify(JsonObject body) {
        User user = user(str(body, "id"));
        if (user == null || user.code == null || !user.code.equals(str(body, "code"))) {
            return fail("Wrong code");
        }
        user.verified = true;
        user.code = null;
        return account(user, "Your account is active");
    }

    private JsonObject login(JsonObject body) {
        User user = userByEmail(str(body, "email"));
        if (user == null || !user.password.equals(str(body, "password"))) {
            return fail("Wrong email or password");
        }
        if (!user.verified) {
            return fail("Please confirm your email first");
        }
        return account(user, "Welcome back");
    }

    private JsonObject socialLogin(JsonObject body, boolean google) {
        String socialId = str(body, "id");
        if (socialId.isEmpty()) {
            return fail("Sign-in failed");
        }
        String email = str(body, "email");
        User user = null;
        for (User u : data.users) {
            if (socialId.equals(google ? u.googleId : u.fbId) || (!email.isEmpty() && email.equalsIgnoreCase(u.email))) {
                user = u;
                break;
            }
        }
        if (user == null) {
            user = new User();
            user.id = String.valueOf(nextId++);
            user.firstName = str(body, "name");
            user.email = email;
            user.password = "";
            user.points = data.startPoints;
            data.users.add(user);
        }
        if (google) {
            user.googleId = socialId;
        } else {
            user.fbId = socialId;
        }
        user.verified = true;
        return account(user, "Welcome");
    }

    private JsonObject forgotPassword(JsonObject body) {
        User user = userByEmail(str(body, "email"));
        if (user == null) {
            return fail("No account with this email");
        }
        System.out.println("forgotpass: mail to " + user.email + ": a password reset was asked for");
        return ok("Password reset instructions have been sent to your email");
    }

    private JsonObject changePassword(JsonObject body) {
        User user = user(str(body, "id"));
        if (user == null || !user.password.equals(str(body, "old_password"))) {
            return fail("Old password is incorrect");
        }
        if (str(body, "password").isEmpty()) {
            return fail("Please enter a new password");
        }
        user.password = str(body, "password");
        return ok("Password changed");
    }

    private JsonObject dashboard(JsonObject body) {
        User user = user(str(body, "id"));
        if (user == null) {
            return fail("No such user");
        }
        JsonObject reply = ok("Dashboard");
        reply.addProperty("point", String.valueOf(user.points));
        reply.addProperty("subs_point", String.valueOf(user.subsPoints));
        return reply;
    }

    // ------------------------------------------------------------------ earning

    private JsonObject earnSub(JsonObject body) {
        User user = user(str(body, "id"));
        if (user == null) {
            return fail("No such user");
        }
        List<Channel> open = new ArrayList<>();
        for (Channel c : data.channels) {
            if (!c.owner.equals(user.id) && "1".equals(c.active) && c.done < c.total && !user.subscribed.contains(c.url)) {
                open.add(c);
            }
        }
        if (open.isEmpty()) {
            return fail("No channels left to subscribe to, try again later");
        }
        Channel channel = open.get(user.cursor++ % open.size());
        JsonObject reply = ok(channel.title);
        reply.addProperty("url", channel.url);
        reply.addProperty("point", String.valueOf(data.subscribePoints));
        reply.addProperty("counts", String.valueOf(channel.done));
        return reply;
    }

    private JsonObject confirmSub(JsonObject body) {
        User user = user(str(body, "id"));
        Channel channel = null;
        for (Channel c : data.channels) {
            if (c.url.equals(str(body, "url"))) {
                channel = c;
            }
        }
        if (user == null || channel == null) {
            return fail("No such channel");
        }
        if (!user.subscribed.add(channel.url)) {
            return fail("You have already subscribed to this channel");
        }
        channel.done++;
        user.subsPoints += data.subscribePoints;
        String today = LocalDate.now().toString();
        user.subsPerDay.merge(today, 1, Integer::sum);
        return ok(data.subscribePoints + " points added");
    }

    private JsonObject dailyBonus(JsonObject body) {
        User user = user(str(body, "id"));
        if (user == null) {
            return fail("No such user");
        }
        String today = LocalDate.now().toString();
        int current = user.subsPerDay.getOrDefault(today, 0);
        JsonObject reply;
        if (today.equals(user.bonusDay)) {
            reply = fail("You have taken today's bonus, try again tomorrow");
        } else if (!"success".equals(str(body, "done"))) {
            reply = ok("Daily bonus: " + data.dailyBonus + " points");
            reply.addProperty("message1", "Subscribe to " + data.dailyRequired + " channels today, then watch a video");
        } else if (current < data.dailyRequired) {
            reply = fail("Please complete the " + data.dailyRequired + " views to get the daily bonus!");
        } else {
            user.bonusDay = today;
            user.points += data.dailyBonus;
            reply = ok(data.dailyBonus + " bonus points added");
        }
        reply.addProperty("current", String.valueOf(current));
        reply.addProperty("total", data.dailyRequired);
        return reply;
    }

    // ------------------------------------------------------------------ own campaigns

    private JsonObject mySitesSub(JsonObject body) {
        String owner = str(body, "id");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Channel c : data.channels) {
            if (c.owner.equals(owner)) {
                Map<String, String> row = new HashMap<>();
                row.put("id", c.id);
                row.put("title", c.title);
                row.put("url", c.url);
                row.put("img", c.img);
                row.put("total", String.valueOf(c.total));
                row.put("active", c.active);
                rows.add(row);
            }
        }
        return list(rows, "You have no channels yet");
    }

    private JsonObject mySitesView(JsonObject body) {
        String owner = str(body, "id");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Video v : data.videos) {
            if (v.owner.equals(owner)) {
                Map<String, String> row = new HashMap<>();
                row.put("id", v.id);
                row.put("title", v.title);
                row.put("currentView", String.valueOf(v.currentView));
                row.put("totalView", String.valueOf(v.totalView));
                row.put("duration", v.duration);
                rows.add(row);
            }
        }
        return list(rows, "You have no videos yet");
    }

    private JsonObject active(JsonObject body) {
        for (Channel c : data.channels) {
            if (c.owner.equals(str(body, "id")) && c.url.equals(str(body, "url"))) {
                c.active = "0".equals(str(body, "active")) ? "0" : "1";
                return ok("0".equals(c.active) ? "Channel paused" : "Channel resumed");
            }
        }
        return fail("No such channel");
    }

    private JsonObject delete(JsonObject body) {
        String owner = str(body, "uid");
        String id = str(body, "id");
        Iterator<?> rows = "yt_view".equals(str(body, "type")) ? data.videos.iterator() : data.channels.iterator();
        while (rows.hasNext()) {
            Object row = rows.next();
            boolean match = row instanceof Video
                    ? ((Video) row).id.equals(id) && ((Video) row).owner.equals(owner)
                    : ((Channel) row).id.equals(id) && ((Channel) row).owner.equals(owner);
            if (match) {
                rows.remove();
                return ok("Deleted");
            }
        }
        return fail("Nothing to delete");
    }

    /**
     * Adds "total" to the campaign's target and charges its owner what the app shows: views by
     * duration (30 s: 10 a view, 60: 20, 90: 30, 120: 40, else 10), subscribers 30 each.
     */
    private JsonObject edit(JsonObject body) {
        int added = Integer.parseInt(str(body, "total"));
        if (added <= 0) {
            return fail("Please enter a number");
        }
        String id = str(body, "id");
        if ("yt_view".equals(str(body, "type"))) {
            for (Video v : data.videos) {
                if (v.id.equals(id)) {
                    User owner = user(v.owner);
                    int cost = added * viewCost(v.duration);
                    if (owner.points < cost) {
                        return fail("You don't have sufficient points!");
                    }
                    owner.points -= cost;
                    v.totalView += added;
                    return ok("Campaign updated");
                }
            }
        } else {
            for (Channel c : data.channels) {
                if (c.id.equals(id)) {
                    User owner = user(c.owner);
                    int cost = added * 30;
                    if (owner.subsPoints < cost) {
                        return fail("You don't have sufficient points!");
                    }
                    owner.subsPoints -= cost;
                    c.total += added;
                    return ok("Campaign updated");
                }
            }
        }
        return fail("No such campaign");
    }

    static int viewCost(String duration) {
        switch (duration == null ? "" : duration) {
            case "60":
                return 20;
            case "90":
                return 30;
            case "120":
                return 40;
            default:
                return 10;
        }
    }

    // ------------------------------------------------------------------ helpers

    private User user(String id) {
        for (User u : data.users) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    private User userByEmail(String email) {
        for (User u : data.users) {
            if (u.email != null && !email.isEmpty() && u.email.equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    private JsonObject account(User user, String message) {
        JsonObject reply = ok(message);
        reply.addProperty("id", user.id);
        reply.addProperty("point", String.valueOf(user.points));
        return reply;
    }

    private JsonObject list(List<Map<String, String>> rows, String emptyMessage) {
        JsonObject reply = ok(rows.isEmpty() ? emptyMessage : "OK");
        reply.add("data", new Gson().toJsonTree(rows));
        return reply;
    }

    private static String str(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private static JsonObject ok(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.addProperty("message", message);
        return reply;
    }

    private static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "failed");
        reply.addProperty("message", message);
        return reply;
    }
}
