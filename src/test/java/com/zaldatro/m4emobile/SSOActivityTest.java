/*
 * Checks SSOActivity, which shows the portal's login page in a WebView and finishes with the
 * portal URL and an SSO info JSON as its result. Its SSOWebViewClient routes each link: Google and
 * Facebook hosts start the matching sign-in activity for a result, another foreign host finishes
 * the activity, and portal pages load. Helpers build each provider's reply intent and read back
 * what was posted to the local news server. Each path is followed from the link through the
 * provider's answer to the activity's result, or to finishing without one.
 */
package com.zaldatro.m4emobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.AccessToken;
import com.facebook.login.LoginClient;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.zaldatro.m4emobile.bean.SSOInfo;

import java.lang.reflect.Proxy;
import java.util.Map;

import newsserver.NewsServer;
import okhttp3.Credentials;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class SSOActivityTest {
    private static final String GOOGLE = "https://accounts.google.com/o/oauth2/v2/auth";
    private static final String FACEBOOK = "https://www.facebook.com/dialog/oauth";
    /**
     * The key is spelled exactly as the activity writes it, including its capitalisation.
     */
    private static final String SSO_INFO = "com.zaldatro.m4emobile.SSoInfo";

    @BeforeClass
    public static void startServer() {
        NewsServer.start();
    }

    private static SSOActivity sso() {
        return Robolectric.buildActivity(SSOActivity.class).setup().get();
    }

    private static WebView web(SSOActivity activity) {
        return activity.findViewById(R.id.web_sso);
    }

    private static WebViewClient client(SSOActivity activity) {
        return shadowOf(web(activity)).getWebViewClient();
    }

    /** Follows the page's link to url: the WebView asks its client first. */
    private static IntentForResult follow(SSOActivity activity, String url) {
        // true means the client handled the link itself instead of letting the WebView load it.
        assertTrue(client(activity).shouldOverrideUrlLoading(web(activity), url));
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Google's answer: the sign-in result intent, with the account's server auth code. */
    private static Intent googleResult(String code) throws Exception {
        // Builds the account from JSON; only the server auth code is checked later, and the other
        // fields are there so parsing succeeds.
        return new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zab("{\"serverAuthCode\":\"" + code
                + "\",\"expirationTime\":\"0\",\"grantedScopes\":[],\"obfuscatedIdentifier\":\"1\"}"));
    }

    /** Facebook's answer to the login it was started with: a token, or an error for null. */
    private static Intent facebookResult(Intent started, String token) {
        // The result has to answer the same request the activity started, so that request is read
        // back from the started intent's bundle.
        LoginClient.Request request = started.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // A null token gives an error result whose message later appears as a toast.
        return new Intent().putExtra("com.facebook.LoginFragment:Result", token == null
                ? LoginClient.Result.createErrorResult(request, "login refused", null)
                : LoginClient.Result.createTokenResult(request, new AccessToken(token, request.getApplicationId(), "7",
                        request.getPermissions(), null, null, null, null, null, null)));
    }

    /** The form body last posted with the server's auth to this path. */
    private static String posted(String path) {
        String body = null;
        for (RecordedRequest request : NewsServer.start().takeRequests()) {
            // Requests without an Authorization header are ignored, and a later matching request
            // replaces an earlier one.
            if (request.getPath().equals(path) && request.getHeader("Authorization") != null) {
                body = request.getBody().readUtf8();
            }
        }
        return body;
    }

    private static void assertSignedIn(SSOActivity activity) {
        // Finishing happens after background work, so the check waits for it before reading the
        // result.
        Wait.until(activity::isFinishing);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("https://app.newsportal.example/", result.getStringExtra("com.zaldatro.m4emobile.Url"));
        assertEquals("Camille Martin", new Gson().fromJson(result.getStringExtra(SSO_INFO), SSOInfo.class).getUserName());
    }

    private static void assertEndsWithoutData(SSOActivity activity) {
        Wait.until(activity::isFinishing);
        assertNull(shadowOf(activity).getResultIntent());
    }

    /**
     * Records basic credentials when proceed is called; "cancelled" remains if the client never
     * calls it.
     */
    static final class Answer extends HttpAuthHandler {
        String credentials = "cancelled";

        @Override public void proceed(String user, String password) {
            credentials = Credentials.basic(user, password);
        }
    }

    @Test
    public void ssoPageLoadsAndReturnsTheSsoInfo() throws Exception {
        SSOActivity activity = sso();
        WebView web = web(activity);
        ShadowWebView shadow = shadowOf(web);
        String login = shadow.getLastLoadedUrl();
        assertEquals("https://app.newsportal.example/auth/1.0/login", login);

        // HTTP auth is answered for the portal only.
        Answer portal = new Answer();
        Answer other = new Answer();
        // The host is the only difference between the two calls, so the portal host alone decides
        // whether credentials are given.
        client(activity).onReceivedHttpAuthRequest(web, portal, "app.newsportal.example", "NewsHub");
        client(activity).onReceivedHttpAuthRequest(web, other, "auth.example.org", "NewsHub");
        assertEquals("cancelled", other.credentials);
        assertNotEquals("cancelled", portal.credentials);

        // Completing the first load before loading the sso_done URL; that URL makes the client
        // evaluate JavaScript and hand the value to a callback.
        shadow.performSuccessfulPageLoadClientCallbacks();
        web.loadUrl(login + "?action=sso_done");
        Wait.until(() -> shadow.getLastEvaluatedJavascriptCallback() != null);
        // evaluateJavascript returns strings JSON-quoted, so the client must unquote this value
        // before the user name can be parsed.
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("\"{\\\"userName\\\":\\\"Camille Martin\\\"}\"");
        assertSignedIn(activity);
    }

    @Test
    public void googleSignInPostsTheServerAuthCode() throws Exception {
        SSOActivity activity = sso();
        IntentForResult started = follow(activity, GOOGLE);
        // The Google sign-in is started with the request code the activity exposes, which is how
        // its result is told apart.
        assertEquals(SSOActivity.RC_GOOGLE_SIGN_IN, started.requestCode);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, googleResult("google-code"));
        assertSignedIn(activity);
        // The server auth code is posted as the code form field.
        assertEquals("code=google-code", posted("/auth/1.0/login/google"));
    }

    @Test
    public void facebookLoginPostsTheAccessToken() {
        SSOActivity activity = sso();
        IntentForResult started = follow(activity, FACEBOOK);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, facebookResult(started.intent, "fb-token"));
        assertSignedIn(activity);
        assertEquals("accessToken=fb-token", posted("/auth/1.0/login/facebook"));
    }

    @Test
    public void failedSignInsEndWithoutData() throws Exception {
        SSOActivity activity = sso();
        IntentForResult started = follow(activity, GOOGLE);
        // A cancelled Google result with an error status ends with no result intent.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, new Intent().putExtra("googleSignInStatus", new Status(12501)));
        assertEndsWithoutData(activity);

        activity = sso(); // the server refuses an empty code
        started = follow(activity, GOOGLE);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, googleResult(""));
        assertEndsWithoutData(activity);

        activity = sso();
        started = follow(activity, FACEBOOK);
        // Cancelling Facebook with no data also ends without a result.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEndsWithoutData(activity);

        activity = sso();
        started = follow(activity, FACEBOOK);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, facebookResult(started.intent, null));
        assertEndsWithoutData(activity);
        // The refused Facebook login shows the error result's message as a toast.
        assertEquals("login refused", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linksAreRoutedByHostInBothForms() {
        // Each value names the expected outcome: the short class name of the started activity,
        // finish, or load.
        Map<String, String> routes = Map.of("https://accounts.google.com/signin", "SignInHubActivity",
                "https://m.facebook.com/login", "FacebookActivity", "https://www.example.org/", "finish",
                "https://app.newsportal.example/auth/1.0/login?action=sso_done", "load");
        // Every route goes through both shouldOverrideUrlLoading forms, by plain string and by
        // WebResourceRequest, and both must reach the same outcome.
        for (boolean asRequest : new boolean[] {false, true}) {
            for (Map.Entry<String, String> route : routes.entrySet()) {
                SSOActivity activity = sso();
                // The proxy answers every method call with the route's Uri.
                WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(route.getKey()));
                boolean handled = asRequest ? client(activity).shouldOverrideUrlLoading(web(activity), request)
                        : client(activity).shouldOverrideUrlLoading(web(activity), route.getKey());
                IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
                // The short class name is cut to its last segment so it can be compared with the
                // route's value.
                String outcome = started != null ? started.intent.getComponent().getShortClassName().replaceAll(".*\\.", "")
                        : activity.isFinishing() ? "finish" : "load";
                assertEquals(route.getKey(), route.getValue(), outcome);
                // The client reports the link as handled for every outcome except load.
                assertEquals(route.getKey(), !outcome.equals("load"), handled);
            }
        }
    }

    @Test
    public void ssoTextIsUnquoted() {
        SSOActivity activity = sso();
        // Calls the static delivery helper directly: the outer quotes and the escaped inner quotes
        // must both be removed.
        SSOWebViewClient.deliverSsoInfo((SSOWebViewClient) client(activity), "\"{\\\"path\\\":\\\"/\\\",\\\"ssl\\\":true}\"");
        assertEquals("{\"path\":\"/\",\"ssl\":true}", shadowOf(activity).getResultIntent().getStringExtra(SSO_INFO));
    }
}
