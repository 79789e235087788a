/*
 * Gives typed access to the views of the carousel layout so callers can read and set them
 * directly. inflate builds R.layout.carousel and passes the new root to bind, and bind also works
 * on a root inflated elsewhere. bind looks up five required children one by one. It either returns
 * a binding with every field non-null or throws NullPointerException naming the first id it could
 * not find. All fields are final, so a binding keeps the views it was built with.
 */
package com.zaldatro.m4emobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaldatro.m4emobile.R;

import views.ViewFinder;

public final class CarouselBinding
{
    /**
     * bind hands the root in twice, so rootView and carousel always hold the same LinearLayout.
     */
    private final LinearLayout rootView;//LinearLayout
    public final LinearLayout carousel;//LinearLayout
    public final ConstraintLayout carouselBottom;//ConstraintLayout
    public final TextView carouselCategory;//TextView
    public final TextView carouselDate;//TextView
    public final ImageView carouselImage;//ImageView
    public final ImageView carouselOverlay;// ImageView
    public final TextView carouselTitle;//TextView

    /**
     * Called only from bind, once every lookup has returned a non-null view.
     */
    private CarouselBinding(LinearLayout linearLayout, LinearLayout linearLayout2, ConstraintLayout constraintLayout, TextView textView, TextView textView2, ImageView imageView, ImageView imageView2, TextView textView3)
    {
        this.rootView = linearLayout;
        this.carousel = linearLayout2;
        this.carouselBottom = constraintLayout;
        this.carouselCategory = textView;
        this.carouselDate = textView2;
        this.carouselImage = imageView;
        this.carouselOverlay = imageView2;
        this.carouselTitle = textView3;
    }

    public LinearLayout getRoot()
    {
        return this.rootView;
    }

    /**
     * Inflates with no parent and attaches nothing; the caller adds getRoot() to a parent itself.
     */
    public static CarouselBinding inflate(LayoutInflater layoutInflater)
    {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater is never asked to attach; the view is added by hand when attachToParent is
     * true, and then a null viewGroup throws. Passing viewGroup still lets its layout params apply
     * to the root.
     */
    public static CarouselBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent)
    {
        View inflate = layoutInflater.inflate(R.layout.carousel, viewGroup, false);
        if (attachToParent)
        {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CarouselBinding bind(View view)
    {
        // i is reassigned before each lookup, so when the chain breaks it still holds the id that
        // came back null.
        int i = R.id.carouselBottom;
        // The root is cast before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException rather than the missing-view error.
        LinearLayout linearLayout = (LinearLayout) view;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, i);
        if (constraintLayout != null)
        {
            i = R.id.carouselCategory;
            TextView textView = (TextView) ViewFinder.findChildViewById(view, i);
            if (textView != null)
            {
                i = R.id.carouselDate;
                TextView textView2 = (TextView) ViewFinder.findChildViewById(view, i);
                if (textView2 != null)
                {
                    i = R.id.carouselImage;
                    ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, i);
                    if (imageView != null)
                    {
                        i = R.id.carouselOverlay;
                        ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(view, i);
                        if (imageView2 != null)
                        {
                            i = R.id.carouselTitle;
                            TextView textView3 = (TextView) ViewFinder.findChildViewById(view, i);
                            if (textView3 != null)
                            {
                                return new CarouselBinding(linearLayout, linearLayout, constraintLayout, textView, textView2, imageView, imageView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        // Example: if carouselBottom, carouselCategory and carouselDate are found but
        // carouselImage is null, i is R.id.carouselImage here. The later ids are never checked,
        // and the resource name of carouselImage goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
