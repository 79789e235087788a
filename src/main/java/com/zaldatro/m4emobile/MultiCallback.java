package com.zaldatro.m4emobile;

import android.view.View;

import com.zaldatro.m4emobile.carousel.CarouselAdapter;
import com.synnapps.carouselview.ViewListener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * One class serves two callback interfaces. Each constructor fixes kind and target, and each
 * method casts target for its kind, so calling a method that doesn't match the constructor used
 * throws ClassCastException.
 */
public final class MultiCallback implements ViewListener, OnCompleteListener<String> {

	// selects which of the wrapped callbacks this instance performs
	public final int kind;
	/**
	 * Target type by kind: 0 CarouselAdapter, 1 M4EApplication.
	 */
	public final Object target;

	@Override
	public void onComplete(Task<String> task) {
		// Forwards regardless of kind, so only the kind 1 constructor gives a usable target here.
		M4EApplication.onTaskComplete((M4EApplication) this.target, task);
	}

	public MultiCallback(M4EApplication m4EApplication) {
		this.kind = 1;
		this.target = m4EApplication;
	}

    public MultiCallback(CarouselAdapter carouselAdapter) {
        this.kind = 0;
        this.target = carouselAdapter;
    }

    @Override
    public View setViewForPosition(int i) {
        return HomeActivity.createCarouselView((CarouselAdapter) target, i);
    }
}
