/*
 * Forwards clicks to HomeActivity: mode 0 calls onPrimaryClick and every other mode calls
 * onSecondaryClick, each getting the stored activity and the clicked view.
 */
package com.zaldatro.m4emobile;

import android.view.View;

public final class HomeClickListener implements View.OnClickListener {
	
	// selects which HomeActivity handler this listener calls
	public final int mode;
    public final HomeActivity activity;

	public HomeClickListener(HomeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (this.mode) {
            case 0:
                HomeActivity.onPrimaryClick(this.activity, view);
                return;
            default:
                HomeActivity.onSecondaryClick(this.activity, view);
                return;
		}
	}
}
