package com.daltalin.badscreen;

import android.view.View;
import android.widget.Toast;

/**
 * Each click moves the pending launch to 3000 ms later, so repeated clicks open the screen once.
 */
class OkClickListener implements View.OnClickListener {

	final MainActivity activity;

	/**
	 * 构造函数
	 */
	OkClickListener(final MainActivity a) {
		activity = a;
	}

	/**
	 * 点击START后的动作
	 */
	@Override
	public void onClick(View v) {
		//ToAST提示
		Toast.makeText(activity.getApplicationContext(),
				R.string.toast, Toast.LENGTH_SHORT).show();
		//handler处理点击跳转
		activity.handler.removeCallbacks(activity.launchBadScreenRunnable);
		activity.handler.postDelayed(activity.launchBadScreenRunnable, 3000);
	}

}
