/*
 * Stand-in for the app's news server (app.newsportal.example and api.newsapp.example; it still
 * answers the old name app.newshub.example), for the tests and for starting the app, as the real
 * server cannot be had.
 * It does the real work from small data files (stubs/server/data): pages of news from news.json
 * dated from the request time, the js and css bundles, article pages, images, token registration,
 * notification preferences, and a sign-in (page: login.html) whose session cookie makes init
 * answer with the signed-in user. Checking a Google code or Facebook token with those services is
 * not rebuilt: any non-empty value signs in the data file's user.
 *
 * It serves HTTPS on 127.0.0.1:443 with a certificate made at start, which this JVM is made to
 * trust; host names reach 127.0.0.1 through stubs/hosts (-Djdk.net.hosts.file=stubs/hosts).
 */
package newsserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.Credentials;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

public final class NewsServer {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssz", Locale.ROOT);
    private static final String AUTHORIZATION = Credentials.basic("webmaster", "PASSWORD", StandardCharsets.ISO_8859_1);
    /**
     * Each name goes into the certificate's subject alternative names, so the TLS host check
     * passes for every one of them mapped to 127.0.0.1.
     */
    private static final String[] HOSTS = {"app.newshub.example", "app.newsportal.example", "api.newsapp.example", "newsportal.example", "localhost"};
    private static final String COOKIE = "m4e";
    private static final String LIFETIME = "2592000";
    private static final String STORE_PASSWORD = "changeit";
    private static NewsServer instance;

    /** Shape of news.json. */
    static final class Data { User user; Map<String, Category> categories; List<Item> items; }
    static final class User { long id; String userName; String email; boolean showAds; boolean vip; }
    static final class Category { String name; String color; String colorText; }
    static final class Item { String id; int day; String category; String importance; boolean carousel; String image; int comments; String title; String excerpt; }

    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Path dir;
    private final Data data;
    private final String js;
    private final String css;
    private final String jsHash;
    private final String cssHash;
    private final String loginPage;
    private final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();
    private final List<String> registrations = Collections.synchronizedList(new ArrayList<>());
    private final List<String> preferences = Collections.synchronizedList(new ArrayList<>());
    private volatile int failStatus;

    private NewsServer(Path dir) throws Exception {
        this.dir = dir;
        data = gson.fromJson(Files.readString(dir.resolve("news.json")), Data.class);
        // Newest first: by day offset, then in file order within a day.
        data.items.sort(Comparator.comparingInt(item -> item.day));
        js = Files.readString(dir.resolve("cache.js"));
        css = Files.readString(dir.resolve("cache.css"));
        jsHash = sha1(js);
        cssHash = sha1(css);
        loginPage = Files.readString(dir.resolve("login.html"));
    }

    /** Starts the server on the first call; later calls return the same instance. */
    public static synchronized NewsServer start() {
        if (instance == null) {
            try {
                NewsServer newsServer = new NewsServer(Paths.get(System.getProperty("newsserver.data", "stubs/server/data")));
                newsServer.listen();
                instance = newsServer;
            } catch (Exception e) {
                throw new IllegalStateException("the stand-in news server did not start", e);
            }
        }
        return instance;
    }

