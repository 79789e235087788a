/*
 * Gives typed access to the views of the news layout: a RelativeLayout, a ProgressBar, three
 * Buttons and a WebView under a LinearLayout root. inflate builds R.layout.news and hands the root
 * to bind, which looks up the six children in a fixed order and returns a binding only when every
 * one is found. A missing child stops the chain, and bind throws NullPointerException naming that
 * id.
 */
package com.zaldatro.m4emobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zaldatro.m4emobile.R;

import views.ViewFinder;

public final class NewsBinding
{
    /**
     * The layout's top view, returned by getRoot; it is not looked up by id.
     */
    private final LinearLayout rootView;
    public final RelativeLayout boutonreloadnews;//RelativeLayout
    public final Button prefbutton;//Button
    public final ProgressBar progressBar;//ProgressBar
    public final Button reloadNewsButton;//Button
    public final Button shareNews;//Button
    public final WebView webView;//WebView

    private NewsBinding(LinearLayout linearLayout, RelativeLayout relativeLayout, Button button, ProgressBar progressBar2, Button button2, Button button3, WebView webView2)
    {
        this.rootView = linearLayout;
        this.boutonreloadnews = relativeLayout;
        this.prefbutton = button;
        this.progressBar = progressBar2;
        this.reloadNewsButton = button2;
        this.shareNews = button3;
        this.webView = webView2;
    }

    public LinearLayout getRoot()
    {
        return this.rootView;
    }

    /**
     * Inflates with no parent and attaches nothing.
     */
    public static NewsBinding inflate(LayoutInflater layoutInflater)
    {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching and adds the view by hand when attachToParent is true; then a null
     * viewGroup throws.
     */
    public static NewsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent)
    {
        View inflate = layoutInflater.inflate(R.layout.news, viewGroup, false);
        if (attachToParent)
        {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static NewsBinding bind(View view)
    {
        // i is set before each lookup so the message below names whichever child came back null.
        int i = R.id.boutonreloadnews;
        RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(view, i);
        if (relativeLayout != null)
        {
            i = R.id.prefbutton;
            Button button = (Button) ViewFinder.findChildViewById(view, i);
            if (button != null)
            {
                i = R.id.progressBar;
                ProgressBar progressBar2 = (ProgressBar) ViewFinder.findChildViewById(view, i);
                if (progressBar2 != null)
                {
                    i = R.id.reloadNewsButton;
                    Button button2 = (Button) ViewFinder.findChildViewById(view, i);
                    if (button2 != null)
                    {
                        i = R.id.shareNews;
                        Button button3 = (Button) ViewFinder.findChildViewById(view, i);
                        if (button3 != null)
                        {
                            i = R.id.webView;
                            WebView webView2 = (WebView) ViewFinder.findChildViewById(view, i);
                            if (webView2 != null)
                            {
                                // The root is cast only after all six lookups succeed, so a root
                                // that is not a LinearLayout throws ClassCastException here, not
                                // the missing-view error.
                                return new NewsBinding((LinearLayout) view, relativeLayout, button, progressBar2, button2, button3, webView2);
                            }
                        }
                    }
                }
            }
        }
        // Example: if boutonreloadnews, prefbutton and progressBar are found but reloadNewsButton
        // is null, i is R.id.reloadNewsButton, and shareNews and webView are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
