/*
 * Runs the single sign-on screen. onCreate clears cookies, resets the user and loads the portal
 * login page in a WebView. SSOWebViewClient turns taps on Google or Facebook hosts into
 * signInWithGoogle or signInWithFacebook, which show a progress dialog and launch the provider.
 * The provider's reply comes back through onActivityResult, and the handler starts a thread that
 * posts the token to the server. That post ends in successActivity or failActivity, and each
 * outcome dismisses the shared progress dialog first.
 */
package com.zaldatro.m4emobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

public class SSOActivity extends Activity {

    /**
     * Created in onCreate; onActivityResult forwards every result here, so it must exist before
     * any activity result arrives.
     */
    private CallbackManager fbCallbackManager;
    private GoogleSignInClient googleSignInClient;
    /**
     * Request code that lets onActivityResult recognise the Google sign-in reply.
     */
    static final public int RC_GOOGLE_SIGN_IN = 745;

    static public String TAG = "com.zaldatro.m4emobile.SSOActivity";

    private Context context;
    /**
     * Assigned by each signInWith method and dismissed on every outcome path, so a handler that
     * runs before a sign-in starts would find it null.
     */
    private ProgressDialog progressDialog;

    /**
     * Result code 666 with no data Intent; successActivity uses the same code but attaches extras.
     */
    private void failActivity() {
        setResult(666);
        finish();
    }

    private void handleSignInWithFacebookResult(LoginResult result) {
        // The network call blocks, so it runs on a new thread; the token goes to SsoRunnable with
        // 1, while the Google path passes 0.
        String accessToken = result.getAccessToken().getToken();
        (new Thread(new SsoRunnable(this, accessToken, 1))).start();
    }

