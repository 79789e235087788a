package com.synnapps.carouselview;

import android.view.View;

/**
 * Stand-in for the carouselview library (not served): gives the view of each page.
 */
public interface ViewListener {

    View setViewForPosition(int position);
}
