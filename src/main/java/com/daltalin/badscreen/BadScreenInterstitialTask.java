/*
 * Shows the activity's interstitial ad if it has finished loading when this delayed task runs, and
 * otherwise does nothing.
 */
package com.daltalin.badscreen;

class BadScreenInterstitialTask implements Runnable {

	final BadScreenActivity activity;

	//构造函数
	BadScreenInterstitialTask(final BadScreenActivity a) {
		activity = a;
	}

	/*
	 * 处理插页广告
	 */
	@Override
	public void run() {
		if (activity.interstitialAd.isLoaded()) {
			activity.interstitialAd.show();
		}
	}

}
