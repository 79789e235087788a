package com.zaldatro.m4emobile;

import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.gson.Gson;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Drives the sign-in page. It sends navigation to native Google or Facebook sign-in, closes the
 * activity for other domains, and reads the SSO info once the flow finishes.
 */
class SSOWebViewClient extends WebViewClient {
    public final SSOActivity activity;

    public SSOWebViewClient(SSOActivity activity) {
        super();
        this.activity = activity;
    }

    private void finishWithSsoInfo(String ssoInfo) {
        // evaluateJavascript returns a JSON string literal, which is decoded. For example,
        // "{\"id\":1}" becomes {"id":1}.
        this.activity.successActivity(new Gson().fromJson(ssoInfo, String.class),
                String.format("https://%s/", "app.newsportal.example"));
    }

    /**
     * Once the SSO flow is done, reads the SSO info from the page and clears it.
     *
     * @param view The WebView that is initiating the callback.
     * @param url  The url of the page.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (url.contains("action=sso_done")) {
            // Writes the portal's cookies to storage before the activity finishes.
            CookieManager.getInstance().flush();

            // Reads the first child element's HTML and then empties it, so the info does not stay
            // displayed on the page.
            String js = "(function() { var a = document.body.firstChild.innerHTML; document.body.firstChild.innerHTML = ''; return a;})()";

            view.evaluateJavascript(js,
                    new ValueReceiver(this));
        }
    }

    /**
     * Starts the Google or Facebook sign-in, closes the activity for foreign hosts,
     * and otherwise lets the WebView load the url.
     *
     * @param view The WebView that is initiating the callback.
     * @param url  The string containing the URL to be loaded.
     * @return True if the url is handled here, false to load it in the WebView.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d(SSOActivity.TAG, url);

        // URLs that cannot be parsed, or that have no host, are left for the WebView to load.
        URL parsedUrl;
        try {
            parsedUrl = new URL(url);
        } catch (MalformedURLException e) {
            return false;
        }

        if (parsedUrl.getHost() == null) {
            return false;
        } else {
            // The Google and Facebook checks run before the domain check, so their hosts start
            // native sign-in instead of closing the activity. Hosts are matched by substring.
            if (parsedUrl.getHost().contains("google.com")) {
                this.activity.signInWithGoogle();
                return true;
            } else if (parsedUrl.getHost().contains("facebook.com")) {
                this.activity.signInWithFacebook();
                return true;
            } else if (!parsedUrl.getHost().endsWith("newsportal.example")) {
                this.activity.finish();
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Starts the Google or Facebook sign-in, closes the activity for foreign hosts,
     * and otherwise lets the WebView load the requested url.
     *
     * @param view    The WebView that is initiating the callback.
     * @param request Object containing the URL of the request.
     * @return True if the url is handled here, false to load it in the WebView.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Same routing rules as the String overload above, and the two must be kept in step.
        Log.d(SSOActivity.TAG, String.valueOf(request.getUrl()));
        if (request.getUrl().getHost() == null) {
            return false;
        } else {
            if (request.getUrl().getHost().contains("google.com")) {
                this.activity.signInWithGoogle();
                return true;
            } else if (request.getUrl().getHost().contains("facebook.com")) {
                this.activity.signInWithFacebook();
                return true;
            } else if (!request.getUrl().getHost().endsWith("newsportal.example")) {
                this.activity.finish();
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Only shows a message. The activity stays open.
        Toast.makeText(this.activity, "Erreur de connexion à NewsPortal ! ", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        if (host.endsWith("newsportal.example")) {
            handler.proceed("example_user", "PASSWORD_PLACEHOLDER");
        } else {
            handler.cancel();
        }
    }

    // Entry point for the JavaScript result callback
    public static void deliverSsoInfo(SSOWebViewClient client, String ssoInfo) {
        client.finishWithSsoInfo(ssoInfo);
    }

}
