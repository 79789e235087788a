/*
 * Adapts a WebView ValueCallback to one of two static handlers. The constructor used fixes kind.
 * onReceiveValue then casts the target and the result to the types that handler expects.
 */
package com.zaldatro.m4emobile;

import android.webkit.ValueCallback;

/**
 * Forwards a WebView callback value either to the SSO flow (kind 0)
 * or to the cookie manager (kind 1).
 */
public final class ValueReceiver implements ValueCallback {

    public final int             kind;
    public final Object          target;

    public ValueReceiver(SSOWebViewClient sso) {
        this.kind   = 0;
        this.target = sso;
    }

    public ValueReceiver(M4ECookieManager cookieManager) {
        this.kind   = 1;
        this.target = cookieManager;
    }

    @Override
    public final void onReceiveValue(Object result) {
        switch(this.kind) {
            case 0: {
                // The result is cast to String, so a value of any other type throws
                // ClassCastException.
                SSOWebViewClient.deliverSsoInfo(((SSOWebViewClient)this.target), ((String)result));
                return;
            }
            // Only the cookie-manager constructor sets a kind other than 0, so this branch gets a
            // Boolean result; a different type fails the cast.
            default: {
                M4ECookieManager.flushWebCookies(((M4ECookieManager)this.target), ((Boolean)result));
                return;
            }
        }
    }
}
