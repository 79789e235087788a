/*
 * Forwards clicks to NewsView: mode 0 calls startLoadOnClick and every other mode calls
 * onReloadClick.
 */
package com.zaldatro.m4emobile;

import android.view.View;

public final class NewsClickListener implements View.OnClickListener {

	// selects which NewsView handler this listener calls
	public final int mode;
    public final NewsView view;

	public NewsClickListener(NewsView view, int mode) {
        this.mode = mode;
        this.view = view;
	}

	@Override
	public final void onClick(View view) {
		switch (this.mode) {
            case 0:
                // this.view is the stored NewsView, while the bare view parameter is the clicked
                // widget that shadows the field name.
                NewsView.startLoadOnClick(this.view, view);
                return;
            default:
                NewsView.onReloadClick(this.view, view);
                return;
		}
	}
}
