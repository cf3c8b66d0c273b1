/*
 * Stand-in back end (see StubServer): the state that the app's calls change, kept in memory, and
 * the answer of each served endpoint in the envelope that the app's converters read:
 * {"code":1,"msg":"success","data":...,"date":<ms>}. A phone number and the SMS code sent to it
 * sign a user in (a new number makes a new user); profile edits change what /user/self/info
 * returns. Lists come from the data file backend.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.function.Predicate;

final class Backend {

    /** Codes that the app's result handling knows (ResultCode). */
    private static final int SUCCESS = 1;
    private static final int EXIT_LOGON = 100;
    private static final int AUTH_FAIL = 10009;
    private static final int FEED_PAGE = 4;
    /** Clapcoins that joining a friend's Clap Team with their Clapcode gives. */
    private static final int CLAPTEAM_JOIN_COINS = 50;
    /** A team member who has browsed on this many days earns their recruiter this many Clapcoins. */
    private static final int TEAM_ACTIVE_DAYS = 1;
    private static final int TEAM_REWARD_COINS = 100;

    /** An answer with an HTTP status other than 200 (the newer APIs send errors as status 555). */
    static final class Refusal {
        final int status;
        final JsonObject body;

        Refusal(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    final String base;
    private final File dataDir;
    private final JsonObject data;
    private final Random random = new Random();
    private final AtomicInteger nextUserId = new AtomicInteger(10001);
    /** "areaCode phone" to the last code sent to it. */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /**
     * Accounts ("areaCode phone", or "type:credential" of a sign-in service) and tokens to the
     * user: {"principal":{...},"token":"...","isSignUp":bool,...}.
     */
    private final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> usersByToken = new ConcurrentHashMap<>();
    /** The feed's videos by sourceId, in the data file's order, and the ids shown to each token. */
    private final Map<String, JsonObject> videos = new LinkedHashMap<>();
    private final Map<String, Set<String>> shown = new ConcurrentHashMap<>();
    /** Bullet comments by the order sent: id, writer, content, video and second (timeLine), the users who liked it. */
    private final List<JsonObject> barrages = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextBarrageId = new AtomicInteger(1);
    /** Comments on the videos, newest first. */
    private final List<JsonObject> comments = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextCommentId = new AtomicInteger(1);
    private final AtomicInteger nextOrderId = new AtomicInteger(1);
    /** Every user's and creator's principal by user id, and whom each follows. */
    private final Map<Integer, JsonObject> profiles = new ConcurrentHashMap<>();
    private final Map<Integer, Set<Integer>> following = new ConcurrentHashMap<>();
    /** Channel id to its number of subscribers. */
    private final Map<Integer, Integer> subscribers = new ConcurrentHashMap<>();
    private final Set<String> uploadTokens = ConcurrentHashMap.newKeySet();
    /** Shares by id (/user/share.do) to their reported result: 0 none yet, 1 shared, 2 not. */
    private final Map<Integer, Integer> shares = new ConcurrentHashMap<>();
    private final AtomicInteger nextShareId = new AtomicInteger(1);
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** ClapHouses renamed or described by their creators, and each user's pin and mute of each ClapHouse ("user group"). */
    private final Map<Long, JsonObject> clapHouseSettings = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> clapHouseUserSettings = new ConcurrentHashMap<>();
    /** Each ClapHouse's trailer (what is coming, when), as its creator put it up. */
    private final Map<Long, JsonObject> trailers = new ConcurrentHashMap<>();
    /** Live rooms by their anchor's user id (the anchor's room id): status 1 on air, 2 ended; the data file's lives are on air from the start. */
    private final Map<Integer, JsonObject> lives = new ConcurrentHashMap<>();
    private final AtomicInteger nextLiveId = new AtomicInteger(1);
    /**
     * Every live started, in order (startTime, and endTime once stopped), and each live's viewers by user id: who joined
     * (asked its info while it was on air) or sent a gift, with the diamonds given (spark), the gifts, and whether their
     * first gift was their first to the anchor.
     */
    private final List<JsonObject> allLives = new CopyOnWriteArrayList<>();
    private final Map<Integer, Map<Integer, JsonObject>> viewers = new ConcurrentHashMap<>();
    /** Funny-or-not votes: each video's (numbered from 1 in the data file's order) funny and not-funny counts, and the videos each user (by id) voted on. */
    private final Map<Integer, int[]> funnyVotes = new ConcurrentHashMap<>();
    private final Map<String, Set<Integer>> votedBy = new ConcurrentHashMap<>();
    /** Claps given to videos, newest first: who clapped (user id, code, name, avatar), the video's sourceId and the time. */
    private final List<JsonObject> clapsGiven = new CopyOnWriteArrayList<>();
    /** Each creator's listeners (by the creator's user id): the users shown one of their videos, the latest first, once each. */
    private final Map<String, List<JsonObject>> listeners = new ConcurrentHashMap<>();
    /** The lucky man's helpers of each friend's product ("friend's user id, itemId"). */
    private final Map<String, JsonArray> luckyManHelpers = new ConcurrentHashMap<>();
    /** Game-host tokens (from /user/login on the game host) to the signed-in user. */
    private final Map<String, JsonObject> gameSessions = new ConcurrentHashMap<>();
    /** Chat messages ("member group message"), bullet comments ("barrage user id") and lives ("live user liveId") reported, to the reason given. */
    private final Map<String, String> reports = new ConcurrentHashMap<>();
    /** Each ClapHouse's blocked members (user id to their black-list row, in the order blocked), its admins and its blocked words. */
    private final Map<Long, Map<Integer, JsonObject>> blocked = new ConcurrentHashMap<>();
    private final Map<Long, Set<Integer>> admins = new ConcurrentHashMap<>();
    private final Map<Long, JsonArray> blockedWords = new ConcurrentHashMap<>();
    private final AtomicInteger nextWordId = new AtomicInteger(1);
    /** Each ClapHouse's question prices, first the data file's. */
    private final Map<Long, JsonArray> questionPrices = new ConcurrentHashMap<>();
    /** The welfare raffles by id: the data file's, with the period running (curr_period, lottery_time), its tickets by user id and the periods drawn. */
    private final Map<Integer, JsonObject> raffles = new ConcurrentHashMap<>();
    /** The keys of the PayPal authorisation pages handed out (/user/redirect/paypal) to the user who asked, until the page is submitted. */
    private final Map<String, JsonObject> paypalKeys = new ConcurrentHashMap<>();

    Backend(File dataDir, String base) throws IOException {
        this.dataDir = dataDir;
        this.base = base;
        String text = new String(Files.readAllBytes(new File(dataDir, "backend.json").toPath()), StandardCharsets.UTF_8);
        data = JsonParser.parseString(text.replace("${server}", base)).getAsJsonObject();
        for (JsonElement live : data.getAsJsonArray("lives")) {
            startLive(live.getAsJsonObject().get("userId").getAsInt(), live.getAsJsonObject().get("cover").getAsString(), live.getAsJsonObject().get("title").getAsString());
        }
        ImServer.blocked = (g, u) -> blocked(g).containsKey(u);
        ImServer.admin = (g, u) -> admins(g).contains(u);
        ImServer.gifts = data.getAsJsonArray("liveGifts");
        ImServer.pay = (u, d) -> {
            JsonObject payer = userById(u);
            if (payer != null) principal(payer).addProperty("diamond", principal(payer).get("diamond").getAsInt() - d);
        };
        for (JsonElement creator : data.getAsJsonArray("creators")) {
            JsonObject principal = data.getAsJsonObject("newUser").deepCopy();
            creator.getAsJsonObject().entrySet().forEach(e -> principal.add(e.getKey(), e.getValue()));
            profiles.put(principal.get("userid").getAsInt(), principal);
            // A creator's ClapHouse: the chat group that carries the creator's user id.
            ImServer.describeGroup(principal.get("userid").getAsLong(), clapHouse(principal));
        }
        // Registered users of the data file: signing in with their phone numbers skips the profile form.
        for (JsonElement entry : data.getAsJsonArray("users")) {
            JsonObject fields = entry.getAsJsonObject();
            JsonObject user = newUser(fields.get("areacode").getAsString(), fields.get("phone").getAsString());
            fields.entrySet().forEach(e -> user.getAsJsonObject("principal").add(e.getKey(), e.getValue()));
            if (fields.has("nickname")) user.getAsJsonObject("principal").add("username", fields.get("nickname")); // the name they go by
            user.addProperty("isSignUp", false);
            accounts.put(fields.get("areacode").getAsString() + " " + fields.get("phone").getAsString(), user);
        }
        // A group's running challenge (status 2) among the challenge records is its activeChallenge; a video carries the group of its classification.
        for (JsonElement group : data.getAsJsonArray("groups")) {
            for (JsonElement record : data.getAsJsonArray("challengeRecords")) {
                if (record.getAsJsonObject().get("status").getAsInt() != 2 || !record.getAsJsonObject().get("groupInfoId").equals(group.getAsJsonObject().get("videoGroupInfoId"))) continue;
                JsonObject challenge = record.getAsJsonObject().deepCopy();
                challenge.remove("rewardRules");
                challenge.remove("entries");
                group.getAsJsonObject().add("activeChallenge", challenge);
            }
        }
        for (JsonElement video : data.getAsJsonArray("videos")) {
            videos.put(video.getAsJsonObject().get("sourceId").getAsString(), video.getAsJsonObject());
            for (JsonElement group : data.getAsJsonArray("groups")) {
                if (group.getAsJsonObject().get("groupName").equals(video.getAsJsonObject().get("classification"))) video.getAsJsonObject().add("group", group);
            }
        }
        for (JsonElement r : data.getAsJsonArray("raffles")) {
            JsonObject raffle = r.getAsJsonObject().deepCopy();
            raffle.addProperty("curr_period", 1);
            raffle.addProperty("lottery_time", System.currentTimeMillis() + (long) (raffle.get("minutes").getAsDouble() * 60_000));
            raffle.add("tickets", new JsonObject());
            raffle.add("draws", new JsonArray());
            raffles.put(raffle.get("raffleid").getAsInt(), raffle);
        }
    }

    /** The answer to one call, or null when the path is not served. */
    Object answer(String path, StubServer.Request request) {
        if (path.startsWith("/video/download-url/")) { // a video's file to download (the feed's own download link, where a video has none)
            JsonObject file = videos.get(path.substring("/video/download-url/".length()));
            return file == null ? new Refusal(555, fail(404, "No such video")) : object("value", file.get("videoRemoteStorageUrl"));
        }
        switch (path) {
            case "/app/phoneLogin":
                return ok(object("phoneLogin", true, "showFbLogin", false));
            case "/app/checkPhoneRegistration":
                return ok(object("enablePhoneRegistration", true, "enableCaptcha", false));
            case "/callingCode":
                return ok(object("callingCode", data.get("callingCode").getAsString()));
            case "/sms/verify":
                return smsVerify(request);
            case "/account/login":
                return login(request);
            case "/account/thirdPartyLogin":
                return thirdPartyLogin(request);
            case "/account/bindPhone":
                return withUser(request, user -> bindPhone(user, request));
            case "/account/thirdPartyVerify":
                return withUser(request, user -> {
                    boolean google = "google".equals(request.text("type"));
                    user.getAsJsonObject("principal").addProperty(google ? "googleIsVerified" : "facebookIsVerified", 1);
                    return ok(object("accountName", request.text("type")));
                });
            case "/email/verify":
                // no mail goes out: the four-digit code for this address comes back in the answer's msg, the same until it is used
                return withUser(request, user -> {
                    if (!user.has("emailCode") || !user.getAsJsonObject("emailCode").get("email").getAsString().equals(request.text("email"))) {
                        user.add("emailCode", object("email", request.text("email"), "code", 1000 + random.nextInt(9000)));
                    }
                    JsonObject reply = ok(true);
                    reply.addProperty("msg", "Code " + user.getAsJsonObject("emailCode").get("code").getAsInt());
                    return reply;
                });
            case "/account/bindEmail":
                return withUser(request, user -> {
                    JsonObject sent = user.has("emailCode") ? user.getAsJsonObject("emailCode") : null;
                    if (sent == null || !sent.get("email").getAsString().equals(request.text("email")) || !sent.get("code").getAsString().equals(request.text("verifyCode"))) {
                        return fail(AUTH_FAIL, "Wrong verification code");
                    }
                    user.remove("emailCode");
                    principal(user).addProperty("email", request.text("email"));
                    return ok(true);
                });
            case "/user/address/get":
                return withUser(request, user -> ok(user.getAsJsonObject("principal").get("delivery_address")));
            case "/user/address/addorupdate":
                return withUser(request, user -> setAddress(user, request));
            case "/reward/list":
                // with the user's chests
                return withUser(request, user -> {
                    JsonObject list = data.getAsJsonObject("rewardList").deepCopy();
                    list.add("treasureChest", user.get("chests"));
                    list.add("signInfo", signInfo(user));
                    list.add("taskInfo", taskInfo(user));
                    list.add("activity", activities(user));
                    return ok(list);
                });
            case "/reward/receiveSignAwards":
                // the week's next day, once a day: its reward is booked
                return withUser(request, user -> {
                    JsonArray week = signInfo(user);
                    int day = Integer.parseInt(request.text("day"));
                    if (day < 1 || day > week.size() || week.get(day - 1).getAsJsonObject().get("status").getAsInt() != 1) return fail(AUTH_FAIL, "Nothing to sign today");
                    JsonObject reward = week.get(day - 1).getAsJsonObject().getAsJsonObject("rewardItem");
                    boolean coin = "coin".equals(reward.get("itemType").getAsString());
                    book(user, coin ? "coinBalance" : "centBalance", reward.get("itemQuantity").getAsInt(), "Check-in");
                    user.addProperty("signDays", day);
                    user.addProperty("signDate", today());
                    return ok(true);
                });
            case "/reward/receiveTaskAwards":
                // a done task's reward, once a day
                return withUser(request, user -> {
                    for (JsonElement t : taskInfo(user)) {
                        JsonObject task = t.getAsJsonObject();
                        if (!task.get("type").getAsString().equals(request.text("type")) || task.get("statue").getAsInt() != 1) continue;
                        book(user, "coinBalance", task.getAsJsonObject("rewardItem").get("itemQuantity").getAsInt(), "Daily task");
                        listOf(user, "tasksClaimed").add(today() + " " + request.text("type"));
                        return ok(true);
                    }
                    return fail(AUTH_FAIL, "This task is not done");
                });
            case "/operator/getNotifyDoller":
                // who earned cash lately: the other users' newest cash gains (three users at most), and the newest one's dollars
                return withUser(request, user -> {
                    List<JsonObject[]> gains = new ArrayList<>();
                    Set<JsonObject> users = Collections.newSetFromMap(new java.util.IdentityHashMap<>());
                    users.addAll(accounts.values());
                    for (JsonObject other : users) {
                        for (JsonElement e : other == user ? new JsonArray() : other.getAsJsonArray("ledger")) {
                            JsonObject row = e.getAsJsonObject();
                            if ("centBalance".equals(row.get("balance").getAsString()) && row.get("cents").getAsInt() > 0) gains.add(new JsonObject[]{principal(other), row});
                        }
                    }
                    if (gains.isEmpty()) return ok(null);
                    gains.sort((a, b) -> Long.compare(b[1].get("logtime").getAsLong(), a[1].get("logtime").getAsLong()));
                    JsonArray operators = new JsonArray();
                    Set<JsonObject> named = Collections.newSetFromMap(new java.util.IdentityHashMap<>());
                    for (JsonObject[] gain : gains) {
                        if (operators.size() == 3 || !named.add(gain[0])) continue;
                        operators.add(object("operatorId", gain[0].get("userid").getAsString(), "avatar", gain[0].get("headpic"), "createTime", gain[1].get("logtime").getAsString(),
                                "nickname", gain[0].get(gain[0].get("nickname").getAsString().isEmpty() ? "username" : "nickname")));
                    }
                    return ok(object("doller", String.format(java.util.Locale.ROOT, "%.2f", gains.get(0)[1].get("cents").getAsInt() / 100.0), "operators", operators));
                });
            // Friend help: a friend's code from the clipboard names whom the caller helps. The activity spin: the friend
            // (restricted once the caller helped them), the help's spins for the caller and, at the first help, a gift of spins to take.
            case "/activity/spin/inviteCheck":
                return withUser(request, user -> {
                    JsonObject friend = profiles.get(Integer.parseInt(request.text("targetUserId")));
                    return friend == null ? fail(AUTH_FAIL, "No such user")
                            : ok(object("friend", object("avatar", friend.get("headpic"), "nickname", nameOf(friend)), "restricted", helped(user, "spinHelped", request)));
                });
            case "/activity/spin/help":
                return withUser(request, user -> {
                    if (!profiles.containsKey(Integer.parseInt(request.text("targetUserId"))) || helped(user, "spinHelped", request)) return fail(AUTH_FAIL, "You can't help this friend");
                    listOf(user, "spinHelped").add(Integer.parseInt(request.text("targetUserId")));
                    JsonObject spin = data.getAsJsonObject("activitySpin");
                    addSpins(user, spin.getAsJsonObject("helpReward"));
                    return ok(object("hasGift", !user.has("spinGift"), "reward", spin.get("helpReward"), "gift", spin.get("firstGift")));
                });
            case "/activity/spin/receiveGift":
                return withUser(request, user -> {
                    if (user.has("spinGift") || listOf(user, "spinHelped").size() == 0) return fail(AUTH_FAIL, "No gift to take");
                    user.add("spinGift", data.getAsJsonObject("activitySpin").get("firstGift"));
                    addSpins(user, user.getAsJsonObject("spinGift"));
                    return ok(object("gift", user.get("spinGift")));
                });
            // the lucky roll's map: the friend and whether the caller may still help them (once), and the help (bare answers)
            case "/lucky/map/getHelpInfo":
                return withCaller(request, user -> {
                    JsonObject friend = profiles.get(Integer.parseInt(request.text("targetUserId")));
                    return friend == null ? new Refusal(555, fail(404, "No such user")) : object("nickname", nameOf(friend), "headPic", friend.get("headpic"),
                            "gender", friend.get("gender"), "canHelp", !helped(user, "mapHelped", request));
                });
            case "/lucky/map/help":
                return withCaller(request, user -> {
                    if (!profiles.containsKey(Integer.parseInt(request.text("targetUserId"))) || helped(user, "mapHelped", request)) return new Refusal(555, fail(400, "You can't help this friend"));
                    listOf(user, "mapHelped").add(Integer.parseInt(request.text("targetUserId")));
                    return "";
                });
            // the lucky man: a friend (targetUser, their id or code) wants a product of the data file's luckyManItems (itemId) and
            // the helpers' help, once each; the help's answer carries the friend's progress (rate: helps of luckyManItems' helpsNeeded)
            case "/user/lucky-man/activity/helpInfo":
            case "/user/lucky-man/activity/help":
                return withCaller(request, user -> {
                    JsonObject friend = null, item = null;
                    for (JsonObject p : profiles.values()) {
                        if (p.get("userid").getAsString().equals(request.text("targetUser")) || p.get("code").getAsString().equals(request.text("targetUser"))) friend = p;
                    }
                    for (JsonElement i : data.getAsJsonArray("luckyManItems")) {
                        if (i.getAsJsonObject().get("itemId").getAsString().equals(request.text("itemId"))) item = i.getAsJsonObject();
                    }
                    if (friend == null || item == null || friend == principal(user)) return new Refusal(555, fail(400, "You can't help this friend"));
                    JsonObject answer = object("area", "", "productProp", item, "targetUser", object("avatar", friend.get("headpic"), "code", friend.get("code"),
                            "nickname", nameOf(friend), "userId", friend.get("userid")));
                    if (path.endsWith("helpInfo")) return answer;
                    JsonArray helpers = luckyManHelpers.computeIfAbsent(friend.get("userid").getAsString() + " " + request.text("itemId"), k -> new JsonArray());
                    if (helpers.contains(principal(user).get("userid"))) return new Refusal(555, fail(400, "You helped this friend already"));
                    helpers.add(principal(user).get("userid"));
                    answer.addProperty("rate", helpers.size() + "/" + item.get("helpsNeeded").getAsInt());
                    return answer;
                });
            // a friend's special chest: the friend and the helper's reward, which its web page then gives; none for the caller's own chest
            case "/activity/chest/friendHelp":
                return withUser(request, user -> {
                    JsonObject friend = profiles.get(Integer.parseInt(request.text("targetUserId")));
                    if (friend == null) return fail(AUTH_FAIL, "No such user");
                    JsonObject item = object("avatar", friend.get("headpic"), "nickname", nameOf(friend), "cents", friend.get("centBalance"), "timeMills", System.currentTimeMillis());
                    boolean own = helped(user, "", request);
                    return object("code", SUCCESS, "msg", own ? "This is your own chest" : "", "data", object("userId", friend.get("userid"), "helpItem", item,
                            "helpReward", own ? null : data.get("specialHelpReward")));
                });
            case "/coinToCentsRate":
                // the Rewards' cash exchange: Clapcoins to a dollar at the data file's rate
                return withUser(request, user -> ok(object("coins", data.get("coinsPerCent").getAsInt() * 100)));
            case "/bounty/exchangeClapcoins":
                // the offer wall's Clapcoins to claim: its stand-in never pays any
                return withUser(request, user -> ok(object("coins", 0)));
            case "/reward/treasureChest/open":
                return withUser(request, user -> openChest(user, request.text("type")));
            case "/reward/redeem":
                return withUser(request, user -> redeem(user, request));
            case "/user/self/info":
                return withUser(request, user -> ok(user.get("principal")));
            case "/user/update":
                return withUser(request, user -> completeProfile(user, request));
            case "/user/info/update":
                return withUser(request, user -> editProfile(user, request));
            case "/app/config":
                return ok(data.get("appConfig"));
            case "/app/update": // this build is the newest
                return ok(object("hasUpdate", false, "forceUpdate", false));
            case "/setting/v2/share_android.json": // the share texts and links, read without the envelope
                return data.get("shareConfig");
            // the store-review prompt: due once the user has asked for a withdrawal, and only until it was shown
            case "/storeReview/check":
                return withUser(request, user -> ok(object("hasReviewed", user.has("storeReviewShown"),
                        "achieveWithdrawCondition", user.getAsJsonArray("withdrawals").size() > 0)));
            case "/storeReview/popUp":
                return withUser(request, user -> {
                    user.addProperty("storeReviewShown", true);
                    return ok("success");
                });
            // the feed's reading timer and the funny-or-not one: the data file's timer, with the seconds of video and articles reported today
            case "/reading/timer":
            case "/funny/timer":
                return withUser(request, user -> {
                    JsonObject timer = object("day", today(), "activeDay", 1, "videoTime", 0, "articleTime", 0, "config", data.get("readingTimer"));
                    JsonObject reported = user.has(path) ? user.getAsJsonObject(path) : null;
                    if (reported != null && reported.get("day").getAsString().equals(today())) {
                        timer.add("videoTime", reported.get("videoTime"));
                        timer.add("articleTime", reported.get("articleTime"));
                    }
                    return ok(timer);
                });
            case "/reading/refreshTime":
            case "/funny/refreshTime":
                return withUser(request, user -> {
                    user.add(path.replace("refreshTime", "timer"), object("day", request.text("day"),
                            "videoTime", Integer.parseInt(request.text("videoTime")), "articleTime", Integer.parseInt(request.text("articleTime"))));
                    return ok("success");
                });
            // a reward point of a timer reached: one chest of its kind ("copper_treasure_chest", "gold" coins...) for the user to open, once a day for each point
            case "/reading/obtainReward":
            case "/funny/obtainReward":
                return withUser(request, user -> {
                    String type = request.text("rewardType").replace("_treasure_chest", "").replace("new", "newbie");
                    JsonPrimitive point = new JsonPrimitive(path + " " + request.text("day") + " " + request.text("rewardTime"));
                    for (JsonElement chest : user.getAsJsonArray("chests")) {
                        JsonObject c = chest.getAsJsonObject();
                        if (!c.get("type").getAsString().equals(type) || listOf(user, "timerRewards").contains(point)) continue;
                        listOf(user, "timerRewards").add(point);
                        c.addProperty("num", c.get("num").getAsInt() + 1);
                        return ok(true);
                    }
                    return ok(false);
                });
            case "/app/setting/banner/list": {
                // the data file's banners of one place in the app (bannerLocation 1 games, 2 me, 3 rewards, 4 discover), read without the envelope
                JsonArray list = new JsonArray();
                for (JsonElement banner : data.getAsJsonArray("banners")) {
                    if (banner.getAsJsonObject().get("location").getAsString().equals(request.text("bannerLocation"))) list.add(banner);
                }
                return list;
            }
            // the invite-friends entry on the main screen: shown until the user closes it
            case "/activity/invite/show":
                return withUser(request, user -> ok(object("show", !user.has("inviteClosed"))));
            case "/activity/invite/close":
                return withUser(request, user -> {
                    user.addProperty("inviteClosed", true);
                    return ok("");
                });
            case "/api/multiGet":
                // The v1 main screen's windows in one call: a result a path, in the order asked; a
                // path with no window in the data file's "windows" answers without data.
                return withUser(request, user -> {
                    JsonArray results = new JsonArray();
                    for (JsonElement uri : JsonParser.parseString(request.text("uri_list")).getAsJsonArray()) {
                        JsonElement window = data.getAsJsonObject("windows").get(uri.getAsString());
                        results.add(window == null ? envelope(SUCCESS, "success") : ok(window));
                    }
                    return ok(results);
                });
            case "/app/setting/home/pop/get":
                return data.get("homePop");
            case "/user/getUserLisenerCount":
                return withUser(request, user -> ok(listenersOf(user).size()));
            case "/listener/my-listener-record": // the caller's listeners, all on the first page
                return withCaller(request, user -> "true".equals(request.text("flush")) ? listenersOf(user) : List.of());
            case "/storeFcmToken":
                return withUser(request, user -> {
                    user.addProperty("fcmToken", request.text("fcmToken"));
                    return ok("");
                });
            case "/notification/receipt":
                return withUser(request, user -> ok(""));
            case "/guide/update":
                return withUser(request, user -> {
                    user.add("guideStepInfo", request.fields.get("step"));
                    return ok(user.get("guideStepInfo"));
                });
            case "/feeds/home-pull":
                return homePull(request);
            // an interest group and its videos (the videos of its classification), read without the envelope
            case "/video/read/challenge/query-group-info-with-challenge":
                JsonObject group = groupOf(request.text("groupInfoId"));
                return group != null ? group : new Refusal(555, fail(404, "No such group"));
            case "/video/read/group":
                return data.getAsJsonArray("groups");
            case "/video/read/group/queryFunnyGroup": // the uploads' default group: the data file lists it first
                return data.getAsJsonArray("groups").get(0);
            case "/video/read/group/queryById":
                JsonObject byId = groupOf(request.text("id"));
                return byId != null ? byId : new Refusal(555, fail(404, "No such group"));
            case "/feeds/group-hot-pull":
                return groupVideos(request.text("groupInfoId"), 0, Integer.MAX_VALUE);
            case "/video/read/group/new-videos":
                return groupVideos(request.text("groupInfoId"), Integer.parseInt(request.text("page")), Integer.parseInt(request.text("size")));
            // the achievement calls read their answer without the envelope
            // the Clap Team medal: the claps that the caller's team members gave fill it, the data file's clapteamMedal.claps a level
            case "/achievement/clapteam/medal/info":
                return withCaller(request, this::clapteamMedal);
            case "/achievement/clapteam/medal/upgrade":
                return withCaller(request, user -> {
                    JsonObject medal = clapteamMedal(user);
                    if (medal.get("canGradeNum").getAsInt() == 0) return new Refusal(555, fail(400, "Not enough claps for the next level"));
                    user.addProperty("clapteamLevel", medal.get("level").getAsInt() + 1);
                    book(user, "coinBalance", medal.getAsJsonObject("progressBar").get("rewardNum").getAsInt(), "Clap Team level");
                    return object("newPrivilege", false, "privilegeLevel", 0, "medalLevel", medal.get("level").getAsInt() + 1);
                });
            case "/achievement/video/medal/info":
                return withUser(request, this::medal);
            case "/achievement/video/medal/add":
                return withCaller(request, user -> addWatchTime(user, Long.parseLong(request.text("watchDuration"))));
            case "/achievement/video/upgrade":
                return withUser(request, this::upgradeMedal);
            case "/achievement/get/user/privilege/all":
                return withUser(request, this::privileges);
            case "/achievement/get/progress/reward":
                return withUser(request, this::voteReward);
            case "/achievement/get/content/reward":
                return withCaller(request, user -> contentReward(user, Integer.parseInt(request.text("rewardNum")), Boolean.parseBoolean(request.text("watchAd"))));
            case "/achievement/list":
                return withUser(request, user -> data.getAsJsonArray("achievements"));
            case "/behavior/event":
                return behaviorEvent(request);
            // the claps given to the caller's videos, newest first, with each video, all at a refresh (flush)
            case "/record/clap/received":
                return withCaller(request, user -> {
                    JsonArray rows = new JsonArray();
                    for (JsonObject clap : clapsGiven) {
                        JsonObject video = videos.get(clap.get("sourceId").getAsString());
                        if (!"true".equals(request.text("flush"))
                                || !video.get("authorIdOrUserOpenId").getAsString().equals(user.getAsJsonObject("principal").get("userid").getAsString())) continue;
                        JsonObject row = clap.deepCopy();
                        row.add("videoInfo", video);
                        rows.add(row);
                        clap.addProperty("read", true);
                    }
                    return rows;
                });
            // the claps on a user's videos (targetUserId, else the caller's), and whether any came since the list of them was last read
            case "/video/read/clapReceived":
                return withCaller(request, user -> {
                    String target = request.text("targetUserId").isEmpty() ? principal(user).get("userid").getAsString() : request.text("targetUserId");
                    int claps = 0;
                    boolean fresh = false;
                    for (JsonObject clap : clapsGiven) {
                        if (!videos.get(clap.get("sourceId").getAsString()).get("authorIdOrUserOpenId").getAsString().equals(target)) continue;
                        claps++;
                        fresh |= !clap.get("read").getAsBoolean();
                    }
                    return object("claps", claps, "hasNew", fresh);
                });
            case "/video/check-upload": // whether the caller may upload now: any signed-in user may
                return withCaller(request, user -> true);
            case "/video/upload": // a video from the device: it joins the videos, as one of the caller's uploads in its channel
                return withCaller(request, user -> {
                    byte[] file = request.files.get("file");
                    if (file == null || request.text("videoTitle").trim().isEmpty()) return new Refusal(555, fail(400, "No video or no title"));
                    String name = UUID.randomUUID() + ".mp4";
                    uploads.put(name, file);
                    JsonObject principal = user.getAsJsonObject("principal");
                    JsonObject video = object("sourceId", "u" + name.substring(0, 8), "type", "video", "sourceType", "VIDEO",
                            "videoTitle", request.text("videoTitle"), "videoRemoteStorageUrl", base + "/files/" + name,
                            "authorIdOrUserOpenId", principal.get("userid").getAsString(), "userOpenId", principal.get("userid").getAsString(),
                            "authorName", principal.get("nickname"), "authorAvatar", principal.get("headpic"),
                            "channelId", request.text("channelId"), "partitionId", request.text("partitionId"),
                            "createTime", new SimpleDateFormat("yyyy.MM.dd").format(new Date()), "isClap", false, "clapNum", 0, "isFavorite", false,
                            "favoriteNum", 0, "shareNum", 0, "commentCount", 0, "viewNum", 0, "fullViewNum", 0);
                    videos.put(video.get("sourceId").getAsString(), video);
                    return object("ifSuccess", true, "sourceId", video.get("sourceId"));
                });
            // a YouTube video by link, one that YouTube has (the data file's "youtube"): it joins the videos, as one of the caller's
            // uploads with the title, cover and length that the app read from its page and the hashtags chosen; one posted already is refused
            case "/video/upload/youtube":
                return withCaller(request, user -> {
                    String id = request.text("youtubeVideoId");
                    if (youtube(id) == null || videos.containsKey(id)) return new Refusal(555, fail(400, "This video can't be posted"));
                    JsonObject info = request.fields.has("youtubeVideoInfo") ? request.fields.getAsJsonObject("youtubeVideoInfo") : new JsonObject();
                    JsonObject principal = user.getAsJsonObject("principal");
                    JsonObject video = object("sourceId", id, "type", "video", "sourceType", "YOUTUBE_VIDEO", "videoTitle", info.has("title") ? info.get("title") : "",
                            "videoRemoteStorageUrl", request.text("youtubePath"), "imgPreviewRemoteStorageUrl", info.has("thumbnail") ? info.get("thumbnail") : "",
                            "duration", info.has("durationInt") ? info.get("durationInt") : 0, "tags", request.fields.has("tags") ? request.fields.get("tags") : new JsonArray(),
                            "authorIdOrUserOpenId", principal.get("userid").getAsString(), "userOpenId", principal.get("userid").getAsString(),
                            "authorName", principal.get("nickname"), "authorAvatar", principal.get("headpic"),
                            "createTime", new SimpleDateFormat("yyyy.MM.dd").format(new Date()), "isClap", false, "clapNum", 0, "isFavorite", false,
                            "favoriteNum", 0, "shareNum", 0, "commentCount", 0, "viewNum", 0, "fullViewNum", 0);
                    videos.put(id, video);
                    return id;
                });
            // the hashtags that begin with what is typed (tag), from the data file's "hashtags" and the posted videos' own; param: the text asked for
            case "/tag/hashtag/findTag": {
                JsonArray known = data.getAsJsonArray("hashtags").deepCopy();
                JsonArray tags = new JsonArray();
                for (JsonObject video : videos.values()) if (video.has("tags")) known.addAll(video.getAsJsonArray("tags"));
                for (JsonElement tag : known) {
                    if (tag.getAsString().toLowerCase().startsWith(request.text("tag").toLowerCase()) && !tags.contains(tag)) tags.add(tag);
                }
                return object("tags", tags, "param", request.text("tag"));
            }
            // YouTube's oEmbed (youtube.oembed): a video that the data file's "youtube" knows answers its title, author and cover, bare;
            // any other one 404, as YouTube answers for a video that it does not have
            case "/oembed": {
                JsonObject video = youtube(request.text("url").replaceFirst(".*[?&]v=", ""));
                if (video == null) return new Refusal(404, fail(404, "Not Found"));
                JsonObject answer = object("type", "video", "version", "1.0", "provider_name", "YouTube");
                video.entrySet().forEach(e -> answer.add(e.getKey(), e.getValue()));
                return answer;
            }
            // the caller's own videos (all, or the featured ones), a page at a time, read without the envelope
            case "/video/upload/list":
                return withCaller(request, user -> {
                    JsonArray mine = new JsonArray();
                    for (JsonObject video : listed()) {
                        if (video.get("authorIdOrUserOpenId").getAsString().equals(user.getAsJsonObject("principal").get("userid").getAsString())
                                && (!"true".equals(request.text("featured")) || video.has("featureFlag") && video.get("featureFlag").getAsBoolean())) {
                            JsonObject row = video.deepCopy();
                            row.add("id", video.get("sourceId")); // the v1 rows' name for it
                            mine.add(row);
                        }
                    }
                    return object("content", page(mine, Integer.parseInt(request.text("page")), Integer.parseInt(request.text("size"))));
                });
            // the videos of a classification (all of them for none), whole at a refresh (flush), read without the envelope
            case "/feeds/classify-video": {
                JsonArray list = new JsonArray();
                for (JsonObject video : listed()) {
                    if ("true".equals(request.text("flush")) && (request.text("classify").isEmpty()
                            || request.text("classify").equals(video.has("classification") ? video.get("classification").getAsString() : ""))) list.add(video);
                }
                return list;
            }
            // the videos the caller clapped or saved, newest first, read without the envelope
            case "/record/clap/list":
            case "/record/favorite/list":
                return withCaller(request, user -> object("content", page(records(user, path.contains("clap") ? "claps" : "favorites"),
                        Integer.parseInt(request.text("page")), Integer.parseInt(request.text("size")))));
            // v1 columns: a column's card, its videos (pages from 1) and each user's subscriptions
            case "/column/get/one":
                return withUser(request, user -> {
                    JsonObject column = column(user, request.text("column_id"));
                    return column != null ? ok(column) : fail(404, "No such column");
                });
            case "/feeds/search/column":
                return columnContent(request.text("cid"), Integer.parseInt(request.text("pageNum")), Integer.parseInt(request.text("pageSize")));
            case "/column/subscribe":
            case "/column/unSubscribe":
                return withUser(request, user -> {
                    JsonPrimitive id = new JsonPrimitive(request.text("column_id"));
                    listOf(user, "columns").remove(id);
                    if (path.equals("/column/subscribe")) listOf(user, "columns").add(id);
                    return ok(true);
                });
            case "/column/subscribed": // the columns that target_userid subscribed to, a page (from 1) at a time, as this caller sees them
                return withUser(request, user -> {
                    JsonArray list = new JsonArray();
                    for (JsonObject account : new HashSet<>(usersByToken.values())) {
                        if (!account.getAsJsonObject("principal").get("userid").getAsString().equals(request.text("target_userid"))) continue;
                        for (JsonElement id : listOf(account, "columns")) {
                            JsonObject column = column(user, id.getAsString());
                            if (column != null) list.add(column);
                        }
                    }
                    return ok(object("list", page(list, Integer.parseInt(request.text("pagenum")) - 1, Integer.parseInt(request.text("pagesize")))));
                });
            case "/video/read/challenge/query-record":
                return challengeRecords(request.text("groupInfoId"), Integer.parseInt(request.text("page")), Integer.parseInt(request.text("size")));
            // a challenge, and its entries ranked by votes (all, or the caller's own), read without the envelope
            case "/video/read/challenge/query-challenge":
                JsonObject challenge = challengeOf(Integer.parseInt(request.text("challengeId")));
                return challenge != null ? challenge : new Refusal(555, fail(404, "No such challenge"));
            case "/video/read/challenge/query-videos-in-challenge":
                return challengeRanking(request, null);
            case "/video/read/challenge/query-my-videos-in-challenge":
                return withCaller(request, user -> challengeRanking(request, user.getAsJsonObject("principal").get("userid").getAsString()));
            case "/video/read/challenge/get-user-challenge-vote-record":
                return withCaller(request, user -> {
                    JsonArray votes = new JsonArray();
                    listOf(user, "challengeVotes").forEach(v -> {
                        if (v.getAsJsonObject().get("challengeId").getAsString().equals(request.text("challengeId"))) votes.add(v);
                    });
                    return pageOf(votes, Integer.parseInt(request.text("page")), Integer.parseInt(request.text("size")));
                });
            // the votes the caller has left in a challenge, an entry's votes and rank, and votes cast on it (read without the envelope)
            case "/video/read/challenge/get-user-remain-vote":
            case "/video/read/challenge/get-user-challenge-rank-and-vote":
                return withCaller(request, user -> voteResult(user, request, true));
            case "/video/challenge/votechallenge/cast-vote":
                return withCaller(request, user -> castVote(user, request));
            // more votes: the ways to them with the time left until each can be taken again, one taken (free, share, ad, upload), votes bought
            case "/video/read/challenge/get-buy-vote-config":
                return withCaller(request, user -> voteOffers(user, request.text("challengeId")));
            case "/video/challenge/votechallenge/get-challenge-vote-by-type":
                return withCaller(request, user -> takeVotes(user, request.text("challengeId"), request.text("type")));
            case "/video/challenge/votechallenge/buy-challenge-vote":
                // too few Clapcoins answers code 125, which the buy dialog shows as such
                return withCaller(request, user -> takeVotes(user, request.text("challengeId"), "buy") ? object("ifSuccess", true) : object("ifSuccess", false, "code",
                        principal(user).get("coinBalance").getAsInt() < data.getAsJsonObject("challengeVoteOffers").getAsJsonObject("buy").get("coins").getAsInt() ? 125 : 0));
            case "/fon/pull":
                return withCaller(request, user -> votingFeed(user, Integer.parseInt(request.text("size"))));
            case "/fon/ack":
                return withCaller(request, user -> {
                    int id = Integer.parseInt(request.text("id"));
                    if (id < 1 || id > videos.size()) return new Refusal(555, fail(404, "No such video"));
                    if (votedBy.computeIfAbsent(user.getAsJsonObject("principal").get("userid").getAsString(), k -> ConcurrentHashMap.newKeySet()).add(id)) {
                        funnyVotes.computeIfAbsent(id, k -> new int[2])[Boolean.parseBoolean(request.text("funny")) ? 0 : 1]++;
                    }
                    return "success";
                });
            case "/user/share.do":
                return withUser(request, user -> {
                    int id = nextShareId.getAndIncrement();
                    shares.put(id, 0);
                    return ok(object("shareid", id));
                });
            case "/user/share/result":
                return withUser(request, user -> shares.replace(Integer.parseInt(request.text("shareid")),
                        Integer.parseInt(request.text("status"))) == null ? fail(404, "no such share") : ok("success"));
            case "/video/read/info":
                JsonObject video = videos.get(request.text("sourceId"));
                return video != null ? video : new Refusal(555, fail(404, "No such video"));
            case "/video/read/user-source":
                return userVideos(request);
            // a video deleted by its creator (no one else may): it stays readable as deleted (status 10) and leaves every list of videos
            case "/video/remove":
                return withCaller(request, user -> {
                    JsonObject mine = videos.get(request.text("id"));
                    if (mine == null || !mine.get("authorIdOrUserOpenId").getAsString().equals(principal(user).get("userid").getAsString())) return new Refusal(555, fail(403, "Not your video"));
                    mine.addProperty("status", 10);
                    return ok("success");
                });
            case "/video/source/read/partition/list":
                return partitions();
            case "/video/source/read/channel/list":
                return withCaller(request, user -> channels(user, request));
            case "/video/source/read/channel/sub/list":
                return withCaller(request, this::subscribedChannels);
            case "/video/source/read/channel/sub/list/near":
                return withCaller(request, user -> {
                    JsonArray list = subscribedChannels(user);
                    return object("channelNum", list.size(), "channelList", list);
                });
            case "/video/source/subscription/channel":
                return withCaller(request, user -> subscribe(user, request));
            case "/video/source/read/component/schema/list":
                return components(data.getAsJsonArray("discoverComponents"));
            case "/video/source/read/component/channel/list":
                for (JsonElement c : data.getAsJsonArray("channels")) {
                    JsonObject channel = c.getAsJsonObject();
                    if (channel.get("channelId").getAsString().equals(request.text("channelId")) && channel.has("components")) {
                        return components(channel.getAsJsonArray("components"));
                    }
                }
                return new JsonArray();
            case "/video/source/read/component/content/batch":
                return object(request.text("componentIds"), componentContent(request.text("componentIds"), -1, 100).toString());
            case "/video/source/read/component/content":
                return componentContent(request.text("componentId"), Integer.parseInt(request.text("lastId")),
                        Integer.parseInt(request.text("size")));
            // TV and short series of the data file: a series' card, its episodes after lastId (TV: numbered entries, short: the videos), favourites
            case "/video/source/read/series/tv/info":
            case "/video/source/read/series/short/info":
                return withCaller(request, user -> {
                    JsonObject card = seriesCard(user, seriesOf(path, request.text("seriesId")));
                    return card != null ? card : new Refusal(555, fail(404, "No such series"));
                });
            case "/video/source/read/series/tv/content":
            case "/video/source/read/series/short/content":
                return seriesEpisodes(seriesOf(path, request.text("seriesId")), path.contains("/tv/"),
                        request.text("lastId").isEmpty() ? -1 : Integer.parseInt(request.text("lastId")));
            case "/video/source/series/tv/favorite":
            case "/video/source/series/short/favorite":
                return withCaller(request, user -> {
                    JsonObject series = seriesOf(path, request.text("seriesId"));
                    if (series == null) return new Refusal(555, fail(404, "No such series"));
                    JsonArray mine = listOf(user, "favoriteSeries");
                    mine.remove(series.get("seriesId"));
                    if ("1".equals(request.text("type"))) mine.add(series.get("seriesId"));
                    return object("success", true);
                });
            // each user's read log of a series: the episode watched last and how far (seconds); {} before any
            case "/video/source/series/tv/submit/read/log":
            case "/video/source/series/short/submit/read/log":
                return withCaller(request, user -> {
                    if (seriesOf(path, request.text("seriesId")) == null) return new Refusal(555, fail(404, "No such series"));
                    JsonObject logs = user.has("seriesLogs") ? user.getAsJsonObject("seriesLogs") : new JsonObject();
                    user.add("seriesLogs", logs);
                    logs.add(path.contains("/tv/") + " " + request.text("seriesId"), object("sourceId", request.text("sourceId"),
                            "episode", request.fields.get("episode"), "viewDuration", request.fields.get("viewDuration")));
                    return object("success", true);
                });
            case "/video/source/read/series/tv/read/log":
            case "/video/source/read/series/short/read/log":
                return withCaller(request, user -> {
                    JsonElement log = user.has("seriesLogs") ? user.getAsJsonObject("seriesLogs").get(path.contains("/tv/") + " " + request.text("seriesId")) : null;
                    return log != null ? log : new JsonObject();
                });
            case "/video/source/read/series/tv/favorite/list":
            case "/video/source/read/series/short/favorite/list":
                return withCaller(request, user -> {
                    // newest favourite first; lastId is the seriesId of the last one shown (0 for the first page)
                    JsonArray list = new JsonArray();
                    JsonArray mine = listOf(user, "favoriteSeries");
                    boolean after = "0".equals(request.text("lastId"));
                    for (int i = mine.size() - 1; i >= 0; i--) {
                        JsonObject series = seriesOf(path, mine.get(i).getAsString());
                        if (after && series != null) list.add(seriesCard(user, series));
                        after |= mine.get(i).getAsString().equals(request.text("lastId"));
                    }
                    return list;
                });
            // bullet comments over a video: those of the seconds begin..end, a new one at the caller's second, likes and reports
            case "/video/barrage/read/list": {
                JsonArray list = new JsonArray();
                for (JsonObject b : barrages) {
                    int second = b.get("timeLine").getAsInt();
                    if (b.get("sourceId").getAsString().equals(request.text("sourceId")) && second >= Integer.parseInt(request.text("begin"))
                            && second <= Integer.parseInt(request.text("end"))) list.add(b);
                }
                return object("sourceId", request.text("sourceId"), "videoBarrageList", list);
            }
            case "/video/barrage/submit":
                return withCaller(request, user -> {
                    if (!videos.containsKey(request.text("sourceId")) || request.text("content").trim().isEmpty()) return false;
                    barrages.add(object("id", nextBarrageId.getAndIncrement(), "userId", principal(user).get("userid"), "content",
                            request.text("content"), "timeLine", Integer.parseInt(request.text("timeLine")), "sourceId", request.text("sourceId"),
                            "praiseCount", 0, "likers", new JsonArray()));
                    return true;
                });
            case "/video/barrage/read/praise/info":
                return withCaller(request, user -> {
                    JsonObject b = barrage(request.text("videoBarrageId"));
                    JsonObject writer = profiles.get(Integer.parseInt(request.text("barrageUserId")));
                    boolean liked = b != null && b.getAsJsonArray("likers").contains(principal(user).get("userid"));
                    return object("praiseId", liked ? b.get("id").getAsInt() : 0, "ifPraise", liked, "userId", request.text("barrageUserId"),
                            "userName", writer == null ? "" : writer.get(writer.get("nickname").getAsString().isEmpty() ? "username" : "nickname").getAsString(), "avatar", writer == null ? "" : writer.get("headpic").getAsString());
                });
            case "/video/barrage/praise": // type 1 likes it, any other type takes the like back
                return withCaller(request, user -> {
                    JsonObject b = barrage(request.text("videoBarrageId"));
                    if (b == null) return false;
                    synchronized (b) {
                        JsonArray likers = b.getAsJsonArray("likers");
                        likers.remove(principal(user).get("userid"));
                        if ("1".equals(request.text("type"))) likers.add(principal(user).get("userid"));
                        b.addProperty("praiseCount", likers.size());
                    }
                    return true;
                });
            case "/video/barrage/accusation":
                return withCaller(request, user -> {
                    if (barrage(request.text("videoBarrageId")) == null) return false;
                    reports.put("barrage " + principal(user).get("userid") + " " + request.text("videoBarrageId"), request.text("reason"));
                    return true;
                });
            // a member's report of a video, to the reason picked
            case "/video-accusation/send":
                return withCaller(request, user -> {
                    reports.put("video " + principal(user).get("userid") + " " + request.text("sourceId"), request.text("memo"));
                    return ok("");
                });
            case "/video/cannot-play/addRecord": // a video that the player could not play: taken note of, nothing here reads it
                return withCaller(request, user -> ok(""));
            // a video marked not interesting, for its creator (type 1), its kind (2, a classification) or itself (3): the feed leaves out what matches
            case "/feedback/dislike":
                return withCaller(request, user -> {
                    listOf(user, "dislikes").add(request.text("type") + " " + request.text("dataId"));
                    return ok("");
                });
            case "/video/comment/submit-video-comment":
                return withCaller(request, user -> comment(user, request));
            case "/video/comment/get-video-comment-list":
                return withCaller(request, user -> commentPage(user, request, c -> c.get("sourceId").getAsString()
                        .equals(request.text("sourceId"))));
            case "/video/comment/get-comment-record":
                return withCaller(request, user -> commentPage(user, request, c -> c.get("commentUserId")
                        .equals(user.getAsJsonObject("principal").get("userid"))));
            case "/video/comment/get-comment-count":
                return commentCount(request.text("sourceId"));
            case "/video/comment/praise/comment":
                return withCaller(request, user -> praiseComment(user, request));
            case "/video/comment/delete-comment":
                return withCaller(request, user -> deleteComment(user, request));
            case "/user/relationship/follow":
                return withUser(request, user -> follow(user, request));
            case "/user/target/info":
                return withUser(request, user -> targetInfo(user, Integer.parseInt(request.text("target_userid"))));
            case "/user/target/info-v2": // a creator's card for the follow pop: their counts, certification and claps received, read without the envelope
                return withCaller(request, user -> creatorCard(user, Integer.parseInt(request.text("targetUserId"))));
            case "/video/read/follow-source":
                return withCaller(request, user -> followedVideos(user, request));
            case "/im/group/setting":
                return withCaller(request, user -> clapHouseSetting(user, request));
            case "/im/group/read/activity/info":
                return withCaller(request, user -> {
                    JsonObject trailer = trailers.get(Long.parseLong(request.text("groupId")));
                    return trailer != null ? trailer : object("groupId", Long.parseLong(request.text("groupId")));
                });
            case "/im/group/activity/save":
            case "/im/group/activity/remove":
                return withCaller(request, user -> trailer(user, request, path.endsWith("save")));
            case "/im/group/read/info":
                return withCaller(request, user -> clapHouseInfo(user, request));
            case "/im/creator/read/getAuthed":
                return withCaller(request, user -> creatorAuth(Integer.parseInt(request.text("userId"))));
            case "/im/group/read/recommend/user":
                return withCaller(request, user -> recommendedClapHouses(user, Integer.parseInt(request.text("rank"))));
            case "/im/group/read/search": // the creators' ClapHouses whose owner's name or Clap ID holds the words searched
                return withCaller(request, user -> {
                    String key = request.text("search").trim().toLowerCase();
                    JsonArray list = new JsonArray();
                    for (JsonElement c : data.getAsJsonArray("creators")) {
                        JsonObject row = clapHouseRow(profiles.get(c.getAsJsonObject().get("userid").getAsInt()));
                        if (!key.isEmpty() && (row.get("userName").getAsString() + " " + row.get("code").getAsString()).toLowerCase().contains(key)) list.add(row);
                    }
                    return list;
                });
            case "/im/group/read/recommend/me": // the Discover component's ClapHouses, and all of them by page (10 a page)
            case "/im/group/read/recommend/all-group":
                return withCaller(request, user -> recommendedClapHouses(user, path.endsWith("me") ? 0 : Integer.parseInt(request.text("page")) * 10));
            // a listed ClapHouse's last messages and its members' avatars, under its group id (the Discover rows), read without the envelope
            case "/im/message/read/recommend/msg":
                return withCaller(request, user -> {
                    long groupId = Long.parseLong(request.text("groupIds"));
                    JsonArray members = new JsonArray();
                    for (int id : ImServer.members(groupId)) members.add(object("userId", id, "avatar", profiles.getOrDefault(id, new JsonObject()).get("headpic")));
                    return object(String.valueOf(groupId), object("userList", members, "msgList", ImServer.lastTexts(groupId, 10)));
                });
            case "/im/group/read/group/recently": // the creators' ClapHouses that the caller has joined
                return withCaller(request, user -> {
                    JsonArray list = new JsonArray();
                    for (long groupId : ImServer.joined(principal(user).get("userid").getAsInt())) {
                        if (creatorAuth((int) groupId) instanceof JsonObject) list.add(clapHouseRow(profiles.get((int) groupId)));
                    }
                    return list;
                });
            // a ClapHouse's members by the diamonds they spent there (the chat stand-in's paid questions and gifts), most first, 20 after the rank given
            case "/im/group/read/group/rank":
                return withCaller(request, user -> {
                    List<Map.Entry<Integer, Integer>> ranked = new ArrayList<>(ImServer.spent(Long.parseLong(request.text("groupId"))).entrySet());
                    ranked.sort((a, b) -> b.getValue() - a.getValue());
                    JsonArray list = new JsonArray();
                    for (int i = Integer.parseInt(request.text("rank")); i < Math.min(ranked.size(), Integer.parseInt(request.text("rank")) + 20); i++) {
                        JsonObject p = profiles.getOrDefault(ranked.get(i).getKey(), new JsonObject());
                        list.add(object("userId", ranked.get(i).getKey(), "userName", p.get("nickname"), "rank", i + 1, "sparkNum", ranked.get(i).getValue(), "avatar", p.get("headpic")));
                    }
                    return list;
                });
            // a ClapHouse's question prices (the data file's), and the paid questions asked in it, 20 a page
            case "/app/setting/report/config": // the reasons offered for a report, the same for each kind of report
                return object("type", request.text("type"), "items", data.get("reportReasons"));
            // sticker packs (a paid pack counts as free once the caller bought it), a pack's stickers, a pack bought with diamonds
            case "/im/emotion/read/list":
                return withCaller(request, user -> {
                    JsonArray packs = new JsonArray();
                    for (JsonElement p : data.getAsJsonArray("emotionPacks")) {
                        JsonObject pack = p.getAsJsonObject().deepCopy();
                        pack.remove("emoticons");
                        if (listOf(user, "emotionPacks").contains(pack.get("id"))) pack.addProperty("type", 0);
                        packs.add(pack);
                    }
                    return packs;
                });
            case "/im/emotion/read/item/list": {
                JsonObject pack = emotionPack(request.text("emotionId"));
                return pack != null ? pack.get("emoticons") : new Refusal(555, fail(404, "No such sticker pack"));
            }
            case "/im/emotion/write/obtain":
                return withCaller(request, user -> {
                    JsonObject pack = emotionPack(request.text("emotionId"));
                    if (pack == null) return new Refusal(555, fail(404, "No such sticker pack"));
                    int price = pack.get("price").getAsInt(), balance = principal(user).get("diamond").getAsInt();
                    if (balance < price) return new Refusal(555, fail(125, "Not enough diamonds"));
                    principal(user).addProperty("diamond", balance - price);
                    listOf(user, "emotionPacks").add(pack.get("id"));
                    return object("balance", balance - price, "priceUnit", 0, "success", true);
                });
            // the gifts that a live room or a ClapHouse offers, with the caller's diamonds
            case "/live/gift-panel":
                return withCaller(request, user -> object("diamond", principal(user).get("diamond"), "gifts", data.get("liveGifts"), "lastGiftId", 0));
            case "/im/group/read/reward/list":
                return withCaller(request, user -> questionPrices(Long.parseLong(request.text("groupId"))));
            // the creator's new reply prices for their ClapHouse's questions, which fans then pay
            case "/im/group/reward/setting":
                return withCaller(request, user -> {
                    for (JsonElement e : request.fields.getAsJsonArray("body")) {
                        JsonObject update = e.getAsJsonObject();
                        if (update.get("groupId").getAsLong() != principal(user).get("userid").getAsLong()) return new Refusal(555, fail(403, "Not your ClapHouse"));
                        for (JsonElement p : questionPrices(update.get("groupId").getAsLong())) {
                            JsonObject price = p.getAsJsonObject();
                            if (price.get("type").equals(update.get("type")) && price.get("isPublic").equals(update.get("public"))) {
                                price.add("minSpark", update.get("minSpark"));
                                price.add("minDiamond", update.get("minSpark"));
                            }
                        }
                    }
                    return object("success", true);
                });
            // the creator refuses a paid question asked in their ClapHouse, while it is open (status 0)
            case "/im/message/reject/ques":
                return withCaller(request, user -> {
                    long houseId = Long.parseLong(request.text("groupId"));
                    for (JsonElement m : ImServer.questions(houseId, "")) {
                        if (!m.getAsJsonObject().get("msgId").getAsString().equals(request.text("msgId"))) continue;
                        JsonObject question = m.getAsJsonObject().getAsJsonObject("questionContent");
                        if (houseId != principal(user).get("userid").getAsLong() || question.get("questionStatus").getAsInt() != 0) {
                            return object("success", false, "questionStatus", question.get("questionStatus"));
                        }
                        question.addProperty("questionStatus", 3);
                        return object("success", true);
                    }
                    return new Refusal(555, fail(404, "No such question"));
                });
            // a member's report of a chat message, with the reason picked; a message is reported once per member
            case "/im/message/report":
                return withCaller(request, user -> reports.putIfAbsent(principal(user).get("userid") + " " + request.text("groupId") + " "
                        + request.text("msgId"), request.text("reportItemText")) == null ? true : new Refusal(555, fail(10002, "Reported already")));
            // the creator or an admin recalls a message of their ClapHouse, a member their own open question: the group gets it again, marked
            case "/im/message/revoke":
                return withCaller(request, user -> {
                    long groupId = Long.parseLong(request.text("groupId"));
                    int me = principal(user).get("userid").getAsInt();
                    JsonObject msg = ImServer.message(groupId, Long.parseLong(request.text("msgId")));
                    if (msg == null) return new Refusal(555, fail(404, "No such message"));
                    int role = groupId == me ? 1 : admins(groupId).contains(me) ? 2 : 0;
                    JsonObject question = msg.getAsJsonObject("questionContent");
                    if (role == 0 && msg.getAsJsonObject("sender").get("senderId").getAsInt() != me) return object("success", false);
                    if (question != null && question.get("questionStatus").getAsInt() != 0) return object("success", false, "questionStatus", question.get("questionStatus"));
                    ImServer.recall(msg, role, me);
                    return object("success", true);
                });
            // the creator or an admin blocks a member of the ClapHouse (status 1; without a group, the caller's own) or lets them back (0)
            case "/im/group/black/user/deal":
                return withCaller(request, user -> {
                    int me = principal(user).get("userid").getAsInt();
                    long groupId = request.text("groupId").isEmpty() ? me : Long.parseLong(request.text("groupId"));
                    if (groupId != me && !admins(groupId).contains(me)) return new Refusal(555, fail(403, "Not your ClapHouse"));
                    int target = Integer.parseInt(request.text("blackUserId"));
                    JsonObject p = profiles.getOrDefault(target, new JsonObject());
                    if (!"1".equals(request.text("status"))) blocked(groupId).remove(target);
                    else blocked(groupId).putIfAbsent(target, object("id", target, "userId", target, "nickName", p.get("nickname"),
                            "avatar", p.get("headpic"), "countryCode", p.get("countryCode2"), "createTime", String.valueOf(System.currentTimeMillis())));
                    return object("success", true);
                });
            // whether targetUserId is blocked in the ClapHouse; without a group, whether targetUserId's ClapHouse blocked the caller
            case "/im/group/read/black/user/check":
                return withCaller(request, user -> request.text("groupId").isEmpty()
                        ? blocked(Long.parseLong(request.text("targetUserId"))).containsKey(principal(user).get("userid").getAsInt())
                        : blocked(Long.parseLong(request.text("groupId"))).containsKey(Integer.parseInt(request.text("targetUserId"))));
            case "/im/group/read/black/user/list":
                return withCaller(request, user -> new com.google.gson.Gson().toJsonTree(new ArrayList<>(blocked(Long.parseLong(request.text("groupId"))).values())));
            // a ClapHouse's members (who joined its chat; those whose code or name holds [code]), or its admins, with their roles (2 admin)
            case "/im/group/read/group/member/list":
            case "/im/group/read/group/manager/list":
                return withCaller(request, user -> {
                    long groupId = Long.parseLong(request.text("groupId"));
                    JsonArray list = new JsonArray();
                    for (int id : ImServer.members(groupId)) {
                        JsonObject p = profiles.getOrDefault(id, new JsonObject());
                        boolean admin = admins(groupId).contains(id);
                        if (id == groupId || !admin && path.endsWith("manager/list")
                                || !(p.get("code") + " " + p.get("nickname")).toLowerCase().contains(request.text("code").toLowerCase())) continue;
                        list.add(object("userId", id, "nickName", p.get("nickname"), "avatar", p.get("headpic"), "introduction", p.get("introduction"),
                                "code", p.get("code"), "gender", p.get("gender"), "groupId", groupId, "role", admin ? 2 : 0));
                    }
                    return page(list, Integer.parseInt(request.text("page")), Integer.parseInt(request.text("size")));
                });
            // the creator makes a member an admin of their ClapHouse (status 1) or no longer one (0)
            case "/im/group/group/manager/add":
                return withCaller(request, user -> {
                    Set<Integer> set = admins(principal(user).get("userid").getAsLong());
                    Integer target = Integer.parseInt(request.text("targetUserId"));
                    if ("1".equals(request.text("status"))) set.add(target);
                    else set.remove(target);
                    ImServer.relist(target);
                    return object("success", true);
                });
            // the creator's blocked words for their ClapHouse, each listed once
            case "/im/message/sensitive/word/save":
                return withCaller(request, user -> {
                    long groupId = Long.parseLong(request.text("groupId"));
                    if (groupId != principal(user).get("userid").getAsLong()) return new Refusal(555, fail(403, "Not your ClapHouse"));
                    for (JsonElement w : blockedWords(groupId)) {
                        if (w.getAsJsonObject().get("word").getAsString().equals(request.text("word"))) return new Refusal(555, fail(10014, "This word is blocked already"));
                    }
                    JsonObject word = object("id", nextWordId.getAndIncrement(), "word", request.text("word"), "groupId", groupId);
                    blockedWords(groupId).add(word);
                    return word;
                });
            case "/im/message/sensitive/word/remove":
                return withCaller(request, user -> {
                    JsonArray words = blockedWords(principal(user).get("userid").getAsLong());
                    for (int i = 0; i < words.size(); i++) {
                        if (words.get(i).getAsJsonObject().get("id").getAsString().equals(request.text("body"))) return words.remove(i);
                    }
                    return new Refusal(555, fail(404, "No such word"));
                });
            case "/live/watcher/live-invited": // a live shared by a user (the share pop's callback): a live that exists
                return withCaller(request, user -> findLive("3", request.text("liveId")) == null ? new Refusal(555, fail(404, "No such live")) : "");
            case "/im/upload/file": // an image (a live's cover): kept and served from /files/
                return withCaller(request, user -> {
                    byte[] file = request.files.get("file");
                    if (file == null) return object("success", false);
                    String name = UUID.randomUUID() + ".jpg";
                    uploads.put(name, file);
                    return object("success", true, "url", base + "/files/" + name);
                });
            // a gift sent in a live room, paid with the sender's diamonds
            case "/live/send-gift":
                return withCaller(request, user -> {
                    for (JsonElement g : data.getAsJsonArray("liveGifts")) {
                        if (!g.getAsJsonObject().get("id").getAsString().equals(request.text("giftId"))) continue;
                        int cost = g.getAsJsonObject().get("price").getAsInt() * Integer.parseInt(request.text("count"));
                        int balance = principal(user).get("diamond").getAsInt();
                        if (balance < cost) return new Refusal(555, fail(11011, "Not enough diamonds"));
                        principal(user).addProperty("diamond", balance - cost);
                        JsonObject live = findLive("3", request.text("liveId"));
                        if (live != null) giveToLive(live, user, cost, Integer.parseInt(request.text("count")));
                        return object("diamond", balance - cost);
                    }
                    return new Refusal(555, fail(404, "No such gift"));
                });
            case "/im/message/read/reward/message":
                return withCaller(request, user -> page(ImServer.questions(Long.parseLong(request.text("groupId")), request.text("senderUserId")),
                        request.text("page").isEmpty() ? 0 : Integer.parseInt(request.text("page")), 20));
            case "/live/liver/new-live":
                return withCaller(request, user -> startLive(principal(user).get("userid").getAsInt(), request.text("coverImage"), request.text("title")));
            case "/live/liver/stop-live":
                return withCaller(request, user -> {
                    JsonObject live = lives.get(principal(user).get("userid").getAsInt());
                    if (live != null && live.get("status").getAsInt() == 1) {
                        live.addProperty("status", 2);
                        live.addProperty("endTime", System.currentTimeMillis());
                    }
                    return "ok";
                });
            case "/live/liver/live-info":
                return withCaller(request, user -> liveInfo(lives.get(principal(user).get("userid").getAsInt())));
            case "/live/watcher/live-info":
                return withCaller(request, user -> {
                    JsonObject live = findLive(request.text("queryType"), request.text("queryId"));
                    // A watcher who finds the live on air joins it.
                    if (live != null && live.get("status").getAsInt() == 1 && !live.get("userId").equals(principal(user).get("userid"))) {
                        viewer(live, principal(user));
                        live.addProperty("liveWatcher", viewers(live).size());
                    }
                    // An anchor who is not on air: their live has ended.
                    return live != null ? live : "1".equals(request.text("queryType"))
                            ? object("userId", Integer.parseInt(request.text("queryId")), "status", 2) : liveInfo(null);
                });
            // a live's viewers, most diamonds given first (pages from 1), and those who gave, after the giver lastId
            case "/live/liver/watcher-list":
            case "/live/watcher/watcher-list":
                return withCaller(request, user -> {
                    JsonArray all = ranked(findPastLive(request.text("liveId")), false);
                    return object("total", all.size(), "watchers", page(all, Integer.parseInt(request.text("page")) - 1, Integer.parseInt(request.text("size"))));
                });
            case "/live/send-gift-record":
                return withCaller(request, user -> {
                    JsonArray out = new JsonArray();
                    boolean after = "0".equals(request.text("lastId"));
                    for (JsonElement v : ranked(findPastLive(request.text("liveId")), true)) {
                        JsonObject o = v.getAsJsonObject();
                        if (after && out.size() < 20) out.add(object("fromUser", o.get("userId"), "nickname", o.get("name"), "avatar", o.get("avatar"),
                                "income", o.get("spark"), "first", o.get("first")));
                        after |= o.get("userId").getAsString().equals(request.text("lastId"));
                    }
                    return out;
                });
            // the other lives on air (after one ended), most sparks first
            case "/live/watcher/live-recommend-list":
                return withCaller(request, user -> {
                    JsonArray out = new JsonArray();
                    lives.values().stream().filter(l -> l.get("status").getAsInt() == 1 && !l.get("liveId").getAsString().equals(request.text("liveId")))
                            .sorted((a, b) -> b.get("sparks").getAsInt() - a.get("sparks").getAsInt()).forEach(l -> {
                                JsonObject anchor = profiles.getOrDefault(l.get("userId").getAsInt(), new JsonObject());
                                out.add(object("liveId", l.get("liveId"), "roomId", l.get("roomId"), "userId", l.get("userId"), "cover", l.get("cover"),
                                        "name", l.get("title"), "spark", l.get("sparks"), "viewOnline", l.get("liveWatcher"),
                                        "userName", anchor.get("nickname"), "userAvatar", anchor.get("headpic")));
                            });
                    return out;
                });
            // a message in a live room: turned down for a member whom the anchor blocked (errorCode 2) or for a word that the
            // anchor blocked (0), else handed to all in the room (dan_mu)
            case "/live/send-message":
                return withCaller(request, user -> {
                    int room = Integer.parseInt(request.text("roomId"));
                    String text = request.text("message");
                    JsonObject p = principal(user);
                    if (blocked(room).containsKey(p.get("userid").getAsInt())) return object("success", false, "errorCode", 2);
                    for (JsonObject a : accounts.values()) {
                        if (principal(a).get("userid").getAsInt() != room || !a.has("liveBlockWords")) continue;
                        for (JsonElement w : a.getAsJsonArray("liveBlockWords")) {
                            if (text.contains(w.getAsString())) return object("success", false, "errorCode", 0);
                        }
                    }
                    ImServer.toLiveRoom(object("roomId", room, "liveId", Long.parseLong(request.text("liveId")), "msgType", "dan_mu", "content",
                            object("text", text, "senderId", p.get("userid"), "senderName", p.get("nickname"), "senderAvatar", p.get("headpic")).toString()));
                    return object("success", true);
                });
            case "/live/watcher/live-report":
                return withCaller(request, user -> {
                    reports.put("live " + principal(user).get("userid") + " " + request.text("liveId"), request.text("reportItemId"));
                    return "ok";
                });
            // what a live of the anchor's made, and what their lives made yesterday, in the last 7 and 30 days and in all
            case "/live/liver/live-summary":
                return withCaller(request, user -> {
                    JsonObject live = findPastLive(request.text("liveId"));
                    return live == null ? new Refusal(555, fail(404, "No such live")) : liveSummary(live);
                });
            case "/live/liver/room-summary":
                return withCaller(request, user -> {
                    int anchor = Integer.parseInt(request.text("userId"));
                    long day = 86_400_000L, now = System.currentTimeMillis();
                    long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
                    JsonObject total = roomSummary(anchor, 0, Long.MAX_VALUE);
                    total.add("follow", profiles.containsKey(anchor) ? profiles.get(anchor).get("fans_num") : new JsonPrimitive(0));
                    return object("yesterday", roomSummary(anchor, today - day, today), "week", roomSummary(anchor, now - 7 * day, Long.MAX_VALUE),
                            "month", roomSummary(anchor, now - 30 * day, Long.MAX_VALUE), "total", total);
                });
            // the anchor's blocked words for their live room: a word added (method 0) once, or removed (1)
            case "/live/block-word-list":
                return withCaller(request, user -> listOf(user, "liveBlockWords"));
            case "/live/modify-block-word":
                return withCaller(request, user -> {
                    JsonArray words = listOf(user, "liveBlockWords");
                    JsonPrimitive word = new JsonPrimitive(request.text("word"));
                    if ("1".equals(request.text("method"))) return words.remove(word);
                    if (words.contains(word)) return false;
                    words.add(word);
                    return true;
                });
            case "/live/check-user-living": {
                JsonArray living = new JsonArray();
                for (JsonElement uid : request.fields.getAsJsonArray("userIds")) {
                    living.add(object("userId", uid.getAsInt(), "living", isLive(uid.getAsInt())));
                }
                return withCaller(request, user -> living);
            }
            case "/video/read/get/recommend/user":
                return withCaller(request, user -> recommendedUsers(user, request));
            case "/user/exchange":
                return withUser(request, user -> exchange(user, request));
            case "/user/withdraw":
                return withUser(request, user -> withdraw(user, request));
            case "/wallet":
                return withUser(request, user -> {
                    JsonObject wallet = data.getAsJsonObject("wallet").deepCopy();
                    wallet.add("clapFund", funds(user).get(0));
                    return ok(wallet);
                });
            case "/user/recharge-phone-bill/operatorByCountry":
                return withUser(request, user -> ok(operators(request.text("country"))));
            case "/user/prepaidRefill/info":
                return withUser(request, user -> ok(object("historyPhones", user.get("phones"), "tips", data.get("prepaidTips"))));
            case "/payerMaxApi/getOtherPayInfo":
                return withUser(request, user -> {
                    JsonObject info = data.getAsJsonObject("otherPayInfo").deepCopy();
                    for (JsonElement channel : info.getAsJsonArray("userPayerMax")) {
                        JsonElement bound = user.getAsJsonObject("payerMax").get(channel.getAsJsonObject().get("bank").getAsString());
                        if (bound != null) bound.getAsJsonObject().entrySet().forEach(e -> channel.getAsJsonObject().add(e.getKey(), e.getValue()));
                    }
                    return ok(info);
                });
            case "/payerMaxApi/bindPayerMaxAccount":
                // the app sends the channel's bank upper-cased ("GCASH"): the account is kept under the channel's own name
                return withUser(request, user -> {
                    for (JsonElement channel : data.getAsJsonObject("otherPayInfo").getAsJsonArray("userPayerMax")) {
                        String bank = channel.getAsJsonObject().get("bank").getAsString();
                        if (!bank.equalsIgnoreCase(request.text("bank"))) continue;
                        user.getAsJsonObject("payerMax").add(bank, object("account", request.text("account"), "name", request.text("name")));
                        return ok(object("bank", bank, "account", request.text("account"), "name", request.text("name")));
                    }
                    return fail(AUTH_FAIL, "No such channel");
                });
            case "/scratchcard/unused/v1.2.7":
                return withUser(request, user -> ok(user.get("cards")));
            case "/scratchcard/use/v1.2.7":
                return withUser(request, user -> useCard(user, request.text("uscid")));
            // the jamboree: the caller's chests, and the opening of one of their contents
            case "/user/box/list":
                return withUser(request, user -> ok(object("box", user.get("boxes"), "debris_num", listOf(user, "debris").size(),
                        "debris_ids", listOf(user, "debris"))));
            case "/box/open":
                return withUser(request, user -> openBox(user, request.text("openid")));
            // the welfare raffles: tickets, the draw, its result read or its prize taken
            case "/raffle/get":
                return withUser(request, user -> ok(object("raffle_list", raffles(user))));
            case "/raffle/tickets/free/v1.2.8":
            case "/raffle/tickets/purchase/v1.2.8":
                return withUser(request, user -> buyTickets(user, request, path.contains("free")));
            case "/raffle/message/read/v1.2.8":
            case "/raffle/message/reward/v1.2.8":
                return withUser(request, user -> readDraw(user, request, path.contains("reward")));
            // the gifts that the jamboree's shards make up: the caller's, all, and the exchanges made
            case "/gift/my":
            case "/gift/list":
                return withUser(request, user -> ok(gifts(user, path.endsWith("my"))));
            case "/gift/exchange":
                return withUser(request, user -> exchangeGift(user, request.text("gift_id")));
            case "/gift/exchange/list":
                return withUser(request, user -> {
                    JsonArray made = listOf(user, "giftExchanges"), newestFirst = new JsonArray();
                    for (int i = made.size() - 1; i >= 0; i--) newestFirst.add(made.get(i));
                    return ok(newestFirst);
                });
            case "/value/income/records":
                // the content-income host answers without the envelope
                return withUser(request, user -> object("content", incomeRecords(user)));
            case "/value/income/summary":
                return withUser(request, user -> incomeSummary(user));
            case "/value/income/offline":
                return withUser(request, user -> offlineIncome(user));
            case "/fund":
                return withUser(request, user -> ok(object("content", funds(user))));
            case "/fund/purchase":
                return withUser(request, user -> fundPurchase(user, request));
            case "/fund/receive":
                return withUser(request, user -> fundReceive(user, request));
            case "/store/payOrder":
                return withUser(request, user -> payOrder(user, request));
            case "/user/redirect/paypal":
                // PayPal's authorisation stands in as this server's page (paypalPage), keyed to the caller
                return withUser(request, user -> {
                    String key = UUID.randomUUID().toString();
                    paypalKeys.put(key, user);
                    return ok(object("redirectUrl", base + "/paypal/authorize?key=" + key, "success", true));
                });
            case "/user/withdraw/info":
                return withUser(request, user -> ok(data.get("withdrawInfo")));
            case "/user/withdraw/order":
                return withUser(request, user -> {
                    long total = 0;
                    JsonArray orders = user.getAsJsonArray("withdrawals"), newestFirst = new JsonArray();
                    for (int i = orders.size() - 1; i >= 0; i--) {
                        JsonObject order = orders.get(i).getAsJsonObject();
                        // a processing order can be sped up (expedited 1) once its unlock time has passed
                        if (order.get("status").getAsInt() == 0 && order.get("expedited").getAsInt() == 0
                                && order.get("expediteUnlockedAt").getAsLong() <= System.currentTimeMillis()) {
                            order.addProperty("expedited", 1);
                        }
                        newestFirst.add(order);
                        total += order.get("cents").getAsLong();
                    }
                    return ok(object("details", newestFirst, "totalCents", total));
                });
            case "/user/withdraw/expedite":
                return withUser(request, user -> {
                    for (JsonElement order : user.getAsJsonArray("withdrawals")) {
                        JsonObject o = order.getAsJsonObject();
                        if (o.get("orderId").getAsString().equals(request.text("orderId")) && o.get("expedited").getAsInt() == 1) {
                            o.addProperty("expedited", 2);
                            return ok(true);
                        }
                    }
                    return fail(AUTH_FAIL, "This order can't be sped up");
                });
            case "/coin/summary/v144":
                return withUser(request, user -> ok(summary(user, "coinBalance")));
            case "/cash/summary":
                return withUser(request, user -> ok(summary(user, "centBalance")));
            case "/logout":
                // The API host's logout of the game session (PersonalInfoApi.gameLogout).
                return ok("");
            case "/file/upload/headpic/token":
                return uploadToken();
            case "/file/upload/headpic":
                return upload(request, "headpic");
            case "/ad/v1":
                // The ad SDK's setting server (RXSDK.init): status 1 lets the SDK start.
                return object("status", 1, "msg", "success");
            case "/unit/v1":
                // The ad SDK's offerwall: its unit setting, the Rewards list's icon offer and its
                // tasks, from the data file's "offerwall".
                return object("status", 1, "data", data.getAsJsonObject("offerwall").get("setting"));
            case "/request":
                return object("status", 1, "data", data.getAsJsonObject("offerwall").get("icon"));
            case "/sdk/v3":
                return object("status", 1, "data", object("total_play_time", 3600,
                        "ad_info", data.getAsJsonObject("offerwall").get("tasks")));
            case "/notification/list":
                // The first notification list (CCNotificationActivity): a page of the others.
                return withUser(request, user -> ok(page(notifications(user, "notifications"), request, "lastId",
                        lastId(notifications(user, "notifications")))));
            case "/notification/page":
                return withUser(request, user -> notificationPage(user, request));
            case "/notification/clapteam/page":
                return withUser(request, user -> clapteamPage(user, request));
            case "/notification/claimReward":
                return withUser(request, user -> claimNotifications(user, request.text("messageId")));
            case "/notification/batchClaimReward":
                return withUser(request, user -> claimNotifications(user, "notifications"));
            case "/notification/clapteam/batchClaimReward":
                return withUser(request, user -> claimNotifications(user, "clapteamNotifications"));
            case "/user/search":
                return withUser(request, user -> searchUsers(user, request.text("keyword")));
            case "/user/friend/list":
                return withUser(request, user -> friendList(user, "0".equals(request.text("ftype")) ? "friendRequests" : "friends"));
            case "/user/friend/request":
                return withUser(request, user -> befriend(user, request.text("userid_target"), false));
            case "/user/friend/agree":
                return withUser(request, user -> befriend(user, request.text("userid_target"), true));
            case "/user/friend/delete":
                return withUser(request, user -> unfriend(user, request.text("userid_target")));
            case "/v2/settings/config":
                // The help page's FAQ and feedback sections, from the data file.
                return ok(data.get("helpConfig"));
            case "/task/incCounterSeeNoviceHelp":
            case "/faq/log":
                return withUser(request, user -> ok(true));
            case "/team/join/pre":
                return withUser(request, user -> ok(Integer.toString(CLAPTEAM_JOIN_COINS)));
            case "/team/join":
                return withUser(request, user -> joinTeam(user, request.text("code")));
            case "/team/allMember":
                return withUser(request, user -> {
                    JsonArray list = new JsonArray();
                    teamOf(user).forEach(member -> list.add(teamMember(user, member)));
                    return ok(list);
                });
            case "/team/wakeup":
            case "/team/wakeupAll":
                return withUser(request, user -> {
                    for (JsonObject member : teamOf(user)) {
                        String id = principal(member).get("userid").getAsString();
                        if (path.endsWith("All") || id.equals(request.text("target_userid"))) teamState(user, "wakeups").addProperty(id, today());
                    }
                    return ok("");
                });
            case "/team/getReward":
            case "/team/getAllReward":
                return withUser(request, user -> {
                    JsonArray rewards = new JsonArray();
                    for (JsonObject member : teamOf(user)) {
                        String id = principal(member).get("userid").getAsString();
                        if (!path.endsWith("All") && !id.equals(request.text("targetUserid"))) continue;
                        for (int n = teamMember(user, member).get("rewardNum").getAsInt(); n > 0; n--) {
                            teamState(user, "rewardsTaken").addProperty(id, teamState(user, "rewardsTaken").has(id) ? teamState(user, "rewardsTaken").get(id).getAsInt() + 1 : 1);
                            book(user, "coinBalance", TEAM_REWARD_COINS, "Clap Team");
                            rewards.add(object("quantity", TEAM_REWARD_COINS, "type", "coin"));
                        }
                    }
                    return rewards.size() == 0 ? fail(AUTH_FAIL, "No reward to get") : ok(object("rewards", rewards));
                });
            case "/user/follower":
                return withUser(request, user -> relations(user, true));
            case "/user/following":
                return withUser(request, user -> relations(user, false));
            case "/user/delete":
                return withUser(request, this::deleteAccount);
            case "/user/fans/list":
                return withUser(request, user -> relationPage(user, request, true));
            case "/user/follow/list":
                return withUser(request, user -> relationPage(user, request, false));
            case "/leaderboard/get":
                return withUser(request, this::leaderboard);
            case "/feedback/submit":
                // The feedback form (RegistrationActivity): kept with the user; an empty description is refused.
                return withUser(request, user -> {
                    if (request.text("content").trim().isEmpty()) return fail(AUTH_FAIL, "Please describe the problem");
                    listOf(user, "feedback").add(object("questionId", request.text("questionId"), "questionTitle", request.text("questionTitle"),
                            "content", request.text("content"), "pics", request.text("pics"), "email", request.text("email")));
                    return ok("");
                });
            default:
                return null;
        }
    }

    /**
     * The recommended feed: the next videos that this caller has not been shown (the app reports
     * what it showed through /behavior/event); once all were shown, they come round again.
     */
    private Object homePull(StubServer.Request request) {
        Set<String> shown = shownTo(request);
        JsonArray page = new JsonArray();
        JsonArray dislikes = caller(request) == null ? new JsonArray() : listOf(caller(request), "dislikes");
        List<JsonObject> liked = new ArrayList<>();
        String[] dislikedBy = {"authorIdOrUserOpenId", "classification", "sourceId"}; // the fields that /feedback/dislike's types 1, 2, 3 name
        for (JsonObject video : listed()) {
            boolean disliked = false;
            for (int type = 1; type <= 3; type++) {
                JsonElement field = video.get(dislikedBy[type - 1]);
                disliked |= field != null && dislikes.contains(new JsonPrimitive(type + " " + field.getAsString()));
            }
            if (!disliked) liked.add(video);
        }
        synchronized (shown) {
            if (liked.stream().allMatch(video -> shown.contains(video.get("sourceId").getAsString()))) shown.clear();
            for (JsonObject video : liked) {
                if (page.size() < FEED_PAGE && !shown.contains(video.get("sourceId").getAsString())) page.add(withTopComment(video, caller(request)));
            }
        }
        return page;
    }

    /** A featured video (featureFlag) carries its top comment, the most clapped one (the newest of equals), as this caller sees it. */
    private JsonObject withTopComment(JsonObject video, JsonObject user) {
        if (!video.has("featureFlag") || !video.get("featureFlag").getAsBoolean()) return video;
        JsonObject top = null;
        for (JsonObject comment : comments) {
            if (comment.get("sourceId").equals(video.get("sourceId"))
                    && (top == null || comment.getAsJsonArray("praisers").size() > top.getAsJsonArray("praisers").size())) top = comment;
        }
        if (top == null) return video;
        JsonObject copy = video.deepCopy();
        JsonArray praisers = top.getAsJsonArray("praisers");
        copy.add("topComment", object("commentId", top.get("commentId"), "content", top.get("content"), "commentAvatar", top.get("avatar"),
                "topCommentPraiseCount", praisers.size(), "commentPraiseFlag", user != null && praisers.contains(user.getAsJsonObject("principal").get("userid"))));
        return copy;
    }

    /** The data file's YouTube video of this id, or null. */
    private JsonObject youtube(String id) {
        for (JsonElement video : data.getAsJsonArray("youtube")) if (video.getAsJsonObject().get("videoId").getAsString().equals(id)) return video.getAsJsonObject();
        return null;
    }

    private JsonObject groupOf(String groupInfoId) {
        for (JsonElement group : data.getAsJsonArray("groups")) {
            if (group.getAsJsonObject().get("videoGroupInfoId").getAsString().equals(groupInfoId)) return group.getAsJsonObject();
        }
        return null;
    }

    /** A page (from 0) of the group's videos, newest first as the data file lists them. */
    private Object groupVideos(String groupInfoId, int page, int size) {
        JsonObject group = groupOf(groupInfoId);
        JsonArray all = new JsonArray();
        if (group == null) return all;
        String name = group.get("groupName").getAsString();
        for (JsonObject video : listed()) {
            if (video.has("classification") && name.equals(video.get("classification").getAsString())) all.add(video);
        }
        JsonArray out = new JsonArray();
        for (long i = (long) page * size; i < all.size() && i < (long) (page + 1) * size; i++) out.add(all.get((int) i));
        return out;
    }

    /** SHOW marks the videos as shown to the caller and counts a view of each. */
    private Object behaviorEvent(StubServer.Request request) {
        if ("SHOW".equals(request.text("eventType"))) {
            Set<String> shown = shownTo(request);
            for (String id : request.text("sourceId").split(",")) {
                JsonObject video = videos.get(id);
                if (video == null) continue;
                synchronized (video) {
                    video.addProperty("viewNum", video.get("viewNum").getAsLong() + 1);
                }
                shown.add(id);
                JsonObject p = caller(request) == null ? null : principal(caller(request));
                if (p == null || p.get("userid").getAsString().equals(video.get("authorIdOrUserOpenId").getAsString())) continue;
                List<JsonObject> heard = listeners.computeIfAbsent(video.get("authorIdOrUserOpenId").getAsString(), a -> new CopyOnWriteArrayList<>());
                synchronized (heard) {
                    heard.removeIf(l -> l.get("userId").equals(p.get("userid")));
                    heard.add(0, object("userId", p.get("userid"), "userCode", p.get("code"), "avatar", p.get("headpic"),
                            "userName", p.get(p.get("nickname") == null || p.get("nickname").getAsString().isEmpty() ? "username" : "nickname")));
                }
            }
            JsonObject viewer = caller(request);
            if (viewer != null && !listOf(viewer, "activeDays").contains(new JsonPrimitive(today()))) {
                listOf(viewer, "activeDays").add(today());
            }
        } else if (request.text("eventType").matches("(DEL_)?(CLAP|FAVORITE)") && caller(request) != null) {
            // a clap or a save of a video, or its undoing, kept in the caller's list of claps or favourites
            JsonArray list = listOf(caller(request), request.text("eventType").endsWith("CLAP") ? "claps" : "favorites");
            JsonPrimitive id = new JsonPrimitive(request.text("sourceId"));
            synchronized (list) {
                list.remove(id);
                if (!request.text("eventType").startsWith("DEL_") && videos.containsKey(id.getAsString())) list.add(id);
            }
            if (request.text("eventType").endsWith("CLAP")) {
                JsonObject clapper = caller(request).getAsJsonObject("principal");
                clapsGiven.removeIf(c -> c.get("sourceId").equals(id) && c.get("userId").getAsString().equals(clapper.get("userid").getAsString()));
                if (list.contains(id)) clapsGiven.add(0, object("userId", clapper.get("userid").getAsString(), "userCode", clapper.get("code"),
                        "userName", clapper.get("nickname"), "avatar", clapper.get("headpic"), "sourceId", id, "read", false, "time", System.currentTimeMillis()));
            }
        }
        return true;
    }

    /** The videos of the user's claps or favourites ([key]), newest first, each marked as clapped or saved. */
    private JsonArray records(JsonObject user, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement id : listOf(user, key)) {
            JsonObject video = videos.get(id.getAsString()).deepCopy();
            video.addProperty(key.equals("claps") ? "isClap" : "isFavorite", true);
            video.add("authorId", video.get("authorIdOrUserOpenId")); // the v1 favourites' name for it
            out.add(video);
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = out.size() - 1; i >= 0; i--) newestFirst.add(out.get(i));
        return newestFirst;
    }

    /** One page (from 0) of a list. */
    private static JsonArray page(JsonArray all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = page * size; i < all.size() && i < (page + 1) * size; i++) out.add(all.get(i));
        return out;
    }

    /** A v1 column's card: its subscribers count the users who subscribed, and whether this user did. */
    private JsonObject column(JsonObject user, String id) {
        JsonObject column = null;
        for (JsonElement c : data.getAsJsonArray("columns")) {
            if (c.getAsJsonObject().get("id").getAsString().equals(id)) column = c.getAsJsonObject().deepCopy();
        }
        if (column == null) return null;
        column.remove("items");
        int subscribers = 0;
        for (JsonObject account : new HashSet<>(usersByToken.values())) {
            if (listOf(account, "columns").contains(new JsonPrimitive(id))) subscribers++;
        }
        column.addProperty("real_subscribers_num", subscribers);
        column.addProperty("subscribe_status", listOf(user, "columns").contains(new JsonPrimitive(id)) ? 1 : 0);
        return column;
    }

    /** One page (from 1) of a v1 column's videos, in the feed host's envelope. */
    private Object columnContent(String id, int page, int size) {
        JsonArray items = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("columns")) {
            if (c.getAsJsonObject().get("id").getAsString().equals(id)) items = c.getAsJsonObject().getAsJsonArray("items");
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < items.size() && list.size() < size; i++) list.add(items.get(i));
        return object("status", SUCCESS, "msg", "success", "data",
                object("list", list, "hasMore", page * size < items.size() ? 1 : 0, "searchId", "column-" + id));
    }

    /** One page (from 0) of an interest group's past challenges; the app's ugc-down converter reads the body bare. */
    private Object challengeRecords(String groupInfoId, int page, int size) {
        JsonArray all = new JsonArray();
        data.getAsJsonArray("challengeRecords").forEach(r -> {
            // past challenges: in settlement (3) or settled (4)
            if (r.getAsJsonObject().get("groupInfoId").getAsString().equals(groupInfoId) && r.getAsJsonObject().get("status").getAsInt() >= 3) all.add(r);
        });
        return pageOf(all, page, size);
    }

    private JsonObject challengeOf(int id) {
        for (JsonElement record : data.getAsJsonArray("challengeRecords")) {
            if (record.getAsJsonObject().get("id").getAsInt() == id) return record.getAsJsonObject();
        }
        return null;
    }

    /** One page (from 0) of a challenge's entries, most votes first, each with its rank and the reward its rank earns; of one user only if userId is given. */
    private Object challengeRanking(StubServer.Request request, String userId) {
        JsonObject challenge = challengeOf(Integer.parseInt(request.text("challengeId")));
        List<JsonObject> ranked = new ArrayList<>();
        if (challenge != null) rankedEntries(challenge).forEach(e -> ranked.add(entryItem(challenge, e)));
        JsonArray all = new JsonArray();
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject item = ranked.get(i);
            item.addProperty("rank", i + 1);
            for (JsonElement rule : challenge.has("rewardRules") ? challenge.getAsJsonArray("rewardRules") : new JsonArray()) {
                JsonObject r = rule.getAsJsonObject();
                if (r.get("first").getAsInt() <= i + 1 && i + 1 <= r.get("end").getAsInt()) {
                    item.add("rewardType", r.get("rewardType"));
                    item.add("reward", r.get("reward"));
                }
            }
            if (userId == null || userId.equals(item.get("userId").getAsString())) all.add(item);
        }
        return pageOf(all, Integer.parseInt(request.text("page")), Integer.parseInt(request.text("size")));
    }

    /** A challenge's entries (sourceId, voteCount), most votes first. */
    private static List<JsonObject> rankedEntries(JsonObject challenge) {
        List<JsonObject> ranked = new ArrayList<>();
        if (challenge.has("entries")) challenge.getAsJsonArray("entries").forEach(e -> ranked.add(e.getAsJsonObject()));
        ranked.sort((a, b) -> b.get("voteCount").getAsInt() - a.get("voteCount").getAsInt());
        return ranked;
    }

    /** An entry of a challenge with its video, as the ranking and the vote records list it. */
    private JsonObject entryItem(JsonObject challenge, JsonObject entry) {
        JsonObject video = videos.get(entry.get("sourceId").getAsString());
        return object("sourceId", video.get("sourceId"), "userId", video.get("userOpenId"), "userName", video.get("authorName"),
                "userAvatar", video.get("authorAvatar"), "videoCover", video.get("imgPreviewRemoteStorageUrl"),
                "videoUrl", video.get("videoRemoteStorageUrl"), "videoTitle", video.get("videoTitle"),
                "voteCount", entry.get("voteCount"), "groupInfoId", challenge.get("groupInfoId"),
                "groupName", challenge.get("groupName"), "challengeId", challenge.get("id"));
    }

    /** VoteResultInfo: the votes the caller has left in a challenge and its state (2 running), with the votes and rank of the entry sourceId. */
    private Object voteResult(JsonObject user, StubServer.Request request, boolean success) {
        JsonObject challenge = challengeOf(Integer.parseInt(request.text("challengeId")));
        if (challenge == null) return new Refusal(555, fail(404, "No such challenge"));
        JsonElement cast = teamState(user, "votesCast").get(challenge.get("id").getAsString()), got = teamState(user, "votesGot").get(challenge.get("id").getAsString());
        JsonObject result = object("remainVote", data.get("challengeVotesPerUser").getAsInt() + (got == null ? 0 : got.getAsInt()) - (cast == null ? 0 : cast.getAsInt()),
                "challengeState", challenge.get("status"), "ifSuccess", success);
        List<JsonObject> ranked = rankedEntries(challenge);
        for (int i = 0; i < ranked.size(); i++) {
            if (!ranked.get(i).get("sourceId").getAsString().equals(request.text("sourceId"))) continue;
            result.addProperty("rank", i + 1);
            result.add("voteCount", ranked.get(i).get("voteCount"));
        }
        return result;
    }

    /** Votes cast on an entry of a running challenge while the caller has them left: the entry counts them, the caller's vote record lists them. */
    private Object castVote(JsonObject user, StubServer.Request request) {
        JsonObject challenge = challengeOf(Integer.parseInt(request.text("challengeId")));
        if (challenge == null) return new Refusal(555, fail(404, "No such challenge"));
        int count = Integer.parseInt(request.text("castVoteCount"));
        String id = challenge.get("id").getAsString(), sourceId = request.text("sourceId");
        synchronized (challenge) {
            JsonObject left = (JsonObject) voteResult(user, request, false);
            if (!left.has("rank") || challenge.get("status").getAsInt() != 2 || count <= 0 || count > left.get("remainVote").getAsInt()) return left;
            JsonObject entry = rankedEntries(challenge).get(left.get("rank").getAsInt() - 1);
            entry.addProperty("voteCount", entry.get("voteCount").getAsInt() + count);
            JsonObject cast = teamState(user, "votesCast");
            cast.addProperty(id, (cast.has(id) ? cast.get(id).getAsInt() : 0) + count);
            JsonObject record = null;
            for (JsonElement v : listOf(user, "challengeVotes")) {
                if (v.getAsJsonObject().get("challengeId").getAsString().equals(id) && v.getAsJsonObject().get("sourceId").getAsString().equals(sourceId)) record = v.getAsJsonObject();
            }
            if (record == null) {
                record = entryItem(challenge, entry);
                record.addProperty("voteCount", 0);
                listOf(user, "challengeVotes").add(record);
            }
            record.addProperty("voteCount", record.get("voteCount").getAsInt() + count);
            return voteResult(user, request, true);
        }
    }

    /** ChallengeVoteConfigInfo: the votes of each way to more of them (the data file's challengeVoteOffers), the time left until the caller can take each again, and whether the caller has an entry (uploaded). */
    private JsonObject voteOffers(JsonObject user, String challengeId) {
        JsonObject offers = data.getAsJsonObject("challengeVoteOffers"), config = object("needCoins", offers.getAsJsonObject("buy").get("coins"));
        String[][] fields = {{"free", "dayGetVotes", "leftGetTime"}, {"buy", "dayBuyVotes", "leftBuyTime"}, {"share", "shareVotes", "leftShareTime"},
                {"ad", "adVotes", "leftAdTime"}, {"upload", "uploadVotes", "leftUploadTime"}};
        for (String[] field : fields) {
            JsonElement taken = teamState(user, "voteOffersTaken").get(challengeId + ":" + field[0]);
            config.add(field[1], offers.getAsJsonObject(field[0]).get("votes"));
            config.addProperty(field[2], taken == null ? 0 : Math.max(0, taken.getAsLong() + offers.getAsJsonObject(field[0]).get("hours").getAsLong() * 3_600_000L - System.currentTimeMillis()));
        }
        JsonObject challenge = challengeOf(Integer.parseInt(challengeId));
        boolean uploaded = false;
        for (JsonObject entry : challenge == null ? new ArrayList<JsonObject>() : rankedEntries(challenge)) {
            uploaded |= videos.get(entry.get("sourceId").getAsString()).get("authorIdOrUserOpenId").getAsString().equals(principal(user).get("userid").getAsString());
        }
        config.addProperty("uploaded", uploaded);
        return config;
    }

    /** Takes one way to more votes once its time has come (upload: for a caller with an entry; buy: for its Clapcoins). */
    private boolean takeVotes(JsonObject user, String challengeId, String type) {
        JsonObject config = voteOffers(user, challengeId), offer = data.getAsJsonObject("challengeVoteOffers").getAsJsonObject(type);
        String left = "buy".equals(type) ? "leftBuyTime" : "free".equals(type) ? "leftGetTime" : "left" + Character.toUpperCase(type.charAt(0)) + type.substring(1) + "Time";
        if (offer == null || config.get(left).getAsLong() > 0 || "upload".equals(type) && !config.get("uploaded").getAsBoolean()) return false;
        if ("buy".equals(type)) {
            if (principal(user).get("coinBalance").getAsInt() < offer.get("coins").getAsInt()) return false;
            book(user, "coinBalance", -offer.get("coins").getAsInt(), "Challenge votes");
        }
        teamState(user, "voteOffersTaken").addProperty(challengeId + ":" + type, System.currentTimeMillis());
        JsonObject got = teamState(user, "votesGot");
        got.addProperty(challengeId, (got.has(challengeId) ? got.get(challengeId).getAsInt() : 0) + offer.get("votes").getAsInt());
        return true;
    }

    private static JsonObject pageOf(JsonArray all, int page, int size) {
        JsonArray content = new JsonArray();
        for (int i = page * size; i < all.size() && i < (page + 1) * size; i++) content.add(all.get(i));
        return object("content", content);
    }

    /** Up to size videos that the user has not voted on yet, in FunnyOrNotVideoSource's shape, with the votes so far. */
    private Object votingFeed(JsonObject user, int size) {
        Set<Integer> voted = votedBy.getOrDefault(user.getAsJsonObject("principal").get("userid").getAsString(), Collections.emptySet());
        JsonArray page = new JsonArray();
        int id = 0;
        for (JsonObject video : videos.values()) {
            id++;
            if (page.size() < size && !voted.contains(id) && !deleted(video)) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"sourceId", "userOpenId", "width", "height", "size", "duration",
                        "videoRemoteStorageUrl", "imgPreviewRemoteStorageUrl", "videoTitle", "downloadVideoUrl"}) {
                    item.add(key, video.get(key));
                }
                int[] votes = funnyVotes.getOrDefault(id, new int[2]);
                item.addProperty("id", id);
                item.addProperty("funny", votes[0]);
                item.addProperty("notFunny", votes[1]);
                page.add(item);
            }
        }
        return page;
    }

    /** One author's videos, a page at a time (page counts from 1), in NewUserFeedListInfo's shape. */
    private Object userVideos(StubServer.Request request) {
        JsonArray all = new JsonArray();
        for (JsonObject video : listed()) {
            if (request.text("authorId").equals(video.get("authorIdOrUserOpenId").getAsString())) all.add(video);
        }
        int size = Math.max(1, Integer.parseInt(request.text("size")));
        int from = Math.max(0, Integer.parseInt(request.text("page")) - 1) * size;
        JsonArray content = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) content.add(all.get(i));
        return object("content", content, "size", size, "totalElements", all.size(),
                "totalPages", (all.size() + size - 1) / size);
    }

    /** The videos that lists offer: all but those that their creators deleted. */
    private Iterable<JsonObject> listed() {
        return () -> videos.values().stream().filter(v -> !deleted(v)).iterator();
    }

    private static boolean deleted(JsonObject video) {
        return video.has("status") && video.get("status").getAsInt() == 10;
    }

    private Set<String> shownTo(StubServer.Request request) {
        return shown.computeIfAbsent(request.header("token"), token -> ConcurrentHashMap.newKeySet());
    }

    /** status 1 makes the caller follow the target, 0 stops it; both users' counts follow. */
    private Object follow(JsonObject user, StubServer.Request request) {
        int me = user.getAsJsonObject("principal").get("userid").getAsInt();
        int target = Integer.parseInt(request.text("target_userid"));
        if (target == me || !profiles.containsKey(target)) return fail(AUTH_FAIL, "No such user");
        Set<Integer> mine = following.computeIfAbsent(me, id -> ConcurrentHashMap.newKeySet());
        boolean changed = "1".equals(request.text("status")) ? mine.add(target) : mine.remove(target);
        if (changed) {
            int step = mine.contains(target) ? 1 : -1;
            count(profiles.get(me), "followers_num", step);
            count(profiles.get(target), "fans_num", step);
        }
        return ok("");
    }

    private static void count(JsonObject principal, String field, int step) {
        synchronized (principal) {
            principal.addProperty(field, principal.get(field).getAsInt() + step);
        }
    }

    /** Another user's profile (PersonalInfoBean), with whether the caller follows them. */
    private Object targetInfo(JsonObject user, int target) {
        JsonObject p = profiles.get(target);
        if (p == null) return fail(AUTH_FAIL, "No such user");
        int me = user.getAsJsonObject("principal").get("userid").getAsInt();
        return ok(object("userid", target, "code", p.get("code"), "state", p.get("state"), "headpic", p.get("headpic"),
                "nickname", p.get("nickname"), "introduction", p.get("introduction"), "birthday", p.get("birthday"),
                "gender", p.get("gender"), "followersNum", p.get("followers_num"), "fansNum", p.get("fans_num"),
                "followStatus", follows(me, target) ? 1 : 0,
                // the v1 personal centre's bean reads the counts and the state under these names
                "followers_num", p.get("followers_num"), "fans_num", p.get("fans_num"), "follow_status", follows(me, target) ? 1 : 0));
    }

    private Object creatorCard(JsonObject user, int target) {
        if (!profiles.containsKey(target)) return new Refusal(555, fail(404, "No such user"));
        Object auth = creatorAuth(target);
        long claps = clapsGiven.stream().filter(c -> videos.get(c.get("sourceId").getAsString()).get("authorIdOrUserOpenId").getAsInt() == target).count();
        return object("code", "200", "data", object("userInfo", ((JsonObject) targetInfo(user, target)).get("data"),
                "creatorInfo", auth instanceof JsonObject ? auth : object("authed", false), "clapInfo", object("claps", claps)));
    }

    private boolean follows(int me, int target) {
        return following.getOrDefault(me, Collections.emptySet()).contains(target);
    }

    /** The videos of the users that the caller follows, all on the first page. */
    private Object followedVideos(JsonObject user, StubServer.Request request) {
        int me = user.getAsJsonObject("principal").get("userid").getAsInt();
        JsonArray list = new JsonArray();
        if (!"true".equals(request.text("firstPage"))) return list;
        for (JsonObject video : listed()) {
            if (follows(me, video.get("authorIdOrUserOpenId").getAsInt())) list.add(video);
        }
        return list;
    }

    /** The data file's creators that the caller does not follow yet (RecommendUserInfo). */
    private Object recommendedUsers(JsonObject user, StubServer.Request request) {
        int me = user.getAsJsonObject("principal").get("userid").getAsInt();
        JsonArray list = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("creators")) {
            JsonObject p = profiles.get(c.getAsJsonObject().get("userid").getAsInt());
            String id = p.get("userid").getAsString();
            if (follows(me, p.get("userid").getAsInt())) continue;
            JsonArray own = new JsonArray();
            for (JsonObject video : listed()) {
                if ("true".equals(request.text("needVideo")) && video.get("authorIdOrUserOpenId").getAsString().equals(id)) {
                    own.add(video);
                }
            }
            list.add(object("id", id, "authorId", id, "avatar", p.get("headpic"), "nickName", p.get("nickname"),
                    "followNum", p.get("followers_num"), "followedNum", p.get("fans_num"),
                    "countryCode", p.get("countryCode2"), "introduction", p.get("introduction"), "videoInfoList", own));
        }
        return list;
    }

    /** A creator's ClapHouse as the chat server and the session list name it. */
    /** A creator of the data file is certified (AuthResultInfo, with their profile); anyone else is not. */
    private Object creatorAuth(int userId) {
        for (JsonElement c : data.getAsJsonArray("creators")) {
            if (c.getAsJsonObject().get("userid").getAsInt() != userId) continue;
            JsonObject p = profiles.get(userId);
            return object("nickname", p.get("nickname"), "avatar", p.get("headpic"), "introduction", p.get("introduction"), "authed", true);
        }
        return new Refusal(555, fail(404, "Not a certified creator"));
    }

    private static JsonObject clapHouse(JsonObject creator) {
        return object("groupId", creator.get("userid"), "groupName", creator.get("nickname"), "ownerId", creator.get("userid"),
                "ownerName", creator.get("nickname"), "logo", creator.get("headpic"), "description", creator.get("introduction"));
    }

    /**
     * A ClapHouse's settings: its creator (the group carries their user id) sets its name and
     * description; any member sets their own pin (top) and mute (disturbType).
     */
    private Object clapHouseSetting(JsonObject user, StubServer.Request request) {
        int me = user.getAsJsonObject("principal").get("userid").getAsInt();
        long groupId = Long.parseLong(request.text("groupId"));
        boolean owner = groupId == me;
        if (!owner && (!request.text("groupName").isEmpty() || !request.text("des").isEmpty())) {
            return new Refusal(555, fail(555, "Only the creator can change this ClapHouse"));
        }
        JsonObject house = clapHouseSettings.computeIfAbsent(groupId, g -> new JsonObject());
        if (!request.text("groupName").isEmpty()) house.addProperty("groupName", request.text("groupName"));
        if (!request.text("des").isEmpty()) house.addProperty("description", request.text("des"));
        JsonObject mine = clapHouseUserSettings.computeIfAbsent(me + " " + groupId, k -> new JsonObject());
        if (!request.text("top").isEmpty()) mine.addProperty("top", Integer.parseInt(request.text("top")));
        if (!request.text("disturbType").isEmpty()) mine.addProperty("disturbStatus", Integer.parseInt(request.text("disturbType")));
        JsonObject info = clapHouseOf(groupId, user);
        ImServer.describeGroup(groupId, info);
        return object("success", true, "groupId", groupId);
    }

    /** The creator puts up (save) or takes down their ClapHouse's trailer. */
    private Object trailer(JsonObject user, StubServer.Request request, boolean save) {
        long groupId = Long.parseLong(request.text("groupId"));
        if (groupId != user.getAsJsonObject("principal").get("userid").getAsLong()) {
            return new Refusal(555, fail(555, "Only the creator can change this ClapHouse"));
        }
        if (save) {
            trailers.put(groupId, object("id", groupId, "groupId", groupId, "groupActivity", request.text("groupActivity"),
                    "beginTime", Long.parseLong(request.text("beginTime")), "updateTime", System.currentTimeMillis()));
        } else {
            trailers.remove(groupId);
        }
        return object("success", true);
    }

    /** A ClapHouse's profile for the caller (by group, else by its creator's id). */
    private Object clapHouseInfo(JsonObject user, StubServer.Request request) {
        long groupId = request.text("groupId").isEmpty() ? Long.parseLong(request.text("ownerId")) : Long.parseLong(request.text("groupId"));
        JsonObject info = clapHouseOf(groupId, user);
        JsonObject mine = clapHouseUserSettings.getOrDefault(user.getAsJsonObject("principal").get("userid").getAsInt() + " " + groupId, new JsonObject());
        mine.entrySet().forEach(e -> info.add(e.getKey(), e.getValue()));
        info.addProperty("groupStatus", 0);
        info.addProperty("blackNum", blocked(groupId).size());
        info.add("blockedWords", blockedWords(groupId));
        return info;
    }

    /** A ClapHouse as its creator set it up: a data-file creator's, or a user's own. */
    private JsonObject clapHouseOf(long groupId, JsonObject caller) {
        JsonObject creator = profiles.get((int) groupId);
        if (creator == null && groupId == caller.getAsJsonObject("principal").get("userid").getAsLong()) {
            creator = caller.getAsJsonObject("principal");
        }
        JsonObject info = creator != null ? clapHouse(creator) : object("groupId", groupId, "ownerId", groupId);
        clapHouseSettings.getOrDefault(groupId, new JsonObject()).entrySet().forEach(e -> info.add(e.getKey(), e.getValue()));
        return info;
    }

    /** The creators' ClapHouses other than the caller's own, ten from the offset rank. */
    private Object recommendedClapHouses(JsonObject user, int rank) {
        int me = user.getAsJsonObject("principal").get("userid").getAsInt();
        JsonArray list = new JsonArray();
        JsonArray creators = data.getAsJsonArray("creators");
        for (int i = rank; i < creators.size() && list.size() < 10; i++) {
            JsonObject p = profiles.get(creators.get(i).getAsJsonObject().get("userid").getAsInt());
            if (p.get("userid").getAsInt() == me) continue;
            list.add(clapHouseRow(p));
        }
        return list;
    }

    /** A creator's ClapHouse as the Discover lists show it (IMRecommendMoreVInfo). */
    private JsonObject clapHouseRow(JsonObject p) {
        JsonObject house = clapHouse(p);
        house.add("userId", p.get("userid"));
        house.add("userName", p.get("nickname"));
        house.add("avatar", p.get("headpic"));
        house.add("code", p.get("code"));
        house.addProperty("live", isLive(p.get("userid").getAsInt()));
        house.addProperty("living", isLive(p.get("userid").getAsInt()));
        house.addProperty("memberNum", ImServer.members(p.get("userid").getAsLong()).size()); // the users who have joined its chat group
        return house;
    }

    /** The anchor goes on air in their room, with a new live id and channel (status: how long the anchor is frozen, 0 for not). */
    private JsonObject startLive(int anchor, String cover, String title) {
        int liveId = nextLiveId.getAndIncrement();
        JsonObject live = object("userId", anchor, "roomId", anchor, "liveId", liveId, "channelId", "live-" + liveId,
                "rtcToken", "stand-in", "status", 1, "cover", cover, "sparks", 0, "liveWatcher", 0, "startTime", System.currentTimeMillis(), "title", title);
        lives.put(anchor, live);
        allLives.add(live);
        return object("token", "stand-in", "activeLiveId", liveId, "activeLiveChannelId", "live-" + liveId,
                "roomId", anchor, "liveStatus", true, "status", 0);
    }

    /** The live that a watcher asks for: by anchor (queryType 1), room (2) or live id (3). */
    private JsonObject findLive(String queryType, String queryId) {
        String field = "1".equals(queryType) ? "userId" : "2".equals(queryType) ? "roomId" : "liveId";
        return lives.values().stream().filter(l -> l.get(field).getAsString().equals(queryId)).findFirst().orElse(null);
    }

    private JsonObject findPastLive(String liveId) {
        return allLives.stream().filter(l -> l.get("liveId").getAsString().equals(liveId)).findFirst().orElse(null);
    }

    private Map<Integer, JsonObject> viewers(JsonObject live) {
        return viewers.computeIfAbsent(live.get("liveId").getAsInt(), id -> new ConcurrentHashMap<>());
    }

    /** The user as a viewer of the live (the fields of LiveOnlineUserInfo), added when first seen. */
    private JsonObject viewer(JsonObject live, JsonObject principal) {
        return viewers(live).computeIfAbsent(principal.get("userid").getAsInt(), id -> object("userId", id, "name", principal.get("nickname"),
                "avatar", principal.get("headpic"), "spark", 0, "hotDegree", 0, "gifts", 0, "first", false));
    }

    /** A gift (count of them, worth diamonds) given in a live: the giver's and the live's sparks grow. */
    private void giveToLive(JsonObject live, JsonObject user, int diamonds, int count) {
        JsonObject v = viewer(live, principal(user));
        synchronized (v) {
            if (v.get("gifts").getAsInt() == 0) {
                v.addProperty("first", allLives.stream().noneMatch(l -> l != live && l.get("userId").equals(live.get("userId"))
                        && viewers(l).containsKey(v.get("userId").getAsInt()) && viewers(l).get(v.get("userId").getAsInt()).get("gifts").getAsInt() > 0));
            }
            v.addProperty("spark", v.get("spark").getAsInt() + diamonds);
            v.addProperty("hotDegree", v.get("spark").getAsInt());
            v.addProperty("gifts", v.get("gifts").getAsInt() + count);
        }
        synchronized (live) {
            live.addProperty("sparks", live.get("sparks").getAsInt() + diamonds);
        }
    }

    /** The live's viewers (or only those who gave), most diamonds given first. */
    private JsonArray ranked(JsonObject live, boolean giversOnly) {
        JsonArray out = new JsonArray();
        if (live == null) return out;
        viewers(live).values().stream().filter(v -> !giversOnly || v.get("gifts").getAsInt() > 0)
                .sorted((a, b) -> b.get("spark").getAsInt() - a.get("spark").getAsInt()).forEach(out::add);
        return out;
    }

    /** LiveSummaryRetObj of a live: its sparks, viewers, gifts and givers (those giving the anchor their first gift apart). */
    private JsonObject liveSummary(JsonObject live) {
        JsonArray givers = new JsonArray(), newGivers = new JsonArray();
        int gifts = 0;
        for (JsonElement e : ranked(live, true)) {
            JsonObject v = e.getAsJsonObject();
            gifts += v.get("gifts").getAsInt();
            givers.add(object("userId", v.get("userId"), "avatar", v.get("avatar")));
            if (v.get("first").getAsBoolean()) newGivers.add(object("userId", v.get("userId"), "avatar", v.get("avatar")));
        }
        return object("liveId", live.get("liveId"), "roomId", live.get("roomId"), "startTime", live.get("startTime"),
                "endTime", live.has("endTime") ? live.get("endTime").getAsLong() : System.currentTimeMillis(), "sparks", live.get("sparks"),
                "watcher", viewers(live).size(), "gifts", gifts, "giftUser", givers.size(), "giftUserInfo", givers,
                "newGiftUser", newGivers.size(), "newGiftUserInfo", newGivers);
    }

    /** LiveRoomSummaryBean of the anchor's lives started from from until to: how many, how long, and what they made. */
    private JsonObject roomSummary(int anchor, long from, long to) {
        long duration = 0;
        int time = 0, spark = 0, view = 0, gift = 0;
        Set<Integer> givers = new HashSet<>();
        for (JsonObject live : allLives) {
            long start = live.get("startTime").getAsLong();
            if (live.get("userId").getAsInt() != anchor || start < from || start >= to) continue;
            JsonObject summary = liveSummary(live);
            time++;
            duration += summary.get("endTime").getAsLong() - start;
            spark += summary.get("sparks").getAsInt();
            view += summary.get("watcher").getAsInt();
            gift += summary.get("gifts").getAsInt();
            for (JsonElement g : summary.getAsJsonArray("giftUserInfo")) givers.add(g.getAsJsonObject().get("userId").getAsInt());
        }
        return object("time", time, "duration", duration, "spark", spark, "view", view, "gift", gift, "giftUser", givers.size());
    }

    /** A live's info; one that never started counts as ended. */
    private static JsonObject liveInfo(JsonObject live) {
        return live != null ? live : object("status", 2);
    }

    private boolean isLive(int anchor) {
        JsonObject live = lives.get(anchor);
        return live != null && live.get("status").getAsInt() == 1;
    }

    /** A comment (or a reply: parentId) on a video, by the caller; it counts on the video. */
    private Object comment(JsonObject user, StubServer.Request request) {
        JsonObject video = videos.get(request.text("sourceId"));
        if (video == null || request.text("content").trim().isEmpty()) return object("ifSuccess", false);
        JsonObject principal = user.getAsJsonObject("principal");
        JsonObject comment = object("commentId", nextCommentId.getAndIncrement(), "content", request.text("content"),
                "parentId", request.text("parentId"), "sourceId", request.text("sourceId"),
                "commentUserId", principal.get("userid"), "commentUserName", principal.get("nickname"),
                "userCode", principal.get("code"), "avatar", principal.get("headpic"),
                "time", System.currentTimeMillis());
        comment.add("praisers", new JsonArray());
        comments.add(0, comment);
        synchronized (video) {
            video.addProperty("commentCount", video.get("commentCount").getAsLong() + 1);
        }
        return object("ifSuccess", true);
    }

    private JsonObject barrage(String id) {
        for (JsonObject b : barrages) if (b.get("id").getAsString().equals(id)) return b;
        return null;
    }

    /** The comments that match, newest first, a page at a time (from 0), as this caller sees them. */
    private Object commentPage(JsonObject user, StubServer.Request request, Predicate<JsonObject> match) {
        int size = request.text("size").isEmpty() ? 20 : Integer.parseInt(request.text("size"));
        int skip = Integer.parseInt(request.text("page")) * size;
        JsonArray content = new JsonArray();
        JsonPrimitive me = user.getAsJsonObject("principal").get("userid").getAsJsonPrimitive();
        for (JsonObject comment : comments) {
            if (!match.test(comment) || skip-- > 0) continue;
            if (content.size() == size) break;
            JsonObject item = comment.deepCopy();
            JsonArray praisers = (JsonArray) item.remove("praisers");
            item.addProperty("praiseCount", praisers.size());
            item.addProperty("praiseFlag", praisers.contains(me));
            item.add("videoInfo", videos.get(comment.get("sourceId").getAsString()));
            content.add(item);
        }
        return object("content", content);
    }

    private Object commentCount(String sourceId) {
        Set<JsonElement> users = new HashSet<>();
        int count = 0;
        for (JsonObject comment : comments) {
            if (!comment.get("sourceId").getAsString().equals(sourceId)) continue;
            count++;
            users.add(comment.get("commentUserId"));
        }
        return object("sourceId", sourceId, "commentCount", count, "commentUserCount", users.size());
    }

    /** type 1 claps the comment for the caller, any other type takes the clap back. */
    private Object praiseComment(JsonObject user, StubServer.Request request) {
        JsonElement me = user.getAsJsonObject("principal").get("userid");
        for (JsonObject comment : comments) {
            if (comment.get("commentId").getAsString().equals(request.text("id"))) {
                JsonArray praisers = comment.getAsJsonArray("praisers");
                synchronized (comment) {
                    praisers.remove(me);
                    if ("1".equals(request.text("type"))) praisers.add(me);
                }
                return "success";
            }
        }
        return new Refusal(555, fail(404, "No such comment"));
    }

    /** The comment's writer or the video's author may delete it. */
    private Object deleteComment(JsonObject user, StubServer.Request request) {
        JsonElement me = user.getAsJsonObject("principal").get("userid");
        for (JsonObject comment : comments) {
            if (!comment.get("commentId").getAsString().equals(request.text("commentId"))) continue;
            JsonObject video = videos.get(comment.get("sourceId").getAsString());
            boolean mine = comment.get("commentUserId").equals(me)
                    || video != null && video.get("authorIdOrUserOpenId").getAsString().equals(me.getAsString());
            if (!mine || !comments.remove(comment)) break;
            if (video != null) {
                synchronized (video) {
                    video.addProperty("commentCount", video.get("commentCount").getAsLong() - 1);
                }
            }
            return object("ifSuccess", true);
        }
        return object("ifSuccess", false);
    }

    /** The channel partitions of the data file, each with its number of channels. */
    private Object partitions() {
        JsonArray list = new JsonArray();
        for (JsonElement p : data.getAsJsonArray("partitions")) {
            JsonObject partition = p.getAsJsonObject().deepCopy();
            int count = 0;
            for (JsonElement c : data.getAsJsonArray("channels")) {
                if (c.getAsJsonObject().get("partitionId").equals(partition.get("partitionId"))) count++;
            }
            partition.addProperty("channelNum", count);
            list.add(partition);
        }
        return list;
    }

    /** One partition's channels, a page at a time (page counts from 0). */
    private Object channels(JsonObject user, StubServer.Request request) {
        JsonArray all = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("channels")) {
            if (request.text("partitionId").equals(c.getAsJsonObject().get("partitionId").getAsString())) {
                all.add(channelFor(user, c.getAsJsonObject()));
            }
        }
        int size = request.text("size").isEmpty() ? 20 : Integer.parseInt(request.text("size"));
        int from = (request.text("page").isEmpty() ? 0 : Integer.parseInt(request.text("page"))) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) page.add(all.get(i));
        return page;
    }

    private JsonArray subscribedChannels(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("channels")) {
            JsonObject channel = channelFor(user, c.getAsJsonObject());
            if (channel.get("ifSubscription").getAsBoolean()) list.add(channel);
        }
        return list;
    }

    /** type 1 subscribes the caller to the channel, any other type unsubscribes. */
    private Object subscribe(JsonObject user, StubServer.Request request) {
        JsonPrimitive channelId = new JsonPrimitive(Integer.parseInt(request.text("channelId")));
        JsonArray mine = user.getAsJsonArray("channels");
        synchronized (subscribers) {
            if ("1".equals(request.text("type")) && !mine.contains(channelId)) {
                mine.add(channelId);
                subscribers.merge(channelId.getAsInt(), 1, Integer::sum);
            } else if (!"1".equals(request.text("type")) && mine.remove(channelId)) {
                subscribers.merge(channelId.getAsInt(), -1, Integer::sum);
            }
        }
        return "success";
    }

    /** The data file's components of the given ids, without their videos. */
    private JsonArray components(JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("components")) {
            if (ids.contains(c.getAsJsonObject().get("id"))) {
                JsonObject component = c.getAsJsonObject().deepCopy();
                component.remove("videos");
                list.add(component);
            }
        }
        return list;
    }

    /** A component's videos after the one of id lastId (-1: from the first), as its items: id, dataType 0 (a video) and the video. */
    private JsonArray componentContent(String componentId, int lastId, int size) {
        JsonArray items = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("components")) {
            if (!c.getAsJsonObject().get("id").getAsString().equals(componentId)) continue;
            JsonArray ids = c.getAsJsonObject().getAsJsonArray("videos");
            for (int i = lastId + 1; i < ids.size() && items.size() < size; i++) {
                items.add(object("id", i, "dataType", 0, "videoInfo", videos.get(ids.get(i).getAsString())));
            }
        }
        return items;
    }

    /** The data file's series of the path's kind (tv or short) with this id, or null. */
    private JsonObject seriesOf(String path, String seriesId) {
        for (JsonElement e : data.getAsJsonArray("series")) {
            JsonObject series = e.getAsJsonObject();
            if (path.contains("/" + series.get("kind").getAsString() + "/") && series.get("seriesId").getAsString().equals(seriesId)) return series;
        }
        return null;
    }

    /** A series' card: its number of episodes and whether this caller favourited it. */
    private JsonObject seriesCard(JsonObject user, JsonObject series) {
        if (series == null) return null;
        JsonObject card = series.deepCopy();
        card.addProperty("episodes", ((JsonArray) card.remove("videos")).size());
        card.addProperty("ifFavorite", listOf(user, "favoriteSeries").contains(series.get("seriesId")));
        return card;
    }

    /** The episodes after lastId (each numbered from 1): a TV series' entries, or a short series' videos. */
    private JsonArray seriesEpisodes(JsonObject series, boolean tv, int lastId) {
        JsonArray out = new JsonArray();
        if (series == null) return out;
        JsonArray ids = series.getAsJsonArray("videos");
        for (int episode = Math.max(lastId, 0) + 1; episode <= ids.size(); episode++) {
            String sourceId = ids.get(episode - 1).getAsString();
            JsonObject video = videos.get(sourceId).deepCopy();
            video.addProperty("seriesId", series.get("seriesId").getAsInt());
            video.addProperty("lastId", episode);
            out.add(tv ? object("id", episode, "seriesId", series.get("seriesId"), "seriesName", series.get("seriesName"),
                    "sourceId", sourceId, "episode", episode) : video);
        }
        return out;
    }

    /** A channel as this caller sees it: its subscriber count and whether the caller is one. */
    private JsonObject channelFor(JsonObject user, JsonObject channel) {
        JsonObject copy = channel.deepCopy();
        int id = channel.get("channelId").getAsInt();
        copy.addProperty("subscriptionNum", subscribers.getOrDefault(id, 0));
        copy.addProperty("ifSubscription", user.getAsJsonArray("channels").contains(new JsonPrimitive(id)));
        return copy;
    }

    /** The game host's answers: {"code":"OK","message":...,"data":...}. */
    Object gameAnswer(String path, StubServer.Request request) {
        switch (path) {
            case "/logout":
                // Leaves the game session; the account stays signed in.
                return gameOk("");
            case "/user/login": {
                // The game session of a signed-in account: its own token, sent back in the "token" header.
                JsonObject user = usersByToken.get(request.text("ccToken"));
                if (user == null || !request.text("ccUserId").equals(user.getAsJsonObject("principal").get("userid").getAsString())) {
                    return object("code", "AUTHENTICATION_FAILED", "message", "Please sign in again", "data", null);
                }
                String token = "game-" + UUID.randomUUID();
                gameSessions.put(token, user);
                return gameOk(object("token", token));
            }
            case "/game/index":
                // The game centre: its game lists and the CDN that serves the game packs.
                return gameSessions.containsKey(request.header("token"))
                        ? gameOk(data.getAsJsonObject("gameIndex"))
                        : object("code", "AUTHENTICATION_FAILED", "message", "Please sign in again", "data", null);
            case "/game/by/key": {
                // one game by its key (the raffle cards' REWARD game): the data file's keyGames, then the game centre's
                if (!gameSessions.containsKey(request.header("token"))) return object("code", "AUTHENTICATION_FAILED", "message", "Please sign in again", "data", null);
                JsonArray games = data.getAsJsonArray("keyGames").deepCopy();
                games.addAll(data.getAsJsonObject("gameIndex").getAsJsonArray("special"));
                for (JsonElement g : games) if (g.getAsJsonObject().get("key").getAsString().equals(request.text("key"))) return gameOk(g);
                return object("code", "NOT_FOUND", "message", "No such game", "data", null);
            }
            case "/game/assets": {
                // The v1 game store's balances: the account's coins and cents, and its game chips.
                JsonObject user = gameSessions.get(request.header("token"));
                if (user == null) return object("code", "AUTHENTICATION_FAILED", "message", "Please sign in again", "data", null);
                JsonObject principal = user.getAsJsonObject("principal");
                return gameOk(object("ACTIVE_CHIP", chips(user, "activeChip"), "STATIC_CHIP", chips(user, "staticChip"), "BOX", 0,
                        "CASH", principal.get("centBalance").getAsInt(), "GOLD", principal.get("coinBalance").getAsInt()));
            }
            case "/track/game/enterGame": {
                // A visit to a game begins: its track id, which the report of leaving the game brings back.
                JsonObject user = gameSessions.get(request.text("token"));
                if (user == null) return object("code", "AUTHENTICATION_FAILED", "message", "Please sign in again", "data", null);
                String trackId = "track-" + nextOrderId.getAndIncrement();
                listOf(user, "gameVisits").add(object("trackId", trackId, "game", request.text("game"), "enterTime", System.currentTimeMillis()));
                return gameOk(object("trackId", trackId));
            }
            case "/track/game/leaveGame": {
                JsonObject user = gameSessions.get(request.text("token"));
                if (user == null) return object("code", "AUTHENTICATION_FAILED", "message", "Please sign in again", "data", null);
                for (JsonElement visit : listOf(user, "gameVisits")) {
                    if (visit.getAsJsonObject().get("trackId").getAsString().equals(request.text("trackId"))) visit.getAsJsonObject().addProperty("leaveTime", System.currentTimeMillis());
                }
                return gameOk("");
            }
            // the game centre's categories (the data file's gameCategories), all or one, each with its games
            case "/activityApp/classifyList":
                return gameOk(gameCategories(null));
            case "/activityApp/getResourceGameInfo": {
                JsonArray one = gameCategories(request.text("resourceId"));
                return one.size() == 0 ? object("code", "NOT_FOUND", "message", "No such category", "data", null) : gameOk(one.get(0));
            }
            // the game centre's week of daily tasks: the counts that the games report on a day, and a complete day's reward, once
            case "/activityApp/activityInfo":
            case "/activityApp/taskComplete":
            case "/activityApp/receiveReward": {
                JsonObject user = gameSessions.get(request.header("token"));
                if (user == null) return object("code", "AUTHENTICATION_FAILED", "message", "Please sign in again", "data", null);
                if (path.endsWith("taskComplete")) {
                    listOf(user, "gameTaskReports").add(object("day", today(), "game", request.text("gameKey"),
                            "type", Integer.parseInt(request.text("taskType")), "num", Integer.parseInt(request.text("taskNum"))));
                    return gameOk("");
                }
                JsonObject week = gameWeek(user);
                if (path.endsWith("activityInfo")) return gameOk(week);
                for (JsonElement d : week.getAsJsonArray("activityList")) {
                    JsonObject day = d.getAsJsonObject();
                    if (!day.get("id").getAsString().equals(request.text("activityId")) || day.get("complete").getAsInt() == 0 || day.get("receive").getAsInt() == 1) continue;
                    listOf(user, "gameTaskRewards").add(day.get("id"));
                    boolean coins = day.get("rewardType").getAsInt() == 1;
                    book(user, coins ? "coinBalance" : "centBalance", (int) Math.round(day.get("sumOfMoney").getAsDouble() * (coins ? 1 : 100)), "Game tasks");
                    return gameOk("");
                }
                return object("code", "NOT_COMPLETE", "message", "This reward can't be taken", "data", null);
            }
            case "/shop/goods/list":
                return gameOk(data.getAsJsonArray("gameGoods"));
            case "/shop/goods/buy": {
                // A store pack of "gameGoods" by id: its blue chips for its price in coins (GOLD) or dollars (CASH).
                JsonObject user = gameSessions.get(request.header("token"));
                if (user == null) return object("code", "AUTHENTICATION_FAILED", "message", "Please sign in again", "data", null);
                for (JsonElement element : data.getAsJsonArray("gameGoods")) {
                    JsonObject goods = element.getAsJsonObject();
                    if (!goods.get("id").getAsString().equals(request.text("id"))) continue;
                    boolean gold = "GOLD".equals(goods.get("currency").getAsString());
                    String balance = gold ? "coinBalance" : "centBalance";
                    int price = gold ? goods.get("price").getAsInt() : Math.round(goods.get("price").getAsFloat() * 100);
                    if (price > user.getAsJsonObject("principal").get(balance).getAsInt()) return object("code", "INSUFFICIENT_BALANCE", "message", "Not enough balance", "data", null);
                    book(user, balance, -price, "Game chips");
                    user.addProperty("staticChip", chips(user, "staticChip") + goods.get("quantity").getAsLong());
                    return gameOk("");
                }
                return object("code", "GOODS_NOT_FOUND", "message", "No such goods", "data", null);
            }
            case "/user/income":
                return gameOk(object("ACTIVE_CHIP", 0, "CASH", 0));
            case "/shop/exchange/cash": {
                // Red chips for cash, 10,000,000 chips a dollar; more than the account holds is refused.
                JsonObject user = gameSessions.get(request.header("token"));
                if (user == null) return object("code", "AUTHENTICATION_FAILED", "message", "Please sign in again", "data", null);
                int cents = Math.round(Float.parseFloat(request.text("cash")) * 100);
                long chips = cents * 100_000L;
                if (cents <= 0 || chips > chips(user, "activeChip")) return object("code", "INSUFFICIENT_CHIP", "message", "Not enough red chips", "data", null);
                user.addProperty("activeChip", chips(user, "activeChip") - chips);
                book(user, "centBalance", cents, "Game chips");
                return gameOk("");
            }
            default:
                return null;
        }
    }

    /** The data file's game categories (or the one numbered [only]), each with its games, by key, from the game centre's list. */
    private JsonArray gameCategories(String only) {
        JsonArray list = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("gameCategories")) {
            JsonObject category = c.getAsJsonObject().deepCopy();
            if (only != null && !only.equals(category.get("positionId").getAsString())) continue;
            category.add("gameList", games(category.remove("games").getAsJsonArray()));
            list.add(category);
        }
        return list;
    }

    /** The game centre's games of these keys (all of them for none). */
    private JsonArray games(JsonArray keys) {
        JsonArray games = new JsonArray();
        for (JsonElement game : data.getAsJsonObject("gameIndex").getAsJsonArray("special")) {
            if (keys.size() == 0 || keys.contains(game.getAsJsonObject().get("key"))) games.add(game);
        }
        return games;
    }

    /**
     * The user's week of game tasks: day i of the data file's days opens i days after the user's
     * first look; each day has the data file's tasks, counted from the reports of its own date (a
     * task that names games counts only theirs); a day is complete once each count is reached.
     */
    private JsonObject gameWeek(JsonObject user) {
        if (!user.has("gameWeekStart")) user.addProperty("gameWeekStart", today());
        java.time.LocalDate start = java.time.LocalDate.parse(user.get("gameWeekStart").getAsString());
        JsonObject tasks = data.getAsJsonObject("gameTasks");
        JsonArray days = new JsonArray();
        for (JsonElement d : tasks.getAsJsonArray("days")) {
            JsonObject day = d.getAsJsonObject().deepCopy();
            String date = start.plusDays(days.size()).toString();
            boolean complete = true;
            JsonArray taskList = new JsonArray();
            for (JsonElement t : tasks.getAsJsonArray("tasks")) {
                JsonObject task = t.getAsJsonObject().deepCopy();
                JsonArray keys = task.has("games") ? task.remove("games").getAsJsonArray() : new JsonArray();
                int record = 0;
                for (JsonElement r : listOf(user, "gameTaskReports")) {
                    JsonObject report = r.getAsJsonObject();
                    if (report.get("day").getAsString().equals(date) && report.get("type").equals(task.get("taskType"))
                            && (keys.size() == 0 || keys.contains(report.get("game")))) record += report.get("num").getAsInt();
                }
                task.addProperty("id", day.get("id").getAsInt() * 10 + taskList.size() + 1);
                task.addProperty("taskRecord", record);
                task.addProperty("gameList", games(keys).toString());
                complete &= record >= task.get("taskParam").getAsInt();
                taskList.add(task);
            }
            day.add("taskList", taskList);
            day.addProperty("complete", complete ? 1 : 0);
            day.addProperty("receive", listOf(user, "gameTaskRewards").contains(day.get("id")) ? 1 : 0);
            day.addProperty("open", date.compareTo(today()) <= 0 ? 1 : 0);
            days.add(day);
        }
        long first = start.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        return object("id", tasks.get("id"), "groupName", tasks.get("groupName"), "firstDay", first, "lastDay", first + days.size() * 86_400_000L, "activityList", days);
    }

    /** A game chip balance of the account (activeChip red, staticChip blue); a new one starts with the data file's "gameChips". */
    private long chips(JsonObject user, String key) {
        return (user.has(key) ? user : data.getAsJsonObject("gameChips")).get(key).getAsLong();
    }

    private static JsonObject gameOk(Object data) {
        return object("code", "OK", "message", "", "data", data);
    }

    /** A file under the data folder's media/, or null. */
    File media(String name) {
        File file = new File(new File(dataDir, "media"), name);
        return name.contains("..") || !file.isFile() ? null : file;
    }

    /**
     * The main screen's invite-friends page (the back end's H5 page, {H5 host}/invite_friends): its Cash out button asks
     * the app's bridge (webkit.callcmd "withdraw") to cash out the user's cash that the app injects (ns.asset) to the
     * bound PayPal account; the app's answer (webkit_callback, 1463430 when done) shows on the page.
     */
    static final String INVITE_PAGE = "<!DOCTYPE html><html><head><title>Invite friends</title></head><body><p>Invite friends and cash out what you earn.</p>"
            + "<button onclick=\"webkit.callcmd(JSON.stringify({cid:'cash',cmd:'withdraw',params:{type:'BALANCE',cents:Math.round(ns.asset.cash*100)}}))\">Cash out</button>"
            + "<script>function webkit_callback(cid,tag,msg){if(cid=='cash')document.querySelector('p').textContent=tag==1463430?'Cashed out':'Not cashed out: '+msg}</script></body></html>";

    /**
     * The stand-in for PayPal's authorisation pages, as {redirect or null, HTML}: /paypal/authorize asks for the PayPal
     * email; /paypal/bind binds it to the key's user (FAILED for a used key or no address, REPEAT when another user has
     * it) and sends the browser on to /paypal/result, whose URL carries the state and which reports it to the app's
     * bridge: webkit.close('{"state":...,"account":...}').
     */
    String[] paypalPage(String path, StubServer.Request request) {
        switch (path) {
            case "/paypal/authorize":
                return new String[]{null, "<!DOCTYPE html><html><head><title>PayPal</title></head><body><form method=\"post\" action=\"/paypal/bind\">"
                        + "<input type=\"hidden\" name=\"key\" value=\"" + request.text("key").replaceAll("[^\\w-]", "") + "\">"
                        + "<label>PayPal email <input type=\"email\" name=\"email\"></label><button type=\"submit\">Connect</button></form></body></html>"};
            case "/paypal/bind": {
                JsonObject user = paypalKeys.remove(request.text("key"));
                String email = request.text("email").trim(), state = "OK";
                if (user == null || !email.contains("@")) {
                    state = "FAILED";
                } else if (accounts.values().stream().anyMatch(u -> u != user && email.equalsIgnoreCase(principal(u).get("paypal_email").getAsString()))) {
                    state = "REPEAT";
                } else {
                    synchronized (user) {
                        principal(user).addProperty("paypal_email", email);
                    }
                }
                return new String[]{"/paypal/result?state=" + state + "&account=" + java.net.URLEncoder.encode(email, StandardCharsets.UTF_8), ""};
            }
            case "/paypal/result":
                return new String[]{null, "<!DOCTYPE html><html><head><title>PayPal</title></head><body><script>webkit.close(JSON.stringify("
                        + new com.google.gson.Gson().toJson(object("state", request.text("state"), "account", request.text("account"))) + "))</script></body></html>"};
            default:
                return null;
        }
    }

    /** The bytes of a file that the app uploaded, or null. */
    byte[] uploaded(String name) {
        return uploads.get(name);
    }

    private Object uploadToken() {
        String token = UUID.randomUUID().toString();
        uploadTokens.add(token);
        return ok(token);
    }

    /** Keeps the uploaded file and answers the URL that serves it. */
    private Object upload(StubServer.Request request, String part) {
        byte[] file = request.files.get(part);
        if (!uploadTokens.remove(request.text("token")) || file == null) {
            return fail(AUTH_FAIL, "Upload refused");
        }
        String name = UUID.randomUUID() + "." + request.text("extension").replaceAll("[^A-Za-z0-9]", "");
        uploads.put(name, file);
        return ok(base + "/files/" + name);
    }

    private Object smsVerify(StubServer.Request request) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(request.text("areaCode") + " " + request.text("phone"), code);
        // No SMS goes out: the code comes back in the answer, which the app shows in a toast.
        return ok(object("verifyCode", code));
    }

    private Object login(StubServer.Request request) {
        String phoneKey = request.text("areaCode") + " " + request.text("phone");
        String sent = smsCodes.get(phoneKey);
        if (sent == null || !sent.equals(request.text("verifyCode"))) {
            return fail(AUTH_FAIL, "Wrong verification code");
        }
        smsCodes.remove(phoneKey);
        return signIn(accounts.computeIfAbsent(phoneKey, key -> newUser(request)));
    }

    /** A new token for the user, which the app sends with each call from now on. */
    private Object signIn(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.values().remove(user);
        usersByToken.put(token, user);
        user.addProperty("token", token);
        return ok(user);
    }

    /**
     * A sign-in service's credential stands for one account here (no outside service checks it):
     * the first sign-in with it makes a new user.
     */
    private Object thirdPartyLogin(StubServer.Request request) {
        String key = request.text("type") + ":" + request.text("credential");
        return signIn(accounts.computeIfAbsent(key, k -> newUser(request)));
    }

    /** Binds a phone number to the signed-in user with the code that /sms/verify sent to it. */
    private Object bindPhone(JsonObject user, StubServer.Request request) {
        String phoneKey = request.text("areaCode") + " " + request.text("phone");
        if (!request.text("verifyCode").equals(smsCodes.remove(phoneKey)) || accounts.containsKey(phoneKey)) {
            return fail(AUTH_FAIL, "This phone number can't be bound");
        }
        accounts.put(phoneKey, user);
        user.getAsJsonObject("principal").addProperty("areacode", request.text("areaCode"));
        user.getAsJsonObject("principal").addProperty("phone", request.text("phone"));
        return ok(true);
    }

    private Object setAddress(JsonObject user, StubServer.Request request) {
        JsonObject principal = user.getAsJsonObject("principal");
        JsonObject address = principal.getAsJsonObject("delivery_address");
        for (String field : new String[]{"name", "lastname", "phone", "addr", "addr1", "city", "state", "zipcode"}) {
            address.addProperty(field, request.text(field));
        }
        address.add("userid", principal.get("userid"));
        address.addProperty("caid", principal.get("userid").getAsInt());
        return ok(address);
    }

    /** A code of the data file, once per user: its coins, cents and chests go to the user's figures. */
    private Object redeem(JsonObject user, StubServer.Request request) {
        String code = request.text("redeemCode").trim().toUpperCase();
        JsonObject offer = data.getAsJsonObject("redeemCodes").getAsJsonObject(code);
        JsonArray used = user.getAsJsonArray("redeemed");
        if (offer == null || used.contains(new JsonPrimitive(code))) {
            return fail(AUTH_FAIL, "This code can't be redeemed");
        }
        used.add(code);
        JsonObject principal = user.getAsJsonObject("principal");
        for (JsonElement reward : offer.getAsJsonArray("reward")) {
            String type = reward.getAsJsonObject().get("type").getAsString();
            int quantity = reward.getAsJsonObject().get("quantity").getAsInt();
            if ("chest".equals(type)) {
                principal.addProperty("treasureChestNum", principal.get("treasureChestNum").getAsInt() + quantity);
            } else {
                book(user, "coin".equals(type) ? "coinBalance" : "centBalance", quantity, "Redeem code");
            }
        }
        return ok(offer);
    }

    /** Changes a balance (coinBalance, centBalance) and writes the change in the user's ledger. */
    private static void book(JsonObject user, String balance, int change, String subject) {
        JsonObject principal = user.getAsJsonObject("principal");
        int after = principal.get(balance).getAsInt() + change;
        principal.addProperty(balance, after);
        user.getAsJsonArray("ledger").add(object("balance", balance, "coins", after, "cents", change,
                "intro", subject, "subject", subject, "logtime", System.currentTimeMillis()));
    }

    /** CoinSummaryRes: one balance's ledger by day, newest first. */
    private static JsonObject summary(JsonObject user, String balance) {
        Map<String, JsonObject> days = new LinkedHashMap<>();
        JsonArray ledger = user.getAsJsonArray("ledger");
        for (int i = ledger.size() - 1; i >= 0; i--) {
            JsonObject log = ledger.get(i).getAsJsonObject();
            if (!log.get("balance").getAsString().equals(balance)) continue;
            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(log.get("logtime").getAsLong()));
            JsonObject day = days.computeIfAbsent(date, d -> object("date", d, "logs", new JsonArray(), "total", 0));
            day.getAsJsonArray("logs").add(log);
            day.addProperty("total", day.get("total").getAsLong() + log.get("cents").getAsLong());
        }
        JsonArray list = new JsonArray();
        days.values().forEach(list::add);
        return object("userid", user.getAsJsonObject("principal").get("userid"), "days", list);
    }

    /** The week's check-in: the days signed (status 2), today's if not yet signed (1), the others (0); a full week signed before today starts again. */
    private JsonArray signInfo(JsonObject user) {
        JsonArray week = data.getAsJsonObject("rewardList").getAsJsonArray("signInfo").deepCopy();
        boolean signedToday = user.has("signDate") && user.get("signDate").getAsString().equals(today());
        int signed = user.has("signDays") ? user.get("signDays").getAsInt() : 0;
        if (signed == week.size() && !signedToday) signed = 0;
        for (JsonElement d : week) {
            int day = d.getAsJsonObject().get("day").getAsInt();
            d.getAsJsonObject().addProperty("status", day <= signed ? 2 : day == signed + 1 && !signedToday ? 1 : 0);
        }
        return week;
    }

    /** The daily tasks: a video shown today (VIDEO), a game entered today (GAME); statue 0 not done, 1 done, 2 claimed today. */
    private JsonArray taskInfo(JsonObject user) {
        JsonArray tasks = data.getAsJsonObject("rewardList").getAsJsonArray("taskInfo").deepCopy();
        for (JsonElement t : tasks) {
            JsonObject task = t.getAsJsonObject();
            String type = task.get("type").getAsString();
            long have = "VIDEO".equals(type) ? listOf(user, "activeDays").contains(new JsonPrimitive(today())) ? 1 : 0
                    : java.util.stream.StreamSupport.stream(listOf(user, "gameVisits").spliterator(), false)
                    .filter(v -> new SimpleDateFormat("yyyy-MM-dd").format(new Date(v.getAsJsonObject().get("enterTime").getAsLong())).equals(today())).count();
            task.addProperty("haveValue", have);
            task.addProperty("statue", listOf(user, "tasksClaimed").contains(new JsonPrimitive(today() + " " + type)) ? 2
                    : have >= task.get("needValue").getAsInt() ? 1 : 0);
        }
        return tasks;
    }

    /** Whether the target of the caller's help (targetUserId) is the caller or one whom they helped already (in their list [key]). */
    private static boolean helped(JsonObject user, String key, StubServer.Request request) {
        int target = Integer.parseInt(request.text("targetUserId"));
        return target == principal(user).get("userid").getAsInt() || !key.isEmpty() && listOf(user, key).contains(new JsonPrimitive(target));
    }

    /** The data file's activities with the caller's own state: the spins (and the first help's gift, still to take), and the lucky roll's rolls, one a friend who helped. */
    private JsonArray activities(JsonObject user) {
        JsonArray list = data.getAsJsonObject("rewardList").getAsJsonArray("activity").deepCopy();
        Set<JsonObject> users = Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        users.addAll(accounts.values());
        for (JsonElement e : list) {
            JsonObject activity = e.getAsJsonObject();
            if ("Spin".equals(activity.get("name").getAsString())) {
                JsonObject spins = new JsonObject();
                for (String kind : new String[]{"lucky", "mega"}) { // no free spins here
                    spins.add(kind, object("amount", object("value", user.has("spins") ? user.getAsJsonObject("spins").get(kind).getAsInt() : 0), "freeAmount", object("value", 0)));
                }
                activity.add("spins", spins);
                activity.addProperty("isFirstGift", user.has("spinHelped") && !user.has("spinGift"));
            } else if ("LuckyRoll".equals(activity.get("name").getAsString())) {
                activity.addProperty("total", users.stream().filter(u -> u.has("mapHelped") && u.getAsJsonArray("mapHelped").contains(principal(user).get("userid"))).count());
            }
        }
        return list;
    }

    private static void addSpins(JsonObject user, JsonObject gift) {
        if (!user.has("spins")) user.add("spins", object("lucky", 0, "mega", 0));
        for (String kind : new String[]{"lucky", "mega"}) user.getAsJsonObject("spins").addProperty(kind, user.getAsJsonObject("spins").get(kind).getAsInt() + gift.get(kind).getAsInt());
    }

    private static JsonElement nameOf(JsonObject principal) {
        return principal.get(principal.get("nickname").getAsString().isEmpty() ? "username" : "nickname");
    }

    /** Coins to cents at the data file's rate. */
    private Object exchange(JsonObject user, StubServer.Request request) {
        int coins = Integer.parseInt(request.text("coins"));
        int cents = Integer.parseInt(request.text("cents"));
        int rate = data.get("coinsPerCent").getAsInt();
        if (cents <= 0 || coins < cents * rate || coins > user.getAsJsonObject("principal").get("coinBalance").getAsInt()) {
            return fail(AUTH_FAIL, "Not enough coins");
        }
        book(user, "coinBalance", -cents * rate, "Exchange");
        book(user, "centBalance", cents, "Exchange");
        return ok(user.get("principal"));
    }

    /**
     * A purchase in the wallet's stores: the product's price in its costType ("coin" or "cent")
     * for its itemQuantity of itemType; coins and cents are booked, one of the stock is taken.
     */
    private Object payOrder(JsonObject user, StubServer.Request request) {
        JsonObject product = null;
        for (String store : new String[]{"clapCoinStore", "cashStore"}) {
            for (JsonElement item : data.getAsJsonObject("wallet").getAsJsonArray(store)) {
                if (item.getAsJsonObject().get("id").getAsString().equals(request.text("productId"))) product = item.getAsJsonObject();
            }
        }
        if (product == null || product.get("stock").getAsInt() <= 0) return fail(AUTH_FAIL, "Sold out");
        int price = product.get("discountPrice").getAsInt() == 0 ? product.get("price").getAsInt() : product.get("discountPrice").getAsInt();
        String costType = product.get("costType").getAsString(), itemType = product.get("itemType").getAsString();
        String balance = "coin".equals(costType) ? "coinBalance" : "centBalance";
        if (Integer.parseInt(request.text("costQuantity")) != price) return fail(AUTH_FAIL, "The price has changed");
        if (price > user.getAsJsonObject("principal").get(balance).getAsInt()) return fail(AUTH_FAIL, "Not enough balance");
        int quantity = product.get("itemQuantity").getAsInt();
        book(user, balance, -price, "Store " + product.get("name").getAsString());
        if ("coin".equals(itemType) || "cent".equals(itemType)) {
            book(user, "coin".equals(itemType) ? "coinBalance" : "centBalance", quantity, "Store " + product.get("name").getAsString());
        }
        product.addProperty("stock", product.get("stock").getAsInt() - 1);
        JsonObject order = object("costQuantity", price, "costType", costType, "itemId", product.get("itemId").getAsInt(),
                "itemQuantity", quantity, "itemType", itemType, "productId", product.get("id").getAsInt(),
                "userid", user.getAsJsonObject("principal").get("userid").getAsInt());
        return ok(object("order", order, "product", product, "nextProduct", product));
    }

    /**
     * The coin fund: each fund of the data file, with the caller's order in it (amount, purchase
     * time, orderId; dif the milliseconds until it can be received) or amount 0 when none.
     */
    private JsonArray funds(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement fund : data.getAsJsonArray("funds")) {
            JsonObject content = fund.getAsJsonObject().deepCopy();
            content.add("dif", new JsonPrimitive(0));
            for (String field : new String[]{"amount", "purchaseTime", "receiveDay", "orderId"}) content.addProperty(field, 0);
            JsonObject order = user.getAsJsonObject("funds").getAsJsonObject(content.get("fundId").getAsString());
            if (order != null) {
                order.entrySet().forEach(e -> content.add(e.getKey(), e.getValue()));
                long end = order.get("purchaseTime").getAsLong() + content.get("closedPeriod").getAsLong() * 86_400_000L;
                content.addProperty("receiveDay", end);
                content.addProperty("dif", Math.max(0, end - System.currentTimeMillis()));
            }
            list.add(content);
        }
        return list;
    }

    /** The caller's fund whose field (fundId, orderId) has the value, or null. */
    private JsonObject fund(JsonObject user, String field, String value) {
        for (JsonElement fund : funds(user)) {
            if (fund.getAsJsonObject().get(field).getAsString().equals(value)) return fund.getAsJsonObject();
        }
        return null;
    }

    /** Buys units of a fund the caller holds none of: their price in coins is booked off. */
    private Object fundPurchase(JsonObject user, StubServer.Request request) {
        JsonObject content = fund(user, "fundId", request.text("fundId"));
        int units = Integer.parseInt(request.text("units"));
        if (content == null || content.get("orderId").getAsInt() != 0 || units <= 0 || units > content.get("unitsPerUser").getAsInt()) {
            return fail(AUTH_FAIL, "This fund can't be bought");
        }
        int amount = units * content.get("unitPrice").getAsInt();
        if (amount > user.getAsJsonObject("principal").get("coinBalance").getAsInt()) return fail(AUTH_FAIL, "Not enough coins");
        book(user, "coinBalance", -amount, "Fund");
        user.getAsJsonObject("funds").add(request.text("fundId"), object("amount", amount,
                "purchaseTime", System.currentTimeMillis(), "orderId", nextOrderId.getAndIncrement()));
        return ok(fund(user, "fundId", request.text("fundId")));
    }

    /** Pays a fund out once its closed period has passed: the principal and its profit in coins. */
    private Object fundReceive(JsonObject user, StubServer.Request request) {
        JsonObject content = fund(user, "orderId", request.text("orderId"));
        if (content == null || content.get("orderId").getAsInt() == 0) return fail(AUTH_FAIL, "No such fund order");
        if (content.get("dif").getAsLong() > 0) return fail(AUTH_FAIL, "This fund can't be received yet");
        int principal = content.get("amount").getAsInt(), income = principal * content.get("profitRate").getAsInt() / 100;
        book(user, "coinBalance", principal + income, "Fund");
        user.getAsJsonObject("funds").remove(content.get("fundId").getAsString());
        return ok(object("income", income, "principal", principal, "fund", content));
    }

    /**
     * Scratches one of the caller's cards off: its prize and its sure reward are booked (type 0
     * coins, 1 dollars), and the card leaves the caller's unused cards.
     */
    private Object useCard(JsonObject user, String uscid) {
        for (JsonElement group : user.getAsJsonArray("cards")) {
            JsonArray cards = group.getAsJsonObject().getAsJsonArray("content");
            for (JsonElement card : cards) {
                JsonObject c = card.getAsJsonObject();
                if (!c.get("uscid").getAsString().equals(uscid)) continue;
                for (String[] reward : new String[][]{{"quantity", "quantity_type"}, {"default_reward", "default_reward_type"}}) {
                    boolean coins = c.get(reward[1]).getAsInt() == 0;
                    double amount = c.get(reward[0]).getAsDouble();
                    if (amount > 0) book(user, coins ? "coinBalance" : "centBalance", (int) Math.round(coins ? amount : amount * 100), "Scratch card");
                }
                cards.remove(card);
                if (cards.size() == 0) user.getAsJsonArray("cards").remove(group);
                return ok(true);
            }
        }
        return fail(AUTH_FAIL, "No such card");
    }

    /** Opens one content of a chest: its Clapcoins (reward type 1) are booked, its shards (type 3) kept; the content leaves the chest. */
    private Object openBox(JsonObject user, String openId) {
        for (JsonElement box : user.getAsJsonArray("boxes")) {
            JsonArray contents = box.getAsJsonObject().getAsJsonArray("content");
            for (JsonElement content : contents) {
                if (!content.getAsJsonObject().get("open_id").getAsString().equals(openId)) continue;
                for (JsonElement reward : content.getAsJsonObject().getAsJsonArray("rewards")) {
                    JsonObject r = reward.getAsJsonObject();
                    if (r.get("reward_type").getAsInt() == 1) book(user, "coinBalance", r.get("reward_quantity").getAsInt(), "Jamboree");
                    if (r.get("reward_type").getAsInt() == 3) listOf(user, "debris").add(r.get("reward_id"));
                }
                contents.remove(content);
                box.getAsJsonObject().addProperty("size", contents.size());
                if (contents.size() == 0) user.getAsJsonArray("boxes").remove(box);
                return ok(true);
            }
        }
        return fail(AUTH_FAIL, "No such chest");
    }

    /** Each raffle as the caller sees it: the last period drawn that the caller had tickets in and has not read yet (its winner in message), else the period running. */
    private JsonArray raffles(JsonObject user) {
        String me = principal(user).get("userid").getAsString();
        JsonArray list = new JsonArray();
        for (JsonObject raffle : raffles.values()) {
            synchronized (raffle) {
                draw(raffle);
                JsonObject shown = raffle.deepCopy(), tickets = raffle.getAsJsonObject("tickets");
                for (String kept : new String[]{"tickets", "draws", "freeTaken", "minutes"}) shown.remove(kept);
                shown.add("message", new JsonArray());
                for (JsonElement d : raffle.getAsJsonArray("draws")) {
                    JsonObject draw = d.getAsJsonObject();
                    if (!draw.getAsJsonObject("tickets").has(me) || listOf(user, "rafflesRead").contains(new JsonPrimitive(raffle.get("raffleid") + ":" + draw.get("period")))) continue;
                    tickets = draw.getAsJsonObject("tickets");
                    shown.add("curr_period", draw.get("period"));
                    shown.add("lottery_time", draw.getAsJsonObject("message").get("lottery_time"));
                    shown.getAsJsonArray("message").add(draw.get("message"));
                }
                int pool = 0;
                for (Map.Entry<String, JsonElement> t : tickets.entrySet()) pool += t.getValue().getAsInt();
                shown.addProperty("tickets_pool", pool);
                shown.addProperty("user_curr_period_tickets", tickets.has(me) ? tickets.get(me).getAsInt() : 0);
                shown.addProperty("user_obtain_free", listOf(raffle, "freeTaken").contains(new JsonPrimitive(me)) ? 1 : 0);
                list.add(shown);
            }
        }
        return list;
    }

    /** Draws each period whose time has come: each ticket is one chance to win its prize; the next period starts with no tickets. */
    private void draw(JsonObject raffle) {
        for (long time; (time = raffle.get("lottery_time").getAsLong()) <= System.currentTimeMillis(); ) {
            JsonObject tickets = raffle.getAsJsonObject("tickets");
            int pick = 0;
            for (Map.Entry<String, JsonElement> t : tickets.entrySet()) pick += t.getValue().getAsInt();
            pick = pick == 0 ? 0 : random.nextInt(pick);
            for (Map.Entry<String, JsonElement> t : tickets.entrySet()) {
                if ((pick -= t.getValue().getAsInt()) >= 0) continue;
                JsonObject winner = profiles.get(Integer.parseInt(t.getKey()));
                raffle.getAsJsonArray("draws").add(object("period", raffle.get("curr_period"), "tickets", tickets, "message",
                        object("period", raffle.get("curr_period"), "quantity_type", raffle.get("quantity_type"), "quantity", raffle.get("quantity"),
                                "userid", winner.get("userid"), "username", winner.get("nickname"), "headpic", winner.get("headpic"), "lottery_time", time, "words", "")));
                break;
            }
            raffle.addProperty("curr_period", raffle.get("curr_period").getAsInt() + 1);
            raffle.addProperty("lottery_time", time + (long) (raffle.get("minutes").getAsDouble() * 60_000));
            raffle.add("tickets", new JsonObject());
        }
    }

    /** Tickets of a raffle's running period: its free ones (once a user), or those bought (tickets) at its cost, cost_type 0 in Clapcoins, 1 in dollars. */
    private Object buyTickets(JsonObject user, StubServer.Request request, boolean free) {
        JsonObject raffle = raffles.get(Integer.parseInt(request.text("raffleid")));
        if (raffle == null) return fail(AUTH_FAIL, "No such raffle");
        String me = principal(user).get("userid").getAsString();
        synchronized (raffle) {
            draw(raffle);
            int count;
            if (free) {
                count = raffle.get("free_tickets").getAsInt();
                if (count <= 0 || listOf(raffle, "freeTaken").contains(new JsonPrimitive(me))) return fail(AUTH_FAIL, "No free tickets left");
                listOf(raffle, "freeTaken").add(me);
            } else {
                count = Integer.parseInt(request.text("tickets"));
                String balance = raffle.get("cost_type").getAsInt() == 0 ? "coinBalance" : "centBalance";
                int price = (int) Math.round(count * raffle.get("cost").getAsDouble() * (balance.equals("coinBalance") ? 1 : 100));
                if (count <= 0 || price > principal(user).get(balance).getAsInt()) return fail(AUTH_FAIL, "Not enough balance");
                book(user, balance, -price, "Raffle " + raffle.get("name").getAsString());
            }
            JsonObject tickets = raffle.getAsJsonObject("tickets");
            tickets.addProperty(me, (tickets.has(me) ? tickets.get(me).getAsInt() : 0) + count);
            return ok(true);
        }
    }

    /** A drawn period's result read by the caller; taking the reward (its winner only) also books the prize (quantity_type 0 Clapcoins, 1 dollars). */
    private Object readDraw(JsonObject user, StubServer.Request request, boolean reward) {
        JsonObject raffle = raffles.get(Integer.parseInt(request.text("raffleid")));
        String key = request.text("raffleid") + ":" + request.text("period");
        if (raffle == null || listOf(user, "rafflesRead").contains(new JsonPrimitive(key))) return fail(AUTH_FAIL, "No such draw");
        synchronized (raffle) {
            for (JsonElement d : raffle.getAsJsonArray("draws")) {
                JsonObject won = d.getAsJsonObject().getAsJsonObject("message");
                if (!won.get("period").getAsString().equals(request.text("period"))) continue;
                if (reward && won.get("userid").getAsInt() != principal(user).get("userid").getAsInt()) break;
                if (reward) {
                    boolean coins = won.get("quantity_type").getAsInt() == 0;
                    book(user, coins ? "coinBalance" : "centBalance", (int) Math.round(won.get("quantity").getAsDouble() * (coins ? 1 : 100)), "Raffle prize");
                }
                listOf(user, "rafflesRead").add(key);
                return ok(true);
            }
        }
        return fail(AUTH_FAIL, "No such draw");
    }

    /**
     * The gifts of the data file, each shard with the caller's count of it (my_num), each gift with
     * the shards it needs (debris_num, gift_debris_num), those the caller holds toward it (user_num)
     * and whether it can be exchanged (exchange 1, else 2); mine: only gifts the caller holds shards of.
     */
    private JsonArray gifts(JsonObject user, boolean mine) {
        JsonArray list = new JsonArray();
        for (JsonElement g : data.getAsJsonArray("gifts")) {
            JsonObject gift = g.getAsJsonObject().deepCopy();
            int needed = 0, held = 0, any = 0;
            for (JsonElement d : gift.getAsJsonArray("debris")) {
                JsonObject shard = d.getAsJsonObject();
                int count = 0;
                for (JsonElement id : listOf(user, "debris")) if (id.equals(shard.get("id"))) count++;
                shard.addProperty("my_num", count);
                needed += shard.get("exchange_num").getAsInt();
                held += Math.min(count, shard.get("exchange_num").getAsInt());
                any += count;
            }
            gift.addProperty("debris_num", needed);
            gift.addProperty("gift_debris_num", needed);
            gift.addProperty("user_num", held);
            gift.addProperty("exchange", held == needed ? 1 : 2);
            if (!mine || any > 0) list.add(gift);
        }
        return list;
    }

    /** A gift whose shards the caller holds all of: they are spent, and the exchange is listed as processing. */
    private Object exchangeGift(JsonObject user, String giftId) {
        for (JsonElement g : gifts(user, true)) {
            JsonObject gift = g.getAsJsonObject();
            if (!gift.get("gift_id").getAsString().equals(giftId) || gift.get("exchange").getAsInt() != 1) continue;
            for (JsonElement d : gift.getAsJsonArray("debris")) {
                for (int n = d.getAsJsonObject().get("exchange_num").getAsInt(); n > 0; n--) listOf(user, "debris").remove(d.getAsJsonObject().get("id"));
            }
            listOf(user, "giftExchanges").add(object("code", "GIFT" + nextOrderId.getAndIncrement(), "create_time", System.currentTimeMillis(),
                    "exchange_name", "Processing", "exchange_status", 0, "gift_id", gift.get("gift_id"), "gift_title", gift.get("gift_title"),
                    "gift_cover_pic", gift.get("gift_cover_pic"), "gift_spare_pic", gift.get("gift_spare_pic")));
            return ok(true);
        }
        return fail(AUTH_FAIL, "Not enough shards for this gift");
    }

    /** The caller's content income: the settlements of the data file's user, each with the user's id. */
    private static JsonArray incomeRecords(JsonObject user) {
        JsonObject principal = user.getAsJsonObject("principal");
        JsonArray records = principal.has("incomeRecords") ? principal.getAsJsonArray("incomeRecords").deepCopy() : new JsonArray();
        records.forEach(r -> r.getAsJsonObject().add("userId", principal.get("userid")));
        return records;
    }

    /** The content income's totals: all of it, this month's, today's and yesterday's. */
    private static JsonObject incomeSummary(JsonObject user) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd"), month = new SimpleDateFormat("yyyy-MM");
        long now = System.currentTimeMillis();
        String today = day.format(new Date(now)), yesterday = day.format(new Date(now - 86_400_000L));
        int total = 0, monthIn = 0, todayIn = 0, yesterdayIn = 0;
        for (JsonElement r : incomeRecords(user)) {
            int income = r.getAsJsonObject().get("settleIncome").getAsInt();
            Date time = new Date(r.getAsJsonObject().get("settleTime").getAsLong());
            total += income;
            if (month.format(time).equals(month.format(new Date(now)))) monthIn += income;
            if (day.format(time).equals(today)) todayIn += income;
            if (day.format(time).equals(yesterday)) yesterdayIn += income;
        }
        return object("userId", user.getAsJsonObject("principal").get("userid"), "totalIn", total, "monthIn", monthIn,
                "todayIn", todayIn, "yesterdayIn", yesterdayIn, "createTime", 0, "updateTime", now);
    }

    /**
     * What the caller's videos (those not deleted) earned since the caller last asked (from the start, the first time):
     * a Clapcoin for each clap (clapOffline) and each view (heatOffline). The v1 client reads the
     * bare fields, the newer one the envelope's data: the answer carries both.
     */
    private Object offlineIncome(JsonObject user) {
        String me = principal(user).get("userid").getAsString();
        long since = user.has("offlineSince") ? user.get("offlineSince").getAsLong() : 0, views = 0;
        int claps = 0;
        for (JsonObject clap : clapsGiven) {
            JsonObject video = videos.get(clap.get("sourceId").getAsString());
            if (clap.get("time").getAsLong() > since && !deleted(video) && me.equals(video.get("authorIdOrUserOpenId").getAsString())) claps++;
        }
        if (!user.has("offlineViews")) user.add("offlineViews", new JsonObject()); // each video's views when last asked
        JsonObject seen = user.getAsJsonObject("offlineViews");
        for (JsonObject video : listed()) {
            if (!me.equals(video.get("authorIdOrUserOpenId").getAsString())) continue;
            String id = video.get("sourceId").getAsString();
            views += video.get("viewNum").getAsLong() - (seen.has(id) ? seen.get(id).getAsLong() : 0);
            seen.add(id, video.get("viewNum"));
        }
        JsonObject income = object("clapOffline", claps, "heatOffline", views);
        user.addProperty("offlineSince", System.currentTimeMillis());
        JsonObject answer = ok(income);
        income.entrySet().forEach(e -> answer.add(e.getKey(), e.getValue()));
        return answer;
    }

    /** The mobile operators of a country (ISO code) that top-ups can go to. */
    private JsonArray operators(String country) {
        JsonElement list = data.getAsJsonObject("prepaidOperators").get(country);
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    /** A cash-out of cents by one channel (type); it stays "processing" (status 0) in the history. */
    private Object withdraw(JsonObject user, StubServer.Request request) {
        int cents = Integer.parseInt(request.text("cents"));
        if (cents <= 0 || cents > user.getAsJsonObject("principal").get("centBalance").getAsInt()) {
            return fail(AUTH_FAIL, "Not enough balance");
        }
        if (!request.text("mobileNumber").isEmpty()) {
            // a mobile top-up: the operator must serve the number's country; the number is kept for the next top-up
            JsonObject phone = object("callingCode", request.text("callingCode"), "countryCode", request.text("countryCode"),
                    "number", request.text("mobileNumber"), "operatorId", request.text("operatorId"));
            boolean served = false;
            for (JsonElement operator : operators(request.text("countryCode"))) {
                served |= operator.getAsJsonObject().get("id").getAsString().equals(request.text("operatorId"));
            }
            if (!served) return fail(AUTH_FAIL, "Unsupported mobile service provider");
            user.getAsJsonArray("phones").remove(phone);
            user.getAsJsonArray("phones").add(phone);
        }
        int fee = 0;
        if ("GIFTCARD".equals(request.text("type"))) {
            // a gift card of the data file's: its fee is booked with its cents
            JsonObject card = null;
            for (JsonElement c : data.getAsJsonObject("otherPayInfo").getAsJsonArray("giftcard")) {
                if (c.getAsJsonObject().get("id").getAsString().equals(request.text("id"))) card = c.getAsJsonObject();
            }
            if (card == null || card.get("cents").getAsInt() != cents) return fail(AUTH_FAIL, "No such gift card");
            fee = card.get("fee").getAsInt();
            if (cents + fee > user.getAsJsonObject("principal").get("centBalance").getAsInt()) return fail(AUTH_FAIL, "Not enough balance");
        }
        book(user, "centBalance", -cents - fee, "Withdraw " + request.text("type"));
        long now = System.currentTimeMillis();
        user.getAsJsonArray("withdrawals").add(object("type", request.text("type"), "cents", cents,
                "orderId", nextOrderId.getAndIncrement(), "centsForFee", fee, "status", 0, "failureType", 0,
                "expedited", 0, "startTime", now, "expediteUnlockedAt", now, "updateTime", now));
        return ok(true);
    }

    private JsonObject newUser(StubServer.Request request) {
        return newUser(request.text("areaCode"), request.text("phone"));
    }

    private JsonObject newUser(String areaCode, String phone) {
        JsonObject principal = data.getAsJsonObject("newUser").deepCopy();
        int id = nextUserId.getAndIncrement();
        principal.addProperty("userid", id);
        principal.addProperty("code", Integer.toString(id, 36).toUpperCase());
        principal.addProperty("areacode", areaCode);
        principal.addProperty("phone", phone);
        principal.addProperty("regtime", System.currentTimeMillis());
        profiles.put(id, principal);
        JsonObject user = new JsonObject();
        user.add("principal", principal);
        user.addProperty("isSignUp", true);
        user.add("redeemed", new JsonArray());
        user.add("channels", new JsonArray());
        user.add("ledger", new JsonArray());
        user.add("withdrawals", new JsonArray());
        user.add("funds", new JsonObject());
        user.add("phones", new JsonArray());
        user.add("payerMax", new JsonObject());
        // the scratch cards that a new user starts with, each with an id of its own
        JsonArray cards = data.getAsJsonArray("scratchCards").deepCopy();
        cards.forEach(group -> group.getAsJsonObject().getAsJsonArray("content")
                .forEach(card -> card.getAsJsonObject().addProperty("uscid", nextOrderId.getAndIncrement())));
        user.add("cards", cards);
        // and the jamboree chests, each content with an id of its own
        JsonArray boxes = data.getAsJsonArray("boxes").deepCopy();
        boxes.forEach(box -> box.getAsJsonObject().getAsJsonArray("content")
                .forEach(content -> content.getAsJsonObject().addProperty("open_id", nextOrderId.getAndIncrement())));
        user.add("boxes", boxes);
        user.add("chests", data.getAsJsonObject("rewardList").get("treasureChest").deepCopy());
        return user;
    }

    /** Opens one of the user's chests of a type: its rewards (backend.json's "chestRewards") are booked. */
    private Object openChest(JsonObject user, String type) {
        for (JsonElement chest : user.getAsJsonArray("chests")) {
            JsonObject c = chest.getAsJsonObject();
            if (c.get("type").getAsString().equals(type) && c.get("num").getAsInt() > 0) {
                c.addProperty("num", c.get("num").getAsInt() - 1);
                JsonArray rewards = data.getAsJsonObject("chestRewards").getAsJsonArray(type);
                for (JsonElement reward : rewards) {
                    book(user, "coinBalance", reward.getAsJsonObject().get("quantity").getAsInt(), "Treasure chest");
                }
                return ok(object("rewards", rewards));
            }
        }
        return fail(AUTH_FAIL, "No chest to open");
    }

    /** The profile form after a first sign-in (PerfectInfoApi.userUpdate). */
    private Object completeProfile(JsonObject user, StubServer.Request request) {
        JsonObject principal = user.getAsJsonObject("principal");
        principal.addProperty("nickname", request.text("nickname"));
        principal.addProperty("username", request.text("nickname"));
        principal.addProperty("headpic", request.text("avatar"));
        principal.addProperty("countryCode2", request.text("countryCode2"));
        principal.addProperty("gender", Integer.parseInt(request.text("gender")));
        user.addProperty("isSignUp", false);
        return ok(true);
    }

    /** One field of the profile, chosen by utype (UserCenterConstant). */
    private Object editProfile(JsonObject user, StubServer.Request request) {
        JsonObject principal = user.getAsJsonObject("principal");
        String content = request.text("update_content");
        switch (request.text("utype")) {
            case "1": principal.addProperty("birthday", Long.parseLong(content) * 1000); break;
            case "2": principal.addProperty("phone", content); break;
            case "3": principal.addProperty("email", content); break;
            case "5": principal.addProperty("headpic", content); break;
            case "8": principal.addProperty("gender", Integer.parseInt(content)); break;
            case "9": principal.addProperty("paypal_email",
                    JsonParser.parseString(content).getAsJsonObject().get("email").getAsString()); break;
            case "10": principal.addProperty("nickname", content); principal.addProperty("username", content); break;
            case "12": principal.addProperty("introduction", content); break;
            default: break;
        }
        return ok(principal);
    }

    /** Runs the answer for the user whose token the call carries; an unknown token logs out. */
    /**
     * The notification centre's page: the first clap-team notice and a page of the others (the
     * data file's notifications), each with the caller's claim status: 0 no reward, 1 to claim,
     * 2 claimed.
     */
    private Object notificationPage(JsonObject user, StubServer.Request request) {
        JsonArray all = notifications(user, "notifications");
        JsonArray clapteam = notifications(user, "clapteamNotifications");
        JsonArray firstClapteam = new JsonArray();
        if (clapteam.size() > 0) firstClapteam.add(clapteam.get(0));
        return ok(object("clapteam", object("content", firstClapteam, "lastId", lastId(clapteam), "page", 1, "size", 1),
                "others", page(all, request, "lastId", lastId(all))));
    }

    private Object clapteamPage(JsonObject user, StubServer.Request request) {
        return ok(page(notifications(user, "clapteamNotifications"), request));
    }

    private JsonObject page(JsonArray all, StubServer.Request request, Object... more) {
        int page = Math.max(1, Integer.parseInt(request.text("page")));
        int size = Math.max(1, Integer.parseInt(request.text("size")));
        JsonArray content = new JsonArray();
        int unclaimed = 0;
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getAsJsonObject().get("claimStatus").getAsInt() == 1) unclaimed++;
            if (i >= (page - 1) * size && i < page * size) content.add(all.get(i));
        }
        JsonObject answer = object("content", content, "page", page, "size", size, "unclaimedNum", unclaimed);
        for (int i = 0; i < more.length; i += 2) answer.add((String) more[i], new com.google.gson.Gson().toJsonTree(more[i + 1]));
        return answer;
    }

    private static int lastId(JsonArray notifications) {
        int last = 0;
        for (JsonElement n : notifications) last = Math.max(last, n.getAsJsonObject().get("messageId").getAsInt());
        return last;
    }

    /** The data file's list under key, newest first, with the caller's claim status of each. */
    private JsonArray notifications(JsonObject user, String key) {
        JsonArray claimed = listOf(user, "claimedNotifications");
        JsonArray answer = new JsonArray();
        for (JsonElement n : data.getAsJsonArray(key)) {
            JsonObject notification = n.getAsJsonObject().deepCopy();
            boolean reward = notification.getAsJsonArray("reward").size() > 0;
            notification.addProperty("claimStatus", !reward ? 0 : claimed.contains(notification.get("messageId")) ? 2 : 1);
            answer.add(notification);
        }
        return answer;
    }

    /**
     * Claims one notification by its id, or all of one list by its key: each unclaimed reward is
     * added to the caller's coins, cents or chests and comes back in items.
     */
    private Object claimNotifications(JsonObject user, String which) {
        JsonArray items = new JsonArray();
        JsonArray claimed = listOf(user, "claimedNotifications");
        JsonObject principal = user.getAsJsonObject("principal");
        for (String key : new String[]{"notifications", "clapteamNotifications"}) {
            for (JsonElement n : notifications(user, key)) {
                JsonObject notification = n.getAsJsonObject();
                if (notification.get("claimStatus").getAsInt() != 1
                        || !(which.equals(key) || which.equals(notification.get("messageId").getAsString()))) continue;
                claimed.add(notification.get("messageId"));
                for (JsonElement r : notification.getAsJsonArray("reward")) {
                    String type = r.getAsJsonObject().get("itemType").getAsString();
                    String field = "coin".equals(type) ? "coinBalance" : "cent".equals(type) ? "centBalance" : "treasureChestNum";
                    principal.addProperty(field, principal.get(field).getAsInt() + r.getAsJsonObject().get("itemQuantity").getAsInt());
                    items.add(r);
                }
            }
        }
        boolean batch = which.equals("notifications") || which.equals("clapteamNotifications");
        return items.size() == 0 && !batch ? fail(AUTH_FAIL, "Nothing to claim") : ok(object("items", items));
    }

    /** Users (other than the caller) whose Clap ID or nickname holds the keyword; status -1 marks one that may be added. */
    private Object searchUsers(JsonObject user, String keyword) {
        JsonArray answer = new JsonArray();
        String key = keyword.trim().toLowerCase();
        if (key.isEmpty()) return ok(answer);
        for (JsonObject other : new java.util.LinkedHashSet<>(usersByToken.values())) {
            JsonObject principal = other.getAsJsonObject("principal");
            if (other == user || !(principal.get("code").getAsString().toLowerCase().contains(key)
                    || principal.get("nickname").getAsString().toLowerCase().contains(key))) continue;
            JsonElement id = principal.get("userid");
            int status = listOf(user, "friends").contains(id) ? 1 : listOf(other, "friendRequests").contains(principal(user).get("userid")) ? 0 : -1;
            answer.add(friend(other, status));
        }
        return ok(answer);
    }

    private Object friendList(JsonObject user, String key) {
        JsonArray answer = new JsonArray();
        for (JsonElement id : listOf(user, key)) {
            JsonObject other = userById(id.getAsInt());
            if (other != null) answer.add(friend(other, "friends".equals(key) ? 1 : 0));
        }
        return ok(answer);
    }

    /** Joins the Clap Team of the user whose Clapcode this is, once, for the join reward. */
    private Object joinTeam(JsonObject user, String code) {
        JsonObject principal = principal(user);
        if (principal.has("related_user_code")) return fail(AUTH_FAIL, "You are already in a Clap Team");
        for (JsonObject p : profiles.values()) {
            if (!code.equalsIgnoreCase(p.get("code").getAsString()) || p == principal) continue;
            principal.addProperty("related_user_code", p.get("code").getAsString());
            book(user, "coinBalance", CLAPTEAM_JOIN_COINS, "Clap Team");
            return ok(true);
        }
        return fail(AUTH_FAIL, "Clapcode Error");
    }

    /** The signed-in users who joined this user's Clap Team with their Clapcode. */
    private List<JsonObject> teamOf(JsonObject user) {
        List<JsonObject> team = new java.util.ArrayList<>();
        for (JsonObject other : new java.util.LinkedHashSet<>(usersByToken.values())) {
            JsonElement code = principal(other).get("related_user_code");
            if (code != null && code.getAsString().equals(principal(user).get("code").getAsString())) team.add(other);
        }
        return team;
    }

    /** The recruiter's record of one kind ("wakeups": member to day woken, "rewardsTaken": member to count). */
    private static JsonObject teamState(JsonObject user, String key) {
        if (!user.has(key)) user.add(key, new JsonObject());
        return user.getAsJsonObject(key);
    }

    /** UserAllMemberBean: a member's days browsed, whether browsed or woken today, and the rewards earned and not yet taken. */
    private static JsonObject teamMember(JsonObject user, JsonObject member) {
        JsonObject p = principal(member);
        String id = p.get("userid").getAsString();
        int days = listOf(member, "activeDays").size();
        int taken = teamState(user, "rewardsTaken").has(id) ? teamState(user, "rewardsTaken").get(id).getAsInt() : 0;
        JsonElement woken = teamState(user, "wakeups").get(id);
        return object("userid", p.get("userid"), "nickName", p.get(p.get("nickname").getAsString().isEmpty() ? "username" : "nickname"),
                "avator", p.get("headpic"), "activeDays", days, "activeToday", listOf(member, "activeDays").contains(new JsonPrimitive(today())),
                "wakeupToday", woken != null && woken.getAsString().equals(today()), "condition", TEAM_ACTIVE_DAYS, "count", days,
                "coinReward", TEAM_REWARD_COINS, "cashReward", 0, "rewardId", taken, "rewardNum", days >= TEAM_ACTIVE_DAYS ? Math.max(0, 1 - taken) : 0);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * UserRankingBean: today's Clapcoin board, every signed-in user by coin balance (highest first) with
     * the caller's own row, and the rules, prize pool and yesterday's winners of the data file.
     */
    private Object leaderboard(JsonObject user) {
        List<JsonObject> ranked = new java.util.ArrayList<>(new java.util.LinkedHashSet<>(usersByToken.values()));
        ranked.sort((a, b) -> principal(b).get("coinBalance").getAsInt() - principal(a).get("coinBalance").getAsInt());
        JsonArray list = new JsonArray();
        int mine = 0;
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject p = principal(ranked.get(i));
            if (ranked.get(i) == user) mine = i + 1;
            list.add(object("userid", p.get("userid"), "username", p.get(p.get("nickname").getAsString().isEmpty() ? "username" : "nickname"), "headpic", p.get("headpic"),
                    "quantity", p.get("coinBalance"), "ranking", i + 1, "reward_quantity", 0, "reward_type", 1,
                    "date", System.currentTimeMillis()));
        }
        JsonObject board = data.getAsJsonObject("leaderboard").deepCopy();
        board.add("list", list);
        board.add("my", object("quantity", principal(user).get("coinBalance"), "ranking", mine));
        return ok(board);
    }

    /** Deletes the caller's account: its sign-ins and tokens no longer work, and its number signs up anew. */
    private Object deleteAccount(JsonObject user) {
        accounts.values().removeIf(u -> u == user);
        usersByToken.values().removeIf(u -> u == user);
        profiles.remove(principal(user).get("userid").getAsInt());
        return ok("");
    }

    /** The users who follow the caller (followers) or whom the caller follows, with whether the caller follows each. */
    private Object relations(JsonObject user, boolean followers) {
        int me = principal(user).get("userid").getAsInt();
        JsonArray content = new JsonArray();
        for (JsonObject p : profiles.values()) {
            int id = p.get("userid").getAsInt();
            if (id == me || !(followers ? follows(id, me) : follows(me, id))) continue;
            content.add(object("userid", id, "nickName", p.get("nickname"), "avator", p.get("headpic"),
                    "introduction", p.get("introduction"), "followStatus", follows(me, id)));
        }
        return ok(object("total", content.size(), "content", content));
    }

    /**
     * The v1 lists: a page (pagenum from 1, pagesize) of the users who follow target_userid (fans) or
     * whom it follows, each with status 1 when the caller follows them.
     */
    private Object relationPage(JsonObject user, StubServer.Request request, boolean fans) {
        int me = principal(user).get("userid").getAsInt();
        int target = Integer.parseInt(request.text("target_userid"));
        int size = Integer.parseInt(request.text("pagesize"));
        int from = (Integer.parseInt(request.text("pagenum")) - 1) * size;
        JsonArray page = new JsonArray();
        int index = 0;
        for (JsonObject p : profiles.values()) {
            int id = p.get("userid").getAsInt();
            if (id == target || !(fans ? follows(id, target) : follows(target, id))) continue;
            if (index++ < from || page.size() >= size) continue;
            page.add(object("userid", id, "nickname", p.get("nickname"), "headpic", p.get("headpic"), "gender", p.get("gender"),
                    "introduction", p.get("introduction"), "status", follows(me, id) ? 1 : 0));
        }
        return ok(page);
    }

    /** A friend request to the target, or (agree) taking the target's request: both become friends. */
    private Object befriend(JsonObject user, String target, boolean agree) {
        JsonObject other = userById(Integer.parseInt(target));
        if (other == null || other == user) return fail(AUTH_FAIL, "No such user");
        JsonPrimitive me = new JsonPrimitive(principal(user).get("userid").getAsInt());
        JsonPrimitive them = new JsonPrimitive(Integer.parseInt(target));
        synchronized (other) {
            if (!agree) {
                if (!listOf(other, "friendRequests").contains(me) && !listOf(other, "friends").contains(me)) listOf(other, "friendRequests").add(me);
                return ok(true);
            }
            if (!listOf(user, "friendRequests").remove(them)) return fail(AUTH_FAIL, "No request from this user");
            listOf(user, "friends").add(them);
            listOf(other, "friends").add(me);
        }
        return ok(true);
    }

    private Object unfriend(JsonObject user, String target) {
        JsonObject other = userById(Integer.parseInt(target));
        JsonPrimitive them = new JsonPrimitive(Integer.parseInt(target));
        if (other == null || !listOf(user, "friends").remove(them)) return ok(false);
        synchronized (other) {
            listOf(other, "friends").remove(new JsonPrimitive(principal(user).get("userid").getAsInt()));
        }
        return ok(true);
    }

    private List<JsonObject> listenersOf(JsonObject user) {
        return listeners.getOrDefault(principal(user).get("userid").getAsString(), List.of());
    }

    private JsonObject userById(int id) {
        for (JsonObject user : usersByToken.values()) {
            if (principal(user).get("userid").getAsInt() == id) return user;
        }
        return null;
    }

    private JsonObject emotionPack(String id) {
        for (JsonElement p : data.getAsJsonArray("emotionPacks")) {
            if (p.getAsJsonObject().get("id").getAsString().equals(id)) return p.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject principal(JsonObject user) {
        return user.getAsJsonObject("principal");
    }

    private static JsonObject friend(JsonObject user, int status) {
        JsonObject principal = principal(user);
        JsonObject friend = object("status", status, "content", "", "bytype", 1);
        for (String field : new String[]{"userid", "username", "nickname", "code", "headpic", "gender"}) {
            friend.add(field, principal.get(field));
        }
        return friend;
    }

    /** A list kept on the user, made empty on first use. */
    private static JsonArray listOf(JsonObject user, String key) {
        if (!user.has(key)) user.add(key, new JsonArray());
        return user.getAsJsonArray(key);
    }

    private Object withUser(StubServer.Request request, Function<JsonObject, Object> answer) {
        JsonObject user = caller(request);
        return user == null ? fail(EXIT_LOGON, "Please sign in again") : answerFor(user, answer);
    }

    /** As withUser, for the newer APIs: their errors are an HTTP 555 whose code 10009 logs out. */
    private Object withCaller(StubServer.Request request, Function<JsonObject, Object> answer) {
        JsonObject user = caller(request);
        return user == null ? new Refusal(555, fail(AUTH_FAIL, "Please sign in again")) : answerFor(user, answer);
    }

    private Map<Integer, JsonObject> blocked(long groupId) {
        return blocked.computeIfAbsent(groupId, g -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    private Set<Integer> admins(long groupId) {
        return admins.computeIfAbsent(groupId, g -> ConcurrentHashMap.newKeySet());
    }

    private JsonArray blockedWords(long groupId) {
        return blockedWords.computeIfAbsent(groupId, g -> new JsonArray());
    }

    private JsonArray questionPrices(long groupId) {
        return questionPrices.computeIfAbsent(groupId, g -> data.getAsJsonArray("questionPrices").deepCopy());
    }

    private JsonObject caller(StubServer.Request request) {
        String token = request.header("token");
        return usersByToken.get(token.isEmpty() ? request.text("token") : token);
    }

    private static Object answerFor(JsonObject user, Function<JsonObject, Object> answer) {
        synchronized (user) {
            return answer.apply(user);
        }
    }

    /** The user's video medal, first the data file's starting one. */
    private JsonObject medal(JsonObject user) {
        if (!user.has("medal")) user.add("medal", data.getAsJsonObject("medal").deepCopy());
        return user.getAsJsonObject("medal");
    }

    private JsonObject clapteamMedal(JsonObject user) {
        Set<String> team = new HashSet<>();
        teamOf(user).forEach(member -> team.add(principal(member).get("userid").getAsString()));
        long claps = clapsGiven.stream().filter(c -> team.contains(c.get("userId").getAsString())).count();
        int perLevel = data.getAsJsonObject("clapteamMedal").get("claps").getAsInt();
        int level = user.has("clapteamLevel") ? user.get("clapteamLevel").getAsInt() : 1;
        long next = (long) level * perLevel;
        return object("level", level, "medalLevel", level, "totalValue", claps, "ifMax", false, "canGradeNum", Math.max(0, claps / perLevel + 1 - level),
                "progressBar", object("nextGrandTotal", next, "progress", Math.min(1.0, (double) claps / next), "nextLevel", level + 1,
                        "nextPrizeValue", Math.max(0, next - claps), "rewardNum", data.getAsJsonObject("clapteamMedal").get("rewardNum"), "rewardType", 1));
    }

    /** Watch time (ms) that the player reports fills the medal's bar (nextGrandTotal ms a level); a bar filled is one more upgrade to spend. */
    private JsonObject addWatchTime(JsonObject user, long watched) {
        JsonObject medal = medal(user);
        JsonObject bar = medal.getAsJsonObject("progressBar");
        medal.addProperty("totalValue", medal.get("totalValue").getAsLong() + watched);
        double before = bar.get("progress").getAsDouble();
        double after = Math.min(1.0, before + (double) watched / bar.get("nextGrandTotal").getAsLong());
        bar.addProperty("progress", after);
        if (before < 1.0 && after >= 1.0) medal.addProperty("canGradeNum", medal.get("canGradeNum").getAsInt() + 1);
        return object("level", medal.get("level").getAsInt(), "enableUpgrade", medal.get("canGradeNum").getAsInt() > 0);
    }

    /** One level up while the medal has an upgrade to spend; the next level's bar starts empty. */
    private JsonObject upgradeMedal(JsonObject user) {
        JsonObject medal = medal(user);
        int canGrade = medal.get("canGradeNum").getAsInt();
        if (canGrade <= 0) return object("ifSuccess", false, "medalLevel", medal.get("medalLevel").getAsInt());
        int level = medal.get("level").getAsInt() + 1;
        medal.addProperty("level", level);
        medal.addProperty("medalLevel", level);
        medal.addProperty("canGradeNum", canGrade - 1);
        JsonObject bar = medal.getAsJsonObject("progressBar");
        bar.addProperty("nextLevel", level + 1);
        bar.addProperty("progress", 0);
        return object("ifSuccess", true, "medalLevel", level, "newPrivilege", false);
    }

    /** The user's privileges, first the data file's, with those that the data file gives this user in their place. */
    private JsonObject privileges(JsonObject user) {
        if (!user.has("privileges")) {
            JsonObject privileges = data.getAsJsonObject("privileges").deepCopy();
            if (principal(user).has("privileges")) principal(user).getAsJsonObject("privileges").entrySet().forEach(e -> privileges.add(e.getKey(), e.getValue().deepCopy()));
            user.add("privileges", privileges);
        }
        return user.getAsJsonObject("privileges");
    }

    /** A filled vote bar pays its income while the day's times last. */
    private JsonObject voteReward(JsonObject user) {
        JsonObject vote = privileges(user).getAsJsonObject("votePrivilegeConfig");
        int left = vote.get("remainingTimes").getAsInt();
        if (left <= 0) return object("ifSuccess", false, "remainTimes", 0);
        vote.addProperty("remainingTimes", left - 1);
        book(user, "coinBalance", vote.get("income").getAsInt(), "Vote reward");
        return object("ifSuccess", true, "remainTimes", left - 1);
    }

    /**
     * The piggy bank's claim: the coins that the full box holds (at most the user's content privilege's singleReward),
     * doubled for an ad watched, are booked while the day's dailyTotalReward lasts; the day's last claim sets ifMax.
     */
    private Object contentReward(JsonObject user, int held, boolean watchAd) {
        JsonObject config = privileges(user).getAsJsonObject("videoContentPrivilegeConfig");
        if (config == null || !privileges(user).get("ifNewProgress").getAsBoolean()) return new Refusal(555, fail(400, "No piggy bank"));
        if (!user.has("piggyBank") || !user.getAsJsonObject("piggyBank").get("day").getAsString().equals(today())) user.add("piggyBank", object("day", today(), "coins", 0));
        JsonObject day = user.getAsJsonObject("piggyBank");
        int multiple = watchAd ? 2 : 1, left = config.get("dailyTotalReward").getAsInt() - day.get("coins").getAsInt();
        int coins = Math.min(left, multiple * Math.min(held, config.get("singleReward").getAsInt()));
        if (coins <= 0) return new Refusal(555, fail(400, "Nothing to claim"));
        book(user, "coinBalance", coins, "Piggy bank");
        day.addProperty("coins", day.get("coins").getAsInt() + coins);
        config.addProperty("ifMax", coins == left);
        return object("rewardNum", coins, "multiple", multiple, "ifCrit", watchAd, "ableWatchAd", coins < left, "ifMax", coins == left);
    }

    static JsonObject ok(Object data) {
        JsonObject reply = envelope(SUCCESS, "success");
        reply.add("data", data instanceof JsonElement ? (JsonElement) data : new com.google.gson.Gson().toJsonTree(data));
        return reply;
    }

    static JsonObject fail(int code, String msg) {
        return envelope(code, msg);
    }

    private static JsonObject envelope(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.addProperty("date", System.currentTimeMillis());
        return reply;
    }

    private static JsonObject object(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], new com.google.gson.Gson().toJsonTree(pairs[i + 1]));
        }
        return o;
    }
}