    private void listen() throws Exception {
        HeldCertificate.Builder builder = new HeldCertificate.Builder().commonName("NewsHub stand-in");
        for (String host : HOSTS) {
            builder.addSubjectAlternativeName(host);
        }
        HeldCertificate certificate = builder.build();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return NewsServer.this.dispatch(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 443);

        // This JVM trusts the certificate, and still the platform's authorities: OkHttp clients
        // made from now on read the trust store properties, HttpURLConnection (Glide) the factory.
        HandshakeCertificates trusted = new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate()).addPlatformTrustedCertificates().build();
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        X509Certificate[] issuers = trusted.trustManager().getAcceptedIssuers();
        for (int i = 0; i < issuers.length; i++) {
            store.setCertificateEntry("trusted" + i, issuers[i]);
        }
        Path file = Paths.get("target", "stub-truststore.p12").toAbsolutePath();
        Files.createDirectories(file.getParent());
        try (OutputStream out = Files.newOutputStream(file)) {
            store.store(out, STORE_PASSWORD.toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        HttpsURLConnection.setDefaultSSLSocketFactory(trusted.sslSocketFactory());
    }

    /** Drains and returns the requests received since the last call. */
    public List<RecordedRequest> takeRequests() {
        List<RecordedRequest> requests = new ArrayList<>();
        try {
            // A zero timeout makes takeRequest return null as soon as the queue is empty, which
            // ends the loop.
            for (RecordedRequest request; (request = server.takeRequest(0, TimeUnit.SECONDS)) != null; ) {
                requests.add(request);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return requests;
    }

    /** While status is above 0, every /android/ request is answered with it; 0 is normal again. */
    public void failWith(int status) {
        failStatus = status;
    }

    /** Kept token registrations, as "version=... userId=... token=...". */
    public List<String> registrations() {
        return List.copyOf(registrations);
    }

    /** Kept preference uploads, as "version=... userId=... token=... minLevel=...". */
    public List<String> preferences() {
        return List.copyOf(preferences);
    }

    private MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        List<String> p = url.pathSegments();
        boolean get = request.getMethod().equals("GET"), post = request.getMethod().equals("POST");
        // Images are answered before the credential check, so thumbnails load without the Basic
        // header. The pattern limits the name to a plain file name inside the images folder.
        if (get && p.size() == 2 && p.get(0).equals("images") && p.get(1).matches("[a-z0-9_-]+\\.png")) {
            return image(p.get(1));
        }
        if (!path.startsWith("/android/") && !path.startsWith("/auth/")) {
            return status(404);
        }
        // The forced status comes before the credential check, so it also hits requests without
        // the header. /auth/ routes are never affected by it.
        if (path.startsWith("/android/") && failStatus > 0) {
            return status(failStatus);
        }
        if (!AUTHORIZATION.equals(request.getHeader("Authorization"))) {
            return status(401).setHeader("WWW-Authenticate", "Basic realm=\"NewsHub\"");
        }
        if (get && path.equals("/android/1.0/init")) {
            return init(request);
        } else if (get && path.equals("/android/1.0/cache/js")) {
            return text(js, "application/javascript");
        } else if (get && path.equals("/android/1.0/cache/css")) {
            return text(css, "text/css");
        } else if (get && p.size() == 5 && path.startsWith("/android/1.0/article/") && p.get(4).equals("1")) {
            return article(p.get(3));
        } else if (get && p.size() == 6 && path.startsWith("/android/1.0/register/")) {
            registrations.add(String.format("version=%s userId=%s token=%s", p.get(3), p.get(4), p.get(5)));
            return status(200);
        } else if (post && p.size() == 6 && path.startsWith("/android/1.0/preferences/")) {
            preferences.add(String.format("version=%s userId=%s token=%s minLevel=%s", p.get(3), p.get(4), p.get(5), form(request).get("minLevel")));
            return status(200);
        } else if (get && path.equals("/auth/1.0/login")) {
            Map<String, Object> sso = session(request);
            if ("sso_done".equals(url.queryParameter("action")) && sso != null) {
                // The app reads the info from the body's first child element.
                return text("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Connexion</title></head><body><div>"
                        + gson.toJson(sso) + "</div><p>Connexion réussie.</p></body></html>", "text/html");
            }
            return text(loginPage, "text/html");
        } else if (post && path.equals("/auth/1.0/login/google")) {
            return signIn(form(request).get("code"));
        } else if (post && path.equals("/auth/1.0/login/facebook")) {
            return signIn(form(request).get("accessToken"));
        }
        return status(404);
    }

    private MockResponse init(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        // Count and page are both at least 1, and missing or non-numeric values fall back to 30
        // and 1. With 50 items, count 30 and page 2 take items 30 to 49. Page 3 starts at 60, is
        // capped to 50, and gives an empty list.
        int count = Math.max(1, number(url.queryParameter("count"), 30));
        int page = Math.max(1, number(url.queryParameter("page"), 1));
        ZonedDateTime now = ZonedDateTime.now();
        Map<String, String> dates = dates(now);
        List<Item> all = data.items;
        // The long product keeps a large page number from overflowing before it is capped at the
        // list size.
        int from = (int) Math.min((long) (page - 1) * count, all.size());
        List<Object> items = new ArrayList<>();
        for (Item item : all.subList(from, Math.min(all.size(), from + count))) {
            items.add(news(item, dates.get(item.id)));
        }
        List<Object> carousel = new ArrayList<>();
        for (Item item : all) {
            if (item.carousel) {
                carousel.add(news(item, dates.get(item.id)));
            }
        }
        Map<String, Object> sso = session(request);
        User u = data.user;
        // Without a cookie for a known session, the user block is anonymous, shows ads and is not
        // logged in.
        Map<String, Object> user = sso == null
                ? map("id", 0L, "userName", "Anne O'nyme", "showAds", true, "vip", false, "logged", false)
                : map("id", u.id, "userName", u.userName, "showAds", u.showAds, "vip", u.vip, "logged", true);
        Map<String, Object> header = map("appUrl", "https://app.newsportal.example/", "cacheCss", cssHash, "cacheJs", jsHash,
                "generated", DATE.format(now), "lastUpdate", all.isEmpty() ? null : dates.get(all.get(0).id),
                "sunset", false, "sunsetting", false);
        return json(map("header", header, "body", map("carousel", carousel, "items", items), "user", user));
    }

    /**
     * Dates each item from now: the items of a day offset go newest first from now down towards
     * midnight for today, and from 22:00 down towards 07:00 for earlier days.
     */
    private Map<String, String> dates(ZonedDateTime now) {
        Map<String, String> dates = new HashMap<>();
        List<Item> all = data.items;
        // Each pass finds the run [a, b) of items sharing one day offset, which relies on the sort
        // in the constructor. In a run of n items, item k gets latest minus k/n of the span, so
        // the first is newest and none reaches the earliest bound. For example, an earlier day
        // with 3 items gets 22:00, 17:00 and 12:00.
        for (int a = 0, b; a < all.size(); a = b) {
            int day = all.get(a).day;
            for (b = a; b < all.size() && all.get(b).day == day; b++) { }
            ZonedDateTime midnight = now.toLocalDate().minusDays(day).atStartOfDay(now.getZone());
            long latest = day == 0 ? Duration.between(midnight, now).getSeconds() : 22 * 3600;
            long earliest = day == 0 ? 0 : 7 * 3600;
            for (int i = a; i < b; i++) {
                long seconds = latest - (latest - earliest) * (i - a) / (b - a);
                dates.put(all.get(i).id, DATE.format(midnight.plusSeconds(seconds)));
            }
        }
        return dates;
    }

    private Map<String, Object> news(Item item, String date) {
        Category category = data.categories.get(item.category);
        // content carries the {{CSS}} and {{JS}} placeholders, while article() fills the same page
        // with the real bundles.
        return map("id", item.id, "datePublished", date, "type", "news", "importance", item.importance,
                "categoryName", category.name, "categoryId", item.category, "categoryColor", category.color,
                "categoryColorText", category.colorText, "thumbPath", thumb(item), "thumbSize", "64x64",
                "url", "https://app.newsportal.example/android/1.0/article/" + item.id + "/1",
                "title", item.title, "excerpt", item.excerpt, "content", page(item, date, "{{CSS}}", "{{JS}}"),
                "commentStatus", true, "commentCount", item.comments);
    }

    private static String thumb(Item item) {
        return "https://app.newsportal.example/images/" + item.image + ".png";
    }

    private String page(Item item, String date, String style, String script) {
        Category category = data.categories.get(item.category);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + escape(item.title) + "</title><style>" + style + "</style><script>" + script + "</script></head>"
                + "<body><article id=\"news-" + escape(item.id) + "\">"
                + "<span class=\"category\" style=\"background:" + category.color + ";color:" + category.colorText + "\">"
                + escape(category.name) + "</span> <time>" + date + "</time>"
                + "<h1>" + escape(item.title) + "</h1><img class=\"thumb\" src=\"" + thumb(item) + "\" alt=\"\">"
                + "<p class=\"excerpt\">" + escape(item.excerpt) + "</p></article></body></html>";
    }

    private MockResponse article(String id) {
        for (Item item : data.items) {
            if (item.id.equals(id)) {
                // The date is worked out again from the current time, so it can differ from the
                // one init gave if time has passed since.
                return text(page(item, dates(ZonedDateTime.now()).get(id), css, js), "text/html");
            }
        }
        return status(404);
    }

    private MockResponse image(String name) {
        try {
            byte[] png = Files.readAllBytes(dir.resolve("images").resolve(name));
            return status(200).setHeader("Content-Type", "image/png").setBody(new Buffer().write(png));
        } catch (java.io.IOException e) {
            return status(404);
        }
    }

    /** A non-empty code or token signs in the data file's user with a new session. */
    private MockResponse signIn(String value) {
        if (value == null || value.isEmpty()) {
            return status(401);
        }
        User u = data.user;
        String c = randomValue();
        // c keys the sessions map and is also sent back as the value of the m4e_c cookie.
        Map<String, Object> sso = map("c", c, "domain", "app.newsportal.example", "email", u.email, "id", String.valueOf(u.id),
                "logged", "true", "name", COOKIE, "path", "/", "s", randomValue(), "showAds", String.valueOf(u.showAds),
                "ssl", true, "st", LIFETIME, "userName", u.userName, "v", randomValue(), "vip", String.valueOf(u.vip), "vt", LIFETIME);
        sessions.put(c, sso);
        return json(sso).addHeader("Set-Cookie", COOKIE + "_c=" + c + "; Path=/; Secure; HttpOnly");
    }

    /** The SSO info of the session whose cookie the request carries, or null. */
    private Map<String, Object> session(RecordedRequest request) {
        for (String header : request.getHeaders().values("Cookie")) {
            for (String cookie : header.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                // Only a cookie named m4e_c whose value is a key in sessions counts, and the first
                // match is returned.
                if (pair.length == 2 && pair[0].equals(COOKIE + "_c") && sessions.containsKey(pair[1])) {
                    return sessions.get(pair[1]);
                }
            }
        }
        return null;
    }

    private static Map<String, String> form(RecordedRequest request) {
        Map<String, String> fields = new HashMap<>();
        // A copy of the body is read, so the recorded request keeps its body for the tests.
        for (String pair : request.getBody().clone().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static int number(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private String randomValue() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    private static String sha1(String text) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // Even positions hold keys and odd positions values. LinkedHashMap keeps the given
            // order in the JSON output.
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private MockResponse json(Object value) {
        return text(gson.toJson(value), "application/json");
    }

    private static MockResponse text(String body, String type) {
        return status(200).setHeader("Content-Type", type + "; charset=utf-8").setBody(body);
    }

    private static MockResponse status(int code) {
        return new MockResponse().setResponseCode(code);
    }
}
