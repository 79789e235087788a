/*
 * Wraps the sso layout, whose root is a WebView and the only view bound, so rootView and webSso
 * are the same object. bind does no child lookup.
 */
package com.zaldatro.m4emobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zaldatro.m4emobile.R;

public final class SsoBinding
{
    private final WebView rootView;
    public final WebView webSso;//WebView

    private SsoBinding(WebView webView, WebView webView2)
    {
        this.rootView = webView;
        this.webSso = webView2;
    }

    public WebView getRoot()
    {
        return this.rootView;
    }

    /**
     * Inflates with no parent and attaches nothing.
     */
    public static SsoBinding inflate(LayoutInflater layoutInflater)
    {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching and adds the view by hand when attachToParent is true; then a null
     * viewGroup throws.
     */
    public static SsoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent)
    {
        View inflate = layoutInflater.inflate(R.layout.sso, viewGroup, false);
        if (attachToParent)
        {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static SsoBinding bind(View view)
    {
        if (view != null)
        {
            // The single WebView fills both fields; a root of another type throws
            // ClassCastException.
            return new SsoBinding((WebView) view, (WebView) view);
        }
        // Only a null view reaches this line, and the message names rootView rather than a
        // resource id.
        throw new NullPointerException("rootView");
    }
}
