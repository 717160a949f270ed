package com.selrovan.usersdk;

/**
 * Told when the splash screen has finished showing.
 */
public interface SplashListener {

	public void onAnimOver();
}
