/*
 * Stores each cookie's expiry as an absolute time in milliseconds and turns it back into remaining
 * seconds on load, so a reloaded cookie whose time has passed is dropped. -1 marks a cookie with
 * no max age, which is reloaded too. Adding a cookie with max age 0 deletes its saved entry, and
 * removeAll clears the whole preferences file.
 */
package net.gotev.cookiestore;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

/**
 * Stand-in for the cookie-store library (not served): a java.net CookieStore kept in
 * SharedPreferences, so cookies outlive the process. Matching is java.net's own in-memory store;
 * each cookie is also written under its name, domain and path, with its expiry time, and read
 * back when a store opens the same preferences.
 */
public class SharedPreferencesCookieStore implements CookieStore {

    private final CookieStore cookies = new CookieManager().getCookieStore();
    private final SharedPreferences preferences;

    public SharedPreferencesCookieStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        for (Object saved : preferences.getAll().values()) {
            try {
                JSONObject json = new JSONObject((String) saved);
                HttpCookie cookie = new HttpCookie(json.getString("name"), json.getString("value"));
                cookie.setDomain(json.optString("domain", null));
                cookie.setPath(json.optString("path", null));
                cookie.setSecure(json.getBoolean("secure"));
                cookie.setHttpOnly(json.getBoolean("httpOnly"));
                cookie.setVersion(json.getInt("version"));
                long expires = json.getLong("expires");
                cookie.setMaxAge(expires < 0 ? -1 : (expires - System.currentTimeMillis()) / 1000);
                if (!cookie.hasExpired()) {
                    cookies.add(json.isNull("uri") ? null : URI.create(json.getString("uri")), cookie);
                }
            } catch (JSONException | IllegalArgumentException e) {
                // an unreadable entry is dropped
            }
        }
    }

    private static String key(HttpCookie cookie) {
        return cookie.getName() + "|" + cookie.getDomain() + "|" + cookie.getPath();
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        cookies.add(uri, cookie);
        if (cookie.getMaxAge() == 0) {
            preferences.edit().remove(key(cookie)).apply();
            return;
        }
        try {
            JSONObject json = new JSONObject()
                    .put("uri", uri == null ? JSONObject.NULL : uri.toString())
                    .put("name", cookie.getName())
                    .put("value", cookie.getValue())
                    .put("domain", cookie.getDomain())
                    .put("path", cookie.getPath())
                    .put("secure", cookie.getSecure())
                    .put("httpOnly", cookie.isHttpOnly())
                    .put("version", cookie.getVersion())
                    .put("expires", cookie.getMaxAge() < 0 ? -1 : System.currentTimeMillis() + cookie.getMaxAge() * 1000);
            preferences.edit().putString(key(cookie), json.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return cookies.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return cookies.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return cookies.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        preferences.edit().remove(key(cookie)).apply();
        return cookies.remove(uri, cookie);
    }

    @Override
    public boolean removeAll() {
        preferences.edit().clear().apply();
        return cookies.removeAll();
    }
}
