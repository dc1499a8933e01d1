/*
 * Main menu screen. onCreate sets the layout, wires the hint texts, start button, checkbox and a
 * banner ad in initViews, requests an interstitial, and then starts FloatService through
 * serviceIntent. The start button's listener posts launchBadScreenRunnable on handler to open
 * BadScreenActivity after a delay. The checkbox listener starts or stops the service through the
 * same serviceIntent. interstitialAd is read by MainInterstitialTask, which is posted on
 * delayHandler three seconds after the load request.
 */
package com.daltalin.badscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

public class MainActivity extends Activity {

	// 提示信息的TEXT
	TextView hintText;
	TextView closeText;

	// 开始按钮
	ImageView okButton;
	CheckBox closeCheckBox;

	Intent serviceIntent ;
	
	private com.google.android.gms.ads.AdView bannerAd;
	
	//插页广告
	com.google.android.gms.ads.InterstitialAd interstitialAd;
	
	
	Handler handler = new Handler();

	/**
	 * One shared instance, so OkClickListener can remove a pending launch before posting the new
	 * one.
	 */
	Runnable launchBadScreenRunnable=new LaunchBadScreenTask(this);
	
	/**
	 * 初始化界面
	 */
	private void initViews() {
		hintText = findViewById(R.id.text_hint);
		hintText.setTextSize(18);
		hintText.setTextColor(getResources().getColor(R.color.red));
		hintText.setText(R.string.text_hint);

		closeText = findViewById(R.id.text_close);
		closeText.setTextSize(18);
		closeText.setText(R.string.text_close);

		okButton = findViewById(R.id.img_ok);
		okButton.setImageResource(R.drawable.start);
		okButton.setOnClickListener(new OkClickListener(this));

		closeCheckBox = findViewById(R.id.check_close);
		// The box is checked before its listener is attached, so this initial state does not call
		// CloseCheckListener; it matches the service that onCreate starts.
		closeCheckBox.setChecked(true);
		closeCheckBox.setOnCheckedChangeListener(new CloseCheckListener(this));

		bannerAd = new com.google.android.gms.ads.AdView(this);
		bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		bannerAd.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
		RelativeLayout ad_container = findViewById(R.id.adsRelative);
		RelativeLayout.LayoutParams ad_param = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		ad_container.addView(bannerAd, ad_param);
		ad_container.setVisibility(View.VISIBLE);

		// 广告的申请
		bannerAd.loadAd(new AdRequest.Builder().build());
	}
	
	/**
	 * 加载插页广告
	 */
	private void loadInterstitialAd() {
		if (interstitialAd == null) {
			// Create an ad.
			interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
			interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}

		// Load the interstitial ad.
		interstitialAd.loadAd(new AdRequest.Builder().build());

		// 3秒后若广告已加载则显示
		delayHandler.postDelayed(new MainInterstitialTask(this), 3000);
	}

	/**
	 * Field initializers run before onCreate, so delayHandler already exists when
	 * loadInterstitialAd uses it, even though it is declared below that method.
	 */
	private Handler delayHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initViews();
		loadInterstitialAd();
		
		 // Assigned after initViews; CloseCheckListener reads this same intent whenever the box
		 // changes.
		 serviceIntent = new Intent(this, FloatService.class);
		 startService(serviceIntent);
		
	}
	
}
