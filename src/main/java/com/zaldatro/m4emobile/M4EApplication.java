/*
 * Sets up process-wide state when the app starts. It creates a User reset to anonymous defaults
 * and a cookie manager backed by shared preferences, installed as the java.net default. It also
 * registers a high-importance notification channel and loads the push token from preferences,
 * asking Firebase Messaging for one when none is stored. Other classes read the static token, user
 * and cookieManager, which stay null until onCreate runs. getOkHttpClient builds clients that
 * share that cookie manager.
 */
package com.zaldatro.m4emobile;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.zaldatro.m4emobile.entity.User;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import net.gotev.cookiestore.SharedPreferencesCookieStore;
import net.gotev.cookiestore.okhttp.JavaNetCookieJar;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.nio.charset.StandardCharsets;

public class M4EApplication extends Application {
    private static final String TAG = M4EApplication.class.getName();
    private static final String cookieStoreName = "M4E_COOKIEJAR";
    /**
     * Empty until a token is stored or the Firebase request completes.
     */
    public static String token;
    public final static String CHANNEL_ID = "mac4ever_channel";
    public static M4ECookieManager cookieManager;

    public static User user;

    /**
     * Only a successful, non-empty result is written to preferences and the static field; failures
     * keep the previous value.
     */
    private void storeToken(Task<String> task) {
        if (task.isSuccessful()) {
            String newToken = task.getResult();
            if (!TextUtils.isEmpty(newToken)) {
                SharedPreferences sharedPreferences = getSharedPreferences("TOKEN_PREF", MODE_PRIVATE);
                sharedPreferences.edit().putString("token", newToken).apply();
                token = newToken;
            }
        }
    }

    // Entry point for the token callback
    public static void onTaskComplete(M4EApplication app, Task<String> task) {
        app.storeToken(task);
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Each call builds a new client. A challenged request gets one retry with basic credentials,
     * and null is returned when Authorization was already sent so retries stop.
     */
    public static OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.authenticator((route, response) -> {
            if (response.request().header("Authorization") != null)
                return null;
            String credential = Credentials.basic("webmaster", "PASSWORD", StandardCharsets.ISO_8859_1);
            return response.request().newBuilder()
                    .header("Authorization", credential)
                    .build();
        });

        builder.cookieJar(new JavaNetCookieJar(cookieManager));

        return builder.build();
    }

    /**
     * Requires user to be non-null. It sets anonymous defaults: id 0, not VIP, not logged in, ads
     * shown.
     */
    public static void resetUser() {
        user.id = 0L;
        user.vip = user.logged = false;
        user.showAds = true;
        user.userName = "Anne O'nyme";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created before resetUser, which only writes fields of an existing User.
        user = new User();
        resetUser();

        SharedPreferencesCookieStore cookieStore = new SharedPreferencesCookieStore(this, cookieStoreName);
        cookieManager = new M4ECookieManager(cookieStore, CookiePolicy.ACCEPT_ALL);
        // Installing it as the default makes java.net connections share the same persistent
        // cookies, with every cookie accepted.
        CookieManager.setDefault(cookieManager);

        // Create the NotificationChannel
        createNotificationChannel();

        SharedPreferences sharedPreferences = getSharedPreferences("TOKEN_PREF", MODE_PRIVATE);

        // Defaults to an empty string, so the first launch falls into the token request below.
        token = sharedPreferences.getString("token", "");
        // Get token
        if (TextUtils.isEmpty(token)) {
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            // Runs only when no token is stored. The result arrives asynchronously, so token stays
            // empty until the listener stores it.
            messaging.getToken().addOnCompleteListener(new MultiCallback(this));
        }
    }
}
