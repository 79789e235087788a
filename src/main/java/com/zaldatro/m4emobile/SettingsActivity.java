/*
 * Hosts the preference screen and handles the result of SSO sign-in. The nested fragment wires
 * three preferences: tapping the account entry starts SSOActivity under RC_SSO, tapping
 * notifications opens the system notification settings, and toggling the level switch posts the
 * chosen level to the server on a background thread. When the SSO result returns, onActivityResult
 * parses its JSON extra into an SSOInfo, stores three cookies in M4EApplication.cookieManager, and
 * shows the user name as the account summary.
 */
package com.zaldatro.m4emobile;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.zaldatro.m4emobile.bean.SSOInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;

import java.io.IOException;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

public class SettingsActivity extends AppCompatActivity {
    public final static String TAG = SettingsActivity.class.getName();
    /**
     * onActivityResult acts only on results carrying this code, the same code the fragment passes
     * to startActivityIfNeeded.
     */
    public final static int RC_SSO = 666;
    /**
     * Created on first start, and taken back from the fragment manager after re-creation.
     */
    public SettingsFragment fragment;

    // Parses the SSO answer and stores its three cookies (_c, _s, _v) for the given URL
    private SSOInfo processSsoInfo(String json, String url) {
        // If new URI fails, the parsed SSOInfo is still returned but no cookie is stored; a
        // failing put can leave only some of the three cookies stored.
        SSOInfo sso = null;
        try {
            final GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();
            final Gson gson = builder.create();
            sso = gson.fromJson(json, SSOInfo.class);
            final URI uri = new URI(url);

            // Each cookie name is the SSO name plus a suffix, so a name "sess" gives sess_c,
            // sess_s and sess_v, all sharing the domain, path and secure flag from SSOInfo.
            HttpCookie cookie = new HttpCookie(String.format("%s_c", sso.getName()), sso.getC());
            cookie.setDomain(sso.getDomain());
            cookie.setPath(sso.getPath());
            cookie.setVersion(1);
            // A max age of -1 makes _c a session cookie, while _s and _v take their lifetimes in
            // seconds from st and vt.
            cookie.setMaxAge(-1);
            cookie.setSecure(sso.isSsl());
            // setHttpOnly exists only from API 24, so older devices store the cookie without that
            // flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cookie.setHttpOnly(true);
            }
            M4EApplication.cookieManager.put(uri, cookie);

            cookie = new HttpCookie(String.format("%s_s", sso.getName()), sso.getS());
            cookie.setDomain(sso.getDomain());
            cookie.setPath(sso.getPath());
            cookie.setVersion(1);
            // st must hold a whole number; any other text, or null, makes Long.parseLong throw
            // NumberFormatException, which the catch below does not cover.
            cookie.setMaxAge(Long.parseLong(sso.getSt()));
            cookie.setSecure(sso.isSsl());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cookie.setHttpOnly(true);
            }
            M4EApplication.cookieManager.put(uri, cookie);

