/*
 * Delayed task that shows MainActivity's interstitial only if it has finished loading by the time
 * it runs.
 */
package com.daltalin.badscreen;

class MainInterstitialTask implements Runnable {

	final MainActivity activity;

	MainInterstitialTask(final MainActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		if (activity.interstitialAd.isLoaded()) {
			activity.interstitialAd.show();
		}
	}

}
