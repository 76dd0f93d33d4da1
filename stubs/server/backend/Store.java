// Stands in for the app's backend (the status server behind api.MovieServiceOld, MovieService,
// MovieServiceFact and vidup.ApiInterfaceNew): its data and what each call computes from it.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Categories, users, statuses, facts, follows and reports. It starts from the seed file and keeps
 * its state in dataDir/state.json after each change, so a restart goes on where it stopped.
 * Addresses stored as "/media/..." or "/uploads/..." are given out as absolute URLs of the address
 * the client asked (see abs).
 */
class Store {

    static final int PAGE = 10;        // statuses and facts per page
    static final int USER_PAGE = 20;   // users per page of getusers
    static final int SYNC_BATCH = 50;  // curated statuses per firstcall/recentcall/oldcall

    static class Category { int id; String name, image, shareurl, sort; }
    static class DynCat { String name, image, where, link; }
    static class Html { String title, description, image, link; }
    static class Config { int update; String image, poststring, sharestring, updatestring, adimage, adurl, messagestring; }
    static class User { String uid, name, image, ustatus, mobile, fcmid; }
    static class Status {
        int id, cat, type, likecount, sharecount, reports, premium;
        boolean own;  // curated by the app's makers, not posted by a user
        String status, video, vimage, uid;
        long time;
    }
    static class Fact {
        int id, cat, type, likecount, sharecount, commentcount, report, magid;
        String title, info, image, url, ref;
        long time;
    }
    static class MagPage { int magid; String image; }
    static class Report { String kind, target, message; int type; long time; }

    static class Data {
        Config config;
        String status;
        int lastId;  // ids of deleted posts are not given again
        List<Category> categories = new ArrayList<>();
        List<DynCat> dyncats = new ArrayList<>();
        List<Html> htmlconfig = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<List<String>> follows = new ArrayList<>();  // [follower, followed]
        List<Status> statuses = new ArrayList<>();
        List<Fact> facts = new ArrayList<>();
        List<MagPage> mags = new ArrayList<>();  // magazine pages, in order
        List<Report> reports = new ArrayList<>();
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final File stateFile;
    private final Data d;

    Store(File seed, File dataDir) throws IOException {
        stateFile = new File(dataDir, "state.json");
        File from = stateFile.exists() ? stateFile : seed;
        d = GSON.fromJson(new String(Files.readAllBytes(from.toPath()), StandardCharsets.UTF_8), Data.class);
    }

    private void save() {
        try {
            Files.write(stateFile.toPath(), GSON.toJson(d).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** "/x" becomes base + "x"; anything else is given out as it is. */
    static String abs(String base, String s) {
        return s != null && s.startsWith("/") ? base + s.substring(1) : s;
    }

    // ---- statuses ------------------------------------------------------------------------------

    private Map<String, Object> statusRead(Status s, String base) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s.id);
        m.put("status", s.type == 2 ? abs(base, s.status) : s.status);
        m.put("cat", s.cat);
        m.put("type", s.type);
        m.put("time", s.time);
        return m;
    }

    private Map<String, Object> statusReadNew(Status s, String base) {
        Map<String, Object> m = statusRead(s, base);
        User u = s.own ? null : user(s.uid);
        m.put("uid", s.own ? "" : s.uid);
        m.put("name", u == null ? "" : u.name);
        m.put("ustatus", u == null ? "" : u.ustatus);
        m.put("image", u == null ? "" : abs(base, u.image));
        m.put("video", abs(base, s.video));
        m.put("vimage", abs(base, s.vimage));
        m.put("sharecount", s.sharecount);
        m.put("likecount", s.likecount);
        m.put("fav", 0);
        m.put("report", 0);
        m.put("saved", 0);
        return m;
    }

    private List<Status> select(Predicate<Status> p, Comparator<Status> order) {
        return d.statuses.stream().filter(p).sorted(order).collect(Collectors.toList());
    }

    private static final Comparator<Status> NEWEST = Comparator.comparingLong((Status s) -> s.time).thenComparingInt(s -> s.id).reversed();
    private static final Comparator<Status> TRENDING = Comparator.comparingInt((Status s) -> s.likecount + s.sharecount).reversed().thenComparing(NEWEST);

    /** One page of a list: {"allstatus":[...], "total_pages":n, "total_posts":n}; past the end the list is empty. */
    static <T> Map<String, Object> page(List<T> all, int page, int size, java.util.function.Function<T, Object> item) {
        int from = Math.max(0, (page - 1) * size);
        List<Object> items = all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))
                .stream().map(item).collect(Collectors.toList());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("allstatus", items);
        m.put("total_pages", (all.size() + size - 1) / size);
        m.put("total_posts", all.size());
        return m;
    }

