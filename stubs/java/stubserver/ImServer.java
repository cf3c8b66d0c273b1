/*
 * Stand-in for the app's chat server, which can't be had here. Not the real service: a plain
 * socket server on loopback (StubServer.HOST) that speaks the IM client's line protocol (com.zj.ccIm.core.ImConnection:
 * one JSON object a line). A client signs in ("auth"), joins groups ("join") and sends ("send");
 * each message sent to a group gets a server id and time and goes back to every member connected
 * to the group, the sender included. The groups that a user has joined, and a creator's own ClapHouse, are their sessions: the
 * server lists them ("sessions", with what describeGroup said of each group) when the user signs
 * in and when they join another. A live room's channel ("liveJoin"/"liveLeave" with its roomId)
 * hands each push to the room ("live", with the room's LiveInfoEn as "info") to its members.
 * A creator's room with one fan asks for that fan's messages in the group ("history").
 * Besides the connections it keeps the paid questions, which the back end lists. It asks the back
 * end who is an admin of a group (their sessions say role 2) and who is blocked there: a blocked
 * member's message goes to nobody, and the sender is told ("blocked" with its clientMsgId). The
 * diamonds of a paid question or gift are taken from the sender's balance on the back end.
 * ImServer.start(port) (0: any free port) returns the port; StubServer.start() starts it on the
 * port that the app's IM configuration names (StubServer.CHAT_PORT).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiConsumer;
import java.util.function.BiPredicate;

public final class ImServer {

    private static final Map<Integer, ServerSocket> servers = new ConcurrentHashMap<>();
    private static final Map<Long, Set<Member>> groups = new ConcurrentHashMap<>();
    private static final AtomicLong msgIds = new AtomicLong(1000);
    /** Each group's session fields (name, owner, logo), and the groups that each user has joined. */
    private static final Map<Long, JsonObject> groupInfo = new ConcurrentHashMap<>();
    private static final Map<Integer, Set<Long>> memberships = new ConcurrentHashMap<>();
    /** The members of each live room's channel, by room id. */
    private static final Map<Integer, Set<Member>> liveRooms = new ConcurrentHashMap<>();
    /** The paid questions asked in any group, newest first. */
    private static final List<JsonObject> questions = new CopyOnWriteArrayList<>();
    /** Every group message by its id, as last handed out. */
    private static final Map<Long, JsonObject> messages = new ConcurrentHashMap<>();
    /** The diamonds that each member (user id) spent in each group: paid questions and gifts paid in diamonds. */
    private static final Map<Long, Map<Integer, Integer>> spent = new ConcurrentHashMap<>();

    /** The back end's word on a member (user id) of a group (group id): blocked there by its creator or an admin; one of its admins. */
    static volatile BiPredicate<Long, Integer> blocked = (g, u) -> false;
    static volatile BiPredicate<Long, Integer> admin = (g, u) -> false;
    /** The back end's purse: takes the diamonds that a member (user id) pays for a message (a paid question, a gift paid in diamonds). */
    static volatile BiConsumer<Integer, Integer> pay = (u, d) -> { };
    /** The gifts that the back end offers (id, name, image), which a gift message names. */
    static volatile JsonArray gifts = new JsonArray();

    private ImServer() {
    }

    /**
     * Starts the server on port once per process (0: the one running, else any free port) and
     * returns its port; servers on several ports share the groups and rooms.
     */
    public static synchronized int start(int port) {
        if (port == 0 && !servers.isEmpty()) return servers.keySet().iterator().next();
        if (!servers.containsKey(port)) {
            ServerSocket server;
            try {
                server = new ServerSocket(port, 50, StubServer.HOST);
            } catch (IOException e) {
                throw new IllegalStateException("IM stand-in did not start", e);
            }
            servers.put(server.getLocalPort(), server);
            port = server.getLocalPort();
            daemon(() -> {
                while (!server.isClosed()) {
                    try {
                        Socket s = server.accept();
                        daemon(() -> serve(s));
                    } catch (IOException e) {
                        return;
                    }
                }
            });
        }
        return port;
    }

    /** Names a group (its session fields, such as groupName, ownerId and logo) for the session lists. */
    public static void describeGroup(long groupId, JsonObject info) {
        groupInfo.put(groupId, info);
    }

    /** The paid questions asked in a group, newest first; only one sender's when senderId is given. */
    static JsonArray questions(long groupId, String senderId) {
        JsonArray list = new JsonArray();
        for (JsonObject q : questions) {
            if (q.get("groupId").getAsLong() == groupId && (senderId.isEmpty() || q.getAsJsonObject("sender").get("senderId").getAsString().equals(senderId))) list.add(q);
        }
        return list;
    }

    /** The diamonds that each member (user id) spent in a group. */
    static Map<Integer, Integer> spent(long groupId) {
        return spent.getOrDefault(groupId, Map.of());
    }

    /** A group's message by its id, or null. */
    static JsonObject message(long groupId, long msgId) {
        JsonObject msg = messages.get(msgId);
        return msg != null && msg.get("groupId").getAsLong() == groupId ? msg : null;
    }

    /** Marks a message recalled (by userId in role: 0 its sender, 1 the creator, 2 an admin) and hands it to its group again. */
    static void recall(JsonObject msg, int role, int userId) {
        msg.addProperty("messageType", "system");
        msg.addProperty("systemMsgType", "recall");
        JsonObject ext = new JsonObject();
        ext.addProperty("revokeMsg", "{\"role\":" + role + ",\"userId\":" + userId + "}");
        msg.add("extContent", ext);
        JsonObject out = new JsonObject();
        out.addProperty("op", "message");
        out.add("msg", msg);
        for (Member m : groups.getOrDefault(msg.get("groupId").getAsLong(), Set.of())) m.send(out);
    }

    /** A group's last text messages (at most max), newest first. */
    static JsonArray lastTexts(long groupId, int max) {
        List<JsonObject> texts = messages.values().stream().filter(m -> m.get("groupId").getAsLong() == groupId && m.has("textContent") && !m.has("systemMsgType"))
                .sorted(java.util.Comparator.comparingLong(m -> -m.get("msgId").getAsLong())).collect(java.util.stream.Collectors.toList());
        JsonArray list = new JsonArray();
        texts.subList(0, Math.min(max, texts.size())).forEach(list::add);
        return list;
    }

    /** The groups that a user has joined. */
    static Set<Long> joined(int userId) {
        return memberships.getOrDefault(userId, Set.of());
    }

    /** The users who have joined a group. */
    public static List<Integer> members(long groupId) {
        List<Integer> members = new java.util.ArrayList<>();
        memberships.forEach((user, joined) -> {
            if (joined.contains(groupId)) members.add(user);
        });
        return members;
    }

    /** The users in a live room's channel. */
    public static List<Integer> liveMembers(int roomId) {
        List<Integer> members = new java.util.ArrayList<>();
        liveRooms.getOrDefault(roomId, Set.of()).forEach(m -> {
            if (m.user.has("userId")) members.add(m.user.get("userId").getAsInt());
        });
        return members;
    }

    /** Lists the sessions again to each connection of the user, whose role in a group changed. */
    static void relist(int userId) {
        groups.values().stream().flatMap(Set::stream).distinct()
                .filter(m -> m.user.has("userId") && m.user.get("userId").getAsInt() == userId).forEach(ImServer::sendSessions);
    }

    /** A push to a live room (LiveInfoEn: roomId, liveId, msgType, content): every member of the room's channel gets it. */
    static void toLiveRoom(JsonObject info) {
        JsonObject json = new JsonObject();
        json.addProperty("op", "live");
        json.add("info", info);
        for (Member m : liveRooms.getOrDefault(info.get("roomId").getAsInt(), Set.of())) m.send(json);
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "im-stand-in");
        t.setDaemon(true);
        t.start();
    }

    private static final class Member {
        final Writer out;
        JsonObject user = new JsonObject();

        Member(Writer out) {
            this.out = out;
        }

        synchronized void send(JsonObject json) {
            try {
                out.write(json + "\n");
                out.flush();
            } catch (IOException ignored) {
                // The member left; its reader ends it.
            }
        }
    }

    private static void serve(Socket s) {
        Member member = null;
        try (Socket socket = s; BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
            member = new Member(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                if (line.isBlank()) continue;
                JsonObject json = JsonParser.parseString(line).getAsJsonObject();
                switch (json.get("op").getAsString()) {
                    case "auth":
                        member.user = json;
                        sendSessions(member);
                        break;
                    case "join": {
                        long groupId = json.get("groupId").getAsLong();
                        groups.computeIfAbsent(groupId, g -> ConcurrentHashMap.newKeySet()).add(member);
                        if (member.user.has("userId") && memberships.computeIfAbsent(member.user.get("userId").getAsInt(),
                                u -> ConcurrentHashMap.newKeySet()).add(groupId)) {
                            sendSessions(member);
                        }
                        break;
                    }
                    case "liveJoin":
                        liveRooms.computeIfAbsent(json.get("roomId").getAsInt(), r -> ConcurrentHashMap.newKeySet()).add(member);
                        break;
                    case "liveLeave":
                        liveRooms.getOrDefault(json.get("roomId").getAsInt(), Set.of()).remove(member);
                        break;
                    case "live":
                        toLiveRoom(json.getAsJsonObject("info"));
                        break;
                    case "send":
                        deliver(member, json.getAsJsonObject("req"));
                        break;
                    case "history": {
                        // A creator's room with one fan: that fan's messages in the group, oldest first.
                        JsonObject out = new JsonObject();
                        out.addProperty("op", "history");
                        JsonArray list = new JsonArray();
                        messages.values().stream().filter(m -> m.get("groupId").equals(json.get("groupId")) && json.get("userId").equals(m.getAsJsonObject("sender").get("senderId")))
                                .sorted(java.util.Comparator.comparingLong(m -> m.get("msgId").getAsLong())).forEach(list::add);
                        out.add("msgs", list);
                        member.send(out);
                        break;
                    }
                    default:
                        break;
                }
            }
        } catch (IOException ignored) {
            // The client went away.
        } finally {
            for (Set<Member> members : groups.values()) members.remove(member);
            for (Set<Member> members : liveRooms.values()) members.remove(member);
        }
    }

    /** Lists the member's sessions: the groups they have joined, and a creator's own ClapHouse (the group with their user id). */
    private static void sendSessions(Member member) {
        if (!member.user.has("userId")) return;
        JsonArray sessions = new JsonArray();
        Set<Long> mine = new java.util.TreeSet<>(memberships.getOrDefault(member.user.get("userId").getAsInt(), Set.of()));
        if (groupInfo.containsKey(member.user.get("userId").getAsLong())) mine.add(member.user.get("userId").getAsLong());
        for (long groupId : mine) {
            JsonObject session = groupInfo.containsKey(groupId) ? groupInfo.get(groupId).deepCopy() : new JsonObject();
            session.addProperty("groupId", groupId);
            session.addProperty("role", admin.test(groupId, member.user.get("userId").getAsInt()) ? 2 : 0);
            sessions.add(session);
        }
        JsonObject out = new JsonObject();
        out.addProperty("op", "sessions");
        out.add("sessions", sessions);
        member.send(out);
    }

    /** Turns a send request into the group's message and hands it to the group's members. */
    private static void deliver(Member from, JsonObject req) {
        long groupId = req.get("groupId").getAsLong();
        if (from.user.has("userId") && blocked.test(groupId, from.user.get("userId").getAsInt())) {
            JsonObject out = new JsonObject();
            out.addProperty("op", "blocked");
            out.add("clientMsgId", req.get("clientMsgId"));
            from.send(out);
            return;
        }
        String type = req.get("msgType").getAsString();
        JsonObject msg = new JsonObject();
        msg.addProperty("clientMsgId", req.get("clientMsgId").getAsString());
        msg.addProperty("groupId", groupId);
        msg.addProperty("msgId", msgIds.incrementAndGet());
        msg.addProperty("sendTime", System.currentTimeMillis());
        msg.addProperty("messageType", "message");
        msg.addProperty("msgType", type);
        msg.addProperty("countryCode", "");
        msg.addProperty("ownerId", groupId); // a ClapHouse's group carries its creator's user id
        messages.put(msg.get("msgId").getAsLong(), msg);
        JsonObject sender = new JsonObject();
        sender.add("senderId", from.user.get("userId"));
        sender.add("senderName", from.user.get("userName"));
        sender.add("senderAvatar", from.user.get("avatar"));
        msg.add("sender", sender);
        if (req.has("replyMsg")) msg.add("replyMsg", req.get("replyMsg"));
        // the creator's reply to an open paid question of their ClapHouse answers it (status 1)
        for (JsonObject q : questions) if (req.has("replyMsgId") && from.user.has("userId") && groupId == from.user.get("userId").getAsLong()
                && q.get("msgId").getAsLong() == req.get("replyMsgId").getAsLong() && q.getAsJsonObject("questionContent").get("questionStatus").getAsInt() == 0)
            q.getAsJsonObject("questionContent").addProperty("questionStatus", 1);
        if (req.has("diamondNum") && req.get("diamondNum").isJsonPrimitive() && from.user.has("userId")) {
            spent.computeIfAbsent(groupId, g -> new ConcurrentHashMap<>()).merge(from.user.get("userId").getAsInt(), req.get("diamondNum").getAsInt(), Integer::sum);
            pay.accept(from.user.get("userId").getAsInt(), req.get("diamondNum").getAsInt());
        }
        switch (type) {
            case "text": {
                JsonObject text = new JsonObject();
                text.add("text", req.get("content"));
                msg.add("textContent", text);
                break;
            }
            case "img": {
                JsonObject img = new JsonObject();
                img.add("url", req.get("url"));
                img.add("width", req.get("width"));
                img.add("height", req.get("height"));
                msg.add("imgContent", img);
                break;
            }
            case "audio": {
                JsonObject audio = new JsonObject();
                audio.add("url", req.get("url"));
                audio.add("duration", req.get("duration"));
                msg.add("audioContent", audio);
                break;
            }
            case "emotion":
                msg.add("emotionMessage", req.get("emotionMessage"));
                break;
            case "gift": {
                // the gift named as the back end offers it, to the ClapHouse's creator
                JsonObject gift = req.getAsJsonObject("giftMessage");
                for (JsonElement g : gifts) {
                    if (!g.getAsJsonObject().get("id").equals(gift.get("giftId"))) continue;
                    gift.add("giftImage", g.getAsJsonObject().get("image"));
                    JsonObject name = new JsonObject();
                    name.addProperty("area", "CN");
                    name.add("name", g.getAsJsonObject().get("name"));
                    gift.add("multiLanguage", new JsonArray());
                    gift.getAsJsonArray("multiLanguage").add(name);
                }
                gift.addProperty("receiveUserId", groupId);
                gift.add("receiveUserName", groupInfo.getOrDefault(groupId, new JsonObject()).get("ownerName"));
                msg.add("giftMessage", gift);
                break;
            }
            case "question": {
                // A paid question to the creator: open (status 0) until answered, refused or past its two days.
                JsonObject text = new JsonObject();
                text.add("text", req.get("content"));
                JsonObject question = new JsonObject();
                question.add("questionId", msg.get("msgId"));
                question.add("textContent", text);
                question.addProperty("contentType", "text");
                question.add("diamond", req.get("diamondNum"));
                question.add("answerMsgType", req.get("answerMsgType"));
                question.addProperty("published", req.has("published") && req.get("published").getAsBoolean());
                question.addProperty("questionStatus", 0);
                question.add("sendTime", msg.get("sendTime"));
                question.addProperty("expireTime", msg.get("sendTime").getAsLong() + 48 * 3600 * 1000L);
                msg.add("questionContent", question);
                questions.add(0, msg);
                break;
            }
            default:
                break;
        }
        JsonObject out = new JsonObject();
        out.addProperty("op", "message");
        out.add("msg", msg);
        for (Member m : groups.getOrDefault(groupId, Set.of())) m.send(out);
    }
}
