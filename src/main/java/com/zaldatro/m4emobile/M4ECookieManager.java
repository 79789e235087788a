/*
 * Extends the java.net cookie manager so that the cookies it stores are also copied into the
 * WebView's cookie store. The header-based put lets the parent parse Set-Cookie headers into the
 * given store. It then turns each cookie the store holds for that URI back into a Set-Cookie
 * string and gives it to the WebView. The single-cookie puts work the other way round: they build
 * a header from an HttpCookie so the parent stores it, and can also push it to the WebView.
 * removeAll clears both stores.
 */
package com.zaldatro.m4emobile;

import android.os.Build;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class M4ECookieManager extends CookieManager {
    /**
     * The same store is handed to the parent, so put can read back the cookies the parent has just
     * parsed.
     */
    private final CookieStore cookieStore;

    /**
     * A process-wide instance, so cookies set here are seen by every WebView in the app.
     */
    private final android.webkit.CookieManager wkCookieManager;

    public M4ECookieManager(CookieStore store, CookiePolicy cookiePolicy) {
        super(store, cookiePolicy);
        this.cookieStore = store;
        this.wkCookieManager = android.webkit.CookieManager.getInstance();
        this.wkCookieManager.setAcceptCookie(true);
    }

    /**
     * Max-age becomes an absolute expires time: the current time plus max-age seconds, formatted
     * in GMT with English names. For example, a max-age of 3600 at 10:00 GMT gives an expires of
     * 11:00:00 GMT. A negative max-age gives no expires, so the cookie lasts only for the session.
     * Null path or domain are left out, and httponly is only read on API 24 and later.
     */
    private String toSetCookieString(java.net.HttpCookie cookie) {
        java.text.SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.UK);
        simpleDateFormat.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        java.util.Calendar calendar = java.util.Calendar.getInstance(Locale.UK);
        calendar.add(java.util.Calendar.SECOND, Long.valueOf(cookie.getMaxAge()).intValue());
        String EXPIRES = (cookie.getMaxAge() >= 0) ? "; expires=" + simpleDateFormat.format(calendar.getTime()) : "";
        String PATH = (cookie.getPath() != null) ? "; path=" + cookie.getPath() : "";
        String DOMAIN = (cookie.getDomain() != null) ? "; domain=" + cookie.getDomain() : "";
        String SECURE = (cookie.getSecure()) ? "; secure" : "";
        String HTTPONLY = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && cookie.isHttpOnly()) ? "; httponly" : "";
        return String.format("%s=%s%s%s%s%s%s", cookie.getName(), cookie.getValue(), EXPIRES, PATH, DOMAIN, SECURE, HTTPONLY);
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        // The loop sends every cookie the store holds for this URI, not only the ones in this
        // response.
        super.put(uri, responseHeaders);
        List<java.net.HttpCookie> cookies = this.cookieStore.get(uri);
        for (java.net.HttpCookie cookie: cookies) {
            this.wkCookieManager.setCookie(uri.toString(), this.toSetCookieString(cookie));
        }
    }

    public void removeAll () {
        // flush the web view cookies once they have all been removed
        this.wkCookieManager.removeAllCookies(new ValueReceiver(this));
        // The Java-side store is cleared at once, while the WebView removal finishes later through
        // its callback.
        this.cookieStore.removeAll();
    }

    // Entry point for ValueReceiver, once removeAllCookies has finished
    public static void flushWebCookies(M4ECookieManager cookieManager, Boolean removed) {
        cookieManager.wkCookieManager.flush();
    }

    /**
     * Updates only the Java-side store; the WebView is left unchanged.
     */
    public void put(URI uri, java.net.HttpCookie cookie) throws IOException {
        this.put(uri, cookie, false);
    }

    /**
     * Wraps the cookie in a one-entry Set-Cookie header, so the parent applies its policy and
     * stores it as if a response for uri had sent it.
     */
    public void put(URI uri, java.net.HttpCookie cookie, boolean forWebView) throws IOException {
        Map<String, List<String>> responseHeaders = new HashMap<>();
        responseHeaders.put("Set-Cookie", Arrays.asList(this.toSetCookieString(cookie)));
        super.put(uri, responseHeaders);
        if (forWebView) {
            this.wkCookieManager.setCookie(uri.toString(), this.toSetCookieString(cookie));
        }
    }
}
