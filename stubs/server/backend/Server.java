// Stands in for the app's backend (the status server behind api.MovieServiceOld, MovieService,
// MovieServiceFact and vidup.ApiInterfaceNew): the HTTP side, on the JDK's com.sun.net.httpserver.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves /api/*.php (and the same under /video/) for MovieServiceOld and MovieService,
 * /fact/*.php for MovieServiceFact, /newvideoupload.php (multipart) for ApiInterfaceNew,
 * uploaded files under /uploads/ from the data dir, and the files of stubs/server/public
 * (images, a clip, web pages) at the root. Its seed and public files are looked up in the
 * folder named by the system property backend.home (default stubs/server).
 */
public class Server {

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Store store;
    private final File dataDir;
    private final File home = new File(System.getProperty("backend.home", "stubs/server"));
    private static boolean verbose;

    private Server(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        new File(dataDir, "uploads/videos").mkdirs();
        new File(dataDir, "uploads/profile").mkdirs();
        store = new Store(new File(home, "seed.json"), dataDir);
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts on port (0: any free port), keeping uploads and state under dataDir. */
    public static Server start(int port, File dataDir) throws IOException {
        return new Server(port, dataDir);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Arguments: [port, default 8080] [data dir, default target/server-data]. */
    public static void main(String[] args) throws IOException {
        verbose = true;
        File data = new File(args.length > 1 ? args[1] : "target/server-data");
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, data);
        System.out.println("Backend at http://127.0.0.1:" + s.port() + "/ (data in " + data + ")");
    }

    // ---- dispatch ------------------------------------------------------------------------------

    private static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, String body) {
            this.code = code;
            this.type = type;
            this.body = body.getBytes(StandardCharsets.UTF_8);
        }
    }

    private static Reply json(Object o) {
        return new Reply(200, "application/json; charset=utf-8", Store.GSON.toJson(o));
    }

    private static Reply text(int code, String s) {
        return new Reply(code, "text/plain; charset=utf-8", s);
    }

    /** The write calls read by their callers as text: DONE when it was done. */
    private static Reply done(boolean ok) {
        return text(200, ok ? "DONE" : "FAILED");
    }

    /** The calls read as a String: the new number as a JSON string; 404 when there is nothing to change. */
    private static Reply number(String n) {
        return n == null ? text(404, "no such item") : json(n);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        Reply r;
        try {
            Matcher call = Pattern.compile("/(api|video|fact)/(\\w+)\\.php").matcher(path);
            if (path.contains("..")) {
                r = text(400, "bad path");
            } else if (path.equals("/newvideoupload.php")) {
                r = upload(ex, base);
            } else if (call.matches()) {
                Map<String, String> p = params(ex);
                r = call.group(1).equals("fact") ? fact(call.group(2), p, base) : api(call.group(2), p, base);
            } else {
                file(ex, path.startsWith("/uploads/") ? new File(dataDir, path) : new File(home, "public" + path));
                return;
            }
        } catch (NumberFormatException e) {
            r = text(400, "bad number: " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            r = text(500, e.toString());
        }
        send(ex, r.code, r.type, r.body);
    }

    private static int i(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null || v.isEmpty() ? 0 : Integer.parseInt(v.trim());
    }

    private static Integer opt(Map<String, String> p, String k) {
        return p.containsKey(k) ? i(p, k) : null;
    }

    private Reply api(String name, Map<String, String> p, String base) {
        int page = Math.max(1, i(p, "page")), type = i(p, "type"), cat = i(p, "cat");
        String uid = p.getOrDefault("uid", "");
        switch (name) {
            case "firstcall": return json(store.sync("first", 0, 0, base));
            case "recentcall": return json(store.sync("recent", i(p, "maxid"), 0, base));
            case "oldcall": return json(store.sync("old", 0, i(p, "minid"), base));
            case "firstcallnew": return json(Map.of("htmlconfig", store.htmlconfig(base)));
            case "getappconfig": return json(store.appConfig(base));
            case "getmainstatus": return json(store.ownOld(page, 1, 0, base));
            case "getmainimages": return json(store.ownOld(page, 2, 0, base));
            case "getcatstatus": return json(store.ownOld(page, type, cat, base));
            case "getoldall": return json(store.ownOld(page, 0, 0, base));
            case "getoldallcat": return json(store.ownOld(page, 0, cat, base));
            case "getownstatusnew":
            case "getownstatusnewcat":
            case "getownstatusnewtype":
            case "getownstatusnewtypecat": return json(store.own(page, opt(p, "premium"), opt(p, "type"), opt(p, "cat"), false, base));
            case "getoldtrending": return json(store.own(page, null, null, null, true, base));
            case "getcattrendingstatus": return json(store.own(page, null, type, cat, true, base));
            case "getmainimagesuser": return json(store.users(page, 0, 0, null, 0, base));
            case "getcatstatususer": return json(store.users(page, type, cat, null, 0, base));
            case "getuserfollowingstaus": return json(store.following(page, uid, base));
            case "getuserstaus": return json(store.users(page, 0, 0, uid, 0, base));
            case "getvideo": return json(store.users(page, 3, 0, null, 0, base));
            case "getcatvideo": return json(store.users(page, 3, cat, null, 0, base));
            case "getuservideo": return json(store.users(page, 3, 0, uid, 0, base));
            case "getvideoexcept": return json(store.users(page, 3, 0, null, i(p, "except"), base));
            case "gettrendcatstatus": return json(store.trendCat(cat, type, base));
            case "getallcat": return json(store.allCat(base));
            case "getusers": return json(store.follows(page, i(p, "what"), uid, base));
            case "userdetails": return json(store.userDetail(uid, base));
            case "updatefollow": return number(store.follow(p.get("follow"), p.get("following"), type));
            case "updatecount":
            case "updatevideocount": return number(store.updateCount(i(p, "id"), type, i(p, "count")));
            case "updatereport":
            case "updatereportown": return done(store.report("status", "" + i(p, "id"), type, p.get("message")));
            case "reportuser":
            case "userreport": return done(store.report("user", uid, type, p.get("message")));
            case "deletepostimage":
            case "deletepostvideo": return done(store.delete(i(p, "id")));
            case "poststatus":
                return done(store.post(cat, i(p, "posttype"), uid, p.get("status"), null, null, System.currentTimeMillis()));
            case "postvideo":
                String time = p.getOrDefault("time", "");
                return done(store.post(cat, i(p, "posttype"), uid, p.get("vimage"), p.get("video"), p.get("vimage"),
                        time.matches("\\d+") ? Long.parseLong(time) : System.currentTimeMillis()));
            case "useraddimage": return userAddImage(p, base);
            case "useraddplain":
                if (uid.isEmpty()) return text(400, "no uid");
                store.upsertUser(uid, p.getOrDefault("name", ""), p.getOrDefault("userimage", ""), p.getOrDefault("status", ""),
                        p.getOrDefault("mobile", ""), p.getOrDefault("fcmid", ""));
                return text(200, "DONE");
            default: return text(404, "no such call: " + name);
        }
    }

    private Reply fact(String name, Map<String, String> p, String base) {
        int page = Math.max(1, i(p, "page")), id = i(p, "id");
        switch (name) {
            case "getfacts": return json(store.facts(page, 0, 0, base));
            case "getcatfacts": return json(store.facts(page, i(p, "cat"), 0, base));
            case "getnotifacts": return json(store.facts(page, 0, id, base));
            case "getmag": return json(store.mag(i(p, "magid"), base));
            case "updatereport": return done(store.report("fact", "" + id, i(p, "type"), p.get("message")));
            case "changelikeserver": return number(store.factAdd(id, 1, i(p, "t") == 1 ? 1 : -1));
            case "changeshareserver": return number(store.factAdd(id, 0, 1));
            case "updatecount": return number(store.factCount(id, i(p, "type"), i(p, "count")));
            case "updatefollow": return number(store.follow(p.get("follow"), p.get("following"), i(p, "type")));
            default: return text(404, "no such call: " + name);
        }
    }

    /** Saves the Base64 JPEG as the user's photo and answers the photo's URL. */
    private Reply userAddImage(Map<String, String> p, String base) {
        String uid = p.getOrDefault("uid", "");
        byte[] jpeg;
        try {
            jpeg = Base64.getMimeDecoder().decode(p.getOrDefault("image", ""));
        } catch (IllegalArgumentException e) {
            return text(400, "bad image");
        }
        if (uid.isEmpty() || jpeg.length == 0) return text(400, "no uid or image");
        String name = "/uploads/profile/" + uid.replaceAll("[^A-Za-z0-9_-]", "_") + "_" + System.currentTimeMillis() + ".jpg";
        try {
            Files.write(new File(dataDir, name).toPath(), jpeg);
        } catch (IOException e) {
            return text(500, e.toString());
        }
        store.upsertUser(uid, p.getOrDefault("name", ""), name, p.getOrDefault("status", ""),
                p.getOrDefault("mobile", ""), p.getOrDefault("fcmid", ""));
        return text(200, base + name.substring(1));
    }

    /**
     * newvideoupload.php: keeps uploaded_file and uploaded_file_thum under uploads/videos and
     * answers {"message": "{status, msg, image, video}"}, status "1" with both URLs or "0" with why.
     */
    private Reply upload(HttpExchange ex, String base) throws IOException {
        String ctype = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ctype == null ? "" : ctype);
        Map<String, Object> result = new LinkedHashMap<>();
        Map<String, String[]> parts = b.find() ? multipart(ex.getRequestBody().readAllBytes(), b.group(1)) : Map.of();
        String[] video = parts.get("uploaded_file"), thumb = parts.get("uploaded_file_thum");
        if (video == null || video[1].isEmpty()) {
            result.put("status", "0");
            result.put("msg", "No video received");
        } else if (thumb == null || thumb[1].isEmpty()) {
            result.put("status", "0");
            result.put("msg", "No thumbnail received");
        } else {
            String stamp = "/uploads/videos/" + System.currentTimeMillis() + "_" + (int) (Math.random() * 10000);
            String ext = video[0].matches(".*\\.[A-Za-z0-9]{1,5}") ? video[0].substring(video[0].lastIndexOf('.')).toLowerCase() : ".mp4";
            Files.write(new File(dataDir, stamp + ext).toPath(), video[1].getBytes(StandardCharsets.ISO_8859_1));
            Files.write(new File(dataDir, stamp + "_th.jpg").toPath(), thumb[1].getBytes(StandardCharsets.ISO_8859_1));
            result.put("status", "1");
            result.put("msg", "Uploaded");
            result.put("image", base + stamp.substring(1) + "_th.jpg");
            result.put("video", base + stamp.substring(1) + ext);
        }
        return json(Map.of("message", Store.GSON.toJson(result)));
    }

    /** name -> {file name, content as ISO-8859-1 text} of each part of a multipart/form-data body. */
    private static Map<String, String[]> multipart(byte[] body, String boundary) {
        String all = "\r\n" + new String(body, StandardCharsets.ISO_8859_1), delim = "\r\n--" + boundary;
        Map<String, String[]> parts = new HashMap<>();
        int at = all.indexOf(delim);
        while (at >= 0 && !all.startsWith("--", at + delim.length())) {
            int head = at + delim.length() + 2, content = all.indexOf("\r\n\r\n", head) + 4, next = all.indexOf(delim, content);
            if (content < 4 || next < 0) break;
            String headers = all.substring(head, content);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) parts.put(name.group(1), new String[]{file.find() ? file.group(1) : "", all.substring(content, next)});
            at = next;
        }
        return parts;
    }

    // ---- HTTP plumbing -------------------------------------------------------------------------

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), p);
        String ctype = ex.getRequestHeaders().getFirst("Content-Type");
        if (ctype != null && ctype.startsWith("application/x-www-form-urlencoded")) {
            decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void decode(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static final Map<String, String> TYPES = Map.of("png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg",
            "mp4", "video/mp4", "html", "text/html; charset=utf-8", "json", "application/json");

    /** A whole file with its length. */
    private static void file(HttpExchange ex, File f) throws IOException {
        if (!f.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ext = f.getName().substring(f.getName().lastIndexOf('.') + 1).toLowerCase();
        send(ex, 200, TYPES.getOrDefault(ext, "application/octet-stream"), Files.readAllBytes(f.toPath()));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (verbose) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }
}
