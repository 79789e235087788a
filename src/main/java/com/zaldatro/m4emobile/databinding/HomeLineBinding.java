/*
 * Gives typed access to the views of the home_line layout: three TextViews, an AppCompatTextView
 * and two ImageViews under a LinearLayout root. inflate builds R.layout.home_line and hands the
 * root to bind. bind checks six child ids in order and returns a binding only if all are present;
 * otherwise it throws NullPointerException naming the first missing id.
 */
package com.zaldatro.m4emobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.zaldatro.m4emobile.R;

import views.ViewFinder;

public final class HomeLineBinding
{
    /**
     * bind passes the root for both cells and rootView, so the two fields are one LinearLayout.
     */
    public final LinearLayout cells;//LinearLayout
    private final LinearLayout rootView;//LinearLayout
    public final TextView mCategory;//TextView
    public final TextView mComments;//TextView
    public final TextView mDate;//TextView
    public final ImageView mThumb;//ImageView
    public final AppCompatTextView mTitle;//AppCompatTextView
    public final ImageView reac;//ImageView

    private HomeLineBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2, TextView textView3, ImageView imageView, AppCompatTextView appCompatTextView, ImageView imageView2)
    {
        this.rootView = linearLayout;
        this.cells = linearLayout2;
        this.mCategory = textView;
        this.mComments = textView2;
        this.mDate = textView3;
        this.mThumb = imageView;
        this.mTitle = appCompatTextView;
        this.reac = imageView2;
    }

    public LinearLayout getRoot()
    {
        return this.rootView;
    }

    /**
     * Inflates with no parent and attaches nothing.
     */
    public static HomeLineBinding inflate(LayoutInflater layoutInflater)
    {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching and adds the view by hand when attachToParent is true; then a null
     * viewGroup throws.
     */
    public static HomeLineBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent)
    {
        View inflate = layoutInflater.inflate(R.layout.home_line, viewGroup, false);
        if (attachToParent)
        {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static HomeLineBinding bind(View view)
    {
        // i is kept in step with the id being looked up, so the final throw names the one that
        // failed.
        int i = R.id.mCategory;
        // Casting the root first means a root that is not a LinearLayout throws ClassCastException
        // before any child is checked.
        LinearLayout linearLayout = (LinearLayout) view;
        TextView textView = (TextView) ViewFinder.findChildViewById(view, i);
        if (textView != null)
        {
            i = R.id.mComments;
            TextView textView2 = (TextView) ViewFinder.findChildViewById(view, i);
            if (textView2 != null)
            {
                i = R.id.mDate;
                TextView textView3 = (TextView) ViewFinder.findChildViewById(view, i);
                if (textView3 != null)
                {
                    i = R.id.mThumb;
                    ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, i);
                    if (imageView != null)
                    {
                        i = R.id.mTitle;
                        // mTitle must be an AppCompatTextView in the layout; a plain TextView
                        // under this id fails this cast with ClassCastException.
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildViewById(view, i);
                        if (appCompatTextView != null)
                        {
                            i = R.id.reac;
                            ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(view, i);
                            if (imageView2 != null)
                            {
                                return new HomeLineBinding(linearLayout, linearLayout, textView, textView2, textView3, imageView, appCompatTextView, imageView2);
                            }
                        }
                    }
                }
            }
        }
        // Example: if mCategory, mComments and mDate resolve but mThumb does not, i is R.id.mThumb
        // here, and mTitle and reac are not looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
