/*
 * Stand-in for the Google Mobile Ads listener, which no reachable registry serves. No ad is ever
 * shown, so it is never called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
