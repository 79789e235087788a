/*
 * Checks the rows of SettingsActivity by clicking their list items: the account row at position 0,
 * the notification channel row at 1 and the notification level switch at 2. The account row starts
 * SSOActivity for a result. The returned SSO info sets the summary and becomes m4e_c, m4e_s and
 * m4e_v cookies, while a null result resets the summary. The level switch posts each new level to
 * the local news server with the user id and the push token.
 */
package com.zaldatro.m4emobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import java.net.HttpCookie;
import java.util.List;
import java.util.Map;

import newsserver.NewsServer;

import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @BeforeClass
    public static void startServer() {
        NewsServer.start();
    }

    private static SettingsActivity settings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** Clicks the row of the preference at this position, as a user would. */
    private static void click(SettingsActivity activity, int position) {
        // Goes through the RecyclerView's view holder so the click reaches the preference the way
        // a tap does; the row must already be laid out at that position.
        activity.fragment.getListView().findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static CharSequence accountSummary(SettingsActivity activity) {
        return activity.fragment.findPreference(activity.getString(R.string.user_account)).getSummary();
    }

    /**
     * The host's part: Robolectric's activity manager drops startActivityIfNeeded, where a device
     * starts the activity for a result as startActivityForResult does.
     */
    @Implements(Activity.class)
    public static class DeviceActivity extends ShadowActivity {
        @RealObject
        private Activity real;

        @Implementation
        protected boolean startActivityIfNeeded(Intent intent, int requestCode, Bundle options) {
            // Passing the request code through lets the test read RC_SSO back from the recorded
            // start.
            real.startActivityForResult(intent, requestCode, options);
            // Returning true reports that the activity was started.
            return true;
        }
    }

    @Test
    @Config(shadows = DeviceActivity.class)
    public void accountRowOpensSsoAndStoresItsCookies() throws Exception {
        // A logged-in user's name becomes the account summary.
        M4EApplication.user.logged = true;
        M4EApplication.user.userName = "Camille Martin";
        SettingsActivity activity = settings();
        assertEquals("Camille Martin", accountSummary(activity));

        click(activity, 0);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SSOActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(SettingsActivity.RC_SSO, started.requestCode);

        // The c, s and v values become cookies named m4e_c, m4e_s and m4e_v; st and vt give the
        // lifetimes of s and v in seconds.
        Intent data = new Intent()
                .putExtra("com.zaldatro.m4emobile.Url", "https://app.newsportal.example/")
                .putExtra("com.zaldatro.m4emobile.SSoInfo", "{\"c\":\"C1\",\"domain\":\"app.newsportal.example\",\"name\":\"m4e\","
                        + "\"path\":\"/\",\"s\":\"S1\",\"ssl\":true,\"st\":\"3600\",\"userName\":\"Dominique\",\"v\":\"V1\",\"vt\":\"7200\"}");
        // The sign-in returns result code 666 with this data, and the summary switches to the user
        // name it carries.
        shadowOf(activity).receiveResult(started.intent, 666, data);
        assertEquals("Dominique", accountSummary(activity));
        Map<String, HttpCookie> cookies = M4ECookieManagerTest.stored();
        assertEquals("C1", cookies.get("m4e_c").getValue());
        // c has no lifetime field, so m4e_c stays a session cookie.
        assertEquals(-1, cookies.get("m4e_c").getMaxAge());
        assertEquals("S1", cookies.get("m4e_s").getValue());
        assertEquals(3600, cookies.get("m4e_s").getMaxAge(), 5);
        assertEquals("V1", cookies.get("m4e_v").getValue());
        assertEquals(7200, cookies.get("m4e_v").getMaxAge(), 5);

        // A null data intent resets the summary to the connect prompt.
        shadowOf(activity).receiveResult(started.intent, 666, null);
        assertEquals(activity.getString(R.string.click_to_connect), accountSummary(activity));
        // turned while the sign-in was open: the restored screen takes the result
        SettingsActivity turned = Robolectric.buildActivity(SettingsActivity.class).setup().recreate().get();
        turned.onActivityResult(SettingsActivity.RC_SSO, 666, null);
        assertEquals(activity.getString(R.string.click_to_connect), accountSummary(turned));

        // A session the server knows, taken without the app's cookie jar: only the result stores it.
        Request login = new Request.Builder().url("https://app.newsportal.example/auth/1.0/login/google")
                .header("Authorization", Credentials.basic("webmaster", "PASSWORD"))
                .post(new FormBody.Builder().add("code", "google-code").build()).build();
        // A plain OkHttpClient has none of the app's cookies, so the session exists only in the
        // body passed on as SSO info.
        try (Response response = new OkHttpClient().newCall(login).execute()) {
            data.putExtra("com.zaldatro.m4emobile.SSoInfo", response.body().string());
        }
        shadowOf(activity).receiveResult(started.intent, 666, data);
        // Home is opened and its list awaited; by then the user read back through the stored
        // session is logged in with id 42.
        RecyclerView list = Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.homeList);
        Wait.until(() -> list.getChildCount() > 1);
        assertTrue(M4EApplication.user.logged);
        assertEquals(42, M4EApplication.user.id);
        // A freshly built settings screen shows the name from that session.
        assertEquals("Camille Martin", accountSummary(settings()));
    }

    @Test
    public void notificationsRowOpensTheChannelSettings() {
        SettingsActivity activity = settings();
        click(activity, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, started.getAction());
        assertEquals(activity.getPackageName(), started.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertEquals(M4EApplication.CHANNEL_ID, started.getStringExtra(Settings.EXTRA_CHANNEL_ID));
    }

    @Test
    public void notificationLevelSwitchPostsTheLevel() {
        NewsServer server = NewsServer.start();
        SettingsActivity activity = settings();
        // Counted first so that only the posts made by this test are compared.
        int before = server.preferences().size();
        M4EApplication.user.id = 42;
        M4EApplication.token = "push-token";
        String expected = "version=3.0.2 userId=42 token=push-token minLevel=";

        // Each click flips the switch and posts the new level: high first, then low.
        click(activity, 2);
        Wait.until(() -> server.preferences().size() > before);
        click(activity, 2);
        Wait.until(() -> server.preferences().size() > before + 1);
        List<String> posted = server.preferences().subList(before, before + 2);
        assertEquals(List.of(expected + "high", expected + "low"), posted);
    }
}
