/*
 * Runs one SSO login on SSOActivity with the stored URL: mode 0 runs the Google login and any
 * other mode the Facebook login.
 */
package com.zaldatro.m4emobile;

public final class SsoRunnable implements Runnable {

	// selects which SSOActivity login this runnable performs
	public final int mode;
    public final SSOActivity activity;
	public final String url;

	public SsoRunnable(SSOActivity activity, String url, int mode) {
        this.mode = mode;
        this.activity = activity;
		this.url = url;
	}

	@Override
	public final void run() {
		switch (this.mode) {
            case 0:
                SSOActivity.runGoogleLogin(this.activity, this.url);
				return;
			default:
				SSOActivity.runFacebookLogin(this.activity, this.url);
				return;
		}
	}
}