            cookie = new HttpCookie(String.format("%s_v", sso.getName()), sso.getV());
            cookie.setDomain(sso.getDomain());
            cookie.setPath(sso.getPath());
            cookie.setVersion(1);
            cookie.setMaxAge(Long.parseLong(sso.getVt()));
            cookie.setSecure(sso.isSsl());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cookie.setHttpOnly(true);
            }
            M4EApplication.cookieManager.put(uri, cookie);
        } catch (IOException | URISyntaxException e) {
            Log.d(TAG, e.getMessage(), e);
        }
        return sso;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SSO) {
            // No result intent means no login data came back, so the summary returns to the
            // connect prompt.
            if (data == null) {
                final Preference userAccount = fragment.findPreference(getString(R.string.user_account));
                userAccount.setSummary(getString(R.string.click_to_connect));
            } else {
                // These extra keys must match the ones SSOActivity puts on its result intent, or
                // both strings arrive null.
                final String url = data.getStringExtra("com.zaldatro.m4emobile.Url");
                final String ssoJson = data.getStringExtra("com.zaldatro.m4emobile.SSoInfo");
                final SSOInfo ssoInfo = processSsoInfo(ssoJson, url);
                final Preference userAccount = fragment.findPreference(getString(R.string.user_account));
                // Relies on processSsoInfo returning a non-null SSOInfo.
                userAccount.setSummary(ssoInfo.getUserName());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);

        // On first creation the fragment is added; after re-creation the fragment manager has
        // already restored it, so it is looked up by container id instead of adding a second one.
        if (savedInstanceState == null) {
            fragment = new SettingsFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.settings, fragment);
            ft.commit();
        } else {
            fragment = (SettingsFragment) getSupportFragmentManager().findFragmentById(R.id.settings);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {

        private boolean doOpenSsoLogin(Preference preference) {
            // Passing RC_SSO sends the result to the hosting SettingsActivity's onActivityResult;
            // returning true marks the click as handled.
            getActivity().startActivityIfNeeded(new Intent(getActivity(), SSOActivity.class), RC_SSO);
            return true;
        }

        private boolean doOpenNotificationSettings(Preference preference) {
            final Intent intent = new Intent();
            final Context context = getActivity();
            // From Android O notifications are per channel, so the intent opens this channel's
            // settings; older versions get the app-level screen, which reads package and uid
            // extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, "mac4ever_channel");
            } else {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
            }
            context.startActivity(intent);
            return true;
        }

        // Entry points for SettingsPreferenceListener
        public static boolean openSsoLogin(SettingsFragment fragment, Preference preference) {
            return fragment.doOpenSsoLogin(preference);
        }

        public static boolean openNotificationSettings(SettingsFragment fragment, Preference preference) {
            return fragment.doOpenNotificationSettings(preference);
        }

        // Sends the chosen notification level to the server as a form post
        private static void doUploadPreferences(Object newValue) {
            // Needs M4EApplication.user and token already set; Locale.FRANCE only governs how %d
            // renders the user id.
            final String url = String.format(Locale.FRANCE,"https://%s%s/preferences/%s/%d/%s", "api.newsapp.example", "/android/1.0", "3.0.2", M4EApplication.user.id, M4EApplication.token);
            final String levelTag = "minLevel";
            // newValue is the switch's new state: true sends "high", false sends "low".
            final String level = (Boolean) newValue ? "high" : "low";

            final FormBody body = new FormBody.Builder().add(levelTag, level).build();

            final Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.post(body);

            final Request request = builder.build();
            try {
                // execute() blocks until the server answers, and try-with-resources closes the
                // response; failures are only logged, and the switch keeps its new value.
                try (Response response = M4EApplication.getOkHttpClient().newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        Log.d(TAG, "updated preferences");
                    } else {
                        Log.d(TAG, "failed to update preferences");
                    }
                }
            } catch (IOException e) {
                Log.d(TAG, e.getMessage(), e);
            }
        }

        private static boolean doNotificationLevelChanged(Preference preference, Object newValue) {
            try {
                // The upload runs on its own thread because Android rejects network calls on the
                // main thread; returning true accepts the change at once, before the server
                // replies.
                new Thread(() -> doUploadPreferences(newValue)).start();
            } catch (Exception e) {
                Log.d(TAG, "updated preferences", e);
            }
            return true;
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey);

            final Preference userAccount = findPreference(getString(R.string.user_account));
            // Only a logged-in user's name replaces the summary; otherwise the summary from the
            // XML stays.
            if(M4EApplication.user.logged) {
                userAccount.setSummary(M4EApplication.user.userName);
            }
            userAccount.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 0));

            final Preference notifications = findPreference(getString(R.string.notifications));
            notifications.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 1));

            final SwitchPreferenceCompat notificationLevel = findPreference(getString(R.string.notification_level));
            // The method reference fits OnPreferenceChangeListener's (Preference, Object) to
            // boolean signature.
            notificationLevel.setOnPreferenceChangeListener(SettingsFragment::doNotificationLevelChanged);
        }
    }
}
