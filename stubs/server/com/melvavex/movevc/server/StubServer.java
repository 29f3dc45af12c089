/*
 * Stand-in for the app's server (the hosts HttpConstants names), which can't be had here.
 * Written from the app's callers (http/ApiService, movevc/http/Retrofit/HttpMethodService, the
 * hand-built image-code and web URLs): the JDK's HTTP server and Gson, state in memory.
 * The SMS gateway is a host too: each SMS code it "sends" is written to its log (stdout) and kept
 * for lastSmsCode(phone). Point the app at it with -Dmovevc.server=<url()>.
 */
package com.melvavex.movevc.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class StubServer {

    public static final String PROPERTY = "movevc.server";

    private static final long CODE_LIFE_MS = 5 * 60 * 1000;
    private static final int BASE_HP = 10, BIND_HP = 100, SIGN_IN_POWER = 5;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private HttpServer server;

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Code> imgCodes = new HashMap<>(), smsCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, Device> devicesBySn = new LinkedHashMap<>();
    private final Map<String, String> snByQrCode = new HashMap<>();
    private final List<Binding> bindings = new ArrayList<>();
    private final List<String> notices = new ArrayList<>();
    private final List<String> log = new ArrayList<>();
    private String version = "1.0";
    private int nextUserId = 1, nextRecordId = 1;
    private long clock;

    private static class Code { String value; long until; }

    private static class User {
        int id, baseHp = BASE_HP, gender, invitNum, signInNum, supervisorId, pendingId, avatarVersion;
        String phone, invitCode, nickName, birthday, avatarUrl, signedDay = "", day = "", createdAt;
        double height, weight, balance, todayBalance, claimedToday;
        int todaySteps;
        byte[] avatar;
        long smsVerifiedAt;
    }

    private static class Device { String sn, qrCode, mac, name, type; }

    private static class Binding {
        Device device; int userId, connectStatus; String lastUploadDate = ""; long boundAt, connectedAt;
        JsonObject metadata;
    }

    public StubServer() {
        notices.add("欢迎使用MoveVC，运动即可获得钻石");
        notices.add("每日签到可获得临时算力");
    }

    // ---------------------------------------------------------------- start, stop, controls

    /** Starts on a free loopback port. */
    public synchronized StubServer start() throws IOException {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        print("listening at " + url());
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The maker's device registry: a device the app can find by SN (E14) or QR code (E15); type is sent as modelNumber. */
    public synchronized void addDevice(String sn, String qrCode, String mac, String name, String type) {
        Device d = new Device();
        d.sn = sn; d.qrCode = qrCode; d.mac = mac; d.name = name; d.type = type;
        devicesBySn.put(sn, d);
        if (qrCode != null) snByQrCode.put(qrCode, sn);
    }

    /** The last SMS code "sent" to this phone (the log's last line for it), or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    /** The text of the last image code drawn for this phone, or null. */
    public synchronized String lastImageCode(String phone) {
        Code c = imgCodes.get(phone);
        return c == null ? null : c.value;
    }

    /** Finds or creates the user of this phone; returns its id. */
    public synchronized int addUser(String phone) {
        return userByPhone(phone, true).id;
    }

    /** Sets a user's shown fields (nickName may be null; hp is the power before devices and sign-in). */
    public synchronized void setUser(String phone, String nickName, double balance, int hp) {
        User u = userByPhone(phone, true);
        u.nickName = nickName; u.balance = balance; u.baseHp = hp;
    }

    /** Issues a token for the user of this phone, as a login does. */
    public synchronized String login(String phone) {
        return newToken(userByPhone(phone, true));
    }

    /** The user as E6 answers it (without X_Auth_Token), or null. */
    public synchronized JsonObject user(String phone) {
        User u = userByPhone(phone, false);
        return u == null ? null : userJson(u, null);
    }

    /** The SNs bound to the user of this phone, last connected first. */
    public synchronized List<String> boundSns(String phone) {
        List<String> sns = new ArrayList<>();
        User u = userByPhone(phone, false);
        if (u != null) for (Binding b : bindingsOf(u)) sns.add(b.device.sn);
        return sns;
    }

    /** Binds the registry's device with this SN to the user of this phone, as a bind by SN (E16) does. */
    public synchronized void bindDevice(String phone, String sn) {
        bind(userByPhone(phone, true), devicesBySn.get(sn), new JsonObject());
    }

    /** The binding of the device with this SN as the device list answers it (connectStatus, lastUploadDate), or null. */
    public synchronized JsonObject binding(String sn) {
        Binding b = bindingOf(devicesBySn.get(sn));
        return b == null ? null : deviceJson(b);
    }

    public synchronized void setVersion(String version) {
        this.version = version;
    }

    public synchronized void setNotices(List<String> titles) {
        notices.clear();
        notices.addAll(titles);
    }

    /** Every line the server has logged (requests, SMS codes). */
    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    /** Runs the stand-in alone. Args: optional devices as SN,QRCODE,MAC,NAME,TYPE. */
    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer().start();
        for (String a : args) {
            String[] f = a.split(",", -1);
            s.addDevice(f[0], f[1], f[2], f[3], f[4]);
        }
        System.out.println(s.url());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            synchronized (this) {
                route(ex, ex.getRequestURI().getPath(), query(ex.getRequestURI().getRawQuery()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        print(ex.getRequestMethod() + " " + ex.getRequestURI());
        byte[] raw = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject body = type != null && type.startsWith("application/json") && raw.length > 0
                ? gson.fromJson(new String(raw, StandardCharsets.UTF_8), JsonObject.class) : new JsonObject();
        User u = user(ex);
        switch (path) {
            // E1-E5: image code, SMS code, login; public
            case "/HBC/users/checkcode/img": {
                Code c = newCode(imgCodes, q.get("phone"), 4);
                send(ex, 200, "image/png", png(c.value, intOr(q.get("width"), 60), intOr(q.get("height"), 20)));
                return;
            }
            case "/HBC/users/checkcode/img/verify":
                if (matches(imgCodes, q.get("phone"), q.get("imgCode"), false)) ok(ex, null);
                else fail(ex, "0002", "图片验证码错误");
                return;
            case "/HBC/users/checkcode/sms":
                if (!matches(imgCodes, q.get("phone"), q.get("imgCode"), true)) { fail(ex, "0002", "图片验证码错误"); return; }
                Code sms = newCode(smsCodes, q.get("phone"), 6);
                lastSms.put(q.get("phone"), sms.value);
                print("SMS to " + q.get("phone") + ": " + sms.value);
                ok(ex, null);
                return;
            case "/HBC/users/checkcode/sms/verify":
                if (!matches(smsCodes, q.get("phone"), q.get("smsCode"), false)) { fail(ex, "0002", "短信验证码错误"); return; }
                if (u != null) u.smsVerifiedAt = now();
                ok(ex, null);
                return;
            case "/HBC/appUser/loginPhone": {
                if (!matches(smsCodes, q.get("phone"), q.get("smsCode"), true)) { fail(ex, "0002", "短信验证码错误"); return; }
                boolean isNew = userByPhone(q.get("phone"), false) == null;
                User nu = userByPhone(q.get("phone"), true);
                User inviter = byInvitCode(q.get("invitCode"));
                if (isNew && inviter != null) { nu.supervisorId = inviter.id; inviter.invitNum++; }
                ok(ex, userJson(nu, newToken(nu)));
                return;
            }
            // E10-E13: rank lists, notices, version; public
            case "/announcement": {
                JsonArray a = new JsonArray();
                for (String t : notices) { JsonObject n = new JsonObject(); n.addProperty("title", t); a.add(n); }
                json(ex, a);
                return;
            }
            case "/HBC/appUpgrade/getAppVersion": {
                JsonObject v = new JsonObject(), r = envelope("200", "", null);
                v.addProperty("a_version", version);
                v.addProperty("aurl", url() + "/apk/app.apk");
                JsonArray a = new JsonArray(); a.add(v); r.add("data", a);
                json(ex, r);
                return;
            }
            // E24, the APK and the images; public
            case "/candy/index.html": send(ex, 200, "text/html;charset=utf-8", PAGE.getBytes(StandardCharsets.UTF_8)); return;
            case "/aggrement.html": send(ex, 200, "text/html;charset=utf-8", AGREEMENT.getBytes(StandardCharsets.UTF_8)); return;
            case "/apk/app.apk": send(ex, 200, "application/vnd.android.package-archive", apk()); return;
            case "/static/device.png": send(ex, 200, "image/png", png("", 48, 48)); return;
        }
        if (path.startsWith("/rank/balance/userTop/") || path.startsWith("/rank/healthpower/userTop/")) {
            ok(ex, rank(path.startsWith("/rank/balance/"), intOr(path.substring(path.lastIndexOf('/') + 1), 0)));
            return;
        }
        if (path.startsWith("/HBC/appUser/avatar/")) {
            User a = users.get(intOr(path.substring(path.lastIndexOf('/') + 1), 0));
            if (a == null || a.avatar == null) send(ex, 404, "text/plain", new byte[0]);
            else send(ex, 200, a.avatar.length > 1 && a.avatar[0] == (byte) 0x89 ? "image/png" : "image/jpeg", a.avatar);
            return;
        }
        // The profile calls go through HttpMethods, which may send no token: without one, the
        // body's userId names the user.
        if (u == null && path.equals("/HBC/appUser/updateUserInfo")) u = users.get(intOf(body, "userId"));
        if (u == null && path.equals("/HBC/appUser/uploadImgQiniu")) {
            u = users.get(intOr(new String(multipart(type, raw).getOrDefault("userId", new byte[0]), StandardCharsets.UTF_8), 0));
        }
        if (u == null) {
            if (!known(path)) { send(ex, 404, "text/plain", new byte[0]); return; }
            fail(ex, "401", "用户信息过期，请重新登录");
            return;
        }
        if (intOf(body, "userId") != 0 && intOf(body, "userId") != u.id) { fail(ex, "0008", "用户不存在"); return; }
        newDay(u);
        switch (path) {
            // E6-E9: user, sign-in, steps, claim
            case "/HBC/appUser/info": ok(ex, userJson(u, token(ex))); return;
            case "/HBC/users/signIn":
                if (!u.signedDay.equals(u.day)) { u.signedDay = u.day; u.signInNum++; }
                ok(ex, userJson(u, token(ex)));
                return;
            case "/HBC/appUser/step":
                // The sign is MD5Utils': MD5 of userId, step and timestamp joined, in hex.
                if (!md5(strOf(body, "userId") + strOf(body, "step") + strOf(body, "timestamp")).equalsIgnoreCase(strOf(body, "sign"))) {
                    fail(ex, "0002", "签名错误");
                    return;
                }
                u.todaySteps = Math.max(u.todaySteps, intOf(body, "step"));
                ok(ex, userJson(u, token(ex)));
                return;
            case "/HBC/users/token":
                if (pending(u) <= 0 || intOr(q.get("tokenId"), 0) != u.pendingId || intOr(q.get("id"), 0) != u.id) {
                    fail(ex, "0002", "没有可领取的收益");
                    return;
                }
                double value = pending(u);
                u.balance = round(u.balance + value); u.todayBalance = round(u.todayBalance + value);
                u.claimedToday = round(u.claimedToday + value); u.pendingId = 0;
                ok(ex, userJson(u, token(ex)));
                return;
            // E14-E21: devices
            case "/HBC/appDevice/getDeviceBySN":
            case "/HBC/device-info/get-device-info":
            case "/HBC/appDevice/addDeviceBySN": {
                boolean byQr = path.startsWith("/HBC/device-info");
                String sn = byQr ? snByQrCode.get(q.getOrDefault("qrCode", "")) : strOf(body, "deviceSn");
                if (byQr ? q.getOrDefault("qrCode", "").isEmpty() : sn.isEmpty()) { fail(ex, "1000", "SN为空"); return; }
                Device d = sn == null ? null : devicesBySn.get(sn);
                if (d == null) { fail(ex, "1013", "SN不存在"); return; }
                if (bindingOf(d) != null) { fail(ex, "1001", "设备已绑定"); return; }
                if (byQr) ok(ex, d.sn);
                else if (path.endsWith("getDeviceBySN")) ok(ex, deviceInfo(d));
                else ok(ex, deviceJson(bind(u, d, body)));
                return;
            }
            case "/HBC/appDevice/lastConnectionDevice": {
                List<Binding> bs = bindingsOf(u);
                ok(ex, bs.isEmpty() ? null : deviceJson(bs.get(0)));
                return;
            }
            case "/HBC/appDevice/getDeviceByUserId": {
                JsonArray a = new JsonArray();
                for (Binding b : bindingsOf(u)) a.add(deviceJson(b));
                JsonObject l = new JsonObject(); l.add("list", a);
                ok(ex, l);
                return;
            }
            case "/HBC/appDevice/connectDevice":
            case "/HBC/appDevice/uploadData":
            case "/HBC/appDevice/deleteDevice": {
                Binding b = null;
                for (Binding x : bindingsOf(u)) if (x.device.sn.equals(strOf(body, "deviceKey"))) b = x;
                if (b == null) { fail(ex, "0002", "设备不存在"); return; }
                if (path.endsWith("deleteDevice")) {
                    // The app checks the SMS code (E4, with the token) just before: that check must be fresh.
                    if (now() - u.smsVerifiedAt > CODE_LIFE_MS) { fail(ex, "0002", "请先验证短信验证码"); return; }
                    u.smsVerifiedAt = 0;
                    bindings.remove(b);
                } else if (path.endsWith("connectDevice")) {
                    for (Binding x : bindingsOf(u)) x.connectStatus = 0;
                    b.connectStatus = 6; b.connectedAt = now();
                } else {
                    b.connectStatus = intOf(body, "connectState"); b.lastUploadDate = strOf(body, "lastUploadDate"); b.connectedAt = now();
                }
                ok(ex, "");
                return;
            }
            // E22-E23: profile
            case "/HBC/appUser/updateUserInfo": {
                if (body.has("nickName")) u.nickName = strOf(body, "nickName");
                if (body.has("birthday")) u.birthday = strOf(body, "birthday");
                String g = strOf(body, "gender");
                if (g.equals("1")) u.gender = 1; else if (g.equals("2")) u.gender = 2;
                if (dblOf(body, "height") > 0) u.height = dblOf(body, "height");
                if (dblOf(body, "weight") > 0) u.weight = dblOf(body, "weight");
                JsonObject r = new JsonObject();
                r.addProperty("userId", u.id); r.addProperty("nickName", u.nickName); r.addProperty("birthday", u.birthday);
                r.addProperty("gender", String.valueOf(u.gender)); r.addProperty("height", u.height); r.addProperty("weight", u.weight);
                r.addProperty("mobile", u.phone); r.addProperty("avatarUrl", u.avatarUrl);
                ok(ex, r);
                return;
            }
            case "/HBC/appUser/uploadImgQiniu": {
                byte[] file = multipart(type, raw).get("fileName");
                if (file == null || file.length == 0) { fail(ex, "0002", "图片为空"); return; }
                u.avatar = file;
                u.avatarUrl = url() + "/HBC/appUser/avatar/" + u.id + "?v=" + (++u.avatarVersion);
                ok(ex, u.avatarUrl);
                return;
            }
        }
        send(ex, 404, "text/plain", new byte[0]);
    }

    private static boolean known(String path) {
        return path.startsWith("/HBC/appUser/") || path.startsWith("/HBC/appDevice/") || path.equals("/HBC/users/signIn")
                || path.equals("/HBC/users/token") || path.equals("/HBC/device-info/get-device-info");
    }

    // ---------------------------------------------------------------- users, power, diamonds

    private User userByPhone(String phone, boolean create) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        if (!create) return null;
        User u = new User();
        u.id = nextUserId++;
        u.phone = phone;
        u.createdAt = LocalDate.now().toString();
        do { u.invitCode = Long.toString(Math.abs(random.nextLong()), 36).substring(0, 6).toUpperCase(); } while (byInvitCode(u.invitCode) != null);
        users.put(u.id, u);
        return u;
    }

    private User byInvitCode(String code) {
        for (User u : users.values()) if (u.invitCode.equalsIgnoreCase(code == null ? "" : code)) return u;
        return null;
    }

    private String newToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return t;
    }

    private static String token(HttpExchange ex) {
        String t = ex.getRequestHeaders().getFirst("X_Auth_Token");
        return t == null ? "" : t;
    }

    private User user(HttpExchange ex) {
        Integer id = tokens.get(token(ex));
        return id == null ? null : users.get(id);
    }

    // A new day clears the day's steps, claims and sign-in; an unclaimed reward of the day before lapses.
    private void newDay(User u) {
        String today = LocalDate.now().toString();
        if (today.equals(u.day)) return;
        u.day = today; u.todaySteps = 0; u.todayBalance = 0; u.claimedToday = 0; u.pendingId = 0;
    }

    private int hp(User u) {
        int hp = u.baseHp;
        for (Binding b : bindingsOf(u)) hp += BIND_HP;
        return hp;
    }

    private int tmpHp(User u) {
        return u.signedDay.equals(LocalDate.now().toString()) ? SIGN_IN_POWER : 0;
    }

    // Today's diamonds = min(steps, 20000) / 1000 × power × 0.01; what is not yet claimed is one
    // unclaimed record (NotGetRMB) per user per day.
    private double pending(User u) {
        newDay(u);
        return round(Math.min(u.todaySteps, 20000) / 1000.0 * (hp(u) + tmpHp(u)) * 0.01 - u.claimedToday);
    }

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private JsonObject userJson(User u, String token) {
        int power = hp(u) + tmpHp(u), total = 0;
        for (User o : users.values()) total += hp(o) + tmpHp(o);
        JsonObject info = new JsonObject();
        info.addProperty("id", String.valueOf(u.id)); info.addProperty("mobile", u.phone);
        info.addProperty("birthday", u.birthday); info.addProperty("avatarUrl", u.avatarUrl);
        info.addProperty("gender", u.gender); info.addProperty("nickName", u.nickName);
        info.addProperty("height", u.height); info.addProperty("weight", u.weight);
        JsonObject j = new JsonObject();
        j.add("userInfo", info);
        j.addProperty("isStaff", 0); j.addProperty("mobile", u.phone); j.addProperty("hp", hp(u));
        j.addProperty("invitNum", String.valueOf(u.invitNum)); j.addProperty("invitCode", u.invitCode);
        j.addProperty("BuyNum", 0); j.addProperty("userId", u.id); j.addProperty("stepFinish", 0);
        j.addProperty("todayToken", u.claimedToday); j.addProperty("todayStep", u.todaySteps);
        j.addProperty("hpscale", String.format("%.2f", total == 0 ? 0 : power * 100.0 / total));
        j.addProperty("todayBalence", String.format("%.2f", u.todayBalance));
        j.addProperty("TemporaryPower", SIGN_IN_POWER); j.addProperty("SignInNum", u.signInNum);
        j.add("SuperVisor", new JsonObject());
        j.addProperty("whetherSignIn", tmpHp(u) > 0 ? 1 : 0);
        j.addProperty("balance", u.balance); j.addProperty("MaxBalanceForMonth", 0.0);
        j.addProperty("X_Auth_Token", token); j.addProperty("tmp_hp", tmpHp(u));
        JsonArray records = new JsonArray();
        double value = pending(u);
        if (value > 0) {
            if (u.pendingId == 0) u.pendingId = nextRecordId++;
            JsonObject r = new JsonObject();
            r.addProperty("id", u.pendingId); r.addProperty("userId", u.id); r.addProperty("value", value);
            r.addProperty("action", "step"); r.addProperty("createdAt", u.day); r.addProperty("updatedAt", u.day);
            r.addProperty("eventId", ""); r.addProperty("orderId", ""); r.addProperty("outOrderId", "");
            records.add(r);
        }
        j.add("NotGetRMB", records);
        return j;
    }

    private JsonArray rank(boolean byBalance, int number) {
        List<User> all = new ArrayList<>(users.values());
        all.sort((a, b) -> byBalance ? Double.compare(b.balance, a.balance) : Integer.compare(hp(b) + tmpHp(b), hp(a) + tmpHp(a)));
        JsonArray a = new JsonArray();
        for (User u : all.subList(0, Math.min(Math.max(number, 0), all.size()))) {
            JsonObject r = new JsonObject();
            r.addProperty("id", u.id); r.addProperty("avatarUrl", u.avatarUrl); r.addProperty("balance", u.balance);
            r.addProperty("createdAt", u.createdAt); r.addProperty("gender", u.gender); r.addProperty("hp", hp(u));
            r.addProperty("isStaff", 0); r.addProperty("mobile", u.phone); r.addProperty("nickName", u.nickName);
            r.addProperty("supervisorId", u.supervisorId); r.addProperty("tmpHp", tmpHp(u));
            a.add(r);
        }
        return a;
    }

    // ---------------------------------------------------------------- devices

    private Binding bindingOf(Device d) {
        for (Binding b : bindings) if (b.device == d) return b;
        return null;
    }

    /** The user's bindings, last connected (then last bound) first. */
    private List<Binding> bindingsOf(User u) {
        List<Binding> l = new ArrayList<>();
        for (Binding b : bindings) if (b.userId == u.id) l.add(b);
        l.sort((a, b) -> a.connectedAt != b.connectedAt ? Long.compare(b.connectedAt, a.connectedAt) : Long.compare(b.boundAt, a.boundAt));
        return l;
    }

    private JsonObject deviceInfo(Device d) {
        JsonObject j = new JsonObject();
        j.addProperty("macAddress", d.mac); j.addProperty("deviceName", d.name); j.addProperty("deviceSn", d.sn);
        j.addProperty("modelNumber", d.type);
        return j;
    }

    // The binding's key is the SN; its metadata is the registry's entry with what the app uploads.
    private Binding bind(User u, Device d, JsonObject up) {
        Binding b = new Binding();
        b.device = d; b.userId = u.id; b.boundAt = now();
        b.metadata = deviceInfo(d);
        for (String k : new String[]{"deviceId", "deviceName", "modelNumber", "password", "softwareVersion",
                "hardwareVersion", "firmwareVersion", "manufactureName"}) {
            if (!strOf(up, k).isEmpty()) b.metadata.addProperty(k, strOf(up, k));
        }
        b.metadata.addProperty("manufactureData", strOf(up, "manufacturerData"));
        b.metadata.addProperty("maxUserQuantity", intOf(up, "maxUserQuantity"));
        bindings.add(b);
        return b;
    }

    private JsonObject deviceJson(Binding b) {
        JsonObject j = new JsonObject();
        j.addProperty("lastUploadDate", b.lastUploadDate); j.addProperty("bindHp", BIND_HP);
        j.addProperty("deviceIcon", url() + "/static/device.png"); j.addProperty("connectStatus", b.connectStatus);
        j.addProperty("deviceKey", b.device.sn); j.add("metadata", b.metadata);
        return j;
    }

    // ---------------------------------------------------------------- codes

    // Image codes are 4 digits, SMS codes 6 digits; each lives 5 minutes and a new one replaces the old.
    private Code newCode(Map<String, Code> codes, String phone, int digits) {
        Code c = new Code();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < digits; i++) s.append(random.nextInt(10));
        c.value = s.toString();
        c.until = now() + CODE_LIFE_MS;
        codes.put(phone == null ? "" : phone, c);
        return c;
    }

    private boolean matches(Map<String, Code> codes, String phone, String value, boolean consume) {
        Code c = codes.get(phone == null ? "" : phone);
        boolean ok = c != null && c.until > now() && c.value.equalsIgnoreCase(value == null ? "" : value.trim());
        if (ok && consume) codes.remove(phone);
        return ok;
    }

    private long now() {
        return clock = Math.max(clock + 1, System.currentTimeMillis());
    }

    private static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] png(String text, int width, int height) throws IOException {
        BufferedImage img = new BufferedImage(Math.max(width, 1), Math.max(height, 1), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xE8F0FE));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        if (!text.isEmpty()) {
            g.setColor(new Color(0x1A237E));
            g.setFont(new Font(Font.MONOSPACED, Font.BOLD, Math.max(img.getHeight() * 4 / 5, 8)));
            g.drawString(text, 2, img.getHeight() * 4 / 5);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            ZipEntry entry = new ZipEntry("stand-in.txt");
            entry.setTime(0); // the same file at every request, as a stored APK is
            zip.putNextEntry(entry);
            zip.write("APK file of the server stand-in".getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- wire

    private JsonObject envelope(String code, String message, Object data) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        if (data != null) e.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return e;
    }

    private void ok(HttpExchange ex, Object data) throws IOException {
        json(ex, envelope("200", "成功", data));
    }

    private void fail(HttpExchange ex, String code, String message) throws IOException {
        json(ex, envelope(code, message, null));
    }

    private void json(HttpExchange ex, JsonElement e) throws IOException {
        print("  -> " + (e.isJsonObject() && e.getAsJsonObject().has("code") ? e.getAsJsonObject().get("code").getAsString() : "200"));
        send(ex, 200, "application/json;charset=UTF-8", gson.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    private void print(String line) {
        log.add(line);
        System.out.println("[server stand-in] " + line);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** The query's pairs; the app's URLs start with "?&", so empty pairs are skipped. */
    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            q.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    /** A multipart/form-data body as part name → bytes. */
    private static Map<String, byte[]> multipart(String type, byte[] raw) {
        Map<String, byte[]> parts = new HashMap<>();
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return parts;
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + type.substring(at + 9).replace("\"", "")))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile("; name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (!m.find()) continue;
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            parts.put(m.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private static String strOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int intOf(JsonObject o, String key) {
        return intOr(strOf(o, key), 0);
    }

    private static double dblOf(JsonObject o, String key) {
        try { return Double.parseDouble(strOf(o, key)); } catch (NumberFormatException e) { return 0; }
    }

    private static int intOr(String s, int or) {
        try { return (int) Double.parseDouble(s.trim()); } catch (RuntimeException e) { return or; }
    }

    // ---------------------------------------------------------------- pages

    private static final String PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>MoveVC</title></head><body>"
            + "<h2 id=\"title\"></h2><p id=\"user\"></p><script>"
            + "var titles={shareRecord:'分享记录',orderList:'订单管理',addressManager:'地址管理',diamondSum:'钻石总量',"
            + "raiders:'挖矿攻略',useStep:'使用步骤',getDiament:'领取钻石',mall:'商城',bindPhone:'绑定手机'};"
            + "function show(){var r=location.hash.replace(/^#\\//,'').split('?')[0];"
            + "document.getElementById('title').textContent=titles[r]||'MoveVC';}"
            + "window.onhashchange=show;show();"
            + "window.androidToH5=function(d){document.getElementById('user').textContent="
            + "typeof d==='string'?d:JSON.stringify(d);};"
            + "</script></body></html>";

    private static final String AGREEMENT = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>用户协议</title>"
            + "</head><body><h2>用户协议</h2><p>本页由服务器替身提供。</p></body></html>";
}
