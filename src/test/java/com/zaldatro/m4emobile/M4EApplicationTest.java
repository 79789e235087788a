/*
 * Checks, under Robolectric, what the application sets up when it starts: an anonymous default
 * user, the shared cookie manager installed as the process-wide cookie handler, a notification
 * channel, and the push token. The token lives in two places, the static M4EApplication.token and
 * the private TOKEN_PREF preferences. MultiCallback is the listener that moves a finished token
 * task into both. Calling onCreate again acts as a fresh start that reads back what an earlier run
 * stored.
 */
package com.zaldatro.m4emobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.HttpCookie;
import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class M4EApplicationTest {

    private final M4EApplication app = (M4EApplication) RuntimeEnvironment.getApplication();
    /**
     * Read directly so the tests can see what the listener wrote to storage, apart from the static
     * field.
     */
    private final SharedPreferences tokenPref = app.getSharedPreferences("TOKEN_PREF", Context.MODE_PRIVATE);

    @Test
    public void appStartSetsAnonymousUserCookieHandlerChannelAndKeepsTheToken() {
        assertEquals("Anne O'nyme", M4EApplication.user.userName);
        assertEquals(0L, M4EApplication.user.id);
        assertTrue(M4EApplication.user.showAds);
        assertSame(M4EApplication.cookieManager, CookieHandler.getDefault());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("mac4ever_channel"));

        // No stored token: the app asked Firebase; Google's answer (a stand-in) goes to the listener it registered.
        assertEquals("", M4EApplication.token);
        new MultiCallback(app).onComplete(Tasks.forResult("fcm-token-1"));
        assertEquals("fcm-token-1", M4EApplication.token);
        assertEquals("fcm-token-1", tokenPref.getString("token", null));
    }

    @Test
    public void tokenKeptOnlyWhenNonEmptyAndSuccessfulAndStoredOneUsedOnNextStart() {
        MultiCallback listener = new MultiCallback(app);
        // An empty result and then a failed task must both leave the token empty and the
        // preference key absent.
        listener.onComplete(Tasks.forResult(""));
        listener.onComplete(Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE")));
        assertEquals("", M4EApplication.token);
        assertFalse(tokenPref.contains("token"));

        listener.onComplete(Tasks.forResult("fcm-token-2"));
        // Once a token is held, later empty or failed results must not overwrite it.
        listener.onComplete(Tasks.forResult(""));
        listener.onComplete(Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE")));
        assertEquals("fcm-token-2", M4EApplication.token);

        // Clearing the static field means the next assertion can only pass if the restart reads
        // the token back from preferences.
        M4EApplication.token = null;
        app.onCreate();
        assertEquals("fcm-token-2", M4EApplication.token);
    }

    @Test
    public void cookiesSurviveANewStoreOnTheSamePreferences() throws IOException {
        URI portal = URI.create("https://app.newsportal.example/");
        HttpCookie cookie = new HttpCookie("m4e", "session-1");
        cookie.setPath("/");
        cookie.setMaxAge(3600);
        // One-hour max age, so the cookie is persistent rather than a session cookie and has
        // something to survive.
        M4EApplication.cookieManager.put(portal, cookie);

        // Restarting builds a new cookie store over the same preferences; the cookie must come
        // back from that storage.
        app.onCreate();
        assertEquals("[m4e=session-1]", M4EApplication.cookieManager.getCookieStore().get(portal).toString());
    }
}
