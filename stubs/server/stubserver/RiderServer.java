// Stand-in for the rider app's server, which cannot be had here. It answers exactly the paths of the app's
// RetrofitService (plus the uploaded files and the two agreement pages it hands out), keeps its state in memory,
// seeded from stubs/server/rider-data.json, and computes every answer from that state and the request.
// Wire rules: ../shared/server.md. Start: RiderServer.main([port [data-file]]), on 127.0.0.1.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class RiderServer {
    static final int PAGE_SIZE = 10;
    static final int OK = 1000, REFUSED = 500, BAD_TOKEN = 8007;

    /** The state; public so that a test can change what the server offers (for example the app version). */
    public final Store store;
    private final HttpServer http;
    private final String base;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<String> usedWxCodes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8087;
        RiderServer server = new RiderServer(port, args.length > 1 ? args[1] : "stubs/server/rider-data.json");
        System.out.println("rider server stand-in on " + server.baseUrl());
    }

    public RiderServer(int port, String dataFile) throws IOException {
        store = new Gson().fromJson(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8), Store.class);
        seedTimes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::handle);
        http.start();
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last verification code sent to a mobile, as the rider would read it in the SMS. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    private void seedTimes() {
        long now = System.currentTimeMillis();
        for (Store.FoodOrder o : store.foodOrders) {
            o.orderTime = now - o.createdMinutesAgo * 60000L;
            if (o.status >= 4) o.receiveTime = o.orderTime + 60000L;
            if (o.status >= 6 && o.status <= 8) o.pickUpTime = o.receiveTime + 5 * 60000L;
            if (o.closedMinutesAgo != null) o.closeTime = now - o.closedMinutesAgo * 60000L;
            o.endDateStamp = o.minutesLeft != null ? now + o.minutesLeft * 60000L : o.orderTime + o.limitMinutes * 60000L;
        }
        for (Store.ExpressOrder o : store.expressOrders) {
            o.orderTime = now - o.createdMinutesAgo * 60000L;
            if (o.status >= 3) o.receiveTime = o.orderTime + 60000L;
            if (o.status >= 4) o.pickUpTime = o.receiveTime + 5 * 60000L;
            if (o.closedMinutesAgo != null) o.closeTime = now - o.closedMinutesAgo * 60000L;
            if (o.status >= 6) o.cancelRequestTime = o.receiveTime + 10 * 60000L;
            o.endDateStamp = o.minutesLeft != null ? now + o.minutesLeft * 60000L : o.orderTime + o.limitMinutes * 60000L;
        }
        for (Store.Message m : store.messages) m.time = now - m.minutesAgo * 60000L;
        for (Store.Bill b : store.bills) b.time = now - b.minutesAgo * 60000L;
    }

    // ---------------------------------------------------------------- plumbing

    static class Req {
        String path;
        Map<String, String> query = new HashMap<>();
        JsonObject json = new JsonObject();
        List<byte[]> fileParts = new ArrayList<>();
        List<String> fileNames = new ArrayList<>();
        Store.Rider rider;
        String token;

        String q(String name) {
            String v = query.get(name);
            return v == null ? "" : v;
        }

        int qi(String name) {
            try {
                return Integer.parseInt(q(name));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        String j(String name) {
            JsonElement e = json.get(name);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }
    }

    static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Refused refuse(String message) {
        return new Refused(REFUSED, message);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = readAll(ex.getRequestBody());
        if (path.startsWith("files/") || path.startsWith("pages/")) {
            serveFile(ex, path);
            return;
        }
        Req req = new Req();
        req.path = path;
        parseQuery(ex.getRequestURI().getRawQuery(), req.query);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json") && body.length > 0) {
            req.json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            Map<String, String> form = new HashMap<>();
            parseQuery(new String(body, StandardCharsets.UTF_8), form);
            form.forEach(req.json::addProperty);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), req);
        }
        JsonObject answer = new JsonObject();
        try {
            if (!path.startsWith("login/") && !path.startsWith("config/")) {
                req.token = ex.getRequestHeaders().getFirst("token");
                Integer id = req.token == null ? null : tokens.get(req.token);
                req.rider = id == null ? null : rider(id);
                if (req.rider == null) throw new Refused(BAD_TOKEN, "登录已失效，请重新登录");
            }
            JsonElement data = route(req);
            answer.addProperty("code", OK);
            answer.addProperty("message", "操作成功");
            answer.add("data", data);
        } catch (Refused r) {
            answer.addProperty("code", r.code);
            answer.addProperty("message", r.getMessage());
            answer.add("data", null);
        } catch (RuntimeException e) {
            answer.addProperty("code", REFUSED);
            answer.addProperty("message", "请求参数错误");
            answer.add("data", null);
        }
        byte[] out = new Gson().newBuilder().serializeNulls().create().toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] out;
        String type;
        if (path.equals("pages/agreement.html") || path.equals("pages/privacy.html")) {
            String title = path.contains("agreement") ? "用户协议" : "隐私政策";
            String text = path.contains("agreement") ? store.config.agreementText : store.config.privacyText;
            out = ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html;charset=utf-8";
        } else {
            out = files.get(path.substring("files/".length()));
            type = "image/jpeg";
        }
        if (out == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseQuery(String raw, Map<String, String> into) throws IOException {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Keeps every part named "file" (the app's uploads); headers and content are split at the blank line. */
    private static void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] sep = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> marks = new ArrayList<>();
        for (int i = 0; i + sep.length <= body.length; i++) {
            boolean match = true;
            for (int k = 0; k < sep.length && match; k++) match = body[i + k] == sep[k];
            if (match) marks.add(i);
        }
        for (int m = 0; m + 1 < marks.size(); m++) {
            int start = marks.get(m) + sep.length + 2, end = marks.get(m + 1) - 2;
            String part = new String(body, start, Math.max(0, end - start), StandardCharsets.ISO_8859_1);
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.substring(0, split).contains("name=\"file\"")) continue;
            String headers = part.substring(0, split);
            int fn = headers.indexOf("filename=\"");
            req.fileNames.add(fn < 0 ? "upload" : headers.substring(fn + 10, headers.indexOf('"', fn + 10)));
            byte[] content = new byte[end - (start + split + 4)];
            System.arraycopy(body, start + split + 4, content, 0, content.length);
            req.fileParts.add(content);
        }
    }

    // ---------------------------------------------------------------- routes

    private JsonElement route(Req r) {
        switch (r.path) {
            case "config/getHorsemanApk": return apk();
            case "config/index": return config();
            case "config/schoolList": return schools(r);
            case "login/getVerficationCode": return new Gson().toJsonTree(issueCode(r.q("mobile")));
            case "login/verificationMobile": return new Gson().toJsonTree(byMobile(r.q("mobile")) != null);
            case "login/passwordLogin": return passwordLogin(r);
            case "login/authCodeLogin": return codeLogin(r);
            case "login/register": return register(r);
            case "login/weChatLogin": return weChatLogin(r);
            case "login/bindingMobile": return bindingMobile(r);
            case "login/updatePassword": return resetPassword(r);
            case "userInfo/updatePhone": return updatePhone(r);
            case "userInfo/horsemanInfo": return horsemanInfo(r.rider);
            case "userInfo/auth/addAuth": return addAuth(r);
            case "userInfo/auth/getAuth": return getAuth(r.rider);
            case "userInfo/refreshInfo": return one("user", user(r.rider));
            case "userInfo/cancellationUser": return cancellation(r);
            case "userInfo/updatePassword": return changePassword(r);
            case "upload/uploadImage": return new Gson().toJsonTree(String.join(",", keepFiles(r)));
            case "upload/uploadImages": return new Gson().toJsonTree(String.join(",", keepFiles(r)));
            case "upload/OCRImage": return ocr(r);
            case "horsemanOrder/orderList": return foodList(r);
            case "horsemanOrder/orderDetail": return food(foodOrder(r.qi("id"), r.rider, false));
            case "horsemanOrder/receiveOrder": return receiveFood(r);
            case "horsemanOrder/confirmOrder": return confirmFood(r);
            case "horsemanOrder/orderCount": return foodCount(r.rider);
            case "horsemanOrder/outUser": return outUser(r);
            case "order/my/deleteOrder": return deleteFood(r);
            case "order/my/unreadMessage": return new Gson().toJsonTree(myMessages(r.rider).stream().filter(m -> !m.look).count());
            case "order/my/message": return messages(r);
            case "order/my/setLock": return setLook(r);
            case "order/my/refund/applyRefundList": return new Gson().toJsonTree(store.cancelReasons);
            case "express/horseman/orderList": return expressList(r);
            case "express/horseman/orderDetail": return express(expressOrder(r.qi("id"), r.rider, false), true);
            case "express/horseman/receiveOrder": return receiveExpress(r);
            case "express/horseman/confirmOrder": return confirmExpress(r);
            case "express/horseman/orderCount": return expressCount(r.rider);
            case "express/horseman/withdraw": return recallCancel(r);
            case "express/cancelOrder": return cancelExpress(r);
            case "express/my/cancelOrderDetail": return cancelDetail(r);
            case "express/my/deleteOrder": return deleteExpress(r);
            case "balance/getBankCard": return bankCard(r.rider);
            case "balance/addBankCard": return addBankCard(r);
            case "balance/billDetail": return bills(r);
            case "balance/withdrawMoney": return withdrawConfig(r.rider);
            case "balance/addWithdrawMoney": return withdraw(r);
            default: throw refuse("接口不存在：" + r.path);
        }
    }

    // ---------------------------------------------------------------- helpers

    private static String time(Long millis) {
        return millis == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    private static JsonObject one(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject status(int value, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("value", value);
        o.addProperty("name", name);
        return o;
    }

    private static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private Store.Rider rider(int id) {
        return store.riders.stream().filter(x -> x.id == id).findFirst().orElse(null);
    }

    private Store.Rider byMobile(String mobile) {
        return store.riders.stream().filter(x -> x.mobile.equals(mobile)).findFirst().orElse(null);
    }

    private String issueCode(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw refuse("手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        return code;
    }

    private void checkCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(codes.get(mobile))) throw refuse("验证码错误");
        codes.remove(mobile);
    }

    private String login(Store.Rider rider) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, rider.id);
        return token;
    }

    private JsonObject user(Store.Rider x) {
        JsonObject u = new JsonObject();
        u.addProperty("id", x.id);
        u.addProperty("name", x.name);
        u.addProperty("mobile", x.mobile);
        u.addProperty("headImage", x.headImage);
        u.add("type", status(x.type, x.type == 2 ? "骑手" : "用户"));
        u.addProperty("schoolId", x.schoolId);
        u.addProperty("schoolName", store.schools.stream().filter(s -> s.id == x.schoolId).map(s -> s.name).findFirst().orElse(""));
        u.add("authStatus", authStatus(x.authStatus));
        return u;
    }

    private static JsonObject authStatus(int value) {
        String[] names = {"", "未认证", "审核中", "已认证", "未通过"};
        return status(value, names[value]);
    }

    private JsonObject session(Store.Rider x) {
        JsonObject o = new JsonObject();
        o.addProperty("token", login(x));
        o.add("user", user(x));
        return o;
    }

    private JsonObject page(List<JsonElement> all, int pageNo) {
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        int from = Math.max(0, (pageNo - 1) * PAGE_SIZE);
        for (int i = from; i < Math.min(all.size(), from + PAGE_SIZE); i++) list.add(all.get(i));
        o.add("list", list);
        o.addProperty("totalPage", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        return o;
    }

    private List<String> keepFiles(Req r) {
        if (r.fileParts.isEmpty()) throw refuse("请选择要上传的图片");
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < r.fileParts.size(); i++) {
            String name = UUID.randomUUID() + "-" + r.fileNames.get(i).replaceAll("[^A-Za-z0-9._-]", "");
            files.put(name, r.fileParts.get(i));
            urls.add(base + "files/" + name);
        }
        return urls;
    }

    // ---------------------------------------------------------------- config and accounts

    private JsonElement apk() {
        JsonObject o = new Gson().toJsonTree(store.apk).getAsJsonObject();
        o.addProperty("downurl", base + "files/rider-" + store.apk.versionName + ".apk");
        return o;
    }

    private JsonElement config() {
        JsonObject o = new JsonObject();
        o.addProperty("useHorsemanUrl", base + "pages/agreement.html");
        o.addProperty("privacyHorsemanUrl", base + "pages/privacy.html");
        o.addProperty("frozenRule", store.config.frozenRule);
        o.addProperty("phone", store.config.phone);
        return o;
    }

    private JsonElement schools(Req r) {
        return new Gson().toJsonTree(store.schools.stream().filter(s -> s.name.contains(r.q("searchName"))).collect(Collectors.toList()));
    }

    private JsonElement passwordLogin(Req r) {
        Store.Rider x = byMobile(r.j("username"));
        if (x == null || !x.password.equals(r.j("password"))) throw refuse("账号或密码错误");
        return session(x);
    }

    private JsonElement codeLogin(Req r) {
        Store.Rider x = byMobile(r.q("mobile"));
        if (x == null) throw refuse("该手机号未注册");
        checkCode(r.q("mobile"), r.q("authCode"));
        return session(x);
    }

    private JsonElement register(Req r) {
        String mobile = r.j("mobile");
        if (byMobile(mobile) != null) throw refuse("该手机号已注册");
        checkCode(mobile, r.j("authCode"));
        if (r.j("password").length() < 6) throw refuse("密码长度不得小于6位");
        int schoolId = Integer.parseInt(r.j("schoolId").replace(".0", ""));
        if (store.schools.stream().noneMatch(s -> s.id == schoolId)) throw refuse("请选择学校");
        Store.Rider x = new Store.Rider();
        x.id = store.riders.stream().mapToInt(y -> y.id).max().orElse(0) + 1;
        x.mobile = mobile;
        x.password = r.j("password");
        x.name = "骑手" + mobile.substring(7);
        x.type = 2;
        x.schoolId = schoolId;
        x.authStatus = 1;
        store.riders.add(x);
        return session(x);
    }

    private Store.WeChatAccount wechat(String openId) {
        return store.wechat.stream().filter(w -> w.openId.equals(openId)).findFirst().orElse(null);
    }

    private JsonElement weChatLogin(Req r) {
        // Unlike a server using WeChat's OAuth sign-in, which hands the code to WeChat to get an
        // access token and openid back, this one splits the code text itself and accepts only the
        // three-part WXCODE form, taking the openId from the middle part.
        String[] parts = r.q("code").split("\\.");
        Store.WeChatAccount account = parts.length == 3 && parts[0].equals("WXCODE") ? wechat(parts[1]) : null;
        if (account == null || usedWxCodes.contains(r.q("code"))) throw refuse("微信授权失败，请重试");
        usedWxCodes.add(r.q("code"));
        Store.Rider x = store.riders.stream().filter(y -> account.openId.equals(y.openId)).findFirst().orElse(null);
        JsonObject o = new JsonObject();
        if (x != null) {
            o = session(x);
            o.addProperty("status", 1);
        } else {
            o.addProperty("status", 2);
            o.addProperty("openId", account.openId);
            o.addProperty("unionId", account.unionId);
        }
        return o;
    }

    private JsonElement bindingMobile(Req r) {
        Store.WeChatAccount account = wechat(r.j("openId"));
        if (account == null || !account.unionId.equals(r.j("unionId"))) throw refuse("微信账号无效");
        Store.Rider x = byMobile(r.j("mobile"));
        if (x == null) throw refuse("该手机号未注册");
        checkCode(r.j("mobile"), r.j("authCode"));
        x.openId = account.openId;
        JsonObject o = session(x);
        o.addProperty("status", x.authStatus == 3 ? 1 : 2);
        return o;
    }

    private JsonElement resetPassword(Req r) {
        Store.Rider x = byMobile(r.j("mobile"));
        if (x == null) throw refuse("该手机号未注册");
        checkCode(r.j("mobile"), r.j("authCode"));
        if (r.j("password").length() < 6) throw refuse("密码长度不得小于6位");
        x.password = r.j("password");
        return null;
    }

    private JsonElement changePassword(Req r) {
        if (!r.rider.password.equals(r.j("oldPassword"))) throw refuse("原密码错误");
        if (r.j("newPassword").length() < 6) throw refuse("密码长度不得小于6位");
        r.rider.password = r.j("newPassword");
        tokens.values().removeIf(id -> id == r.rider.id);
        return null;
    }

    private JsonElement updatePhone(Req r) {
        String phone = r.q("phone");
        if (byMobile(phone) != null) throw refuse("该手机号已被绑定");
        checkCode(phone, r.q("authCode"));
        r.rider.mobile = phone;
        return null;
    }

    private JsonElement cancellation(Req r) {
        store.riders.remove(r.rider);
        tokens.values().removeIf(id -> id == r.rider.id);
        return null;
    }

    private boolean unfinished(Store.Rider x) {
        return store.foodOrders.stream().anyMatch(o -> mine(o.riderId, x) && o.status >= 4 && o.status <= 7)
                || store.expressOrders.stream().anyMatch(o -> mine(o.riderId, x) && (o.status == 3 || o.status == 4 || o.status == 6));
    }

    private JsonElement outUser(Req r) {
        if (unfinished(r.rider)) return new Gson().toJsonTree(0);
        tokens.remove(r.token);
        return new Gson().toJsonTree(1);
    }

    private JsonElement addAuth(Req r) {
        Store.Auth a = new Gson().fromJson(r.json, Store.Auth.class);
        if (a.idCardFront == null || a.idCardBack == null || a.studentCard == null || a.headImage == null
                || a.truename == null || a.truename.isEmpty() || a.idCardNo == null || a.idCardNo.isEmpty()) {
            throw refuse("认证资料不完整");
        }
        r.rider.auth = a;
        r.rider.authStatus = 2;
        r.rider.reason = null;
        r.rider.name = a.truename;
        return null;
    }

    private JsonElement getAuth(Store.Rider x) {
        JsonObject o = x.auth == null ? new JsonObject() : new Gson().toJsonTree(x.auth).getAsJsonObject();
        o.add("authStatus", authStatus(x.authStatus));
        if (x.authStatus == 4) o.addProperty("reason", x.reason);
        return o;
    }

    private JsonElement ocr(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("url", keepFiles(r).get(0));
        o.addProperty("ocrTruename", "");
        o.addProperty("ocrIdCardNo", "");
        return o;
    }

    private JsonElement horsemanInfo(Store.Rider x) {
        String today = day(System.currentTimeMillis());
        JsonObject o = new JsonObject();
        o.addProperty("finishNumber", store.foodOrders.stream().filter(f -> mine(f.riderId, x) && f.status == 8 && today.equals(day(f.closeTime))).count());
        o.addProperty("expressFinishNumber", store.expressOrders.stream().filter(f -> mine(f.riderId, x) && f.status == 5 && today.equals(day(f.closeTime))).count());
        o.addProperty("todayBalances", money(store.bills.stream().filter(b -> b.riderId == x.id && b.status == 1 && today.equals(day(b.time))).mapToDouble(b -> b.price).sum()));
        o.addProperty("balances", money(x.balance));
        o.addProperty("frozenBalances", money(x.frozen));
        o.addProperty("totalBalances", money(x.balance + x.frozen));
        return o;
    }

    // ---------------------------------------------------------------- food orders

    private static boolean mine(Integer riderId, Store.Rider x) {
        return riderId != null && riderId == x.id;
    }

    private Store.FoodOrder foodOrder(int id, Store.Rider x, boolean mustBeMine) {
        Store.FoodOrder o = store.foodOrders.stream().filter(f -> f.id == id && !f.deleted).findFirst().orElse(null);
        if (o == null || (o.riderId == null ? o.schoolId != x.schoolId : !mine(o.riderId, x))) throw refuse("订单不存在");
        if (mustBeMine && !mine(o.riderId, x)) throw refuse("订单不存在");
        return o;
    }

    private Predicate<Store.FoodOrder> foodType(int type, Store.Rider x, String day) {
        String d = day.isEmpty() ? day(System.currentTimeMillis()) : day;
        switch (type) {
            case 1: return o -> o.status == 3 && o.riderId == null && o.schoolId == x.schoolId;
            case 2: return o -> mine(o.riderId, x) && (o.status == 4 || o.status == 5);
            case 3: return o -> mine(o.riderId, x) && (o.status == 6 || o.status == 7);
            case 4: return o -> mine(o.riderId, x) && o.status == 8 && d.equals(day(o.closeTime));
            case 5: return o -> mine(o.riderId, x) && (o.status == 10 || o.status == 12) && d.equals(day(o.closeTime));
            default: throw refuse("订单类型错误");
        }
    }

    private long countFood(Predicate<Store.FoodOrder> p) {
        return store.foodOrders.stream().filter(o -> !o.deleted).filter(p).count();
    }

    private JsonElement foodList(Req r) {
        List<JsonElement> all = store.foodOrders.stream().filter(o -> !o.deleted).filter(foodType(r.qi("type"), r.rider, r.q("day")))
                .sorted((a, b) -> Long.compare(b.orderTime, a.orderTime)).map(this::food).collect(Collectors.toList());
        JsonObject o = page(all, r.qi("pageNo"));
        o.addProperty("finishNumber", countFood(foodType(4, r.rider, r.q("day"))));
        o.addProperty("cancelNumber", countFood(foodType(5, r.rider, r.q("day"))));
        return o;
    }

    private JsonElement food(Store.FoodOrder f) {
        JsonObject o = new JsonObject();
        o.addProperty("id", f.id);
        o.addProperty("orderNo", String.format("F%s%04d", day(f.orderTime).replace("-", ""), f.id));
        o.addProperty("orderNumber", String.valueOf(f.id % 1000));
        o.addProperty("orderTime", time(f.orderTime));
        o.addProperty("actualDeliverPrice", f.deliverPrice);
        o.addProperty("shoppingCartPrice", f.cartPrice);
        o.addProperty("shopName", f.shopName);
        o.addProperty("shopPhone", f.shopPhone);
        o.addProperty("pickUpAddress", f.pickUpAddress);
        o.addProperty("schoolName", store.schools.stream().filter(s -> s.id == f.schoolId).map(s -> s.name).findFirst().orElse(""));
        o.addProperty("address", f.address);
        o.addProperty("addressName", f.addressName);
        o.addProperty("addressPhone", f.addressPhone);
        o.addProperty("remark", f.remark);
        o.add("cartList", new Gson().toJsonTree(f.cart));
        o.addProperty("horsemanOrderTime", time(f.receiveTime));
        o.addProperty("horsemanPickUpTime", time(f.pickUpTime));
        String[] names = {"", "", "", "待接单", "待到店", "待取货", "配送中", "配送中", "已完成", "", "已取消", "", "已取消"};
        o.add("orderStatus", status(f.status, names[f.status]));
        o.addProperty("endDateStamp", f.endDateStamp);
        o.addProperty("overTime", f.overTime);
        return o;
    }

    private JsonElement receiveFood(Req r) {
        Store.FoodOrder o = foodOrder(r.qi("id"), r.rider, false);
        if (o.status != 3 || o.riderId != null) throw refuse("该订单已被接走");
        if (r.rider.authStatus != 3) throw refuse("请先完成骑手认证");
        o.status = 4;
        o.riderId = r.rider.id;
        o.receiveTime = System.currentTimeMillis();
        o.endDateStamp = o.receiveTime + o.limitMinutes * 60000L;
        return null;
    }

    private JsonElement confirmFood(Req r) {
        Store.FoodOrder o = foodOrder(r.qi("id"), r.rider, true);
        int type = r.qi("type");
        long now = System.currentTimeMillis();
        if (type == 1 && o.status == 4) {
            o.status = 5;
        } else if (type == 2 && o.status == 5) {
            o.status = 6;
            o.pickUpTime = now;
        } else if (type == 3 && (o.status == 6 || o.status == 7)) {
            o.status = 8;
            o.closeTime = now;
            if (now > o.endDateStamp) {
                o.overTime = ((now - o.endDateStamp) / 60000 + 1) + "分钟";
                r.rider.overTimes++;
            }
            income(r.rider, "外卖配送收入", o.deliverPrice);
        } else {
            throw refuse("订单状态已变更，请刷新");
        }
        return null;
    }

    private void income(Store.Rider x, String name, double price) {
        Store.Bill b = new Store.Bill();
        b.riderId = x.id;
        b.name = name;
        b.price = price;
        b.status = 1;
        b.type = 1;
        b.time = System.currentTimeMillis();
        store.bills.add(b);
        x.balance = money(x.balance + price);
    }

    private JsonElement deleteFood(Req r) {
        Store.FoodOrder o = foodOrder(r.qi("id"), r.rider, true);
        if (o.status != 10 && o.status != 12) throw refuse("只能删除已取消的订单");
        o.deleted = true;
        return null;
    }

    private JsonElement foodCount(Store.Rider x) {
        JsonObject o = new JsonObject();
        o.addProperty("xinNumber", countFood(foodType(1, x, "")));
        o.addProperty("daiNumber", countFood(foodType(2, x, "")));
        o.addProperty("peiNumber", countFood(foodType(3, x, "")));
        o.addProperty("finishNumber", countFood(foodType(4, x, "")));
        o.addProperty("cancelNumber", countFood(foodType(5, x, "")));
        return o;
    }

    // ---------------------------------------------------------------- messages

    private List<Store.Message> myMessages(Store.Rider x) {
        return store.messages.stream().filter(m -> m.riderId == x.id).sorted((a, b) -> Long.compare(b.time, a.time)).collect(Collectors.toList());
    }

    private JsonElement messages(Req r) {
        List<JsonElement> all = new ArrayList<>();
        for (Store.Message m : myMessages(r.rider)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", m.id);
            o.addProperty("content", m.content);
            o.addProperty("createTime", time(m.time));
            o.addProperty("look", m.look);
            all.add(o);
        }
        return page(all, r.qi("pageNo"));
    }

    private JsonElement setLook(Req r) {
        Store.Message m = myMessages(r.rider).stream().filter(x -> x.id == r.qi("id")).findFirst().orElseThrow(() -> refuse("消息不存在"));
        m.look = true;
        return null;
    }

    // ---------------------------------------------------------------- express orders

    private Store.ExpressOrder expressOrder(int id, Store.Rider x, boolean mustBeMine) {
        Store.ExpressOrder o = store.expressOrders.stream().filter(e -> e.id == id && !e.deleted).findFirst().orElse(null);
        if (o == null || (o.riderId == null ? o.schoolId != x.schoolId : !mine(o.riderId, x))) throw refuse("订单不存在");
        if (mustBeMine && !mine(o.riderId, x)) throw refuse("订单不存在");
        return o;
    }

    /** List types: 1 new, 2 to pick up, 3 delivering, 4 cancel/after-sale, 5 finished on the day, 6 cancelled on the day. */
    private Predicate<Store.ExpressOrder> expressType(int type, Store.Rider x, String day) {
        String d = day.isEmpty() ? day(System.currentTimeMillis()) : day;
        switch (type) {
            case 1: return o -> o.status == 2 && o.riderId == null && o.schoolId == x.schoolId;
            case 2: return o -> mine(o.riderId, x) && o.status == 3;
            case 3: return o -> mine(o.riderId, x) && o.status == 4;
            case 4: return o -> mine(o.riderId, x) && o.status >= 6;
            case 5: return o -> mine(o.riderId, x) && o.status == 5 && d.equals(day(o.closeTime));
            case 6: return o -> mine(o.riderId, x) && o.status == 7 && d.equals(day(o.closeTime));
            default: throw refuse("订单类型错误");
        }
    }

    private long countExpress(Predicate<Store.ExpressOrder> p) {
        return store.expressOrders.stream().filter(o -> !o.deleted).filter(p).count();
    }

    private JsonElement expressList(Req r) {
        List<JsonElement> all = store.expressOrders.stream().filter(o -> !o.deleted).filter(expressType(r.qi("type"), r.rider, r.q("day")))
                .sorted((a, b) -> Long.compare(b.orderTime, a.orderTime)).map(o -> express(o, false)).collect(Collectors.toList());
        JsonObject o = page(all, r.qi("pageNo"));
        o.addProperty("finishNumber", countExpress(expressType(5, r.rider, r.q("day"))));
        o.addProperty("cancelNumber", countExpress(expressType(6, r.rider, r.q("day"))));
        return o;
    }

    private JsonElement express(Store.ExpressOrder e, boolean detail) {
        JsonObject o = new JsonObject();
        o.addProperty("id", e.id);
        o.addProperty("serviceOption", e.serviceOption);
        o.addProperty("orderTime", time(e.orderTime));
        o.addProperty("actualDeliverPrice", e.deliverPrice);
        o.addProperty("pickUpAddress", e.pickUpAddress);
        o.addProperty("pickUpDetailAddress", e.pickUpDetailAddress);
        o.addProperty("address", e.address);
        o.addProperty("detailAddress", e.detailAddress);
        o.addProperty("code", e.code);
        o.addProperty("addressPhone", e.addressPhone);
        o.addProperty("endDateStamp", e.endDateStamp);
        o.addProperty("endYellow", store.config.endYellowMinutes);
        String[] names = {"", "", "待接单", "待取货", "配送中", "已完成", "审核中", "已取消", "审核未通过"};
        o.add("orderStatus", status(e.status, names[e.status]));
        o.addProperty("refundReason", e.refundReason);
        if (detail) {
            o.addProperty("addressName", e.addressName);
            o.addProperty("remark", e.remark);
            o.addProperty("orderNo", String.format("E%s%04d", day(e.orderTime).replace("-", ""), e.id));
            o.addProperty("horsemanOrderTime", time(e.receiveTime));
            o.addProperty("horsemanPickUpTime", time(e.pickUpTime));
            o.addProperty("closeTime", time(e.closeTime));
            o.addProperty("finishTime", e.status == 5 ? time(e.closeTime) : null);
        } else {
            o.addProperty("cancelType", e.cancelType);
            o.addProperty("refuseReason", e.status == 8 ? e.refuseReason : null);
            o.addProperty("overTime", e.overTime);
            Store.Rider x = e.riderId == null ? null : rider(e.riderId);
            o.addProperty("expressNum", x == null ? 0 : x.overTimes);
            o.addProperty("totalExpressNum", store.config.maxOverTimes);
        }
        return o;
    }

    private JsonElement receiveExpress(Req r) {
        Store.ExpressOrder o = expressOrder(r.qi("id"), r.rider, false);
        if (o.status != 2 || o.riderId != null) throw refuse("该订单已被接走");
        if (r.rider.authStatus != 3) throw refuse("请先完成骑手认证");
        o.status = 3;
        o.riderId = r.rider.id;
        o.receiveTime = System.currentTimeMillis();
        o.endDateStamp = o.receiveTime + o.limitMinutes * 60000L;
        return null;
    }

    private JsonElement confirmExpress(Req r) {
        Store.ExpressOrder o = expressOrder(r.qi("id"), r.rider, true);
        long now = System.currentTimeMillis();
        if (r.qi("type") == 1 && o.status == 3) {
            o.status = 4;
            o.pickUpTime = now;
        } else if (r.qi("type") == 2 && o.status == 4) {
            o.status = 5;
            o.closeTime = now;
            if (now > o.endDateStamp) {
                o.overTime = ((now - o.endDateStamp) / 60000 + 1) + "分钟";
                r.rider.overTimes++;
            }
            income(r.rider, "跑腿配送收入", o.deliverPrice);
        } else {
            throw refuse("订单状态已变更，请刷新");
        }
        return null;
    }

    private JsonElement expressCount(Store.Rider x) {
        JsonObject o = new JsonObject();
        o.addProperty("xinNumber", countExpress(expressType(1, x, "")));
        o.addProperty("daiNumber", countExpress(expressType(2, x, "")));
        o.addProperty("peiNumber", countExpress(expressType(3, x, "")));
        o.addProperty("quNumber", countExpress(expressType(4, x, "")));
        o.addProperty("finishNumber", countExpress(expressType(5, x, "")));
        o.addProperty("cancelNumber", countExpress(expressType(6, x, "")));
        return o;
    }

    private JsonElement cancelExpress(Req r) {
        Store.ExpressOrder o = expressOrder(Integer.parseInt(r.j("id").replace(".0", "")), r.rider, true);
        if (o.status != 3 && o.status != 4) throw refuse("该订单不能取消");
        if (r.j("refundReason").isEmpty() || r.j("explain").isEmpty() || r.j("images").isEmpty()) throw refuse("请填写完整的取消申请");
        o.statusBeforeCancel = o.status;
        o.status = 6;
        o.refundReason = r.j("refundReason");
        o.explain = r.j("explain");
        o.images = r.j("images");
        o.cancelRequestTime = System.currentTimeMillis();
        return null;
    }

    private JsonElement cancelDetail(Req r) {
        Store.ExpressOrder o = expressOrder(r.qi("id"), r.rider, true);
        if (o.cancelRequestTime == null) throw refuse("该订单没有取消申请");
        JsonObject d = new JsonObject();
        d.addProperty("refundReason", o.refundReason);
        d.addProperty("explain", o.explain);
        d.addProperty("images", o.images);
        d.addProperty("date", time(o.cancelRequestTime));
        return d;
    }

    private JsonElement recallCancel(Req r) {
        Store.ExpressOrder o = expressOrder(r.qi("id"), r.rider, true);
        if (o.status != 6 && o.status != 8) throw refuse("该申请不能撤回");
        o.status = o.statusBeforeCancel;
        o.cancelRequestTime = null;
        return null;
    }

    private JsonElement deleteExpress(Req r) {
        Store.ExpressOrder o = expressOrder(r.qi("id"), r.rider, true);
        if (o.status != 7 && o.status != 8) throw refuse("只能删除已取消的订单");
        o.deleted = true;
        return null;
    }

    // ---------------------------------------------------------------- wallet

    private JsonElement bankCard(Store.Rider x) {
        JsonObject o = new JsonObject();
        if (x.bankCard != null) {
            o.addProperty("account", x.bankHolder);
            o.addProperty("bankCard", x.bankCard.substring(0, 4) + "********" + x.bankCard.substring(x.bankCard.length() - 4));
            o.addProperty("bankCardAll", x.bankCard);
        }
        return o;
    }

    private JsonElement addBankCard(Req r) {
        if (r.q("account").isEmpty()) throw refuse("请输入持卡人姓名");
        if (!r.q("bankCard").matches("\\d{12,19}")) throw refuse("银行卡号格式不正确");
        r.rider.bankHolder = r.q("account");
        r.rider.bankCard = r.q("bankCard");
        return null;
    }

    private JsonElement bills(Req r) {
        List<JsonElement> all = new ArrayList<>();
        store.bills.stream().filter(b -> b.riderId == r.rider.id).sorted((a, b) -> Long.compare(b.time, a.time)).forEach(b -> {
            JsonObject o = new JsonObject();
            o.addProperty("name", b.name);
            o.addProperty("createTime", time(b.time));
            o.addProperty("price", b.price);
            o.add("status", status(b.status, b.status == 1 ? "收入" : "支出"));
            o.addProperty("type", b.type);
            all.add(o);
        });
        return page(all, r.qi("pageNo"));
    }

    private JsonElement withdrawConfig(Store.Rider x) {
        JsonObject o = new JsonObject();
        double fee = money(x.balance * store.config.withdrawFeeRate);
        o.addProperty("price", money(x.balance));
        o.addProperty("fee", fee);
        o.addProperty("actualPrice", money(x.balance - fee));
        o.addProperty("bankCard", ((JsonObject) bankCard(x)).has("bankCard") ? ((JsonObject) bankCard(x)).get("bankCard").getAsString() : null);
        o.addProperty("aliType", 1);
        return o;
    }

    private JsonElement withdraw(Req r) {
        double price = r.json.has("price") ? r.json.get("price").getAsDouble() : 0;
        if (price <= 0) throw refuse("提现金额必须大于0");
        if (price > r.rider.balance) throw refuse("提现金额不能大于可提现余额");
        if (r.rider.bankCard == null) throw refuse("请先绑定银行卡");
        Store.Bill b = new Store.Bill();
        b.riderId = r.rider.id;
        b.name = "提现到银行卡";
        b.price = money(price);
        b.status = 2;
        b.type = 1;
        b.time = System.currentTimeMillis();
        store.bills.add(b);
        r.rider.balance = money(r.rider.balance - price);
        return null;
    }
}
