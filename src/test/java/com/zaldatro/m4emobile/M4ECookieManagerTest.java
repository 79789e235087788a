/*
 * Checks the app's cookie manager, which keeps cookies in its own persistent store and can also
 * copy them into the platform WebView cookie jar. The helper stored() snapshots the store's
 * cookies for the test portal by name, and other test classes reuse it. One test signs in through
 * the local news server to show that the session cookie reaches the WebView jar, then covers
 * selective copying and removal. The other checks that a cookie's lifetime and flags survive
 * storage on a device with a French locale and Paris time zone.
 */
package com.zaldatro.m4emobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.zaldatro.m4emobile.bean.SSOInfo;

import java.net.HttpCookie;
import java.net.URI;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import newsserver.NewsServer;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class M4ECookieManagerTest {
    private static final URI PORTAL = URI.create("https://app.newsportal.example/");

    /**
     * Cookies are keyed by name, so if two share a name the last one returned wins.
     */
    static Map<String, HttpCookie> stored() {
        Map<String, HttpCookie> cookies = new HashMap<>();
        for (HttpCookie cookie : M4EApplication.cookieManager.getCookieStore().get(PORTAL)) {
            cookies.put(cookie.getName(), cookie);
        }
        return cookies;
    }

    @Test
    public void cookiesReachTheWebViewJar() throws Exception {
        NewsServer.start();
        android.webkit.CookieManager web = android.webkit.CookieManager.getInstance();
        Request signIn = new Request.Builder().url("https://app.newsportal.example/auth/1.0/login/facebook")
                .post(new FormBody.Builder().add("accessToken", "fb-token").build()).build();
        String session;
        // The session value comes back in the body's c field, so the expected WebView cookie is
        // built from it without knowing it in advance.
        try (Response response = M4EApplication.getOkHttpClient().newCall(signIn).execute()) {
            session = new Gson().fromJson(response.body().string(), SSOInfo.class).getC();
        }
        assertEquals("m4e_c=" + session, web.getCookie(PORTAL.toString()));

        M4EApplication.cookieManager.put(PORTAL, new HttpCookie("app", "1"));
        // The true flag is what copies a cookie into the WebView jar too: app=1 stays out, so the
        // jar reads the session and then both=2.
        M4EApplication.cookieManager.put(PORTAL, new HttpCookie("both", "2"), true);
        assertEquals("m4e_c=" + session + "; both=2", web.getCookie(PORTAL.toString()));
        assertEquals("1", stored().get("app").getValue());
        assertEquals("2", stored().get("both").getValue());

        // removeAll empties both jars, and the WebView then reports null rather than an empty
        // string.
        M4EApplication.cookieManager.removeAll();
        assertNull(web.getCookie(PORTAL.toString()));
        assertTrue(M4EApplication.cookieManager.getCookieStore().getCookies().isEmpty());
    }

    @Test
    public void setCookieTextKeepsTheLifetimeOnAFrenchDevice() throws Exception {
        Locale locale = Locale.getDefault();
        TimeZone zone = TimeZone.getDefault();
        // A French locale and a non-UTC zone would break lifetimes if expiry text were written or
        // read with device defaults. They are switched here and restored in finally so later tests
        // are unaffected.
        Locale.setDefault(Locale.FRANCE);
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
        try {
            HttpCookie lasting = new HttpCookie("lasting", "1");
            lasting.setMaxAge(3600);
            lasting.setPath("/");
            lasting.setSecure(true);
            lasting.setHttpOnly(true);
            M4EApplication.cookieManager.put(PORTAL, lasting);
            M4EApplication.cookieManager.put(PORTAL, new HttpCookie("session", "2"));
            HttpCookie kept = stored().get("lasting");
            // The delta of 5 allows a few seconds to pass between storing the cookie and reading
            // its max age back.
            assertEquals(3600, kept.getMaxAge(), 5);
            assertTrue(kept.getSecure() && kept.isHttpOnly());
            // A cookie put without a max age stays a session cookie, reported as -1.
            assertEquals(-1, stored().get("session").getMaxAge());

            // a max age of 0 deletes the cookie
            lasting.setMaxAge(0);
            M4EApplication.cookieManager.put(PORTAL, lasting);
            assertFalse(stored().containsKey("lasting"));
        } finally {
            Locale.setDefault(locale);
            TimeZone.setDefault(zone);
        }
    }
}