    private void handleSignInWithGoogleResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult rethrows a failed sign-in as ApiException, which the catch below turns
            // into a dismissed dialog and failActivity.
            GoogleSignInAccount googleSignInAccount = completedTask.getResult(ApiException.class);
            String serverAuthCode = googleSignInAccount.getServerAuthCode();
            (new Thread(new SsoRunnable(this,serverAuthCode,0))).start();

        } catch (ApiException  e) {
            Log.w(TAG, "Sign-in failed", e);
            progressDialog.dismiss();
            failActivity();
        }
    }


    private void doFacebookLogin(String accessToken) {
        String loginUrl = String.format(Locale.FRANCE, "https://%s/auth/%s/login/facebook", "app.newsportal.example", "1.0");
        //prepare data
        // The name and the value are encoded with the same character set before they go into the
        // form body.
        FormBody facebookLoginBody = new FormBody.Builder().add("accessToken", accessToken).build();

        Request.Builder facebookLoginRequestBuilder = new Request.Builder();
        facebookLoginRequestBuilder.header("X-M4E-FB-LOGIN","3.0.2");
        facebookLoginRequestBuilder.url(loginUrl);
        facebookLoginRequestBuilder.post(facebookLoginBody);
        Request facebookLoginRequest = facebookLoginRequestBuilder.build();
        // execute() blocks until the server answers, so this must run off the main thread;
        // try-with-resources closes the response on every path, including the early return.
        try (Response response =  M4EApplication.getOkHttpClient().newCall(facebookLoginRequest).execute())  {
            if (response.isSuccessful()) {
                progressDialog.dismiss();
                // The body can be read only once; a null body throws NullPointerException, which
                // the IOException handler below does not catch.
                String ssoInfo = Objects.requireNonNull(response.body()).string();
                // The SSO info is handed back together with the portal root URL.
                successActivity(ssoInfo, String.format("https://%s/", "app.newsportal.example"));
                return;
            } else {
                Log.d(TAG, "failed to login");
            }
        } catch (IOException e) {
            Log.d(TAG, e.getMessage(), e);
        }
        // Reached on a non-2xx status or an IOException; both end the activity as a failure.
        progressDialog.dismiss();
        failActivity();
    }


    private void doGoogleLogin(String serverAuthCode) {
        String loginUrl = String.format(Locale.FRANCE, "https://%s/auth/%s/login/google", "app.newsportal.example", "1.0");
        //prepare data
        // A null token fails here with NullPointerException, before any request is built.
        Objects.requireNonNull(serverAuthCode);
        FormBody googleLoginBody = new FormBody.Builder().add("code", serverAuthCode).build();

        Request.Builder googleLoginRequestBuilder = new Request.Builder();
        googleLoginRequestBuilder.header("X-M4E-GG-LOGIN", "3.0.2");
        googleLoginRequestBuilder.url(loginUrl);
        googleLoginRequestBuilder.post(googleLoginBody);
        Request googleLoginRequest = googleLoginRequestBuilder.build();
        // Blocking call with the same success and failure handling as doFacebookLogin.
        try (Response response =  M4EApplication.getOkHttpClient().newCall(googleLoginRequest).execute())  {
            if (response.isSuccessful()) {
                progressDialog.dismiss();
                String ssoInfo = Objects.requireNonNull(response.body()).string();
                successActivity(ssoInfo, String.format("https://%s/", "app.newsportal.example"));
                return;
            } else {
                Log.d(TAG, "failed to login");
            }
        } catch (IOException e) {
            Log.d(TAG, e.getMessage(), e);
        }
        progressDialog.dismiss();
        failActivity();
    }


    /**
     * Runs a Facebook read-permission login: registers the result callback with the callback
     * manager, then LoginManager launches FacebookActivity.
     */
    final void signInWithFacebook() {
        // Indeterminate dialog that stays up until one of the callbacks below, or the login
        // thread, dismisses it.
        progressDialog = ProgressDialog.show(context, "", "Authentification en cours.", true);
        LoginManager loginManager = LoginManager.getInstance();
        FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                handleSignInWithFacebookResult(loginResult);
            }
            @Override
            public void onCancel() {
                // A cancelled login is treated the same as an error, minus the toast.
                progressDialog.dismiss();
                failActivity();
            }
            @Override
            public void onError(FacebookException error) {
                Toast.makeText(SSOActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                failActivity();
            }
        };
        // Register the login result callback with the callback manager
        loginManager.registerCallback(fbCallbackManager, facebookCallback);
        // The login screen's result arrives in onActivityResult, which passes it through
        // fbCallbackManager to facebookCallback.
        loginManager.logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    final void signInWithGoogle() {
        progressDialog = ProgressDialog.show(context, "", "Authentification en cours.", true);

        // Build the sign-in options from the defaults, requesting a server auth code
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();

        // A new client is built on each call from these options.
        googleSignInClient = GoogleSignIn.getClient(context, options);
        // The reply comes back in onActivityResult under RC_GOOGLE_SIGN_IN.
        startActivityForResult(googleSignInClient.getSignInIntent(), RC_GOOGLE_SIGN_IN);

    }

    /**
     * Stores both values as extras on the result Intent and finishes; it is called from the login
     * threads and from SSOWebViewClient.
     */
    final void successActivity(String ssoInfo, String url) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("com.zaldatro.m4emobile.SSoInfo", ssoInfo);
        resultIntent.putExtra("com.zaldatro.m4emobile.Url", url);

        setResult(666, resultIntent);
        finish();
    }

    public String buildUrl() {
        return String.format("https://%s/auth/%s/login", "app.newsportal.example", "1.0");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook manager whatever its request code; only the Google
        // request code is then handled here.
        fbCallbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInWithGoogleResult(task);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.sso);
        // Runs before the page loads, so the login page is requested without cookies from an
        // earlier session.
        M4EApplication.cookieManager.removeAll();
        M4EApplication.resetUser();

        // Must exist before signInWithFacebook registers its callback and before any result
        // reaches onActivityResult.
        fbCallbackManager = CallbackManager.Factory.create();

        WebView mWebView = findViewById(R.id.web_sso);
        // Remote inspection of web contents is on only in debug builds.
        WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);

        mWebView.getSettings().setAllowContentAccess(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        // The client intercepts navigations to the providers and to foreign hosts and reads the
        // SSO info once the flow finishes.
        mWebView.setWebViewClient(new SSOWebViewClient(this));


        String url = buildUrl();

        // Links on this page to google.com or facebook.com hosts are caught by SSOWebViewClient
        // rather than loaded.
        mWebView.loadUrl(url);


    }

    // Entry points for the login worker threads
    public static void runFacebookLogin(SSOActivity activity, String accessToken) {
        // Runs the blocking login on the calling thread, so it is meant to be called from a worker
        // thread.
        activity.doFacebookLogin(accessToken);
    }

    public static void runGoogleLogin(SSOActivity activity, String serverAuthCode) {
        activity.doGoogleLogin(serverAuthCode);
    }

}
