package com.zaldatro.m4emobile;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import com.facebook.FacebookActivity;
import com.facebook.c_2;
import com.facebook.login.n_2;
import com.facebook.login.p_2;
import com.facebook.login.r_2;
import com.facebook.login.t_2;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import d3.x_2;

import j9.d0_2;
import j9.f0_2;
import j9.u_2;
import j9.y_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import p2.m_2;
import p2.q_2;

import t.g_2;

/**
 * Hosts the sign-in page in a WebView and switches to native Google or Facebook sign-in when the
 * page navigates to those hosts. The outcome goes back to the caller through setResult.
 */
public class SSOActivity extends Activity {

    private p2.i_2 fbCallbackManager;
    private i4.a_2 googleSignInClient;
    /**
     * Request code for the Google sign-in intent. onActivityResult sends results with this code to
     * the Google handler.
     */
    static final public int RC_GOOGLE_SIGN_IN = 745;

    static public String TAG = "com.zaldatro.m4emobile.SSOActivity";

    private Context context;
    private ProgressDialog progressDialog;

    /**
     * Sets result code 666 with no data. successActivity sets the same code, so the caller can
     * tell the two outcomes apart only by whether a result Intent with extras is present.
     */
    private void failActivity() {
        setResult(666);
        finish();
    }

    /**
     * The login request is a blocking HTTP call, so it runs on a new thread rather than in this
     * callback.
     */
    private void handleSignInWithFacebookResult(m3.f_2 result) {
        String accessToken = result.a.n;
        (new Thread(new SsoRunnable(this, accessToken, 1))).start();
    }

    private void handleSignInWithGoogleResult(o5.i_2<GoogleSignInAccount> completedTask) {
        try {
            // A failed task surfaces as the caught exception, which ends the activity.
            GoogleSignInAccount googleSignInAccount = completedTask.k(m4.a_2.class);
            String googleIdToken = googleSignInAccount.p;
            (new Thread(new SsoRunnable(this,googleIdToken,0))).start();

        } catch (m4.a_2  e) {
            Log.w(TAG, "Sign-in failed", e);
            failActivity();
        }
    }


