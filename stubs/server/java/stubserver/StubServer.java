// Stand-in for the app's server (the real one cannot be had): speaks its protocol on POST /api.php
// (operation in form field API, parameters in the JSON string field data, token in field TOKEN) and
// serves small web pages under /page/. State lives in memory (State), seeded from stub-seed.json.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class StubServer {

    /** One operation: works on the parsed request, returns the response's data object. */
    public interface Handler { JsonElement handle(Req r); }

    /** Thrown by handlers: answered as {"error": code, "message": message, "data": null}. */
    public static class ApiError extends RuntimeException {
        final String code;
        public ApiError(String code, String message) { super(message); this.code = code; }
    }

    /** A parsed api.php request. account is the token's account (null on paths open without login). */
    public static class Req {
        public final Map<String, String> form = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public JsonObject data = new JsonObject();
        public JsonObject account;
        public String message = "success";

        /** A data field as a string ("" when absent). */
        public String str(String key) {
            JsonElement e = data.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private HttpServer http;
    private int port;
    private State state;

    public StubServer() {
        AccountApi.register(this);
        ShopApi.register(this);
        ShopSettingApi.register(this);
        ErrandApi.register(this);
        ProductApi.register(this);
        MessageApi.register(this);
        OldProductApi.register(this);
        OrderApi.register(this);
        PrinterApi.register(this);
        MoneyApi.register(this);
    }

    /** Adds a path that needs a live TOKEN. */
    public void on(String api, Handler h) { routes.put(api, h); }

    /** Adds a path that answers without login. */
    public void open(String api, Handler h) { routes.put(api, h); open.put(api, true); }

    /** Runs it on its own: java stubserver.StubServer [port]. */
    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server at " + s.apiUrl() + ", account " + s.seedMobile() + " / " + s.seedPassword());
    }

    /** Starts on a free loopback port with fresh state from the seed file. */
    public StubServer start() throws IOException { return start(0); }

    public synchronized StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = http.getAddress().getPort();
        state = State.seed("http://" + host());
        http.createContext("/api.php", this::api);
        http.createContext("/page/", this::page);
        http.createContext("/upload/", this::upload);
        http.start();
        return this;
    }

    public synchronized void stop() { if (http != null) http.stop(0); http = null; }

    public int port() { return port; }

    /** For Api.BASE_URL_NOHTTP. */
    public String host() { return "127.0.0.1:" + port(); }

    public String apiUrl() { return "http://" + host() + "/api.php"; }

    public synchronized State state() { return state; }

    /** The last SMS code sent to this mobile (null if none is pending). */
    public synchronized String smsCode(String mobile) { return state.smsCodes.get(mobile); }

    /** The image code the server asked for on this mobile (null if none is pending). */
    public synchronized String imageCode(String mobile) { return state.imageCodes.get(mobile); }

    public synchronized String seedMobile() { return state.seedMobile; }

    public synchronized String seedPassword() { return state.accounts.get(state.seedMobile).get("passwd").getAsString(); }

    /** Adds a new (not yet accepted) order to the shop of this mobile; returns its order_id. */
    public synchronized String addNewOrder(String mobile) { return state.addOrder(mobile, "0"); }

    private void api(HttpExchange ex) throws IOException {
        if (String.valueOf(ex.getRequestURI().getQuery()).contains("API=magic/imgcode")) {
            send(ex, 200, "image/png", picture(state.lastImageCode));
            return;
        }
        JsonObject out = new JsonObject();
        JsonElement data = JsonNull.INSTANCE; // a refusal carries no data: null reads as any type
        String error = "0", message;
        try {
            Req r = parse(ex);
            String api = r.form.getOrDefault("API", "");
            Handler h = routes.get(api);
            if (h == null) throw new ApiError("1", "未知接口：" + api);
            synchronized (this) {
                if (!open.containsKey(api)) {
                    r.account = state.accountOfToken(r.form.get("TOKEN"));
                    if (r.account == null) throw new ApiError("101", "请先登录");
                }
                data = h.handle(r);
            }
            message = r.message;
        } catch (ApiError e) {
            error = e.code;
            message = e.getMessage();
        } catch (RuntimeException e) {
            error = "1";
            message = "参数错误：" + e;
        }
        out.addProperty("error", error);
        out.addProperty("message", message);
        out.add("data", data);
        // Retrofit's list types (ItemsData, AddressListResponse) read items at the top level
        if (data.isJsonObject() && data.getAsJsonObject().has("items")) out.add("items", data.getAsJsonObject().get("items"));
        // biz/waimai/update/yytime: BizResponse reads the new slots at the top level
        if (data.isJsonObject() && data.getAsJsonObject().has("yy_peitime")) out.add("yy_peitime", data.getAsJsonObject().get("yy_peitime"));
        // BizResponse reads a list of strings (units) at the top level as datas
        if (data.isJsonObject() && data.getAsJsonObject().has("datas")) out.add("datas", data.getAsJsonObject().get("datas"));
        send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void page(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/page/".length()).trim();
        Matcher order = Pattern.compile("(^|&)order_id=(\\d+)").matcher(String.valueOf(ex.getRequestURI().getQuery()));
        String html;
        synchronized (this) {
            html = state.page(name, name.equals("order_log") && order.find() ? OrderApi.log(state, order.group(2)) : null);
        }
        if (html == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private void upload(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/upload/".length());
        byte[] file = state.uploads.get(name);
        if (file == null && name.matches("[\\w.-]+")) { // the seed's files: data/upload/
            try (java.io.InputStream in = StubServer.class.getResourceAsStream("/upload/" + name)) {
                if (in != null) file = in.readAllBytes();
            }
        }
        String type = java.net.URLConnection.guessContentTypeFromName(name);
        if (file == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type == null ? "application/octet-stream" : type, file);
    }

    /** The image code as a picture: digits drawn from a 3x5 dot font, dark on light. */
    private static byte[] picture(String digits) throws IOException {
        String[] font = {"75557", "26227", "71747", "71717", "55711", "74717", "74757", "71111", "75757", "75717"};
        int dot = 6;
        BufferedImage img = new BufferedImage((digits.length() * 4 + 1) * dot, 7 * dot, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++) for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, 0xEEF2F5);
        for (int c = 0; c < digits.length(); c++) {
            String glyph = font[digits.charAt(c) - '0'];
            for (int row = 0; row < 5; row++) for (int col = 0; col < 3; col++) {
                if ((glyph.charAt(row) - '0' & 4 >> col) == 0) continue;
                for (int x = 0; x < dot; x++) for (int y = 0; y < dot; y++) img.setRGB((c * 4 + 1 + col) * dot + x, (row + 1) * dot + y, 0x1F2D3D);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return png.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** Reads a form-urlencoded or multipart/form-data body; data (JSON string, may be ""/"null") into r.data. */
    private static Req parse(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) throw new ApiError("1", "只接受 POST");
        Req r = new Req();
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && b.find()) multipart(body, b.group(1), r);
        else for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            r.form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        String d = r.form.getOrDefault("data", "").trim();
        if (!d.isEmpty() && !d.equals("null")) {
            JsonElement e = JsonParser.parseString(d);
            if (e.isJsonObject()) r.data = e.getAsJsonObject();
        }
        return r;
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] sep = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        all.writeBytes(new byte[]{'\r', '\n'});
        all.writeBytes(body);
        byte[] a = all.toByteArray();
        Pattern name = Pattern.compile("\\bname=\"([^\"]*)\""), file = Pattern.compile("\\bfilename=\"([^\"]*)\"");
        for (int i = indexOf(a, sep, 0); i >= 0; ) {
            int start = i + sep.length;
            if (start + 1 >= a.length || (a[start] == '-' && a[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(a, sep, start), split = indexOf(a, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || split < 0 || split > next) break;
            String head = new String(a, start, split - start, StandardCharsets.UTF_8);
            byte[] value = Arrays.copyOfRange(a, split + 4, next);
            Matcher n = name.matcher(head);
            if (n.find()) {
                if (file.matcher(head).find()) r.files.put(n.group(1), value);
                else r.form.put(n.group(1), new String(value, StandardCharsets.UTF_8));
            }
            i = next;
        }
    }

    private static int indexOf(byte[] a, byte[] s, int from) {
        outer:
        for (int i = from; i <= a.length - s.length; i++) {
            for (int j = 0; j < s.length; j++) if (a[i + j] != s[j]) continue outer;
            return i;
        }
        return -1;
    }
}
