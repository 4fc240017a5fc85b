/*
 * Answers HTTP on a loopback port: acceptLoop starts a daemon thread per connection, and serve
 * reads each request line and its headers until a blank or closed line ends the connection. A
 * CONNECT is answered with 200, the same socket is wrapped in server-side TLS from the PKCS12
 * keystore, and serve runs again on it with the tunnel's host; any other request is logged in
 * seen, and its query, form or JSON body becomes one flat params map. The request is then
 * dispatched by the last path segment to the synchronized answer, whose null becomes a 404. A .png
 * path gets a 16-pixel square of one colour instead. Endpoint state lives in lists and maps that
 * reset refills from the seed JSON (the constructor calls it before binding), the endpoints change
 * it, and the public synchronized readers return lists copied from it. Any exception ends that
 * connection and adds a "server error" entry to seen.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Security;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.UnaryOperator;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stand-in for the app's servers (the fixed *.example hosts of its URLs), for the tests and the run
 * command. It listens on a free loopback port and is reached as the JVM's http and https proxy:
 * plain http comes as absolute-form requests, https as CONNECT followed by TLS with the certificate
 * that the build makes. Every host is the same backend here: a request is answered by the last part
 * of its path, from the seed data (seed.json) and from what earlier requests stored.
 */
public final class StandIn implements Closeable {

    private final ServerSocket server;
    private final String keystorePath;
    private final JsonObject seed;
    private volatile SSLContext tls;

    /** Every request seen, as "METHOD path?query", for the tests to read back. */
    public final List<String> seen = Collections.synchronizedList(new ArrayList<>());

    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private final List<Map<String, String>> appEvents = new ArrayList<>();
    private final Random random = new Random();
    private final List<JsonObject> articles = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<JsonObject> askbarQuestions = new ArrayList<>();
    private final List<Map<String, String>> events = new ArrayList<>();
    private final List<JsonObject> subscriptions = new ArrayList<>();
    private final List<JsonObject> mallTokens = new ArrayList<>();
    private final List<JsonObject> topics = new ArrayList<>();
    private final List<JsonObject> discussions = new ArrayList<>();
    private final Map<Integer, List<Integer>> follows = new HashMap<>();
    private final Map<Integer, List<Integer>> favourites = new HashMap<>();
    private final List<JsonObject> liveComments = new ArrayList<>();
    private final List<Map<String, String>> tipOffs = new ArrayList<>();

    public StandIn(String seedPath, String keystorePath) throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        reset();
        this.keystorePath = keystorePath;
        server = new ServerSocket();
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        Thread t = new Thread(this::acceptLoop, "standin-accept");
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    // ---- the endpoints -------------------------------------------------------------------------

    /**
     * @return the JSON answer, or null for an unknown endpoint (404)
     */
    synchronized String answer(String endpoint, Map<String, String> params) {
        switch (endpoint) {
            case "getConfig":
                return getConfig();
            case "getColumns":
                return getColumns(params.get("cid"));
            case "getColumn":
                return getColumn(parseInt(params.get("cid")));
            case "initToken":
                return initToken(params.get("client_id"), params.get("client_secret"));
            case "youzanLogin":
                return youzanLogin(user("uid", String.valueOf(params.get("uid"))));
            case "loginEx":
                return loginEx(params.get("mobile"), params.get("password"));
            case "getSMSCode":
                return getSMSCode(params.get("mobile"));
            case "registerEx":
                return registerEx(params);
            case "activateInviteEx":
                return activateInviteEx(params.get("uid"), params.get("inviteCode"));
            case "forgetPassword":
                return forgetPassword(params.get("mobile"), params.get("password"));
            case "modifyUserInfo":
                return modifyUserInfo(params.get("uid"), params.get("otherPhone"));
            case "feedBack":
                return feedBack(params.get("content"));
            case "appEvent":
                appEvents.add(params);
                return result(true, "");
            case "getArticles":
                return getArticles(parseInt(params.get("cid")), parseInt(params.get("lastFileID")), parseInt(params.get("count")));
            case "getArticle":
                return getArticle(article(params.get("aid")), discussion(params.get("aid")));
            case "getArticleStat":
                return getArticleStat(article(params.get("aid")));
            case "event":
                events.add(params);
                return "2".equals(params.get("type")) ? liveEvent(params) : event(article(params.get("id")), params.get("eventType"));
            case "favoriteArticle":
                return favoriteArticle(article(params.get("aid")), parseInt(params.get("uid")), params.get("operate"));
            case "getSubColumns":
                return getSubColumns(parseInt(params.get("cid")));
            case "getHotComments":
                return getHotComments(params);
            case "getComments":
                return getComments(params);
            case "getSubscribes":
                return list(subscribable(0), Integer.MAX_VALUE, this::columnShown).toString();
            case "getAllSubscribeColumn":
                return list(subscribable(parseInt(params.get("cid"))), Integer.MAX_VALUE, this::columnShown).toString();
            case "getMySubscribeColumn":
                return getMySubscribeColumn(parseInt(params.get("uid")), parseInt(params.get("cid")));
            case "getAllSubscribeArticle":
                return getAllSubscribeArticle(parseInt(params.get("cid")), parseInt(params.get("lastFileID")));
            case "getSubscribeColumn":
                return getSubscribeColumn(parseInt(params.get("cid")));
            case "submitSubscribe":
            case "cancelSubscribe":
                return subscribe(parseInt(params.get("uid")), parseInt(params.get("cid")), endpoint.equals("submitSubscribe"));
            case "getTopicInfo":
                JsonObject topic = topic(params.get("topicID"));
                return topic == null ? null : topic.toString();
            case "getDiscussList":
                return discussPage("topicID", parseInt(params.get("topicID")), parseInt(params.get("pageNum")));
            case "getMyDiscussList":
                return discussPage("uid", parseInt(params.get("uid")), parseInt(params.get("pageNum")));
            case "getTopicDiscussContent":
                JsonObject discussion = discussion(params.get("discussID"));
                return discussion == null ? null : discussion.toString();
            case "insertDiscuss":
                return insertDiscuss(params);
            case "discussPraise":
                return discussPraise(discussion(params.get("discussID")));
            case "getTopicList":
                return getTopicList(parseInt(params.get("catalogID")), parseInt(params.get("lastID")), parseInt(params.get("rowNumber")), parseInt(params.get("uid")));
            case "topicFollow":
                return topicFollow(topic(params.get("topicID")), parseInt(params.get("uid")), params.get("type"));
            case "getMyFollowList":
                return getMyFollowList(parseInt(params.get("uid")), parseInt(params.get("pageNum")));
            case "submitComment":
                return submitComment(params);
            case "getAskPlusQuestionDetail":
                return getAskPlusQuestionDetail(askbarQuestion(params.get("qid")));
            case "submitAskPlusQuestionEvent":
                return submitAskPlusQuestionEvent(askbarQuestion(params.get("qid")));
            case "getLiveList":
                return getLiveList(params);
            case "getLiveTopics":
                return getLiveTopics(parseInt(params.get("pageNumber")));
            case "getLiveTopic":
                return liveTopic(params.get("id")) == null ? null : shownTopic(liveTopic(params.get("id"))).toString();
            case "getLiveContents":
                return getLiveContents(parseInt(params.get("id")), parseInt(params.get("pageNumber")), params.get("orderby"));
            case "getLiveComments":
                return getLiveComments(parseInt(params.get("id")), parseInt(params.get("pageNumber")));
            case "comment":
                return comment(params);
            case "getLiveByCode":
                return getLiveByCode(params.get("code"));
            case "getMyComment":
                return getMyComment(parseInt(params.get("userID")), parseInt(params.get("rowNumber")));
            case "getMyFavoriteArticle":
                return getMyFavoriteArticle(parseInt(params.get("uid")), parseInt(params.get("rowNumber")), parseInt(params.get("pageSize")));
            case "getUserBaseInfo":
                return getUserBaseInfo(user("uid", String.valueOf(params.get("uid"))));
            case "searchNews":
                return searchNews(String.valueOf(params.get("keyword")), parseInt(params.get("columnId")));
            case "getLatestPaper":
                return getLatestPaper();
            case "submitBaoLiao":
                return submitBaoLiao(params);
            default:
                return null;
        }
    }