    /**
     * Posts the token as a form field to the Facebook login endpoint. On success it passes the
     * response body to successActivity. Any other status, or an IOException, dismisses the dialog
     * and fails the activity.
     */
    private void doFacebookLogin(String accessToken) {
        String loginUrl = String.format(Locale.FRANCE, "https://%s/auth/%s/login/facebook", "app.newsportal.example", "1.0");
        //prepare data
        ArrayList<String> encodedNames = new ArrayList<>();
        ArrayList<String> encodedValues = new ArrayList<>();
        // The name and the value are encoded with the same character set before they go into the
        // form body.
        encodedNames.add(y_2.b_2.a(y_2.l,"accessToken", 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
        encodedValues.add(y_2.b_2.a(y_2.l,accessToken, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
        u_2 facebookLoginBody = new u_2(encodedNames, encodedValues);

        d0_2.a_2 facebookLoginRequestBuilder = new d0_2.a_2();
        facebookLoginRequestBuilder.a("X-M4E-FB-LOGIN","3.0.2");
        facebookLoginRequestBuilder.g(loginUrl);
        facebookLoginRequestBuilder.e(facebookLoginBody);
        d0_2 facebookLoginRequest = facebookLoginRequestBuilder.b();
        try (f0_2 response =  ((n9.d_2) M4EApplication.getOkHttpClient().a(facebookLoginRequest) ).e())  {
            if (response.G()) {
                progressDialog.dismiss();
                // The body is read while the response is still open inside the try-with-resources.
                String SSoInfo = Objects.requireNonNull(response.p).f0();
                successActivity(SSoInfo, String.format("https://%s/", "app.newsportal.example"));
                // Returning here skips the shared failure path below.
                return;
            } else {
                Log.d(TAG, "failed to login");
            }
        } catch (IOException e) {
            Log.d(TAG, e.getMessage(), e);
        }
        // Reached on an unsuccessful status or an IOException.
        progressDialog.dismiss();
        failActivity();
    }


    /**
     * Same flow as doFacebookLogin, except that the token is sent under the field name "code".
     */
    private void doGoogleLogin(String googleIdToken) {
        String loginUrl = String.format(Locale.FRANCE, "https://%s/auth/%s/login/google", "app.newsportal.example", "1.0");
        //prepare data
        ArrayList<String> encodedNames = new ArrayList<String> ();
        ArrayList<String> encodedValues = new ArrayList<String> ();
        // A null token fails here with NullPointerException, before any request is built.
        Objects.requireNonNull(googleIdToken);
        encodedNames.add(y_2.b_2.a(y_2.l,"code", 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
        encodedValues.add(y_2.b_2.a(y_2.l,googleIdToken, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
        u_2 googleLoginBody = new u_2(encodedNames, encodedValues);

        d0_2.a_2 googleLoginRequestBuilder = new d0_2.a_2();
        googleLoginRequestBuilder.a("X-M4E-GG-LOGIN", "3.0.2");
        googleLoginRequestBuilder.g(loginUrl);
        googleLoginRequestBuilder.e(googleLoginBody);
        d0_2 googleLoginRequest = googleLoginRequestBuilder.b();
        try (f0_2 response =  ((n9.d_2) M4EApplication.getOkHttpClient().a(googleLoginRequest) ).e())  {
            if (response.G()) {
                progressDialog.dismiss();
                String SSoInfo = Objects.requireNonNull(response.p).f0();
                successActivity(SSoInfo, String.format("https://%s/", "app.newsportal.example"));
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
     * Runs a Facebook read-permission login. It registers the result callback, checks the
     * permissions, logs a start event and launches FacebookActivity. It throws m_2 if the callback
     * manager has another type, if a publish or manage permission is requested, or if
     * FacebookActivity cannot be started.
     */
    final void signInWithFacebook() {
        progressDialog = ProgressDialog.show(context, "", "Authentification en cours.", true);
        r_2 loginManager = r_2.a();
        p2.i_2 callbackManager = this.fbCallbackManager;
        p2.k_2<m3.f_2> facebookCallback = new p2.k_2<m3.f_2>() {
            @Override
            public void onSuccess(m3.f_2 loginResult) {
                handleSignInWithFacebookResult(loginResult);
            }
            @Override
            public void onCancel() {
                progressDialog.dismiss();
                failActivity();
            }
            @Override
            public void onError(m_2 error) {
                Toast.makeText(SSOActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                failActivity();
            }
        };
        Objects.requireNonNull(loginManager);
        // Registration below writes into d3.d_2's callback map, so any other manager type is
        // rejected.
        if (!(callbackManager instanceof d3.d_2)) {
            throw new m_2("Unexpected CallbackManager, please use the provided Factory.");
        }
        // Register the login result callback with the callback manager
        d3.d_2 callbackManagerImpl = (d3.d_2) callbackManager;
        int loginRequestCode = g_2.c(1);
        m3.d_2 loginResultCallback = new m3.d_2(loginManager, facebookCallback);
        // onActivityResult forwards every result to fbCallbackManager, which finds this callback
        // by its request code.
        callbackManagerImpl.a.put(loginRequestCode, loginResultCallback);

        r_2 loginManagerfb = r_2.a();
        Collection<String> permissions = Arrays.asList("public_profile", "email");
        t_2 targetApp = t_2.FACEBOOK;
        String authType = "rerequest";
        Objects.requireNonNull(loginManagerfb);

        if (permissions != null) {
            for (String p : permissions) {
                // Only read permissions may be requested here.
                if (r_2.b(p)) {
                    throw new m_2(String.format("Cannot pass a publish or manage permission (%s) to a request for read authorization", p));
                }
            }
        }

        // A UUID string is never empty and contains no spaces, so this value always passes the
        // check below.
        String expectedChallenge = UUID.randomUUID().toString();

        // The challenge must be non-empty and contain no space
        if (expectedChallenge.length() == 0 || g9.j_2.o0(expectedChallenge, ' ', 0, false, 6) >= 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }

        // "openid" is always added, so the set is never empty. For example, public_profile and
        // email become three entries.
        HashSet<String> permissionSet = permissions != null ? new HashSet<>(permissions) : new HashSet<>();
        permissionSet.add("openid");

        permissions = Collections.unmodifiableSet(permissionSet);

        if (this instanceof androidx.activity.result.d_2) {
            Log.w(r_2.c, "You're calling logging in Facebook with an activity supports androidx activity result APIs. Please follow our document to upgrade to new APIs to avoid overriding onActivityResult().");
        }

        // The last UUID is separate from the expected challenge passed alongside it.
        n_2.d_2 loginConfig = new n_2.d_2(1, Collections.unmodifiableSet(new HashSet<>(permissions)), com.facebook.login.b_2.FRIENDS, authType, q_2.c(), UUID.randomUUID().toString(), targetApp, expectedChallenge);

        loginConfig.o = p2.a_2.b();
        loginConfig.s = null;
        loginConfig.t_3 = false;
        loginConfig.v = false;
        loginConfig.w = false;


        x_2.f(this, "activity");
        p_2 logger = r_2.a_2.a(this);
        if (logger != null) {
            String eventName = loginConfig.v ? "foa_mobile_login_start" : "fb_mobile_login_start";
            // Any failure while logging is caught below and does not stop the login.
            if (!i3.a_2.b(logger)) {
                try {
                    Bundle extras = p_2.b(loginConfig.n);
                    JSONObject params;
                    try {
                        params = new JSONObject();
                        params.put("login_behavior", "NATIVE_WITH_FALLBACK");
                        params.put("request_code", n_2.q());
                        params.put("permissions", TextUtils.join(",", loginConfig.k));
                        params.put("default_audience", loginConfig.l.toString());
                        params.put("isReauthorize", loginConfig.o);
                        java.lang.String currentTarget = logger.c;
                        if (currentTarget != null) {
                            params.put("facebookVersion", currentTarget);
                        }

                        t_2 targetApp2 = loginConfig.u;
                        if (targetApp2 != null) {
                            params.put("target_app", targetApp2.j);
                        }


                        extras.putString("6_extras", params.toString());
                    } catch (JSONException ignored) {
                        // The event is logged without the extra parameters
                    }

                    q2.r_2 appEventsLogger = logger.a;
                    appEventsLogger.getClass();
                    HashSet<c_2> hashSet = q_2.a;
                    boolean enableLogging = p2.h0_2.c();
                    if (enableLogging) {
                        appEventsLogger.a.f(eventName, null, extras);
                    }
                } catch (Throwable throwable) {
                    i3.a_2.a(throwable, logger);
                }
            }

        }

        int requestCode = g_2.c(1);
        com.facebook.login.q_2 loginCallback = new com.facebook.login.q_2(loginManagerfb);
        Map<Integer, d3.d_2.a_2> staticCallbacks = d3.d_2.b;

        // An existing entry for this request code is kept and not replaced. Both locks are held so
        // the check and the put happen together.
        synchronized(d3.d_2.class){
            synchronized(d3.d_2.c){
                Map<Integer, d3.d_2.a_2> callbacks = d3.d_2.b;
                Integer key = requestCode;
                if(!callbacks.containsKey(key)) {
                    callbacks.put(key, loginCallback);
                }
            }
        }


        boolean started = false;
        Intent intent = new Intent();
        intent.setClass(q_2.b(), FacebookActivity.class);
        intent.setAction(g_2.d(loginConfig.j));

        Bundle requestBundle = new Bundle();
        requestBundle.putParcelable("request", loginConfig);
        intent.putExtra("com.facebook.LoginFragment:Request", requestBundle);

        // Checking resolution first turns a missing manifest entry into the error below. The catch
        // sends a launch failure down the same path.
        boolean valid = q_2.b().getPackageManager().resolveActivity(intent, 0) != null;

        if(valid){
            try{
                this.startActivityForResult(intent, n_2.q());
                started = true;
            }catch (ActivityNotFoundException e){

                started = false;
            }
        }

        // The failure is reported to the login manager as an ERROR result before it is thrown.
        if(!started){
            m_2 e = new m_2(
                    "Log in attempt failed: FacebookActivity could not be started. " +
                            "Please make sure you added FacebookActivity to the AndroidManifest."
            );
            loginManagerfb.c(this, n_2.e_2.b_2.ERROR, (Map)null, (Exception)e, false, loginConfig);
            throw e;
        }
    }

    /**
     * Builds sign-in options from the defaults with a fixed server client ID, then launches the
     * Google sign-in intent under RC_GOOGLE_SIGN_IN.
     */
    final void signInWithGoogle() {
        progressDialog = ProgressDialog.show(context, "", "Authentification en cours.", true);
        GoogleSignInOptions gso = GoogleSignInOptions.t;

        // Build the sign-in options from the defaults, requesting a server auth code
        Objects.requireNonNull(gso, "null reference");
        HashSet<Scope> scopes = new HashSet<>(gso.k);
        boolean idTokenRequested = gso.m;
        String serverClientId = gso.p;
        Account account = gso.l;
        String hostedDomain = gso.q;
        Map<Integer, j4.a_2> extensions = GoogleSignInOptions.v(gso.r);
        String logSessionId = gso.s;
        com.google.android.gms.common.internal.a_2.e("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com");
        // Fails if the defaults already carry a different server client ID.
        com.google.android.gms.common.internal.a_2.b(serverClientId == null
                || serverClientId.equals("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"),
                "two different server client ids provided");
        scopes.add(GoogleSignInOptions.v);
        if (scopes.contains(GoogleSignInOptions.y)) {
            Scope redundantScope = GoogleSignInOptions.x;
            if (scopes.contains(redundantScope)) {
                scopes.remove(redundantScope);
            }
        }
        if (idTokenRequested && (account == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.w);
        }
        // The server client ID here must match the one checked above.
        GoogleSignInOptions options = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, idTokenRequested, true, false,
                "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com", hostedDomain, extensions, logSessionId);

        i4.a_2 signInClient = new i4.a_2(context, options);
        googleSignInClient = signInClient;

        // Pick the sign-in intent matching the client's implementation mode
        Context clientContext = signInClient.a;
        int signInMode = signInClient.b();
        int modeIndex = signInMode - 1;
        // A mode of 0 aborts with a NullPointerException.
        if (signInMode == 0) {
            throw null;
        }
        Intent signInIntent;
        // Mode 3 uses the fallback action, mode 4 uses the plain intent, and any other mode uses
        // the no-implementation action.
        if (modeIndex != 2) {
            if (modeIndex != 3) {
                GoogleSignInOptions clientOptions = signInClient.d;
                j4.l_2.a.a("getNoImplementationSignInIntent()");
                signInIntent = j4.l_2.a(clientContext, clientOptions);
                signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
            } else {
                signInIntent = j4.l_2.a(clientContext, signInClient.d);
            }
        } else {
            GoogleSignInOptions clientOptions = signInClient.d;
            j4.l_2.a.a("getFallbackSignInIntent()");
            signInIntent = j4.l_2.a(clientContext, clientOptions);
            signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
        }
        startActivityForResult(signInIntent, RC_GOOGLE_SIGN_IN);

    }

    /**
     * Returns the SSO info and the portal base URL to the caller, then closes. This uses the same
     * result code as failActivity.
     */
    final void successActivity(String SSOInfo, String url) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("com.zaldatro.m4emobile.SSoInfo", SSOInfo);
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
        // Every result goes to the Facebook callback manager first. The Google branch below runs
        // only for RC_GOOGLE_SIGN_IN.
        fbCallbackManager.a(requestCode, resultCode, data);
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            r4.a_2 signInLogger = j4.l_2.a;
            i4.b_2 signInResult;
            // A null Intent counts as a failure with Status.q. A missing account also fails, with
            // the returned status, or with Status.q when no status is present.
            if (data == null) {
                signInResult = new i4.b_2(null, Status.q);
            } else {
                Status status = (Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount account = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                if (account == null) {
                    signInResult = new i4.b_2(null, status == null ? Status.q : status);
                } else {
                    signInResult = new i4.b_2(account, Status.o);
                }
            }
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            GoogleSignInAccount signedInAccount = signInResult.k;
            // Success needs both a successful status and a non-null account.
            o5.i_2<GoogleSignInAccount> task = signInResult.j.t() && signedInAccount != null
                    ? o5.l_2.e(signedInAccount)
                    : o5.l_2.d(o4.b_2.a(signInResult.j));
            handleSignInWithGoogleResult(task);
        }
    }

    /**
     * Clears cookies and the current user so each sign-in starts from scratch, then loads the
     * login page.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.sso);
        M4EApplication.cookieManager.removeAll();
        M4EApplication.resetUser();

        // This must be created before any result arrives, because onActivityResult dereferences it
        // without a null check.
        fbCallbackManager = new d3.d_2();

        WebView mWebView = findViewById(R.id.web_sso);
        // Remote WebView debugging is enabled only in debug builds.
        WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);

        mWebView.getSettings().setAllowContentAccess(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.setWebViewClient(new SSOWebViewClient(this));


        String url = buildUrl();

        mWebView.loadUrl(url);


    }

    // Entry points for the login worker threads
    public static void runFacebookLogin(SSOActivity activity, String accessToken) {
        activity.doFacebookLogin(accessToken);
    }

    public static void runGoogleLogin(SSOActivity activity, String googleIdToken) {
        activity.doGoogleLogin(googleIdToken);
    }

}
