/*
 * Stand-in for the Youqu backend (not the real service). A small HTTP server on 127.0.0.1 that answers
 * the actions the app calls with the app's own request and response classes, keeps all state in memory
 * and loads users, posts, categories, tags, topics, comments and files from a JSON seed.
 * Run: java -cp <app classes + test classes + gson> stubserver.YouquServer <port> <seed.json>
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obsalor.youqu.util.DESUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.uq.app.action.api.ActionData;
import com.uq.app.action.api.FavoritesRes;
import com.uq.app.blog.api.BlogDTO;
import com.uq.app.blog.api.BlogListRes;
import com.uq.app.blog.api.BlogPageRes;
import com.uq.app.category.api.CategoryDTO;
import com.uq.app.comment.api.CommentData;
import com.uq.app.comment.api.CommentListRes;
import com.uq.app.comment.api.CommentParam;
import com.uq.app.comment.api.CommentRes;
import com.uq.app.common.dto.CommonRes;
import com.uq.app.discovery.api.DiscoveryPageRes;
import com.uq.app.discovery.api.FunUserListRes;
import com.uq.app.discovery.api.HotBlogListRes;
import com.uq.app.file.api.CacheSizeData;
import com.uq.app.file.api.FarmData;
import com.uq.app.file.api.FileConfigRes;
import com.uq.app.file.api.FileData;
import com.uq.app.file.api.FileInfo;
import com.uq.app.file.api.FileTypeDTO;
import com.uq.app.file.api.FileUploadRes;
import com.uq.app.message.api.MessageData;
import com.uq.app.message.api.MessageListRes;
import com.uq.app.message.api.PushMessageParam;
import com.uq.app.oauth.api.OAuthRes;
import com.uq.app.remind.api.RemindRes;
import com.uq.app.system.api.APPVersionRes;
import com.uq.app.system.api.ExpoBlogListParam;
import com.uq.app.system.api.FeedBackParam;
import com.uq.app.user.api.LoginRes;
import com.uq.app.user.api.LogoutRes;
import com.uq.app.user.api.SnsAccount;
import com.uq.app.user.api.UserData;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.uq.app.common.dto.ObjectType.BLOG;
import static com.uq.app.common.dto.ResultCode.*;
import static com.uq.app.message.api.MessageCode.MSG_STATUS_UNREAD;
import static com.uq.app.user.api.DeviceUsageType.USER;
import static com.uq.app.user.api.DeviceUsageType.VISITOR;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class YouquServer {
    /**
     * Each entry is "farm id:farm type". fileConfig publishes them, and upload accepts either half
     * as its farm query, so "avatar" and "4302" both pick farm 4302.
     */
    static final String[] FARMS = {"4300:default", "4302:avatar", "4303:wall", "4304:blog"};
    /**
     * A value of 0 is the original file, named "orig". The other sizes are named "s" plus the
     * number, e.g. "s160", and thumbnail parses that number back out of the URL.
     */
    static final int[] CACHE_SIZES = {0, 640, 320, 160};
    /**
     * Each entry is "filetype:content type:suffix", and storeFile picks one by its suffix.
     * Sniffing only ever yields .jpg, .png, .gif or .bmp, so the mp4 and mp3 entries are only
     * advertised by /file/config/get.
     */
    static final String[] FILE_TYPES = {"4200:image/jpeg:.jpg", "4201:image/png:.png", "4202:image/gif:.gif",
            "4207:image/bmp:.bmp", "4205:video/mp4:.mp4", "4206:audio/mpeg:.mp3"};
    /**
     * Profile updates never copy these keys from the request, so ids, password, contact data,
     * usage and registration data can only change through register, snsLogin or the test hooks.
     */
    static final Set<String> LOCKED_USER_FIELDS = new HashSet<>(Arrays.asList("userid", "userType", "pwd",
            "email", "phone", "usage", "lastLogin", "status", "regAppid", "regDeviceid", "regTime"));

    /**
     * Built by gson straight from the seed's "topics" entries, so the seed's key names must match
     * these fields. blogs holds post ids in display order.
     */
    static class Topic {
        String topicName;
        Integer topicflag;
        List<Long> blogs = new ArrayList<>();
    }

    /**
     * bytes are the uploaded original, which thumbnail scales down on demand. contentType and
     * suffix come from the sniffed type, and data is the FileData handed to the app.
     */
    static class StoredFile {
        FileData data;
        byte[] bytes;
        String contentType, suffix;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer http;
    private ExecutorService executor;
    private String appKey, appSecret;
    /**
     * Next ids to hand out. Seeded or explicitly given ids push these past the largest one seen,
     * via Math.max, so later generated ids never reuse a seeded id.
     */
    private long nextUser = 1, nextPost = 1, nextComment = 1, nextFile = 1, nextMsg = 1;

    /**
     * Keeps insertion order. findAccount scans in this order, so the first matching account wins.
     */
    private final Map<Long, UserData> users = new LinkedHashMap<>();
    /**
     * Passwords in plain text, keyed by user id. Only users with an entry here can be found by
     * findAccount, which means only they can sign in with a password or block a registration as a
     * duplicate.
     */
    private final Map<Long, String> passwords = new HashMap<>();
    /**
     * Maps each token to the user it currently acts for. Sign-in, registration and logout rebind
     * the app's existing token instead of issuing a new one.
     */
    private final Map<String, Long> tokens = new HashMap<>();
    /**
     * The key is "userType:snsUid", so the same uid on two networks gives two separate accounts.
     */
    private final Map<String, Long> snsUsers = new HashMap<>();
    /**
     * Iterates in reverse id order, newest first. So headMap(start) holds ids greater than start
     * and tailMap(start, false) holds smaller ids. With ids 5..1: headMap(3) gives 5, 4 and
     * tailMap(3, false) gives 2, 1.
     */
    private final TreeMap<Long, BlogDTO> posts = new TreeMap<>(Collections.reverseOrder());
    private final List<CategoryDTO> categories = new ArrayList<>();
    private final Map<Long, String> tags = new LinkedHashMap<>();
    private final List<Topic> topics = new ArrayList<>();
    /**
     * User ids in list order. Repeats are allowed here, and usersOf drops them when building a
     * response.
     */
    private final List<Long> funHistory = new ArrayList<>(), funRecent = new ArrayList<>();
    /**
     * Comments per post id, oldest first; readers reverse a copy to show the newest first.
     */
    private final Map<Long, List<CommentData>> comments = new HashMap<>();
    /**
     * An ordered set per user, so favouriting the same post twice changes nothing the second time,
     * and the list endpoint can show the latest favourite first.
     */
    private final Map<Long, LinkedHashSet<Long>> favorites = new HashMap<>();
    /**
     * Post ids each user has liked. Being a set, it lets a user raise a post's likenum only once.
     */
    private final Map<Long, Set<Long>> likes = new HashMap<>();
    private final List<ActionData> shares = new ArrayList<>();
    private final List<Long> exposures = new ArrayList<>();
    private final List<String> feedback = new ArrayList<>(), ugcUrls = new ArrayList<>(), passwordResets = new ArrayList<>();
    private final Map<Long, List<MessageData>> messages = new HashMap<>();
    /**
     * A count per user, raised by addMessage and zeroed by the reset action. It is kept apart from
     * the messages' own status fields.
     */
    private final Map<Long, Integer> unread = new HashMap<>();
    private final List<MessageData> welcomeMessages = new ArrayList<>();
    private final Map<Long, StoredFile> files = new LinkedHashMap<>();
    private final Map<Long, String> pushIds = new HashMap<>();
    private int appVersionCode;
    private String appDescription;

    // ---------------------------------------------------------------- start / stop

    public static void main(String[] args) throws IOException {
        // With no arguments the server listens on port 8080 and reads the sample seed from a path
        // relative to the working directory.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/server/seed/sample.json");
        YouquServer s = start(port, seed);
        System.out.println("Youqu stand-in server on " + s.getBaseUrl() + " (appKey " + s.appKey + ")");
    }

    /** Port 0 takes a free port. */
    public static YouquServer start(int port, Path seed) throws IOException {
        YouquServer s = new YouquServer();
        // The seed is loaded before the socket is opened, so the first request already sees the
        // full state.
        s.loadSeed(seed);
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::handle);
        // The pool runs requests on several threads, but handle locks the whole server per
        // request, so state changes still happen one at a time. The threads are daemons and do not
        // keep the JVM alive on their own.
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "youqu-stub");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.start();
        return s;
    }

    public void stop() {
        // A delay of 0 closes the listener without waiting for exchanges in progress; shutdownNow
        // then interrupts the worker threads.
        http.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        // Reports the bound port, which is the one actually picked when start was given port 0.
        return http.getAddress().getPort();
    }

    /** The value for the app's host setting, e.g. http://127.0.0.1:8080 */
    public String getBaseUrl() {
        // Every URL the server hands out (farms, pages, downloads) is built from this, so those
        // links point back at this server.
        return "http://127.0.0.1:" + getPort();
    }

    // ---------------------------------------------------------------- seed

    private void loadSeed(Path seed) throws IOException {
        // appKey, appSecret and app are read with get(), so the seed must contain them. Every
        // array is optional through arr.
        JsonObject s = JsonParser.parseString(new String(Files.readAllBytes(seed), UTF_8)).getAsJsonObject();
        // File paths in the seed are resolved against the seed file's folder, not the working
        // directory.
        Path dir = seed.toAbsolutePath().getParent();
        appKey = s.get("appKey").getAsString();
        appSecret = s.get("appSecret").getAsString();
        // Files are stored first, because user portraits and post covers below call fileJson,
        // which needs the file to exist.
        for (JsonElement e : arr(s, "files")) {
            JsonObject o = e.getAsJsonObject();
            String path = o.get("path").getAsString();
            storeFile(Files.readAllBytes(dir.resolve(path)), Paths.get(path).getFileName().toString(),
                    o.get("farmid").getAsInt(), null, o.get("fileid").getAsLong());
        }
        // Categories come before posts so that addPost can fill in missing category names.
        for (JsonElement e : arr(s, "categories")) categories.add(gson.fromJson(e, CategoryDTO.class));
        for (JsonElement e : arr(s, "tags")) {
            JsonObject o = e.getAsJsonObject();
            tags.put(o.get("tagid").getAsLong(), o.get("tagname").getAsString());
        }
        // Welcome messages are read only at the end, so seeded users get none; addUser copies the
        // welcome list as it stands when each user is added.
        for (JsonElement e : arr(s, "users")) {
            JsonObject o = e.getAsJsonObject();
            UserData u = gson.fromJson(o, UserData.class);
            if (o.has("portraitFile")) u.setPortrait(fileJson(o.get("portraitFile").getAsLong()));
            addUser(u, o.has("password") ? o.get("password").getAsString() : null);
        }
        List<JsonElement> seedPosts = arr(s, "posts");
        long now = System.currentTimeMillis();
        for (int i = 0; i < seedPosts.size(); i++) {
            JsonObject o = seedPosts.get(i).getAsJsonObject();
            BlogDTO p = gson.fromJson(o, BlogDTO.class);
            // Posts without a time are spaced an hour apart in seed order, ending an hour before
            // load. With three posts: the first gets now-3h, the second now-2h, the third now-1h.
            if (p.getCommittime() == 0) p.setCommittime(now - (seedPosts.size() - i) * 3600000L);
            if (o.has("covers")) {
                List<String> covers = new ArrayList<>();
                // The seed lists cover file ids; each becomes the FileData JSON string the app
                // expects in coverList.
                for (JsonElement c : o.getAsJsonArray("covers")) covers.add(fileJson(c.getAsLong()));
                p.setCoverList(covers);
            }
            addPost(p);
        }
        // Comments must come after posts, since addComment looks up the post each one belongs to.
        for (JsonElement e : arr(s, "comments")) addComment(gson.fromJson(e, CommentData.class));
        for (JsonElement e : arr(s, "topics")) topics.add(gson.fromJson(e, Topic.class));
        for (JsonElement e : arr(s, "funUserHistory")) funHistory.add(e.getAsLong());
        for (JsonElement e : arr(s, "funUserRecent")) funRecent.add(e.getAsLong());
        for (JsonElement e : arr(s, "welcomeMessages")) welcomeMessages.add(gson.fromJson(e, MessageData.class));
        JsonObject a = s.getAsJsonObject("app");
        setAppVersion(a.get("versionCode").getAsInt(), a.get("description").getAsString());
    }

    private static List<JsonElement> arr(JsonObject o, String name) {
        List<JsonElement> l = new ArrayList<>();
        // A missing key gives an empty list, so seeds may leave out any array.
        if (o.has(name)) o.getAsJsonArray(name).forEach(l::add);
        return l;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=UTF-8";
        byte[] out;
        try {
            String path = ex.getRequestURI().getPath();
            // One lock covers routing and every state change for the whole request. The public
            // test hooks are synchronized on the same object, so tests and the app never
            // interleave.
            synchronized (this) {
                if (path.endsWith(".do")) {
                    // The ".do" suffix is cut off before routing, e.g. "/blog/delete.do" becomes
                    // "/blog/delete". Every API answer, including failures, goes out with HTTP 200
                    // and a status inside the JSON.
                    out = gson.toJson(api(path.substring(0, path.length() - 3), ex)).getBytes(UTF_8);
                } else {
                    Object[] r = resource(path);
                    if (r == null) {
                        // An unknown resource gets 404 with an empty body.
                        code = 404;
                        out = new byte[0];
                    } else {
                        type = (String) r[0];
                        out = (byte[]) r[1];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Anything thrown that api has not turned into a status code becomes a 500 carrying
            // the exception's text.
            code = 500;
            out = String.valueOf(e).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        // HttpExchange reads a length of -1 as "no body", while 0 would mean a chunked body, so
        // empty answers use -1.
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Files (farm URLs), post pages and the update package, as {content type, bytes}. */
    private Object[] resource(String path) throws IOException {
        Matcher m = Pattern.compile("/farm/(\\d+)/([^/]+)/(\\d+)_([^./]+)(\\.\\w+)?").matcher(path);
        if (m.matches()) {
            StoredFile f = files.get(Long.parseLong(m.group(3)));
            // The farm and the secret must both match the stored file; a wrong one gives 404, just
            // as an unknown id does.
            if (f == null || f.data.getFarmid() != Integer.parseInt(m.group(1)) || !f.data.getSecret().equals(m.group(4))) {
                return null;
            }
            return new Object[]{f.contentType, thumbnail(f, m.group(2))};
        }
        m = Pattern.compile("/page/(\\d+)").matcher(path);
        if (m.matches()) {
            BlogDTO p = posts.get(Long.parseLong(m.group(1)));
            return p == null ? null : new Object[]{"text/html; charset=UTF-8", page(p).getBytes(UTF_8)};
        }
        // Any version number in the name matches, not only the current one.
        if (path.matches("/download/youqu-\\d+\\.apk")) {
            return new Object[]{"application/vnd.android.package-archive", ("youqu update " + appVersionCode).getBytes(UTF_8)};
        }
        return null;
    }

    /**
     * Checks run in a fixed order: query parsing, appKey, signature, then token. Only the token
     * action may run without a known token, and the request body is read only after the token
     * passes.
     */
    private Object api(String action, HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        List<String> rawValues = new ArrayList<>();
        String sign = null;
        String raw = ex.getRequestURI().getRawQuery();
        try {
            for (String kv : raw == null ? new String[0] : raw.split("&")) {
                int i = kv.indexOf('=');
                // Pieces with no '=' or with an empty key are skipped, so they are neither used
                // nor signed.
                if (i <= 0) continue;
                String k = kv.substring(0, i), v = kv.substring(i + 1);
                if (k.equals("sign")) {
                    sign = v;
                } else {
                    // Each value is kept twice: raw for the signature and decoded for lookups. If
                    // a key repeats, the last value wins in q, but every value is still signed.
                    rawValues.add(v);
                    q.put(k, URLDecoder.decode(v, UTF_8));
                }
            }
        } catch (IllegalArgumentException e) {
            // URLDecoder throws IllegalArgumentException on a malformed % escape, and that is
            // reported as an invalid parameter.
            return fail(ERR_PARAM_INVALID);
        }
        if (!appKey.equals(q.get("appKey"))) return fail(ERR_AUTH_FAILED);
        if (sign == null || !sign.equals(sign(rawValues))) return fail(ERR_SIGN_INVALID);
        String token = q.get("token");
        Long uid = token == null ? null : tokens.get(token);
        if (action.equals("/oauth/token/get")) {
            // Each call makes a new visitor user and a new token for it; existing tokens are not
            // reused.
            UserData u = newUser(VISITOR);
            OAuthRes r = new OAuthRes();
            r.setToken(issueToken(u.getUserid()));
            r.setUserData(u);
            return ok(r);
        }
        if (uid == null) return fail(ERR_TOKEN_INVALID);
        byte[] body = ex.getRequestBody().readAllBytes();
        try {
            return call(action, q, body, uid, token, ex.getRequestHeaders().getFirst("Content-Type"));
        } catch (NumberFormatException | com.google.gson.JsonParseException e) {
            return fail(ERR_PARAM_INVALID);
        }
    }

    /** HMAC-SHA1 keyed with the secret over secret + raw values sorted then decoded + secret, as HttpCommand signs. */
    private String sign(List<String> rawValues) {
        // The raw, still-encoded values are sorted, then decoded for the digest. So order follows
        // the encoded text: "b" and "a%20c" sort to "a%20c", "b", giving secret + "a c" + "b" +
        // secret. The sort also reorders the caller's list in place.
        Collections.sort(rawValues);
        StringBuilder sb = new StringBuilder(appSecret);
        rawValues.forEach(v -> sb.append(URLDecoder.decode(v, UTF_8)));
        sb.append(appSecret);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            // getBytes() with no charset uses the platform default, both for the key and for the
            // signed text.
            mac.init(new SecretKeySpec(appSecret.getBytes(), "HmacSHA1"));
            // Standard Base64 with padding, compared with the query's sign value exactly as
            // received.
            return Base64.getEncoder().encodeToString(mac.doFinal(sb.toString().getBytes()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Object call(String action, Map<String, String> q, byte[] body, long uid, String token, String contentType)
            throws IOException {
        switch (action) {
            case "/blog/new/bloglist/get":
            case "/blog/history/bloglist/get": {
                long start = num(q, "startid", 0);
                // A startid of 0 starts from the newest post. "new" keeps posts newer than
                // startid, "history" keeps older ones, and both take the first page from the
                // newest end. With ids 10..1, startid 5 and pagesize 2: new gives 10, 9; history
                // gives 4, 3.
                Map<Long, BlogDTO> l = start <= 0 ? posts : action.contains("new") ? posts.headMap(start) : posts.tailMap(start, false);
                return blogList(page(l.values(), 0, size(q, "pagesize")), uid);
            }
            case "/blog/category/bloglist/get": {
                long cid = num(q, "categoryid", 0);
                // This one pages by position (startindex), not by a post id.
                return blogList(page(filter(p -> eq(p.getCategoryId(), cid)), num(q, "startindex", 0), size(q, "pagesize")), uid);
            }
            case "/blog/tag/bloglist/get": {
                // The tag id is turned into its name, and posts match by tag name. An unknown
                // tagid gives a null name, which matches nothing and returns an empty list with
                // status 0.
                String tag = tags.get(num(q, "tagid", 0));
                long start = num(q, "startid", 0);
                return blogList(page(filter(p -> (start <= 0 || p.getBlogid() < start) && p.getTagList() != null
                        && p.getTagList().stream().anyMatch(t -> tag != null && tag.equals(t.getTagname()))), 0, size(q, "pagesize")), uid);
            }
            case "/blog/user/bloglist/get": {
                long owner = num(q, "userid", 0);
                // A post belongs to a user as either its poster or its author.
                return blogList(page(filter(p -> eq(p.getUserid(), owner) || eq(p.getAuthorid(), owner)), num(q, "startindex", 0), size(q, "pagesize")), uid);
            }
            case "/discovery/topiclist/get": {
                Topic t = topic(num(q, "topicflag", 0));
                // An unknown topicflag gives an empty list, still with status 0.
                return blogList(page(t == null ? new ArrayList<>() : postsOf(t.blogs), num(q, "startindex", 0), size(q, "pagesize")), uid);
            }
            case "/favorites/list/get": {
                List<BlogDTO> favs = postsOf(favSet(uid));
                // Reversed so the most recently favourited post comes first.
                Collections.reverse(favs);
                BlogListRes l = blogList(page(favs, num(q, "startindex", 0), size(q, "pagesize")), uid);
                FavoritesRes r = new FavoritesRes();
                r.setObjectType(BLOG);
                // The posts go out as one JSON string inside the response, not as a nested array.
                r.setFavoritesList(gson.toJson(l.getBloglist()));
                r.setUserlist(l.getUserlist());
                return ok(r);
            }
            case "/blog/blogpage/get":
            case "/blog/blogpage/out/get":
                return blogPage(num(q, "blogid", 0), uid);
            case "/favorites/post":
            case "/favorites/delete":
            case "/action/recommend/add/post":
            case "/action/share/post": {
                // All four actions read the same body; only BLOG objects that exist are accepted.
                ActionData d = parse(body, ActionData.class); // FavoritesData has the same objectid, objectType
                BlogDTO p = d == null || !eq(d.getObjectType(), BLOG) ? null : posts.get(d.getObjectid());
                if (p == null) return fail(ERR_PARAM_INVALID);
                boolean fav = action.equals("/favorites/post");
                if (action.equals("/action/share/post")) {
                    // Every share is recorded with the server's time and raises sharenum, even
                    // when it repeats.
                    d.setUpdateTime(System.currentTimeMillis());
                    shares.add(d);
                    p.setSharenum(inc(p.getSharenum(), 1));
                } else if (action.startsWith("/action")) {
                    // A like raises likenum only the first time a user likes that post.
                    if (likes.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(p.getBlogid())) p.setLikenum(inc(p.getLikenum(), 1));
                } else if (fav ? favSet(uid).add(p.getBlogid()) : favSet(uid).remove(p.getBlogid())) {
                    p.setFavoritesnum(inc(p.getFavoritesnum(), fav ? 1 : -1));
                }
                return ok(new CommonRes());
            }
            case "/comment/content/add": {
                CommentParam param = parse(body, CommentParam.class);
                CommentData c = param == null ? null : param.getCommentData();
                // The post must exist before addComment is called, since addComment looks it up
                // without checking.
                if (c == null || isEmpty(c.getContent()) || !posts.containsKey(c.getObjectid())) return fail(ERR_PARAM_INVALID);
                // The commenter always comes from the token, whatever userid the body carries.
                c.setUserid(uid);
                CommentRes r = new CommentRes();
                r.setCommentData(addComment(c));
                return ok(r);
            }
            case "/comment/commentlist/get": {
                CommentListRes r = new CommentListRes();
                // This action's paging keys are camelCase (startIndex, pageSize), unlike the other
                // list actions.
                r.setCommentList(newestComments(num(q, "objectid", 0), num(q, "startIndex", 0), size(q, "pageSize")));
                r.setUserList(usersOf(r.getCommentList().stream().map(CommentData::getUserid).collect(Collectors.toList())));
                return ok(r);
            }
            case "/blog/delete":
                // Only the post itself is removed. Its comments, favourites and topic entries keep
                // the id, and postsOf and the farm pages just skip it.
                return posts.remove(num(q, "blogid", 0)) != null ? ok(new CommentRes()) : fail(ERR_PARAM_INVALID);
            case "/system/expobloglist/post": {
                ExpoBlogListParam d = parse(body, ExpoBlogListParam.class);
                // Ids are appended in arrival order with no de-duplication; a missing body still
                // answers success.
                if (d != null && d.getBlogList() != null) exposures.addAll(d.getBlogList());
                return ok(new CommentRes());
            }
            case "/system/feedback/post": {
                FeedBackParam d = parse(body, FeedBackParam.class);
                if (d == null || isEmpty(d.getContent())) return fail(ERR_PARAM_INVALID);
                feedback.add(d.getContent());
                return ok(new CommonRes());
            }
            case "/system/appupdate/get": {
                APPVersionRes r = new APPVersionRes();
                r.setVersionCode(appVersionCode);
                r.setDescription(appDescription);
                r.setDownloadUrl(getBaseUrl() + "/download/youqu-" + appVersionCode + ".apk");
                return ok(r);
            }
            case "/discovery/page/get": {
                DiscoveryPageRes r = new DiscoveryPageRes();
                r.setCategoryList(new ArrayList<>(categories));
                // Only the first four ids of each list are used; repeats collapse in usersOf, so
                // fewer than four users may come back.
                r.setFunUserHistoryList(usersOf(page(funHistory, 0, 4)));
                r.setFunUserRecentList(usersOf(page(funRecent, 0, 4)));
                List<HotBlogListRes> hot = new ArrayList<>();
                for (Topic t : topics) {
                    HotBlogListRes h = new HotBlogListRes();
                    h.setTopicName(t.topicName);
                    // Each topic's whole post list is returned, unpaged. The headline title and
                    // flag come from the first topic.
                    h.setBlogList(blogList(postsOf(t.blogs), uid).getBloglist());
                    hot.add(h);
                }
                r.setHotBlogList(hot);
                if (!topics.isEmpty()) {
                    r.setTopicTitle(topics.get(0).topicName);
                    r.setTopicFlag(topics.get(0).topicflag);
                }
                return ok(r);
            }
            case "/discovery/funuser/list/history/get":
            case "/discovery/funuser/list/recent/get": {
                FunUserListRes r = new FunUserListRes();
                r.setFunUserList(usersOf(page(action.contains("history") ? funHistory : funRecent, num(q, "startindex", 0), size(q, "pagesize"))));
                return ok(r);
            }
            case "/pushmessage/on/getui/post": {
                PushMessageParam d = parse(body, PushMessageParam.class);
                if (d == null || isEmpty(d.getRegid())) return fail(ERR_PARAM_INVALID);
                // Only the latest registration id per user is kept.
                pushIds.put(uid, d.getRegid());
                return ok(new CommonRes());
            }
            case "/file/config/get":
                return fileConfig();
            case "/file/upload/post":
                return upload(q, body, contentType, uid);
            case "/user/regist/post":
                return register(parse(body, UserData.class), uid, token);
            case "/user/login/registlogin/post":
                return login(parse(body, UserData.class), token);
            case "/user/login/snslogin/post":
                return snsLogin(parse(body, SnsAccount.class), uid, token);
            case "/user/logout/post": {
                UserData u = newUser(VISITOR);
                // Logout rebinds the app's token to a fresh visitor. The signed-out user and its
                // password stay as they were.
                tokens.put(token, u.getUserid());
                LogoutRes r = new LogoutRes();
                r.setUserData(u);
                return ok(r);
            }
            case "/user/password/reset/post": {
                String account = q.get("account");
                // A reset is only recorded, nothing is changed. It fails when no password-holding
                // account matches the email or phone.
                if (isEmpty(account) || findAccount(account) == null) return fail(ERR_USER_INVALID);
                passwordResets.add(account);
                return ok(new CommonRes());
            }
            case "/user/ugc/url/commit": {
                String url = q.get("url");
                if (isEmpty(url)) return fail(ERR_PARAM_INVALID);
                ugcUrls.add(url);
                return ok(new CommonRes());
            }
            case "/user/profile/update/post": {
                UserData d = parse(body, UserData.class);
                if (d == null) return fail(ERR_PARAM_INVALID);
                // The update is merged over the stored user's JSON. gson leaves null fields out of
                // the request tree, so absent fields keep their values; empty strings are skipped
                // too, so "" cannot clear a field.
                JsonObject cur = gson.toJsonTree(users.get(uid)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : gson.toJsonTree(d).getAsJsonObject().entrySet()) {
                    boolean empty = e.getValue().isJsonPrimitive() && e.getValue().getAsString().isEmpty();
                    if (!LOCKED_USER_FIELDS.contains(e.getKey()) && !empty) cur.add(e.getKey(), e.getValue());
                }
                UserData u = gson.fromJson(cur, UserData.class);
                // A new UserData object replaces the stored one, so a reference taken earlier
                // through getUser does not see the change.
                users.put(uid, u);
                return loginRes(u);
            }
            case "/message/list/get": {
                long start = num(q, "startid", 0);
                List<MessageData> l = new ArrayList<>();
                for (MessageData m : messages.getOrDefault(uid, new ArrayList<>())) {
                    // Inserting at the front turns the oldest-first inbox into newest first. Here
                    // startid is inclusive: with messages 1..5 and startid 3, the list is 3, 2, 1.
                    if (start <= 0 || m.getMsgid() <= start) l.add(0, m);
                }
                MessageListRes r = new MessageListRes();
                r.setMsgList(page(l, 0, size(q, "pagesize")));
                r.setUserList(usersOf(r.getMsgList().stream().map(MessageData::getSenderid).collect(Collectors.toList())));
                return ok(r);
            }
            case "/remind/unread/count/get": {
                RemindRes r = new RemindRes();
                r.setMsgCount(getUnreadCount(uid));
                // Push counts are always reported as 0.
                r.setPushCount(0);
                return ok(r);
            }
            case "/remind/unread/count/reset/post":
                // Only the counter is cleared; the messages' status fields stay as they were.
                unread.put(uid, 0);
                return ok(new CommonRes());
            default:
                return fail(ERR_UNSUPPORT);
        }
    }

    // ---------------------------------------------------------------- users

    private Object register(UserData d, long uid, String token) {
        if (d == null) return fail(ERR_PARAM_INVALID);
        // Blank contact fields count as missing, and at least one of email or phone is required.
        String email = trim(d.getEmail()), phone = trim(d.getPhone());
        if (email == null && phone == null) return fail(ERR_EMAIL_INVALID);
        // The password arrives encrypted against the request's token; see plainPwd.
        String pwd = plainPwd(d.getPwd(), token);
        if (pwd == null || pwd.isEmpty()) return fail(ERR_PASSWORD_INVALID);
        // Duplicates are checked only against accounts that have a password.
        if (email != null && findAccount(email) != null) return fail(ERR_EMAIL_EXISTED);
        if (phone != null && findAccount(phone) != null) return fail(ERR_PHONE_EXISTED);
        // The token's visitor is upgraded in place when there is one, so its id is kept. Otherwise
        // a new user is made, and the previously signed-in user is left untouched.
        UserData u = signedInUser(uid);
        u.setEmail(email);
        u.setPhone(phone);
        // The request's userType wins; otherwise 3202 is used when an email is given and 3203 for
        // a phone alone.
        u.setUserType(d.getUserType() != null ? d.getUserType() : email != null ? 3202 : 3203);
        if (!isEmpty(d.getPetname())) u.setPetname(d.getPetname());
        passwords.put(u.getUserid(), pwd);
        return signIn(u, token);
    }

    private Object login(UserData d, String token) {
        if (d == null) return fail(ERR_PARAM_INVALID);
        // When both are sent, the email is used and the phone is ignored.
        String account = trim(d.getEmail()) != null ? trim(d.getEmail()) : trim(d.getPhone());
        if (account == null) return fail(ERR_USER_INVALID);
        UserData u = findAccount(account);
        String pwd = plainPwd(d.getPwd(), token);
        // An unknown account and a wrong password give the same code.
        if (u == null || pwd == null || !pwd.equals(passwords.get(u.getUserid()))) return fail(ERR_USERORPASSWORD_INCORRECT);
        return signIn(u, token);
    }

    private Object snsLogin(SnsAccount a, long uid, String token) {
        if (a == null || isEmpty(a.getSnsUid()) || a.getUserType() == null) return fail(ERR_SNSACCOUNT_INVALID);
        String key = a.getUserType() + ":" + a.getSnsUid();
        // The first login with a given network and uid creates the account, from the token's
        // visitor when there is one. Later logins reuse it and do not refresh its name or
        // portrait.
        UserData u = users.get(snsUsers.get(key));
        if (u == null) {
            u = signedInUser(uid);
            u.setUserType(a.getUserType());
            u.setPetname(a.getSnspetname());
            u.setPortrait(a.getSnsportrait());
            snsUsers.put(key, u.getUserid());
        }
        return signIn(u, token);
    }

    private LoginRes signIn(UserData u, String token) {
        u.setLastLogin(System.currentTimeMillis());
        // The app keeps its token, which from now on acts for this user.
        tokens.put(token, u.getUserid());
        return loginRes(u);
    }

    /** The token's visitor becomes the signed-in user; a token already signed in gets a new user. */
    private UserData signedInUser(long uid) {
        UserData u = users.get(uid);
        if (u == null || !eq(u.getUsage(), VISITOR)) u = newUser(USER);
        // Both branches end with USER usage, so a converted visitor stops counting as a visitor.
        u.setUsage((long) USER);
        return u;
    }

    private UserData newUser(int usage) {
        UserData u = new UserData();
        u.setUsage((long) usage);
        // Every new user starts as type 3201 until register or snsLogin sets another type.
        u.setUserType(3201);
        u.setRegTime(System.currentTimeMillis());
        // addUser assigns the next id and delivers the welcome messages.
        return addUser(u, null);
    }

    /** Undoes util/PwdMaker: DES with the secret's first 8 chars over token head + password + token tail. */
    private String plainPwd(String enc, String token) {
        if (isEmpty(enc) || token == null) return null;
        // The DES key is the secret's first 8 characters, so appSecret must have at least 8.
        String s = DESUtil.decryptDES(enc, appSecret.substring(0, 8));
        int n = token.length();
        // The head is the token's first fifth and the tail runs from 3/5 to 4/5 of it. For a
        // 32-character token: head = characters 0 to 5, tail = characters 19 to 24, each 6 long.
        String head = token.substring(0, n / 5), tail = token.substring(n * 3 / 5, n * 4 / 5);
        // A result that is too short or lacks the expected head or tail gives null, which callers
        // reject as a bad password.
        if (s == null || s.length() < head.length() + tail.length() || !s.startsWith(head) || !s.endsWith(tail)) return null;
        // What lies between the head and the tail is the password itself.
        return s.substring(head.length(), s.length() - tail.length());
    }

    private UserData findAccount(String account) {
        for (UserData u : users.values()) {
            // Email matching ignores case; phone matching is exact. Users without a password are
            // never found.
            if (passwords.containsKey(u.getUserid())
                    && (account.equalsIgnoreCase(trim(u.getEmail()) + "") || account.equals(u.getPhone()))) return u;
        }
        return null;
    }

    private LoginRes loginRes(UserData u) {
        LoginRes r = new LoginRes();
        r.setUserData(u);
        return ok(r);
    }

    private List<UserData> usersOf(Collection<Long> ids) {
        List<UserData> l = new ArrayList<>();
        // Ids are de-duplicated with their first order kept, and ids with no user, null included,
        // are dropped.
        for (Long id : new LinkedHashSet<>(ids)) if (users.containsKey(id)) l.add(users.get(id));
        return l;
    }

    // ---------------------------------------------------------------- posts

    private BlogListRes blogList(List<BlogDTO> list, long uid) {
        List<BlogDTO> views = new ArrayList<>();
        Set<Long> ids = new LinkedHashSet<>();
        for (BlogDTO p : list) {
            // Each post is deep-copied through JSON so that the per-user favourite and like flags
            // are set on the copy, never on the stored post.
            BlogDTO v = gson.fromJson(gson.toJson(p), BlogDTO.class);
            v.setHasFavorites(favSet(uid).contains(p.getBlogid()));
            v.setHasRecommended(likes.getOrDefault(uid, Collections.emptySet()).contains(p.getBlogid()));
            views.add(v);
            // Both poster and author are collected so the app can show both names.
            ids.add(p.getUserid());
            ids.add(p.getAuthorid());
        }
        BlogListRes r = new BlogListRes();
        r.setBloglist(views);
        r.setUserlist(usersOf(ids));
        return ok(r);
    }

    private Object blogPage(long id, long uid) {
        BlogDTO p = posts.get(id);
        if (p == null) return fail(ERR_PARAM_INVALID);
        // The stored post's viewnum is raised before the copy below is made, so the returned count
        // includes this view.
        p.setViewnum(inc(p.getViewnum(), 1));
        // Up to three other posts from the same category, newest first. A post with no category is
        // matched as category 0, so only posts whose category id is 0 are recommended for it.
        List<BlogDTO> recommend = page(filter(o -> o != p && eq(o.getCategoryId(), p.getCategoryId() == null ? 0 : p.getCategoryId())), 0, 3);
        BlogListRes l = blogList(recommend, uid);
        // The page carries the newest 20 comments; the rest come through /comment/commentlist/get.
        List<CommentData> cs = newestComments(id, 0, 20);
        Set<Long> ids = new LinkedHashSet<>();
        ids.add(p.getUserid());
        ids.add(p.getAuthorid());
        l.getUserlist().forEach(u -> ids.add(u.getUserid()));
        cs.forEach(c -> ids.add(c.getUserid()));
        BlogPageRes r = new BlogPageRes();
        r.setBlogid(id);
        r.setPageid(id);
        r.setPageurl(getBaseUrl() + "/page/" + id);
        r.setShareurl(getBaseUrl() + "/page/" + id);
        r.setRecommendBlogList(l.getBloglist());
        r.setCommentList(cs);
        r.setUserlist(usersOf(ids));
        // userData is the post's author, not the poster.
        r.setUserData(users.get(p.getAuthorid()));
        r.setBlogDTO(blogList(Collections.singletonList(p), uid).getBloglist().get(0));
        return ok(r);
    }

    private String page(BlogDTO p) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(html(p.getTitle())).append("</title></head><body><h1>").append(html(p.getTitle()))
                .append("</h1><p>").append(html(p.getContent())).append("</p>");
        // Covers whose file is no longer stored are skipped.
        for (String c : p.getCoverList() == null ? Collections.<String>emptyList() : p.getCoverList()) {
            StoredFile f = files.get(gson.fromJson(c, FileData.class).getFileid());
            if (f != null) sb.append("<p><img src=\"").append(fileUrl(f.data)).append("\" width=\"100%\"></p>");
        }
        // The script reports the page height to a MyApp object when the page defines one, and does
        // nothing otherwise.
        return sb.append("<script>if(window.MyApp)MyApp.resize(document.body.scrollHeight);</script></body></html>").toString();
    }

    private static String html(String s) {
        // "&" is replaced first so that the entities added after it are not escaped a second time.
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private List<CommentData> newestComments(long blogId, long start, int size) {
        // getComments returns a copy, so reversing it leaves the stored oldest-first order alone.
        List<CommentData> l = getComments(blogId);
        Collections.reverse(l);
        return page(l, start, size);
    }

    private List<BlogDTO> filter(Predicate<BlogDTO> f) {
        List<BlogDTO> l = new ArrayList<>();
        // Results come in the posts map's order, newest first.
        for (BlogDTO p : posts.values()) if (f.test(p)) l.add(p);
        return l;
    }

    private List<BlogDTO> postsOf(Collection<Long> ids) {
        List<BlogDTO> l = new ArrayList<>();
        // Keeps the order of the ids and skips ids whose post was deleted or never existed.
        for (Long id : ids) if (posts.containsKey(id)) l.add(posts.get(id));
        return l;
    }

    private Topic topic(long flag) {
        for (Topic t : topics) if (eq(t.topicflag, flag)) return t;
        return null;
    }

    private LinkedHashSet<Long> favSet(long uid) {
        // Even a read creates and stores an empty set for the user.
        return favorites.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    // ---------------------------------------------------------------- files

    private FileConfigRes fileConfig() {
        List<FileTypeDTO> types = new ArrayList<>();
        for (String t : FILE_TYPES) {
            String[] a = t.split(":");
            FileTypeDTO d = new FileTypeDTO();
            d.setFiletype(Integer.valueOf(a[0]));
            d.setFileContentType(a[1]);
            d.setFileSuffix(a[2]);
            // Thumbnails are served in the same type and suffix as their file.
            d.setThumbnailsContentType(a[1]);
            d.setThumbnailsSuffix(a[2]);
            types.add(d);
        }
        List<FarmData> farms = new ArrayList<>();
        for (String f : FARMS) {
            String[] a = f.split(":");
            FarmData d = new FarmData();
            d.setId(Long.valueOf(a[0]));
            d.setType(a[1]);
            // Each farm's base URL ends with "/", and the app adds cache name, id, secret and
            // suffix to it; every farm lists the same cache sizes.
            d.setUrl(getBaseUrl() + "/farm/" + a[0] + "/");
            List<CacheSizeData> sizes = new ArrayList<>();
            for (int v : CACHE_SIZES) {
                CacheSizeData c = new CacheSizeData();
                c.setCachValue(v);
                c.setCacheName(cacheName(v));
                sizes.add(c);
            }
            d.setCacheSizeList(sizes);
            farms.add(d);
        }
        FileConfigRes r = new FileConfigRes();
        r.setFileContentTypeList(types);
        r.setFarmList(farms);
        return ok(r);
    }

    private static String cacheName(int v) {
        return v == 0 ? "orig" : "s" + v;
    }

    /** The multipart upload of FileUploaderPost: query farm, md5, duration; part "file". */
    private Object upload(Map<String, String> q, byte[] body, String contentType, long uid) throws IOException {
        // The boundary may be quoted and ends at a quote or a semicolon. Without one, the upload
        // is rejected.
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!m.find()) return fail(ERR_PARAM_INVALID);
        byte[] delim = ("--" + m.group(1)).getBytes(ISO_8859_1);
        for (int at = indexOf(body, delim, 0); at >= 0; ) {
            int next = indexOf(body, delim, at + delim.length);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), at);
            // A part whose header has no blank line before the next delimiter stops the scan, and
            // the upload fails.
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, at, headEnd - at, ISO_8859_1);
            if (head.contains("name=\"file\"")) {
                // The content runs from after the blank line to two bytes before the next
                // delimiter; those two bytes are the CRLF in front of it.
                byte[] bytes = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                // md5 is optional; when present it must equal the lowercase hex digest, compared
                // ignoring case.
                if (q.containsKey("md5") && !q.get("md5").equalsIgnoreCase(md5(bytes))) return fail(ERR_PARAM_INVALID);
                Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                int farm = 4300;
                for (String f : FARMS) {
                    // The farm query may be a farm id or a farm type; an unknown or missing one
                    // leaves farm 4300.
                    if (Arrays.asList(f.split(":")).contains(q.get("farm"))) farm = Integer.parseInt(f.split(":")[0]);
                }
                FileUploadRes r = new FileUploadRes();
                // Only the first part named "file" is stored. Without a filename, the stored name
                // is "file".
                r.setFileInfo(storeFile(bytes, fn.find() ? fn.group(1) : "file", farm, uid, null).data);
                return ok(r);
            }
            at = next;
        }
        return fail(ERR_PARAM_INVALID);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private StoredFile storeFile(byte[] bytes, String name, int farm, Long uid, Long fileid) {
        String magic = bytes.length > 4 ? new String(bytes, 0, 4, ISO_8859_1) : "";
        // The type comes only from the first four bytes, whatever the file name says. Files of
        // four bytes or fewer, and anything that is not PNG, GIF or BMP, are stored as .jpg.
        String suffix = magic.startsWith("\u0089PNG") ? ".png" : magic.startsWith("GIF8") ? ".gif" : magic.startsWith("BM") ? ".bmp" : ".jpg";
        String[] type = null;
        for (String t : FILE_TYPES) if (t.endsWith(suffix)) type = t.split(":");
        StoredFile f = new StoredFile();
        f.bytes = bytes;
        f.contentType = type[1];
        f.suffix = type[2];
        FileData d = new FileData();
        // A given id (from the seed) is kept, otherwise the next id is used; either way nextFile
        // moves past it.
        d.setFileid(fileid != null ? fileid : nextFile);
        nextFile = Math.max(nextFile, d.getFileid() + 1);
        d.setFileType(Integer.valueOf(type[0]));
        d.setFarmid(farm);
        d.setUserid(uid);
        d.setStatus((short) 0);
        d.setUploadTime(System.currentTimeMillis());
        // The secret is the first 10 hex digits of the content's MD5, so identical uploads get the
        // same secret.
        d.setSecret(md5(bytes).substring(0, 10));
        d.setFileName(name);
        try {
            // Width and height are set only when ImageIO can decode the bytes; for other content
            // ImageIO.read gives null.
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
            if (img != null) {
                FileInfo info = new FileInfo();
                info.setWidth(img.getWidth());
                info.setHeight(img.getHeight());
                d.setFileInfo(info);
            }
        } catch (IOException e) {
            // not an image: no size
        }
        f.data = d;
        files.put(d.getFileid(), f);
        return f;
    }

    /** The image scaled down to the cache size named in the URL (s160 ...); the original otherwise. */
    private byte[] thumbnail(StoredFile f, String cache) throws IOException {
        // Any cache name other than "s" plus digits, "orig" included, gives size 0 and so the
        // original bytes.
        int size = cache.matches("s\\d+") ? Integer.parseInt(cache.substring(1)) : 0;
        BufferedImage img = size > 0 ? ImageIO.read(new ByteArrayInputStream(f.bytes)) : null;
        // Images no larger than the requested size, and content that cannot be decoded, are served
        // unchanged.
        if (img == null || Math.max(img.getWidth(), img.getHeight()) <= size) return f.bytes;
        // The longest side is scaled to the requested size with the ratio kept. A 1280x960 image
        // at s320 gives k = 0.25, so 320x240.
        double k = (double) size / Math.max(img.getWidth(), img.getHeight());
        // The RGB target has no alpha channel, so transparency is lost in thumbnails.
        BufferedImage t = new BufferedImage(Math.max(1, (int) (img.getWidth() * k)), Math.max(1, (int) (img.getHeight() * k)), BufferedImage.TYPE_INT_RGB);
        t.createGraphics().drawImage(img, 0, 0, t.getWidth(), t.getHeight(), null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The thumbnail is written in the stored format; ImageIO's writer name for .jpg is "jpeg".
        ImageIO.write(t, f.suffix.substring(1).replace("jpg", "jpeg"), out);
        return out.toByteArray();
    }

    private String fileUrl(FileData d) {
        // Always the original size. The file must be stored, since its suffix is read from the
        // files map.
        return getBaseUrl() + "/farm/" + d.getFarmid() + "/" + cacheName(0) + "/" + d.getFileid() + "_" + d.getSecret() + files.get(d.getFileid()).suffix;
    }

    private static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            // Two lowercase hex digits per byte, so 32 characters in all.
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- small helpers

    private static <T extends CommonRes> T ok(T r) {
        // Status 0 marks success; failures are bare CommonRes objects carrying a ResultCode.
        r.setStatus(0);
        return r;
    }

    private static CommonRes fail(int status) {
        CommonRes r = new CommonRes();
        r.setStatus(status);
        return r;
    }

    private static <T> List<T> page(Collection<T> all, long start, int size) {
        List<T> l = new ArrayList<>(all);
        // The start is clamped to the list's bounds. From 5 items, start 4 with size 20 gives 1
        // item, and start 9 gives an empty list.
        int from = (int) Math.min(Math.max(start, 0), l.size());
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    private static long num(Map<String, String> q, String key, long def) {
        // A missing or empty value gives the default. Non-numeric text throws
        // NumberFormatException, which api turns into ERR_PARAM_INVALID.
        return isEmpty(q.get(key)) ? def : Long.parseLong(q.get(key));
    }

    private static int size(Map<String, String> q, String key) {
        // The default is 20, clamped to the range 1 to 100: pagesize=0 gives 1 and pagesize=500
        // gives 100.
        return (int) Math.min(100, Math.max(1, num(q, key, 20)));
    }

    private <T> T parse(byte[] body, Class<T> c) {
        // An empty body gives null, and every caller rejects a null body as invalid.
        return body.length == 0 ? null : gson.fromJson(new String(body, UTF_8), c);
    }

    private static boolean eq(Number a, long b) {
        // A null number never equals anything, so posts without a category or user never match a
        // filter.
        return a != null && a.longValue() == b;
    }

    private static Long inc(Long v, int d) {
        // Counts never drop below 0. v must not be null; addPost zeroes every counter, so stored
        // posts always have one.
        return Math.max(0, v + d);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String trim(String s) {
        // Blank strings become null so that callers need only one missing-value check.
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    // ---------------------------------------------------------------- test hooks

    /** Adds (or replaces) a user; a null userid gets the next id. A password makes it able to sign in. */
    public synchronized UserData addUser(UserData u, String password) {
        // An existing id replaces that user.
        if (u.getUserid() == null) u.setUserid(nextUser);
        nextUser = Math.max(nextUser, u.getUserid() + 1);
        // Users added without a usage count as full users, not visitors.
        if (u.getUsage() == null) u.setUsage((long) USER);
        users.put(u.getUserid(), u);
        if (password != null) passwords.put(u.getUserid(), password);
        // Each call delivers fresh copies of the welcome messages, a replaced user included, and
        // each copy is counted unread.
        for (MessageData w : welcomeMessages) addMessage(u.getUserid(), gson.fromJson(gson.toJson(w), MessageData.class));
        return u;
    }

    public synchronized UserData getUser(long userId) {
        return users.get(userId);
    }

    /** The user a token belongs to, or null. */
    public synchronized UserData getUserByToken(String token) {
        Long id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** A new token signed in as the given user. */
    public synchronized String issueToken(long userId) {
        // A random UUID without dashes: 32 hex characters.
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, userId);
        return t;
    }

    /** Adds a post; a null blogid gets the next id (the newest), committime 0 becomes now. */
    public synchronized BlogDTO addPost(BlogDTO p) {
        // Adding a post with an id already in use replaces that post.
        if (p.getBlogid() == null) p.setBlogid(nextPost);
        nextPost = Math.max(nextPost, p.getBlogid() + 1);
        // Seeded posts without a time have already been given one by loadSeed before they reach
        // this check.
        if (p.getCommittime() == 0) p.setCommittime(System.currentTimeMillis());
        if (p.getAuthorid() == null) p.setAuthorid(p.getUserid());
        // The backend always sends a post's counters as numbers.
        if (p.getViewnum() == null) p.setViewnum(0L);
        if (p.getCommentnum() == null) p.setCommentnum(0L);
        if (p.getLikenum() == null) p.setLikenum(0L);
        if (p.getFavoritesnum() == null) p.setFavoritesnum(0L);
        if (p.getSharenum() == null) p.setSharenum(0L);
        int covers = p.getCoverList() == null ? 0 : p.getCoverList().size();
        // Defaults are chosen by cover count: 0 covers gives 5211, 1 gives 5212, 2 gives 5213 and
        // 3 or more gives 5214; blogType is 5202 with no covers and 5200 with any.
        if (p.getBlogShowType() == null) p.setBlogShowType(covers == 0 ? 5211 : covers == 1 ? 5212 : covers == 2 ? 5213 : 5214);
        if (p.getBlogType() == null) p.setBlogType(covers == 0 ? 5202 : 5200);
        for (CategoryDTO c : categories) {
            // A category name is filled in only when the post has none and its categoryId matches
            // a known category.
            if (p.getCategoryName() == null && c.getCategoryid() != null && c.getCategoryid().equals(p.getCategoryId())) p.setCategoryName(c.getCategoryname());
        }
        posts.put(p.getBlogid(), p);
        return p;
    }

    public synchronized BlogDTO getPost(long blogId) {
        return posts.get(blogId);
    }

    /** All posts, newest first. */
    public synchronized List<BlogDTO> getPosts() {
        return new ArrayList<>(posts.values());
    }

    public synchronized List<CategoryDTO> getCategories() {
        // Returns the server's own list, not a copy, so changes made to it reach later discovery
        // responses.
        return categories;
    }

    /** Appends a user to the history (or recent) fun-user list. */
    public synchronized void addFunUser(boolean recent, long userId) {
        (recent ? funRecent : funHistory).add(userId);
    }

    /** Appends a post to a topic's list. */
    public synchronized void addTopicPost(long topicflag, long blogId) {
        // The topic must already exist; the lookup gives no fallback for an unknown flag.
        topic(topicflag).blogs.add(blogId);
    }

    /** Adds a comment on the post in objectid (userid is the commenter); it is counted in commentnum. */
    public synchronized CommentData addComment(CommentData c) {
        // A fresh commentid is always assigned, replacing any id the seed or body carried.
        c.setCommentid(nextComment++);
        if (c.getObjecttype() == null) c.setObjecttype(BLOG);
        if (c.getCreateTime() == null || c.getCreateTime() == 0) c.setCreateTime(System.currentTimeMillis());
        // The post must exist. objectUserid is set to the post's poster, and commentnum goes up by
        // one.
        BlogDTO p = posts.get(c.getObjectid());
        c.setObjectUserid(p.getUserid());
        p.setCommentnum(inc(p.getCommentnum(), 1));
        comments.computeIfAbsent(p.getBlogid(), k -> new ArrayList<>()).add(c);
        return c;
    }

    /** Comments of a post, oldest first. */
    public synchronized List<CommentData> getComments(long blogId) {
        return new ArrayList<>(comments.getOrDefault(blogId, new ArrayList<>()));
    }

    /** Favourite post ids of a user, in the order added. */
    public synchronized Set<Long> getFavorites(long userId) {
        // A copy, in the order the posts were favourited; reading it also creates an empty entry
        // for the user.
        return new LinkedHashSet<>(favSet(userId));
    }

    public synchronized List<ActionData> getShares() {
        return new ArrayList<>(shares);
    }

    /** Post ids the app reported as shown (exposure), in arrival order. */
    public synchronized List<Long> getExposures() {
        return new ArrayList<>(exposures);
    }

    public synchronized List<String> getFeedback() {
        return new ArrayList<>(feedback);
    }

    public synchronized List<String> getUgcUrls() {
        return new ArrayList<>(ugcUrls);
    }

    public synchronized List<String> getPasswordResets() {
        return new ArrayList<>(passwordResets);
    }

    /** Push client ids by user. */
    public synchronized Map<Long, String> getPushIds() {
        return new HashMap<>(pushIds);
    }

    /** Delivers a message to a user's inbox (msgid, sendtime and status are filled in) and counts it unread. */
    public synchronized MessageData addMessage(long userId, MessageData m) {
        m.setMsgid(nextMsg++);
        if (m.getSendtime() == null) m.setSendtime(System.currentTimeMillis());
        // The count goes up whatever status the message carries, so a message marked as read is
        // still counted.
        if (m.getStatus() == null) m.setStatus(MSG_STATUS_UNREAD);
        messages.computeIfAbsent(userId, k -> new ArrayList<>()).add(m);
        unread.merge(userId, 1, Integer::sum);
        return m;
    }

    public synchronized List<MessageData> getMessages(long userId) {
        return new ArrayList<>(messages.getOrDefault(userId, new ArrayList<>()));
    }

    public synchronized int getUnreadCount(long userId) {
        return unread.getOrDefault(userId, 0);
    }

    public synchronized void setAppVersion(int versionCode, String description) {
        appVersionCode = versionCode;
        appDescription = description;
    }

    /** The FileData JSON the app expects in coverList / portrait. */
    public synchronized String fileJson(long fileId) {
        // The file must already be stored.
        return gson.toJson(files.get(fileId).data);
    }

    /** Files uploaded through /file/upload/post and seeded ones, in order. */
    public synchronized List<FileData> getFiles() {
        List<FileData> l = new ArrayList<>();
        files.values().forEach(f -> l.add(f.data));
        return l;
    }

    /** The original-size URL of a file, as ImageUrlUtil builds it from /file/config/get. */
    public synchronized String getFileUrl(long fileId) {
        return fileUrl(files.get(fileId).data);
    }
}
