/*
 * Shows a full-screen activity whose background is one of twelve images picked at random, loads a
 * sound, and on about one launch in ten requests an interstitial ad. onCreate fixes the order: the
 * window feature and layout come first, then screenImage is bound, then the sound, image and ad
 * steps run, so screenImage is set before showRandomBadScreen uses it. The soundPool field is
 * shared by loadSound, onBackPressed and onDestroy, and both of the last two release it. The
 * interstitial is shown later by BadScreenInterstitialTask, which is posted on the handler field
 * and reads interstitialAd directly.
 */
package com.daltalin.badscreen;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;

import java.util.Random;

public class BadScreenActivity extends Activity {

	ImageView screenImage;
	SoundPool soundPool;
	
	//上次退出按钮的时间
	private long lastBackPressTime = 0;

	private Handler handler =new Handler();
	
	//插页广告
	com.google.android.gms.ads.InterstitialAd interstitialAd;
	
	
	/**
	 * 显示出血图
	 */
	private void showRandomBadScreen() {
		//随机数
		Random random = new Random();
		// nextInt(12) gives 0 to 11, one for each image.
		int m= random.nextInt(12);
		// m runs from 0 to 11, and case k sets bad_screen_(k+1); for example, m = 4 shows
		// bad_screen_5.
		switch (m) {
		case 0:
			screenImage.setBackgroundResource(R.drawable.bad_screen_1);
			break;
		case 1:
			screenImage.setBackgroundResource(R.drawable.bad_screen_2);
			break;
		case 2:
			screenImage.setBackgroundResource(R.drawable.bad_screen_3);
			break;
		case 3:
			screenImage.setBackgroundResource(R.drawable.bad_screen_4);
			break;
		case 4:
			screenImage.setBackgroundResource(R.drawable.bad_screen_5);
			break;
		case 5:
			screenImage.setBackgroundResource(R.drawable.bad_screen_6);
			break;
		case 6:
			screenImage.setBackgroundResource(R.drawable.bad_screen_7);
			break;
		case 7:
			screenImage.setBackgroundResource(R.drawable.bad_screen_8);
			break;
		case 8:
			screenImage.setBackgroundResource(R.drawable.bad_screen_9);
			break;
		case 9:
			screenImage.setBackgroundResource(R.drawable.bad_screen_10);
			break;
		case 10:
			screenImage.setBackgroundResource(R.drawable.bad_screen_11);
			break;
		case 11:
			screenImage.setBackgroundResource(R.drawable.bad_screen_12);
			break;

		default:
			screenImage.setBackgroundResource(R.drawable.bad_screen_1);
			break;
		}
		
	}
	
	/**
	 * 加载声音
	 */
	private void loadSound(){
		// The first argument caps how many streams play at once (2 here). The load below is
		// asynchronous, so the sound is played by the listener once its sample is ready.
		soundPool = new SoundPool(
				2, //可供使用的资源文件数量
				AudioManager.STREAM_MUSIC, //声音种类
				100);//音频采样品质
		// The listener is attached before load is called, so it is already in place when the
		// asynchronous load completes.
		soundPool.setOnLoadCompleteListener(new BreakSoundLoadListener());
		//异步加载资源文件，返回资源的引用id
		soundPool.load(this, R.raw.break_sound1, 0);
		
	}

	/**
	 * 开启应用插页广告
	 */
	private void showInterstitialAd() {
		// The ad object is created only on the first call, so later calls reuse the same
		// interstitialAd that BadScreenInterstitialTask reads.
		if (interstitialAd == null) {
			// Create an ad.
			interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
			interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}

		// Load the interstitial ad.
		interstitialAd.loadAd(new AdRequest.Builder().build());

		// 3秒后若广告已加载则显示
		handler.postDelayed(new BadScreenInterstitialTask(this), 3000);
	}
	

	/**
	 * 有10%的可能出现广告
	 */
	private void maybeShowAd() {
		// nextInt(10) is uniform over 0 to 9, so m == 0 comes up one time in ten; for example, m =
		// 3 skips the ad.
		Random random = new Random();
		int m = random.nextInt(10);
		if (m == 0) {
			showInterstitialAd();
		}
	}
	
	/**
	 *当用户短时间连续点击两次返回按钮才退回到主菜单 
	 */
	@Override
	public void onBackPressed() {
		long curTime = System.currentTimeMillis();
		// A first press only records its time, and a second press less than 2000 ms later finishes
		// the activity. Presses at 10000 and 11500 differ by 1500, so the second press exits;
		// presses at 10000 and 12500 differ by 2500, so the second press just restarts the window.
		if (curTime - lastBackPressTime > 2000) {
			lastBackPressTime = System.currentTimeMillis();
		} else {
			finish();
			if (soundPool != null) {
				soundPool.release();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature has to be called before setContentView, and findViewById on the
		// next line can find the image only after the layout is set.
		setContentView(R.layout.bad);
		screenImage=findViewById(R.id.image);
		//加载声音
		loadSound();
		//显示出血图
		showRandomBadScreen();
		//随机广告
		maybeShowAd();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the pool's native audio resources when the activity is destroyed.
		if (soundPool != null) {
			soundPool.release();
		}
	}

}
