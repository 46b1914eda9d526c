// Stand-in for the app's backend (the ThinkPHP "index.php?s=/mobile/..." API, the signed /api/stores and
// /api/modelmachine API, the repair-centre list and the kuaidi100 tracking proxy), which can't be had.
// One process on com.sun.net.httpserver; its catalogues, dealers and serial numbers come from data.json.
// The app is pointed at it with -Dapp.server=<url()>.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    public static final String SETUP = "setup", WORKSHEET = "workSheet", RETURN_GOODS = "returnGoods";
    static final String LOGIN = "请先登录系统";
    static final int PAGE = 10;
    static final List<String> SETUP_FIELDS = Arrays.asList("model", "color", "salesman", "salesman_mobile", "setup_type",
            "name", "mobile", "address", "setup_time", "setup_method", "remark", "storage_address", "storekeeper",
            "storekeeper_mobile", "setup_count", "description", "sign", "code", "before_picture", "machine_picture",
            "code_picture", "exception_picture", "material_picture", "insurance_id", "is_return", "old_codes");
    static final List<String> SHEET_FIELDS = Arrays.asList("model", "color", "salesman", "salesman_mobile", "name",
            "mobile", "address", "repair_time", "guarantee_situation", "abstract", "repair_explain", "armature_situation",
            "situation_picture", "situation_video", "remark", "description", "sign", "code", "repair_count",
            "guarantee_checkbox", "guarantee_explain");
    static final List<String> RETURN_FIELDS = Arrays.asList("model", "color", "salesman", "salesman_mobile", "name",
            "mobile", "address", "return_time", "return_method", "return_address", "return_name", "return_mobile",
            "return_count", "remark", "description", "sign", "code", "return_reason");
    static final List<String> STORE_FIELDS = Arrays.asList("sto_name", "sto_linkman", "sto_phone", "province", "city",
            "area", "sto_lng", "sto_lat", "sto_address");

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final JsonObject data;
    final HttpServer http;
    final Path files;
    /** form field (model, color, setup_type ...) → index → name */
    final Map<String, Map<Integer, String>> dict = new HashMap<>();
    final Map<String, String> apps = new HashMap<>();
    final Map<String, Map<String, String>> tokens = new HashMap<>();
    final Map<String, Map<String, String>> serials = new LinkedHashMap<>();
    final Map<String, List<Map<String, String>>> tracking = new HashMap<>();
    int seq;

    // what the server holds; tests may read it
    public final List<Map<String, String>> dealers = new ArrayList<>();
    public final Map<String, List<Map<String, String>>> orders = new HashMap<>();
    public final List<Map<String, String>> trades = new ArrayList<>();
    public final List<Map<String, String>> stores = new ArrayList<>();
    public final List<Map<String, String>> machines = new ArrayList<>();
    public final List<Map<String, String>> uploads = new ArrayList<>();

    BackendServer(int port) throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(BackendServer.class.getResourceAsStream("data.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (String k : Arrays.asList("model", "color", "setup_type", "setup_method", "guarantee_situation", "armature_situation")) {
            Map<Integer, String> m = new LinkedHashMap<>();
            for (JsonElement e : data.getAsJsonArray(k)) m.put(m.size() + 1, e.getAsString());
            dict.put(k, m);
        }
        Map<Integer, String> methods = new LinkedHashMap<>();
        for (JsonElement e : data.getAsJsonArray("return_method"))
            methods.put(e.getAsJsonObject().get("index").getAsInt(), str(e, "return_method"));
        dict.put("return_method", methods);
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("apps").entrySet()) apps.put(e.getKey(), e.getValue().getAsString());
        for (JsonElement e : data.getAsJsonArray("dealers"))
            dealers.add(map("id", "" + (dealers.size() + 1), "mobile", str(e, "mobile"), "password", str(e, "password"),
                    "name", str(e, "name"), "address", str(e, "address"), "avatar", str(e, "avatar")));
        for (JsonElement e : data.getAsJsonArray("serials")) {
            JsonObject o = e.getAsJsonObject();
            serials.put(str(o, "serial_no"), map("model", "" + o.get("model").getAsInt(), "color", "" + o.get("color").getAsInt()));
        }
        for (JsonElement e : data.getAsJsonArray("tracking")) addTracking(str(e, "name"), str(e, "num"), str(e, "time"), str(e, "context"));
        for (String kind : Arrays.asList(SETUP, WORKSHEET, RETURN_GOODS)) orders.put(kind, new ArrayList<>());
        files = Files.createTempDirectory("backend-files");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on " + s.url());
        Thread.currentThread().join();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        for (Map<String, String> u : uploads) new java.io.File(u.get("path")).delete();
        files.toFile().delete();
    }

    // ---- for tests only: the back office and the payment provider, which the app lacks

    /** kind: SETUP, WORKSHEET or RETURN_GOODS; the map is live (refuse_reason, track_no ... may be set on it) */
    public synchronized Map<String, String> order(String kind, String id) {
        for (Map<String, String> o : orders.get(kind)) if (o.get("id").equals(id)) return o;
        return null;
    }

    /** "1" submitted, "2" in progress, "3" finished, "0" rejected */
    public synchronized void setStatus(String kind, String id, String status, String refuseReason, String refuseExplain) {
        Map<String, String> o = order(kind, id);
        o.put("status", status);
        o.put("refuse_reason", refuseReason);
        o.put("refuse_explain", refuseExplain);
    }

    public synchronized Map<String, String> trade(String tradeNo) {
        for (Map<String, String> t : trades) if (t.get("trade_no").equals(tradeNo) || t.get("id").equals(tradeNo)) return t;
        return null;
    }

    public synchronized void markPaid(String tradeNo) {
        trade(tradeNo).put("paid", "1");
    }

    public synchronized Map<String, String> dealer(String mobile) {
        for (Map<String, String> d : dealers) if (d.get("mobile").equals(mobile)) return d;
        return null;
    }

    /** events show newest first, so add them in time order */
    public synchronized void addTracking(String company, String num, String time, String context) {
        tracking.computeIfAbsent(company + "/" + num, k -> new ArrayList<>()).add(0, map("time", time, "ftime", time, "context", context));
    }

    // ---- HTTP

    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestMethod().equals("GET") && serveFile(ex, path)) return;
            Map<String, String> p = new HashMap<>();
            form(p, ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] file = null;
            if (type != null && type.startsWith("multipart/")) file = multipart(p, body, type);
            else form(p, new String(body, StandardCharsets.UTF_8));
            String route = (path.matches("/(index\\.php|admin\\.php)?") ? p.getOrDefault("s", "") : path)
                    .toLowerCase().replaceAll("/+", "/").replaceAll("^/|/$", "");
            Object answer;
            try {
                answer = route(route, p, file);
            } catch (Fail f) {
                answer = map("status", 0, "msg", f.getMessage());
            }
            if (answer == null) {
                send(ex, 404, "application/json; charset=utf-8", gson.toJson(map("status", 0, "msg", "接口不存在")).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** form-urlencoded text; a field that is not sent stays absent and reads as "" */
    static void form(Map<String, String> p, String text) {
        if (text == null) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** text parts go into p, and the file part's name into p "filename"; answers the file's bytes */
    static byte[] multipart(Map<String, String> p, byte[] body, String type) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        byte[] file = null;
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            byte[] value = part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            if (filename.find()) {
                p.put("filename", new String(filename.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                file = value;
            } else {
                p.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    /** uploads, the dealers' avatars and the pay QR codes */
    boolean serveFile(HttpExchange ex, String path) throws IOException, WriterException {
        Matcher m = Pattern.compile("/(uploads|avatar|pay/qrcode)/([^/]+?)(\\.\\w+)?").matcher(path);
        if (!m.matches()) return false;
        String id = m.group(2);
        byte[] bytes = null;
        if (m.group(1).equals("uploads")) {
            for (Map<String, String> u : uploads) if (u.get("id").equals(id)) bytes = Files.readAllBytes(Path.of(u.get("path")));
        } else if (m.group(1).equals("avatar")) {
            for (Map<String, String> d : dealers)
                if (d.get("id").equals(id) && !d.get("avatar").isEmpty()) bytes = png(null, Color.decode(d.get("avatar")).getRGB());
        } else if (trade(id) != null) {
            Map<String, String> t = trade(id);
            bytes = png(new QRCodeWriter().encode("JXS-PAY:" + t.get("trade_no") + ":" + t.get("price"), BarcodeFormat.QR_CODE, 300, 300), 0);
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            String type = URLConnection.guessContentTypeFromName(path);
            send(ex, 200, type == null ? "application/octet-stream" : type, bytes);
        }
        return true;
    }

    /** the QR matrix in black on white, or a square of one colour */
    static byte[] png(BitMatrix qr, int rgb) throws IOException {
        int size = qr == null ? 96 : qr.getWidth();
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < size; x++)
            for (int y = 0; y < size; y++) img.setRGB(x, y, qr == null ? rgb : qr.get(x, y) ? 0 : 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- routes

    Object route(String route, Map<String, String> p, byte[] file) throws IOException {
        switch (route) {
            case "mobile/dealer/login": {
                Map<String, String> d = dealer(v(p, "mobile"));
                if (d == null || !d.get("password").equals(v(p, "password"))) throw new Fail("账号或密码错误");
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, d);
                return map("status", 1, "msg", "登录成功", "token", token);
            }
            case "mobile/user/getinfo": {
                Map<String, String> d = login(p);
                return ok(map("id", d.get("id"), "mobile", d.get("mobile"), "username", d.get("name"), "address", d.get("address"),
                        "avatar_url", d.get("avatar").isEmpty() ? null : url() + "avatar/" + d.get("id") + ".png"));
            }
            case "mobile/user/logout":
                login(p);
                tokens.remove(v(p, "token"));
                return msg("退出成功");
            case "mobile/user/changepassword": {
                Map<String, String> d = login(p);
                if (!d.get("password").equals(v(p, "password"))) throw new Fail("原密码错误");
                if (v(p, "newpassword").isEmpty()) throw new Fail("请输入新密码");
                if (!v(p, "newpassword").equals(v(p, "repassword"))) throw new Fail("两次输入的密码不一致");
                d.put("password", v(p, "newpassword"));
                return msg("修改成功");
            }
            case "mobile/index/setpushinfo": {
                Map<String, String> d = login(p);
                d.put("cid", v(p, "cid"));
                d.put("device_type", v(p, "device_type"));
                return msg("ok");
            }
            // Events come only from data.json and addTracking, and nothing is asked of kuaidi100,
            // to which the backend this imitates passes the query on.
            case "admin/index/kuaidi100_query_do": {
                List<Map<String, String>> events = tracking.get(v(p, "name") + "/" + v(p, "num"));
                if (events == null) return map("status", 201, "msg", "暂无物流信息");
                return map("status", 200, "msg", "ok", "data", events);
            }
            case "mobile/index/uploadfile": {
                Map<String, String> d = login(p);
                if (file == null) throw new Fail("请选择文件");
                String id = next(), name = v(p, "filename");
                String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
                Path path = files.resolve(id + ext);
                Files.write(path, file);
                uploads.add(map("id", id, "dealer", d.get("id"), "dir", v(p, "dir"), "name", name, "path", path.toString()));
                return map("status", 1, "msg", "上传成功", "data", map("id", id, "url", url() + "uploads/" + id + ext));
            }
            case "mobile/index/getdictmodel":
                return ok(map("model", dict("model"), "color", dict("color")));
            case "mobile/setup/addpageinfo":
                login(p);
                return ok(map("model", dict("model"), "color", dict("color"), "setupType", dict("setup_type"),
                        "setupMethod", dict("setup_method")));
            case "mobile/worksheet/addpageinfo":
                login(p);
                return ok(map("model", dict("model"), "color", dict("color"), "guarantee_situation", dict("guarantee_situation"),
                        "armature_situation", dict("armature_situation")));
            case "mobile/returngoods/addpageinfo":
                login(p);
                return ok(map("model", dict("model"), "color", dict("color"), "return_method", dict("return_method")));
            case "mobile/worksheet/getdefaultabstract":
                login(p);
                return ok(data.getAsJsonArray("abstract"));
            case "returngoods/index/repair_centre": {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("return_method")) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    o.addProperty("id", o.get("index").getAsString());
                    list.add(o);
                }
                return ok(map("situation", list));
            }
            case "mobile/product/warehouse":
                login(p);
                return ok(map("model", dict("model"), "color", dict("color")));
            case "mobile/product/warehouselist": {
                Map<String, String> d = login(p);
                int model = num(v(p, "model")), color = num(v(p, "color"));
                List<Object> good = new ArrayList<>(), repair = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("stock")) {
                    JsonObject o = e.getAsJsonObject();
                    if (!str(o, "dealer").equals(d.get("mobile")) || model != 0 && model != o.get("model").getAsInt()
                            || color != 0 && color != o.get("color").getAsInt()) continue;
                    (str(o, "kind").equals("good") ? good : repair).add(map("model", dict.get("model").get(o.get("model").getAsInt()),
                            "color", dict.get("color").get(o.get("color").getAsInt()), "inventory", str(o, "inventory"),
                            "lately_in", str(o, "lately_in"), "lately_out", str(o, "lately_out"), "code", str(o, "code"),
                            "bar_code", str(o, "bar_code")));
                }
                return ok(map("good_list", good, "repair_list", repair));
            }
            case "mobile/setup/addorder":
                return add(SETUP, SETUP_FIELDS, p);
            case "mobile/worksheet/add":
                return add(WORKSHEET, SHEET_FIELDS, p);
            case "mobile/returngoods/add":
                return add(RETURN_GOODS, RETURN_FIELDS, p);
            case "mobile/worksheet/edit":
                return edit(WORKSHEET, SHEET_FIELDS, p);
            case "mobile/returngoods/edit":
                return edit(RETURN_GOODS, RETURN_FIELDS, p);
            case "mobile/setup/view":
                return ok(view(SETUP, own(SETUP, p)));
            case "mobile/worksheet/view":
                return ok(view(WORKSHEET, own(WORKSHEET, p)));
            case "mobile/returngoods/view":
                return ok(view(RETURN_GOODS, own(RETURN_GOODS, p)));
            case "mobile/setup/lists":
                return ok(list(SETUP, p, null));
            case "mobile/worksheet/lists":
                return ok(list(WORKSHEET, p, null));
            case "mobile/returngoods/lists":
                return ok(list(RETURN_GOODS, p, null));
            case "mobile/dealer/homecenter": {
                String kind = Map.of("setup_list", SETUP, "worksheet_list", WORKSHEET, "returngoods_list", RETURN_GOODS)
                        .get(v(p, "list_class").toLowerCase());
                if (kind == null) throw new Fail("参数有误：list_class");
                return ok(map("model", dict("model"), "orderList", list(kind, p, kind)));
            }
            case "mobile/warranty/insurancetype": {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("insurance")) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    JsonArray models = (JsonArray) o.remove("models");
                    if (models == null || models.contains(new JsonPrimitive(v(p, "model")))) list.add(o);
                }
                return ok(list);
            }
            // The QR code served for the trade carries just "JXS-PAY:", the trade number and the
            // price, and takes no payment. A trade turns paid only when a test calls markPaid,
            // where the backend this imitates would hear of the payment from the payment provider.
            case "mobile/warranty/gopay": {
                Map<String, String> t = trade(v(p, "trade_no"));
                if (t == null) throw new Fail("订单不存在");
                if (t.get("paid").equals("1")) throw new Fail("订单已支付");
                t.put("is_go_pay", "1");
                return ok(map("qrcode", url() + "pay/qrcode/" + t.get("trade_no") + ".png"));
            }
            case "mobile/warranty/queryorderispay": {
                Map<String, String> t = trade(v(p, "trade_no"));
                if (t == null) throw new Fail("订单不存在");
                return ok(map("status", num(t.get("paid"))));
            }
            case "mobile/warranty/insurancebind": {
                Map<String, String> d = login(p);
                Map<String, String> t = trade(v(p, "insuran_order_id"));
                if (t == null || !t.get("dealer").equals(d.get("id"))) throw new Fail("延保订单不存在");
                if (!t.get("setup_id").equals(v(p, "setup_id"))) throw new Fail("延保订单与安装单不符");
                if (!t.get("paid").equals("1")) throw new Fail("延保订单未支付");
                if (!t.get("bar_code").isEmpty()) throw new Fail("延保订单已绑定");
                if (v(p, "bar_code").isEmpty()) throw new Fail("请扫描产品条码");
                t.put("bar_code", v(p, "bar_code"));
                return msg("绑定成功");
            }
        }
        if (route.startsWith("api/")) return signed(route, p);
        return null;
    }

    // ---- orders: setup, work sheets, return goods

    Object add(String kind, List<String> fields, Map<String, String> p) {
        Map<String, String> d = login(p);
        Map<String, String> o = map("id", null, "dealer", d.get("id"), "status", "1", "refuse_reason", "", "refuse_explain", "",
                "created", "" + System.currentTimeMillis() / 1000, "create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        for (String f : fields) o.put(f, v(p, f));
        names(o);
        JsonObject plan = null;
        for (JsonElement e : data.getAsJsonArray("insurance"))
            if (kind.equals(SETUP) && str(e, "id").equals(o.get("insurance_id"))) plan = e.getAsJsonObject();
        if (kind.equals(SETUP) && plan == null) throw new Fail("请选择质保服务");
        o.put("id", next());
        Map<String, Object> answer = msg("上报成功");
        if (plan != null && Double.parseDouble(str(plan, "price")) > 0) {
            // a paid plan: the trade the pay screen shows
            Map<String, String> t = map("id", next(), "trade_no", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + seq,
                    "dealer", d.get("id"), "setup_id", o.get("id"), "insurance_id", str(plan, "id"), "price", str(plan, "price"),
                    "paid", "0", "is_go_pay", "0", "bar_code", "");
            trades.add(t);
            o.put("trade_no", t.get("trade_no"));
            answer.put("data", map("trade_no", t.get("trade_no"), "price", t.get("price"), "setup_id", o.get("id")));
        }
        orders.get(kind).add(0, o);
        return answer;
    }

    Object edit(String kind, List<String> fields, Map<String, String> p) {
        Map<String, String> o = own(kind, p);
        if (!o.get("status").equals("0") && !o.get("status").equals("1")) throw new Fail("订单已在处理，不能修改");
        Map<String, String> changed = new HashMap<>(o);
        for (String f : fields) if (p.containsKey(f)) changed.put(f, p.get(f));
        names(changed);
        o.putAll(changed);
        o.put("status", "1");
        return msg("修改成功");
    }

    /** every index field must name a catalogue entry */
    void names(Map<String, String> o) {
        for (String f : o.keySet())
            if (dict.containsKey(f) && dict.get(f).get(num(o.get(f))) == null) throw new Fail("参数有误：" + f);
    }

    Map<String, String> own(String kind, Map<String, String> p) {
        Map<String, String> d = login(p), o = order(kind, v(p, "id"));
        if (o == null || !o.get("dealer").equals(d.get("id"))) throw new Fail("订单不存在");
        return o;
    }

    /** the stored order with names for its indexes, as the lists and detail screens read it */
    Map<String, String> view(String kind, Map<String, String> o) {
        Map<String, String> shown = new LinkedHashMap<>(o);
        for (String f : o.keySet()) if (dict.containsKey(f)) shown.put(f, dict.get(f).get(num(o.get(f))));
        String status = o.get("status");
        shown.put("is_modify", status.equals("0") || status.equals("1") ? "1" : "0");
        if (kind.equals(WORKSHEET)) shown.put("is_sim", status.equals("1") ? "2" : status.equals("2") ? "1" : "");
        return shown;
    }

    /**
     * The dealer's orders of one kind by status, newest first, PAGE to a page. Work sheets: status 999 means
     * "in hand", split by is_sim ("2" submitted, "1" in progress). homeCenter also filters by model and times.
     */
    List<Object> list(String kind, Map<String, String> p, String homeCenter) {
        Map<String, String> d = login(p);
        int status = num(v(p, "status")), model = num(v(p, "model")), page = Math.max(num(v(p, "page")), 1);
        long start = secs(v(p, "start_time")), end = secs(v(p, "end_time"));
        List<Object> all = new ArrayList<>();
        for (Map<String, String> o : orders.get(kind)) {
            Map<String, String> shown = view(kind, o);
            int st = num(o.get("status"));
            long created = Long.parseLong(o.get("created"));
            if (!o.get("dealer").equals(d.get("id")) || (status == 999 ? st != 1 && st != 2 : st != status)
                    || !v(p, "is_sim").isEmpty() && !v(p, "is_sim").equals(shown.get("is_sim"))) continue;
            if (homeCenter != null && (model != 0 && model != num(o.get("model")) || start != 0 && created < start
                    || end != 0 && created >= end + 86400)) continue;
            all.add(shown);
        }
        return all.subList(Math.min((page - 1) * PAGE, all.size()), Math.min(page * PAGE, all.size()));
    }

    /** PHP seconds; milliseconds are taken too */
    static long secs(String v) {
        long t = v.matches("\\d+") ? Long.parseLong(v) : 0;
        return t > 100000000000L ? t / 1000 : t;
    }

    // ---- stores and devices: /api/..., signed with appid + signs

    Object signed(String route, Map<String, String> p) {
        String key = apps.get(v(p, "appid"));
        Map<String, String> fields = new HashMap<>(p);
        fields.remove("signs");
        fields.put("key", key);
        if (key == null || !sign(fields).equals(v(p, "signs"))) throw new Fail("签名错误");
        int page = Math.max(num(v(p, "page")), 1), size = num(v(p, "size")) > 0 ? num(v(p, "size")) : PAGE;
        String now = "" + System.currentTimeMillis() / 1000;
        switch (route) {
            case "api/stores": {
                Map<String, String> d = login(p);
                List<Object> mine = new ArrayList<>();
                for (Map<String, String> s : stores) {
                    if (!s.get("uid").equals(d.get("id")) || !s.get("deleted_at").isEmpty()) continue;
                    Map<String, String> row = new LinkedHashMap<>(s);
                    row.put("total_model", "" + devices(s.get("id")).size());
                    mine.add(row);
                }
                return pageOf(mine, page, size);
            }
            case "api/stores/add": {
                Map<String, String> d = login(p);
                Map<String, String> s = map("id", next(), "uid", d.get("id"), "ouid", d.get("id"), "dept_id", "1", "status", "1",
                        "sto_telphone", "", "created_at", now, "updated_at", now, "deleted_at", "");
                for (String f : STORE_FIELDS) s.put(f, v(p, f));
                if (s.get("sto_name").isEmpty()) throw new Fail("请填写门店名称");
                stores.add(s);
                return msg("添加成功");
            }
            case "api/stores/edit": {
                Map<String, String> s = store(login(p), v(p, "id"));
                for (String f : STORE_FIELDS) if (p.containsKey(f)) s.put(f, p.get(f));
                s.put("updated_at", now);
                return msg("修改成功");
            }
            case "api/stores/del":
                store(login(p), v(p, "id")).put("deleted_at", now);
                return msg("删除成功");
            case "api/modelmachine":
                return pageOf(devices(v(p, "store_id")), page, size);
            case "api/modelmachine/check": {
                String sn = v(p, "serial_no").trim();
                if (!serials.containsKey(sn)) throw new Fail("设备编号不存在");
                for (Map<String, String> m : machines) if (m.get("product_serial_no").equals(sn)) throw new Fail("设备已添加到门店");
                return msg("校验通过");
            }
            case "api/modelmachine/add": {
                Map<String, String> s = null;
                for (Map<String, String> x : stores) if (x.get("id").equals(v(p, "store_id")) && x.get("deleted_at").isEmpty()) s = x;
                if (s == null) throw new Fail("门店不存在");
                List<String> sns = new ArrayList<>();
                for (String sn : v(p, "serial_no").split(",")) {
                    sn = sn.trim();
                    if (!serials.containsKey(sn)) throw new Fail("设备编号不存在：" + sn);
                    for (Map<String, String> m : machines) if (m.get("product_serial_no").equals(sn)) sn = null;
                    if (sn == null || sns.contains(sn)) throw new Fail("设备已添加到门店");
                    sns.add(sn);
                }
                for (String sn : sns)
                    machines.add(map("id", next(), "store_id", s.get("id"), "product_serial_no", sn,
                            "model", serials.get(sn).get("model"), "color", serials.get(sn).get("color")));
                return msg("添加成功");
            }
            case "api/modelmachine/del": {
                if (!machines.removeIf(m -> m.get("id").equals(v(p, "id")))) throw new Fail("设备不存在");
                return msg("删除成功");
            }
        }
        return null;
    }

    Map<String, String> store(Map<String, String> d, String id) {
        for (Map<String, String> s : stores)
            if (s.get("id").equals(id) && s.get("uid").equals(d.get("id")) && s.get("deleted_at").isEmpty()) return s;
        throw new Fail("门店不存在");
    }

    /** a store's machines with the model and colour names */
    List<Object> devices(String storeId) {
        List<Object> list = new ArrayList<>();
        for (Map<String, String> m : machines)
            if (m.get("store_id").equals(storeId))
                list.add(map("id", m.get("id"), "store_id", storeId, "product_serial_no", m.get("product_serial_no"),
                        "model", dict.get("model").get(num(m.get("model"))), "colour", dict.get("color").get(num(m.get("color")))));
        return list;
    }

    Object pageOf(List<Object> all, int page, int size) {
        List<Object> rows = all.subList(Math.min((page - 1) * size, all.size()), Math.min(page * size, all.size()));
        return ok(map("list", map("current_page", page, "per_page", size, "total", all.size(), "data", rows)));
    }

    /** AddShopInfoActivity.sign: sorted "k=v&" of the fields except key, then "key=" + key, MD5 in lower-case hex */
    static String sign(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder s = new StringBuilder();
        for (String k : keys) if (!k.equals("key")) s.append(k).append("=").append(params.get(k)).append("&");
        s.append("key=").append(params.get("key"));
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.toString().getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers

    Map<String, String> login(Map<String, String> p) {
        Map<String, String> d = tokens.get(v(p, "token"));
        if (d == null) throw new Fail(LOGIN);
        return d;
    }

    String next() {
        return "" + ++seq;
    }

    List<Object> dict(String field) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, String> e : dict.get(field).entrySet()) list.add(map("name", e.getValue(), "index", e.getKey()));
        return list;
    }

    static String v(Map<String, String> p, String k) {
        return p.getOrDefault(k, "");
    }

    static int num(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String str(JsonElement o, String k) {
        JsonElement e = o.getAsJsonObject().get(k);
        return e == null ? "" : e.getAsString();
    }

    static Map<String, Object> ok(Object data) {
        return map("status", 1, "msg", "", "data", data);
    }

    static Map<String, Object> msg(String msg) {
        return map("status", 1, "msg", msg);
    }

    @SuppressWarnings("unchecked")
    static <T> Map<String, T> map(Object... kv) {
        Map<String, T> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], (T) kv[i + 1]);
        return m;
    }
}
