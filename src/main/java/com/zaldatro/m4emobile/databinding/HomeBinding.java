/*
 * Gives typed access to the views of the home layout: a RelativeLayout, a CarouselView, a
 * RecyclerView, a ProgressBar and two Buttons under a LinearLayout root. inflate builds
 * R.layout.home and passes the root to bind, which looks up the six children in a fixed order. A
 * binding is returned only when all six are found; otherwise bind throws NullPointerException
 * naming the first id that was missing.
 */
package com.zaldatro.m4emobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldatro.m4emobile.R;
import com.synnapps.carouselview.CarouselView;

import views.ViewFinder;

public final class HomeBinding
{
    public final RelativeLayout boutonreload;//RelativeLayout
    public final CarouselView gal2;//CarouselView
    public final RecyclerView homeList;//RecyclerView
    public final ProgressBar mHomeProgressBar;
    /**
     * The top view of the layout itself, not a child found by id; getRoot returns it.
     */
    private final LinearLayout rootView;//LinearLayout
    public final Button prefbutton;// Btn
    public final Button reloadbutton;//Button

    private HomeBinding(LinearLayout linearLayout, RelativeLayout relativeLayout, CarouselView carouselView, RecyclerView recyclerView, ProgressBar progressBar, Button button, Button button2)
    {
        this.rootView = linearLayout;
        this.boutonreload = relativeLayout;
        this.gal2 = carouselView;
        this.homeList = recyclerView;
        this.mHomeProgressBar = progressBar;
        this.prefbutton = button;
        this.reloadbutton = button2;
    }

    public LinearLayout getRoot()
    {
        return this.rootView;
    }

    /**
     * Inflates with no parent and attaches nothing.
     */
    public static HomeBinding inflate(LayoutInflater layoutInflater)
    {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching and adds the view by hand when attachToParent is true; then a null
     * viewGroup throws.
     */
    public static HomeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent)
    {
        View inflate = layoutInflater.inflate(R.layout.home, viewGroup, false);
        if (attachToParent)
        {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static HomeBinding bind(View view)
    {
        // Each lookup first stores its id in i, so the exception below reports exactly which child
        // was absent.
        int i = R.id.boutonreload;
        RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(view, i);
        if (relativeLayout != null)
        {
            i = R.id.gal2;
            CarouselView carouselView = (CarouselView) ViewFinder.findChildViewById(view, i);
            if (carouselView != null)
            {
                i = R.id.homeList;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, i);
                if (recyclerView != null)
                {
                    i = R.id.mHomeProgressBar;
                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, i);
                    if (progressBar != null)
                    {
                        i = R.id.prefbutton;
                        Button button = (Button) ViewFinder.findChildViewById(view, i);
                        if (button != null)
                        {
                            i = R.id.reloadbutton;
                            Button button2 = (Button) ViewFinder.findChildViewById(view, i);
                            if (button2 != null)
                            {
                                // The root is cast only here, after every lookup, so a root that
                                // is not a LinearLayout passes all six id checks and then throws
                                // ClassCastException.
                                return new HomeBinding((LinearLayout) view, relativeLayout, carouselView, recyclerView, progressBar, button, button2);
                            }
                        }
                    }
                }
            }
        }
        // Example: with boutonreload, gal2, homeList and mHomeProgressBar present but prefbutton
        // missing, i is R.id.prefbutton and reloadbutton is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
