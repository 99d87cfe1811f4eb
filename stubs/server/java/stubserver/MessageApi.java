// Stand-in for the app's server: the shop's reviews (biz/waimai/comment/*), its order and system notices
// (biz/shop/msg/*), its chats with customers about orders (biz/waimai/msg/*) and its quick phrases
// (biz/waimai/phrase/*). State: the account's "comments", "notices", "chats" and "phrases"; sent images and
// voice messages are kept in State.uploads and served under /upload/.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Date;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

class MessageApi {
    private static final int PAGE = 10, MSG_PAGE = 10;

    static void register(StubServer s) {
        s.on("biz/waimai/comment/items", r -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : list(r.account, "comments")) {
                JsonObject c = e.getAsJsonObject();
                int score = c.get("score").getAsInt();
                boolean replied = !c.get("reply").getAsString().isEmpty();
                if (r.str("content").equals("2") && c.get("content").getAsString().isEmpty()) continue;
                String type = r.str("type");
                if (type.equals("2") && score < 4 || type.equals("3") && score > 2 || type.equals("4") && score != 3) continue;
                if (r.str("reply").equals("2") && !replied || r.str("reply").equals("3") && replied) continue;
                found.add(c);
            }
            return page(found, r, PAGE);
        });
        s.on("biz/waimai/comment/detail", r -> comment(r).deepCopy());
        s.on("biz/waimai/comment/reply", r -> {
            JsonObject c = comment(r);
            if (r.str("reply").trim().isEmpty()) throw new ApiError("1", "请输入回复内容");
            if (!c.get("reply").getAsString().isEmpty()) throw new ApiError("1", "该评价已回复");
            c.addProperty("reply", r.str("reply").trim());
            c.addProperty("reply_time", String.valueOf(System.currentTimeMillis() / 1000));
            r.message = "回复成功";
            return new JsonObject();
        });
        s.on("biz/shop/msg/items", r -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : list(r.account, "notices"))
                if (e.getAsJsonObject().get("type").getAsString().equals(r.str("type"))) found.add(e);
            JsonObject d = page(found, r, PAGE);
            String[] keys = {"odrmsg_count", "pijmsg_count", "tsumsg_count", "sysmsg_count"};
            for (int t = 1; t <= 4; t++) d.addProperty(keys[t - 1], String.valueOf(unread(r.account, String.valueOf(t))));
            return d;
        });
        s.on("biz/shop/msg/read", r -> {
            if (r.str("is_all").equals("1")) {
                if (!r.str("type").matches("[1-4]")) throw new ApiError("1", "消息类型不正确");
                for (JsonElement e : list(r.account, "notices"))
                    if (e.getAsJsonObject().get("type").getAsString().equals(r.str("type"))) e.getAsJsonObject().addProperty("is_read", "1");
            } else {
                JsonObject n = ShopApi.find(list(r.account, "notices"), "msg_id", r.str("msg_id"));
                if (n == null) throw new ApiError("1", "消息不存在");
                n.addProperty("is_read", "1");
            }
            r.message = "操作成功";
            return new JsonObject();
        });
        s.on("biz/waimai/msg/getmsgstatic", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : list(r.account, "chats")) {
                JsonObject chat = e.getAsJsonObject(), customer = chat.getAsJsonObject("customer"), row = new JsonObject();
                JsonArray msgs = chat.getAsJsonArray("messages");
                JsonObject last = msgs.get(msgs.size() - 1).getAsJsonObject();
                row.add("order_id", chat.get("order_id"));
                row.add("message_id", last.get("message_id"));
                row.add("uid", customer.get("uid"));
                row.add("shop_title", customer.get("nickname"));
                row.add("shop_logo", customer.get("face"));
                row.add("title", customer.get("nickname"));
                row.add("content", last.get("content"));
                String kind = last.get("msg_type").getAsString();
                row.addProperty("content_format", kind.equals("2") ? "[图片]" : kind.equals("3") ? "[语音]" : last.get("content").getAsString());
                row.add("dateline", last.get("dateline"));
                row.addProperty("dateline_label", label(last));
                row.add("is_read", chat.get("is_read"));
                row.add("type", last.get("type"));
                rows.add(row);
            }
            // the chat with the latest message first
            rows.sort(Comparator.comparingLong(row -> -row.get("dateline").getAsLong()));
            JsonArray sorted = new JsonArray();
            for (JsonObject row : rows) sorted.add(row);
            return page(sorted, r, PAGE);
        });
        s.on("biz/waimai/msg/getmsgdetail", r -> {
            JsonObject chat = chat(r), persons = new JsonObject(), d = new JsonObject();
            chat.addProperty("is_read", "1");
            persons.add("staff", chat.get("staff"));
            persons.add("member", chat.get("customer"));
            d.add("items", persons);
            return d;
        });
        s.on("biz/waimai/msg/getmsgitems", r -> {
            JsonObject chat = chat(r);
            JsonArray msgs = chat.getAsJsonArray("messages"), out = new JsonArray();
            int page = Math.max(1, r.data.has("page") ? r.data.get("page").getAsInt() : 1);
            // page 1 is the newest MSG_PAGE messages, page 2 the ones before them; each page oldest first
            int end = msgs.size() - (page - 1) * MSG_PAGE;
            for (int i = Math.max(0, end - MSG_PAGE); i < end; i++) {
                JsonObject m = msgs.get(i).getAsJsonObject(), item = new JsonObject(), content = new JsonObject();
                item.add("message_id", m.get("message_id"));
                item.add("type", m.get("type"));
                item.add("headimg", m.get("type").getAsString().equals("2") ? r.account.getAsJsonObject("shop").get("logo")
                        : chat.getAsJsonObject("customer").get("face"));
                item.addProperty("dateline_label", label(m));
                content.add("content", m.get("content"));
                content.add("msg_type", m.get("msg_type"));
                content.add("voice_length", m.get("voice_length"));
                item.add("content", content);
                out.add(item);
            }
            JsonObject d = new JsonObject();
            d.add("items", out);
            return d;
        });
        s.on("biz/waimai/msg/sendtextmsg", r -> {
            if (r.str("content").trim().isEmpty()) throw new ApiError("1", "请输入发送内容");
            return send(s, chat(r), "1", r.str("content"), "0");
        });
        s.on("biz/waimai/msg/sendimgmsg", r -> send(s, chat(r), "2", upload(s, r, "photo", ".jpg"), "0"));
        s.on("biz/waimai/msg/sendvoicemsg", r -> {
            if (!r.str("voice_length").matches("\\d+")) throw new ApiError("1", "语音时长不正确");
            return send(s, chat(r), "3", upload(s, r, "voice", ".mp3"), r.str("voice_length"));
        });
        s.on("biz/waimai/phrase/items", r -> {
            JsonObject d = new JsonObject();
            d.add("items", list(r.account, "phrases").deepCopy());
            return d;
        });
        s.on("biz/waimai/phrase/create", r -> {
            String text = r.str("text").trim();
            if (text.isEmpty()) throw new ApiError("1", "请输入常用语");
            JsonArray phrases = list(r.account, "phrases");
            for (JsonElement e : phrases)
                if (e.getAsJsonObject().get("text").getAsString().equals(text)) throw new ApiError("1", "常用语已存在");
            JsonObject p = new JsonObject();
            p.addProperty("id", String.valueOf(s.state().nextMessageId++));
            p.addProperty("text", text);
            p.addProperty("remark", "");
            phrases.add(p);
            r.message = "添加成功";
            return p.deepCopy();
        });
    }

    /** The account's list under key (accounts made after the seed start without one). */
    private static JsonArray list(JsonObject account, String key) {
        if (!account.has(key)) account.add(key, new JsonArray());
        return account.getAsJsonArray(key);
    }

    /** One page of a list ({page} from 1) as {items, total_count}. */
    private static JsonObject page(JsonArray all, Req r, int size) {
        int page = Math.max(1, r.data.has("page") ? r.data.get("page").getAsInt() : 1);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) items.add(all.get(i).deepCopy());
        JsonObject d = new JsonObject();
        d.add("items", items);
        d.addProperty("total_count", String.valueOf(all.size()));
        return d;
    }

    private static JsonObject comment(Req r) {
        JsonObject c = ShopApi.find(list(r.account, "comments"), "comment_id", r.str("comment_id"));
        if (c == null) throw new ApiError("1", "评价不存在");
        return c;
    }

    private static int unread(JsonObject account, String type) {
        int n = 0;
        for (JsonElement e : list(account, "notices")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("type").getAsString().equals(type) && m.get("is_read").getAsString().equals("0")) n++;
        }
        return n;
    }

    /** The chat of the order named by order_id. */
    private static JsonObject chat(Req r) {
        JsonObject c = ShopApi.find(list(r.account, "chats"), "order_id", r.str("order_id"));
        if (c == null) throw new ApiError("1", "订单不存在");
        return c;
    }

    /** Adds a message the shop sent (type "2"); answers it. */
    private static JsonObject send(StubServer s, JsonObject chat, String msgType, String content, String voiceLength) {
        JsonObject m = new JsonObject();
        m.addProperty("message_id", String.valueOf(s.state().nextMessageId++));
        m.addProperty("type", "2");
        m.addProperty("msg_type", msgType);
        m.addProperty("content", content);
        m.addProperty("voice_length", voiceLength);
        m.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
        chat.getAsJsonArray("messages").add(m);
        return m.deepCopy();
    }

    /** Stores the uploaded file part; returns the address it is served under. */
    private static String upload(StubServer s, Req r, String part, String ext) {
        byte[] bytes = r.files.get(part);
        if (bytes == null || bytes.length == 0) throw new ApiError("1", "请选择上传的文件");
        return s.state().upload(bytes, ext);
    }

    private static String label(JsonObject m) {
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(m.get("dateline").getAsLong() * 1000));
    }
}
