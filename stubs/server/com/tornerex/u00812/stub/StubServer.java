/*
 * Stub server standing in for the shop's servers, which can't be had here. On this machine it
 * serves, over TLS on 443 (stubs/stub.p12), the feed API (feed.example: api/feed/812, api_v2,
 * api_coupon, api_lc_store, leaflet and banner paths), the policy texts and attached images
 * (api.shop.example), and over plain HTTP on 3000 the log (bugreport.shop.example). stubs/hosts
 * points the names at 127.0.0.1. Feed answers are the envelope NetworkMgr reads, encrypted for the
 * NativeKey stand-in; state is kept in memory for each uuid.
 */
package com.tornerex.u00812.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubServer {
    private static final byte[] KEY = "stub-key-u00812!".getBytes(StandardCharsets.UTF_8);
    private static final char[] STORE_PASS = "stubpass".toCharArray();

    /** 앱 설정 (code 11) */
    public boolean useCart = true;
    public boolean useCoupon = true;
    /** 서버 데이터: 공지, 푸시, 매장, 주문, 쿠폰 원본 */
    public final List<JSONObject> notices = new ArrayList<>();
    public final List<JSONObject> pushes = new ArrayList<>();
    public final List<JSONObject> stores = new ArrayList<>();
    public final List<JSONObject> orders = new ArrayList<>();
    private final List<JSONObject> couponTemplates = new ArrayList<>();
    /** uuid 별 상태 */
    public final Map<String, String> marketing = new HashMap<>();
    public final Map<String, String> receive = new HashMap<>();
    private final Map<String, List<JSONObject>> coupons = new HashMap<>();
    private final Set<String> gifts = new HashSet<>();
    private final Set<String> points = new HashSet<>();
    /** /log 로 받은 폼 */
    public final List<Map<String, String>> logs = new ArrayList<>();

    private HttpsServer https;
    private HttpServer http;

    public StubServer() throws JSONException {
        notices.add(row("regdate", "2026-12-01 10:00:00", "title", "Winter sale", "content", "Everything 20% off this week.", "image", "sale.png"));
        notices.add(row("regdate", "2026-11-20 09:30:00", "title", "New opening hours", "content", "Open 9 to 21 every day.", "image", ""));
        pushes.add(row("idx", "1", "title", "Coupon arrived", "msg", "A new coupon is in your wallet.", "regdate", "2026-12-02"));
        stores.add(row("name", "Main store", "address", "1 Market St", "tel", "02-100-0812"));
        stores.add(row("name", "Station store", "address", "8 Station Rd", "tel", "02-200-0812"));
        orders.add(row("order_no", "812-0001", "regdate", "2026-12-03", "state", "Delivered", "price", "15000"));
        couponTemplates.add(row("sn_no", "C100", "cp", "1", "name", "3,000 won off", "type", "off", "min_order_amt", "15000",
                "dc_amt", "3000", "info", "At the counter", "exhale_date", "2026-12-01", "expire_date", "2026-12-31",
                "image_info", "https://feed.example/attach_file/mt_coupon/C100.png"));
        couponTemplates.add(row("sn_no", "C200", "cp", "2", "name", "Free delivery", "type", "on", "min_order_amt", "0",
                "dc_amt", "", "info", "Online orders", "exhale_date", "2026-12-01", "expire_date", "2027-01-31",
                "image_info", "https://feed.example/attach_file/mt_coupon/C200.png"));
    }

    public void start() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("stubs/stub.p12")) {
            keyStore.load(in, STORE_PASS);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, STORE_PASS);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (String path : new String[]{"/api/feed/812", "/api_v2/feed/812", "/api_coupon/feed/812", "/api_lc_store/feed/812",
                "/leaflet/api/inven", "/banner/api/inven", "/banner/api/click"}) {
            https.createContext(path, this::handleApi);
        }
        for (String path : new String[]{"/terms", "/information_collection", "/information_provide"}) {
            https.createContext(path, ex -> send(ex, ("{\"description\":\"Policy text of " + path.substring(1) + ".\"}").getBytes(StandardCharsets.UTF_8)));
        }
        https.createContext("/attach_file/", ex -> send(ex, Files.readAllBytes(Paths.get("stubs/image.png"))));
        https.start();

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 3000), 0);
        http.createContext("/log", ex -> {
            Map<String, String> form = params(ex);
            synchronized (this) {
                logs.add(form);
            }
            System.out.println("[stub log] " + form);
            send(ex, "ok".getBytes(StandardCharsets.UTF_8));
        });
        http.start();
    }

    public void stop() {
        https.stop(0);
        http.stop(0);
    }

    private void handleApi(HttpExchange ex) throws IOException {
        Map<String, String> p = params(ex);
        try {
            JSONObject response;
            synchronized (this) {
                response = answer(p.getOrDefault("code", ""), p, p.get("uuid"));
            }
            send(ex, encrypt(new JSONObject().put("response", response).toString()));
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** 요청 코드별 응답 (error 블록 포함) */
    private JSONObject answer(String code, Map<String, String> p, String uuid) throws JSONException {
        switch (code) {
            case "11":
                return result("00", "ok").put("app_name", "Shop 812").put("use_cart", useCart ? "Y" : "N")
                        .put("use_coupon", useCoupon ? "Y" : "N").put("notice_idx", "7");
            case "21":
                return result("00", "ok").put("name", "Tornerex Shop").put("ceo", "Kim Min").put("tel", "02-100-0812")
                        .put("address", "1 Market St, Seoul");
            case "31":
                return result("00", "ok").put("list", new JSONArray(notices));
            case "18":
                return pushes.isEmpty() ? result("03", "No messages.") : result("00", "ok").put("list", new JSONArray(pushes));
            case "53":
                JSONArray list = new JSONArray();
                for (JSONObject coupon : couponsOf(uuid)) {
                    if (!coupon.optBoolean("used")) {
                        list.put(coupon);
                    }
                }
                return result("00", "ok").put("list", list);
            case "59":
                for (JSONObject coupon : couponsOf(uuid)) {
                    if (coupon.getString("sn_no").equals(p.get("sn_no")) && coupon.getString("cp").equals(p.get("cp"))) {
                        if (coupon.optBoolean("used")) {
                            return result("05", "This coupon is already used.");
                        }
                        coupon.put("used", true);
                        return result("00", "Coupon used.");
                    }
                }
                return result("04", "Unknown coupon.");
            case "85":
                return store(marketing, uuid, p.get("agree"), "agree");
            case "191":
                return store(receive, uuid, p.get("receive"), "receive");
            case "91":
                return result("00", "ok").put("list", new JSONArray(stores));
            case "112":
                return result("00", "ok").put("list", new JSONArray(orders));
            case "86":
                return once(gifts, uuid, p, "Gift received.", "You have received the gift.", "A gift is waiting for you.");
            case "84":
                return once(points, uuid, p, "Point card requested.", "Your point card is on its way.", "No point card yet.");
            default:
                return result("99", "Unknown request code " + code + ".");
        }
    }

    /** check=1 이면 상태만, 아니면 한 번만 받기 */
    private JSONObject once(Set<String> done, String uuid, Map<String, String> p, String okMsg, String doneState, String openState) throws JSONException {
        if ("1".equals(p.get("check"))) {
            return result("00", "ok").put("state", done.contains(uuid) ? doneState : openState);
        }
        return done.add(uuid) ? result("00", okMsg) : result("02", "Already done: " + doneState);
    }

    private JSONObject store(Map<String, String> map, String uuid, String value, String name) throws JSONException {
        if (!"Y".equals(value) && !"N".equals(value)) {
            return result("01", name + " must be Y or N.");
        }
        map.put(uuid, value);
        return result("00", "ok");
    }

    private List<JSONObject> couponsOf(String uuid) throws JSONException {
        if (!coupons.containsKey(uuid)) {
            List<JSONObject> own = new ArrayList<>();
            for (JSONObject template : couponTemplates) {
                own.add(new JSONObject(template.toString()));
            }
            coupons.put(uuid, own);
        }
        return coupons.get(uuid);
    }

    private static JSONObject result(String code, String msg) throws JSONException {
        return new JSONObject().put("error", new JSONObject().put("code", code).put("msg", msg));
    }

    private static JSONObject row(String... pairs) throws JSONException {
        JSONObject json = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            json.put(pairs[i], pairs[i + 1]);
        }
        return json;
    }

    /** 쿼리와 폼 본문의 파라미터 */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> map = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : (ex.getRequestURI().getRawQuery() + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static byte[] encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        return Base64.getEncoder().encode(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static void send(HttpExchange ex, byte[] body) throws IOException {
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