    /** Curated statuses of the old screens (StatusRead items); type and cat 0 mean any. */
    synchronized Map<String, Object> ownOld(int page, int type, int cat, String base) {
        return page(select(s -> s.own && (type == 0 || s.type == type) && (cat == 0 || s.cat == cat), NEWEST), page, PAGE, s -> statusRead(s, base));
    }

    /** Curated statuses as StatusReadNew; a null filter is left out. */
    synchronized Map<String, Object> own(int page, Integer premium, Integer type, Integer cat, boolean trending, String base) {
        return page(select(s -> s.own && (premium == null || s.premium == premium) && (type == null || s.type == type)
                && (cat == null || s.cat == cat), trending ? TRENDING : NEWEST), page, PAGE, s -> statusReadNew(s, base));
    }

    /**
     * The feeds of users' posts give (and take) the app's codes for them, 2 text and 1 image: its
     * feed adapters read them so, and DetailTextNew/DetailImageNew swap them back for related posts.
     */
    static int userType(int type) {
        return type == 1 ? 2 : type == 2 ? 1 : type;
    }

    private Map<String, Object> userRead(Status s, String base) {
        Map<String, Object> m = statusReadNew(s, base);
        m.put("type", userType(s.type));
        return m;
    }

    /** Users' posts; type and cat 0 mean any, uid null any poster, except 0 none left out. */
    synchronized Map<String, Object> users(int page, int type, int cat, String uid, int except, String base) {
        return page(select(s -> !s.own && (type == 0 || s.type == userType(type)) && (cat == 0 || s.cat == cat)
                && (uid == null || uid.equals(s.uid)) && s.id != except, NEWEST), page, PAGE, s -> userRead(s, base));
    }

    /** Posts by the users that uid follows. */
    synchronized Map<String, Object> following(int page, String uid, String base) {
        Set<String> followed = d.follows.stream().filter(f -> f.get(0).equals(uid)).map(f -> f.get(1)).collect(Collectors.toSet());
        return page(select(s -> !s.own && followed.contains(s.uid), NEWEST), page, PAGE, s -> userRead(s, base));
    }

    /**
     * The ten most liked curated statuses of a category and type (1 text, 2 image): the detail
     * screens swap a user post's type to these codes and open each related item by them.
     */
    synchronized Map<String, Object> trendCat(int cat, int type, String base) {
        List<Object> items = select(s -> s.own && s.cat == cat && s.type == type, TRENDING).stream().limit(10)
                .map(s -> statusReadNew(s, base)).collect(Collectors.toList());
        return Map.of("allstatus", items);
    }

    /**
     * The curated-status sync of OwnFragment: "first" gives the newest batch, "recent" the next
     * batch above maxid (ascending) with the highest id there is, "old" the batch below minid.
     */
    synchronized Map<String, Object> sync(String kind, int maxid, int minid, String base) {
        List<Status> own = select(s -> s.own, Comparator.comparingInt(s -> s.id));
        List<Status> batch;
        if (kind.equals("recent")) {
            batch = own.stream().filter(s -> s.id > maxid).limit(SYNC_BATCH).collect(Collectors.toList());
        } else {
            List<Status> older = kind.equals("old") ? own.stream().filter(s -> s.id < minid).collect(Collectors.toList()) : own;
            batch = older.subList(Math.max(0, older.size() - SYNC_BATCH), older.size());
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("allstatus", batch.stream().map(s -> statusRead(s, base)).collect(Collectors.toList()));
        if (kind.equals("recent")) m.put("maxid", own.isEmpty() ? 0 : own.get(own.size() - 1).id);
        m.put("htmlconfig", kind.equals("old") ? List.of() : htmlconfig(base));
        return m;
    }

    synchronized List<Map<String, Object>> htmlconfig(String base) {
        return d.htmlconfig.stream().map(h -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", h.title);
            m.put("description", h.description);
            m.put("image", abs(base, h.image));
            m.put("link", abs(base, h.link));
            return m;
        }).collect(Collectors.toList());
    }