    // ---- members ----

    private JsonObject user(String key, String value) {
        for (JsonObject user : users) {
            if (user.has(key) && user.get(key).getAsString().equals(value)) {
                return user;
            }
        }
        return null;
    }

    private static String result(boolean success, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success);
        answer.addProperty("msg", msg);
        return answer.toString();
    }

    /** The account as the app stores it: the user without the password. */
    private static String account(JsonObject user, String msg) {
        JsonObject answer = user.deepCopy();
        answer.remove("password");
        answer.addProperty("success", true);
        answer.addProperty("msg", msg);
        return answer.toString();
    }

    private String loginEx(String mobile, String password) {
        JsonObject user = user("mobile", String.valueOf(mobile));
        if (user == null || !user.get("password").getAsString().equals(password)) {
            return result(false, "手机号或密码错误");
        }
        return account(user, "登录成功");
    }

    /** Makes a six-digit code, keeps it as sent to mobile, and answers it encrypted. */
    private String getSMSCode(String mobile) {
        if (mobile == null || !mobile.matches("\\d{8,}")) {
            return result(false, "手机号不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("code", aesEncrypt(seed.get("aesKey").getAsString(), code));
        answer.addProperty("msg", "验证码已发送");
        return answer.toString();
    }

    private String registerEx(Map<String, String> params) {
        String mobile = params.get("mobile");
        if (mobile == null || user("mobile", mobile) != null) {
            return result(false, "该手机号已注册");
        }
        int uid = 0;
        for (JsonObject user : users) {
            uid = Math.max(uid, user.get("uid").getAsInt());
        }
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid + 1);
        user.addProperty("nickName", params.get("nickName"));
        user.addProperty("mobile", mobile);
        user.addProperty("password", params.get("password"));
        user.addProperty("uType", 0);
        user.addProperty("inviteCode", Integer.toString(100000 + uid + 1, 36).toUpperCase(Locale.ROOT));
        users.add(user);
        return account(user, "注册成功");
    }

    private String activateInviteEx(String uid, String inviteCode) {
        JsonObject inviter = user("inviteCode", String.valueOf(inviteCode));
        JsonObject user = user("uid", String.valueOf(uid));
        if (inviter == null || user == null || inviter == user) {
            return result(false, "推荐码无效");
        }
        user.addProperty("invitedBy", inviter.get("uid").getAsInt());
        return result(true, "");
    }

    private String forgetPassword(String mobile, String password) {
        JsonObject user = user("mobile", String.valueOf(mobile));
        if (user == null || password == null) {
            return result(false, "该手机号未注册");
        }
        user.addProperty("password", password);
        return account(user, "密码已修改");
    }

    private String modifyUserInfo(String uid, String otherPhone) {
        JsonObject user = user("uid", String.valueOf(uid));
        if (user == null || otherPhone == null || user("mobile", otherPhone) != null) {
            return result(false, "手机号无法绑定");
        }
        user.addProperty("mobile", otherPhone);
        return result(true, "");
    }

    private String feedBack(String content) {
        if (content == null || content.trim().isEmpty()) {
            return result(false, "内容为空");
        }
        feedback.add(content);
        return result(true, "");
    }

    /** The app's AES scheme: key = SHA-256 of the key text, AES/CBC/PKCS5Padding, zero IV, Base64. */
    static String aesEncrypt(String key, String text) {
        try {
            byte[] k = java.security.MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(new byte[16]));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- articles ----

    private JsonObject article(String aid) {
        int id = parseInt(aid);
        for (JsonObject article : articles) {
            if (article.get("fileID").getAsInt() == id) {
                return article;
            }
        }
        return null;
    }

    /** Stored comments on the article, replies included, whatever their sourceType. */
    private int countDiscuss(JsonObject article) {
        int fileID = article.get("fileID").getAsInt();
        return (int) comments.stream().filter(c -> c.get("rootID").getAsInt() == fileID).count();
    }

    /** The article with its current counts; a summary has no content. */
    private JsonObject withCounts(JsonObject article, boolean summary) {
        JsonObject answer = article.deepCopy();
        answer.addProperty("countDiscuss", countDiscuss(article));
        if (summary) {
            answer.remove("content");
            answer.remove("images");
        }
        return answer;
    }

    private static JsonObject success(boolean success) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success);
        return answer;
    }

    /** {"list": [...]} of the first max items, each as shown. */
    private static JsonObject list(List<JsonObject> items, int max, UnaryOperator<JsonObject> shown) {
        JsonArray list = new JsonArray();
        for (JsonObject item : items.subList(0, Math.min(max, items.size()))) {
            list.add(shown.apply(item));
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    private static Comparator<JsonObject> descending(String key) {
        return Comparator.comparingInt((JsonObject o) -> o.get(key).getAsInt()).reversed();
    }

    /** The special topic's column and its shown sub-columns, each with its first page of articles. */
    private String getSubColumns(int cid) {
        JsonObject answer = new Gson().fromJson(getColumns("" + cid), JsonObject.class);
        JsonArray groups = new JsonArray();
        for (JsonElement c : answer.getAsJsonArray("columns")) {
            JsonObject column = c.getAsJsonObject();
            if (column.get("isHide").getAsInt() == 0) {
                JsonObject group = new Gson().fromJson(getArticles(column.get("columnID").getAsInt(), 0, 0), JsonObject.class);
                group.add("column", column);
                groups.add(group);
            }
        }
        answer.remove("columns");
        answer.add("list", groups);
        return answer.toString();
    }

    /** The column's articles newest first, older than lastFileID when it is set, count (or ten) a page. */
    private String getArticles(int cid, int lastFileID, int count) {
        List<JsonObject> found = articlesOlder(lastFileID);
        found.removeIf(a -> a.get("columnID").getAsInt() != cid);
        return list(found, count > 0 ? count : 10, a -> withCounts(a, true)).toString();
    }

    /** The articles newest first, older than lastFileID when it is set. */
    private List<JsonObject> articlesOlder(int lastFileID) {
        List<JsonObject> found = new ArrayList<>(articles);
        found.removeIf(a -> lastFileID > 0 && a.get("fileID").getAsInt() >= lastFileID);
        found.sort(descending("fileID"));
        return found;
    }

    /** The article; for none, a topic discussion of that id as an article of type 102 (or null). */
    private String getArticle(JsonObject article, JsonObject discussion) {
        if (article == null && discussion != null) {
            JsonObject answer = new JsonObject();
            answer.add("fileID", discussion.get("discussID"));
            answer.add("title", topic(discussion.get("topicID").getAsString()).get("title"));
            answer.addProperty("articleType", 102);
            return answer.toString();
        } else if (article == null) {
            return null;
        }
        JsonObject answer = withCounts(article, false);
        answer.add("articleUrl", article.get("contentUrl"));
        return answer.toString();
    }

    private String getArticleStat(JsonObject article) {
        if (article == null) {
            return null;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("countDiscuss", countDiscuss(article));
        answer.add("countPraise", article.get("countPraise"));
        answer.add("countClick", article.get("countClick"));
        return answer.toString();
    }

    /** eventType 2 praises the article, 0 reads it; the answer carries the new count. */
    private String event(JsonObject article, String eventType) {
        JsonObject answer = success(article != null);
        String count = "2".equals(eventType) ? "countPraise" : "0".equals(eventType) ? "countClick" : null;
        if (article != null && count != null) {
            article.addProperty(count, article.get(count).getAsInt() + 1);
            answer.add(count, article.get(count));
        }
        return answer.toString();
    }

    /** operate 1 adds the article to uid's favourites, 0 removes it. */
    private String favoriteArticle(JsonObject article, int uid, String operate) {
        if (article != null) {
            Integer aid = article.get("fileID").getAsInt();
            List<Integer> aids = favourites.computeIfAbsent(uid, k -> new ArrayList<>());
            if ("1".equals(operate) && !aids.contains(aid)) {
                aids.add(aid);
            } else if ("0".equals(operate)) {
                aids.remove(aid);
            }
        }
        return success(article != null).toString();
    }

    // ---- subscriptions ----

    private JsonObject column(int cid) {
        for (JsonElement c : seed.getAsJsonArray("columns")) {
            if (c.getAsJsonObject().get("columnID").getAsInt() == cid) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether the column is group or lies under it; every column lies under group 0. */
    private boolean under(JsonObject column, int group) {
        for (JsonObject c = column; c != null; c = column(c.get("parentID").getAsInt())) {
            if (group == 0 || c.get("columnID").getAsInt() == group) {
                return true;
            }
        }
        return false;
    }

    /** The columns under group that one can subscribe to (those with icons), in seed order. */
    private List<JsonObject> subscribable(int group) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement c : seed.getAsJsonArray("columns")) {
            if (c.getAsJsonObject().has("smallIconUrl") && under(c.getAsJsonObject(), group)) {
                found.add(c.getAsJsonObject());
            }
        }
        return found;
    }

    /** A column as the subscription lists show it. */
    private JsonObject columnShown(JsonObject column) {
        JsonObject answer = new JsonObject();
        for (String key : new String[] {"columnID", "columnName", "description", "smallIconUrl", "bigIconUrl"}) {
            answer.add(key, column.get(key));
        }
        return answer;
    }

    /** The columns under group that uid subscribed to, in the order subscribed. */
    private String getMySubscribeColumn(int uid, int group) {
        List<JsonObject> found = new ArrayList<>();
        for (int cid : subscriptions(uid)) {
            if (under(column(cid), group)) {
                found.add(column(cid));
            }
        }
        return list(found, Integer.MAX_VALUE, this::columnShown).toString();
    }

    /**
     * The articles of the subscribable columns under group, each with its column, newest first,
     * older than lastFileID when it is set, 20 a page.
     */
    private String getAllSubscribeArticle(int group, int lastFileID) {
        List<JsonObject> columns = subscribable(group);
        List<JsonObject> found = articlesOlder(lastFileID);
        found.removeIf(a -> !columns.contains(column(a.get("columnID").getAsInt())));
        return list(found, 20, a -> {
            JsonObject item = withCounts(a, true);
            item.add("publishTime", a.get("publishtime"));
            JsonObject column = columnShown(column(a.get("columnID").getAsInt()));
            for (String key : column.keySet()) {
                item.add(key, column.get(key));
            }
            return item;
        }).toString();
    }

    /** The column's reads (its articles' clicks), subscribers and articles. */
    private String getSubscribeColumn(int cid) {
        JsonObject counts = new JsonObject();
        counts.addProperty("readCount", articles.stream().filter(a -> a.get("columnID").getAsInt() == cid)
                .mapToInt(a -> a.get("countClick").getAsInt()).sum());
        counts.addProperty("subcribeCount", subscriptions.stream().filter(s -> s.get("columnID").getAsInt() == cid).count());
        counts.addProperty("articleCount", articles.stream().filter(a -> a.get("columnID").getAsInt() == cid).count());
        JsonObject answer = new JsonObject();
        answer.add("column", counts);
        return answer.toString();
    }

    /** Subscribes member uid to column cid (on), or cancels it. */
    private String subscribe(int uid, int cid, boolean on) {
        if (user("uid", String.valueOf(uid)) == null || !subscribable(0).contains(column(cid))) {
            return result(false, "订阅失败");
        }
        subscriptions.removeIf(s -> s.get("uid").getAsInt() == uid && s.get("columnID").getAsInt() == cid);
        if (on) {
            JsonObject subscription = new JsonObject();
            subscription.addProperty("uid", uid);
            subscription.addProperty("columnID", cid);
            subscriptions.add(subscription);
        }
        return result(true, on ? "订阅成功" : "已取消订阅");
    }

    // ---- comments ----

    /** The top-level comments on rootID of sourceType (default 0), in stored order. */
    private List<JsonObject> topComments(Map<String, String> params) {
        int rootID = parseInt(params.get("rootID"));
        int sourceType = Math.max(0, parseInt(params.get("sourceType")));
        List<JsonObject> found = new ArrayList<>(comments);
        found.removeIf(c -> c.get("rootID").getAsInt() != rootID || c.get("sourceType").getAsInt() != sourceType
                || c.get("parentID").getAsInt() != 0);
        return found;
    }

    /** A comment as the lists show it, with its replies oldest first. */
    private JsonObject shown(JsonObject comment) {
        JsonObject answer = new JsonObject();
        for (String key : new String[] {"commentID", "userID", "userName", "faceUrl", "content", "created", "countPraise", "parentID"}) {
            answer.add(key, comment.get(key));
        }
        JsonArray replies = new JsonArray();
        for (JsonObject c : comments) {
            if (c.get("parentID").getAsInt() == comment.get("commentID").getAsInt()) {
                JsonObject reply = new JsonObject();
                for (String key : new String[] {"userName", "content", "created"}) {
                    reply.add(key, c.get(key));
                }
                replies.add(reply);
            }
        }
        answer.add("replies", replies);
        return answer;
    }

    /** Up to three top-level comments with at least 5 praises, most praised first. */
    private String getHotComments(Map<String, String> params) {
        List<JsonObject> hot = topComments(params);
        hot.removeIf(c -> c.get("countPraise").getAsInt() < 5);
        hot.sort(descending("countPraise"));
        return list(hot, 3, this::shown).toString();
    }

    /** Top-level comments newest first, older than lastFileID when it is set, ten a page. */
    private String getComments(Map<String, String> params) {
        int lastFileID = parseInt(params.get("lastFileID"));
        List<JsonObject> found = topComments(params);
        found.removeIf(c -> lastFileID > 0 && c.get("commentID").getAsInt() >= lastFileID);
        found.sort(descending("commentID"));
        JsonObject answer = list(found, 10, this::shown);
        answer.addProperty("hasMore", found.size() > 10);
        return answer.toString();
    }

    private String submitComment(Map<String, String> params) {
        String content = params.get("content");
        int rootID = parseInt(params.get("rootID"));
        JsonObject answer = success(content != null && !content.trim().isEmpty() && rootID >= 0);
        if (!answer.get("success").getAsBoolean()) {
            answer.addProperty("noAudit", -1);
            return answer.toString();
        }
        int commentID = 0;
        for (JsonObject c : comments) {
            commentID = Math.max(commentID, c.get("commentID").getAsInt());
        }
        String userName = params.get("userName");
        JsonObject user = user("uid", String.valueOf(params.get("userID")));
        JsonObject comment = new JsonObject();
        comment.addProperty("commentID", commentID + 1);
        comment.addProperty("rootID", rootID);
        comment.addProperty("sourceType", Math.max(0, parseInt(params.get("sourceType"))));
        comment.addProperty("parentID", Math.max(0, parseInt(params.get("parentID"))));
        comment.addProperty("userID", parseInt(params.get("userID")));
        comment.addProperty("userName", userName == null || userName.trim().isEmpty() ? "游客" : userName);
        comment.addProperty("faceUrl", user != null && user.has("faceUrl") ? user.get("faceUrl").getAsString() : "");
        comment.addProperty("content", content);
        comment.addProperty("created", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        comment.addProperty("countPraise", 0);
        comments.add(comment);
        answer.addProperty("noAudit", 1);
        return answer.toString();
    }

    // ---- ask bar ----

    private JsonObject askbarQuestion(String qid) {
        int id = parseInt(qid);
        return askbarQuestions.stream().filter(q -> q.get("qid").getAsInt() == id).findFirst().orElse(null);
    }

    /** {"question": the question and its answer, "askbar": the ask bar's id, answerer and top image}. */
    private String getAskPlusQuestionDetail(JsonObject question) {
        if (question == null) {
            return null;
        }
        JsonObject answer = new JsonObject();
        JsonObject shown = question.deepCopy();
        JsonObject askbar = new JsonObject();
        for (String key : new String[] {"askbarID", "answerID", "imgUrl"}) {
            askbar.add(key, shown.remove(key));
        }
        answer.add("question", shown);
        answer.add("askbar", askbar);
        return answer.toString();
    }

    /** One more praise of the answer; the sign is not checked here. */
    private String submitAskPlusQuestionEvent(JsonObject question) {
        if (question == null) {
            return null;
        }
        question.addProperty("praiseCount", question.get("praiseCount").getAsInt() + 1);
        JsonObject answer = new JsonObject();
        answer.add("praiseCount", question.get("praiseCount"));
        return answer.toString();
    }

    // ---- lives ----

    /**
     * The posts of live id, newest first, older than lastFileID when it is set, ten a page; with
     * "main", the live, when aid names its article. A live's times count from now (the seed's
     * startsInMinutes and minutes), so it stays on air, over or to come whenever it is asked; its
     * liveStream is the seed's stream (none for a live of pictures and text).
     */
    private String getLiveList(Map<String, String> params) {
        JsonObject live = null;
        for (JsonElement l : seed.getAsJsonArray("lives")) {
            if (l.getAsJsonObject().get("fileID").getAsInt() == parseInt(params.get("id"))) {
                live = l.getAsJsonObject();
            }
        }
        if (live == null) {
            return null;
        }
        DateTimeFormatter minutes = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        LocalDateTime start = LocalDateTime.now().plusMinutes(live.get("startsInMinutes").getAsInt());
        int lastFileID = parseInt(params.get("lastFileID"));
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement p : live.getAsJsonArray("posts")) {
            posts.add(p.getAsJsonObject());
        }
        posts.removeIf(p -> lastFileID > 0 && p.get("fileID").getAsInt() >= lastFileID);
        posts.sort(descending("fileID"));
        JsonObject answer = list(posts, 10, p -> {
            JsonObject post = p.deepCopy();
            post.remove("minutesAfterStart");
            post.addProperty("publishtime", start.plusMinutes(p.get("minutesAfterStart").getAsInt()).format(minutes));
            return post;
        });
        answer.addProperty("hasMore", posts.size() > 10);
        JsonObject article = article(params.get("aid"));
        if (article != null) {
            JsonObject main = new JsonObject();
            for (String key : new String[] {"fileID", "title", "countClick"}) {
                main.add(key, article.get(key));
            }
            main.add("content", live.get("description"));
            main.add("picImage", article.get("pic1"));
            main.addProperty("publish", 1);
            main.addProperty("直播开始时间", start.format(minutes));
            main.addProperty("直播结束时间", start.plusMinutes(live.get("minutes").getAsInt()).format(minutes));
            main.add("liveStream", live.get("stream"));
            answer.add("main", main);
        }
        return answer.toString();
    }

    // ---- live topics ----

    private JsonObject liveTopic(String id) {
        for (JsonElement t : seed.getAsJsonArray("liveTopics")) {
            if (t.getAsJsonObject().get("liveID").getAsInt() == parseInt(id)) {
                return t.getAsJsonObject();
            }
        }
        return null;
    }

    /** The topic as the app sees it: without its push code and address. */
    private static JsonObject shownTopic(JsonObject topic) {
        JsonObject answer = topic.deepCopy();
        answer.remove("code");
        answer.remove("pushUrl");
        return answer;
    }

    /** Page pageNumber (from 0) of items, ten a page, as {"list": [...]}. */
    private static JsonObject page(List<JsonObject> items, int pageNumber, UnaryOperator<JsonObject> shown) {
        return list(items.subList(Math.min(Math.max(0, pageNumber) * 10, items.size()), items.size()), 10, shown);
    }

    /** The topics by status (0 coming, 1 on air, 2 over) as preList, liveList and replayList, ten of each a page. */
    private String getLiveTopics(int pageNumber) {
        String[] names = {"preList", "liveList", "replayList"};
        JsonObject answer = new JsonObject();
        for (int status = 0; status < names.length; status++) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement t : seed.getAsJsonArray("liveTopics")) {
                if (t.getAsJsonObject().get("status").getAsInt() == status) {
                    found.add(t.getAsJsonObject());
                }
            }
            answer.add(names[status], page(found, pageNumber, StandIn::shownTopic).get("list"));
        }
        return answer.toString();
    }

    /** The topic's host messages by publishTime, oldest first when orderby is asc, ten a page. */
    private String getLiveContents(int id, int pageNumber, String orderby) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement c : seed.getAsJsonArray("liveContents")) {
            if (c.getAsJsonObject().get("liveID").getAsInt() == id) {
                found.add(c.getAsJsonObject());
            }
        }
        Comparator<JsonObject> byTime = Comparator.comparing(c -> c.get("publishTime").getAsString());
        found.sort("asc".equals(orderby) ? byTime : byTime.reversed());
        return page(found, pageNumber, c -> c).toString();
    }

    /** The topic's comments newest first, ten a page. */
    private String getLiveComments(int id, int pageNumber) {
        List<JsonObject> found = new ArrayList<>(liveComments);
        found.removeIf(c -> c.get("liveID").getAsInt() != id);
        Collections.reverse(found);
        return page(found, pageNumber, c -> c).toString();
    }

    /** Stores a comment (JSON id, userName, content) on a live topic; refuses an empty one. */
    private String comment(Map<String, String> params) {
        String content = params.get("content");
        if (liveTopic(params.get("id")) == null) {
            return result(false, "直播不存在");
        } else if (content == null || content.trim().isEmpty()) {
            return result(false, "评论内容不能为空");
        }
        String userName = params.get("userName");
        JsonObject comment = new JsonObject();
        comment.addProperty("liveID", parseInt(params.get("id")));
        comment.addProperty("userName", userName == null || userName.trim().isEmpty() ? "游客" : userName);
        comment.addProperty("content", content);
        comment.addProperty("userImg", "");
        liveComments.add(comment);
        JsonObject answer = success(true);
        answer.addProperty("noAudit", 1);
        answer.addProperty("msg", "");
        return answer.toString();
    }

    /**
     * An event of type 2 is about a live topic (a like, taking part, a share: eventType): the answer
     * is how many such events it has had. It says neither "success" nor "false", which the app reads
     * as a failure.
     */
    private String liveEvent(Map<String, String> params) {
        if (liveTopic(params.get("id")) == null) {
            return result(false, "直播不存在");
        }
        long count = events.stream().filter(e -> "2".equals(e.get("type")) && params.get("id").equals(e.get("id"))
                && String.valueOf(params.get("eventType")).equals(e.get("eventType"))).count();
        JsonObject answer = new JsonObject();
        answer.addProperty("id", parseInt(params.get("id")));
        answer.addProperty("eventType", parseInt(params.get("eventType")));
        answer.addProperty("count", count);
        return answer.toString();
    }

    /** The push address of the live topic whose code it is. */
    private String getLiveByCode(String code) {
        for (JsonElement t : seed.getAsJsonArray("liveTopics")) {
            if (t.getAsJsonObject().get("code").getAsString().equals(code)) {
                JsonObject answer = success(true);
                answer.addProperty("msg", "");
                answer.add("pushUrl", t.getAsJsonObject().get("pushUrl"));
                return answer.toString();
            }
        }
        return result(false, "直播码无效");
    }

    // ---- topics ----

    private static JsonObject find(List<JsonObject> items, String key, String id) {
        for (JsonObject item : items) {
            if (item.get(key).getAsInt() == parseInt(id)) {
                return item;
            }
        }
        return null;
    }

    private JsonObject topic(String topicID) {
        return find(topics, "topicID", topicID);
    }

    private JsonObject discussion(String discussID) {
        return find(discussions, "discussID", discussID);
    }

    /** Page pageNum (0 first) of items, ten a page. */
    private static String page(List<JsonObject> items, int pageNum) {
        int from = Math.min(Math.max(0, pageNum) * 10, items.size());
        return list(items.subList(from, items.size()), 10, item -> item).toString();
    }

    /** The discussions whose key is value (a topic's, a member's), newest first. */
    private String discussPage(String key, int value, int pageNum) {
        List<JsonObject> found = new ArrayList<>(discussions);
        found.removeIf(d -> d.get(key).getAsInt() != value);
        found.sort(descending("discussID"));
        return page(found, pageNum);
    }

    /** Stores the discussion as the member (uid) wrote it, with its pictures (attUrls JSON). */
    private String insertDiscuss(Map<String, String> params) {
        JsonObject topic = topic(params.get("topicID"));
        String content = params.get("content");
        if (topic == null || content == null || content.trim().isEmpty()) {
            return result(false, "内容为空");
        }
        int discussID = 0;
        for (JsonObject d : discussions) {
            discussID = Math.max(discussID, d.get("discussID").getAsInt());
        }
        JsonObject user = user("uid", String.valueOf(params.get("uid")));
        JsonObject discussion = new JsonObject();
        discussion.addProperty("discussID", discussID + 1);
        discussion.add("topicID", topic.get("topicID"));
        discussion.addProperty("uid", parseInt(params.get("uid")));
        discussion.addProperty("nickName", user != null ? user.get("nickName").getAsString() : "游客");
        discussion.addProperty("faceUrl", user != null && user.has("faceUrl") ? user.get("faceUrl").getAsString() : "");
        discussion.addProperty("content", content);
        discussion.addProperty("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        discussion.addProperty("publishStatus", parseInt(params.get("publishStatus")));
        discussion.addProperty("praiseCount", 0);
        discussion.addProperty("commentCount", 0);
        if (params.get("attUrls") != null) {
            discussion.add("attUrls", JsonParser.parseString(params.get("attUrls")));
        }
        discussions.add(discussion);
        JsonObject answer = success(true);
        answer.addProperty("discussID", discussID + 1);
        return answer.toString();
    }

    /** One more praise; the answer carries the discussion's new count. */
    private String discussPraise(JsonObject discussion) {
        JsonObject answer = success(discussion != null);
        if (discussion != null) {
            discussion.addProperty("praiseCount", discussion.get("praiseCount").getAsInt() + 1);
            answer.add("discussID", discussion.get("discussID"));
            answer.add("praiseCount", discussion.get("praiseCount"));
        }
        return answer.toString();
    }

    /**
     * The catalog's topics newest first, older than lastID when it is set, rowNumber a page; each
     * says whether uid follows it (isFollow 1).
     */
    private String getTopicList(int catalogID, int lastID, int rowNumber, int uid) {
        List<JsonObject> found = new ArrayList<>(topics);
        found.removeIf(t -> t.get("catalogID").getAsInt() != catalogID || lastID > 0 && t.get("topicID").getAsInt() >= lastID);
        found.sort(descending("topicID"));
        List<Integer> followed = follows.getOrDefault(uid, Collections.emptyList());
        return list(found, Math.max(0, rowNumber), t -> {
            JsonObject shown = t.deepCopy();
            shown.addProperty("isFollow", followed.contains(t.get("topicID").getAsInt()) ? 1 : 0);
            return shown;
        }).toString();
    }

    /** type 1 makes uid follow the topic, 0 stops it. */
    private String topicFollow(JsonObject topic, int uid, String type) {
        if (topic != null && uid > 0) {
            Integer topicID = topic.get("topicID").getAsInt();
            List<Integer> ids = follows.computeIfAbsent(uid, k -> new ArrayList<>());
            if ("1".equals(type) && !ids.contains(topicID)) {
                ids.add(topicID);
            } else if ("0".equals(type)) {
                ids.remove(topicID);
            }
        }
        return success(topic != null && uid > 0).toString();
    }

    /** The topics uid follows, in the order followed. */
    private String getMyFollowList(int uid, int pageNum) {
        List<JsonObject> found = new ArrayList<>();
        for (Integer id : follows.getOrDefault(uid, Collections.emptyList())) {
            found.add(topic("" + id));
        }
        return page(found, pageNum);
    }

    // ---- the member centre ----

    /** What the comment on rootID is on: the article's title, or the topic of a discussion's. */
    private String commentedTitle(int rootID) {
        JsonObject article = article("" + rootID);
        if (article != null) {
            return article.get("title").getAsString();
        }
        JsonObject discussion = discussion("" + rootID);
        return discussion == null ? "" : topic(discussion.get("topicID").getAsString()).get("title").getAsString();
    }

    /** uid's comments (replies too) newest first, from the rowNumber-th, ten a page; source is their sourceType. */
    private String getMyComment(int uid, int rowNumber) {
        List<JsonObject> found = new ArrayList<>(comments);
        found.removeIf(c -> c.get("userID").getAsInt() != uid);
        found.sort(descending("commentID"));
        List<JsonObject> page = found.subList(Math.min(Math.max(0, rowNumber), found.size()), found.size());
        return list(page, 10, c -> {
            JsonObject mine = new JsonObject();
            mine.add("source", c.get("sourceType"));
            mine.add("articleID", c.get("rootID"));
            mine.addProperty("topic", commentedTitle(c.get("rootID").getAsInt()));
            mine.add("createTime", c.get("created"));
            for (String key : new String[] {"userName", "content", "userID"}) {
                mine.add(key, c.get(key));
            }
            return mine;
        }).toString();
    }

    /** uid's favourite articles, the last added first, from the rowNumber-th, pageSize (or ten) a page. */
    private String getMyFavoriteArticle(int uid, int rowNumber, int pageSize) {
        List<JsonObject> found = new ArrayList<>();
        for (Integer aid : favourites.getOrDefault(uid, Collections.emptyList())) {
            found.add(0, article("" + aid));
        }
        List<JsonObject> page = found.subList(Math.min(Math.max(0, rowNumber), found.size()), found.size());
        return list(page, pageSize > 0 ? pageSize : 10, a -> withCounts(a, true)).toString();
    }

    /**
     * The member's score (the seed's, and the points of scoreRules for each behaviour the app has
     * reported for them) and the counts of their comments, favourites, discussions and topics
     * followed.
     */
    private String getUserBaseInfo(JsonObject user) {
        if (user == null) {
            return null;
        }
        int uid = user.get("uid").getAsInt();
        int scores = user.has("scores") ? user.get("scores").getAsInt() : 0;
        JsonObject rules = seed.getAsJsonObject("scoreRules");
        for (Map<String, String> e : appEvents) {
            if (String.valueOf(uid).equals(e.get("uid")) && rules.has(String.valueOf(e.get("eventType")))) {
                scores += rules.get(e.get("eventType")).getAsInt();
            }
        }
        JsonObject interaction = new JsonObject();
        interaction.addProperty("commentCount", comments.stream().filter(c -> c.get("userID").getAsInt() == uid).count());
        interaction.addProperty("favoriteCount", favourites.getOrDefault(uid, Collections.emptyList()).size());
        interaction.addProperty("discussCount", discussions.stream().filter(d -> d.get("uid").getAsInt() == uid).count());
        interaction.addProperty("followCount", follows.getOrDefault(uid, Collections.emptyList()).size());
        JsonObject answer = new JsonObject();
        answer.addProperty("scores", scores);
        answer.add("interaction", interaction);
        return answer.toString();
    }

    /** The articles (of column columnId, when above 0) whose title or abstract holds the keyword, newest first. */
    private String searchNews(String keyword, int columnId) {
        List<JsonObject> found = new ArrayList<>(articles);
        found.removeIf(a -> keyword.trim().isEmpty() || columnId > 0 && a.get("columnID").getAsInt() != columnId
                || !a.get("title").getAsString().contains(keyword) && !a.get("abstract").getAsString().contains(keyword));
        found.sort(descending("fileID"));
        return list(found, 20, a -> withCounts(a, true)).toString();
    }

    /** The e-paper's latest issue (by date): its name, date and articles. */
    private String getLatestPaper() {
        JsonObject latest = null;
        for (JsonElement e : seed.getAsJsonArray("epapers")) {
            if (latest == null || e.getAsJsonObject().get("date").getAsString().compareTo(latest.get("date").getAsString()) > 0) {
                latest = e.getAsJsonObject();
            }
        }
        List<JsonObject> found = new ArrayList<>();
        latest.getAsJsonArray("articles").forEach(aid -> found.add(article(aid.getAsString())));
        JsonObject answer = list(found, found.size(), a -> withCounts(a, true));
        answer.add("name", latest.get("name"));
        answer.add("date", latest.get("date"));
        return answer.toString();
    }

    /** Keeps a tip-off (content, uid); refuses an empty one. */
    private String submitBaoLiao(Map<String, String> params) {
        String content = params.get("content");
        if (content == null || content.trim().isEmpty()) {
            return result(false, "内容为空");
        }
        tipOffs.add(params);
        return result(true, "");
    }

    // ---- what the tests read back ----

    /** The tip-offs sent (their params), in order. */
    public synchronized List<Map<String, String>> tipOffs() {
        return new ArrayList<>(tipOffs);
    }

    /** Back to the seed data, with nothing stored from requests. */
    public synchronized void reset() {
        restore(users, "users");
        restore(articles, "articles");
        restore(comments, "comments");
        restore(topics, "topics");
        restore(discussions, "discussions");
        follows.clear();
        restore(askbarQuestions, "askbarQuestions");
        restore(liveComments, "liveComments");
        restore(subscriptions, "subscriptions");
        smsCodes.clear();
        feedback.clear();
        appEvents.clear();
        events.clear();
        favourites.clear();
        for (Map.Entry<String, JsonElement> f : seed.getAsJsonObject("favourites").entrySet()) {
            List<Integer> aids = favourites.computeIfAbsent(parseInt(f.getKey()), k -> new ArrayList<>());
            f.getValue().getAsJsonArray().forEach(aid -> aids.add(aid.getAsInt()));
        }
        tipOffs.clear();
        mallTokens.clear();
        seen.clear();
    }

    private void restore(List<JsonObject> into, String seedKey) {
        into.clear();
        for (JsonElement item : seed.getAsJsonArray(seedKey)) {
            into.add(item.getAsJsonObject().deepCopy());
        }
    }

    /** The SMS code last sent to mobile, or null. */
    public synchronized String smsCodeSentTo(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The member stored under mobile (its password is the MD5 the app sent), or null. */
    public synchronized JsonObject member(String mobile) {
        JsonObject user = user("mobile", mobile);
        return user == null ? null : user.deepCopy();
    }

    public synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    public synchronized List<Map<String, String>> appEvents() {
        return new ArrayList<>(appEvents);
    }

    /** The params of every event request, praise and read included. */
    public synchronized List<Map<String, String>> events() {
        return new ArrayList<>(events);
    }

    /** uid's favourite article ids, in the order added. */
    public synchronized List<Integer> favourites(int uid) {
        return new ArrayList<>(favourites.getOrDefault(uid, Collections.emptyList()));
    }

    /** The ids of the columns uid subscribed to, in the order subscribed. */
    public synchronized List<Integer> subscriptions(int uid) {
        List<Integer> cids = new ArrayList<>();
        for (JsonObject s : subscriptions) {
            if (s.get("uid").getAsInt() == uid) {
                cids.add(s.get("columnID").getAsInt());
            }
        }
        return cids;
    }

    /** Every stored comment, the seed's first. */
    public synchronized List<JsonObject> comments() {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject c : comments) {
            copies.add(c.deepCopy());
        }
        return copies;
    }

    /** The mall's tokens given (a guest's, or a member's with their uid), in order. */
    public synchronized List<JsonObject> mallTokens() {
        return new ArrayList<>(mallTokens);
    }

    /**
     * The mall's token service: a new guest token (and the cookie that signs its pages in) for
     * the mall's client, as seeded.
     */
    private String initToken(String clientId, String clientSecret) {
        JsonObject mall = seed.getAsJsonObject("mall");
        if (!mall.get("clientId").getAsString().equals(clientId) || !mall.get("clientSecret").getAsString().equals(clientSecret)) {
            JsonObject answer = new JsonObject();
            answer.addProperty("msg", "invalid client");
            return answer.toString();
        }
        return mallToken("success", null);
    }

    /** The app's server signs a member in to the mall: a new token made for that member. */
    private String youzanLogin(JsonObject user) {
        if (user == null) {
            JsonObject answer = new JsonObject();
            answer.addProperty("msg", "no such member");
            return answer.toString();
        }
        return mallToken("登录成功", user.get("uid"));
    }

    /** A new mall token, with the cookie that signs its pages in, for the member uid (null: a guest). */
    private String mallToken(String msg, JsonElement uid) {
        JsonObject token = new JsonObject();
        if (uid != null) {
            token.add("uid", uid);
        }
        token.addProperty("access_token", Long.toHexString(random.nextLong()));
        token.addProperty("cookie_key", seed.getAsJsonObject("mall").get("cookieKey").getAsString());
        token.addProperty("cookie_value", Long.toHexString(random.nextLong()));
        mallTokens.add(token);
        JsonObject answer = new JsonObject();
        answer.addProperty("msg", msg);
        answer.add("data", token.deepCopy());
        return answer.toString();
    }

    /** The column cid itself (null for none). */
    private String getColumn(int cid) {
        for (JsonElement c : seed.getAsJsonArray("columns")) {
            if (c.getAsJsonObject().get("columnID").getAsInt() == cid) {
                return c.toString();
            }
        }
        return null;
    }

    /** The config with the top-level columns (parentID 0) the home shows. */
    private String getConfig() {
        JsonObject config = seed.getAsJsonObject("config").deepCopy();
        config.add("columns", childColumns(0));
        return config.toString();
    }

    /** The column cid and its children. */
    private String getColumns(String cid) {
        int id = parseInt(cid);
        JsonObject answer = new JsonObject();
        for (JsonElement c : seed.getAsJsonArray("columns")) {
            if (c.getAsJsonObject().get("columnID").getAsInt() == id) {
                answer.add("column", c);
            }
        }
        answer.add("columns", childColumns(id));
        return answer.toString();
    }

    private JsonArray childColumns(int parentID) {
        JsonArray children = new JsonArray();
        for (JsonElement c : seed.getAsJsonArray("columns")) {
            if (c.getAsJsonObject().get("parentID").getAsInt() == parentID) {
                children.add(c);
            }
        }
        return children;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ---- the proxy and HTTP plumbing -----------------------------------------------------------

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s, null), "standin-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * Under Robolectric, Conscrypt is the first provider and the JDK's TLS server side fails beside
     * it, so the server uses Conscrypt when it is there.
     */
    private SSLContext tls() throws Exception {
        if (tls == null) {
            synchronized (this) {
                if (tls == null) {
                    char[] password = "changeit".toCharArray();
                    KeyStore ks = KeyStore.getInstance("PKCS12");
                    try (InputStream in = new FileInputStream(keystorePath)) {
                        ks.load(in, password);
                    }
                    KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
                    kmf.init(ks, password);
                    SSLContext ctx = SSLContext.getInstance("TLS",
                            Security.getProvider("Conscrypt") != null ? "Conscrypt" : "SunJSSE");
                    ctx.init(kmf.getKeyManagers(), null, null);
                    tls = ctx;
                }
            }
        }
        return tls;
    }

    private void serve(Socket s, String tunnelHost) {
        try (Socket sock = s) {
            InputStream in = sock.getInputStream();
            OutputStream out = sock.getOutputStream();
            while (true) {
                String line = readLine(in);
                if (line == null || line.isEmpty()) {
                    return;
                }
                Map<String, String> headers = new LinkedHashMap<>();
                for (String h; (h = readLine(in)) != null && !h.isEmpty(); ) {
                    int c = h.indexOf(':');
                    if (c > 0) {
                        headers.put(h.substring(0, c).trim().toLowerCase(Locale.ROOT), h.substring(c + 1).trim());
                    }
                }
                String[] parts = line.split(" ");
                String method = parts[0];
                String target = parts[1];
                if ("CONNECT".equals(method)) {
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    SSLSocket ssl = (SSLSocket) tls().getSocketFactory().createSocket(sock, "127.0.0.1", sock.getPort(), true);
                    ssl.setUseClientMode(false);
                    ssl.startHandshake();
                    serve(ssl, target.replaceFirst(":443$", ""));
                    return;
                }
                int len = headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0;
                String body = new String(in.readNBytes(len), StandardCharsets.UTF_8);
                URI uri = URI.create(target.startsWith("/") ? "https://" + tunnelHost + target : target);
                seen.add(method + " " + uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : ""));
                Map<String, String> params = new LinkedHashMap<>();
                parseForm(uri.getRawQuery(), params);
                if (String.valueOf(headers.get("content-type")).startsWith("application/x-www-form-urlencoded")) {
                    parseForm(body, params);
                } else if (String.valueOf(headers.get("content-type")).startsWith("application/json")) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                        params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
                String path = uri.getRawPath();
                String answer = path.endsWith(".png") ? "" : answer(path.substring(path.lastIndexOf('/') + 1), params);
                int code = answer != null ? 200 : 404;
                byte[] b = path.endsWith(".png") ? picture(path)
                        : (answer != null ? answer : new Gson().toJson(Collections.singletonMap("error", "no such endpoint " + path)))
                        .getBytes(StandardCharsets.UTF_8);
                String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : " Not Found") + "\r\n"
                        + "Content-Type: " + (path.endsWith(".png") ? "image/png" : "application/json; charset=utf-8") + "\r\n"
                        + "Content-Length: " + b.length + "\r\n\r\n";
                out.write(head.getBytes(StandardCharsets.ISO_8859_1));
                out.write(b);
                out.flush();
            }
        } catch (Exception e) {
            seen.add("server error " + e);
        }
    }

    /** A picture for any .png path: a small square in a colour of its own. */
    private static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, path.hashCode() & 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                buf.write(c);
            }
        }
        if (c == -1 && buf.size() == 0) {
            return null;
        }
        return buf.toString(StandardCharsets.UTF_8);
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
