/*
 * Gives typed access to the settings_activity layout, whose LinearLayout root must hold a
 * FrameLayout with id settings. bind returns a binding when that child is found and throws
 * NullPointerException naming R.id.settings when it is not.
 */
package com.zaldatro.m4emobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zaldatro.m4emobile.R;

import views.ViewFinder;

public final class SettingsActivityBinding
{
    private final LinearLayout rootView;
    /**
     * The only child bind requires.
     */
    public final FrameLayout settings;//FrameLayout

    private SettingsActivityBinding(LinearLayout linearLayout, FrameLayout frameLayout)
    {
        this.rootView = linearLayout;
        this.settings = frameLayout;
    }

    public LinearLayout getRoot()
    {
        return this.rootView;
    }

    /**
     * Inflates with no parent and attaches nothing.
     */
    public static SettingsActivityBinding inflate(LayoutInflater layoutInflater)
    {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching and adds the view by hand when attachToParent is true; then a null
     * viewGroup throws.
     */
    public static SettingsActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent)
    {
        View inflate = layoutInflater.inflate(R.layout.settings_activity, viewGroup, false);
        if (attachToParent)
        {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static SettingsActivityBinding bind(View view)
    {
        int i = R.id.settings;
        FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(view, i);
        if (frameLayout != null)
        {
            // The root is cast after the lookup succeeds, so a root that is not a LinearLayout
            // throws ClassCastException here.
            return new SettingsActivityBinding((LinearLayout) view, frameLayout);
        }
        // With a single lookup, i can only be R.id.settings at this point.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