    synchronized Map<String, Object> appConfig(String base) {
        Config c = GSON.fromJson(GSON.toJson(d.config), Config.class);
        c.image = abs(base, c.image);
        c.adimage = abs(base, c.adimage);
        c.adurl = abs(base, c.adurl);
        return Map.of("allconfig", List.of(c), "status", d.status);
    }

    synchronized Map<String, Object> allCat(String base) {
        List<Object> cats = d.categories.stream().sorted(Comparator.comparing(c -> c.sort)).map(c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("name", c.name);
            m.put("image", abs(base, c.image));
            m.put("shareurl", abs(base, c.shareurl));
            m.put("sort", c.sort);
            return m;
        }).collect(Collectors.toList());
        List<Object> dyn = d.dyncats.stream().map(c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", c.name);
            m.put("image", abs(base, c.image));
            m.put("where", c.where);
            m.put("link", abs(base, c.link));
            return m;
        }).collect(Collectors.toList());
        return Map.of("allcat", cats, "alldnycat", dyn);
    }

    private Status status(int id) {
        return d.statuses.stream().filter(s -> s.id == id).findFirst().orElse(null);
    }

    /** kind 0 share and 1 like set the total to count, 2 adds a report; answers the new number, or null for no such status. */
    synchronized String updateCount(int id, int kind, int count) {
        Status s = status(id);
        if (s == null || kind < 0 || kind > 2) return null;
        if (kind == 0) s.sharecount = Math.max(0, count);
        else if (kind == 1) s.likecount = Math.max(0, count);
        else s.reports++;
        save();
        return "" + (kind == 0 ? s.sharecount : kind == 1 ? s.likecount : s.reports);
    }

    /** A new post; false when the poster, the text or the category is missing. */
    synchronized boolean post(int cat, int type, String uid, String text, String video, String vimage, long time) {
        if (uid == null || uid.isEmpty() || (type == 3 ? video == null || video.isEmpty() : text == null || text.trim().isEmpty())
                || type < 1 || type > 3 || d.categories.stream().noneMatch(c -> c.id == cat)) return false;
        Status s = new Status();
        s.id = d.lastId = Math.max(d.lastId, d.statuses.stream().mapToInt(x -> x.id).max().orElse(0)) + 1;
        s.cat = cat;
        s.type = type;
        s.uid = uid;
        s.status = type == 3 ? "" : text;
        s.video = video;
        s.vimage = vimage;
        s.time = time;
        d.statuses.add(s);
        if (user(uid) == null) upsertUser(uid, "", "", "", "", "");
        save();
        return true;
    }

    /** Removes a user's post; false for no such post. */
    synchronized boolean delete(int id) {
        Status s = status(id);
        if (s == null || s.own) return false;
        d.statuses.remove(s);
        save();
        return true;
    }

    synchronized boolean report(String kind, String target, int type, String message) {
        boolean known;
        if (kind.equals("status")) {
            Status s = status(Integer.parseInt(target));
            known = s != null;
            if (known) s.reports++;
        } else if (kind.equals("fact")) {
            Fact f = fact(Integer.parseInt(target));
            known = f != null;
            if (known) f.report++;
        } else {
            known = user(target) != null;
        }
        if (!known) return false;
        Report r = new Report();
        r.kind = kind;
        r.target = target;
        r.type = type;
        r.message = message;
        r.time = System.currentTimeMillis();
        d.reports.add(r);
        save();
        return true;
    }

    // ---- users ---------------------------------------------------------------------------------

    private User user(String uid) {
        return d.users.stream().filter(u -> u.uid.equals(uid)).findFirst().orElse(null);
    }

    synchronized void upsertUser(String uid, String name, String image, String ustatus, String mobile, String fcmid) {
        User u = user(uid);
        if (u == null) {
            u = new User();
            u.uid = uid;
            d.users.add(u);
        }
        u.name = name;
        u.image = image;
        u.ustatus = ustatus;
        u.mobile = mobile;
        u.fcmid = fcmid;
        save();
    }

    /** A profile with its counts; an unknown uid gives an empty profile with zero counts. */
    synchronized Map<String, Object> userDetail(String uid, String base) {
        User u = user(uid);
        List<Status> posts = select(s -> !s.own && uid.equals(s.uid), NEWEST);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", uid);
        m.put("name", u == null ? "" : u.name);
        m.put("image", u == null ? "" : abs(base, u.image));
        m.put("ustatus", u == null ? "" : u.ustatus);
        m.put("followers", d.follows.stream().filter(f -> f.get(1).equals(uid)).count());
        m.put("following", d.follows.stream().filter(f -> f.get(0).equals(uid)).count());
        m.put("total_posts", posts.size());
        m.put("total_share", posts.stream().mapToInt(s -> s.sharecount).sum());
        m.put("total_like", posts.stream().mapToInt(s -> s.likecount).sum());
        return m;
    }

    /** what 0: the followers of uid; 1: the users uid follows. */
    synchronized Map<String, Object> follows(int page, int what, String uid, String base) {
        List<String> uids = d.follows.stream().filter(f -> f.get(what == 0 ? 1 : 0).equals(uid))
                .map(f -> f.get(what == 0 ? 0 : 1)).collect(Collectors.toList());
        return Map.of("alluser", page(uids, page, USER_PAGE, x -> userDetail(x, base)).get("allstatus"));
    }

    /** type 0: following follows follow; 1: stops. Answers follow's number of followers, or null for a bad request. */
    synchronized String follow(String follow, String following, int type) {
        if (follow == null || following == null || follow.isEmpty() || following.isEmpty() || follow.equals(following)) return null;
        List<String> pair = List.of(following, follow);
        if (type == 0 && !new HashSet<>(d.follows).contains(pair)) d.follows.add(new ArrayList<>(pair));
        if (type == 1) d.follows.removeIf(pair::equals);
        save();
        return "" + d.follows.stream().filter(f -> f.get(1).equals(follow)).count();
    }

    // ---- facts ---------------------------------------------------------------------------------

    private Fact fact(int id) {
        return d.facts.stream().filter(f -> f.id == id).findFirst().orElse(null);
    }

    private Map<String, Object> factItem(Fact f, String base) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", f.id);
        m.put("cat", f.cat);
        m.put("type", f.type);
        m.put("title", f.title);
        m.put("info", f.info);
        m.put("image", abs(base, f.image));
        m.put("url", abs(base, f.url));
        m.put("ref", f.ref == null ? "" : f.ref);
        m.put("likecount", f.likecount);
        m.put("sharecount", f.sharecount);
        m.put("commentcount", f.commentcount);
        m.put("report", 0);
        m.put("saved", 0);
        m.put("magid", f.magid);
        m.put("fav", 0);
        m.put("read", 0);
        m.put("time", f.time);
        return m;
    }

    /** Newest first; cat 0 means any; the fact id except (a notified one, which the app shows itself) is left out. */
    synchronized Map<String, Object> facts(int page, int cat, int except, String base) {
        List<Fact> list = d.facts.stream().filter(f -> (cat == 0 || f.cat == cat) && f.id != except)
                .sorted(Comparator.comparingLong((Fact f) -> f.time).reversed())
                .collect(Collectors.toList());
        return page(list, page, PAGE, f -> factItem(f, base));
    }

    /** The pages of a magazine: {"allstatus":[{"image":...}]}. */
    synchronized Map<String, Object> mag(int magid, String base) {
        return Map.of("allstatus", d.mags.stream().filter(m -> m.magid == magid)
                .map(m -> Map.of("image", abs(base, m.image))).collect(Collectors.toList()));
    }

    /** Adds delta (at least down to 0) to a fact's likes (kind 1) or shares (kind 0); answers the new number, or null for no such fact. */
    synchronized String factAdd(int id, int kind, int delta) {
        Fact f = fact(id);
        return f == null ? null : factCount(id, kind, (kind == 0 ? f.sharecount : f.likecount) + delta);
    }

    /** kind 0 share, 1 like (count is the new total), 2 report; answers the new number, or null for no such fact. */
    synchronized String factCount(int id, int kind, int count) {
        Fact f = fact(id);
        if (f == null || kind < 0 || kind > 2) return null;
        if (kind == 0) f.sharecount = Math.max(0, count);
        else if (kind == 1) f.likecount = Math.max(0, count);
        else f.report++;
        save();
        return "" + (kind == 0 ? f.sharecount : kind == 1 ? f.likecount : f.report);
    }
}
