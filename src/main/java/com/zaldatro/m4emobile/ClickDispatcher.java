/*
 * Routes a view click to one of two handlers chosen by the constructor used: an activity-built
 * dispatcher opens settings through NewsView, and a carousel-built one passes the click to
 * CarouselAdapter.
 */
package com.zaldatro.m4emobile;

import android.app.Activity;
import android.view.View;

import com.zaldatro.m4emobile.carousel.CarouselAdapter;

public final class ClickDispatcher implements View.OnClickListener {

	// 0: settings from an activity, otherwise a carousel item click
	public final int mode;
	public final Object target;

	public ClickDispatcher(Activity activity) {
		this.mode = 0;
		this.target = activity;
	}

    public ClickDispatcher(CarouselAdapter carouselAdapter) {
        this.mode = 1;
        this.target = carouselAdapter;
    }

	@Override
	public final void onClick(View view) {
		// Any mode other than 0 counts as a carousel click, so target must then be a
		// CarouselAdapter or the cast throws ClassCastException.
		switch (this.mode) {
            case 0:
                NewsView.openSettings((Activity) this.target, view);
				return;
            default:
                CarouselAdapter.dispatchItemClick((CarouselAdapter) this.target, view);
				return;
		}
	}
}
