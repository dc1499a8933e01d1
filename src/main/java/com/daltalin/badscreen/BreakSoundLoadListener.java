package com.daltalin.badscreen;

import android.media.SoundPool;

/**
 * Plays the break sound once its asynchronous load in BadScreenActivity has finished.
 */
class BreakSoundLoadListener implements SoundPool.OnLoadCompleteListener {

	/**
	 * 加载完成后播放声音
	 */
	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		soundPool.play(sampleId, 1, 1, 0, 0, 1);
	}

}
