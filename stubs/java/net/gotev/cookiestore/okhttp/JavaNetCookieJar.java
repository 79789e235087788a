package net.gotev.cookiestore.okhttp;

import java.net.CookieHandler;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Stand-in for the cookie-store library (not served): OkHttp's cookie jar over a java.net
 * CookieHandler, handed on to okhttp-urlconnection's JavaNetCookieJar.
 */
public class JavaNetCookieJar implements CookieJar {

    private final okhttp3.JavaNetCookieJar cookieJar;

    public JavaNetCookieJar(CookieHandler cookieHandler) {
        this.cookieJar = new okhttp3.JavaNetCookieJar(cookieHandler);
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieJar.saveFromResponse(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieJar.loadForRequest(url);
    }
}
